// Stand-in for Open Source Physics' VelocityVerlet (the velocity Verlet method): no served package has this method, so it steps with EulerRichardson.
package org.opensourcephysics.numerics.symplectic;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.rk.EulerRichardson;

public class VelocityVerlet extends EulerRichardson {
  public VelocityVerlet(ODE ode) { super(ode); }
}
