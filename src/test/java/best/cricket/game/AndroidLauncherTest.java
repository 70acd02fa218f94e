package best.cricket.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startsTheGameAndRunsFrames() {
        Driver driver = new Driver();
        assertNotNull(driver.launcher.game);
        assertSame(driver.launcher, Gdx.app);
        AtomicBoolean ran = new AtomicBoolean();
        Gdx.app.a(() -> ran.set(true));
        driver.waitSeconds(0.1);
        assertTrue("a posted runnable runs on the next frame", ran.get());
    }
}
