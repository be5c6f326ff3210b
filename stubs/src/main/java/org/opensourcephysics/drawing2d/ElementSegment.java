// Stand-in for Open Source Physics' ElementSegment: a line from (x, y) to (x+sizeX, y+sizeY).
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ElementSegment extends Element {
  @Override
  protected void draw(PlottingPanel2D panel, Graphics2D g) {
    // Fixed black here; OSP segments take their style's line colour.
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(new Line2D.Double(panel.toX(x), panel.toY(y), panel.toX(x + sizeX), panel.toY(y + sizeY)));
  }
}
