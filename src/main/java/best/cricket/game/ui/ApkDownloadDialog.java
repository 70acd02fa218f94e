/*
 * Shows a modal download screen. It has a six-page image carousel that advances by itself, with
 * page dots, a title and a description, then a row holding a close image and a download button.
 * Pressing the button sets Game.downloadRequested. Once the platform reports both isReady and
 * isGranted, the button row is swapped for a progress bar, and a background thread reads
 * Game.downloadProgress every 500 ms and posts it to the bar on the render thread. onResult closes
 * the screen or restores the button row, depending on game.downloader.isStarted(). close clears
 * the request flag, interrupts the poller and disposes the textures that loadResources loaded.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * buildLayout reads textures and config, so loadResources must have filled them before it runs.
 */
public class ApkDownloadDialog extends BaseScreen {

    /**
     * Keys are the bare names given to loadTexture, and getSprite must be asked for one of those
     * same keys.
     */
    private HashMap<String, com.badlogic.gdx.graphics.Texture> textures;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private Config config;
    com.badlogic.gdx.scenes.scene2d.ui.Image closeButton;
    private com.badlogic.gdx.scenes.scene2d.ui.TextButton playButton;
    private com.badlogic.gdx.scenes.scene2d.ui.Table progressTable;
    private ProgressBar progressBar;
    /**
     * These four sizes are set in buildLayout before the first relayoutPlayButton call, and are
     * read later by the posted relayout runnables.
     */
    private float progressBarWidth;
    private float progressBarHeight;
    private float playButtonWidth;
    private float bottomPadding;
    /**
     * These are the selected and unselected page-dot drawables. Every ScreenThumb reads them, so
     * they are set in buildLayout before any thumb is created.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable redImage;
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable blackImage;
    /** The thread that polls the download progress; close stops it. */
    private Thread progressPoller;

    public ApkDownloadDialog(ScreenHost host) {
        super(host);
        setModal(true);
    }

    @Override
    public void loadResources() {
        atlas = Assets.getInstance().gameAtlas;
        config = Config.getInstance();
        textures = new HashMap<String, com.badlogic.gdx.graphics.Texture> ();
        loadTexture("bg");
        loadTexture("img_red");
        loadTexture("img_black");
        loadTexture("screen_1");
        loadTexture("screen_2");
        loadTexture("screen_3");
        loadTexture("screen_4");
        loadTexture("screen_5");
        loadTexture("screen_6");
        loadTexture("icon_ads");
        loadTexture("btn_close");
    }

    /**
     * Loads textures/<key>.png as its own Texture with linear filtering for both minification and
     * magnification. Loading the same key again replaces the map entry.
     */
    private void loadTexture(String key) {
        com.badlogic.gdx.graphics.Texture image = new com.badlogic.gdx.graphics.Texture("textures/" + key + ".png");
        image.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        textures.put(key, image);
    }

