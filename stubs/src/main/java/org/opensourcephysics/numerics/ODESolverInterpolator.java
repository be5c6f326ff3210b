// Stand-in for Open Source Physics' ODESolverInterpolator: a solver that advances an ODE's own state through a commons-math3 integrator.
package org.opensourcephysics.numerics;

import java.util.Arrays;

import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.ode.AbstractIntegrator;
import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.AdaptiveStepsizeIntegrator;
import org.apache.commons.math3.ode.sampling.StepHandler;
import org.apache.commons.math3.ode.sampling.StepInterpolator;

public abstract class ODESolverInterpolator {
  protected final ODE ode;
  protected double internalStepSize = 0.1, absoluteTolerance = 1e-6, relativeTolerance = 1e-6;
  protected int maximumInternalSteps = 10000;

  protected ODESolverInterpolator(ODE ode) { this.ode = ode; }

  public double getInternalStepSize() { return internalStepSize; }

  /** A new integrator with the current step size and tolerances. */
  protected abstract AbstractIntegrator createIntegrator();

  /** An adaptive integrator takes the internal step size as its first and largest step. */
  protected AbstractIntegrator adaptive(AdaptiveStepsizeIntegrator integrator) {
    integrator.setInitialStepSize(internalStepSize);
    return integrator;
  }

  protected double minimumStepSize() { return internalStepSize * 1e-9; }

  /** Advances the ODE's state by dt; throws when the integrator gives up, takes too many steps, or the state is no longer finite. */
  void advance(double dt) {
    double[] state = ode.getState();
    int n = state.length - 1;
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      private final double[] fullState = new double[n + 1], rate = new double[n + 1];

      public int getDimension() { return n; }

      public void computeDerivatives(double t, double[] y, double[] yDot) {
        System.arraycopy(y, 0, fullState, 0, n);
        fullState[n] = t;
        ode.getRate(fullState, rate);
        System.arraycopy(rate, 0, yDot, 0, n);
      }
    };
    AbstractIntegrator integrator = createIntegrator();
    integrator.addStepHandler(new StepHandler() {
      private int steps;

      public void init(double t0, double[] y0, double t) { }

      public void handleStep(StepInterpolator interpolator, boolean isLast) {
        if (++steps > maximumInternalSteps) throw new MaxCountExceededException(maximumInternalSteps);
      }
    });
    double[] y = Arrays.copyOf(state, n);
    double t = integrator.integrate(equations, state[n], y, state[n] + dt, y);
    if (!Arrays.stream(y).allMatch(Double::isFinite)) throw new IllegalStateException("The state is no longer finite at t = " + t);
    System.arraycopy(y, 0, state, 0, n);
    state[n] = t;
  }
}
