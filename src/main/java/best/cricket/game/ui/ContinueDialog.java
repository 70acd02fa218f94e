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
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.Gdx;

/**
 * Modal dialog that offers to use a life, or to buy one when none are left. The close button and
 * back both report failure to the listener.
 */
public class ContinueDialog extends BaseScreen {

    private Config config;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.n uiAtlas;
    private com.badlogic.gdx.graphics.g2d.n dialogAtlas;

    private Callback<String> listener;
    private boolean closeOnUse;

    /**
     * Uses closeOnUse = true. Both constructors assign listener and closeOnUse before calling
     * buildLayout.
     */
    public ContinueDialog(ScreenHost host,
                          Callback<String> listener) {
        super(host, false);
        this.listener = listener;
        this.closeOnUse = true;
        setModal(true);
        buildLayout();
    }

    public ContinueDialog(ScreenHost host, boolean closeOnUse,
                          Callback<String> listener) {
        super(host, false);
        this.listener = listener;
        this.closeOnUse = closeOnUse;
        setModal(true);
        buildLayout();
    }

    @Override
    public void loadResources() {
        assets = Assets.getInstance();
        config = Config.getInstance();
        uiAtlas = assets.popupAtlas;
        dialogAtlas = assets.menuAtlas;
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.graphics.g2d.o bgSprite = uiAtlas.a("bg_dialog_common");

        // The dialog spans 90% of the screen width, with its height kept to bg_dialog_common's
        // ratio. A 720 screen gives 648.
        float bgWidth = (config.screenWidth * 0.9f);
        float bgHeight = (bgSprite.s() * bgWidth / bgSprite.r());
        com.badlogic.gdx.f.a.c.n bgImage = ImageFactory.createDrawable(bgSprite, bgWidth, bgHeight);

        com.badlogic.gdx.f.a.b.n dialogTable = new com.badlogic.gdx.f.a.b.n();
        dialogTable.a(bgImage);
        dialogTable.W();
        dialogTable.c(bgHeight * 0.2f);
        dialogTable.p(bgHeight * 0.06f);

        GameFont bodyFont = GameFont.create(FontType.BOLD, 20);
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = bodyFont;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.b;

        com.badlogic.gdx.graphics.g2d.n.a_2 boxRegion = uiAtlas.a("box_main");
        com.badlogic.gdx.f.a.c.n boxBg = new com.badlogic.gdx.f.a.c.n(boxRegion);
        boxBg.f(bodyFont.g() * 2);
        boxBg.e(bgWidth * 0.7f);

        com.badlogic.gdx.f.a.b.n boxTableBg = new com.badlogic.gdx.f.a.b.n();
        boxTableBg.a(boxBg);
        float extraPadding = 0.05f * bgWidth;
        boxTableBg.b(extraPadding);

        com.badlogic.gdx.f.a.b.n lifeGroup = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o heartRegionFill = assets.gameAtlas.a("icon_heart_fill");
        float heartWidth = bgWidth * 0.4f;
        float heartHeight = heartWidth * heartRegionFill.s() / heartRegionFill.r();
        lifeGroup.a(new com.badlogic.gdx.f.a.b.e_2(heartRegionFill)).a(heartWidth).b(heartHeight).e(
                config.unit * 2);
        com.badlogic.gdx.graphics.g2d.n.a_2 lbBack = uiAtlas.a("life_back");
        com.badlogic.gdx.f.a.c.n lbBackImage = ImageFactory.createDrawable(lbBack, 10, 10);

        com.badlogic.gdx.f.a.b.n lbTable = new com.badlogic.gdx.f.a.b.n();
        lbTable.W().b_();

        // The life count is read once at build time and is not refreshed while the dialog is open.
        com.badlogic.gdx.f.a.b.h lbCount = new com.badlogic.gdx.f.a.b.h((""
                + Game.player.getLives()), labelStyle);
        lbCount.aa();

        com.badlogic.gdx.f.a.b.n iconBst = new com.badlogic.gdx.f.a.b.n();
        iconBst.a(lbBackImage);
        iconBst.a(lbCount).e(config.unit * 16);
        float iconSize = heartWidth * 0.3f;
        lbTable.a((com.badlogic.gdx.f.a.b_2) iconBst).a(iconSize).b(iconSize);

        com.badlogic.gdx.f.a.b.m stackLife = new com.badlogic.gdx.f.a.b.m();
        stackLife.a((com.badlogic.gdx.f.a.b_2) lifeGroup);
        stackLife.a((com.badlogic.gdx.f.a.b_2) lbTable);

        boxTableBg.a((com.badlogic.gdx.f.a.b_2) stackLife);

        dialogTable.a((com.badlogic.gdx.f.a.b_2) boxTableBg).g().a(2).j();


        com.badlogic.gdx.f.a.b.h.a_2 descStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        descStyle.a = GameFont.create(FontType.REGULAR, 12)
                        .withColor(com.badlogic.gdx.graphics.b_2.b);
        descStyle.b = com.badlogic.gdx.graphics.b_2.c;

        GameFont fontBtn = GameFont
                .create(FontType.BOLD, 30)
                .withBorder(0.2f, com.badlogic.gdx.graphics.b_2.d);
        com.badlogic.gdx.f.a.b.h.a_2 btnStyleStr = new com.badlogic.gdx.f.a.b.h.a_2();
        btnStyleStr.a = fontBtn;
        btnStyleStr.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.n btnUseGame = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o btnGreenBg = uiAtlas.a("btn_green");


        float btnWidth = fontBtn.g() * 1.3f;
        float btnHeight = btnGreenBg.r() * btnWidth / btnGreenBg.s();
        com.badlogic.gdx.f.a.c.n btnBgImage = ImageFactory.createDrawable(btnGreenBg, btnHeight, btnWidth);

        btnUseGame.a(btnBgImage);
        float btnPadding = btnWidth * 0.4f;
        btnUseGame.d(btnPadding).q(btnPadding);

        float textWidth = fontBtn.g() * 1f;
        float textHeight = heartRegionFill.r() * textWidth / heartRegionFill.s();

        com.badlogic.gdx.f.a.b.e_2 image = new com.badlogic.gdx.f.a.b.e_2(heartRegionFill);
        btnUseGame.a(image).a(textHeight).b(textWidth);
        image.f(textHeight / 2, textWidth / 2);
        // Endless pulse of the heart icon.
        image.b(
                com.badlogic.gdx.f.a.a.a_2.a(
                        -1,
                        com.badlogic.gdx.f.a.a.a_2.a(
                                com.badlogic.gdx.f.a.a.a_2.a(1.1f, 1.1f, 0.72f,
                                        com.badlogic.gdx.math.f_2.K),
                                com.badlogic.gdx.f.a.a.a_2.a(1f, 1f, 0.28f,
                                        com.badlogic.gdx.math.f_2.b))));

        String usingAction;
        // A count of zero or below switches the label to "Buy Life" and sets Game.buyLifeShown.
        // The click handler is the same in both cases.
        if (Game.player.getLives() > 0) {
            usingAction = "Use Life";
            btnUseGame
                    .a(new com.badlogic.gdx.f.a.b.h(usingAction, btnStyleStr))
                    .f();
        } else {
            usingAction = "Buy Life";
            Game.buyLifeShown = true;
            btnUseGame
                    .a(new com.badlogic.gdx.f.a.b.h(usingAction, btnStyleStr))
                    .f();
        }

        btnUseGame.a(com.badlogic.gdx.f.a.i.enabled);
        btnUseGame.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                // When closeOnUse holds, the dialog closes before the listener is told. The
                // listener gets "Life Used" for both labels.
                if (closeOnUse) {
                    close();
                }
                listener.onAction("Life Used");
            }
        });

        com.badlogic.gdx.f.a.b.h desLabel = new com.badlogic.gdx.f.a.b.h("*Use life and continue playing.",
                descStyle);
        desLabel.a(true);
        desLabel.a(1);
        dialogTable.a(desLabel)
                .a(btnHeight).j();

        com.badlogic.gdx.f.a.b.h vdesLabel = new com.badlogic.gdx.f.a.b.h("*You can use maximum 2 lives in a game.",
                descStyle);
        vdesLabel.a(true);
        vdesLabel.a(1);
        com.badlogic.gdx.f.a.b.c_2 edesc = dialogTable.a(vdesLabel);
        // This width is shared by the second description and the button cell.
        float descWidth = 0.85f * bgWidth;
        edesc.a(descWidth).h(config.unit * 8).j();

        dialogTable.a((com.badlogic.gdx.f.a.b_2) btnUseGame).a(descWidth).b(btnWidth);


        com.badlogic.gdx.graphics.g2d.o awesomeGame = uiAtlas.a("logo_continue");
        com.badlogic.gdx.f.a.b.n aTable = new com.badlogic.gdx.f.a.b.n();
        aTable.W();
        // The title is 95% of the dialog width, with its height from logo_continue's ratio.
        float winWidth = (bgWidth * 0.95f);
        float winHeight = (winWidth * awesomeGame.s() / awesomeGame.r());
        com.badlogic.gdx.f.a.b.e_2 awesomeTitleImage = new com.badlogic.gdx.f.a.b.e_2(awesomeGame);
        aTable.a(awesomeTitleImage).a(winWidth).b(winHeight).g(extraPadding);


        com.badlogic.gdx.graphics.g2d.o closeWinBg = assets.menuAtlas.a("btn_close");
        // The close button is 16% of the dialog width, with its height from the btn_close ratio.
        float wWinWidth = (bgWidth * 0.16f);
        float wWinHeight = (wWinWidth * closeWinBg.s() / closeWinBg.r());
        com.badlogic.gdx.f.a.c.n wWinImage = ImageFactory.createDrawable(closeWinBg, wWinWidth, wWinHeight);
        com.badlogic.gdx.f.a.b.f_2 wWin = new com.badlogic.gdx.f.a.b.f_2(wWinImage, wWinImage, wWinImage);
        wWin.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                // The close button reports failure before the dialog closes.
                listener.onFailure("Failed");
                close();
            }
        });

        com.badlogic.gdx.f.a.b.n tbody = new com.badlogic.gdx.f.a.b.n();
        // Both the 0.8 × winHeight value here and the 0.7 × winHeight value for the close cell
        // follow the title's height, so they scale with it.
        tbody.a((com.badlogic.gdx.f.a.b_2) dialogTable)
                .f(winHeight * 0.8f)
                .g(config.screenWidth * 0.04f)
                .i(config.screenWidth * 0.04f);

        com.badlogic.gdx.f.a.b.n frefTable = new com.badlogic.gdx.f.a.b.n();
        frefTable.W().b_();
        frefTable.a((com.badlogic.gdx.f.a.b_2) wWin).a(wWinWidth).b(wWinHeight).f(winHeight * 0.7f);

        com.badlogic.gdx.f.a.b.m sreem = new com.badlogic.gdx.f.a.b.m();
        sreem.a((com.badlogic.gdx.f.a.b_2) tbody);
        sreem.a((com.badlogic.gdx.f.a.b_2) aTable);
        sreem.a((com.badlogic.gdx.f.a.b_2) frefTable);

        getRootTable().a((com.badlogic.gdx.f.a.b_2) sreem);
    }

    @Override
    public void onResult(int requestCode, String response) {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                // Only request code 21 closes the dialog. Other codes and the response are
                // ignored.
                if (requestCode == 21) {
                    close();
                }
            }
        });
    }

    @Override
    protected void handleBack(Object action) {
        // action must be non-null, since equals is called on it. Any value other than "back" is
        // ignored.
        if (action.equals("back")) {
            listener.onFailure("Failed");
            close();
        }
    }
}
