/*
 * Stand-in for the Universal Tween Engine: Tween. set has no duration, to runs over its
 * seconds; target gives the end values and waypoint a point on the way. The game registers no
 * accessor, so the stand-in moves scene2d actors itself: type 2 is the position (x, y), type 5
 * the scale (x, y), as SpinWheel uses them.
 */
package aurelienribon.tweenengine;

import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;

public class Tween extends BaseTween<Tween> {
    private final Actor target;
    private final int type;
    private final float duration;
    private float[] end;
    private final List<float[]> waypoints = new ArrayList<>();
    private float[] start;
    private Quad ease;

    private Tween(Object target, int type, float duration) {
        if (!(target instanceof Actor) || (type != 2 && type != 5)) {
            throw new IllegalArgumentException("no tween accessor for type " + type + " of " + target);
        }
        this.target = (Actor) target;
        this.type = type;
        this.duration = duration;
    }

    public static Tween set(Object target, int type) { return new Tween(target, type, 0); }

    public static Tween to(Object target, int type, float duration) { return new Tween(target, type, duration); }

    public Tween target(float x, float y) {
        end = new float[] {x, y};
        return this;
    }

    public Tween waypoint(float x, float y) {
        waypoints.add(new float[] {x, y});
        return this;
    }

    public Tween ease(Quad equation) {
        ease = equation;
        return this;
    }

    @Override
    float duration() { return duration; }

    private float[] get() {
        return type == 2 ? new float[] {target.getX(), target.getY()} : new float[] {target.getScaleX(), target.getScaleY()};
    }

    private void set(float x, float y) {
        if (type == 2) target.setPosition(x, y);
        else target.setScale(x, y);
    }

    @Override
    void update(float t) {
        if (start == null) start = get();
        if (end == null) return;
        float p = duration <= 0 ? 1 : t / duration;
        if (ease != null) p = ease.compute(p);
        List<float[]> path = new ArrayList<>();
        path.add(start);
        path.addAll(waypoints);
        path.add(end);
        // Straight pieces through the waypoints, each an equal share of the way.
        float scaled = p * (path.size() - 1);
        int piece = Math.min((int) scaled, path.size() - 2);
        float f = scaled - piece;
        float[] from = path.get(piece), to = path.get(piece + 1);
        set(from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f);
    }
}
