// Stand-in for Open Source Physics' Fehlberg8 (the Runge-Kutta-Fehlberg method of order 8): no served package has this method, so it steps with Dopri853.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

public class Fehlberg8 extends Dopri853 {
  public Fehlberg8(ODE ode) { super(ode); }
}
