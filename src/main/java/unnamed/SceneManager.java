package unnamed;

import javax.microedition.lcdui.Graphics;

// Stand-in: the game's maps and scene system are not in this code. This screen only shows
// the values that change() was handed, on a plain background.
public final class SceneManager extends Screen {
    private byte type;
    private int entry;
    private int scene;

    /**
     * Only stores the values; paint shows them on the next frame.
     */
    public void change(byte type, int entry, int scene) {
        this.type = type;
        this.entry = entry;
        this.scene = scene;
    }

    public void handleKey(int key) {
    }

    public void paint(Graphics g) {
        // Clears the whole screen to black, then draws the scene number above the centre line and
        // type / entry below it.
        setBackground(g, 0);
        g.setColor(16764006);
        g.setFont(Fonts.font);
        g.drawString("场景 " + scene, Config.centerX, Config.centerY, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString(type + " / " + entry, Config.centerX, Config.centerY, Graphics.HCENTER | Graphics.TOP);
    }
}
