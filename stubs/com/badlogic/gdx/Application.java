/*
 * Stand-in for libGDX (com.badlogic.gdx.Application): what the game asks of the running
 * application (postRunnable, log, exit).
 */
package com.badlogic.gdx;

public interface Application {
    /** Runs the runnable on the render thread before the next frame. */
    void postRunnable(Runnable runnable);

    void log(String tag, String message);

    void exit();
}
