// Stand-in for Open Source Physics' ODEInterpolatorEventSolver: steps a solver by the step size and reports failed steps; no events are ever added.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1;
  private boolean enableExceptions = true;
  private int errorCode;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    reinitialize();
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { solver.internalStepSize = stepSize; }
  public void setMaximumInternalSteps(int steps) { solver.maximumInternalSteps = steps; }

  public void setTolerances(double absolute, double relative) {
    solver.absoluteTolerance = absolute;
    solver.relativeTolerance = relative;
  }

  /** The first step is always the internal step size. */
  public void setEstimateFirstStep(boolean estimate) { }
  /** Steps end exactly at the step size, so no interpolation is chosen. */
  public void setBestInterpolation(boolean best) { }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  /**
   * Empty here, as no event can be added; the OSP solver drops every event it holds.
   */
  public void removeAllEvents() { }

  /** The solver starts afresh from the ODE's state at every step: only the last error is cleared. */
  public void reinitialize() {
    errorCode = 0;
    errorMessage = null;
  }

  public void userReinitialize() { reinitialize(); }

  /** Advances by the step size. */
  public double step() { return advance(stepSize); }

  /** Advances by one internal step. */
  public double maxStep() { return advance(solver.internalStepSize); }

  private double advance(double dt) {
    reinitialize();
    try {
      solver.advance(dt);
      return dt;
    } catch (IllegalStateException | IllegalArgumentException exc) {
      if (enableExceptions) throw exc;
      errorCode = 1;
      errorMessage = "The solver failed at t = " + getIndependentVariableValue() + ": " + exc.getMessage();
      return 0;
    }
  }

  public double getIndependentVariableValue() {
    double[] state = solver.ode.getState();
    return state[state.length - 1];
  }

  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }
}
