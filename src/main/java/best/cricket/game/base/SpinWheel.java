/*
 * The daily bonus wheel: a wheel of eight segments under a pointer. startSpin turns it at full
 * speed until stopAt names the segment the server chose; the wheel then slows down onto that
 * segment and reports it through onSpinResult, or through onSpinStopped when the segment is not
 * one of the wheel's. A result sends a heart from the first effect point to the second (set through
 * setEffectPoints when the wheel stops), drawn by drawEffects over the rest of the screen.
 */
package best.cricket.game.base;

public abstract class SpinWheel extends com.badlogic.gdx.scenes.scene2d.ui.Stack {
    public static final int SEGMENTS = 8;
    private static final float SPEED = 720f, STOP_TIME = 1.5f, EFFECT_TIME = 1f;

    private final com.badlogic.gdx.scenes.scene2d.ui.Image wheel;
    private final com.badlogic.gdx.scenes.scene2d.ui.Image effect;
    private com.badlogic.gdx.math.Vector2 effectStart = new com.badlogic.gdx.math.Vector2(), effectEnd = new com.badlogic.gdx.math.Vector2();
    private boolean spinning, stopping;
    private float angle, startAngle, targetAngle, stopTime, effectTime = -1;
    private int target, segment;

    public SpinWheel(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, float size, boolean showButton) {
        wheel = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("back"));
        wheel.setSize(size, size);
        wheel.setOrigin(size / 2, size / 2);
        add(wheel);
        com.badlogic.gdx.scenes.scene2d.ui.Image pointer = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("pointer"));
        pointer.setSize(size * 0.15f, size * 0.2f);
        add(pointer);
        if (showButton) {
            com.badlogic.gdx.scenes.scene2d.ui.Image button = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("button"));
            button.setSize(size * 0.25f, size * 0.25f);
            add(button);
        }
        effect = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("bg_icon"));
        effect.setSize(size * 0.1f, size * 0.1f);
        setSize(size, size);
    }

    public void startSpin() {
        spinning = true;
        stopping = false;
    }

    /** Slows the spinning wheel down onto that segment. */
    public void stopAt(int segment) {
        if (!spinning || stopping) return;
        target = segment;
        stopping = true;
        stopTime = 0;
        startAngle = angle;
        int slot = segment >= 0 && segment < SEGMENTS ? segment : 0;
        float rest = 360f - slot * 360f / SEGMENTS;
        targetAngle = angle - angle % 360f + 720f + rest;
    }

    public void setEffectPoints(com.badlogic.gdx.math.Vector2 start, com.badlogic.gdx.math.Vector2 end) {
        effectStart = start;
        effectEnd = end;
    }

    public void onSpinResult(int result) {
    }

    public void onSpinStopped() {
    }

    public void onSegmentChanged(int index) {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (spinning) {
            if (stopping) {
                stopTime = Math.min(STOP_TIME, stopTime + delta);
                float t = stopTime / STOP_TIME;
                angle = startAngle + (targetAngle - startAngle) * (1 - (1 - t) * (1 - t));
            } else {
                angle += SPEED * delta;
            }
            wheel.setRotation(-angle);
            int now = (int) (angle % 360f / (360f / SEGMENTS));
            if (now != segment) onSegmentChanged(segment = now);
            if (stopping && stopTime >= STOP_TIME) {
                spinning = stopping = false;
                if (target >= 0 && target < SEGMENTS) {
                    // From the wheel's centre to its top; the owner may move them (setEffectPoints).
                    setEffectPoints(new com.badlogic.gdx.math.Vector2(getX() + getWidth() / 2, getY() + getHeight() / 2),
                            new com.badlogic.gdx.math.Vector2(getX() + getWidth() / 2, getY() + getHeight()));
                    effectTime = 0;
                    onSpinResult(target);
                } else {
                    onSpinStopped();
                }
            }
        }
        if (effectTime >= 0) {
            effectTime += delta;
            float t = Math.min(1f, effectTime / EFFECT_TIME);
            effect.setPosition(effectStart.x + (effectEnd.x - effectStart.x) * t, effectStart.y + (effectEnd.y - effectStart.y) * t);
            if (t >= 1f) effectTime = -1;
        }
    }

    /** Draws the flying heart of the last result, over whatever was drawn before. */
    public void drawEffects(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        if (effectTime >= 0) effect.draw(batch, 1f);
    }
}
