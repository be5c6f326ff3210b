// Stand-in for the EJS runtime's ControlPlottingPanel: a plotting panel of the view.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void add(ControlElement child) { panel.addElement((Element) child.getObject()); }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "title": panel.title = value.toString(); break;
      case "autoscaleX": panel.autoscaleX = bool(value); break;
      case "autoscaleY": panel.autoscaleY = bool(value); break;
      case "minimumX": panel.minimumX = number(value); break;
      case "maximumX": panel.maximumX = number(value); break;
      case "minimumY": panel.minimumY = number(value); break;
      case "maximumY": panel.maximumY = number(value); break;
      case "xMarginPercentage": panel.xMarginPercentage = number(value); break;
      case "yMarginPercentage": panel.yMarginPercentage = number(value); break;
      default: super.set(property, value);
    }
  }
}
