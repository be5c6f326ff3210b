// Stand-in for the EJS runtime's LauncherApplet: an applet that shows a simulation's window inside itself.
package org.colos.ejs.library;

import java.awt.Container;

import javax.swing.JApplet;

import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  /** Puts the contents of the model's window into this applet; that window never opens. */
  public void captureWindow(Model model, String name) {
    ControlFrame window = (ControlFrame) model._getView().getElement(name);
    window.capture();
    setPreferredSize(((java.awt.Window) window.getObject()).getSize());
    setContentPane((Container) model._getView().getComponent(name));
  }
}
