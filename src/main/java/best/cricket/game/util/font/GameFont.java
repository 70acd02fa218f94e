/*
 * A font of one face at one size, with an optional border and shadow: the fonts the screens put
 * into their label and button styles. Every factory and setter is declared here once and gives
 * the font under all of its names (GameFont, LabelStyleFactory, Fonts); the setters change the
 * font itself and return it, so they chain.
 */
package best.cricket.game.util.font;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameFont extends BitmapFont {
    public final FontType type;
    public float borderWidth, shadowX, shadowY;
    public Color borderColor, shadowColor;

    protected GameFont(FontType type, float size) {
        super(size);
        this.type = type;
    }

    public static Fonts create(FontType type, float size) {
        return new Fonts(type, size);
    }

    public static Fonts get(FontType type, float size) { return create(type, size); }
    public static Fonts getFont(FontType type, float size) { return create(type, size); }
    public static Fonts obtain(FontType type, float size) { return create(type, size); }
    public static Fonts createFont(FontType type, float size) { return create(type, size); }
    public static Fonts font(FontType type, float size) { return create(type, size); }

    public Fonts border(float width, Color color) {
        borderWidth = width;
        borderColor = color;
        return (Fonts) this;
    }

    public Fonts setBorder(float width, Color color) { return border(width, color); }
    public Fonts withBorder(float width, Color color) { return border(width, color); }
    public Fonts withOutline(float width, Color color) { return border(width, color); }
    public Fonts setOutline(float width, Color color) { return border(width, color); }
    public Fonts outline(float width, Color color) { return border(width, color); }

    public Fonts shadow(float x, float y, Color color) {
        shadowX = x;
        shadowY = y;
        shadowColor = color;
        return (Fonts) this;
    }

    public Fonts setShadow(float x, float y, Color color) { return shadow(x, y, color); }
    public Fonts withShadow(float x, float y, Color color) { return shadow(x, y, color); }
    public Fonts withShadowOffset(float x, float y, Color color) { return shadow(x, y, color); }
    /** A shadow offset by size to the right and down. */
    public Fonts withShadow(float size, Color color) { return shadow(size, -size, color); }

    public Fonts withColor(Color color) {
        setColor(color);
        return (Fonts) this;
    }

    /** Settings take effect at once, so there is nothing left to regenerate. */
    public void rebuild() {
    }

    public void generate() {
    }
}
