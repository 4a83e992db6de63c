/*
 * Plays an effect one frame per tick: setEffect loads its strip and arms it, tick advances until
 * the frames run out and then marks it finished, and draw shows the current frame centred on the
 * given point.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// plays an effect: the sprite-name table names its image, a strip of square frames
public final class EffectPlayer {
    public boolean active;
    public boolean finished;
    private Image strip;
    private int frame;

    public void setEffect(int effectId) {
        try {
            strip = Images.loadImage("/g/" + TextColorTable.getSpxName((byte) effectId) + ".png");
        } catch (IOException e) {
            Log.error(e);
            // On a failed load the player is reset, so active is false and tick and draw skip the
            // null strip.
            reset();
            return;
        }
        frame = 0;
        active = true;
        finished = false;
    }

    public void tick() {
        // The frame count is width / height: a 96 by 24 strip has 4 frames and finishes on the
        // fourth tick.
        if (active && ++frame >= strip.getWidth() / strip.getHeight()) {
            active = false;
            finished = true;
        }
    }

    public void draw(Graphics g, int x, int y) {
        if (active) {
            int size = strip.getHeight();
            g.drawRegion(strip, frame * size, 0, size, size, Sprite.TRANS_NONE, x, y,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void reset() {
        active = false;
        finished = false;
        strip = null;
        frame = 0;
    }
}
