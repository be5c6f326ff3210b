/*
 * Creates the runtime that joins the oscillator model to its view. The constructor links model and
 * view, then resets and sets frame rate, steps per display and locale. setViewLocale pushes
 * titles, sizes and button images onto named view elements.
 */
package eltetec;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class anharmonic_oscillator_2Simulation extends Simulation {
  public anharmonic_oscillator_2Simulation(anharmonic_oscillator_2 _model, String _viewType, Frame _frame, URL _codebase, boolean _resetFirst) {
    videoUtil = new VideoUtil();
    try { 
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception _exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // Set before the view is built, so code run from the view constructor and from reset below
    // finds the model's simulation non-null.
    _model._simulation = this; // Set the model's simulation field
    setView(_model._view = new anharmonic_oscillator_2View(this,_viewType,_frame)); // create the view
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"frame"); // capture it
    setFPS(25);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());	
    // Both branches reset and turn autoplay off; only the order differs.
    if (_resetFirst) { 		
      setAutoplay(false);
      reset();
    } else { 	
      reset();
      setAutoplay(false);
    }
    recreateDescriptionPanel(); // Set description
    // Set locale
    if ((_model._getApplet()!=null) && (_model._getApplet().getParameter("locale")!=null)) {
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    } else setLocaleItem(getLocaleItem(),false);
  }

  /**
   * Get the list of defined windows
   * @return List
   */
  public List<String> getWindowsList() { 
    List<String> theList = new ArrayList<String>();
    // These names match the frame and frame2 elements configured in setViewLocale.
    theList.add("frame"); theList.add("frame2");
    return theList; 
  }
  
  /**
   * Get the main window of the simulation
   */
  public String getMainWindow() { return "frame"; }

  /** Sets the locale-dependent properties of the view elements */
  protected void setViewLocale() {
    // Sizes are "width,height" strings; 431,322 equals the model's preferred applet dimension.
    getView().getElement("frame").setProperty("title","frame").setProperty("size","431,322");
    getView().getElement("plottingPanel3").setProperty("title","plottingPanel3");
    // Elements fetched without a property get no locale-dependent value here.
    getView().getElement("segment");
    getView().getElement("shape");
    getView().getElement("spring");
    getView().getElement("shape2");
    getView().getElement("buttonsPanel");
    getView().getElement("playPauseButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("frame2").setProperty("title","frame2").setProperty("size","436,649");
    getView().getElement("t_x").setProperty("title","plottingPanel");
    getView().getElement("trace");
    getView().getElement("t_v").setProperty("title","plottingPanel2");
    getView().getElement("trace2");
    getView().getElement("t_a").setProperty("title","plottingPanel4");
    getView().getElement("trace3");
    super.setViewLocale();
  }
}
