// Stand-in for the EJS runtime's Simulation: runs a model and its view, with an animation thread for play.
package org.colos.ejs.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  private static final Properties ejsStrings = new Properties();
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private LocaleItem localeItem;
  private boolean autoplay, ended;
  private int fps = 25, stepsPerDisplay = 1;
  private volatile Thread animation;

  static {
    try (InputStream in = Simulation.class.getResourceAsStream("resources/ejs_res.properties")) { ejsStrings.load(in); }
    catch (IOException exc) { exc.printStackTrace(); }
  }

  /** The runtime's own files are not needed: the stand-in ignores their folder. */
  public static void setPathToLibrary(String path) { }
  /** The text for a key of the runtime's own messages; an unknown key gives itself back. */
  public static String getEjsString(String key) { return ejsStrings.getProperty(key, key); }

  /** Running under the authoring tool, and the codebase, change nothing in the stand-in. */
  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(URL codebase) { }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { this.fps = fps; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  /** The model's own arguments are read by its _common_initialization. */
  public void processArguments(String[] arguments) { }
  /** The description window is host UI, not rebuilt. */
  public void recreateDescriptionPanel() { }
  public void setLocaleItem(LocaleItem item, boolean alsoForDescription) { localeItem = item; setViewLocale(); }
  public LocaleItem getLocaleItem() { return localeItem != null ? localeItem : LocaleItem.getLocaleItem("_default_"); }
  protected void setViewLocale() { }

  public boolean isPlaying() { return animation != null; }
  public boolean isPaused() { return animation == null; }
  public void setEnded() { ended = true; pause(); }

  /** Runs stepsPerDisplay steps of the model, then an update, fps times a second. */
  public synchronized void play() {
    if (ended || animation != null) return;
    animation = new Thread(() -> {
      Thread self = Thread.currentThread();
      while (animation == self) {
        long next = System.currentTimeMillis() + 1000 / fps;
        for (int i = 0; i < stepsPerDisplay && animation == self; i++) model._stepModel();
        update();
        try { Thread.sleep(Math.max(1, next - System.currentTimeMillis())); } catch (InterruptedException exc) { return; }
      }
    }, "Simulation");
    animation.start();
  }

  /** Stops the animation thread, waiting for it unless it is the caller. */
  public void pause() {
    Thread running = animation;
    animation = null;
    if (running == null || running == Thread.currentThread()) return;
    try { running.join(); } catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public void update() {
    model._updateModel();
    view.update();
  }
}
