/*
 * Builds a plain background: a rectangle of a fill colour with an optional border and rounded
 * corners, painted into a pixmap of the given size and made a nine-patch that stretches to
 * whatever the widget needs. The setters return the builder, so they chain before build().
 */
package best.cricket.game.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class ColoredBackground {
    private final int width, height;
    private Color fill = Color.WHITE, borderColor = Color.BLACK;
    private float borderWidth, radius;

    public ColoredBackground(float width, float height) {
        this.width = Math.max(1, Math.round(width));
        this.height = Math.max(1, Math.round(height));
    }

    public ColoredBackground color(Color color) {
        fill = color;
        return this;
    }

    public ColoredBackground fill(Color color) { return color(color); }
    public ColoredBackground withColor(Color color) { return color(color); }

    public ColoredBackground border(float width, Color color) {
        borderWidth = width;
        borderColor = color;
        return this;
    }

    public ColoredBackground withBorder(float width, Color color) { return border(width, color); }

    public ColoredBackground radius(float radius) {
        this.radius = radius;
        return this;
    }

    public ColoredBackground cornerRadius(float radius) { return radius(radius); }
    public ColoredBackground withCornerRadius(float radius) { return radius(radius); }

    public NinePatchDrawable build() {
        int edge = (int) Math.min(Math.max(radius, borderWidth), Math.min(width, height) / 2f);
        TextureRegion region = new TextureRegion(new Texture(paint(width, height, fill, borderWidth, borderColor, radius)));
        return new NinePatchDrawable(new NinePatch(region, edge, edge, edge, edge));
    }

    /** A w x h pixmap: fill inside, border colour within borderWidth of the rounded edge, clear outside. */
    static Pixmap paint(int w, int h, Color fill, float borderWidth, Color borderColor, float radius) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        int fillRgba = rgba(fill), borderRgba = rgba(borderColor);
        float r = Math.min(radius, Math.min(w, h) / 2f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float cx = x + 0.5f, cy = y + 0.5f;
                float dx = Math.max(0, Math.max(r - cx, cx - (w - r))), dy = Math.max(0, Math.max(r - cy, cy - (h - r)));
                float inside = (dx > 0 && dy > 0) ? r - (float) Math.hypot(dx, dy)
                        : Math.min(Math.min(cx, w - cx), Math.min(cy, h - cy));
                if (inside >= 0) pixmap.drawPixel(x, y, inside < borderWidth ? borderRgba : fillRgba);
            }
        }
        return pixmap;
    }

    private static int rgba(Color c) {
        return ((int) (c.r * 255) << 24) | ((int) (c.g * 255) << 16) | ((int) (c.b * 255) << 8) | (int) (c.a * 255);
    }
}
