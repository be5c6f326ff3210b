// Stand-in for Open Source Physics' Euler: Euler's method, commons-math3's EulerIntegrator, with the internal step size.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Euler extends ODESolverInterpolator {
  public Euler(ODE ode) { super(ode); }

  @Override
  protected AbstractIntegrator createIntegrator() { return new EulerIntegrator(internalStepSize); }
}
