// Stand-in for the EJS runtime's ControlPanel: a panel of the view.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("layout")) layout(panel, value.toString());
    else if (property.equals("borderType")) panel.setBorder(new EtchedBorder(value.toString().startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
    else super.set(property, value);
  }

  /** "border", "VBOX" or "FLOW:align,hgap,vgap". */
  static void layout(Container container, String layout) {
    // Only VBOX and FLOW are read here: any other name, grid or HBOX included, gives a
    // BorderLayout, unlike EJS, which builds those layouts too.
    String[] parts = layout.split("[:,]");
    if (parts[0].equals("VBOX")) container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    else if (parts[0].equals("FLOW")) {
      int align = List.of("left", "center", "right").indexOf(parts[1]);
      container.setLayout(new FlowLayout(align, Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
    }
    else container.setLayout(new BorderLayout());
  }
}
