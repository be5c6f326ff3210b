// Stand-in for the EJS runtime's 2D drawing controls: the properties that a segment, a shape and a spring share.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;

abstract class ControlElement2D extends ControlElement {
  private final Element element;

  ControlElement2D(Element element) { this.element = element; }

  @Override
  public Object getObject() { return element; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "x": element.x = number(value); break;
      case "y": element.y = number(value); break;
      case "sizeX": element.sizeX = number(value); break;
      case "sizeY": element.sizeY = number(value); break;
      case "lineWidth": element.lineWidth = (float) number(value); break;
      case "pixelSize": element.pixelSize = bool(value); break;
      case "fillColor": element.fillColor = color(value); break;
      case "radius": element.radius = number(value); break;
      default: super.set(property, value);
    }
  }
}
