// Stand-in for Open Source Physics' Radau5 (the implicit Radau IIA method of order 5): no served package has this method, so it steps with Dopri5.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

public class Radau5 extends Dopri5 {
  public Radau5(ODE ode) { super(ode); }
}
