/*
 * Draws the shared grid image at a position derived from its cell. column*32>>1 evaluates as
 * column*16, so column 3 gives x = 48. draw adds the given deltas, and anchor 0 is treated by MIDP
 * as top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GridSprite implements Drawable {  
    
    public byte row,column,cellX;      
    public String[][] cells;
    public int x,y;     
    public boolean visible = true;  
    
    public GridSprite(byte cellX,byte column,byte row){        
        this.cellX = cellX;
        this.column = column;
        this.row = row;
        x=column*32>>1;
        y= row*32>>1;
    }
    
    public final void hide(){visible = false;}
    
    public final void show(){visible = true;}

    public final int getBottom() { return y +16;}

    public final boolean isVisible() {return visible;}

    public final void draw(Graphics g, int deltaX, int deltaY) {    
               if(!visible) return;
        g.drawImage(Images.gridImage , x+deltaX , y+deltaY ,0);  
    }
    
}
