/*
 * Fetches a picture (an avatar, an app icon) from its URL on a background thread into the app's
 * cache folder and puts it into a frame or an image on the render thread. A missing URL or a
 * failed fetch leaves the frame or image as it was.
 */
package best.cricket.game.util;

import best.cricket.game.spin.WheelFrame;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageLoader {
    public static void load(String url, final WheelFrame target) {
        fetch(url, new Loaded() {
            @Override
            public void run(Texture texture) {
                target.setTexture(texture);
            }
        });
    }

    public static void load(String url, final com.badlogic.gdx.scenes.scene2d.ui.Image target) {
        fetch(url, new Loaded() {
            @Override
            public void run(Texture texture) {
                target.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
            }
        });
    }

    private interface Loaded {
        void run(Texture texture);
    }

    private static void fetch(final String url, final Loaded loaded) {
        if (url == null || url.isEmpty()) return;
        final File file = new File(((Context) Gdx.app).getCacheDir(), "image" + url.hashCode());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    return;
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loaded.run(new Texture(new FileHandle(file)));
                        } catch (RuntimeException e) {
                            // not a picture: the frame keeps what it had
                        }
                    }
                });
            }
        }).start();
    }
}
