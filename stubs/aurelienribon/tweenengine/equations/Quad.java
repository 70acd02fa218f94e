/*
 * Stand-in for the Universal Tween Engine: the Quad easing equation. compute maps the time
 * fraction to the value fraction.
 */
package aurelienribon.tweenengine.equations;

public abstract class Quad {
    public static final Quad INOUT = new Quad() {
        @Override
        public float compute(float t) { return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t); }
    };

    public abstract float compute(float t);
}
