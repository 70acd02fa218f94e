/*
 * Builds a confirmation screen on a libGDX stage that asks whether to quit, with a yes button, a
 * cancel button and a close button placed above the panel. loadAssets must run before buildLayout,
 * because buildLayout reads display, assets and atlas, which only loadAssets sets. What the
 * buttons do depends on callback. With null, yes calls host.game.finishGame() and then
 * Gdx.app.g(), while cancel and close only close the screen. With a callback, every button closes
 * the screen first and then reports: yes through onFailure, cancel and close through onError. All
 * sizes derive from the display width, so the layout scales with the screen.
 */
package best.cricket.game.ui;

import best.cricket.game.util.Assets;
import best.cricket.game.core.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

import com.badlogic.gdx.Gdx;

public class QuitDialog extends BaseScreen {
    /**
     * May be null; null selects the standalone behaviour in all three click handlers.
     */
    private Callback<String> callback;

    private Config display;
    private Assets assets;
    /**
     * Set in loadAssets; it provides the background, yes button and header regions, while both
     * close images come from assets.buttonAtlas.
     */
    private com.badlogic.gdx.graphics.g2d.n atlas;

    public QuitDialog(ScreenHost host, Callback<String> callback) {
        super(host);
        this.callback = callback;
    }

    @Override
    public void loadAssets() {
        display = Config.getInstance();
        assets = Assets.getInstance();
        atlas = assets.uiAtlas;
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.graphics.g2d.o bg = atlas.a("bg");
        // The panel takes 90% of the display width, and its height is that width scaled by s()
        // over r(): with width 900, s() 300 and r() 600, bgHeight is 450.
        float bgWidth = display.width * 0.9f;
        float bgHeight = (bgWidth * bg.s()) / bg.r();
        com.badlogic.gdx.f.a.c.n bgImg = ImageFactory.create(bg, bgWidth, bgHeight);
        com.badlogic.gdx.f.a.b.n background = new com.badlogic.gdx.f.a.b.n();
        background.a(bgImg);
        // The arguments are fractions of the panel size: with bgWidth 900 and bgHeight 450 they
        // come to 36, 45, 27 and 45.
        background.c(bgHeight * 0.08f, bgWidth * 0.05f, bgHeight * 0.06f, bgWidth * 0.05f);

        LabelStyleFactory font = LabelStyleFactory.create(FontType.LARGE, 30)
                .withShadow(0.1f, com.badlogic.gdx.graphics.b_2.e)
                .withShadowOffset(0.4f, 0.4f, com.badlogic.gdx.graphics.b_2.b);
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = font;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;
        com.badlogic.gdx.f.a.b.h quitLabel = new com.badlogic.gdx.f.a.b.h("DO YOU REALLY WANT TO QUIT?", labelStyle);
        quitLabel.a(true);
        quitLabel.a(1);

        com.badlogic.gdx.f.a.b.c_2 labelCell = background.a(quitLabel);
        // The label cell is given 70% of the panel width; at bgWidth 900 that is 630.
        labelCell.a(bgWidth * 0.7f).g().j();

        // Buttons row
        com.badlogic.gdx.f.a.b.n buttonsGroup = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o okBtn = atlas.a("btn_yes");
        com.badlogic.gdx.graphics.g2d.o cancelBtn = assets.buttonAtlas.a("btn_close");
        // The yes button is 19% of the panel width, and its height follows from its own region;
        // the cancel button then reuses that height.
        float btnWidth = bgWidth * 0.19f;
        float btnHeight = (btnWidth * okBtn.s()) / okBtn.r();
        com.badlogic.gdx.f.a.c.n img = ImageFactory.create(okBtn, btnWidth, btnHeight);
        com.badlogic.gdx.f.a.b.f_2 btn = new com.badlogic.gdx.f.a.b.f_2(img, img, img);
        buttonsGroup.a((com.badlogic.gdx.f.a.b_2) btn).a(btnWidth).b(btnHeight).f().a(8);
        btn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                // The null check picks between finishing the whole game and handing the answer to
                // the caller.
                if (callback == null) {
                    host.game.finishGame();
                    Gdx.app.g();
                } else {
                    closeScreen();
                    callback.onFailure("Success");
                }
            }
        });

        // cancel btn
        float cancelBtnWidth = cancelBtn.r() * btnHeight / cancelBtn.s();
        com.badlogic.gdx.f.a.c.n img2 = ImageFactory.create(cancelBtn, cancelBtnWidth, btnHeight);
        com.badlogic.gdx.f.a.b.f_2 btn2 = new com.badlogic.gdx.f.a.b.f_2(img2, img2, img2);
        buttonsGroup.a((com.badlogic.gdx.f.a.b_2) btn2).a(cancelBtnWidth).b(btnHeight).f().a(16);

        // The buttons row is given the same 70% width as the label above it.
        background.a((com.badlogic.gdx.f.a.b_2) buttonsGroup).a(bgWidth * 0.7f);
        btn2.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                if (callback == null) {
                    closeScreen();
                } else {
                    closeScreen();
                    callback.onError("Error");
                }
            }
        });

        com.badlogic.gdx.f.a.b.n topUi = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o headerImage = atlas.a("logo_exit");
        float headerWidth = bgWidth * 0.4f;
        // The header image is 40% of the panel width, with its height scaled by s() over r() as
        // for the background.
        float headerHeight = headerWidth * headerImage.s() / headerImage.r();
        topUi.W();
        com.badlogic.gdx.f.a.b.c_2 headerCell = topUi.a(new com.badlogic.gdx.f.a.b.e_2(headerImage));
        headerCell.a(headerWidth).b(headerHeight);


        com.badlogic.gdx.graphics.g2d.o close = assets.buttonAtlas.a("btn_close");
        // The close button is 15% of the panel width; it uses the same btn_close region as the
        // cancel button.
        float closeWidth = bgWidth * 0.15f;
        float closeHeight = closeWidth * close.s() / close.r() ;
        com.badlogic.gdx.f.a.c.n closeImg = ImageFactory.create(close, closeWidth, closeHeight);
        com.badlogic.gdx.f.a.b.f_2 closeBtn = new com.badlogic.gdx.f.a.b.f_2(closeImg, closeImg, closeImg);

        com.badlogic.gdx.f.a.b.n content = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.b.c_2 contentCell = content.a((com.badlogic.gdx.f.a.b_2) background);
        // These values come from the header size and display width: with headerHeight 200 and
        // display width 1000 they are 160, 40 and 40.
        contentCell.f(headerHeight * 0.8f).g(display.width * 0.04f).i(display.width * 0.04f);
        com.badlogic.gdx.f.a.b.n tableTop = new com.badlogic.gdx.f.a.b.n();
        tableTop.W().b_();
        // The close button's cell takes 0.7 of headerHeight, which is 140 when headerHeight is
        // 200.
        tableTop.a((com.badlogic.gdx.f.a.b_2) closeBtn).a(closeWidth).b(closeHeight).f(headerHeight * 0.7f);

        // The three layers go into root in this order: panel content, header, then close button
        // row.
        com.badlogic.gdx.f.a.b.m root = new com.badlogic.gdx.f.a.b.m();
        root.a((com.badlogic.gdx.f.a.b_2) content);
        root.a((com.badlogic.gdx.f.a.b_2) topUi);
        root.a((com.badlogic.gdx.f.a.b_2) tableTop);
        getRootTable().a((com.badlogic.gdx.f.a.b_2) root);

        closeBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                // Only the close button plays ClickSound; yes and cancel make no sound here.
                ClickSound.play();
                if (callback == null) {
                    closeScreen();
                } else {
                    closeScreen();
                    callback.onError("Error");
                }
            }
        });

    }

    /** Back answers as the cancel button does. */
    @Override
    protected void handleBack(Object action) {
        super.handleBack(action);
        if (callback != null) callback.onError("Error");
    }
}
