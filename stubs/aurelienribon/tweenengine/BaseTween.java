/*
 * Stand-in for the Universal Tween Engine that spin/SpinWheel uses: BaseTween. A tween is
 * stepped by its manager once started; render(t) puts the target in its state at t seconds
 * after the tween's start (delay included).
 */
package aurelienribon.tweenengine;

public abstract class BaseTween<T> {
    float delay;
    boolean finished;
    private TweenCallback callback;

    @SuppressWarnings("unchecked")
    public T delay(float delay) {
        this.delay += delay;
        return (T) this;
    }

    /** From now on the manager steps it. */
    @SuppressWarnings("unchecked")
    public T start(TweenManager manager) {
        manager.add(this);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCallback(TweenCallback callback) {
        this.callback = callback;
        return (T) this;
    }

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
            if (callback != null) callback.onEvent(8, this);
        }
        return finished;
    }
}
