/*
 * Shows an update prompt with a dialog image, an icon fetched from Game.updateIconUrl, the
 * Game.updateMessage text, one action button and, only when Game.updateCancelable is "true", a
 * close button. load() must run before buildUi(), because buildUi reads the config, texture and
 * atlas fields that load fills. The action button branches on Game.updateMode: nothing for APP, an
 * APK download for the two download modes (asking for storage or install permission first when
 * either is missing), and otherwise the store page or Game.updateUrl. A download shows a
 * StatusPanel that a background thread refreshes from the shared Game.downloadProgress every half
 * second until it reads 100.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.Gdx;

import best.cricket.game.util.Assets;
import best.cricket.game.common.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.common.Config;
import best.cricket.game.util.ImageLoader;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class UpdateDialog extends BaseScreen {

    private Assets assets;
    private com.badlogic.gdx.graphics.m texture;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private Config config;

    /**
     * The screen is built with setClosable(false), so leaving it depends on the close() calls made
     * from the close button or the plain-URL branch below.
     */
    public UpdateDialog(ScreenHost host) {
        super(host);
        setClosable(false);
    }

    @Override
    public void load() {
        // Everything buildUi needs is cached here from the Config and Assets singletons; calling
        // buildUi first would find these fields still null.
        config = Config.getInstance();
        assets = Assets.getInstance();
        texture = assets.dialogTexture;
        texture.a(com.badlogic.gdx.graphics.m.a_2.Linear,
                com.badlogic.gdx.graphics.m.a_2.Linear);
        atlas = assets.atlas;
    }

    @Override
    public void buildUi() {
        float width = config.width * 0.9f;
        // Height scales the ratio texture.b() / texture.a() to the chosen width, e.g. config.width
        // 1000 gives width 900, and with b() 400 and a() 600 the height is 400 * 900 / 600 = 600.
        float height = texture.b() * width / texture.a();
        com.badlogic.gdx.f.a.c.n image = ImageFactory.fromTexture(texture, width, height);

        com.badlogic.gdx.f.a.b.n table = new com.badlogic.gdx.f.a.b.n();
        table.a(image);
        table.W();

        table.b(width * 0.05f);

        // The icon side is tied to the image height rather than the screen, e.g. a height of 600
        // gives a 240 by 240 icon.
        float iconSize = height * 0.4f;

        com.badlogic.gdx.f.a.b.e_2 icon = new com.badlogic.gdx.f.a.b.e_2();

        // The icon widget is created empty and handed to ImageLoader together with the URL; the
        // layout below sizes it by iconSize whatever the loaded picture measures.
        ImageLoader.load(Game.updateIconUrl, icon);

        table.a(icon)
                .a(iconSize)
                .b(iconSize)
                .h(config.padding * 4.0f)
                .j();

        com.badlogic.gdx.f.a.b.h.a_2 labelStyle;
        labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = LabelStyleFactory.get(FontType.DEFAULT, 12.0f);
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.h label = new com.badlogic.gdx.f.a.b.h(Game.updateMessage, labelStyle);
        label.a(true);
        // The label is limited to 88% of the dialog width so long update messages stay inside the
        // image, e.g. 792 for a width of 900.
        label.a(1);
        table.a(label)
                .a(width * 0.88f)
                .g()
                .j();

        LabelStyleFactory fontFactory
                = LabelStyleFactory.get(FontType.DEFAULT, 16f);

        // Two rounded backgrounds that differ only in fill and border colour; the lighter one goes
        // to style.a and the darker one to style.b.
        com.badlogic.gdx.f.a.c.j up = new ColoredBackground(10, 10)
                .fill(com.badlogic.gdx.graphics.b_2.a("66B3CC"))
                .border(2, com.badlogic.gdx.graphics.b_2.d)
                .cornerRadius(4)
                .build();

        com.badlogic.gdx.f.a.c.j down = new ColoredBackground(10, 10)
                .fill(com.badlogic.gdx.graphics.b_2.a("378FA4"))
                .border(2, com.badlogic.gdx.graphics.b_2.f)
                .cornerRadius(4)
                .build();

        // Both backgrounds take the 16pt font's line height for both values, so the button's base
        // size follows the font rather than the fixed 10 by 10 they were built with.
        up.a(fontFactory.getLineHeight());
        up.b(fontFactory.getLineHeight());
        down.a(fontFactory.getLineHeight());
        down.b(fontFactory.getLineHeight());

        com.badlogic.gdx.f.a.b.p.a_2 style
                = new com.badlogic.gdx.f.a.b.p.a_2();
        style.s = fontFactory;
        style.t = com.badlogic.gdx.graphics.b_2.c;
        style.u = com.badlogic.gdx.graphics.b_2.d;

        style.a = up;
        style.b = down;

        com.badlogic.gdx.f.a.b.p button
                = new com.badlogic.gdx.f.a.b.p(Game.updateButtonText, style);

        button.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                super.a(event, x, y);
                ClickSound.play();
                // String.matches needs the whole string to match, and these literals hold no regex
                // metacharacters, so each test is an exact comparison; only the first matching
                // branch runs and any unlisted mode falls to the URL branch.
                if (Game.updateMode.matches("APP")) {
                    // Nothing to do in this mode.
                } else if (Game.updateMode.matches("APK_DOWNLOAD")) {
                    // Storage permission is asked for first whenever it is missing, whether or not
                    // install permission is held; the install request is made only when storage is
                    // already granted, and the download starts directly only when both are held.
                    if (platform.hasStoragePermission() && platform.hasInstallPermission()) {
                        downloadApk();
                    } else if (platform.hasStoragePermission() && !platform.hasInstallPermission()) {
                        platform.requestInstallPermission(apkCallback());
                    } else if (!platform.hasStoragePermission() && platform.hasInstallPermission()) {
                        platform.requestStoragePermission(apkCallback());
                    } else {
                        platform.requestStoragePermission(apkCallback());
                    }
                } else if (Game.updateMode.matches("DREAM_CRICKET_APK_DOWNLOAD")) {
                    if (platform.hasStoragePermission() && platform.hasInstallPermission()) {
                        downloadDreamCricketApk();
                    } else if (platform.hasStoragePermission() && !platform.hasInstallPermission()) {
                        platform.requestInstallPermission(dreamApkCallback());
                    } else if (!platform.hasStoragePermission() && platform.hasInstallPermission()) {
                        platform.requestStoragePermission(dreamApkCallback());
                    } else {
                        platform.requestStoragePermission(dreamApkCallback());
                    }
                } else {
                    // Both capitalisations of the market scheme go to the launcher's store page,
                    // and this branch leaves the dialog open; any other URL is opened and the
                    // dialog then closes.
                    if (Game.updateUrl != null &&
                            (Game.updateUrl.startsWith("market://")
                                    || Game.updateUrl.startsWith("Market://"))) {
                        host.launcher.openStorePage();
                    } else {
                        host.launcher.openUrl(Game.updateUrl);
                        close();
                    }
                }
            }
        });

        table.a(button)
                .h(config.padding * 8.0f);

        com.badlogic.gdx.graphics.g2d.o closeDrawable = atlas.a("btn_close");

        // The close button is 15% of the dialog width with its height scaled by closeDrawable.s()
        // / closeDrawable.r(), e.g. width 900 gives bWidth 135, and s() 100 with r() 120 gives
        // bHeight 112.5.
        float bWidth = width * 0.15f;
        float bHeight = closeDrawable.s() * bWidth / closeDrawable.r();

        com.badlogic.gdx.f.a.c.n closeButton
                = ImageFactory.fromRegion(closeDrawable, bWidth, bHeight);

        com.badlogic.gdx.f.a.b.f_2 closeImage = new com.badlogic.gdx.f.a.b.f_2(closeButton);

        com.badlogic.gdx.f.a.b.n table1 = new com.badlogic.gdx.f.a.b.n();
        table1.W().b_();

        // Unless the flag is exactly "true", table1 stays empty and no close listener exists, so
        // the dialog can only be left through the action button.
        if (Game.updateCancelable.matches("true")) {
            table1.a(closeImage)
                    .a(bWidth)
                    .b(bHeight);

            closeImage.a(new com.badlogic.gdx.f.a.c.e_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                    ClickSound.play();
                    close();
                }
            });
        }

        // table2 wraps the content using half the close button height and 5% of config.width, e.g.
        // a bHeight of 112.5 gives 56.25.
        com.badlogic.gdx.f.a.b.n table2 = new com.badlogic.gdx.f.a.b.n();
        table2.a(table)
                .f(bHeight * 0.5f)
                .g(config.width * 0.05f)
                .i(config.width * 0.05f);

        // The content and the close-button table are both placed in table0, content first and
        // close button second, and table0 becomes the single child added to the root table.
        com.badlogic.gdx.f.a.b.m table0 = new com.badlogic.gdx.f.a.b.m();
        table0.a(table2);
        table0.a(table1);

        getRootTable().a(table0);
    }

    /**
     * Sets the panel text to title(), asks the launcher to start the download, then polls from a
     * separate thread; every tick queues a text update through Gdx.app.a using whatever value
     * Game.downloadProgress holds when that update runs.
     */
    private void downloadApk() {
        StatusPanel panel = new StatusPanel(context, "0% downloaded");
        panel.setText(title());
        panel.show(getStage());
        host.launcher.startApkDownload(true);

        // Poll the download progress until it reaches 100%.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The loop exits only when Game.downloadProgress equals exactly 100, and the
                    // panel is then hidden on the render thread; any exception, including an
                    // interrupted sleep, skips that and ends the thread silently.
                    while (Game.downloadProgress != 100) {
                        Thread.sleep(500);

                        Gdx.app.a(new Runnable() {
                            @Override
                            public void run() {
                                panel.setText(Game.downloadProgress + "% downloaded..");
                            }
                        });

                    }

                    Gdx.app.a(new Runnable() {
                        @Override
                        public void run() {
                            panel.hide();
                        }
                    });
                } catch (Exception ex) {

                }
            }
        }).start();

    }

    /**
     * Mirrors downloadApk but starts the Dream Cricket download, and polls the same shared
     * Game.downloadProgress field.
     */
    private void downloadDreamCricketApk() {
        StatusPanel panel = new StatusPanel(context, "0% downloaded");
        panel.setText(title());
        panel.show(getStage());
        host.launcher.startDreamCricketApkDownload(true);

        // Poll the download progress until it reaches 100%.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    while (Game.downloadProgress != 100) {
                        Thread.sleep(500);

                        Gdx.app.a(new Runnable() {
                            @Override
                            public void run() {
                                panel.setText(Game.downloadProgress + "% downloaded..");
                            }
                        });

                    }

                    Gdx.app.a(new Runnable() {
                        @Override
                        public void run() {
                            panel.hide();
                        }
                    });
                } catch (Exception ex) {

                }
            }
        }).start();

    }

    /**
     * On success the download is started again through Gdx.app.a; failure and error do nothing, so
     * a refused permission leaves the dialog as it was and the user can press the button again.
     */
    private Callback<String> apkCallback() {
        Callback<String> c = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                Gdx.app.a(new Runnable() {
                    @Override
                    public void run() {
                        downloadApk();
                    }
                });
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }
        };
        return c;
    }

    /**
     * Same as apkCallback, except that success starts downloadDreamCricketApk.
     */
    private Callback<String> dreamApkCallback() {
        Callback<String> c = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                Gdx.app.a(new Runnable() {
                    @Override
                    public void run() {
                        downloadDreamCricketApk();
                    }
                });
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }
        };
        return c;
    }

}
