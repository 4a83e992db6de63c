package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    private Painter() {
    }

    // transform is one of Sprite's TRANS_* values
    public static void drawImage(Image image, Graphics g, int x, int y, int anchor, int transform) {
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }

    // style 0 draws the frame at inset, style 1 a second frame two pixels outside it
    public static void drawFrame(Graphics g, int color, byte style, int inset, int right, int bottom) {
        // Style 1 moves the frame 2 pixels out on each side: with inset 4 and right 236 it spans x
        // 2 to 238 instead of 4 to 236.
        int d = inset - style * 2;
        g.setColor(color);
        g.drawRect(d, d, right - inset + style * 4, bottom - inset + style * 4);
    }

    // the lines from first on, one under another, Fonts.lineHeight + gap apart
    public static void drawList(Graphics g, boolean flag, int color, int x, int y, int anchor, int gap,
            String[] lines, int first) {
        g.setColor(color);
        g.setFont(Fonts.font);
        for (int i = first; i < lines.length; i++) {
            // Line i lands at y + (i - first) × (lineHeight + gap). With height 16, gap 4 and y
            // 12, the rows are at 12, 32, 52.
            g.drawString(lines[i], x, y + (i - first) * (Fonts.lineHeight + gap), anchor);
        }
    }
}
