// Stand-in for Open Source Physics' Dopri853: the Dormand-Prince 8(5,3) method, commons-math3's DormandPrince853Integrator, adaptive within the tolerances.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Dopri853 extends ODESolverInterpolator {
  public Dopri853(ODE ode) { super(ode); }

  @Override
  protected AbstractIntegrator createIntegrator() {
    return adaptive(new DormandPrince853Integrator(minimumStepSize(), internalStepSize, absoluteTolerance, relativeTolerance));
  }
}