    /**
     * Returns a new region covering the whole stored texture on each call. All regions for one key
     * share the one Texture that close disposes.
     */
    private com.badlogic.gdx.graphics.g2d.TextureRegion getSprite(String key) {
        return new com.badlogic.gdx.graphics.g2d.TextureRegion(textures.get(key));
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.scenes.scene2d.ui.Table root = getRootTable();
        root.top();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        style.font = GameFont.create(FontType.BOLD, 24f);
        style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle playStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        playStyle.font = GameFont.create(FontType.REGULAR, 12f);
        playStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        // The configured screen width is the base unit: the pages, the carousel, the description,
        // the buttons and the progress bar are all sized as fractions of it.
        float scale = config.screenWidth;

        com.badlogic.gdx.graphics.g2d.TextureRegion screenSprite = getSprite("screen_1");
        com.badlogic.gdx.graphics.g2d.TextureRegion closeIcon = getSprite("btn_close");

        // All six pages share this height, which comes from screen_1 alone. For example, getRegionHeight() =
        // 1600, getRegionWidth() = 900 and scale = 720 give 1280.
        float screenHeight = screenSprite.getRegionHeight() * scale / screenSprite.getRegionWidth();

        com.badlogic.gdx.graphics.g2d.TextureRegion sprite2 = getSprite("img_red");
        redImage = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(sprite2);

        com.badlogic.gdx.graphics.g2d.TextureRegion sprite3 = getSprite("img_black");
        blackImage = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(sprite3);

        // The thumb size is half the title font's getLineHeight() value. The value passed to pad() is a quarter
        // of that.
        float iconSize = style.font.getLineHeight() * 0.5f;
        com.badlogic.gdx.scenes.scene2d.ui.Table carouselTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        List<ScreenThumb> thumbs = new ArrayList();
        // There are six thumbs, one per page added below. Only the first starts with the red
        // drawable, which matches the carousel's initial currentPage of 0.
        for (int i = 1; i <= 6; i++) {
            boolean isFirst = i == 1;
            ScreenThumb item = new ScreenThumb(isFirst);
            carouselTable.add(item).width(iconSize).height(iconSize).pad(iconSize / 4);
            thumbs.add(item);
        }

        // pagePadding is 0, so scrollToPage's target for page n is simply n * scale, for example 2
        // * 720 = 1440.
        ScreenCarousel carousel = new ScreenCarousel(scale, 0, thumbs);
        // Horizontal scrolling stays enabled, but the pane ignores touch, so pages change only
        // through act's snapping and auto-advance.
        carousel.setScrollingDisabled(false, true);
        carousel.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);

        for (int i = 1; i <= 6; i++) {
            com.badlogic.gdx.scenes.scene2d.ui.Image screen = new com.badlogic.gdx.scenes.scene2d.ui.Image(getSprite("screen_" + i));
            carousel.addScreen(screen, scale, screenHeight);
        }

        // The Stack draws the thumb row over the carousel. screenThumbTable aligns its content to
        // the bottom, so the dots sit at the lower edge of the page image.
        com.badlogic.gdx.scenes.scene2d.ui.Stack overlay = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        com.badlogic.gdx.scenes.scene2d.ui.Table screenTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        screenTable.add(carousel).width(scale).height(screenHeight);
        com.badlogic.gdx.scenes.scene2d.ui.Table screenThumbTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        screenThumbTable.bottom();
        screenThumbTable.add(carouselTable);

        overlay.add(screenTable);
        overlay.add(screenThumbTable);
        root.add(overlay).width(scale).height(screenHeight).row();

