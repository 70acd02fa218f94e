/*
 * Stand-in for libGDX: scene2d.ui SelectBox: items and the selected one.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selection follows libGDX, falling back to the first item when the selected one leaves the list,
 * but a null style is accepted, the width starts at 150, and getItems gives a java.util.List
 * rather than an Array.
 */
public class SelectBox<T> extends Widget {
    public static class SelectBoxStyle {
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColor;
        public Drawable background;
        public ScrollPane.ScrollPaneStyle scrollStyle;
        public com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle listStyle;

        public SelectBoxStyle() {
        }
    }

    private final SelectBoxStyle style;
    private final List<T> items = new ArrayList<>();
    private T selected;

    public SelectBox(SelectBoxStyle style) {
        this.style = style;
        setSize(150, style == null || style.font == null ? 0 : style.font.getLineHeight());
    }

    public T getSelected() { return selected; }

    /** setSelected: an item not in the list selects the first one, as in libGDX. */
    public void setSelected(T item) {
        if (items.contains(item)) selected = item;
        else selected = items.isEmpty() ? null : items.get(0);
    }

    public void setItems(T... newItems) { setItems(Arrays.asList(newItems)); }

    public void setItems(com.badlogic.gdx.utils.Array<T> newItems) {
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
