package best.cricket.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PricingTest {
    @Test
    public void storedValuesAndTheLaunchCountSurviveARestart() {
        Driver first = new Driver();
        Pricing pricing = Pricing.getInstance();
        assertEquals(1, pricing.getLaunchCount());
        assertTrue("a first install still has the tutorial to show", pricing.isTutorialPending());
        pricing.setTutorialPending(false);
        pricing.setGameSoundOn(false);
        pricing.setLastCard(2);
        first.controller.pause().stop().destroy();

        new Driver();
        pricing = Pricing.getInstance();
        assertEquals(2, pricing.getLaunchCount());
        assertFalse(pricing.isTutorialPending());
        assertFalse(pricing.isGameSoundOn());
        assertEquals(2, pricing.getLastCard());
    }
}
