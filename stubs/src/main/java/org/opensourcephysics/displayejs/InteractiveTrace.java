// Stand-in for Open Source Physics' InteractiveTrace: its points, joined when connected.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class InteractiveTrace extends Element {
  public final List<double[]> points = Collections.synchronizedList(new ArrayList<>());
  public boolean connected;

  @Override
  protected void scale(PlottingPanel2D panel) {
    synchronized (points) { for (double[] point : points) panel.include(point[0], point[1]); }
  }

  @Override
  protected void draw(PlottingPanel2D panel, Graphics2D g) {
    // Always blue here; the OSP trace takes its line colour from its style.
    g.setColor(Color.BLUE);
    g.setStroke(new BasicStroke(lineWidth));
    Path2D path = new Path2D.Double();
    synchronized (points) {
      for (double[] point : points) {
        double x = panel.toX(point[0]), y = panel.toY(point[1]);
        if (!connected) g.fill(new Ellipse2D.Double(x - 1.5, y - 1.5, 3, 3));
        else if (path.getCurrentPoint() == null) path.moveTo(x, y);
        else path.lineTo(x, y);
      }
    }
    g.draw(path);
  }
}
