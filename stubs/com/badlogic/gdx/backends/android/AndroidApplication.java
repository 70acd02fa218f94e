/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication):
 * an Activity that is the libGDX Application. It sets the Gdx handles, and while the activity is
 * resumed it runs one frame every 16 ms on the main looper: the posted runnables first, then the
 * listener's render. Nothing is drawn to the screen; the listener's scene graph is the output.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements Application, Graphics, Files {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private ApplicationListener listener;
    private boolean created, running;
    private long lastFrame;
    private float delta;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            renderFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Starts the listener: the Gdx handles point at this activity, and create runs at once. */
    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        Gdx.app = this;
        Gdx.graphics = this;
        Gdx.files = this;
        listener.create();
        listener.resize(getWidth(), getHeight());
        created = true;
    }

    /** One frame: the runnables posted so far, then render with the time since the last frame. */
    public void renderFrame() {
        long now = SystemClock.uptimeMillis();
        delta = lastFrame == 0 ? FRAME_MILLIS / 1000f : (now - lastFrame) / 1000f;
        lastFrame = now;
        List<Runnable> due;
        synchronized (runnables) {
            due = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable r : due) r.run();
        if (listener != null) listener.render();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created && !running) {
            listener.resume();
        }
        running = true;
        lastFrame = 0;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        running = false;
        handler.removeCallbacks(frame);
        if (listener != null) listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        running = false;
        handler.removeCallbacks(frame);
        if (listener != null) listener.dispose();
        super.onDestroy();
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public int getWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public int getHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    @Override
    public float getDeltaTime() {
        return delta;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }

    @Override
    public FileHandle external(String path) {
        return new FileHandle(new File(getExternalFilesDir(null), path));
    }
}
