// Stand-in for the EJS runtime's ControlTrace: a trace that takes the point (x, y) at every update.
package org.colos.ejs.library.control.displayejs;

import java.util.Arrays;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();
  private double x, y;
  private boolean norepeat;

  @Override
  public Object getObject() { return trace; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "x": x = number(value); break;
      case "y": y = number(value); break;
      case "norepeat": norepeat = bool(value); break;
      case "connected": trace.connected = bool(value); break;
      default: super.set(property, value);
    }
  }

  /** Adds the point (x, y), but not one equal to the last point when norepeat is on. */
  @Override
  protected void update() {
    super.update();
    double[] point = { x, y };
    List<double[]> points = trace.points;
    if (norepeat && !points.isEmpty() && Arrays.equals(points.get(points.size() - 1), point)) return;
    points.add(point);
  }

  @Override
  protected void reset() { trace.points.clear(); }
}
