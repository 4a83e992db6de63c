/*
 * The game canvas: it stores the full-screen size and centre in Config, then its own thread counts
 * frames and repaints about every 50 ms. Painting and key and pointer events go to whatever screen
 * Navigator holds, and the scene manager is one shared screen made on first use.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Engine extends Canvas implements Runnable {
    public static int frameCount = 0;
    private static SceneManager sceneManager;

    public Engine() {
        setFullScreenMode(true);
        Config.screenWidth = getWidth();
        Config.screenHeight = getHeight();
        Config.centerX = Config.screenWidth / 2;
        Config.centerY = Config.screenHeight / 2;
        // Config is filled before the thread starts, so every paint sees the screen size.
        new Thread(this).start();
    }

    public static SceneManager getSceneManager() {
        if (sceneManager == null) {
            sceneManager = new SceneManager();
        }
        return sceneManager;
    }

    public void run() {
        while (true) {
            ++frameCount;
            repaint();
            // serviceRepaints waits for the paint, so each frame is painted before the sleep.
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        if (Navigator.current != null) {
            Navigator.current.paint(g);
        }
    }

    protected void keyPressed(int key) {
        Navigator.current.handleKey(key);
    }

    protected void keyReleased(int key) {
        Navigator.current.onKeyReleased(key);
    }

    protected void pointerPressed(int x, int y) {
        Navigator.current.onPointerPressed(x, y);
    }
}
