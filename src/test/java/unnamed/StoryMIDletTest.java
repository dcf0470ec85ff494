package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Steps the story screen to an exchange and checks the side of each line's portrait.
 */
public class StoryMIDletTest {

    @BeforeClass
    public static void setUpDevice() {
        AnchoredRendererTest.setUpDevice();
    }

    @Test
    public void keysStepPastTheIntrosToExchangesWithPortraitsOnTheirFlaggedSides() {
        StoryMIDlet.StoryCanvas canvas = new StoryMIDlet.StoryCanvas();
        for (int i = 0; i < StoryText.introSections.length + 4; i++) {
            canvas.keyPressed(0);
        }
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());

        // exchange 4 is flagged false, true, false: two portraits on the right, one on the left
        assertEquals(16, portraitRows(screen, 0));
        assertEquals(32, portraitRows(screen, screen.getWidth() - 1));
    }

    private static int portraitRows(Image screen, int x) {
        int[] column = new int[screen.getHeight()];
        screen.getRGB(column, 0, 1, x, 0, 1, column.length);
        int rows = 0;
        for (int i = 0; i < column.length; i++) {
            if ((column[i] & 0xffffff) == 0x806040) {
                rows++;
            }
        }
        return rows;
    }
}
