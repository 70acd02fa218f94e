package best.cricket.game.match;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import best.cricket.game.Driver;
import best.cricket.game.SceneDump;
import best.cricket.game.objects.Scene;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bats in the match on the screen as a person does: the bat is tapped once the ball has come that
 * part of its way down the pitch (before 0.7 one run, then 2, 4 and 6), or not at all, so the ball
 * hits the stumps. Frames run on the looper's clock, without waiting.
 */
final class Batting {
    private final Driver d;
    private final Actor bat;
    private final Label balls;
    private Actor ball;

    /** In a match (match: the bat and the board are on the screen), or on another screen. */
    Batting(Driver d, boolean match) {
        this.d = d;
        bat = match ? actor("Label \"TAP TO BAT\"") : null;
        balls = match ? (Label) actor("Label \"BALLS ") : null;
    }

    /** The number of the screen printout's line that goes on with the pattern after its number. */
    String number(String pattern) {
        Matcher line = Pattern.compile("(?m)^\\s*(\\d+) " + pattern).matcher(d.screen());
        return line.find() ? line.group(1) : "none";
    }

    Actor actor(String pattern) {
        String number = number(pattern);
        return number.equals("none") ? null : SceneDump.find(d.stage(), number);
    }

    /** Plays that many balls, each hit at that part of its way (0: not hit); a dialog stops play. */
    void play(int count, float at) {
        for (int i = 0; i < count && !dialogShown(); i++) {
            String before = balls.getText().toString();
            boolean bowled = false, tapped = at == 0;
            for (int frame = 0; frame < 500 && before.equals(balls.getText().toString()); frame++) {
                frames(0.016);
                if (ball == null) ball = actor("Image ball$");
                if (ball == null || !ball.isVisible()) continue;
                float progress = (Scene.height() * 0.5f - ball.getY()) / (Scene.height() * 0.36f);
                bowled |= progress < 0.5f;
                if (bowled && !tapped && progress >= at) tapped = SceneDump.tap(bat);
            }
        }
    }

    /** Runs that many seconds of frames without waiting. */
    static void frames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    boolean dialogShown() {
        for (Actor actor : d.stage().getActors()) {
            if (actor instanceof Dialog && actor.isVisible()) return true;
        }
        return false;
    }
}
