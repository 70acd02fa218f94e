package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.base.SpinWheel;
import best.cricket.game.data.Constants;
import best.cricket.game.core.Game;
import best.cricket.game.net.ApiRequest;
import best.cricket.game.screens.MenuScreen;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.DrawableBuilder;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailySpinScreen extends BaseScreen {
    private SpinWheel wheel;
    private Config metrics;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private com.badlogic.gdx.f.a.b.p spinButton;
    private com.badlogic.gdx.f.a.b.h heartsLabel;
    private com.badlogic.gdx.f.a.b.h coinsLabel;
    private com.badlogic.gdx.f.a.b.h hintLabel;
    private float width, height;
    private com.badlogic.gdx.graphics.g2d.n skin;
    /**
     * Nothing in this class resets this counter, so only the first failed request in this screen's
     * lifetime is retried; every later failure stops the wheel at once.
     */
    int retryCount = 0;
    private String statusText;
    /** The dimmed backdrop made in buildUi for this screen alone, and freed by c(). */
    private com.badlogic.gdx.graphics.m backdrop;
    /**
     * Starts at 0, so if no response ever parses, the wheel stops at result 0.
     */
    private int serverCount;

    public DailySpinScreen(ScreenHost screenHost) {
        super(screenHost, false);
        setModal(true);
        this.statusText = "TRY";
        this.serverCount = 0;
        this.buildUi();
    }

    @Override
    public void load() {
        metrics = Config.getInstance();
        this.width = metrics.width;
        this.height = metrics.height;
        assets = Assets.getInstance();
        atlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
        skin = assets.iconAtlas;
    }

    @Override
    public void buildUi() {
        com.badlogic.gdx.f.a.b.n root = this.getContentTable();
        com.badlogic.gdx.graphics.k rect = new com.badlogic.gdx.graphics.k(10, 10,
                com.badlogic.gdx.graphics.k.c_2.RGBA8888);
        rect.a(com.badlogic.gdx.graphics.b_2.a("000000aa"));
        rect.a();

        com.badlogic.gdx.graphics.m texture = backdrop = new com.badlogic.gdx.graphics.m(rect);
        rect.c();
        root.a(ImageFactory.drawable(texture, metrics.width, metrics.height));

        com.badlogic.gdx.f.a.b.n headerCont = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        LabelStyleFactory font = LabelStyleFactory.create(FontType.DISPLAY, 20.0f);
        font.setBorder(0.25f, com.badlogic.gdx.graphics.b_2.b);
        font.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.b_2.b);
        labelStyle.a = font;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        float iconSize = font.g() * 1.5f;
        com.badlogic.gdx.f.a.c.n bg = new com.badlogic.gdx.f.a.c.n(atlas.a("bg_label"));
        com.badlogic.gdx.f.a.c.n bg1 = new com.badlogic.gdx.f.a.c.n(atlas.a("bg_icon"));
        //-----Heart Container
        com.badlogic.gdx.f.a.b.n hContainer = new com.badlogic.gdx.f.a.b.n();
        heartsLabel = new com.badlogic.gdx.f.a.b.h(Game.player.getHearts() + "", labelStyle);
        hContainer.a(heartsLabel);
        com.badlogic.gdx.f.a.b.m heartImageStackCont = createHeartBadge(iconSize, bg, bg1,
                skin.a("icon_heart_fill"), hContainer, null);
        //-----------------
        //-----Coins Container
        com.badlogic.gdx.f.a.b.n cContainer = new com.badlogic.gdx.f.a.b.n();
        // Coins shown fall back from total to wallet to 0, so the label always gets a number even
        // when the player has neither value.
        int wcoins = Game.player.hasWalletCoins() ? Game.player.getWalletCoins() : 0;
        int coins = Game.player.hasTotalCoins() ? Game.player.getTotalCoins() : wcoins;
        com.badlogic.gdx.f.a.b.h.a_2 subLabelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        subLabelStyle.a = font;
        subLabelStyle.b = com.badlogic.gdx.graphics.b_2.l;
        coinsLabel = new com.badlogic.gdx.f.a.b.h(coins + "", subLabelStyle);
        cContainer.a(coinsLabel).i(metrics.density * 4);
        com.badlogic.gdx.f.a.b.m imageStackCont = createWalletBadge(bg, bg1, skin.a("icon_wallet"), cContainer,
                iconSize);

        //-----------------
        headerCont.a(heartImageStackCont).f().a(8).i();
        headerCont.a(imageStackCont).f().a(16).i();
        root.a(headerCont).f().c().j();
        //----------------

        com.badlogic.gdx.f.a.b.n holderCont = new com.badlogic.gdx.f.a.b.n();
        holderCont.b(metrics.density * 8);

        //----------------
        com.badlogic.gdx.f.a.b.n dateCont = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.c.j square = new com.badlogic.gdx.f.a.c.j(
                new com.badlogic.gdx.graphics.g2d.g(skin.a("frame_square"), 20, 20, 20, 20));
        square.f(40);
        square.e(40);
        dateCont.a(square);
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle1 = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle1.a = LabelStyleFactory.create(FontType.HEADING, 25.0f);
        labelStyle1.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.h.a_2 labelStyle2 = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle2.a = LabelStyleFactory.create(FontType.BODY, 10.0f);
        labelStyle2.b = com.badlogic.gdx.graphics.b_2.a("d7d715");

        //Current Date
        Date date = Calendar.getInstance().getTime();
        // The English locale keeps the weekday name the same whatever the device language is.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // the day of the week spelled out completely
        com.badlogic.gdx.f.a.b.h titleLabel = new com.badlogic.gdx.f.a.b.h(simpleDateformat.format(date.getTime()),
                labelStyle1);
        dateCont.a(titleLabel).j();
        com.badlogic.gdx.f.a.b.h titleLabel1 = new com.badlogic.gdx.f.a.b.h("DAILY LUCKY SPIN", labelStyle2);
        dateCont.a(titleLabel1);

        //--------
        com.badlogic.gdx.graphics.g2d.o closeRegion = Assets.getInstance().buttonAtlas.a("btn_close");
        float size = labelStyle2.a.h() * 4;
        // This width keeps the close region's r() to s() ratio at the given height; for example,
        // size 40 with r() 60 and s() 30 gives 80.
        float size1 = (size * closeRegion.r()) / closeRegion.s();

        com.badlogic.gdx.f.a.c.n closeBtn = ImageFactory.drawable(closeRegion, size1, size);

        holderCont.r().a(size1).b(size);
        holderCont.a(dateCont).a(this.width * 0.65f).f();

        // The same drawable is passed for all three slots, so the button looks the same in every
        // state.
        com.badlogic.gdx.f.a.b.f_2 btnsCont = new com.badlogic.gdx.f.a.b.f_2(closeBtn, closeBtn, closeBtn);
        btnsCont.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                DailySpinScreen.this.close();
            }
        });

        holderCont.a(btnsCont).a(size1).b(size);

        root.a(holderCont).a(this.width * 0.9f).f(this.height * 0.05f).c().j();
        // The wheel takes 80% of the screen width, and its cell below uses that same width.
        wheel = new SpinWheel(atlas, width * 0.8f, true) {
            @Override
            public void onSpinResult(int result) {
                heartsLabel.a(Game.player.getHearts() + "");
                spinButton.a("OK");
                spinButton.b(true);
                hintLabel.b(true);
                // Only a MenuScreen parent is refreshed, so other parents keep showing the hearts
                // they had before the spin.
                if (DailySpinScreen.this.parentScreen instanceof MenuScreen) {
                    ((MenuScreen) DailySpinScreen.this.parentScreen).refresh();
                }
            }

            @Override
            public void onSpinStopped() {
                spinButton.a("OK");
                spinButton.b(true);
                hintLabel.b(true);
            }

            @Override
            public void setEffectPoints(com.badlogic.gdx.math.o start, com.badlogic.gdx.math.o end) {
                // The incoming points are ignored; the effects always run between the top corners,
                // at 5% and 95% of the width and 95% of the height.
                super.setEffectPoints(new com.badlogic.gdx.math.o(metrics.width * 0.05f, metrics.height * 0.95f),
                        new com.badlogic.gdx.math.o(metrics.width * 0.95f, metrics.height * 0.95f));
            }

            @Override
            public void onSegmentChanged(int index) {

            }

            @Override
            public void startSpin() {
                // The wheel starts first, then the button is switched off so it can't start a
                // second spin, and only then is the result requested; the server answer decides
                // where it stops.
                super.startSpin();
                spinButton.b(false);
                requestSpin(wheel);
            }
        };

        root.a(wheel).a(width * 0.8f).e().j();

        com.badlogic.gdx.f.a.b.p.a_2 spinBtnStyle = new com.badlogic.gdx.f.a.b.p.a_2();
        spinBtnStyle.s = LabelStyleFactory.create(FontType.HEADING, 20.0f);
        spinBtnStyle.t = com.badlogic.gdx.graphics.b_2.c;
        spinBtnStyle.u = com.badlogic.gdx.graphics.b_2.d;

        spinBtnStyle.a = new DrawableBuilder(20.0f, 20.0f)
                .color(com.badlogic.gdx.graphics.b_2.a("00cfd7")).border(4.0f, com.badlogic.gdx.graphics.b_2.c)
                .cornerRadius(8.0f).build();
        spinBtnStyle.b = new DrawableBuilder(20.0f, 20.0f)
                .color(com.badlogic.gdx.graphics.b_2.a("028388")).border(4.0f, com.badlogic.gdx.graphics.b_2.c)
                .cornerRadius(8.0f).build();
        float spinBtnHeight = spinBtnStyle.s.g() * 1.8f;
        spinButton = new com.badlogic.gdx.f.a.b.p("SPIN TO WIN", spinBtnStyle);
        spinButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                // The button text is the only state flag: after a result or a stop it reads "OK"
                // and a tap closes the screen; before that a tap starts the spin.
                if (spinButton.af().toString().equalsIgnoreCase("OK")) {
                    DailySpinScreen.this.close();
                } else {
                    wheel.startSpin();
                }
            }
        });
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle3 = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle3.a = LabelStyleFactory.create(FontType.HEADING, 14.0f);
        labelStyle3.b = com.badlogic.gdx.graphics.b_2.c;
        hintLabel = new com.badlogic.gdx.f.a.b.h("Come back tomorrow to SPIN and WIN again.", labelStyle3);
        hintLabel.a(true);
        hintLabel.a(1);
        hintLabel.b(false);

        root.a(hintLabel).a(width * 0.65f).h(metrics.density * 4).j();
        root.a(spinButton).a(width * 0.65f).b(spinBtnHeight).h(this.height * 0.1f);
    }

    private com.badlogic.gdx.f.a.b.m createHeartBadge(float size, com.badlogic.gdx.f.a.c.n labelBackground,
            com.badlogic.gdx.f.a.c.n iconBackground, com.badlogic.gdx.graphics.g2d.o heart,
            com.badlogic.gdx.f.a.b.n heartContainer, com.badlogic.gdx.f.a.b.n heartCont) {
        com.badlogic.gdx.graphics.g2d.o bgRegion = labelBackground.h();
        // This width keeps the background's r() to s() ratio at the badge height; for example,
        // size 30 with r() 90 and s() 30 gives 90.
        float sizeHeart = (bgRegion.r() * size) / bgRegion.s();
        labelBackground.e(sizeHeart);
        labelBackground.f(size);

        com.badlogic.gdx.graphics.g2d.o r2 = iconBackground.h();
        // The icon background is 1.3 times the label height, so it overhangs the label strip.
        float rsize2 = size * 1.3f;
        float rsize21 = (r2.r() * rsize2) / r2.s();

        iconBackground.e(rsize21);
        iconBackground.f(rsize2);

        com.badlogic.gdx.f.a.b.n r3 = new com.badlogic.gdx.f.a.b.n();
        heartContainer.a(labelBackground);
        heartContainer.d(0.4f * rsize21);
        r3.a(heartContainer).g(rsize21 * 0.7f);

        com.badlogic.gdx.f.a.b.n r4 = new com.badlogic.gdx.f.a.b.n();
        r4.X();

        com.badlogic.gdx.f.a.b.n icon = new com.badlogic.gdx.f.a.b.n();
        final float imSize = rsize2;
        icon.a(iconBackground);
        icon.p(imSize * 0.08f);
        r4.a(icon);

        float iconSize = imSize * 0.6f;

        float iconWidth = (heart.r() * iconSize) / heart.s();
        icon.a(new com.badlogic.gdx.f.a.b.e_2(heart)).a(iconWidth).b(iconSize);
        com.badlogic.gdx.f.a.b.m heartImageStackCont = new com.badlogic.gdx.f.a.b.m();
        // The caller passes null here, and then only the label row and the icon row are stacked.
        if (heartCont != null) {
            heartImageStackCont.a(heartCont);
        }
        heartImageStackCont.a(r3);
        heartImageStackCont.a(r4);
        return heartImageStackCont;
    }

    private com.badlogic.gdx.f.a.b.m createWalletBadge(com.badlogic.gdx.f.a.c.n labelBackground,
            com.badlogic.gdx.f.a.c.n iconBackground, com.badlogic.gdx.graphics.g2d.o coin,
            com.badlogic.gdx.f.a.b.n coinContainer, float size) {

        com.badlogic.gdx.graphics.g2d.o bgRegion = labelBackground.h();
        float widthCoin = (bgRegion.r() * size) / bgRegion.s();
        labelBackground.e(widthCoin);
        labelBackground.f((size));

        com.badlogic.gdx.graphics.g2d.o r2 = iconBackground.h();
        float rsize2 = size * 1.3f;
        float rsize21 = (r2.r() * rsize2) / r2.s();

        iconBackground.e(rsize21);
        iconBackground.f(rsize2);

        com.badlogic.gdx.f.a.b.n r3 = new com.badlogic.gdx.f.a.b.n();
        coinContainer.a(labelBackground);
        coinContainer.d(0.4f * rsize21);
        r3.a(coinContainer).g(0.7f * rsize21);

        final float imSize = rsize2;
        com.badlogic.gdx.f.a.b.n icon = new com.badlogic.gdx.f.a.b.n();
        icon.X().Y();
        icon.a(new com.badlogic.gdx.f.a.b.e_2(r2)).a(rsize21).b(imSize);

        com.badlogic.gdx.f.a.b.n r4 = new com.badlogic.gdx.f.a.b.n();
        r4.X();

        // The coin image is 80% of the icon background height, against 60% for the heart in the
        // heart badge.
        float iconSize = 0.8f * imSize;

        float iconWidth = (coin.r() * iconSize) / coin.s();
        r4.a(new com.badlogic.gdx.f.a.b.e_2(coin)).a(iconWidth).b(iconSize).e(imSize * 0.2f);
        com.badlogic.gdx.f.a.b.m imageStackCont = new com.badlogic.gdx.f.a.b.m();
        imageStackCont.a(r3);
        imageStackCont.a(icon);
        imageStackCont.a(r4);
        return imageStackCont;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch, float delta) {
        super.draw(batch, delta);
        // Effects are drawn after the rest of the screen, so they appear on top of it.
        wheel.drawEffects(batch, delta);
    }

    /** The backdrop texture is freed once the screen leaves the stage. */
    @Override
    public void c() {
        super.c();
        backdrop.dispose();
    }

    /**
     * Success, failure and error all end in stopAt, so the wheel is never left spinning once a
     * request has been answered.
     */
    private void requestSpin(final SpinWheel wheel) {
        new ApiRequest(host).fetchSpin(new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response must be applied before stopAt, so the wheel lands on the fresh
                // result and onSpinResult reads the updated hearts.
                applyResponse(response);
                wheel.stopAt(serverCount);
            }

            @Override
            public void onFailure(String response) {
                // retry once, then stop the wheel with the last known result
                if (retryCount == 0) {
                    retryCount++;
                    // The retry reuses the same wheel, which is still spinning from the first
                    // request.
                    requestSpin(wheel);
                } else {
                    wheel.stopAt(serverCount);
                }
            }

            @Override
            public void onError(String response) {
                // retry once, then stop the wheel with the last known result
                if (retryCount == 0) {
                    retryCount++;
                    requestSpin(wheel);
                } else {
                    wheel.stopAt(serverCount);
                }
            }
        });
    }

    private void applyResponse(String response) {
        try {
            com.badlogic.gdx.utils.o json = new com.badlogic.gdx.utils.n().a(response);
            // The result is stored before the hearts, so a response with a valid result but a bad
            // hearts entry still moves the wheel while leaving the hearts unchanged.
            serverCount = json.g(Constants.KEY_SPIN_RESULT);

            Game.player.setHearts(json.g(Constants.KEY_HEARTS));
        } catch (Exception e) {
            // malformed responses keep the previous values
        }
    }
}
