/*
 * Holds the one medium system font for text and its line height, which is used to space lines.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
    private Fonts() {
    }

    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static int lineHeight = font.getHeight();
}
