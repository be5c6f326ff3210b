// Stand-in for Open Source Physics' CashKarp45 (the Cash-Karp 4(5) method): no served package has this method, so it steps with Dopri5.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

public class CashKarp45 extends Dopri5 {
  public CashKarp45(ODE ode) { super(ode); }
}
