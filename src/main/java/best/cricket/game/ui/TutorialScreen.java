/*
 * Shows three full-screen tutorial images in a horizontal carousel that cannot be touched, so only
 * the Next button moves it. Three dots show which page is current. When the carousel reaches index
 * 2, onNext runs once and swaps the Next button for a button that closes the screen. loadAssets
 * makes the textures, and buildLayout wires the carousel, the dots and the buttons together
 * through the onNext callback.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.SoundManager;
import best.cricket.game.util.drawable.DrawableUtils;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class TutorialScreen extends BaseScreen {
    private Config metrics;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    /**
     * These three textures are made straight from image files in loadAssets, and buildLayout wraps
     * each one in an image.
     */
    private com.badlogic.gdx.graphics.m tutorialOne;
    private com.badlogic.gdx.graphics.m tutorialTwo;
    private com.badlogic.gdx.graphics.m tutorialThree;
    /**
     * Set in buildLayout and called from goToPage when the last page is reached. It has to be
     * assigned before any page change can reach index 2.
     */
    private Runnable onNext;
    /**
     * A page dot that keeps both drawables, so setActive only has to pick one. The constructor
     * chooses the first drawable from the active flag.
     */
    private class TutorialPage extends com.badlogic.gdx.f.a.b.e_2 {
        private com.badlogic.gdx.f.a.c.n activeDrawable;
        private com.badlogic.gdx.f.a.c.n inactiveDrawable;

        public TutorialPage(com.badlogic.gdx.f.a.c.n activeDrawable, com.badlogic.gdx.f.a.c.n inactiveDrawable, boolean active) {
            super(active ? activeDrawable : inactiveDrawable);
            this.activeDrawable = activeDrawable;
            this.inactiveDrawable = inactiveDrawable;
        }

        public void setActive(boolean active) {
            a(active ? activeDrawable : inactiveDrawable);
        }
    }
    /**
     * A scroll pane holding one table of slides, each slideWidth wide. It tracks the current page
     * and moves to a computed scroll position on each page change.
     */
    private class TutorialCarousel extends com.badlogic.gdx.f.a.b.j {
        public com.badlogic.gdx.utils.a_2<com.badlogic.gdx.f.a.b_2> slides;
        private List<TutorialPage> pages;
        private final float slideSpacing = 5f;
        private com.badlogic.gdx.f.a.b.n content;
        private int currentPage;
        private  float scrollOffset;
        private float slideWidth;
        private float padding;
        /**
         * Makes sure onNext runs only once, even if goToPage(2) is called again.
         */
        private boolean finished;

        public TutorialCarousel(float slideWidth, float padding, List<TutorialPage> pages) {
            super(null);

            this.slideWidth = slideWidth;
            this.padding = padding;
            setup();
            e(true);
            // The pages are assigned after setup() because setup does not read them.
            this.pages = pages;
            this.currentPage = 0;
            scrollOffset = 0;
            finished = false;
        }

        private void setup() {
            b(false, true);
            content = new com.badlogic.gdx.f.a.b.n();
            content.c(0, padding, 0, padding);
            super.f(content);
            slides = new com.badlogic.gdx.utils.a_2<com.badlogic.gdx.f.a.b_2>();
        }

        public void addSlide(com.badlogic.gdx.f.a.b_2 slide) {
            slides.a(slide);
            // Every slide gets the same slideWidth, and goToPage's scroll arithmetic depends on
            // that.
            content.a(slide).a(slideWidth).b();
        }

        @Override
        public void a(float delta) {
            super.a(delta);
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
            super.a(batch, parentAlpha);
        }

        /**
         * Moves to scrollTarget = padding + slideWidth*page. For example, with padding 0,
         * slideWidth 1080 and page 1 the target is 1080; a scrollX of 0 is below 1620, so b(1080)
         * is called. When scrollX is exactly target plus half a slide, neither branch scrolls.
         */
        public void goToPage(int page) {
            float scrollX = s();
            float scrollTarget = padding + slideWidth * page;
            if (scrollX < scrollTarget + slideWidth * 0.5f) {
                b(scrollTarget - padding);
            }
            else if (scrollX > scrollTarget + slideWidth * 0.5f) {
                b(scrollTarget + slideWidth + padding);
            }
            // Only the dot whose index equals page becomes active, and all the others switch to
            // inactive.
            for (int i = 0; i < pages.size(); i++) {
                TutorialPage pageDot = pages.get(i);
                pageDot.setActive(i == page);
            }
            this.currentPage = page;
            // Index 2 is the third and last slide added in buildLayout.
            if (this.currentPage == 2 && !finished) {
                finished = true;
                // onNext is passed to Gdx.app.a instead of being called inline.
                Gdx.app.a(new Runnable() {
                    @Override
                    public void run() {
                        onNext.run();
                    }
                });
            }
        }
    }
    public TutorialScreen(ScreenHost screenHost) {
        super(screenHost);
    }

    @Override
    public void loadAssets() {
        metrics = Config.getInstance();
        assets = Assets.getInstance();
        atlas = assets.menuAtlas;

        tutorialOne = new com.badlogic.gdx.graphics.m("textures/tutorials/tut_one.png");
        tutorialTwo = new com.badlogic.gdx.graphics.m("textures/tutorials/tut_two.png");
        tutorialThree = new com.badlogic.gdx.graphics.m("textures/tutorials/tut_three.png");
    }


    @Override
    public void buildLayout() {
        float w = metrics.width;
        float h = metrics.height;

        com.badlogic.gdx.f.a.b.e_2 slideOneImage = new com.badlogic.gdx.f.a.b.e_2(tutorialOne);
        com.badlogic.gdx.f.a.b.e_2 slideTwoImage = new com.badlogic.gdx.f.a.b.e_2(tutorialTwo);
        com.badlogic.gdx.f.a.b.e_2 slideThreeImage = new com.badlogic.gdx.f.a.b.e_2(tutorialThree);

        // Pagination Dots
        com.badlogic.gdx.f.a.b.n dotsTable = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o iconActiveRegion = atlas.a("ic_active");
        com.badlogic.gdx.graphics.g2d.n.a_2 iconInactiveDrawable = atlas.a("ic_inactive");
        // Each dot is 3% of the screen height tall, and its width keeps the active region's
        // r()/s() ratio.
        float dotSize = metrics.height * 0.03f;
        float dotWidth = dotSize * iconActiveRegion.r() / iconActiveRegion.s();
        com.badlogic.gdx.f.a.c.n iconActive = DrawableUtils.fromRegion(iconActiveRegion, dotWidth, dotSize);
        com.badlogic.gdx.f.a.c.n iconInactive = DrawableUtils.fromRegion(iconInactiveDrawable, dotWidth, dotSize);

        TutorialPage dot1 = new TutorialPage(iconActive, iconInactive, true);
        TutorialPage dot2 = new TutorialPage(iconActive, iconInactive, false);
        TutorialPage dot3 = new TutorialPage(iconActive, iconInactive, false);

        // Spacing is 2.5% of dotWidth. The middle dot gets both spacing calls and each end dot
        // gets one.
        dotsTable.a(dot1).a(dotWidth).b(dotSize).i(dotWidth * 0.025f);
        dotsTable.a(dot2).a(dotWidth).b(dotSize).g(dotWidth * 0.025f).i(dotWidth * 0.025f);
        dotsTable.a(dot3).a(dotWidth).b(dotSize).g(dotWidth * 0.025f);

        // Carousel Setup
        List<TutorialPage> carouselPages = new ArrayList<>();
        carouselPages.add(dot1);
        carouselPages.add(dot2);
        carouselPages.add(dot3);

        // With padding 0 and slide width w, the scroll target for page n is simply w*n.
        final TutorialCarousel carousel = new TutorialCarousel(w, 0, carouselPages);
        // Touch input is disabled, so swiping cannot change the page, and the dots stay in step
        // with the Next button.
        carousel.a(com.badlogic.gdx.f.a.i.disabled);

        com.badlogic.gdx.f.a.b.n slideTable1 = new com.badlogic.gdx.f.a.b.n();
        slideTable1.a(slideOneImage).a(w).b(h);

        com.badlogic.gdx.f.a.b.n slideTable2 = new com.badlogic.gdx.f.a.b.n();
        slideTable2.a(slideTwoImage).a(w).b(h);

        com.badlogic.gdx.f.a.b.n slideTable3 = new com.badlogic.gdx.f.a.b.n();
        slideTable3.a(slideThreeImage).a(w).b(h);

        carousel.addSlide(slideTable1);
        carousel.addSlide(slideTable2);
        carousel.addSlide(slideTable3);
        carousel.b(false, true);

        // Main Layout Setup
        com.badlogic.gdx.f.a.b.m layoutStack = new com.badlogic.gdx.f.a.b.m();

        com.badlogic.gdx.f.a.b.n carouselTable = new com.badlogic.gdx.f.a.b.n();
        carouselTable.a((com.badlogic.gdx.f.a.b_2) carousel).a((float) metrics.width).b((float) metrics.height);

        com.badlogic.gdx.f.a.b.n navTable = new com.badlogic.gdx.f.a.b.n();
        navTable.W();
        navTable.a((com.badlogic.gdx.f.a.b_2) dotsTable).f(metrics.height * 0.01f).j();

        final com.badlogic.gdx.f.a.b.n navWrapper = new com.badlogic.gdx.f.a.b.n();
        // navWrapper holds the Next button first, and onNext empties it and puts the closing
        // button in its place.
        navTable.a((com.badlogic.gdx.f.a.b_2) navWrapper).e().a(20).e(metrics.height * 0.01f);

        layoutStack.a((com.badlogic.gdx.f.a.b_2) carouselTable);
        layoutStack.a((com.badlogic.gdx.f.a.b_2) navTable);

        getRootTable().a((com.badlogic.gdx.f.a.b_2) layoutStack).a((float) metrics.width).b((float) metrics.height);


        // Next Button Setup
        com.badlogic.gdx.graphics.g2d.o nextIconDrawable = atlas.a("btn_next");
        com.badlogic.gdx.graphics.g2d.n.a_2 gotDrawable = atlas.a("btn_got");
        final float btnWidth = metrics.width * 0.35f;
        // Both button drawables use the size taken from the Next region, so the swapped button
        // keeps the same size.
        final float btnHeight = btnWidth * nextIconDrawable.s() / nextIconDrawable.r();
        com.badlogic.gdx.f.a.c.n nextIcon = DrawableUtils.fromRegion(nextIconDrawable, btnWidth, btnHeight);
        final com.badlogic.gdx.f.a.c.n gotNowIcon = DrawableUtils.fromRegion(gotDrawable, btnWidth, btnHeight);

        final com.badlogic.gdx.f.a.b.f_2 nextButton = new com.badlogic.gdx.f.a.b.f_2(nextIcon);
        final com.badlogic.gdx.f.a.b.f_2 gotNowButton = new com.badlogic.gdx.f.a.b.f_2(gotNowIcon);

        onNext = new Runnable() {
            @Override
            public void run() {
                // The wrapper is cleared before the new button is added, so the Next button
                // disappears. childrenOnly keeps the wrapper's children touchable.
                navWrapper.x();
                navWrapper.a(com.badlogic.gdx.f.a.i.childrenOnly);
                navWrapper.a((com.badlogic.gdx.f.a.b_2) gotNowButton).a(btnWidth).b(btnHeight).f().a(16).e(metrics.width * 0.01f);
                // The listener is attached inside onNext. Because onNext runs only once, the
                // button gets a single listener.
                gotNowButton.a(new com.badlogic.gdx.f.a.c.e_2() {
                    @Override
                    public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                        SoundManager.playClick();
                        TutorialScreen.this.close();
                    }
                });
            }
        };

        nextButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                SoundManager.playClick();
                int page = carousel.currentPage;
                // On the last page, a press only plays the click sound. Otherwise it moves the
                // carousel forward by exactly one page.
                if (page < 2) {
                    carousel.scrollOffset = 0;
                    carousel.goToPage(page + 1);
                }
            }
        });

        // This cell uses the same width, height and spacing values that onNext later gives the
        // closing button.
        navWrapper.a((com.badlogic.gdx.f.a.b_2) nextButton).a(btnWidth).b(btnHeight).f().a(16).e(metrics.width * 0.01f);
    }

    /** The three page textures are this screen's own; they are freed once it leaves the stage. */
    @Override
    public void c() {
        super.c();
        tutorialOne.dispose();
        tutorialTwo.dispose();
        tutorialThree.dispose();
    }
}
