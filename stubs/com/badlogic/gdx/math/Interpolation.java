/*
 * Stand-in for libGDX: math Interpolation (real name). Constants as the game uses them:
 * b linear, E a slowing curve, H a smooth in-out curve (the spin button's pulse).
 */
package com.badlogic.gdx.math;

import java.util.function.DoubleUnaryOperator;

public class Interpolation extends f_2 {
    public static final Interpolation linear = new Interpolation(t -> t);
    public static final Interpolation b = linear;
    public static final Interpolation E = new Interpolation(t -> 1 - (1 - t) * (1 - t));
    public static final Interpolation H = new Interpolation(t -> t * t * (3 - 2 * t));

    public Interpolation(DoubleUnaryOperator curve) {
        super(curve);
    }
}
