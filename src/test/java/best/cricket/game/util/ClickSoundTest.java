package best.cricket.game.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClickSoundTest {
    @Test
    public void countdownTextsAndRounding() {
        assertEquals("01:15", ClickSound.formatClock(75_000));
        assertEquals("61:00", ClickSound.formatClock(3_660_000));
        assertEquals("00:00", ClickSound.formatClock(-500));
        assertEquals("00:01:00", ClickSound.formatTimeLeft(60_500));
        assertEquals("25:01:01", ClickSound.formatTimeLeft(90_061_000));
        assertEquals("00:00:00", ClickSound.formatTimeLeft(-1));
        assertEquals(150.0f, ClickSound.round(150.004f, 2), 0);
        assertEquals(2.35f, ClickSound.round(2.345f, 2), 0);
        assertEquals(33.33f, ClickSound.round(100f / 3, 2), 0);
    }
}
