/*
 * Stand-in for libGDX: graphics Color under its obfuscated name (com.badlogic.gdx.graphics.b_2):
 * an RGBA colour; a(hex) = valueOf. The constants' meanings follow their use in the game
 * (b black for borders and shadows, c white for text on buttons ...).
 */
package com.badlogic.gdx.graphics;

public class b_2 {
    public float red, green, blue, alpha;

    public static final b_2 b = new b_2(0, 0, 0, 1);
    public static final b_2 c = new b_2(1, 1, 1, 1);
    public static final b_2 d = new b_2(0.75f, 0.75f, 0.75f, 1);
    public static final b_2 e = new b_2(0.5f, 0.5f, 0.5f, 1);
    public static final b_2 f = new b_2(0.25f, 0.25f, 0.25f, 1);
    public static final b_2 g = new b_2(0, 0, 0, 0);
    public static final b_2 k = new b_2(0, 0, 1, 1);
    public static final b_2 l = new b_2(1, 0.84f, 0, 1);
    public static final b_2 u = new b_2(1, 0.65f, 0, 1);
    public static final b_2 z = new b_2(1, 0, 0, 1);

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public b_2 set(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
        return this;
    }

    /** valueOf: "RRGGBB" or "RRGGBBAA", with or without a leading '#'. */
    public static b_2 a(String hex) { return parse(hex, new b_2()); }

    static <T extends b_2> T parse(String hex, T color) {
        hex = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        float[] v = new float[] {0, 0, 0, 1};
        for (int i = 0; i < 4 && i * 2 + 2 <= hex.length(); i++) {
            v[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) / 255f;
        }
        color.set(v[0], v[1], v[2], v[3]);
        return color;
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", (int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }
}
