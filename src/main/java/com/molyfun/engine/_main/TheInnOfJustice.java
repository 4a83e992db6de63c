/*
 * The MIDlet's entry point: the constructor stores the one instance that the static getInstance,
 * getDisplay and quit read. The first startApp builds the Engine canvas, opens the title menu and
 * shows the canvas.
 */
package com.molyfun.engine._main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Engine;
import unnamed.Navigator;

public final class TheInnOfJustice extends MIDlet {
    private static TheInnOfJustice instance;
    private Engine engine;

    public TheInnOfJustice() {
        instance = this;
    }

    public static TheInnOfJustice getInstance() {
        return instance;
    }

    public static Display getDisplay() {
        return Display.getDisplay(instance);
    }

    public static void quit() {
        instance.notifyDestroyed();
    }

    protected void startApp() {
        // Only the first start builds these; a resumed MIDlet shows the same engine again.
        if (engine == null) {
            // the canvas sets the screen size in Config before the title menu is loaded
            engine = new Engine();
            Navigator.navigate((byte) 1, false);
        }
        getDisplay().setCurrent(engine);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
