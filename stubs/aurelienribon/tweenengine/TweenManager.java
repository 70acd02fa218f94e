/*
 * Stand-in for the Universal Tween Engine: TweenManager. update steps every started tween by
 * delta seconds and drops the finished ones.
 */
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TweenManager {
    private final Map<BaseTween<?>, Float> times = new LinkedHashMap<>();

    public TweenManager() {
    }

    void add(BaseTween<?> tween) { times.put(tween, 0f); }

    public void update(float delta) {
        for (BaseTween<?> tween : new ArrayList<>(times.keySet())) {
            float t = times.get(tween) + delta;
            times.put(tween, t);
            if (tween.render(t)) times.remove(tween);
        }
    }
}
