// Stand-in for Open Source Physics' ODE: a state, the independent variable last, and its rate of change.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
