// Stand-in for Open Source Physics' BogackiShampine23 (the Bogacki-Shampine 3(2) method): no served package has this method, so it steps with Dopri5.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

public class BogackiShampine23 extends Dopri5 {
  public BogackiShampine23(ODE ode) { super(ode); }
}
