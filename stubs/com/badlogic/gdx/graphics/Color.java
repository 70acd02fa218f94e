/*
 * Stand-in for libGDX: graphics Color: an RGBA colour. The constants' meanings follow their
 * use in the game (BLACK for borders and shadows, WHITE for text on buttons ...).
 */
package com.badlogic.gdx.graphics;

public class Color {
    public float r, g, b, a;

    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color LIGHT_GRAY = new Color(0.75f, 0.75f, 0.75f, 1);
    public static final Color GRAY = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color DARK_GRAY = new Color(0.25f, 0.25f, 0.25f, 1);
    public static final Color CLEAR = new Color(0, 0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color GOLD = new Color(1, 0.84f, 0, 1);
    public static final Color ORANGE = new Color(1, 0.65f, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /** valueOf: "RRGGBB" or "RRGGBBAA", with or without a leading '#'. */
    public static Color valueOf(String hex) { return parse(hex, new Color()); }

    static <T extends Color> T parse(String hex, T color) {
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
        return String.format("%02x%02x%02x%02x", (int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }
}
