/*
 * Starts the game through Driver under Robolectric and checks that the first screen is the
 * HomeScreen with the play image on its stage.
 */
package best.cricket.game;

import static org.junit.Assert.assertTrue;

import best.cricket.game.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startsTheGameOnTheHub() {
        Driver driver = new Driver();
        assertTrue(driver.currentScreen() instanceof HomeScreen);
        // The screen printout is also the failure message, so a failed check shows what the stage
        // held instead.
        assertTrue(driver.screen(), driver.screen().contains("Image text_play"));
    }
}
