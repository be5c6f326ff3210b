// Stand-in for Open Source Physics' RK4: the classical fourth order Runge-Kutta method, commons-math3's ClassicalRungeKuttaIntegrator, with the internal step size.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 extends ODESolverInterpolator {
  public RK4(ODE ode) { super(ode); }

  @Override
  protected AbstractIntegrator createIntegrator() { return new ClassicalRungeKuttaIntegrator(internalStepSize); }
}
