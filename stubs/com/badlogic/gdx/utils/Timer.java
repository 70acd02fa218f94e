/*
 * Stand-in for libGDX: utils Timer. schedule runs the task once after the delay on the main
 * looper, which is the thread the game renders on.
 */
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    /** Timer.Task: a Runnable that can be scheduled and cancelled. */
    public abstract static class Task implements Runnable {
        private Runnable pending;

        public Task() {
        }

        public void cancel() {
            if (pending != null) handler().removeCallbacks(pending);
            pending = null;
        }
    }

    private static Handler handler;

    static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static Task schedule(final Task task, float delaySeconds) {
        task.cancel();
        task.pending = new Runnable() {
            @Override
            public void run() {
                if (task.pending != this) return;
                task.pending = null;
                task.run();
            }
        };
        handler().postDelayed(task.pending, (long) (delaySeconds * 1000));
        return task;
    }
}
