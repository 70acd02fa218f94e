/*
 * Stand-in for libGDX: audio Sound. Nothing is heard: a sound counts how often it was played.
 */
package com.badlogic.gdx.audio;

public interface Sound {
    long play(float volume);
}
