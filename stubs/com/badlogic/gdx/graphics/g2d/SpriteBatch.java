/*
 * Stand-in for libGDX: g2d SpriteBatch (real name): a batch that draws nothing; it only counts
 * the draw calls it is given.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.m;

public class SpriteBatch implements Batch {
    private final com.badlogic.gdx.graphics.b_2 color = new Color(1, 1, 1, 1);
    private int draws;
    private boolean drawing;

    @Override
    public void a(m texture, float x, float y, float width, float height) { draws++; }

    @Override
    public void a(o region, float x, float y, float width, float height) { draws++; }

    @Override
    public void a(o region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) { draws++; }

    @Override
    public void f() {
    }

    @Override
    public void begin() { drawing = true; }

    @Override
    public void end() { drawing = false; }

    public boolean isDrawing() { return drawing; }

    @Override
    public void setColor(com.badlogic.gdx.graphics.b_2 c) { color.set(c.red, c.green, c.blue, c.alpha); }

    @Override
    public com.badlogic.gdx.graphics.b_2 getColor() { return color; }

    /** How many draw calls this batch has been given. */
    public int getDraws() { return draws; }

    public void dispose() {
    }
}
