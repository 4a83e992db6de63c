/*
 * Keeps images and texts in static fields: prepare loads the title menu's images and the help and
 * about lines, unload drops them, and loadAll loads the game's grid image. A load error is logged
 * and leaves the later fields of that step unset.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Images {
    private Images() {
    }

    public static Image titleImage;
    public static Image arrowImage;
    // indexed by menu option code
    public static Image[] menuIcons;
    public static Image gridImage;
    public static String[] helpLines;
    public static String[] aboutLines;

    // the title menu's images and texts
    public static void prepare() {
        try {
            titleImage = loadImage("/g/title.png");
            arrowImage = loadImage("/g/arrow.png");
            menuIcons = new Image[7];
            for (int code = 0; code < menuIcons.length; code++) {
                // Code 2 is skipped, so menuIcons[2] stays null.
                if (code != 2) {
                    menuIcons[code] = loadImage("/g/menu" + code + ".png");
                }
            }
            // One read of /b/0 serves both sections.
            String text = StringUtil.readResource("/b/0");
            helpLines = loadLines(text, "help");
            aboutLines = loadLines(text, "about");
        } catch (IOException e) {
            Log.error(e);
        }
    }

    /**
     * gridImage is kept, so the game's image outlives the title menu.
     */
    public static void unload() {
        titleImage = null;
        arrowImage = null;
        menuIcons = null;
        helpLines = null;
        aboutLines = null;
    }

    // the game's images
    public static void loadAll() {
        try {
            gridImage = loadImage("/g/grid.png");
        } catch (IOException e) {
            Log.error(e);
        }
    }

    public static Image loadImage(String path) throws IOException {
        // Paths name resources packed with the application, such as /g/title.png.
        return Image.createImage(path);
    }

    // the lines of a section of the text file "/b/0"
    public static String[] loadLines(String text, String section) {
        return StringUtil.split(StringUtil.extractSection(text, section), '\n');
    }
}
