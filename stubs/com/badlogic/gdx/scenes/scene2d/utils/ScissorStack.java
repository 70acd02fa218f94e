/*
 * Stand-in for libGDX: scene2d ScissorStack: pushScissors is true when the area is not
 * empty.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayDeque;

public class ScissorStack {
    private static final ArrayDeque<Rectangle> stack = new ArrayDeque<>();

    public static boolean pushScissors(Rectangle scissor) {
        if (scissor.width < 1 || scissor.height < 1) return false;
        stack.push(scissor);
        return true;
    }

    public static Rectangle popScissors() { return stack.isEmpty() ? null : stack.pop(); }
}
