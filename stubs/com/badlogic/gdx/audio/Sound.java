/*
 * Stand-in for libGDX: audio Sound (real name).
 */
package com.badlogic.gdx.audio;

public interface Sound extends com.badlogic.gdx.b.b_2 {
}
