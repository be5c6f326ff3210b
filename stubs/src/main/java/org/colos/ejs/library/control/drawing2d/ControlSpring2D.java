// Stand-in for the EJS runtime's ControlSpring2D: the view's element for an ElementSpring.
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementSpring;

public class ControlSpring2D extends ControlElement2D {
  public ControlSpring2D() { super(new ElementSpring()); }
}
