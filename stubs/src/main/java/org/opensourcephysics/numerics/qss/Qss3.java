// Stand-in for Open Source Physics' Qss3 (the third order quantized state system method): no served package has this method, so it steps with Dopri5.
package org.opensourcephysics.numerics.qss;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.rk.Dopri5;

public class Qss3 extends Dopri5 {
  public Qss3(ODE ode) { super(ode); }
}
