// Stand-in for Open Source Physics' ElementShape: an ellipse centred on (x, y), filled with its fill colour.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class ElementShape extends Element {
  @Override
  protected void scale(PlottingPanel2D panel) {
    if (pixelSize) panel.include(x, y);
    else {
      panel.include(x - sizeX / 2, y - sizeY / 2);
      panel.include(x + sizeX / 2, y + sizeY / 2);
    }
  }

  @Override
  protected void draw(PlottingPanel2D panel, Graphics2D g) {
    double width = pixelSize ? sizeX : Math.abs(panel.toX(x + sizeX / 2) - panel.toX(x - sizeX / 2));
    double height = pixelSize ? sizeY : Math.abs(panel.toY(y + sizeY / 2) - panel.toY(y - sizeY / 2));
    // Always an ellipse here; the OSP ElementShape also draws rectangles and other shape types.
    Ellipse2D ellipse = new Ellipse2D.Double(panel.toX(x) - width / 2, panel.toY(y) - height / 2, width, height);
    g.setColor(fillColor);
    g.fill(ellipse);
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(ellipse);
  }
}
