/*
 * Stand-in for libGDX (com.badlogic.gdx.Application), under its real member names and the
 * obfuscated ones the game calls: a = postRunnable, b = log, g = exit.
 */
package com.badlogic.gdx;

public interface Application {
    /** Runs the runnable on the render thread before the next frame. */
    void postRunnable(Runnable runnable);

    void log(String tag, String message);

    void exit();
}
