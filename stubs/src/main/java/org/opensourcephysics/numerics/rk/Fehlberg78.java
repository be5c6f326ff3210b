// Stand-in for Open Source Physics' Fehlberg78 (the Runge-Kutta-Fehlberg 7(8) method): no served package has this method, so it steps with Dopri853.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

public class Fehlberg78 extends Dopri853 {
  public Fehlberg78(ODE ode) { super(ode); }
}
