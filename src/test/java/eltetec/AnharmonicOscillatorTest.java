/*
 * Drives the anharmonic oscillator simulation through its public calls and its Swing windows,
 * checking start-up, play, pause, reset, closing, solver choice, description pages and the applet
 * and pane entry points. Each test builds its own model, mostly with no arguments, and reaches
 * buttons through the view's fields or by searching the component tree with find. Clicks go
 * through the event thread with invokeAndWait, so their effects are done before the asserts run.
 * Windows are looked up by title with showing, and every window is disposed after each test so
 * none leaks into the next lookup. Solver-error dialogs are answered from a background task by
 * answer, which acts only once the dialog's caller is blocked on it.
 */
package eltetec;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.EulerRichardson;

public class AnharmonicOscillatorTest {
  /** dv/dt at the start: x = 0.2, h = 1, D = 5, m = 0.1 */
  private static final double A0 = -5 * 0.2 * (1 - 1 / Math.hypot(1, 0.2)) / 0.1;

  @After
  public void closeWindows() throws Exception {
    // Disposing on the event thread, and waiting for it, removes every frame and dialog before the
    // next test, since showing and answer scan all open windows.
    SwingUtilities.invokeAndWait(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  @Test
  public void startOpensBothWindowsInTheLookAndFeelAsked() throws Exception {
    try {
      // The two options ask for the Nimbus look and feel and for windows without decoration; the
      // look and feel must already be set when main returns.
      anharmonic_oscillator_2.main(new String[] { "-_lookAndFeel", "nimbus", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // A name that matches no look and feel must leave the one already set in place rather than
      // fail.
      anharmonic_oscillator_2._common_initialization(new String[] { "-_lookAndFeel", "NoSuchLook" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    } finally {
      // Metal is put back in finally so that Nimbus, even after a failed assert, does not carry
      // into the other tests.
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
    // Both windows are found by title among the frames that are showing, so a null here means the
    // window did not open.
    JFrame frame = showing("frame"), frame2 = showing("frame2");
    assertEquals(new Dimension(431, 322), frame.getSize());
    assertEquals(new Rectangle(470, 4, 436, 649), frame2.getBounds());
    assertEquals(1, find(frame.getContentPane(), PlottingPanel2D.class).length);
    // find lists buttons in container order, so the first is taken as play and the second as
    // reset.
    Component[] buttons = find(frame.getContentPane(), AbstractButton.class);
    assertEquals(2, buttons.length);
    assertTrue(icon(buttons[0]).endsWith("play.gif"));
    assertTrue(icon(buttons[1]).endsWith("reset.gif"));
    assertEquals(3, find(frame2.getContentPane(), PlottingPanel2D.class).length);
  }

  @Test
  public void playMovesTheMassOneStepAFrameUntilPaused() throws Exception {
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    anharmonic_oscillator_2View view = model._view;
    // The click runs on the event thread and invokeAndWait returns only after it, so the playing
    // state is already set when checked.
    SwingUtilities.invokeAndWait(view.playPauseButton::doClick);
    assertTrue(model._simulation.isPlaying());
    assertTrue(icon(view.playPauseButton).endsWith("pause.gif"));
    // About one second of play; the wide bounds on t below allow for the frame rate and for timing
    // on a busy machine.
    Thread.sleep(1000);
    SwingUtilities.invokeAndWait(view.playPauseButton::doClick);
    assertTrue(model._simulation.isPaused());
    assertTrue(icon(view.playPauseButton).endsWith("play.gif"));
    double t = model.t;
    assertTrue("t = " + t, t > 1 && t < 3.5);
    // IEEEremainder is near 0 only for a whole number of 0.1 steps: 2.3 gives about 0, while 2.35
    // would give 0.05.
    assertEquals(0, Math.IEEEremainder(t, 0.1), 1e-9);
    // The mass must not swing past its starting offset x_o, with 1e-3 allowed for the solver's
    // error.
    assertTrue(Math.abs(model.x) <= model.x_o + 1e-3);
    // Each trace holds the point drawn at start plus one per frame of one step; for t = 2.3,
    // frames = 23 and each trace has 24 points.
    long frames = Math.round(t / 0.1);
    assertEquals(1 + frames, view.trace.points.size());
    assertEquals(1 + frames, view.trace2.points.size());
    assertEquals(1 + frames, view.trace3.points.size());
    // After the second click no more steps may run, so t must be unchanged 200 ms later.
    Thread.sleep(200);
    assertEquals(t, model.t, 0);
  }

  @Test
  public void theMassAndTheAccelerationPlotFollowTheSpringForce() {
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    // At start both the method that feeds trace3's y and the first point stored in trace3 give the
    // starting acceleration A0.
    assertEquals(A0, model._method_for_trace3_y()[0], 1e-12);
    assertEquals(A0, model._view.trace3.points.get(0)[1], 1e-12);
    // One step from rest: t becomes 0.1 and v becomes A0 · 0.1 ≈ -0.01942.
    model._stepModel();
    assertEquals(0.1, model.t, 1e-12);
    assertEquals(A0 * 0.1, model.v, 1e-12);
  }

  @Test
  public void resetRestartsTheClockAndTheDefaults() throws Exception {
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    anharmonic_oscillator_2View view = model._view;
    // The model is played for a while and its parameters are changed by hand, so reset has both
    // moved state and edited values to put back.
    model._play();
    Thread.sleep(300);
    model.m = 0.3;
    model.h = 2;
    model.D = 1;
    // Clicking reset must pause the animation and restore the defaults, including the m, h and D
    // changed above.
    SwingUtilities.invokeAndWait(view.resetButton::doClick);
    assertTrue(model._simulation.isPaused());
    // In order t, x, v, m, h, D: the clock at 0, the mass at 0.2 and at rest, and the parameters
    // 0.1, 1 and 5 that A0 uses.
    assertArrayEquals(new double[] { 0, 0.2, 0, 0.1, 1, 5 }, new double[] { model.t, model.x, model.v, model.m, model.h, model.D }, 0);
    // The first trace's point is (t, x), so after reset it holds only (0, 0.2); the other two
    // traces also keep a single point.
    assertArrayEquals(new double[] { 0, 0.2 }, view.trace.points.get(0), 0);
    assertEquals(1, view.trace.points.size());
    assertEquals(1, view.trace2.points.size());
    assertEquals(1, view.trace3.points.size());
  }

  @Test
  public void closingTheMainWindowInLauncherModeFreesTheModelAndClosesTheWindows() throws Exception {
    // In launcher mode closing the main window must not end the JVM, which lets the test see what
    // follows; finally turns the mode off again.
    OSPRuntime.setLauncherMode(true);
    try {
      anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
      model._play();
      // Closing the second window only hides it: the main window stays and the animation goes on.
      close((Window) model._view.frame2);
      assertFalse(model._view.frame2.isShowing());
      assertTrue(model._view.frame.isShowing());
      assertTrue(model._simulation.isPlaying());
      // Closing the main window hides it and stops the animation.
      close((Window) model._view.frame);
      assertFalse(model._view.frame.isShowing());
      assertFalse(model._simulation.isPlaying());
      // Once the model has been freed, play must not start the animation again.
      model._play();
      assertFalse(model._simulation.isPlaying());
    } finally {
      OSPRuntime.setLauncherMode(false);
    }
  }

  @Test
  public void theModelsPublicCallsReachItsPagesAndSolvers() {
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    // With the evolution page disabled, a step leaves t at 0.
    model._setPageEnabled("Evol Page", false);
    model._stepModel();
    assertEquals(0, model.t, 0);
    model._setPageEnabled("Evol Page", true);
    // System.out is swapped for a buffer, and put back in finally, to catch the message printed
    // for an unknown page.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try { model._setPageEnabled("No Page", true); } finally { System.setOut(out); }
    assertTrue(printed.toString().contains("Page not found: No Page"));
    // The page's ODE hands back the same event solver the model gives for that page; an unknown
    // page gives null for both.
    assertSame(model._getODE("Evol Page").getEventSolver(), model._getEventSolver("Evol Page"));
    assertNull(model._getODE("No Page"));
    assertNull(model._getEventSolver("No Page"));
    // Setting a solver class builds a new event solver, so the one held before is no longer the
    // page's.
    ODEInterpolatorEventSolver before = model._getEventSolver("Evol Page");
    model._setSolverClass("Evol Page", EulerRichardson.class);
    assertNotSame(before, model._getEventSolver("Evol Page"));
    // After a plain solver reset one step brings t to 0.1; x is then set by hand to 0.1, and after
    // the automatic reset the next step (t = 0.2) starts from that x, so x ends between 0.09 and
    // 0.1.
    model._resetSolvers();
    model._stepModel();
    model.x = 0.1;
    model._automaticResetSolvers();
    model._stepModel();
    assertEquals(0.2, model.t, 1e-12);
    assertTrue(model.x < 0.1 && model.x > 0.09);
  }

  @Test
  public void descriptionPagesFallBackToTheDefaultLanguage() {
    // Pages are registered on the class before the model is built: Intro for the default language
    // and for Spanish, Other only under a name that matches no language.
    anharmonic_oscillator_2._addHtmlPageInfo("Intro", "_default_", "intro.html", "Intro");
    anharmonic_oscillator_2._addHtmlPageInfo("Intro", "es", "intro_es.html", "Intro");
    anharmonic_oscillator_2._addHtmlPageInfo("Other", "not a language", "other.html", "Other");
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    LocaleItem spanish = LocaleItem.getLocaleItem("es");
    // Spanish finds its own Intro page; German, which has none, falls back to the default one.
    assertEquals(spanish, model._getHtmlPageInfo("Intro", spanish).getLocaleItem());
    assertTrue(model._getHtmlPageInfo("Intro", LocaleItem.getLocaleItem("de")).getLocaleItem().isDefaultItem());
    // Other has no default entry to fall back on and Missing was never added, so both give null.
    assertNull(model._getHtmlPageInfo("Other", spanish));
    assertNull(model._getHtmlPageInfo("Missing", spanish));
  }

  @Test
  public void theModelPaneShowsTheMainWindowInTheCallersFrame() throws Exception {
    // The main window's contents come back as a pane for the caller's frame, holding the plotting
    // panel and the play and reset buttons.
    JComponent pane = anharmonic_oscillator_2.getModelPane(new String[0], new JFrame());
    assertEquals(1, find(pane, PlottingPanel2D.class).length);
    AbstractButton reset = (AbstractButton) find(pane, AbstractButton.class)[1];
    // After reset the window titled frame must still not show on its own, while frame2 does.
    SwingUtilities.invokeAndWait(reset::doClick);
    assertNull(showing("frame"));
    assertNotNull(showing("frame2"));
  }

  @Test(timeout = 30000)
  public void solverErrorsAskWhetherToGoOn() throws Exception {
    // With m = 0 the acceleration, which divides by m as A0 does, is not finite, and stepping
    // reports a solver error with a dialog.
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    model.m = 0;
    // The answerer is started before play so it is already polling when the dialog opens; its
    // result is the dialog's title and message.
    CompletableFuture<String> asked = answer(JOptionPane.CANCEL_OPTION);
    model._play();
    // The title is the runtime's Error text and the message its ODEError.Continue text, joined as
    // answer joins them.
    assertEquals(Simulation.getEjsString("Error") + ": " + Simulation.getEjsString("ODEError.Continue"), asked.get());
    while (model._simulation.isPlaying()) Thread.sleep(10);
    // Each further step fails again and shows the dialog; get waits until the No answer, then the
    // Yes answer, has been given and the dialog has closed.
    asked = answer(JOptionPane.NO_OPTION);
    model._stepModel();
    asked.get();
    asked = answer(JOptionPane.YES_OPTION);
    model._stepModel();
    asked.get();
    // No answerer runs for this step, so it must finish without a dialog, which would block it
    // until the 30 s timeout; no step ever advanced the clock, so t is still 0.
    model._stepModel();
    assertEquals(0, model.t, 0);
  }

  @Test
  public void theSolverIsChosenByName() {
    anharmonic_oscillator_2 model = new anharmonic_oscillator_2(new String[0]);
    // Each pair is the name shown for a solver and its class under org.opensourcephysics.numerics.
    String[][] names = { { "Runge-Kutta", "rk.RK4" }, { "Euler", "rk.Euler" }, { "Euler-Richardson", "rk.EulerRichardson" },
      { "Velocity Verlet", "symplectic.VelocityVerlet" }, { "Bogacki-Shampine", "rk.BogackiShampine23" }, { "Cash-Karp", "rk.CashKarp45" },
      { "Fehlberg 7(8)", "rk.Fehlberg78" }, { "Fehlberg 8", "rk.Fehlberg8" }, { "Dormand-Prince 5", "rk.Dopri5" },
      { "Dopri 853", "rk.Dopri853" }, { "Radau", "rk.Radau5" }, { "QSS", "qss.Qss3" } };
    for (String[] name : names) {
      String className = "org.opensourcephysics.numerics." + name[1];
      // Choosing by name returns the full class name and puts a solver of that class into the
      // page's event solver.
      assertEquals(className, model._setSolverClass("Evol Page", name[0]));
      assertEquals(className, model._getEventSolver("Evol Page").getSolver().getClass().getName());
      double x = model.x, t = model.t;
      model._stepModel();
      // Every solver must move the mass and advance t by one 0.1 step, starting from where the
      // previous solver left off.
      assertNotEquals(name[0], x, model.x, 1e-9);
      assertEquals(name[0], t + 0.1, model.t, 1e-9);
    }
    // A name with no solver, or a page that does not exist, gives null.
    assertNull(model._setSolverClass("Evol Page", "Leapfrog"));
    assertNull(model._setSolverClass("No Page", "RK4"));
  }

  @Test
  public void theAppletShowsTheMainWindowInItsOwnFrame() throws Exception {
    // Runs the applet in a frame through the browser class, with locale=es passed as an applet
    // parameter.
    browser.AppletBrowser.main(new String[] { "eltetec.anharmonic_oscillator_2Applet", "locale=es" });
    JFrame page = showing("eltetec.anharmonic_oscillator_2Applet");
    // That frame is titled with the applet's class name and holds the applet as its first
    // component.
    anharmonic_oscillator_2Applet applet = (anharmonic_oscillator_2Applet) page.getContentPane().getComponent(0);
    anharmonic_oscillator_2 model = applet._model;
    // The locale parameter must reach the simulation's language.
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
    Component[] buttons = find(applet, AbstractButton.class);
    // The applet shows the main window's buttons, play first and reset second.
    SwingUtilities.invokeAndWait(((AbstractButton) buttons[0])::doClick);
    assertTrue(model._simulation.isPlaying());
    SwingUtilities.invokeAndWait(((AbstractButton) buttons[1])::doClick);
    assertEquals(0, model.t, 0);
    // The main window is shown inside the applet, not as its own frame, while the second window
    // still opens.
    assertNull(showing("frame"));
    assertNotNull(showing("frame2"));
  }

  /**
   * The first showing frame with exactly that title, or null when none shows.
   */
  private static JFrame showing(String title) {
    for (Frame frame : Frame.getFrames()) if (frame.isShowing() && frame.getTitle().equals(title)) return (JFrame) frame;
    return null;
  }

  /**
   * The button's icon description, which the tests compare by the image file name it ends with.
   */
  private static String icon(Component button) { return ((ImageIcon) ((AbstractButton) button).getIcon()).getDescription(); }

  private static void close(Window window) throws Exception {
    // Sends the event a user's close would send, on the event thread, so the window's own close
    // handling runs before this returns.
    SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
  }

  /** The components of a type inside a container, in order. */
  private static Component[] find(Container container, Class<?> type) {
    java.util.List<Component> found = new java.util.ArrayList<>();
    for (Component child : container.getComponents()) {
      // A matching component is collected without searching inside it; other containers are
      // searched depth-first.
      if (type.isInstance(child)) found.add(child);
      else if (child instanceof Container) found.addAll(java.util.Arrays.asList(find((Container) child, type)));
    }
    return found.toArray(new Component[0]);
  }

  /** Answers the next confirm dialog with the option until it closes, giving back its title and message. */
  private static CompletableFuture<String> answer(int option) {
    // Runs on a pool thread and polls every 20 ms; once no dialog shows and one has been answered,
    // it ends with that dialog's title and message.
    return CompletableFuture.supplyAsync(() -> {
      String asked = null;
      while (true) {
        JDialog dialog = null;
        // Takes the last showing dialog among all windows.
        for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) dialog = (JDialog) window;
        // Closed before its caller waits on it, a dialog leaves the caller waiting; once shown, it clears its value.
        if (dialog != null && callerWaitsOnADialog()) {
          JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
          // The value is set on the event thread; a JOptionPane's dialog closes when the pane's
          // value changes.
          SwingUtilities.invokeLater(() -> pane.setValue(option));
          asked = dialog.getTitle() + ": " + pane.getMessage();
        }
        else if (dialog == null && asked != null) return asked;
        try { Thread.sleep(20); } catch (InterruptedException exc) { throw new IllegalStateException(exc); }
      }
    });
  }

  /**
   * True when some thread in WAITING state is inside WaitDispatchSupport.enter, the wait AWT uses
   * while a modal dialog blocks its caller.
   */
  private static boolean callerWaitsOnADialog() {
    for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
      if (thread.getKey().getState() != Thread.State.WAITING) continue;
      for (StackTraceElement frame : thread.getValue()) {
        if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter")) return true;
      }
    }
    return false;
  }
}
