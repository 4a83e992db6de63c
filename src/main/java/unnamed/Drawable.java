package unnamed;

import javax.microedition.lcdui.Graphics;

// what a map draws its sprites by
public interface Drawable {
    void draw(Graphics g, int deltaX, int deltaY);

    int getBottom();

    boolean isVisible();
}
