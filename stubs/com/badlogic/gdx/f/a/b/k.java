/*
 * Stand-in for libGDX: scene2d.ui SelectBox under its obfuscated name (com.badlogic.gdx.f.a.b.k):
 * items and the selected one. a() = getSelected, a(item) = setSelected, a(items) = setItems.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class k<T> extends s {
    /** SelectBoxStyle: a = font, b = fontColor, d = background, e = scroll style, f = list style. */
    public static class b_2 {
        public BitmapFont a;
        public com.badlogic.gdx.graphics.b_2 b;
        public Drawable d;
        public j.a_2 e;
        public i.a_2 f;

        public b_2() {
        }
    }

    private final b_2 style;
    private final List<T> items = new ArrayList<>();
    private T selected;

    public k(b_2 style) {
        this.style = style;
        setSize(150, style == null || style.a == null ? 0 : style.a.getLineHeight());
    }

    /** getSelected */
    public T a() { return selected; }

    /** setSelected: an item not in the list selects the first one, as in libGDX. */
    public void a(T item) {
        if (items.contains(item)) selected = item;
        else selected = items.isEmpty() ? null : items.get(0);
    }

    /** setItems */
    public void a(T... newItems) { setItems(Arrays.asList(newItems)); }

    /** setItems */
    public void a(com.badlogic.gdx.utils.a_2<T> newItems) {
        List<T> list = new ArrayList<>();
        for (T item : newItems) list.add(item);
        setItems(list);
    }

    private void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        if (!items.contains(selected)) selected = items.isEmpty() ? null : items.get(0);
    }

    public List<T> getItems() { return items; }
}
