/*
 * Stand-in for libGDX: g2d Batch (real name).
 */
package com.badlogic.gdx.graphics.g2d;

public interface Batch extends b_2 {
}
