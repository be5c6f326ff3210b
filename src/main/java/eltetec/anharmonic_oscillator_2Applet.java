/*
 * Starts the simulation as an applet: init builds the model with the applet's codebase and the
 * applet itself as its host, and keeps it in _model.
 */
package eltetec;

import org.colos.ejs.library.LauncherApplet;

/**
 * The applet start: the class that a page's applet tag names
 */
public class anharmonic_oscillator_2Applet extends LauncherApplet {
  public anharmonic_oscillator_2 _model;

  @Override
  public void init() {
    _model = new anharmonic_oscillator_2(null,null,getCodeBase(),this,null,true);
  }
}
