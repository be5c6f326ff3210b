// Stand-in for the EJS runtime's EjsControl: a view's variables, targets and elements, and the bindings between them.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.RootPaneContainer;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlFrame;

public class EjsControl {
  static int defaultScreen = -1;
  final Simulation simulation;
  final Map<String,ControlElement> elements = new LinkedHashMap<>();
  private final String windowName;
  private final Map<String,Object> targets = new HashMap<>();
  private final Map<String,Object> variables = new HashMap<>();
  private final Map<String,List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** The window called windowName opens no window of its own: its contents are shown in the caller's frame. */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    this.windowName = windowName;
  }

  /** Windows are placed on this screen when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setValue(String name, double value) { variables.put(name, value); }
  public void setValue(String name, boolean value) { variables.put(name, value); }
  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (name.equals(windowName)) ((ControlFrame) element).capture();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** A window's content pane, else the element's component. */
  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return object instanceof RootPaneContainer ? ((RootPaneContainer) object).getContentPane() : (Component) object;
  }

  /**
   * Does nothing here, unlike the runtime, whose propagateValues sends the variables' values to
   * the elements; in this class update does that through each element's own update.
   */
  public void propagateValues() { }

  /** Every element takes the current value of its bound properties, and the panels repaint. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.update();
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
    }
  }

  public void reset() { for (ControlElement element : elements.values()) element.reset(); }
  public void initialize() { simulation.getModel()._initializeModel(); }
  /** While false, actions don't update the simulation. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  /** The stand-in loads nothing from a user codebase. */
  public void setUserCodebase(URL codebase) { }
  /** The elements' menu is host UI, not rebuilt. */
  public void addElementsMenuEntries() { }
  /** The action runs when an element changes that variable. */
  public void addListener(String variable, String action) { listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action); }
  public void updateAfterModelAction() { if (updateSimulation) simulation.update(); }
  /** Reads the variable into the model, then updates the simulation. */
  public void apply(String variable) {
    simulation.getView().read(variable);
    updateAfterModelAction();
  }

  /** A property value is bound when it is a %call% or the name of a view variable. */
  boolean isBound(String value) { return value.startsWith("%") || variables.containsKey(value); }

  Object valueOf(String value) { return value.startsWith("%") ? call(value.substring(1, value.length() - 1)) : variables.get(value); }

  void variableChanged(String variable, Object value) {
    variables.put(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) call(action);
  }

  /** Calls "target.method()" on a target, or "method()" / "method("arg")" on this control. */
  Object call(String action) {
    int dot = action.indexOf('.'), open = action.indexOf('(');
    boolean targeted = dot > 0 && dot < open;
    Object target = targeted ? targets.get(action.substring(0, dot)) : this;
    String method = action.substring(targeted ? dot + 1 : 0, open).trim();
    String argument = action.substring(open + 1, action.lastIndexOf(')')).replace("\"", "").trim();
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class).invoke(target, argument);
    } catch (InvocationTargetException exc) {
      throw new IllegalStateException(action + " failed", exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot call " + action, exc);
    }
  }
}
