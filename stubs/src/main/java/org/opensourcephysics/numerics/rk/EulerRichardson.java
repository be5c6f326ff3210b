// Stand-in for Open Source Physics' EulerRichardson: the midpoint method, commons-math3's MidpointIntegrator, with the internal step size.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class EulerRichardson extends ODESolverInterpolator {
  public EulerRichardson(ODE ode) { super(ode); }

  @Override
  protected AbstractIntegrator createIntegrator() { return new MidpointIntegrator(internalStepSize); }
}
