package eltetec;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.tools.ResourceLoader;

public class anharmonic_oscillator_2 extends Model {
  // Main objects
  public anharmonic_oscillator_2Simulation _simulation = null;
  public anharmonic_oscillator_2View _view = null;
  public anharmonic_oscillator_2 _model = this;
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap;
  public static void _addHtmlPageInfo(String pageFamily, String language, String pageName, String pageTitle) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(pageFamily);
    if (pages==null) { pages = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(pageFamily, pages); }
    LocaleItem pageLocale = LocaleItem.getLocaleItem(language);
    if (pageLocale!=null) pages.add(new HtmlPageInfo(pageLocale,pageName,pageTitle));
  }
  public static HtmlPageInfo _getHtmlPageClassInfo(String pageFamily,LocaleItem language) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(pageFamily);
    if (pages==null) return null;
    HtmlPageInfo defaultPage = null;
    for (HtmlPageInfo pg : pages) {
      if (pg.getLocaleItem().isDefaultItem()) defaultPage = pg;
      if (pg.getLocaleItem().equals(language)) return pg;
    }
    return defaultPage;
  }
  @Override
  public HtmlPageInfo _getHtmlPageInfo(String pageFamily,LocaleItem language) {
    return _getHtmlPageClassInfo(pageFamily,language);
  }
  /**
   * Gets the name of model file (EJS mode)
   */
  public static String _getEjsModel() { return "/anharmonic_oscillator_2.ejs"; }
  /**
   * Gets the model's directory (inside the jar) (EJS mode)
   */
  public static String _getModelDirectory() { return ""; }
  /**
   * Gets the preferred dimensions for the applet (EJS mode)
   */
  public static Dimension _getEjsAppletDimension() { return new Dimension(431,322); }
  /**
   * Gets the name of resource files (EJS mode)
   */
  public static Set<String> _getEjsResources() { return new HashSet<String>(); }
  public static boolean _common_initialization(String[] _ARGUMENTS) { // This is invoked always
    String _LookAndFeel = null;
    boolean _DecorateWindows = true;
    if (_ARGUMENTS!=null) {
      for (int i=0;i<_ARGUMENTS.length;i++) {
        if (_ARGUMENTS[i].equals("-_lookAndFeel"))           { _LookAndFeel = _ARGUMENTS[++i];}
        else if (_ARGUMENTS[i].equals("-_decorateWindows"))  { _DecorateWindows = true;  }
        else if (_ARGUMENTS[i].equals("-_doNotDecorateWindows"))  { _DecorateWindows = false;  }
      }
    }
    if (_LookAndFeel!=null) {
      OSPRuntime.setLookAndFeel(_DecorateWindows,_LookAndFeel);
    }
    ResourceLoader.addSearchPath(".");
    boolean _runningFromEJS = false;
    try { if ("true".equals(System.getProperty("org.osp.launcher"))) {
        OSPRuntime.setLauncherMode(true); // propagate it to OSP
    } } catch (Exception _exc) { }
    try { if (System.getProperty("osp_ejs")!=null) {
    	Simulation.setPathToLibrary("D:/03_Physik/01_Dynamische_Systeme/01_EasyJavaSimulations/EJS_4.3.7_120821/EJS_4.3.7/bin/config/") ;
    	_runningFromEJS = true;
    } } catch (Exception _exc) { _runningFromEJS = false; }
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch (Exception _exc) { }
    if (!_runningFromEJS) {
        Simulation.setPathToLibrary("D:/03_Physik/01_Dynamische_Systeme/01_EasyJavaSimulations/EJS_4.3.7_120821/EJS_4.3.7/bin/config/") ;
    }
    return true;
  }
  /**
   * A main method for the model
   * @param _ARGUMENTS String[]
   */
  public static void main(String[] _ARGUMENTS) {
    if (!_common_initialization(_ARGUMENTS)) { if (OSPRuntime.isLauncherMode()) return; System.exit(-1); }
    new anharmonic_oscillator_2(_ARGUMENTS);
  }
  /**
   * Gets the model in a JPane
   * @param _ARGUMENTS String[]
   * @return JComponent
   */
  public static JComponent getModelPane(String[] _ARGUMENTS, JFrame _FRAME) {
    if (!_common_initialization(_ARGUMENTS)) return null;
    return (JComponent) (new anharmonic_oscillator_2("frame",_FRAME,null,null,_ARGUMENTS,true)._getView().getComponent("frame"));
  }
  /**
   * Default constructor
   */
  public anharmonic_oscillator_2() { this(null,null,null,null,null,false); }
  /**
   * Constructor with array of arguments
   * @param _ARGUMENTS String[]
   */
  public anharmonic_oscillator_2(String[] _ARGUMENTS) { this(null,null,null,null,_ARGUMENTS,true); }
  /**
   *  The full constructor
   * @param _windowName String
   * @param _frame Frame
   * @param _codebase URL
   * @param _theApplet LauncherApplet
   * @param _ARGUMENTS String[]
   * @param _resetFirst boolean
   */
  public anharmonic_oscillator_2(String _windowName, Frame _frame, URL _codebase,LauncherApplet _theApplet, String[] _ARGUMENTS,boolean _resetFirst) {
    // Windows stay hidden while the simulation and view are being built, and are released once
    // arguments have been processed.
    ControlWindow.setKeepHidden(true); // Since view is not yet ready
    // Process arguments
    __theArguments = _ARGUMENTS;
    __theApplet = _theApplet;
    NumberFormat form = NumberFormat.getInstance();
    if (form instanceof DecimalFormat) {
      DecimalFormatSymbols sym = ((DecimalFormat) form).getDecimalFormatSymbols();
      sym.setDecimalSeparator('.');
    } 
    // Create the objects (all objects are created)
    _simulation = new anharmonic_oscillator_2Simulation(this,_windowName,_frame,_codebase,_resetFirst);
    _view = (anharmonic_oscillator_2View) _simulation.getView();
    _simulation.processArguments(_ARGUMENTS);
    ControlWindow.setKeepHidden(false);
  }
  /**
   * Gets the file name that defines this model (EJS mode)
   */
  public String _getClassEjsModel() { return _getEjsModel(); }
  /**
   * Gets the files and folders needed by this model (EJS model)
   */
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }
  /**
   * Gets the model's directory (EJS mode)
   */
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  /**
   * Gets the view
   * @return View
   */
  public View _getView() { return _view; }
  /**
   * Gets the simulation
   * @return Simulation
   */
  public Simulation _getSimulation() { return _simulation; }
  /**
   * Gets the preferred number of steps per display
   * @return int
   */
  public int _getPreferredStepsPerDisplay() { return 1; }
  /**
   * Resets model
   */
  public void _resetModel() {
    // Restores the same defaults as the field initializers, so a reset starts from x = 0.2, m =
    // 0.1, h = 1.0, D = 5.0.
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    x = 0.2;
    m = 0.1;
    h = 1.0;
    D = 5.0;
    x_o = 0.2;
    // A fresh ODE object replaces the "Evol Page" entry in _privateOdesList and starts with
    // __ignoreErrors false, so an earlier "ignore errors" answer does not survive a reset.
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  /**
   * Initializes the solvers
   */
  public void _initializeSolvers() {
    for(EJSODE ode : _privateOdesList.values()) { ode.initializeSolver(); }
    
  }
  /**
   * Initializes model
   */
  public void _initializeModel() {
    __shouldBreak = false;
    // The initialization page must run before the solvers are initialized, because
    // initializeSolver() copies the current v, x and t into the solver state.
    if (_isEnabled_initialization1) _initialization1();
    // If the initialization page requested a break, the solvers are left uninitialized.
    if (__shouldBreak) return;
    _initializeSolvers();
  }
  /**
   * Automatic resets solvers
   */
  public void _automaticResetSolvers() {
    // Only flags the solver; the reinitialization happens on the next step.
    _ODEi_evolution1.automaticResetSolver();
  }
  /**
   * Resets solvers
   */
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }
  /**
   * Steps model
   */
  public void _stepModel() {
    __shouldBreak = false;
    // __shouldBreak is cleared here but not checked after the step.
    if (_isEnabled_evolution1) _ODEi_evolution1.step();
  }
  /**
   * Update constraints
   */
  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) _constraints1();
    if (__shouldBreak) return;
  }
  /**
   * Frees memory
   */
  public void _freeMemory() {
    getSimulation().setEnded();
    _ODEi_evolution1 = null;
    System.gc();
  }
  // Java Privates
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();
  /**
   * Gets the ODE
   * @param name String
   * @return EJSODE
   */
  public EJSODE _getODE(String name) {
    // An unknown name yields null. The only key ever registered is "Evol Page".
    try { return _privateOdesList.get(name); }
    catch (Exception _exc) { }
    return null;
  }
  /**
   * Gets the interpolator EventSolver for a given ODE name
   * @param name String
   * @return ODEInterpolatorEventSolver
   */
  public ODEInterpolatorEventSolver _getEventSolver(String name) {
    // An unknown name makes get() return null, and the resulting exception is caught so the method
    // returns null.
    try { return _privateOdesList.get(name).getEventSolver(); }
    catch (Exception _exc) { }
    return null;
  }
  /**
   * Sets the solver class for a given ODE name
   * @param name String
   * @param solverClass Class
   */
  public void _setSolverClass(String name, Class<?> solverClass) {
    try { _privateOdesList.get(name).setSolverClass(solverClass); }
    catch (Exception _exc) { System.err.println("There is no ODE with this name "+name);}
  }
  /**
   * Sets the solver class from a given String name
   * @param name String
   * @param solverClassName String
   * @return String
   */
  public String _setSolverClass(String name, String solverClassName) {
    if (solverClassName==null) { System.err.println("Null solver class name!"); return null; }
    // Returns the resolved class name, or null for an unrecognized solver name or an unknown ODE
    // name.
    try { return _privateOdesList.get(name).setSolverClass(solverClassName); }
    catch (Exception _exc) { System.err.println("There is no ODE with this name "+name);}
    return null;
  }
  public double t;
  public double x = 0.2;
  public double v;
  public double m = 0.1;
  public double h = 1.0;
  public double D = 5.0;
  public double F_D_x;
  public double x_o = 0.2;
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;
  private _ODE_evolution1 _ODEi_evolution1;
  //-------------------------------------------------------
  // Perform multiplatform specific methods.
  //-------------------------------------------------------
  static {
    try {
      // Runs during class initialization, so these properties are in place before any window is
      // created.
      if (System.getProperty("os.name","").toLowerCase().startsWith("mac")) {
          System.setProperty("apple.laf.useScreenMenuBar", "true");
          System.setProperty("com.apple.mrj.application.apple.menu.about.name", "anharmonic_oscillator_2"); 
      } 
    }
    catch (Exception e) { }
    __translatorUtil = new TranslatorUtil();
    __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  }

  private class _ODE_evolution1 implements EJSODE {

    _ODE_evolution1() { 
      __solver = null; 
      __eventSolver = null;
      __state = null;
      __ignoreErrors = false;
      __mustInitialize = true;
      __isEnabled = true;
      __mustUserReinitialize = false;
      __mustReinitialize = true;
      __solverClass = EulerRichardson.class;
      // Builds the solver at construction time, so an ODE object is usable as soon as it is
      // registered.
      __instantiateSolver();
      _privateOdesList.put("Evol Page",this);
    }

    private ODESolverInterpolator __solver;
    private ODEInterpolatorEventSolver __eventSolver;
    private Class<?> __solverClass;
    private double[] __state;
    private boolean __ignoreErrors;
    private boolean __mustInitialize;
    private boolean __isEnabled;
    private boolean __mustUserReinitialize;
    private boolean __mustReinitialize;

    /**
     * Gets the Event Solver
     */
    public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

    /**
     * Sets the solver class
     */
    public void setSolverClass(Class<?> _solverClass) { __solverClass = _solverClass; __instantiateSolver(); }

    /**
     * Sets the solver class from a string
     */
    public String setSolverClass(String _solver) {
      String packagePre = "org.opensourcephysics.numerics.";
      String className = _solver.trim().toLowerCase();
      if (className.indexOf("euler") >= 0) {
        // Matching is by substring on the lowercased name, so the order of the tests matters. For
        // example, "Euler-Richardson" is caught by the "euler" test and only then checked for
        // "rich".
        if (className.indexOf("rich")>=0) className = packagePre + "rk.EulerRichardson";
        else                              className = packagePre + "rk.Euler";
      } else if (className.indexOf("verlet") >= 0) { className = packagePre + "symplectic.VelocityVerlet";
      } else if (className.indexOf("runge")  >= 0) { className = packagePre + "rk.RK4";
      } else if (className.indexOf("rk4")    >= 0) { className = packagePre + "rk.RK4";
      } else if (className.indexOf("boga")   >= 0) { className = packagePre + "rk.BogackiShampine23";
      } else if (className.indexOf("cash")   >= 0) { className = packagePre + "rk.CashKarp45";
      } else if (className.indexOf("fehl")   >= 0) {
        // A "fehl" name containing a 7 selects Fehlberg78; any other "fehl" name selects
        // Fehlberg8.
        if (className.indexOf("7")           >= 0) { className = packagePre + "rk.Fehlberg78";
                                          } else { className = packagePre + "rk.Fehlberg8"; } 
      } else if ((className.indexOf("dorm")  >= 0) ||(className.indexOf("dopri") >= 0)) {
        if (className.indexOf("8") >= 0) { className = packagePre + "rk.Dopri853";
                                } else { className = packagePre + "rk.Dopri5"; } 
      } else if (className.indexOf("radau")  >= 0) { className = packagePre + "rk.Radau5";
      } else if (className.indexOf("qss") >= 0) { className = packagePre + "qss.Qss3";
      }else { System.err.println("There is no solver with this name "+className); return null; }
      // If the class cannot be loaded, the exception is printed but the resolved name is still
      // returned.
      try { setSolverClass(Class.forName(className));
      } catch (Exception _exc) { _exc.printStackTrace(); }
      return className;
    }

    /**
     * Instantiates the solver
     */
    private void __instantiateSolver() {
      // State layout is [v, x, t]. __pushState, getRate and __privateStep must all use this order.
      __state = new double[3];
      __pushState();
      try {
       // The solver class must declare a constructor that takes an ODE. If reflection fails,
       // __solver keeps its previous value.
       __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(ODE.class).newInstance(this);
      } catch (Exception _exc) { _exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // Forces initializeSolver() on the next step, so the new solver receives the step size and
      // tolerances.
      __mustInitialize = true;
    }

    /**
     * Sets whether the solver is enabled
     */
    public void setEnabled(boolean isEnabled) { __isEnabled = isEnabled; }

    /**
     * Gets the independent variable
     */
    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }

    /**
     * Gets the internal dt
     */
    public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

    /**
     * Gets whether the acceleration depends on the velocity
     */
    public boolean isAccelerationIndependentOfVelocity() { return false; }

    /**
     * Initialize the solver
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.removeAllEvents();
      // Exceptions are disabled below, so solver failures surface only through getErrorCode() and
      // __errorAction().
      __eventSolver.initialize(0.1);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(1e-05, 1.e-05);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Pushes the state
     */
    private void __pushState() {
      int k=0;
      // Any difference between the stored state and the live variables means they were changed
      // from outside, for example by the view, so the solver must be reinitialized.
      if (__state[k] != v) {__mustReinitialize = true; } __state[k++] = v;
      if (__state[k] != x) {__mustReinitialize = true; } __state[k++] = x;
      if (__state[k] != t) {__mustReinitialize = true; } __state[k++] = t;
    }

    /**
     * Resets the solver
     */
    public void resetSolver() { __mustUserReinitialize = true; }

    /**
     * Automatic resets the solver
     */
    public void automaticResetSolver() { __mustReinitialize = true; }

    /**
     * When there is an error
     */
    private void __errorAction() {
      // Once the user has chosen to ignore errors, no further dialogs appear for this ODE object.
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int opt = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
                                       Simulation.getEjsString("ODEError.Continue"),
                                       Simulation.getEjsString("Error"),
                                       JOptionPane.YES_NO_CANCEL_OPTION);
      // YES ignores all further errors, CANCEL pauses, and NO just continues; all three force a
      // reinitialization.
      if (opt == JOptionPane.YES_OPTION) __ignoreErrors = true; // Ignore all the solver problems
      else if (opt == JOptionPane.CANCEL_OPTION) _pause(); // Pause the simulation
      __mustReinitialize = true; // Force a reinitialization to recover from the error conditions
    }

    /**
     * Steps the ODE
     */
    public double step() { return __privateStep(false); }

    /**
     * MaxSteps the ODE
     */
    public double solverStep() { return __privateStep(true); }

    /**
     * Private step
     */
    private double __privateStep(boolean isSolver) {
      if (!__isEnabled) return 0.0;
      if (__mustInitialize) initializeSolver();
      // Step size, internal step and tolerances are reapplied on every step, not only at
      // initialization.
      __eventSolver.setStepSize(0.1);
      __eventSolver.setInternalStepSize(0.1);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1e-05, 1.e-05);
      __pushState();
      // Now search for the next event
      if (__mustUserReinitialize)      { __eventSolver.userReinitialize(); __mustUserReinitialize = false; __mustReinitialize = false;
                                   if (__eventSolver.getErrorCode() != 0) { __errorAction(); } }
      else if (__mustReinitialize)     { __eventSolver.reinitialize(); __mustReinitialize = false;
                                   if (__eventSolver.getErrorCode() != 0) __errorAction(); }
      double time = (isSolver) ? __eventSolver.maxStep() : __eventSolver.step();
      int k=0;
      // Copies the advanced state back into the model fields in the same [v, x, t] order.
      v = __state[k++];
      x = __state[k++];
      t = __state[k++];
      if (__eventSolver.getErrorCode() != 0) __errorAction();
      return time;
    }

    /**
     * Gets the ODE state
     */
    public double[] getState() { return __state; }

    /**
     * Gets the rate of the ODE state
     */
    public void getRate(double[] state,double[] rate) { 
      int n=-1;
      int k=0;
      double vTem = state[k++];
      double xTem = state[k++];
      // dv/dt = -D·x·(1 - h/√(h²+x²))/m. For x = 0.2, h = 1, D = 5, m = 0.1: √1.04 ≈ 1.0198,
      // 1 - 0.98058 = 0.01942, so the rate is ≈ -0.194. For |x| much smaller than h the
      // bracket is about x²/(2h²), so the force is about -D·x³/(2h²) with no linear term.
      n++; rate[n]=-D*xTem*(1-h/Math.hypot(h,xTem) )/m;
      n++; rate[n]=vTem;
      // The independent variable t advances at unit rate.
      n++; rate[n]=1.0;
    }
  }
  /**
   * Initialization method
   */
  public void _initialization1() {
    // The motion starts at rest at x_o, with the clock at 0.
    t = 0.0;
    v = 0.0;
    x = x_o;
  }
  /**
   * Update the constraints and relations
   */
  public void _constraints1() {
  }
  /**
   * Enables or disables pages of the model (INTERNAL USE ONLY)
   * @param page String
   * @param invoke boolean
   */
  public void _setPageEnabled(String page,boolean invoke) {
    boolean found=false;
    if ("Init Page".equals(page)) { found = true; _isEnabled_initialization1 = invoke; }
    // Toggling the evolution page flags the solver so it reinitializes from the current state.
    if ("Evol Page".equals(page)) { found = true; _isEnabled_evolution1 = invoke; _automaticResetSolvers(); }
    if ("FixRel Page".equals(page)) { found = true; _isEnabled_constraints1 = invoke; }
    // Names are tested independently; an unknown name only prints a warning.
    if (!found) { System.out.println("_setPageEnabled() warning. Page not found: "+page); }
  }
  public double _method_for_plottingPanel3_minimumX() {
    // The mass starts at rest at x_o and the force is odd in x, so the motion spans -x_o to x_o.
    // The axis and the segment below use that range.
    return -x_o;
  }
  public double _method_for_plottingPanel3_maximumY() {
    return h+0.5;
  }
  public double _method_for_segment_x() {
    return -x_o;
  }
  public double _method_for_segment_sizeX() {
    return 2*x_o;
  }
  public double _method_for_spring_sizeY() {
    return -h;
  }
  public void _method_for_playPauseButton_actionOn() {
    _play();
  }
  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }
  public void _method_for_resetButton_action() {
    _reset();
  }
  public double[] _method_for_trace3_y() {
    // The same dv/dt as getRate. For x = 0.2 with the default m, h and D this gives ≈
    // -0.194.
    return new double[] {-D*x*(1-h/Math.hypot(h,x))/m};
  }
}
