/*
 * Sets up an emulated device with no window, then draws a solid red 6 by 4 image into a 40 by 40
 * image, anchored at 20,20. It compares every pixel with the box that the anchor and transform
 * should give. setUpDevice must run before any Image is created, which is why StoryMIDletTest
 * calls it too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Draws a 6 by 4 region through AnchoredRenderer and checks the box its pixels cover.
 */
public class AnchoredRendererTest {

    private static final int RED = 0xff0000;

    /**
     * Registers a J2SEDevice whose context uses a display component with no window, so images can
     * be created and read back inside plain JUnit.
     */
    @BeforeClass
    public static void setUpDevice() {
        J2SEDevice device = new J2SEDevice();
        device.init(new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final FontManager fontManager = new J2SEFontManager();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        });
        DeviceFactory.setDevice(device);
    }

    @Test
    public void regionCoversTheBoxTheAnchorAndTransformGive() {
        int centre = Graphics.HCENTER | Graphics.VCENTER;
        // Centred with no transform, the 6 by 4 box shifts back by half of each side: 20-3=17 and
        // 20-2=18.
        assertCovers(centre, Sprite.TRANS_NONE, 17, 18, 6, 4);
        // TRANS_ROT90 turns the region a quarter, so the box is 4 by 6 and shifts back by 2 and 3.
        assertCovers(centre, Sprite.TRANS_ROT90, 18, 17, 4, 6);
        assertCovers(Graphics.BOTTOM | Graphics.RIGHT, Sprite.TRANS_NONE, 14, 16, 6, 4);
        // TRANS_MIRROR_ROT270 also turns a quarter, and the bottom-right anchor puts the far
        // corner of the 4 by 6 box at 20,20, so the box starts at 16,14.
        assertCovers(Graphics.BOTTOM | Graphics.RIGHT, Sprite.TRANS_MIRROR_ROT270, 16, 14, 4, 6);
        // With the top-left anchor only the swap of sides shows, so the box starts at the anchor
        // itself.
        assertCovers(Graphics.TOP | Graphics.LEFT, Sprite.TRANS_ROT270, 20, 20, 4, 6);
    }

    private static void assertCovers(int anchor, int transform, int left, int top, int width, int height) {
        Image source = Image.createImage(6, 4);
        Graphics paint = source.getGraphics();
        paint.setColor(RED);
        paint.fillRect(0, 0, 6, 4);
        Image target = Image.createImage(40, 40);
        AnchoredRenderer.create(target.getGraphics())
                .drawAnchored(source, 0, 0, 6, 4, transform, 20, 20, anchor);

        // getRGB with a scan length of 40 puts row y at index y*40.
        int[] pixels = new int[40 * 40];
        target.getRGB(pixels, 0, 40, 0, 0, 40, 40);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                boolean inside = x >= left && x < left + width && y >= top && y < top + height;
                // Masking drops the alpha byte. The check fails both on a non-red pixel inside the
                // box and on a red pixel outside it, since a new mutable image starts white.
                assertEquals("pixel " + x + "," + y + " for anchor " + anchor + ", transform " + transform,
                        inside, (pixels[y * 40 + x] & 0xffffff) == RED);
            }
        }
    }
}
