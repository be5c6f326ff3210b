// Stand-in for Open Source Physics' Dopri5: the Dormand-Prince 5(4) method, commons-math3's DormandPrince54Integrator, adaptive within the tolerances.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Dopri5 extends ODESolverInterpolator {
  public Dopri5(ODE ode) { super(ode); }

  @Override
  protected AbstractIntegrator createIntegrator() {
    return adaptive(new DormandPrince54Integrator(minimumStepSize(), internalStepSize, absoluteTolerance, relativeTolerance));
  }
}
