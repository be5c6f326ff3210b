// Stand-in for Open Source Physics' ElementSpring: a coil of the given radius from (x, y) to (x+sizeX, y+sizeY).
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class ElementSpring extends Element {
  /**
   * Fixed here, while the OSP spring's number of loops can be set.
   */
  private static final int TURNS = 12;

  @Override
  protected void draw(PlottingPanel2D panel, Graphics2D g) {
    double length = Math.hypot(sizeX, sizeY);
    if (length == 0) return;
    double acrossX = -sizeY / length * radius, acrossY = sizeX / length * radius;
    Path2D path = new Path2D.Double();
    path.moveTo(panel.toX(x), panel.toY(y));
    for (int i = 1; i < 2 * TURNS; i++) {
      double along = i / (2.0 * TURNS), side = i % 2 == 0 ? -1 : 1;
      path.lineTo(panel.toX(x + along * sizeX + side * acrossX), panel.toY(y + along * sizeY + side * acrossY));
    }
    path.lineTo(panel.toX(x + sizeX), panel.toY(y + sizeY));
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(path);
  }
}
