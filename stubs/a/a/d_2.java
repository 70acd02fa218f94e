/*
 * Stand-in for the obfuscated tween library (package a.a): Tween. a(target, type) = set (no
 * duration), a(target, type, seconds) = to; a(x, y) = target values, b(x, y) = a waypoint on the
 * way, a(equation) = ease. The game registers no accessor, so the stand-in moves scene2d actors
 * itself: type 2 is the position (x, y), type 5 the scale (x, y), as SpinWheel uses them.
 */
package a.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;

public class d_2 extends a_2<d_2> {
    private final Actor target;
    private final int type;
    private final float duration;
    private float[] end;
    private final List<float[]> waypoints = new ArrayList<>();
    private float[] start;
    private k ease;

    private d_2(Object target, int type, float duration) {
        if (!(target instanceof Actor) || (type != 2 && type != 5)) {
            throw new IllegalArgumentException("no tween accessor for type " + type + " of " + target);
        }
        this.target = (Actor) target;
        this.type = type;
        this.duration = duration;
    }

    /** set */
    public static d_2 a(Object target, int type) { return new d_2(target, type, 0); }

    /** to */
    public static d_2 a(Object target, int type, float duration) { return new d_2(target, type, duration); }

    /** target */
    public d_2 a(float x, float y) {
        end = new float[] {x, y};
        return this;
    }

    /** waypoint */
    public d_2 b(float x, float y) {
        waypoints.add(new float[] {x, y});
        return this;
    }

    /** ease */
    public d_2 a(k equation) {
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
        if (ease != null) p = ease.a(p);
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
