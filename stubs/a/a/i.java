/*
 * Stand-in for the obfuscated tween library (package a.a): TweenManager. a(delta) = update: steps
 * every started tween by delta seconds and drops the finished ones.
 */
package a.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    private final Map<a_2<?>, Float> times = new LinkedHashMap<>();

    public i() {
    }

    void add(a_2<?> tween) { times.put(tween, 0f); }

    /** update */
    public void a(float delta) {
        for (a_2<?> tween : new ArrayList<>(times.keySet())) {
            float t = times.get(tween) + delta;
            times.put(tween, t);
            if (tween.render(t)) times.remove(tween);
        }
    }
}
