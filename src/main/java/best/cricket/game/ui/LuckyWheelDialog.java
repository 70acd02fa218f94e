/*
 * Builds a dialog that tells the player how many runs earn a free lucky wheel entry. It shows a
 * wheel that spins as a display only, an OK button, a logo and a close button. buildLayout reads
 * assets, config and atlas, so loadAssets must have set them before the constructor's direct
 * buildLayout call runs. The finished layout is three layers in one stack: the background panel,
 * the logo and the close button. Both the OK and the close button play a click and close the
 * dialog.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinWheel;
import best.cricket.game.data.GameState;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.RoundedRectBuilder;
import best.cricket.game.util.SoundManager;
import best.cricket.game.util.drawable.DrawableUtils;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;

public class LuckyWheelDialog extends BaseScreen {
    /**
     * Atlas loaded under the key "wheel"; both the SpinWheel and the "logo_target" region take
     * their art from it.
     */
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private Assets assets;
    private Config config;

    public LuckyWheelDialog(ScreenHost screenHost) {
        super(screenHost,false);
        // Called directly after super, so every field that buildLayout reads has to be ready by
        // this point.
        buildLayout();
    }

    @Override
    public void loadAssets() {
        assets = Assets.getInstance();
        atlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
        config = Config.getInstance();
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.graphics.g2d.o nineBg = assets.dialogAtlas.a("bg_dialog_common");
        float dialogWidth = config.width * 0.9f;
        // The panel is 90% of config.width, and its height follows the s()/r() ratio of the
        // region; e.g. width 1000 gives 900, and s() 200 over r() 400 gives a height of 450.
        float dialogHeight = dialogWidth * nineBg.s() / nineBg.r();
        final com.badlogic.gdx.f.a.c.n bgImage = DrawableUtils.fromRegion(nineBg, dialogWidth, dialogHeight);
        com.badlogic.gdx.f.a.b.n bgTable = new com.badlogic.gdx.f.a.b.n();
        bgTable.a(bgImage);
        float padding = dialogWidth * 0.02f;
        // The values passed are dialogHeight*0.1, padding, dialogHeight*0.05 and padding; with a
        // 900 wide panel, padding is 18.
        bgTable.c(dialogHeight * 0.1f,padding , dialogHeight * 0.05f,padding );
        com.badlogic.gdx.graphics.g2d.n.a_2 textRegion = assets.dialogAtlas.a("box_main");
        com.badlogic.gdx.f.a.c.n textImage = new com.badlogic.gdx.f.a.c.n(textRegion);
        textImage.f(dialogHeight * 0.2f);
        textImage.e(dialogWidth * 0.9f);
        GameFont fontStyle = GameFont.get(FontType.DISPLAY, 20).withShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.b_2.b);
        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = fontStyle;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;
        com.badlogic.gdx.f.a.b.n textTable = new com.badlogic.gdx.f.a.b.n();
        textTable.a(textImage);
        textTable.b(dialogWidth * 0.01f);
        // The target is read once, when the layout is built, so the text keeps the value it had at
        // that time.
        com.badlogic.gdx.f.a.b.h label = new com.badlogic.gdx.f.a.b.h("Score " + GameState.player.getWheelTargetRuns() + " runs and get 1 free entry in lucky wheel.", labelStyle);
        label.a(true);
        label.a(1);
        textTable.a(label).e().c();
        bgTable.a((com.badlogic.gdx.f.a.b_2) textTable).a(dialogWidth * 0.9f).j();
        float wheelSize = dialogWidth * 0.6f;
        // All three callbacks are empty, and spinning is disabled below, so this wheel gives no
        // prize or coin outcome.
        SpinWheel spinWheel = new SpinWheel(atlas, wheelSize, false, false) {
            @Override
            public void onSpinComplete() {

            }

            @Override
            public void onPrizeWon(int prize) {

            }

            @Override
            public void onCoinsWon(int coins) {

            }
        };

        spinWheel.disableSpin();
        // The action is built from -1 and from a nested action made of -30.0f, 2f and an
        // interpolation, and it is handed to the wheel.
        spinWheel.addWheelAction(com.badlogic.gdx.f.a.a.a_2.a(-1, com.badlogic.gdx.f.a.a.a_2.a(-30.0f, 2f, com.badlogic.gdx.math.f_2.b)));

        bgTable.a((com.badlogic.gdx.f.a.b_2) spinWheel).g().j();

        com.badlogic.gdx.f.a.b.p.a_2 buttonStyle = new com.badlogic.gdx.f.a.b.p.a_2();
        buttonStyle.s = GameFont.get(FontType.DISPLAY, 20);
        buttonStyle.t = com.badlogic.gdx.graphics.b_2.c;
        buttonStyle.u = com.badlogic.gdx.graphics.b_2.d;
        buttonStyle.a = new RoundedRectBuilder(20, 20)
                .color(com.badlogic.gdx.graphics.b_2.a("15db00"))
                .border(2, com.badlogic.gdx.graphics.b_2.c)
                .radius(8)
                .build();
        buttonStyle.b = new RoundedRectBuilder(20, 20)
                .color(com.badlogic.gdx.graphics.b_2.a("10a500"))
                .border(2, com.badlogic.gdx.graphics.b_2.c)
                .radius(8)
                .build();

        com.badlogic.gdx.f.a.b.p okButton = new com.badlogic.gdx.f.a.b.p("OK", buttonStyle);
        // The OK button is wheelSize wide, which is 60% of dialogWidth, so it matches the wheel's
        // width.
        bgTable.a((com.badlogic.gdx.f.a.b_2) okButton).a(wheelSize).f(config.scale * 8f).j();
        okButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                SoundManager.playClick();
                LuckyWheelDialog.this.close();
            }
        });


        com.badlogic.gdx.f.a.b.n logoTable = new com.badlogic.gdx.f.a.b.n();
        logoTable.W();
        com.badlogic.gdx.graphics.g2d.o logoRegion = atlas.a("logo_target");
        // The logo is drawn at wheelSize width, with its height set by the region's s()/r() ratio.
        // Half of this height is passed to mainTable below, so the panel is offset by half the
        // logo's height.
        float logoHeight = wheelSize * logoRegion.s() / logoRegion.r();
        logoTable.a(new com.badlogic.gdx.f.a.b.e_2(logoRegion)).a(wheelSize).b(logoHeight);

        com.badlogic.gdx.f.a.b.n mainTable = new com.badlogic.gdx.f.a.b.n();
        // The side values are 4% of config.width, taken from the screen and not from the panel.
        mainTable.a((com.badlogic.gdx.f.a.b_2) bgTable).f(logoHeight*0.5f).g(config.width*0.04f).i(config.width*0.04f);

        com.badlogic.gdx.graphics.g2d.o closeRegion = assets.commonAtlas.a("btn_close");
        float closeSize = dialogWidth * 0.15f;
        // The close button is 15% of dialogWidth, with its height scaled by the region's s()/r()
        // ratio; e.g. a 900 panel gives 135.
        float closeHeight = closeSize * closeRegion.s() / closeRegion.r();
        com.badlogic.gdx.f.a.c.n closeImage = DrawableUtils.fromRegion(closeRegion, closeSize, closeHeight);
        // The same drawable is passed for all three states, so the button looks the same when
        // pressed.
        com.badlogic.gdx.f.a.b.f_2 closeBtn = new com.badlogic.gdx.f.a.b.f_2(closeImage,closeImage,closeImage);
        com.badlogic.gdx.f.a.b.n closeTable = new com.badlogic.gdx.f.a.b.n();
        closeTable.W().b_();
        closeTable.a((com.badlogic.gdx.f.a.b_2) closeBtn).a(closeSize).b(closeHeight);

        closeBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                SoundManager.playClick(); // Play click sound
                LuckyWheelDialog.this.close(); // Close dialog
            }
        });

        // The layers are added in this order: panel, then logo, then close button. The close
        // button is the last child.
        com.badlogic.gdx.f.a.b.m stackTable = new com.badlogic.gdx.f.a.b.m();
        stackTable.a((com.badlogic.gdx.f.a.b_2) mainTable);
        stackTable.a((com.badlogic.gdx.f.a.b_2) logoTable);
        stackTable.a((com.badlogic.gdx.f.a.b_2) closeTable);

        getRootTable().a((com.badlogic.gdx.f.a.b_2) stackTable);
    }

}
