package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks that the StoryText tables stay in step as their comments require.
 */
public class StoryTextTest {

    @Test
    public void tablesStayInStep() {
        assertEquals(StoryText.endingSections.length, StoryText.introSections.length);
        assertEquals(StoryText.dialogueLines.length, StoryText.speakerFlags.length);
        for (int row = 0; row < StoryText.dialogueLines.length; row++) {
            assertEquals("row " + row, StoryText.dialogueLines[row].length, StoryText.speakerFlags[row].length);
        }
    }
}
