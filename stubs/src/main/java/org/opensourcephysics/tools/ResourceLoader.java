// Stand-in for Open Source Physics' ResourceLoader: finds images on the class path, then in the search paths.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new CopyOnWriteArrayList<>();

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  /** The image on the class path, else in the first search path that holds it as a file; null when none does. */
  public static ImageIcon getIcon(String name) {
    URL url = ResourceLoader.class.getResource(name);
    if (url != null) return new ImageIcon(url);
    for (String path : searchPaths) {
      File file = new File(path, name);
      if (file.isFile()) return new ImageIcon(file.getPath());
    }
    return null;
  }
}
