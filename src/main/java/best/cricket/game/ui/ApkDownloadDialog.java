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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Modal home screen with a six-page carousel, a title and description, and a bottom area that
 * shows either the close and play buttons or a progress bar.
 */
public class ApkDownloadDialog extends BaseScreen {

    private HashMap<String, com.badlogic.gdx.graphics.m> textures;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private Config config;
    com.badlogic.gdx.f.a.b.e_2 closeButton;
    private com.badlogic.gdx.f.a.b.p playButton;
    private com.badlogic.gdx.f.a.b.n progressTable;
    private ProgressBar progressBar;
    private float progressBarWidth;
    private float progressBarHeight;
    private float playButtonWidth;
    private float bottomPadding;
    private com.badlogic.gdx.f.a.c.n redImage;
    private com.badlogic.gdx.f.a.c.n blackImage;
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
        textures = new HashMap<String, com.badlogic.gdx.graphics.m> ();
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
     * Every key maps to textures/<key>.png; for example, "bg" loads textures/bg.png. Loading a key
     * again replaces its map entry.
     */
    private void loadTexture(String key) {
        com.badlogic.gdx.graphics.m image = new com.badlogic.gdx.graphics.m("textures/" + key + ".png");
        image.a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        textures.put(key, image);
    }

    /**
     * Creates a new object around the stored texture on every call. Keys not loaded by
     * loadResources make the map lookup return null.
     */
    private com.badlogic.gdx.graphics.g2d.o getSprite(String key) {
        return new com.badlogic.gdx.graphics.g2d.o(textures.get(key));
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.f.a.b.n root = getRootTable();
        root.W();

        com.badlogic.gdx.f.a.b.h.a_2 style = new com.badlogic.gdx.f.a.b.h.a_2();
        style.a = GameFont.create(FontType.BOLD, 24f);
        style.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.h.a_2 playStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        playStyle.a = GameFont.create(FontType.REGULAR, 12f);
        playStyle.b = com.badlogic.gdx.graphics.b_2.c;

        // The full screen width is the size unit here. It is also the width of every carousel
        // page.
        float scale = config.screenWidth;

        com.badlogic.gdx.graphics.g2d.o screenSprite = getSprite("screen_1");
        com.badlogic.gdx.graphics.g2d.o closeIcon = getSprite("btn_close");

        // All six pages share this height, which comes from screen_1 alone. For example, s() =
        // 1600, r() = 900 and scale = 720 give 1280.
        float screenHeight = screenSprite.s() * scale / screenSprite.r();

        com.badlogic.gdx.graphics.g2d.o sprite2 = getSprite("img_red");
        // redImage and blackImage must exist before any ScreenThumb is built, because the thumbs
        // share these two instances.
        redImage = new com.badlogic.gdx.f.a.c.n(sprite2);

        com.badlogic.gdx.graphics.g2d.o sprite3 = getSprite("img_black");
        blackImage = new com.badlogic.gdx.f.a.c.n(sprite3);

        // The thumb size is half the title font's g() value. The value passed to e() is a quarter
        // of that.
        float iconSize = style.a.g() * 0.5f;
        com.badlogic.gdx.f.a.b.n carouselTable = new com.badlogic.gdx.f.a.b.n();
        List<ScreenThumb> thumbs = new ArrayList();
        // This must run the same number of times as the page loop below. Only the first thumb
        // starts selected, which matches the carousel's initial currentPage of 0.
        for (int i = 1; i <= 6; i++) {
            boolean isFirst = i == 1;
            ScreenThumb item = new ScreenThumb(isFirst);
            carouselTable.a(item).a(iconSize).b(iconSize).e(iconSize / 4);
            thumbs.add(item);
        }

        // A page padding of 0 makes page n start exactly at n * scale.
        ScreenCarousel carousel = new ScreenCarousel(scale, 0, thumbs);
        carousel.b(false, true);
        carousel.a(com.badlogic.gdx.f.a.i.disabled);

        // Page i uses texture screen_i, and the order of addScreen calls gives each page its
        // index.
        for (int i = 1; i <= 6; i++) {
            com.badlogic.gdx.f.a.b.e_2 screen = new com.badlogic.gdx.f.a.b.e_2(getSprite("screen_" + i));
            carousel.addScreen(screen, scale, screenHeight);
        }

        com.badlogic.gdx.f.a.b.m overlay = new com.badlogic.gdx.f.a.b.m();
        com.badlogic.gdx.f.a.b.n screenTable = new com.badlogic.gdx.f.a.b.n();
        screenTable.a((com.badlogic.gdx.f.a.b_2) carousel).a(scale).b(screenHeight);
        com.badlogic.gdx.f.a.b.n screenThumbTable = new com.badlogic.gdx.f.a.b.n();
        screenThumbTable.Y();
        screenThumbTable.a((com.badlogic.gdx.f.a.b_2) carouselTable);

        overlay.a((com.badlogic.gdx.f.a.b_2) screenTable);
        overlay.a((com.badlogic.gdx.f.a.b_2) screenThumbTable);
        // The overlay gets the same scale by screenHeight size as each page.
        root.a((com.badlogic.gdx.f.a.b_2) overlay).a(scale).b(screenHeight).j();

        com.badlogic.gdx.f.a.b.n panel = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.c.n bgImage = new com.badlogic.gdx.f.a.c.n(getSprite("bg"));
        panel.a(bgImage);
        panel.a(new com.badlogic.gdx.f.a.b.h(Game.homeTitle, style)).e().j();
        com.badlogic.gdx.f.a.b.h label = new com.badlogic.gdx.f.a.b.h(Game.homeDescription, playStyle);
        label.a(true);
        label.a(1);
        panel.a(label).a(scale * 0.95f).j();

        progressTable = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.n.a_2 btnGreen = atlas.a("btn_green");
        com.badlogic.gdx.f.a.c.j bgGreen = new com.badlogic.gdx.f.a.c.j(
                new com.badlogic.gdx.graphics.g2d.g(btnGreen, 54, 54, 54, 54));
        bgGreen.f(60f);
        bgGreen.e(60f);

        com.badlogic.gdx.f.a.c.j redGreen = new com.badlogic.gdx.f.a.c.j(
                new com.badlogic.gdx.graphics.g2d.g(closeIcon, 10, 10, 10, 10));
        redGreen.f(60f);
        redGreen.e(60f);

        com.badlogic.gdx.f.a.b.p.a_2 btnStyle = new com.badlogic.gdx.f.a.b.p.a_2();
        btnStyle.s = GameFont.create(FontType.BOLD, 16f);
        btnStyle.t = com.badlogic.gdx.graphics.b_2.c;
        btnStyle.a = bgGreen;
        btnStyle.b = bgGreen;
        btnStyle.d = bgGreen;

        // The close button is drawn with the btn_close texture.
        closeButton = new com.badlogic.gdx.f.a.b.e_2(redGreen);
        closeButton.a(com.badlogic.gdx.f.a.i.enabled);
        closeButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                close();
            }
        });

        playButton = new com.badlogic.gdx.f.a.b.p(Game.downloadButtonText, btnStyle);
        playButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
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

        // These sizes must be set before relayoutPlayButton, whose Runnable reads them. The play
        // button is 40% of the width, and the padding is 10% of the page height.
        playButtonWidth = scale * 0.4f;
        bottomPadding = screenHeight * 0.1f;

        com.badlogic.gdx.graphics.g2d.n homeAtlas = Assets.getInstance().loadAtlas("home", "textures/atlas/home.atlas");
        com.badlogic.gdx.graphics.g2d.o engoyOverlay = homeAtlas.a("progress_empty");
        com.badlogic.gdx.graphics.g2d.n.a_2 managerUiAtlas = homeAtlas.a("progress_fill");
        // The bar spans 80% of the width. Its height follows progress_empty's ratio, computed the
        // same way as screenHeight.
        progressBarWidth = scale * 0.8f;
        progressBarHeight = progressBarWidth * engoyOverlay.s() / engoyOverlay.r();
        progressBar = new ProgressBar(engoyOverlay, managerUiAtlas);

        // Fills progressTable with the buttons before the table is placed in the panel.
        relayoutPlayButton();
        panel.a((com.badlogic.gdx.f.a.b_2) progressTable).e().j();


        com.badlogic.gdx.f.a.b.n adRow = new com.badlogic.gdx.f.a.b.n();
        adRow.c(12);
        com.badlogic.gdx.graphics.g2d.o icon = getSprite("icon_ads");
        com.badlogic.gdx.f.a.c.n logo = new com.badlogic.gdx.f.a.c.n(icon);
        adRow.a(new com.badlogic.gdx.f.a.b.e_2(logo));
        com.badlogic.gdx.f.a.b.c_2 adCell = panel.a((com.badlogic.gdx.f.a.b_2) adRow).a(12);
        float adRowSize = scale * 0.05f;
        adCell.a(adRowSize).b(adRowSize).g(scale * 0.02f).e();
        root.a((com.badlogic.gdx.f.a.b_2) panel).e().b().j();
    }

    /**
     * progressTable is filled only here and in relayoutProgressBar, so it always holds either the
     * buttons or the bar.
     */
    private void relayoutPlayButton() {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                progressTable.x();
                progressTable.a(closeButton).a(playButtonWidth * 0.8f).b(bottomPadding);
                progressTable.a((com.badlogic.gdx.f.a.b_2) playButton).a(playButtonWidth).g(playButtonWidth * 0.15f);
            }
        });
    }

    private void relayoutProgressBar() {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                progressTable.x();
                progressTable.a(progressBar).a(progressBarWidth).b(progressBarHeight);
            }
        });
    }

    /**
     * Only onSuccess acts, by starting loading. onAction and onError leave the layout as it is.
     */
    private Callback<String> createLoadCallback() {
        return new Callback<String> () {
            @Override
            public void onSuccess(String result) {
                Gdx.app.a(new Runnable() {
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
     * Shows the bar, marks the downloader started, then polls from a separate thread.
     */
    private void startLoading() {
        relayoutProgressBar();
        game.downloader.setStarted(true);
        // Polls the download progress until it reaches 100, or until the screen closes.
        progressPoller = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends only when the value is exactly 100. Every 500 ms it hands an
                    // update to Gdx.app.
                    while (Game.downloadProgress != 100) {
                        Thread.sleep(500);
                        Gdx.app.a(new Runnable() {
                            @Override
                            public void run() {
                                // A value of 45 becomes 0.45, the share of the bar's width the
                                // fill covers.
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

    /**
     * action and result are ignored. The screen closes if loading has started; otherwise the
     * buttons come back.
     */
    @Override
    public void onResult(int action, String result) {
        Gdx.app.a(new Runnable() {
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
        for (com.badlogic.gdx.graphics.m texture : textures.values()) {
            texture.dispose();
        }
    }

    /**
     * Thumb that shows redImage when selected and blackImage otherwise.
     */
    public class ScreenThumb extends com.badlogic.gdx.f.a.b.e_2 {

        public ScreenThumb(boolean active) {
            super(active ? redImage : blackImage);
        }

        public void setSelected(boolean selected) {
            a(selected ? redImage : blackImage);
        }

    }

    private class ScreenCarousel extends com.badlogic.gdx.f.a.b.j {
        private float pageWidth;
        private float pagePadding;
        private int currentPage;
        private com.badlogic.gdx.f.a.b.n content;
        public com.badlogic.gdx.utils.a_2<com.badlogic.gdx.f.a.b_2> screens;
        private List<ScreenThumb> thumbs;

        private final float autoScrollInterval = 3f;
        private float autoScrollTimer = 0f;

        public ScreenCarousel(float pageWidth, float pagePadding, List<ScreenThumb> thumbs) {
            // Created with null; initLayout supplies the content table.
            super(null);
            this.pageWidth = pageWidth;
            this.pagePadding = pagePadding;

            initLayout();

            e(true);

            // thumbs is assigned after initLayout, so initLayout must not use it.
            this.thumbs = thumbs;
            this.currentPage = 0;
            this.autoScrollTimer = 0;
        }

        private void initLayout() {
            b(false, true);
            content = new com.badlogic.gdx.f.a.b.n();
            content.c(0, pagePadding, 0, pagePadding);
            super.f(content);
            screens = new com.badlogic.gdx.utils.a_2<>();
        }

        /**
         * Pages get indices in call order. screens.b is the limit at which auto-scroll wraps to 0.
         */
        public void addScreen(com.badlogic.gdx.f.a.b_2 screen, float width, float height) {
            screens.a(screen);
            content.a(screen).a(width).b(height);
        }

        // Snaps to a page while the user is idle and advances to the next page every few seconds.
        @Override
        public void a(float delta) {
            super.a(delta);
            float scrollX = s();
            // For example, scrollX 1000 and pageWidth 720 give 1.39. The cast then yields page 1,
            // and 1.9 would also yield 1.
            float rawPage = scrollX / pageWidth;
            if (ab() == false && ac() == false && ad() == false) {
                int nearestPage = (int) rawPage;
                scrollToPage(nearestPage);
            }

            // The timer resets at every interval even while ab(), ac() or ad() hold. That tick is
            // then skipped, not postponed.
            autoScrollTimer += delta;
            if (autoScrollTimer >= autoScrollInterval) {
                if (ab() == false && ac() == false && ad() == false) {

                    // With six pages, page 5 wraps to 0. currentPage itself is updated by
                    // scrollToPage on a later idle frame, not here.
                    int nextPage = currentPage + 1;
                    if (nextPage >= screens.b) {
                        nextPage = 0;
                    }
                    float nextX = nextPage * pageWidth;

                    b(nextX);
                }
                autoScrollTimer = 0f;
            }
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
            super.a(batch, parentAlpha);
        }

        /**
         * With padding 0, page 2 and width 720, target is 1440. At exactly target plus half a
         * page, neither branch moves.
         */
        public void scrollToPage(int page) {
            float current = s();
            float target = pagePadding + pageWidth * page;
            if (current < target + pageWidth * 0.5f) {
                b(target - pagePadding);
            } else if (current > target + pageWidth * 0.5f) {
                float nextStart = target + pageWidth + pagePadding;
                b(nextStart);
            }

            // Only the thumb whose index equals page is selected. A page with no matching thumb
            // leaves all thumbs unselected.
            for (int i = 0; i < thumbs.size(); i++) {
                ScreenThumb thumb = thumbs.get(i);
                thumb.setSelected(i == page);
            }

            this.currentPage = page;
        }
    }

    /**
     * Background image with a fill drawn over it, cut at the current progress.
     */
    public class ProgressBar extends com.badlogic.gdx.f.a.b.e_2 {

        private com.badlogic.gdx.graphics.g2d.o fillSprite;
        private float progress;
        private final com.badlogic.gdx.math.m tmpPosition = new com.badlogic.gdx.math.m();
        private final com.badlogic.gdx.math.m tmpSize = new com.badlogic.gdx.math.m();

        public ProgressBar(com.badlogic.gdx.graphics.g2d.o backgroundSprite, com.badlogic.gdx.graphics.g2d.o fillSprite) {
            super(backgroundSprite);
            this.fillSprite = fillSprite;
            this.progress = 0f;
        }

        // Draws the fill clipped to the current progress.
        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
            super.a(batch, parentAlpha);
            // The third value is G() scaled by progress; for example, 600 * 0.45 = 270. The fill
            // is drawn at full G(), and the clip limits it to this share.
            tmpPosition.a(E(), F(), G() * progress, H());
            batch.f();
            y().a(tmpPosition, tmpSize);
            if (com.badlogic.gdx.f.a.c.k.a(tmpSize)) {
                batch.a(fillSprite, E(), F(), G(), H());
                batch.f();
                com.badlogic.gdx.f.a.c.k.a();
            }
        }

        /**
         * Expects a fraction from 0 to 1, as startLoading passes. No clamping happens here.
         */
        public void setProgress(float progress) {
            this.progress = progress;
        }
    }

}
