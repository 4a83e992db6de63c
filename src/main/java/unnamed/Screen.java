/*
 * Base of the screens that Navigator switches between: subclasses must handle keys and paint, and
 * may override the empty key-release, pointer, show, hide and release hooks. The static helpers
 * cover the whole screen by Config's size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public abstract void handleKey(int key);

    public abstract void paint(Graphics g);

    public void onKeyReleased(int key) {
    }

    public void onPointerPressed(int x, int y) {
    }

    public void onShow(int code) {
    }

    public void onHide() {
    }

    public void release() {
    }

    public static void resetClip(Graphics g) {
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    }

    public static void setBackground(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
    }
}
