/*
 * The daily bonus wheel: a wheel of eight segments under a pointer. startSpin turns it at full
 * speed until stopAt names the segment the server chose; the wheel then slows down onto that
 * segment and reports it through onSpinResult, or through onSpinStopped when the segment is not
 * one of the wheel's. A result sends a heart from the first effect point to the second (set through
 * setEffectPoints when the wheel stops), drawn by drawEffects over the rest of the screen.
 */
package best.cricket.game.base;

public abstract class SpinWheel extends com.badlogic.gdx.f.a.b.m {
    public static final int SEGMENTS = 8;
    private static final float SPEED = 720f, STOP_TIME = 1.5f, EFFECT_TIME = 1f;

    private final com.badlogic.gdx.f.a.b.e_2 wheel;
    private final com.badlogic.gdx.f.a.b.e_2 effect;
    private com.badlogic.gdx.math.o effectStart = new com.badlogic.gdx.math.o(), effectEnd = new com.badlogic.gdx.math.o();
    private boolean spinning, stopping;
    private float angle, startAngle, targetAngle, stopTime, effectTime = -1;
    private int target, segment;

    public SpinWheel(com.badlogic.gdx.graphics.g2d.n atlas, float size, boolean showButton) {
        wheel = new com.badlogic.gdx.f.a.b.e_2(atlas.a("back"));
        wheel.e(size, size);
        wheel.f(size / 2, size / 2);
        a(wheel);
        com.badlogic.gdx.f.a.b.e_2 pointer = new com.badlogic.gdx.f.a.b.e_2(atlas.a("pointer"));
        pointer.e(size * 0.15f, size * 0.2f);
        a(pointer);
        if (showButton) {
            com.badlogic.gdx.f.a.b.e_2 button = new com.badlogic.gdx.f.a.b.e_2(atlas.a("button"));
            button.e(size * 0.25f, size * 0.25f);
            a(button);
        }
        effect = new com.badlogic.gdx.f.a.b.e_2(atlas.a("bg_icon"));
        effect.e(size * 0.1f, size * 0.1f);
        e(size, size);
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

    public void setEffectPoints(com.badlogic.gdx.math.o start, com.badlogic.gdx.math.o end) {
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
    public void a(float delta) {
        super.a(delta);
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
                    setEffectPoints(new com.badlogic.gdx.math.o(E() + G() / 2, F() + H() / 2),
                            new com.badlogic.gdx.math.o(E() + G() / 2, F() + H()));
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
            effect.c(effectStart.d + (effectEnd.d - effectStart.d) * t, effectStart.e + (effectEnd.e - effectStart.e) * t);
            if (t >= 1f) effectTime = -1;
        }
    }

    /** Draws the flying heart of the last result, over whatever was drawn before. */
    public void drawEffects(com.badlogic.gdx.graphics.g2d.b_2 batch, float delta) {
        if (effectTime >= 0) effect.a(batch, 1f);
    }
}
