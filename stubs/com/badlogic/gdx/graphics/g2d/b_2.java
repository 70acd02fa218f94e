/*
 * Stand-in for libGDX: g2d Batch under its obfuscated name (com.badlogic.gdx.graphics.g2d.b_2).
 * a(...) = draw overloads, f() = flush.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public interface b_2 {
    void a(m texture, float x, float y, float width, float height);

    void a(o region, float x, float y, float width, float height);

    void a(o region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    /** flush */
    void f();
}
