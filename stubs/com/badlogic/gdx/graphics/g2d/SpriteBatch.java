/*
 * Stand-in for libGDX: g2d SpriteBatch (real name): a batch that draws nothing.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class SpriteBatch implements Batch {
    @Override
    public void a(m texture, float x, float y, float width, float height) {
    }

    @Override
    public void a(o region, float x, float y, float width, float height) {
    }

    @Override
    public void a(o region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    }

    @Override
    public void f() {
    }

    public void begin() {
    }

    public void end() {
    }
}
