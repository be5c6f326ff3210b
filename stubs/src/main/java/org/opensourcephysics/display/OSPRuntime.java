// Stand-in for Open Source Physics' OSPRuntime: the look and feel, and whether a launcher runs the program.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  private static boolean launcherMode;

  /** The look and feel of that name (an installed one, case ignored, or a class name); an unknown name changes nothing. */
  public static void setLookAndFeel(boolean decorate, String name) {
    // Keys such as SYSTEM, which OSPRuntime maps to a look and feel, fail here as unknown names.
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
    }
    try { UIManager.setLookAndFeel(name); }
    catch (Exception exc) { System.err.println("Unknown look and feel " + name); return; }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
  }

  public static void setLauncherMode(boolean mode) { launcherMode = mode; }
  public static boolean isLauncherMode() { return launcherMode; }
}
