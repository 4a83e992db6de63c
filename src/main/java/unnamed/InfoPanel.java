/*
 * A single shared panel whose static mode picks the section of /b/0 it reads: show loads the lines
 * of section info plus the mode, and hide drops them. paint draws the lines only while visible is
 * on and lines are loaded. The Back key calls MainMenu.resetState.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

// the game's information panel; mode 0 shows the text of section "info0" of "/b/0"
public final class InfoPanel {
    private static InfoPanel instance;
    private static byte mode;
    private static boolean visible;
    private String[] lines;

    private InfoPanel() {
    }

    public static InfoPanel getInstance() {
        if (instance == null) {
            instance = new InfoPanel();
        }
        return instance;
    }

    public static void setMode(byte m) {
        mode = m;
    }

    public static void setVisible(boolean v) {
        visible = v;
    }

    public void show() {
        try {
            lines = Images.loadLines(StringUtil.readResource("/b/0"), "info" + mode);
        } catch (IOException e) {
            Log.error(e);
        }
    }

    public void hide() {
        lines = null;
    }

    public void handleKey(int key) {
        if (key == Config.keyBack) {
            MainMenu.resetState();
        }
    }

    public void paint(Graphics g) {
        if (visible && lines != null) {
            Painter.drawList(g, false, 16764006, 8, 12, 0, 4, lines, 0);
            // With style 1 the frame starts at (2, 2) and is screenWidth - 4 wide, from (W - 4) -
            // 4 + 4.
            Painter.drawFrame(g, 16764006, (byte) 1, 4, Config.screenWidth - 4, Config.screenHeight - 4);
        }
    }
}
