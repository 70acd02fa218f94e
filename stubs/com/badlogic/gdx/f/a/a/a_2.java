/*
 * Stand-in for libGDX: scene2d Actions under its obfuscated name (com.badlogic.gdx.f.a.a.a_2):
 * a(alpha) = alpha, b = fadeIn, c = fadeOut, d = delay, a(runnable) = run, a(count, action) =
 * repeat (-1 = forever), a(actions...) = sequence, a(amount, duration, interpolation) = rotateBy,
 * a(x, y, duration, interpolation) = scaleTo. The actions are those of the real Actions.
 */
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.f_2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a_2 {
    public static com.badlogic.gdx.f.a.a_2 a(float alpha) { return Actions.alpha(alpha); }

    public static com.badlogic.gdx.f.a.a_2 b(float duration) { return Actions.fadeIn(duration); }

    public static com.badlogic.gdx.f.a.a_2 c(float duration) { return Actions.fadeOut(duration); }

    public static com.badlogic.gdx.f.a.a_2 d(float duration) { return Actions.delay(duration); }

    public static com.badlogic.gdx.f.a.a_2 a(Runnable runnable) { return Actions.run(runnable); }

    public static com.badlogic.gdx.f.a.a_2 a(int count, com.badlogic.gdx.f.a.a_2 action) { return Actions.repeat(count, action); }

    public static com.badlogic.gdx.f.a.a_2 a(com.badlogic.gdx.f.a.a_2... actions) { return Actions.sequence(actions); }

    public static com.badlogic.gdx.f.a.a_2 a(float amount, float duration, f_2 interpolation) { return Actions.rotateBy(amount, duration, interpolation); }

    public static com.badlogic.gdx.f.a.a_2 a(float x, float y, float duration, f_2 interpolation) { return Actions.scaleTo(x, y, duration, interpolation); }
}
