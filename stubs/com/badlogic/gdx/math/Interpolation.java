/*
 * Stand-in for libGDX: math Interpolation. The curves as the game uses them: linear (steady
 * rotations), pow2Out and pow3Out slowing curves (the wheels' spins), smooth and pow2 in-out
 * curves (pulses).
 */
package com.badlogic.gdx.math;

import java.util.function.DoubleUnaryOperator;

public class Interpolation {
    private final DoubleUnaryOperator curve;

    public static final Interpolation linear = new Interpolation(t -> t);
    public static final Interpolation pow2Out = new Interpolation(t -> 1 - (1 - t) * (1 - t));
    public static final Interpolation pow3Out = new Interpolation(t -> 1 - Math.pow(1 - t, 3));
    public static final Interpolation smooth = new Interpolation(t -> t * t * (3 - 2 * t));
    public static final Interpolation pow2 = new Interpolation(t -> t <= 0.5 ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t));

    protected Interpolation(DoubleUnaryOperator curve) {
        this.curve = curve;
    }

    /** apply: the curve's value at alpha (0 to 1). */
    public float apply(float alpha) { return (float) curve.applyAsDouble(alpha); }
}
