// Stand-in for Open Source Physics' 2D elements: what a plotting panel draws, in world coordinates.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class Element {
  public double x, y, sizeX, sizeY, radius;
  public float lineWidth = 1;
  public boolean pixelSize;
  public Color fillColor = Color.BLUE;

  /** Shows the panel the points that autoscale must take in. */
  protected void scale(PlottingPanel2D panel) {
    panel.include(x, y);
    panel.include(x + sizeX, y + sizeY);
  }

  protected abstract void draw(PlottingPanel2D panel, Graphics2D g);
}
