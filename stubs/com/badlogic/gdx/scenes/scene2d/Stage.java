/*
 * Stand-in for libGDX: scene2d Stage: a root actor that holds the screen's actors. act steps
 * them, draw walks them with a batch that draws nothing.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import java.util.List;

public class Stage {
    private final Actor root = new com.badlogic.gdx.scenes.scene2d.Actor();
    private final SpriteBatch batch = new SpriteBatch();
    private float width, height;

    public Stage() {
        this(Gdx.graphics != null ? Gdx.graphics.getWidth() : 480, Gdx.graphics != null ? Gdx.graphics.getHeight() : 800);
    }

    public Stage(float width, float height) {
        this.width = width;
        this.height = height;
        root.makeRootOf(this);
        root.setSize(width, height);
    }

    public void addActor(Actor actor) { root.addChild(actor); }

    /** calculateScissors: with no camera the scissor area is the local area itself. */
    public void calculateScissors(Rectangle localRect, Rectangle scissorRect) {
        scissorRect.set(localRect.x, localRect.y, localRect.width, localRect.height);
    }

    public List<Actor> getActors() { return root.getChildren(); }

    public void act(float delta) { root.act(delta); }

    public void draw() {
        batch.begin();
        root.draw(batch, 1);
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
