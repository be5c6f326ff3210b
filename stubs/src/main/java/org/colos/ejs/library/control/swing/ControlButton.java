// Stand-in for the EJS runtime's ControlButton: a button that runs an action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();
  private String action;

  public ControlButton() { button.addActionListener(event -> click()); }

  @Override
  public Object getObject() { return button; }

  protected void click() { run(action); }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("image")) button.setIcon(ResourceLoader.getIcon(value.toString()));
    else if (property.equals("action")) action = value.toString();
    else super.set(property, value);
  }
}
