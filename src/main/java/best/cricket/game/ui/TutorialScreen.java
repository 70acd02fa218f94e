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
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    /**
     * These three textures are made straight from image files in loadAssets, and buildLayout wraps
     * each one in an image.
     */
    private com.badlogic.gdx.graphics.Texture tutorialOne;
    private com.badlogic.gdx.graphics.Texture tutorialTwo;
    private com.badlogic.gdx.graphics.Texture tutorialThree;
    /**
     * Set in buildLayout and called from goToPage when the last page is reached. It has to be
     * assigned before any page change can reach index 2.
     */
    private Runnable onNext;
    /**
     * A page dot that keeps both drawables, so setActive only has to pick one. The constructor
     * chooses the first drawable from the active flag.
     */
    private class TutorialPage extends com.badlogic.gdx.scenes.scene2d.ui.Image {
        private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable activeDrawable;
        private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable inactiveDrawable;

        public TutorialPage(com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable activeDrawable, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable inactiveDrawable, boolean active) {
            super(active ? activeDrawable : inactiveDrawable);
            this.activeDrawable = activeDrawable;
            this.inactiveDrawable = inactiveDrawable;
        }

        public void setActive(boolean active) {
            setDrawable(active ? activeDrawable : inactiveDrawable);
        }
    }
    /**
     * A scroll pane holding one table of slides, each slideWidth wide. It tracks the current page
     * and moves to a computed scroll position on each page change.
     */
    private class TutorialCarousel extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
        public com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> slides;
        private List<TutorialPage> pages;
        private final float slideSpacing = 5f;
        private com.badlogic.gdx.scenes.scene2d.ui.Table content;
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
            setFlickScroll(true);
            // The pages are assigned after setup() because setup does not read them.
            this.pages = pages;
            this.currentPage = 0;
            scrollOffset = 0;
            finished = false;
        }

        private void setup() {
            setScrollingDisabled(false, true);
            content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            content.pad(0, padding, 0, padding);
            super.setActor(content);
            slides = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor>();
        }

        public void addSlide(com.badlogic.gdx.scenes.scene2d.Actor slide) {
            slides.add(slide);
            // Every slide gets the same slideWidth, and goToPage's scroll arithmetic depends on
            // that.
            content.add(slide).width(slideWidth).b();
        }

        @Override
        public void act(float delta) {
            super.act(delta);
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
        }

        /**
         * Moves to scrollTarget = padding + slideWidth*page. For example, with padding 0,
         * slideWidth 1080 and page 1 the target is 1080; a scrollX of 0 is below 1620, so setScrollX(1080)
         * is called. When scrollX is exactly target plus half a slide, neither branch scrolls.
         */
        public void goToPage(int page) {
            float scrollX = getScrollX();
            float scrollTarget = padding + slideWidth * page;
            if (scrollX < scrollTarget + slideWidth * 0.5f) {
                setScrollX(scrollTarget - padding);
            }
            else if (scrollX > scrollTarget + slideWidth * 0.5f) {
                setScrollX(scrollTarget + slideWidth + padding);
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
                // onNext is passed to Gdx.app.postRunnable instead of being called inline.
                Gdx.app.postRunnable(new Runnable() {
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

        tutorialOne = new com.badlogic.gdx.graphics.Texture("textures/tutorials/tut_one.png");
        tutorialTwo = new com.badlogic.gdx.graphics.Texture("textures/tutorials/tut_two.png");
        tutorialThree = new com.badlogic.gdx.graphics.Texture("textures/tutorials/tut_three.png");
    }


    @Override
    public void buildLayout() {
        float w = metrics.width;
        float h = metrics.height;

        com.badlogic.gdx.scenes.scene2d.ui.Image slideOneImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(tutorialOne);
        com.badlogic.gdx.scenes.scene2d.ui.Image slideTwoImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(tutorialTwo);
        com.badlogic.gdx.scenes.scene2d.ui.Image slideThreeImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(tutorialThree);

        // Pagination Dots
        com.badlogic.gdx.scenes.scene2d.ui.Table dotsTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion iconActiveRegion = atlas.findRegion("ic_active");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion iconInactiveDrawable = atlas.findRegion("ic_inactive");
        // Each dot is 3% of the screen height tall, and its width keeps the active region's
        // getRegionWidth()/getRegionHeight() ratio.
        float dotSize = metrics.height * 0.03f;
        float dotWidth = dotSize * iconActiveRegion.getRegionWidth() / iconActiveRegion.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconActive = DrawableUtils.fromRegion(iconActiveRegion, dotWidth, dotSize);
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconInactive = DrawableUtils.fromRegion(iconInactiveDrawable, dotWidth, dotSize);

        TutorialPage dot1 = new TutorialPage(iconActive, iconInactive, true);
        TutorialPage dot2 = new TutorialPage(iconActive, iconInactive, false);
        TutorialPage dot3 = new TutorialPage(iconActive, iconInactive, false);

        // Spacing is 2.5% of dotWidth. The middle dot gets both spacing calls and each end dot
        // gets one.
        dotsTable.add(dot1).width(dotWidth).height(dotSize).padRight(dotWidth * 0.025f);
        dotsTable.add(dot2).width(dotWidth).height(dotSize).padLeft(dotWidth * 0.025f).padRight(dotWidth * 0.025f);
        dotsTable.add(dot3).width(dotWidth).height(dotSize).padLeft(dotWidth * 0.025f);

        // Carousel Setup
        List<TutorialPage> carouselPages = new ArrayList<>();
        carouselPages.add(dot1);
        carouselPages.add(dot2);
        carouselPages.add(dot3);

        // With padding 0 and slide width w, the scroll target for page n is simply w*n.
        final TutorialCarousel carousel = new TutorialCarousel(w, 0, carouselPages);
        // Touch input is disabled, so swiping cannot change the page, and the dots stay in step
        // with the Next button.
        carousel.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);

        com.badlogic.gdx.scenes.scene2d.ui.Table slideTable1 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        slideTable1.add(slideOneImage).width(w).height(h);

        com.badlogic.gdx.scenes.scene2d.ui.Table slideTable2 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        slideTable2.add(slideTwoImage).width(w).height(h);

        com.badlogic.gdx.scenes.scene2d.ui.Table slideTable3 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        slideTable3.add(slideThreeImage).width(w).height(h);

        carousel.addSlide(slideTable1);
        carousel.addSlide(slideTable2);
        carousel.addSlide(slideTable3);
        carousel.setScrollingDisabled(false, true);

        // Main Layout Setup
        com.badlogic.gdx.scenes.scene2d.ui.Stack layoutStack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

        com.badlogic.gdx.scenes.scene2d.ui.Table carouselTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        carouselTable.add(carousel).width(metrics.width).height(metrics.height);

        com.badlogic.gdx.scenes.scene2d.ui.Table navTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        navTable.top();
        navTable.add(dotsTable).padTop(metrics.height * 0.01f).row();

        final com.badlogic.gdx.scenes.scene2d.ui.Table navWrapper = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // navWrapper holds the Next button first, and onNext empties it and puts the closing
        // button in its place.
        navTable.add(navWrapper).e().width(20).pad(metrics.height * 0.01f);

        layoutStack.add(carouselTable);
        layoutStack.add(navTable);

        getRootTable().add(layoutStack).width(metrics.width).height(metrics.height);


        // Next Button Setup
        com.badlogic.gdx.graphics.g2d.TextureRegion nextIconDrawable = atlas.findRegion("btn_next");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion gotDrawable = atlas.findRegion("btn_got");
        final float btnWidth = metrics.width * 0.35f;
        // Both button drawables use the size taken from the Next region, so the swapped button
        // keeps the same size.
        final float btnHeight = btnWidth * nextIconDrawable.getRegionHeight() / nextIconDrawable.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable nextIcon = DrawableUtils.fromRegion(nextIconDrawable, btnWidth, btnHeight);
        final com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable gotNowIcon = DrawableUtils.fromRegion(gotDrawable, btnWidth, btnHeight);

        final com.badlogic.gdx.scenes.scene2d.ui.ImageButton nextButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(nextIcon);
        final com.badlogic.gdx.scenes.scene2d.ui.ImageButton gotNowButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(gotNowIcon);

        onNext = new Runnable() {
            @Override
            public void run() {
                // The wrapper is cleared before the new button is added, so the Next button
                // disappears. childrenOnly keeps the wrapper's children touchable.
                navWrapper.clearChildren();
                navWrapper.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly);
                navWrapper.add(gotNowButton).width(btnWidth).height(btnHeight).f().width(16).pad(metrics.width * 0.01f);
                // The listener is attached inside onNext. Because onNext runs only once, the
                // button gets a single listener.
                gotNowButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                        SoundManager.playClick();
                        TutorialScreen.this.close();
                    }
                });
            }
        };

        nextButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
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
        navWrapper.add(nextButton).width(btnWidth).height(btnHeight).f().width(16).pad(metrics.width * 0.01f);
    }

    /** The three page textures are this screen's own; they are freed once it leaves the stage. */
    @Override
    public void hide() {
        super.hide();
        tutorialOne.dispose();
        tutorialTwo.dispose();
        tutorialThree.dispose();
    }
}
