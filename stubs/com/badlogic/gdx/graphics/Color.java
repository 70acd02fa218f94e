/*
 * Stand-in for libGDX: graphics Color (real name), with the obfuscated constant names the game
 * reads from it (same meanings as on its twin b_2).
 */
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
    public static final Color b = new Color(0, 0, 0, 1);
    public static final Color c = new Color(1, 1, 1, 1);
    public static final Color d = new Color(0.75f, 0.75f, 0.75f, 1);
    public static final Color e = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color f = new Color(0.25f, 0.25f, 0.25f, 1);
    public static final Color k = new Color(0, 0, 1, 1);
    public static final Color l = new Color(1, 0.84f, 0, 1);
    public static final Color u = new Color(1, 0.65f, 0, 1);
    public static final Color z = new Color(1, 0, 0, 1);

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public static Color a(String hex) { return parse(hex, new Color()); }

    public static Color valueOf(String hex) { return a(hex); }
}
