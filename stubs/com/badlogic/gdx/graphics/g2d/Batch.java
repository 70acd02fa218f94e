/*
 * Stand-in for libGDX: g2d Batch: the draw overloads and flush.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public interface Batch {
    void draw(Texture texture, float x, float y, float width, float height);

    void draw(TextureRegion region, float x, float y, float width, float height);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    void flush();
}
