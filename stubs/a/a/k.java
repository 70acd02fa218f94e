/*
 * Stand-in for the obfuscated tween library (package a.a): an easing equation (Quad); b = INOUT.
 * a(t) maps the time fraction to the value fraction.
 */
package a.a;

public abstract class k {
    public static final k b = new k() {
        @Override
        public float a(float t) { return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t); }
    };

    public abstract float a(float t);
}
