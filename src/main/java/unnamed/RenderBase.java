package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the renderers: keeps the Graphics they draw on and works out the shift from a MIDP
 * anchor point to the top-left corner of what is drawn.
 */
public abstract class RenderBase {

    protected final Graphics graphics;

    protected RenderBase(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * Returns the x shift in the high 16 bits and the y shift in the low 16 bits. The Sprite
     * transforms 4 to 7 turn the region a quarter, so its drawn width and height swap.
     */
    protected static int computeAnchorOffset(int anchor, int transform, int width, int height) {
        boolean quarterTurn = (transform & 4) != 0;
        int drawnWidth = quarterTurn ? height : width;
        int drawnHeight = quarterTurn ? width : height;
        int dx = (anchor & Graphics.HCENTER) != 0 ? drawnWidth / 2
                : (anchor & Graphics.RIGHT) != 0 ? drawnWidth : 0;
        int dy = (anchor & Graphics.VCENTER) != 0 ? drawnHeight / 2
                : (anchor & Graphics.BOTTOM) != 0 ? drawnHeight : 0;
        return (dx << 16) | dy;
    }
}
