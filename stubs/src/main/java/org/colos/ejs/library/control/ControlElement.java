// Stand-in for the EJS runtime's ControlElement: one element of a view, each property a constant or bound to a view variable or a %call%.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import org.opensourcephysics.display.OSPRuntime;

public abstract class ControlElement {
  EjsControl control;
  private final Map<String,String> bindings = new LinkedHashMap<>();
  private String position, secondAction;

  /** The visual object. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    boolean bound = control.isBound(value);
    if (bound) bindings.put(property, value);
    else bindings.remove(property);
    set(property, bound ? control.valueOf(value) : value);
    return this;
  }

  /** Sets a property: a String for a constant, else the current value of its variable or call. */
  protected void set(String property, Object value) {
    if (property.equals("position")) position = value.toString().substring(0, 1).toUpperCase() + value.toString().substring(1);
    else if (property.equals("parent")) control.getElement(value.toString()).add(this);
    else if (property.equals("_ejs_SecondAction_")) secondAction = value.toString();
  }

  /** Takes the current value of every bound property. */
  protected void update() { bindings.forEach((property, value) -> set(property, control.valueOf(value))); }

  protected void reset() { }

  /** Adds a child element to this one, with the child's border layout position. */
  protected void add(ControlElement child) { ((Container) getObject()).add((Component) child.getObject(), child.position); }

  /** Runs an action of this element, then its second action. */
  protected void run(String action) {
    if (action != null) control.call(action);
    if (secondAction != null) control.call(secondAction);
  }

  /** A user's change of the variable bound to this property: the variable's listeners run. */
  protected void change(String property, Object value) {
    String variable = bindings.get(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** Closing a window with the exit property frees the model and ends the program; in launcher mode it closes the windows only. */
  protected void exit() {
    control.simulation.getModel()._freeMemory();
    if (!OSPRuntime.isLauncherMode()) System.exit(0);
    for (ControlElement element : control.elements.values()) {
      if (element.getObject() instanceof Window) ((Window) element.getObject()).dispose();
    }
  }

  /** The bounds of the default screen, or null when there is no such screen. */
  protected static Rectangle screen() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.defaultScreen;
    return screen >= 0 && screen < screens.length ? screens[screen].getDefaultConfiguration().getBounds() : null;
  }

  /** A number, or the first value of an array. */
  protected static double number(Object value) {
    if (value instanceof double[]) return ((double[]) value)[0];
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean bool(Object value) { return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString()); }

  /** Two integers, as in "470,4". */
  protected static int[] pair(Object value) {
    String[] parts = value.toString().split(",");
    return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
  }

  /** A colour by its name, as in "RED". */
  protected static Color color(Object value) {
    try { return (Color) Color.class.getField(value.toString()).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("No colour " + value, exc); }
  }
}
