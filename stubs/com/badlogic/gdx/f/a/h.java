/*
 * Stand-in for libGDX: scene2d Stage under its obfuscated name (com.badlogic.gdx.f.a.h): a root
 * actor that holds the screen's actors. act steps them, draw walks them with a batch that draws
 * nothing. a(Actor) = addActor, a(Rectangle, Rectangle) = calculateScissors.
 */
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.m;
import java.util.List;

public class h {
    private final b_2 root = new com.badlogic.gdx.scenes.scene2d.Actor();
    private final SpriteBatch batch = new SpriteBatch();
    private float width, height;

    public h() {
        this(Gdx.graphics != null ? Gdx.graphics.getWidth() : 480, Gdx.graphics != null ? Gdx.graphics.getHeight() : 800);
    }

    public h(float width, float height) {
        this.width = width;
        this.height = height;
        root.makeRootOf(this);
        root.setSize(width, height);
    }

    /** addActor */
    public void a(b_2 actor) { root.addChild(actor); }

    /** calculateScissors: with no camera the scissor area is the local area itself. */
    public void a(m localRect, m scissorRect) {
        scissorRect.a(localRect.c, localRect.d, localRect.e, localRect.f);
    }

    public List<b_2> getActors() { return root.getChildren(); }

    public void act(float delta) { root.a(delta); }

    public void draw() {
        batch.begin();
        root.a(batch, 1);
        batch.end();
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        root.setSize(width, height);
    }

    public void clear() { root.clearChildren(); }

    public void dispose() { clear(); }
}