        com.badlogic.gdx.scenes.scene2d.ui.Table panel = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(getSprite("bg"));
        panel.setBackground(bgImage);
        panel.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.homeTitle, style)).e().row();
        com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.homeDescription, playStyle);
        label.setWrap(true);
        label.setAlignment(Align.center);
        panel.add(label).width(scale * 0.95f).row();

        progressTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The nine-patch keeps 54-pixel borders unstretched, and a minimum size of 60 x 60 is set.
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion btnGreen = atlas.findRegion("btn_green");
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable bgGreen = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
                new com.badlogic.gdx.graphics.g2d.NinePatch(btnGreen, 54, 54, 54, 54));
        bgGreen.setMinHeight(60f);
        bgGreen.setMinWidth(60f);

        // The close icon becomes a nine-patch with 10-pixel borders and a 60 x 60 minimum size.
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable redGreen = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
                new com.badlogic.gdx.graphics.g2d.NinePatch(closeIcon, 10, 10, 10, 10));
        redGreen.setMinHeight(60f);
        redGreen.setMinWidth(60f);

        com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
        btnStyle.font = GameFont.create(FontType.BOLD, 16f);
        btnStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        // The same drawable serves as up, down and checked, so a press shows no change of
        // background.
        btnStyle.up = bgGreen;
        btnStyle.down = bgGreen;
        btnStyle.checked = bgGreen;

        closeButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(redGreen);
        closeButton.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        closeButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                close();
            }
        });

        playButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(Game.downloadButtonText, btnStyle);
        playButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // The flag is set before the platform checks, and every close clears it again.
                Game.downloadRequested = true;
                // Loading starts only once both platform checks pass; otherwise the missing one is requested first.
                if (platform.isReady() && platform.isGranted()) {
                    startLoading();
                } else if (platform.isReady() && platform.isGranted() == false) {
                    platform.requestGrant(createLoadCallback());
                } else if (platform.isReady() == false && platform.isGranted()) {
                    platform.prepare(createLoadCallback());
                } else {
                    platform.prepare(createLoadCallback());
                }
            }
        });

        // For example, scale 720 gives a play button width of 288, and screenHeight 1280 gives
        // 128, which is used as the close image's height.
        playButtonWidth = scale * 0.4f;
        bottomPadding = screenHeight * 0.1f;

        com.badlogic.gdx.graphics.g2d.TextureAtlas homeAtlas = Assets.getInstance().loadAtlas("home", "textures/atlas/home.atlas");
        com.badlogic.gdx.graphics.g2d.TextureRegion engoyOverlay = homeAtlas.findRegion("progress_empty");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion managerUiAtlas = homeAtlas.findRegion("progress_fill");
        progressBarWidth = scale * 0.8f;
        // The bar keeps the aspect of progress_empty. For example, width 720 * 0.8 = 576 with a
        // 400 x 40 region gives a height of 57.6.
        progressBarHeight = progressBarWidth * engoyOverlay.getRegionHeight() / engoyOverlay.getRegionWidth();
        progressBar = new ProgressBar(engoyOverlay, managerUiAtlas);

        // The fill is only posted, so progressTable is added to the panel empty and gets its
        // buttons on a later frame.
        relayoutPlayButton();
        panel.add(progressTable).e().row();


        com.badlogic.gdx.scenes.scene2d.ui.Table adRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        adRow.padTop(12);
        com.badlogic.gdx.graphics.g2d.TextureRegion icon = getSprite("icon_ads");
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable logo = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(icon);
        adRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(logo));
        // The width of 12 set here is replaced on the next lines by adRowSize, for example 720 *
        // 0.05 = 36.
        com.badlogic.gdx.scenes.scene2d.ui.Cell adCell = panel.add(adRow).width(12);
        float adRowSize = scale * 0.05f;
        adCell.width(adRowSize).height(adRowSize).padLeft(scale * 0.02f).e();
        root.add(panel).e().b().row();
    }

    /**
     * Posted to the render thread so that onResult and callbacks can call it from other threads.
     * It rebuilds the row as the close image, then the play button. With width 288, the close
     * image is 230.4 wide and the play button is padded left by 43.2.
     */
    private void relayoutPlayButton() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                progressTable.clearChildren();
                progressTable.add(closeButton).width(playButtonWidth * 0.8f).height(bottomPadding);
                progressTable.add(playButton).width(playButtonWidth).padLeft(playButtonWidth * 0.15f);
            }
        });
    }

    /**
     * Replaces the whole row with the progress bar, so the close image is no longer shown while
     * loading.
     */
    private void relayoutProgressBar() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                progressTable.clearChildren();
                progressTable.add(progressBar).width(progressBarWidth).height(progressBarHeight);
            }
        });
    }

    /**
     * Only onSuccess acts, and it posts startLoading to the render thread. onAction and onError do
     * nothing, so a failed grant or prepare leaves the button row in place.
     */
    private Callback<String> createLoadCallback() {
        return new Callback<String> () {
            @Override
            public void onSuccess(String result) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                    }
                });
            }

            @Override
            public void onAction(String result) {

            }

            @Override
            public void onError(String error) {

            }
        };
    }

    /**
     * The layout swap is posted first, then the downloader is marked started, which onResult
     * checks. Each call then creates and starts a new poller and stores it in progressPoller.
     */
    private void startLoading() {
        relayoutProgressBar();
        game.downloader.setStarted(true);
        // Polls the download progress until it reaches 100, or until the screen closes.
        progressPoller = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends only when the value equals exactly 100. Each pass sleeps
                    // first, so the first bar update comes half a second after start, and an
                    // interrupt during the sleep throws and ends the loop.
                    while (Game.downloadProgress != 100) {
                        Thread.sleep(500);
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Maps the 0-100 percentage to the bar's 0-1 range, so 45 gives
                                // 0.45.
                                float progress = Game.downloadProgress / 100.0f;
                                progressBar.setProgress(progress);
                            }
                        });

                    }
                } catch (Exception e) {
                    // Polling stops on interruption or any other failure.
                }
            }
        });
        progressPoller.start();
    }

    @Override
    public void onResult(int action, String result) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (game.downloader.isStarted()) {
                    close();
                } else {
                    relayoutPlayButton();
                }

            }
        });
    }

    @Override
    public void close() {
        super.close();
        // The request flag set by the play button is cleared on every close, the progress poller
        // is stopped and the screen's own textures are freed.
        Game.downloadRequested = false;
        if (progressPoller != null) {
            progressPoller.interrupt();
        }
        // Every texture loaded by loadResources is disposed, so no region from getSprite may be
        // drawn after this.
        for (com.badlogic.gdx.graphics.Texture texture : textures.values()) {
            texture.dispose();
        }
    }

    /**
     * A page dot that shows the red drawable when selected and the black one otherwise.
     */
    public class ScreenThumb extends com.badlogic.gdx.scenes.scene2d.ui.Image {

        public ScreenThumb(boolean active) {
            super(active ? redImage : blackImage);
        }

        public void setSelected(boolean selected) {
            setDrawable(selected ? redImage : blackImage);
        }

    }

    /**
     * A scroll pane over a single row of fixed-width pages. currentPage drives both the dot
     * highlighting and the next auto-advance target.
     */
    private class ScreenCarousel extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
        private float pageWidth;
        private float pagePadding;
        private int currentPage;
        private com.badlogic.gdx.scenes.scene2d.ui.Table content;
        public com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> screens;
        private List<ScreenThumb> thumbs;

        /**
         * Auto-advance happens every 3 seconds of accumulated act time.
         */
        private final float autoScrollInterval = 3f;
        private float autoScrollTimer = 0f;

        public ScreenCarousel(float pageWidth, float pagePadding, List<ScreenThumb> thumbs) {
            // Constructed with no actor; initLayout then sets the content table as the scrolled
            // actor.
            super(null);
            this.pageWidth = pageWidth;
            this.pagePadding = pagePadding;

            initLayout();

            setFlickScroll(true);

            this.thumbs = thumbs;
            this.currentPage = 0;
            this.autoScrollTimer = 0;
        }

        private void initLayout() {
            setScrollingDisabled(false, true);
            content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            // pagePadding is applied on the left and right of the row, and scrollToPage adds it
            // back when computing page offsets.
            content.pad(0, pagePadding, 0, pagePadding);
            super.setActor(content);
            screens = new com.badlogic.gdx.utils.Array<>();
        }

        public void addScreen(com.badlogic.gdx.scenes.scene2d.Actor screen, float width, float height) {
            screens.add(screen);
            // Every page cell gets the same fixed width, which lets scrollX / pageWidth be read as
            // a page index.
            content.add(screen).width(width).height(height);
        }

        // Snaps to a page while the user is idle and advances to the next page every few seconds.
        @Override
        public void act(float delta) {
            super.act(delta);
            float scrollX = getScrollX();
            float rawPage = scrollX / pageWidth;
            if (isPanning() == false && isDragging() == false && isFlinging() == false) {
                // The cast truncates toward zero, so scrollX 1800 with pageWidth 720 gives 2.5,
                // which becomes page 2. This runs on every idle frame, which also keeps the dots
                // in step.
                int nearestPage = (int) rawPage;
                scrollToPage(nearestPage);
            }

            // The timer resets at every interval even while isPanning(), isDragging() or isFlinging() hold. That tick is
            // then skipped, not postponed.
            autoScrollTimer += delta;
            if (autoScrollTimer >= autoScrollInterval) {
                if (isPanning() == false && isDragging() == false && isFlinging() == false) {

                    // Wraps after the last page. With six screens, page 5 goes back to page 0.
                    int nextPage = currentPage + 1;
                    if (nextPage >= screens.size) {
                        nextPage = 0;
                    }
                    float nextX = nextPage * pageWidth;

                    // Only the scroll offset moves here. On the next frame, the snap above
                    // truncates it, so 2160 / 720 = 3 makes scrollToPage(3) set currentPage and
                    // the dots.
                    setScrollX(nextX);
                }
                autoScrollTimer = 0f;
            }
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
        }

        /**
         * target = pagePadding + pageWidth * page. A scroll before the page's middle jumps to
         * target - pagePadding, and one past the middle jumps to the start of the following page
         * plus padding. At exactly the middle, the scroll is left alone. The dots and currentPage
         * always take the requested page. For example, page 2 at width 720 with scroll 1900 is
         * past 1800, so the scroll goes to 2160 while currentPage stays 2.
         */
        public void scrollToPage(int page) {
            float current = getScrollX();
            float target = pagePadding + pageWidth * page;
            if (current < target + pageWidth * 0.5f) {
                setScrollX(target - pagePadding);
            } else if (current > target + pageWidth * 0.5f) {
                float nextStart = target + pageWidth + pagePadding;
                setScrollX(nextStart);
            }

            for (int i = 0; i < thumbs.size(); i++) {
                ScreenThumb thumb = thumbs.get(i);
                thumb.setSelected(i == page);
            }

            this.currentPage = page;
        }
    }

    /**
     * Draws the empty background as an ordinary Image, then the fill texture on top, clipped to
     * the current share.
     */
    public class ProgressBar extends com.badlogic.gdx.scenes.scene2d.ui.Image {

        private com.badlogic.gdx.graphics.g2d.TextureRegion fillSprite;
        private float progress;
        /**
         * These rectangles are reused on every draw: one holds the local clip area and the other
         * its screen-space result.
         */
        private final com.badlogic.gdx.math.Rectangle tmpPosition = new com.badlogic.gdx.math.Rectangle();
        private final com.badlogic.gdx.math.Rectangle tmpSize = new com.badlogic.gdx.math.Rectangle();

        public ProgressBar(com.badlogic.gdx.graphics.g2d.TextureRegion backgroundSprite, com.badlogic.gdx.graphics.g2d.TextureRegion fillSprite) {
            super(backgroundSprite);
            this.fillSprite = fillSprite;
            this.progress = 0f;
        }

        // Draws the fill clipped to the current progress.
        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The third value is getWidth() scaled by progress; for example, 600 * 0.45 = 270. The fill
            // is drawn at full getWidth(), and the clip limits it to this share.
            tmpPosition.set(getX(), getY(), getWidth() * progress, getHeight());
            // Flushing first makes the sprites already batched draw without the clip that is about
            // to be pushed.
            batch.flush();
            // Converts the local clip rectangle into screen coordinates, writing the result into
            // tmpSize.
            getStage().calculateScissors(tmpPosition, tmpSize);
            // pushScissors returns false when the clip area is zero, as at progress 0, and then
            // the fill is skipped.
            if (com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.pushScissors(tmpSize)) {
                batch.draw(fillSprite, getX(), getY(), getWidth(), getHeight());
                // A second flush draws the fill while the scissor is still active, before it is
                // popped.
                batch.flush();
                com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
            }
        }

        /**
         * The value is not clamped, so it is the caller that keeps it within 0 to 1.
         */
        public void setProgress(float progress) {
            this.progress = progress;
        }
    }

}
