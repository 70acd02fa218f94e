/*
 * Stand-in for the Universal Tween Engine: Timeline. Children of a sequence run one after
 * another, those of a parallel group (beginParallel to end) together.
 */
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.List;

/**
 * Nests parallel groups and plays children by time offset; end at the top level does nothing here,
 * while the Universal Tween Engine throws.
 */
public class Timeline extends BaseTween<Timeline> {
    private final boolean parallel;
    private final Timeline parent;
    private final List<BaseTween<?>> children = new ArrayList<>();
    private Timeline current = this;

    private Timeline(boolean parallel, Timeline parent) {
        this.parallel = parallel;
        this.parent = parent;
    }

    public static Timeline createSequence() { return new Timeline(false, null); }

    public Timeline push(Tween tween) {
        current.children.add(tween);
        return this;
    }

    public Timeline beginParallel() {
        Timeline group = new Timeline(true, current);
        current.children.add(group);
        current = group;
        return this;
    }

    /** Ends the group begun last. */
    public Timeline end() {
        if (current.parent != null) current = current.parent;
        return this;
    }

    private static float length(BaseTween<?> child) { return child.delay + child.duration(); }

    @Override
    float duration() {
        float total = 0;
        for (BaseTween<?> child : children) total = parallel ? Math.max(total, length(child)) : total + length(child);
        return total;
    }

    @Override
    void update(float t) {
        float offset = 0;
        for (BaseTween<?> child : children) {
            if (t < offset) break;
            child.render(t - offset);
            if (!parallel) offset += length(child);
        }
    }
}
