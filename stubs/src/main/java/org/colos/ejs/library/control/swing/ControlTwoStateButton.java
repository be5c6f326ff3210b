// Stand-in for the EJS runtime's ControlTwoStateButton: a button whose boolean variable picks its icon and its action.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlTwoStateButton extends ControlButton {
  private boolean on;
  private Icon iconOn, iconOff;
  private String actionOn, actionOff;

  /** A click flips the variable and runs the action of the state it had. */
  @Override
  protected void click() {
    boolean wasOn = on;
    change("variable", !wasOn);
    run(wasOn ? actionOn : actionOff);
  }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable": on = bool(value); break;
      case "imageOn": iconOn = ResourceLoader.getIcon(value.toString()); break;
      case "imageOff": iconOff = ResourceLoader.getIcon(value.toString()); break;
      case "actionOn": actionOn = value.toString(); break;
      case "actionOff": actionOff = value.toString(); break;
      default: super.set(property, value); return;
    }
    button.setIcon(on ? iconOn : iconOff);
  }
}
