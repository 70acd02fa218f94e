/*
 * Stand-in for libGDX: scene2d ScissorStack under its obfuscated name (com.badlogic.gdx.f.a.c.k):
 * a(Rectangle) = pushScissors (true when the area is not empty), a() = popScissors.
 */
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.math.m;
import java.util.ArrayDeque;

public class k {
    static final ArrayDeque<m> stack = new ArrayDeque<>();

    public static boolean a(m scissor) {
        if (scissor.e < 1 || scissor.f < 1) return false;
        stack.push(scissor);
        return true;
    }

    public static m a() { return stack.isEmpty() ? null : stack.pop(); }
}
