// Stand-in for the EJS runtime's ControlFrame: a window of the view.
package org.colos.ejs.library.control.swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private Point location = new Point();
  private boolean visible, captured, exit;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) { if (exit) exit(); }
    });
  }

  @Override
  public Object getObject() { return frame; }

  /** Its contents are shown elsewhere: this window never opens. */
  public void capture() {
    captured = true;
    frame.setVisible(false);
  }

  void open() {
    if (captured || !visible || frame.isVisible()) return;
    Rectangle screen = screen();
    if (screen != null) frame.setLocation(screen.x + location.x, screen.y + location.y);
    frame.setVisible(true);
  }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "size": int[] size = pair(value); frame.setSize(size[0], size[1]); break;
      case "location": int[] at = pair(value); location = new Point(at[0], at[1]); frame.setLocation(location); break;
      case "layout": ControlPanel.layout(frame.getContentPane(), value.toString()); break;
      case "background": frame.getContentPane().setBackground(color(value)); break;
      case "exit": exit = bool(value); break;
      case "visible":
        visible = bool(value);
        if (visible) ControlWindow.open(this);
        else frame.setVisible(false);
        break;
      default: super.set(property, value);
    }
  }
}
