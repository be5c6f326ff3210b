/*
 * Builds the user interface for an oscillator simulation and keeps eight named variables (t, x, v,
 * m, h, D, F_D_x, x_o) in step between the model's fields and the view. The constructor links
 * model and view, resets the model, builds the elements on the Swing event thread and registers
 * one listener per variable. read(name) copies one view value into the model. propagateValues
 * pushes model values back out unless blockVariable has cleared that variable's flag. reset
 * restores the constant element properties, re-enables every flag and then defers to the
 * superclass.
 */
package eltetec;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlSpring2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementSpring;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Acts as both the EJS control container and the View of the simulation; elements are created by
 * name and looked up again by the same names in reset.
 */
class anharmonic_oscillator_2View extends EjsControl implements View {

	/**
	 * Both references are set once in the constructor and used by read and propagateValues to
	 * reach the model's fields directly.
	 */
	private anharmonic_oscillator_2Simulation _simulation = null;
	private anharmonic_oscillator_2           _model      = null;

	
	
	// ------------------------------
	// Constructor of the view class
	// ------------------------------
	
	public anharmonic_oscillator_2View(anharmonic_oscillator_2Simulation simulation, String _viewName, Frame _mainFrame) {
		// The superclass must be built first because the addTarget, addListener and update calls
		// below work on its state.
		super(simulation,_viewName,_mainFrame);
		_simulation = simulation;

		// The cast assumes the simulation's model is an anharmonic_oscillator_2; any other model
		// type throws ClassCastException here.
		_model = (anharmonic_oscillator_2)simulation.getModel();
		_model._view = this; // Kind of breaking the MVC ...
		// The names "_simulation" and "_model" are how the action and %...% property strings in
		// createControl reach these objects.
		addTarget("_simulation", _simulation);
		addTarget("_model",_model);
		// The model is reset before initialize and the first update, so those start from the
		// model's reset values.
		_model._resetModel();
		initialize();
		// Updating the simulation stays switched off while the elements are built, and is switched
		// back on only after the second update.
		setUpdateSimulation(false);
		try { 
			// If the jnlp.codebase property is not set, getProperty returns null, new URL(null)
			// throws MalformedURLException and the empty catch leaves the codebase unset.
			setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
		}
		catch (Exception exc) { }
		update();
		// createControl must run on the Swing event thread. invokeAndWait blocks until it
		// finishes, so addElementsMenuEntries and the update after it see every element. If it
		// fails, the trace is printed and construction carries on.
		if(SwingUtilities.isEventDispatchThread()) createControl();
		else {
			try { 
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() { createControl(); }
				});
			}
			catch (InvocationTargetException exc) { exc.printStackTrace(); } 
			catch (InterruptedException exc) { exc.printStackTrace(); }
		}
		addElementsMenuEntries();
		update();
		setUpdateSimulation(true);
		// Each action string passes the variable's own name, which must match the names tested in
		// read, propagateValues, blockVariable and reset; adding a variable means editing all five
		// places.
		addListener("t","apply(\"t\")");
		addListener("x","apply(\"x\")");
		addListener("v","apply(\"v\")");
		addListener("m","apply(\"m\")");
		addListener("h","apply(\"h\")");
		addListener("D","apply(\"D\")");
		addListener("F_D_x","apply(\"F_D_x\")");
		addListener("x_o","apply(\"x_o\")");
	}

	// -----------------------------------------------
	// Methods that synchronize the simulation
	// with the data stored in the view (the reading)
	// -----------------------------------------------

	public void read() {
		// Empty at this moment
	}

	/**
	 * Copies a single view value into the matching model field and re-enables propagation for it.
	 * Names are compared exactly, so a null or unknown name changes nothing. For example,
	 * read("F_D_x") stores getDouble("F_D_x") in _model.F_D_x and sets __F_D_x_canBeChanged__ back
	 * to true.
	 */
	public void read(String _name) {
		if ("t".equals(_name)) { // There is a variable to be read
			_model.t = getDouble("t");
			 // Setting the flag here undoes an earlier blockVariable("t"), so the next
			 // propagateValues writes _model.t back to the view.
			 __t_canBeChanged__ = true;
		}
		if ("x".equals(_name)) { // There is a variable to be read
			_model.x = getDouble("x");
			 __x_canBeChanged__ = true;
		}
		if ("v".equals(_name)) { // There is a variable to be read
			_model.v = getDouble("v");
			 __v_canBeChanged__ = true;
		}
		if ("m".equals(_name)) { // There is a variable to be read
			_model.m = getDouble("m");
			 __m_canBeChanged__ = true;
		}
		if ("h".equals(_name)) { // There is a variable to be read
			_model.h = getDouble("h");
			 __h_canBeChanged__ = true;
		}
		if ("D".equals(_name)) { // There is a variable to be read
			_model.D = getDouble("D");
			 __D_canBeChanged__ = true;
		}
		if ("F_D_x".equals(_name)) { // There is a variable to be read
			_model.F_D_x = getDouble("F_D_x");
			 __F_D_x_canBeChanged__ = true;
		}
		if ("x_o".equals(_name)) { // There is a variable to be read
			_model.x_o = getDouble("x_o");
			 __x_o_canBeChanged__ = true;
		}
	}

	// -----------------------------------------------
	// Methods that synchronize the view
	// with the data stored in the simulation
	// -----------------------------------------------

	@Override
	public void propagateValues() {
		// The play/pause state is pushed on every call, without a flag; playPauseButton is bound
		// to _isPaused.
		setValue("_isPlaying",_simulation.isPlaying());
		setValue("_isPaused",_simulation.isPaused());
		// A variable whose flag is false is skipped, so the view keeps its own value for it until
		// read or reset sets the flag true again.
		if (__t_canBeChanged__) setValue("t",_model.t);
		if (__x_canBeChanged__) setValue("x",_model.x);
		if (__v_canBeChanged__) setValue("v",_model.v);
		if (__m_canBeChanged__) setValue("m",_model.m);
		if (__h_canBeChanged__) setValue("h",_model.h);
		if (__D_canBeChanged__) setValue("D",_model.D);
		if (__F_D_x_canBeChanged__) setValue("F_D_x",_model.F_D_x);
		if (__x_o_canBeChanged__) setValue("x_o",_model.x_o);
	}

	/**
	 * Clears only the flag of the named variable; a null or unknown name blocks nothing, and the
	 * block lasts until read of that name or reset.
	 */
	public void blockVariable(String _variable) {
		if ("t".equals(_variable)) __t_canBeChanged__ = false;
		if ("x".equals(_variable)) __x_canBeChanged__ = false;
		if ("v".equals(_variable)) __v_canBeChanged__ = false;
		if ("m".equals(_variable)) __m_canBeChanged__ = false;
		if ("h".equals(_variable)) __h_canBeChanged__ = false;
		if ("D".equals(_variable)) __D_canBeChanged__ = false;
		if ("F_D_x".equals(_variable)) __F_D_x_canBeChanged__ = false;
		if ("x_o".equals(_variable)) __x_o_canBeChanged__ = false;
	}

	// ------------------------------------
	// Methods to create the user interface
	// ------------------------------------

	public Component frame;
	
	//=========================
	// plottingPanel3View 
	//=========================
	
	public PlottingPanel2D plottingPanel3;
	/**
	 * The element fields below start as null and are assigned by the casts in createControl, so
	 * they are usable only after the constructor has run it.
	 */
	public ElementSegment segment;
	public ElementShape shape;
	public ElementSpring spring;
	public ElementShape shape2;
	//=========================
	// buttonsPanelView 
	//=========================
	
	public JPanel buttonsPanel;
	public JButton playPauseButton;
	public JButton resetButton;
	public Component frame2;
	
	//=========================
	// t_xView 
	//=========================
	
	public PlottingPanel2D t_x;
	public InteractiveTrace trace;
	
	//=========================
	// t_vView 
	//=========================
	
	public PlottingPanel2D t_v;
	public InteractiveTrace trace2;
	
	//=========================
	// t_aView 
	//=========================
	
	public PlottingPanel2D t_a;
	public InteractiveTrace trace3;
	
	

	
	// Variables aux
	// All flags start true, so every variable is propagated until it is blocked.
	private boolean __t_canBeChanged__ = true;
	private boolean __x_canBeChanged__ = true;
	private boolean __v_canBeChanged__ = true;
	private boolean __m_canBeChanged__ = true;
	private boolean __h_canBeChanged__ = true;
	private boolean __D_canBeChanged__ = true;
	private boolean __F_D_x_canBeChanged__ = true;
	private boolean __x_o_canBeChanged__ = true;

	private void createControl() {
		// This invisible 100 by 100 frame is added first; no field holds it and reset does not
		// touch it.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		// The main window uses a border layout: plottingPanel3 fills the center and buttonsPanel
		// sits to the south, as the position properties of those children set.
		frame = (Component) addElement(new ControlFrame(),"frame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("waitForReset","true")
			.setProperty("title","frame")
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("size","431,322")
			.getObject();
		// Values between % signs call methods of the "_model" target, and a plain name such as
		// "x_o" binds to that variable. Here the x range runs from a model method up to x_o, the y
		// range from -0.5 up to another model method, with 10 percent margins.
		plottingPanel3 = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingPanel3")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","frame")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("minimumX","%_model._method_for_plottingPanel3_minimumX()%")
			.setProperty("maximumX","x_o")
			.setProperty("minimumY","-0.5")
			.setProperty("maximumY","%_model._method_for_plottingPanel3_maximumY()%")
			.setProperty("xMarginPercentage","10")
			.setProperty("yMarginPercentage","10")
			.setProperty("title","plottingPanel3")
			.getObject();
		// With y and sizeY both 0, the segment is a horizontal line on the axis whose start and
		// length come from model methods.
		segment = (ElementSegment) addElement(new ControlSegment2D(),"segment")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingPanel3")
			.setProperty("x","%_model._method_for_segment_x()%")
			.setProperty("y","0")
			.setProperty("sizeX","%_model._method_for_segment_sizeX()%")
			.setProperty("sizeY","0")
			.setProperty("lineWidth","2")
			.getObject();
		// Because pixelSize is true, the 20 by 20 size is in screen pixels and does not scale with
		// the axes, while the position (x, 0) follows the variable x.
		shape = (ElementShape) addElement(new ControlShape2D(),"shape")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingPanel3")
			.setProperty("x","x")
			.setProperty("y","0")
			.setProperty("sizeX","20")
			.setProperty("sizeY","20")
			.setProperty("pixelSize","true")
			.getObject();
		// The spring starts at (0, h) and reaches horizontally to x, so its length changes with x;
		// its vertical extent comes from a model method.
		spring = (ElementSpring) addElement(new ControlSpring2D(),"spring")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingPanel3")
			.setProperty("x","0")
			.setProperty("y","h")
			.setProperty("sizeX","x")
			.setProperty("sizeY","%_model._method_for_spring_sizeY()%")
			.setProperty("radius","0.01")
			.getObject();
		// A fixed red marker at (0, 1), 10 pixels across whatever the zoom.
		shape2 = (ElementShape) addElement(new ControlShape2D(),"shape2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingPanel3")
			.setProperty("x","0")
			.setProperty("y","1")
			.setProperty("sizeX","10")
			.setProperty("sizeY","10")
			.setProperty("pixelSize","true")
			.setProperty("fillColor","RED")
			.getObject();
		buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","frame")
			.setProperty("layout","FLOW:center,0,0")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// The button's state is bound to _isPaused, and the images and actions for each state come
		// from the model methods named here.
		playPauseButton = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("variable","_isPaused")
			.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
			.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
			.setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
			.getObject();
		resetButton = (JButton) addElement(new ControlButton(),"resetButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("action","_model._method_for_resetButton_action()")
			.getObject();
		// A second window at screen position 470,4 with a vertical box layout, holding the three
		// time plots in the order t_x, t_v, t_a.
		frame2 = (Component) addElement(new ControlFrame(),"frame2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("waitForReset","true")
			.setProperty("title","frame2")
			.setProperty("layout","VBOX")
			.setProperty("visible","true")
			.setProperty("location","470,4")
			.setProperty("size","436,649")
			.getObject();
		t_x = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"t_x")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","frame2")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel")
			.getObject();
		// Plots x against t. With connected set, successive points are joined into a line, and
		// norepeat is set on all three traces.
		trace = (InteractiveTrace) addElement(new ControlTrace(),"trace")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","t_x")
			.setProperty("x","t")
			.setProperty("y","x")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.getObject();
		t_v = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"t_v")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","frame2")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel2")
			.getObject();
		trace2 = (InteractiveTrace) addElement(new ControlTrace(),"trace2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","t_v")
			.setProperty("x","t")
			.setProperty("y","v")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.getObject();
		t_a = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"t_a")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","north")
			.setProperty("parent","frame2")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel4")
			.getObject();
		// The y value of this trace comes from a model method rather than a bound variable, unlike
		// the x and v traces.
		trace3 = (InteractiveTrace) addElement(new ControlTrace(),"trace3")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","t_a")
			.setProperty("x","t")
			.setProperty("y","%_model._method_for_trace3_y()%")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.getObject();
	}

	
	//-----------------------------------
	// Methods to reset user input values
	//-----------------------------------
	
	@Override
	public void reset() {
		// Only constant properties are restored here. Properties bound to variables or model
		// methods, such as maximumX, the shape's x and the spring's sizeX, are left to follow the
		// model.
		getElement("frame").setProperty("title","frame")
			.setProperty("visible","true");
		getElement("plottingPanel3").setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("minimumY","-0.5")
			.setProperty("xMarginPercentage","10")
			.setProperty("yMarginPercentage","10")
			.setProperty("title","plottingPanel3");
		getElement("segment").setProperty("y","0")
			.setProperty("sizeY","0")
			.setProperty("lineWidth","2");
		getElement("shape").setProperty("y","0")
			.setProperty("sizeX","20")
			.setProperty("sizeY","20")
			.setProperty("pixelSize","true");
		getElement("spring").setProperty("x","0")
			.setProperty("radius","0.01");
		getElement("shape2").setProperty("x","0")
			.setProperty("y","1")
			.setProperty("sizeX","10")
			.setProperty("sizeY","10")
			.setProperty("pixelSize","true")
			.setProperty("fillColor","RED");
		getElement("buttonsPanel").setProperty("borderType","LOWERED_ETCHED");
		getElement("playPauseButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
		getElement("frame2").setProperty("title","frame2")
			.setProperty("visible","true");
		getElement("t_x").setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel");
		getElement("trace").setProperty("norepeat","true")
			.setProperty("connected","true");
		getElement("t_v").setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel2");
		getElement("trace2").setProperty("norepeat","true")
			.setProperty("connected","true");
		getElement("t_a").setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","plottingPanel4");
		getElement("trace3").setProperty("norepeat","true")
			.setProperty("connected","true");
			 // All flags are set true before super.reset, so any block set by blockVariable is
			 // lifted and the next propagateValues writes every variable again.
			 __t_canBeChanged__ = true;
			 __x_canBeChanged__ = true;
			 __v_canBeChanged__ = true;
			 __m_canBeChanged__ = true;
			 __h_canBeChanged__ = true;
			 __D_canBeChanged__ = true;
			 __F_D_x_canBeChanged__ = true;
			 __x_o_canBeChanged__ = true;
		// The superclass reset runs last, after the element properties and flags above are in
		// place.
		super.reset();
	}

	
}
