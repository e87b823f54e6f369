/*
 * Entry point driven by the MIDP lifecycle: the first startApp builds a Game on this display and
 * calls Init, and later ones call Resume. pauseApp calls Pause. destroyApp calls Quit, resets the
 * shared static state to SOLSATRA_LOGO with timer 0, then nulls the Game so the next startApp
 * builds a fresh one.
 */
package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet principal de la aplicacion
 */
public final class GloftSETT extends MIDlet {

    static GloftSETT s_midletInstance;
    static Game s_cGameInstance = null;

    public GloftSETT() {
        s_midletInstance = this;
    }

    public void startApp() {
        if (s_cGameInstance == null) {
            s_cGameInstance = new Game(this, Display.getDisplay(this));
            s_cGameInstance.Init();
        } else
           s_cGameInstance.Resume();
    }

    public void pauseApp() { 
        s_cGameInstance.Pause();
    }

    public void destroyApp(boolean unconditional) {
        if (s_cGameInstance != null) {
            s_cGameInstance.Quit();
            Game.s_game_state = GAMESTATE.SOLSATRA_LOGO;
            Game.s_gameStateTimer = 0;
        }
        s_cGameInstance = null;
    }

}
