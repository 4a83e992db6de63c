/*
 * Checks the drawn pixels of SkillEffectView and GridSprite inside the running emulator: draw
 * paints through a callback onto a 100 by 100 black image and returns its pixels as 0xRRGGBB.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SkillEffectTest {
    @BeforeClass
    public static void startGame() throws Exception {
        Host.start();
        Assets.load();
        Images.loadAll();
    }

    static int[] draw(java.util.function.Consumer<Graphics> painter) {
        Image image = Image.createImage(100, 100);
        Graphics g = image.getGraphics();
        g.setColor(0);
        // Black first, so any pixel still 0 was not drawn.
        g.fillRect(0, 0, 100, 100);
        painter.accept(g);
        int[] rgb = new int[100 * 100];
        image.getRGB(rgb, 0, 100, 0, 0, 100, 100);
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] &= 0xffffff;
        }
        return rgb;
    }

    @Test
    public void skillEffectPlaysItsFramesToTheEnd() {
        SkillEffectView view = new SkillEffectView();
        // skill 1 at level 3 has effect 1: "ice", four frames of 24 pixels
        view.setSkill(1, 3);
        for (int frame = 0; frame < 4; frame++) {
            assertTrue(view.isEffectActive());
            int[] shown = draw(g -> view.draw(g, 50, 50));
            // A 24-pixel frame centred at 50 covers 38 to 61: (40, 40) and (60, 60) are in it, and
            // (36, 36) and (64, 64) are not.
            assertEquals(0x60c0ff, shown[40 * 100 + 40]);
            assertEquals(0x60c0ff, shown[60 * 100 + 60]);
            assertEquals(0, shown[64 * 100 + 64]);
            assertEquals(0, shown[36 * 100 + 36]);
            view.tick();
        }
        assertFalse(view.isEffectActive());
        assertTrue(view.isEffectFinished());
        // A finished effect draws nothing, so the centre stays black.
        assertEquals(0, draw(g -> view.draw(g, 50, 50))[50 * 100 + 50]);
        view.reset();
        assertFalse(view.isEffectFinished());
        // skill 3 at level 1 has effect -1, the first row of the sprite names: "hit", 16 pixels
        view.setSkill(3, 1);
        int[] hit = draw(g -> view.draw(g, 50, 50));
        assertEquals(0xffffff, hit[50 * 100 + 50]);
        // The 16-pixel hit frame spans 42 to 57, so (60, 60) stays black.
        assertEquals(0, hit[60 * 100 + 60]);
    }

    @Test
    public void gridSpriteDrawsOnItsCellUnlessHidden() {
        GridSprite sprite = new GridSprite((byte) 0, (byte) 3, (byte) 2);
        int[] shown = draw(g -> sprite.draw(g, 5, 7));
        // The expected square runs x 53 to 68 and y 39 to 54, starting from 3 * 16 + 5 and 2 * 16
        // + 7.
        assertEquals(0x40a040, shown[39 * 100 + 53]);
        assertEquals(0x40a040, shown[54 * 100 + 68]);
        assertEquals(0, shown[38 * 100 + 53]);
        assertEquals(0, shown[39 * 100 + 69]);
        sprite.hide();
        assertEquals(0, draw(g -> sprite.draw(g, 5, 7))[39 * 100 + 53]);
        sprite.show();
        assertEquals(0x40a040, draw(g -> sprite.draw(g, 5, 7))[39 * 100 + 53]);
    }
}
