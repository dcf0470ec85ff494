package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the story one page at a time: the intros, each exchange of dialogue and the endings. Any
 * key turns to the next page, and after the last back to the first.
 */
public class StoryMIDlet extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new StoryCanvas());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * The one screen; exchange pages put each line's portrait on the side its speakerFlags entry
     * gives.
     */
    static final class StoryCanvas extends Canvas {

        private static final int PORTRAIT_SIZE = 16;

        private final Image portrait = Image.createImage(PORTRAIT_SIZE, PORTRAIT_SIZE);

        private int page;

        StoryCanvas() {
            Graphics g = portrait.getGraphics();
            g.setColor(0x806040);
            g.fillRect(0, 0, PORTRAIT_SIZE, PORTRAIT_SIZE);
        }

        protected void paint(Graphics g) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x000000);
            int exchange = page - StoryText.introSections.length;
            if (exchange < 0) {
                drawWrapped(g, StoryText.introSections[page], 0, 0, getWidth());
            } else if (exchange >= StoryText.dialogueLines.length) {
                drawWrapped(g, StoryText.endingSections[exchange - StoryText.dialogueLines.length], 0, 0, getWidth());
            } else {
                AnchoredRenderer renderer = AnchoredRenderer.create(g);
                int textWidth = getWidth() - PORTRAIT_SIZE - 2;
                int y = 0;
                for (int i = 0; i < StoryText.dialogueLines[exchange].length; i++) {
                    boolean left = StoryText.speakerFlags[exchange][i];
                    renderer.drawAnchored(portrait, 0, 0, PORTRAIT_SIZE, PORTRAIT_SIZE, Sprite.TRANS_NONE,
                            left ? 0 : getWidth(), y, (left ? Graphics.LEFT : Graphics.RIGHT) | Graphics.TOP);
                    int bottom = drawWrapped(g, StoryText.dialogueLines[exchange][i],
                            left ? PORTRAIT_SIZE + 2 : 0, y, textWidth);
                    y = Math.max(bottom, y + PORTRAIT_SIZE) + 4;
                }
            }
        }

        protected void keyPressed(int keyCode) {
            page = (page + 1) % (StoryText.introSections.length + StoryText.dialogueLines.length
                    + StoryText.endingSections.length);
            repaint();
        }

        /**
         * Draws the text in rows no wider than width and returns the y below the last row.
         */
        private static int drawWrapped(Graphics g, String text, int x, int y, int width) {
            Font font = g.getFont();
            int start = 0;
            while (start < text.length()) {
                int end = start + 1;
                while (end < text.length() && font.substringWidth(text, start, end + 1 - start) <= width) {
                    end++;
                }
                g.drawString(text.substring(start, end), x, y, Graphics.LEFT | Graphics.TOP);
                y += font.getHeight();
                start = end;
            }
            return y;
        }
    }
}
