/*
 * Stand-in for libGDX: g2d SpriteBatch: a batch that draws nothing.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Accepts draws without begin, unlike libGDX, which throws then.
 */
public class SpriteBatch implements Batch {
    @Override
    public void draw(Texture texture, float x, float y, float width, float height) {
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    }

    @Override
    public void flush() {
    }

    public void begin() {
    }

    public void end() {
    }
}
