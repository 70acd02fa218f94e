package best.cricket.game.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import best.cricket.game.SceneDump;
import best.cricket.game.util.Assets;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The prize wheel: a tap on its spin button turns it to the chosen prize's slot and pays it. The
 * wheel runs on a stage that the libGDX backend acts and draws every frame.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {
    private final List<String> calls = new ArrayList<>();
    private Stage stage;

    private SpinWheel wheelOnStage() {
        Robolectric.buildActivity(AndroidApplication.class).setup().get().initialize(new ApplicationListener() {
            @Override
            public void create() { stage = new Stage(); }

            @Override
            public void render() {
                stage.act(Gdx.graphics.getDeltaTime());
                stage.draw();
            }

            @Override
            public void resize(int width, int height) { }

            @Override
            public void pause() { }

            @Override
            public void resume() { }

            @Override
            public void dispose() { }
        });
        SpinWheel wheel = new SpinWheel(Assets.getInstance().loadAtlas("wheel", "textures/atlas/wheel.atlas"), 400, true, false) {
            @Override
            public void onSpinComplete() { calls.add("try again"); }

            @Override
            public void onPrizeWon(int points) { calls.add("lives " + points); }

            @Override
            public void onCoinsWon(int coins) { calls.add("cash " + coins); }
        };
        stage.a(wheel);
        return wheel;
    }

    /** Taps the wheel's spin button, found on the screen printout, then runs frames that long. */
    private void tapSpinAndWait(int seconds) {
        String screen = SceneDump.dump(stage);
        Matcher button = Pattern.compile("(?m)^\\s*(\\d+) ImageButton button \\*").matcher(screen);
        assertTrue(screen, button.find());
        assertTrue(SceneDump.tap(SceneDump.find(stage, button.group(1))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private float centreRotation() {
        String screen = SceneDump.dump(stage);
        Matcher centre = Pattern.compile("(?m)^\\s*(\\d+) Image l_in").matcher(screen);
        assertTrue(screen, centre.find());
        b_2 image = SceneDump.find(stage, centre.group(1));
        return image.R();
    }

    @Test
    public void spinsToTheChosenPrizeAndPaysIt() {
        SpinWheel wheel = wheelOnStage();
        wheel.selectPrize("LIFE", 25);
        tapSpinAndWait(20);
        // Ten whole turns and slot 6 of 12 (30 degrees each).
        assertEquals(-3600 - 6 * 30, centreRotation(), 0.1);
        assertEquals(List.of("lives 25"), calls);
    }

    @Test
    public void anUnknownPrizeStopsOnTryAgain() {
        SpinWheel wheel = wheelOnStage();
        wheel.selectPrize("LIFE", 3);
        tapSpinAndWait(11);
        float turned = -3600 - centreRotation();
        int slot = Math.round(turned / 30);
        assertEquals(slot * 30, turned, 0.1);
        assertTrue("a TRY slot (0, 2 or 10): " + slot, slot == 0 || slot == 2 || slot == 10);
        assertEquals(List.of("try again"), calls);
    }
}
