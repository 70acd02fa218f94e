/*
 * Stand-in for the obfuscated tween library that spin/SpinWheel uses (package a.a): BaseTween.
 * a(delay) = delay, a(manager) = start. A tween is stepped by its manager; render(t) puts the
 * target in its state at t seconds after the tween's start (delay included).
 */
package a.a;

public abstract class a_2<T> {
    float delay;
    boolean finished;
    private f_2 callback;

    /** delay */
    @SuppressWarnings("unchecked")
    public T a(float delay) {
        this.delay += delay;
        return (T) this;
    }

    /** start: the manager steps it from now on. */
    @SuppressWarnings("unchecked")
    public T a(i manager) {
        manager.add(this);
        return (T) this;
    }

    void setCallback(f_2 callback) { this.callback = callback; }

    /** The tween's length without its delay. */
    abstract float duration();

    /** Applies the state at local time t (0 = end of the delay); done once t reaches the end. */
    abstract void update(float t);

    /** Steps to t seconds since start; true when finished (the callback then hears COMPLETE, 8). */
    boolean render(float t) {
        if (finished) return true;
        if (t < delay) return false;
        update(Math.min(t - delay, duration()));
        if (t - delay >= duration()) {
            finished = true;
            if (callback != null) callback.a(8, this);
        }
        return finished;
    }
}
