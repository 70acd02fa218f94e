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
import com.badlogic.gdx.utils.Align;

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
    private com.badlogic.gdx.graphics.Texture texture;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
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
        texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
                com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        atlas = assets.atlas;
    }

    @Override
    public void buildUi() {
        float width = config.width * 0.9f;
        // Height scales the ratio texture.getHeight() / texture.getWidth() to the chosen width, e.g. config.width
        // 1000 gives width 900, and with getHeight() 400 and getWidth() 600 the height is 400 * 900 / 600 = 600.
        float height = texture.getHeight() * width / texture.getWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable image = ImageFactory.fromTexture(texture, width, height);

        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        table.setBackground(image);
        table.top();

        table.pad(width * 0.05f);

        // The icon side is tied to the image height rather than the screen, e.g. a height of 600
        // gives a 240 by 240 icon.
        float iconSize = height * 0.4f;

        com.badlogic.gdx.scenes.scene2d.ui.Image icon = new com.badlogic.gdx.scenes.scene2d.ui.Image();

        // The icon widget is created empty and handed to ImageLoader together with the URL; the
        // layout below sizes it by iconSize whatever the loaded picture measures.
        ImageLoader.load(Game.updateIconUrl, icon);

        table.add(icon)
                .width(iconSize)
                .height(iconSize)
                .padBottom(config.padding * 4.0f)
                .row();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle;
        labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = LabelStyleFactory.get(FontType.DEFAULT, 12.0f);
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.updateMessage, labelStyle);
        label.setWrap(true);
        // The label is limited to 88% of the dialog width so long update messages stay inside the
        // image, e.g. 792 for a width of 900.
        label.setAlignment(Align.center);
        table.add(label)
                .width(width * 0.88f)
                .g()
                .row();

        LabelStyleFactory fontFactory
                = LabelStyleFactory.get(FontType.DEFAULT, 16f);

        // Two rounded backgrounds that differ only in fill and border colour; the lighter one goes
        // to style.a and the darker one to style.b.
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable up = new ColoredBackground(10, 10)
                .fill(com.badlogic.gdx.graphics.Color.valueOf("66B3CC"))
                .border(2, com.badlogic.gdx.graphics.Color.LIGHT_GRAY)
                .cornerRadius(4)
                .build();

        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable down = new ColoredBackground(10, 10)
                .fill(com.badlogic.gdx.graphics.Color.valueOf("378FA4"))
                .border(2, com.badlogic.gdx.graphics.Color.DARK_GRAY)
                .cornerRadius(4)
                .build();

        // Both backgrounds take the 16pt font's line height for both values, so the button's base
        // size follows the font rather than the fixed 10 by 10 they were built with.
        up.setLeftWidth(fontFactory.getLineHeight());
        up.setRightWidth(fontFactory.getLineHeight());
        down.setLeftWidth(fontFactory.getLineHeight());
        down.setRightWidth(fontFactory.getLineHeight());

        com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle style
                = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
        style.font = fontFactory;
        style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        style.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;

        style.up = up;
        style.down = down;

        com.badlogic.gdx.scenes.scene2d.ui.TextButton button
                = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(Game.updateButtonText, style);

        button.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                super.clicked(event, x, y);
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

        table.add(button)
                .padBottom(config.padding * 8.0f);

        com.badlogic.gdx.graphics.g2d.TextureRegion closeDrawable = atlas.findRegion("btn_close");

        // The close button is 15% of the dialog width with its height scaled by closeDrawable.getRegionHeight()
        // / closeDrawable.getRegionWidth(), e.g. width 900 gives bWidth 135, and getRegionHeight() 100 with getRegionWidth() 120 gives
        // bHeight 112.5.
        float bWidth = width * 0.15f;
        float bHeight = closeDrawable.getRegionHeight() * bWidth / closeDrawable.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeButton
                = ImageFactory.fromRegion(closeDrawable, bWidth, bHeight);

        com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeImage = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeButton);

        com.badlogic.gdx.scenes.scene2d.ui.Table table1 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        table1.top().right();

        // Unless the flag is exactly "true", table1 stays empty and no close listener exists, so
        // the dialog can only be left through the action button.
        if (Game.updateCancelable.matches("true")) {
            table1.add(closeImage)
                    .width(bWidth)
                    .height(bHeight);

            closeImage.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                @Override
                public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                    ClickSound.play();
                    close();
                }
            });
        }

        // table2 wraps the content using half the close button height and 5% of config.width, e.g.
        // a bHeight of 112.5 gives 56.25.
        com.badlogic.gdx.scenes.scene2d.ui.Table table2 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        table2.add(table)
                .padTop(bHeight * 0.5f)
                .padLeft(config.width * 0.05f)
                .padRight(config.width * 0.05f);

        // The content and the close-button table are both placed in table0, content first and
        // close button second, and table0 becomes the single child added to the root table.
        com.badlogic.gdx.scenes.scene2d.ui.Stack table0 = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        table0.add(table2);
        table0.add(table1);

        getRootTable().add(table0);
    }

    /**
     * Sets the panel text to title(), asks the launcher to start the download, then polls from a
     * separate thread; every tick queues a text update through Gdx.app.postRunnable using whatever value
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

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                panel.setText(Game.downloadProgress + "% downloaded..");
                            }
                        });

                    }

                    Gdx.app.postRunnable(new Runnable() {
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

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                panel.setText(Game.downloadProgress + "% downloaded..");
                            }
                        });

                    }

                    Gdx.app.postRunnable(new Runnable() {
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
     * On success the download is started again through Gdx.app.postRunnable; failure and error do nothing, so
     * a refused permission leaves the dialog as it was and the user can press the button again.
     */
    private Callback<String> apkCallback() {
        Callback<String> c = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                Gdx.app.postRunnable(new Runnable() {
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
                Gdx.app.postRunnable(new Runnable() {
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
