package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws image regions placed by an anchor, turning the anchor into a top-left position.
 */
public final class AnchoredRenderer extends RenderBase {

    private AnchoredRenderer(Graphics graphics) {
        super(graphics);
    }

    public static AnchoredRenderer create(Graphics graphics) {
        return new AnchoredRenderer(graphics);
    }

    public final void drawAnchored(
            Image image,
            int sourceX,
            int sourceY,
            int width,
            int height,
            int transform,
            int x,
            int y,
            int anchor) {
        // offset packs the x shift in the high 16 bits and the y shift in the low 16 bits
        int offset = RenderBase.computeAnchorOffset(anchor, transform, width, height);
        // For example, offset 0x00100008 gives drawX = x - 16 and drawY = y - 8.
        int drawX = x - ((offset >> 16) & 0xffff);
        int drawY = y - (short) (offset & 0xffff);

        // TOP | LEFT, because the anchor shift is already applied.
        this.graphics.drawRegion(image, sourceX, sourceY, width, height, transform, drawX, drawY,
                Graphics.TOP | Graphics.LEFT);
    }
}
