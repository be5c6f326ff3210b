// Stand-in for the EJS runtime's ControlWindow: holds the windows back while a simulation is being built.
package org.colos.ejs.library.control.swing;

import java.util.LinkedHashSet;
import java.util.Set;

public class ControlWindow {
  private static boolean keepHidden;
  private static final Set<ControlFrame> waiting = new LinkedHashSet<>();

  /** While true no window opens; back to false, every window whose visible property is true opens. */
  public static synchronized void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    waiting.forEach(ControlFrame::open);
    waiting.clear();
  }

  static synchronized void open(ControlFrame window) {
    if (keepHidden) waiting.add(window);
    else window.open();
  }
}
