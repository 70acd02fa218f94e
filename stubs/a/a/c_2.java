/*
 * Stand-in for the obfuscated tween library (package a.a): Timeline. o() = createSequence,
 * a(tween) = push, p() = beginParallel, r() = end, a(callback) = setCallback. Children of a
 * sequence run one after another, those of a parallel group together.
 */
package a.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends a_2<c_2> {
    private final boolean parallel;
    private final c_2 parent;
    private final List<a_2<?>> children = new ArrayList<>();
    private c_2 current = this;

    private c_2(boolean parallel, c_2 parent) {
        this.parallel = parallel;
        this.parent = parent;
    }

    /** createSequence */
    public static c_2 o() { return new c_2(false, null); }

    /** push */
    public c_2 a(d_2 tween) {
        current.children.add(tween);
        return this;
    }

    /** beginParallel */
    public c_2 p() {
        c_2 group = new c_2(true, current);
        current.children.add(group);
        current = group;
        return this;
    }

    /** end (of the group begun last) */
    public c_2 r() {
        if (current.parent != null) current = current.parent;
        return this;
    }

    /** setCallback */
    public c_2 a(f_2 callback) {
        setCallback(callback);
        return this;
    }

    private static float length(a_2<?> child) { return child.delay + child.duration(); }

    @Override
    float duration() {
        float total = 0;
        for (a_2<?> child : children) total = parallel ? Math.max(total, length(child)) : total + length(child);
        return total;
    }

    @Override
    void update(float t) {
        float offset = 0;
        for (a_2<?> child : children) {
            if (t < offset) break;
            child.render(t - offset);
            if (!parallel) offset += length(child);
        }
    }
}
