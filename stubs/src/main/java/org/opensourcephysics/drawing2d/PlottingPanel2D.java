// Stand-in for Open Source Physics' PlottingPanel2D: a panel that draws its elements in world coordinates.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 50, RIGHT = 10, TOP = 20, BOTTOM = 20;
  public String title = "";
  public boolean autoscaleX, autoscaleY;
  public double minimumX = Double.POSITIVE_INFINITY, maximumX = Double.NEGATIVE_INFINITY;
  public double minimumY = Double.POSITIVE_INFINITY, maximumY = Double.NEGATIVE_INFINITY;
  public double xMarginPercentage, yMarginPercentage;
  private final List<Element> elements = new CopyOnWriteArrayList<>();
  private double[] range = { -1, 1, -1, 1 };

  public PlottingPanel2D() { setBackground(Color.WHITE); }

  public void addElement(Element element) { elements.add(element); }

  /** Grows the range, on each autoscaled axis, to take in the point. */
  public void include(double x, double y) {
    if (autoscaleX) { range[0] = Math.min(range[0], x); range[1] = Math.max(range[1], x); }
    if (autoscaleY) { range[2] = Math.min(range[2], y); range[3] = Math.max(range[3], y); }
  }

  public double toX(double x) { return LEFT + (x - range[0]) / (range[1] - range[0]) * (getWidth() - LEFT - RIGHT); }
  public double toY(double y) { return getHeight() - BOTTOM - (y - range[2]) / (range[3] - range[2]) * (getHeight() - TOP - BOTTOM); }

  /** The given range, grown with autoscale to take in every element, then widened by the margins. */
  private double[] range() {
    range = new double[] { minimumX, maximumX, minimumY, maximumY };
    for (Element element : elements) element.scale(this);
    widen(0, xMarginPercentage);
    widen(2, yMarginPercentage);
    return range;
  }

  /** A flat or empty range is widened by one each way, so that nothing divides by zero. */
  private void widen(int axis, double marginPercentage) {
    if (!(range[axis + 1] > range[axis])) {
      double middle = Double.isFinite(range[axis] + range[axis + 1]) ? (range[axis] + range[axis + 1]) / 2 : 0;
      range[axis] = middle - 1;
      range[axis + 1] = middle + 1;
    }
    double margin = (range[axis + 1] - range[axis]) * marginPercentage / 100;
    range[axis] -= margin;
    range[axis + 1] += margin;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    double[] shown = range();
    int width = getWidth(), height = getHeight();
    FontMetrics metrics = g.getFontMetrics();
    DecimalFormat format = new DecimalFormat("0.###");
    g.setColor(Color.BLACK);
    g.drawRect(LEFT, TOP, width - LEFT - RIGHT, height - TOP - BOTTOM);
    g.drawString(title, (width - metrics.stringWidth(title)) / 2, TOP - 5);
    g.drawString(format.format(shown[0]), LEFT, height - 5);
    String maximum = format.format(shown[1]);
    g.drawString(maximum, width - RIGHT - metrics.stringWidth(maximum), height - 5);
    g.drawString(format.format(shown[3]), 2, TOP + metrics.getAscent());
    g.drawString(format.format(shown[2]), 2, height - BOTTOM);
    g.clipRect(LEFT, TOP, width - LEFT - RIGHT, height - TOP - BOTTOM);
    for (Element element : elements) element.draw(this, g);
    g.dispose();
  }
}
