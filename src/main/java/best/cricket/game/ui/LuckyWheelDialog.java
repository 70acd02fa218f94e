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
import com.badlogic.gdx.utils.Align;

public class LuckyWheelDialog extends BaseScreen {
    /**
     * Atlas loaded under the key "wheel"; both the SpinWheel and the "logo_target" region take
     * their art from it.
     */
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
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
        com.badlogic.gdx.graphics.g2d.TextureRegion nineBg = assets.dialogAtlas.findRegion("bg_dialog_common");
        float dialogWidth = config.width * 0.9f;
        // The panel is 90% of config.width, and its height follows the getRegionHeight()/getRegionWidth() ratio of the
        // region; e.g. width 1000 gives 900, and getRegionHeight() 200 over getRegionWidth() 400 gives a height of 450.
        float dialogHeight = dialogWidth * nineBg.getRegionHeight() / nineBg.getRegionWidth();
        final com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = DrawableUtils.fromRegion(nineBg, dialogWidth, dialogHeight);
        com.badlogic.gdx.scenes.scene2d.ui.Table bgTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        bgTable.setBackground(bgImage);
        float padding = dialogWidth * 0.02f;
        // The values passed are dialogHeight*0.1, padding, dialogHeight*0.05 and padding; with a
        // 900 wide panel, padding is 18.
        bgTable.pad(dialogHeight * 0.1f,padding , dialogHeight * 0.05f,padding );
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion textRegion = assets.dialogAtlas.findRegion("box_main");
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable textImage = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textRegion);
        textImage.setMinHeight(dialogHeight * 0.2f);
        textImage.setMinWidth(dialogWidth * 0.9f);
        GameFont fontStyle = GameFont.get(FontType.DISPLAY, 20).withShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.Color.BLACK);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = fontStyle;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        com.badlogic.gdx.scenes.scene2d.ui.Table textTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        textTable.setBackground(textImage);
        textTable.pad(dialogWidth * 0.01f);
        // The target is read once, when the layout is built, so the text keeps the value it had at
        // that time.
        com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label("Score " + GameState.player.getWheelTargetRuns() + " runs and get 1 free entry in lucky wheel.", labelStyle);
        label.setWrap(true);
        label.setAlignment(Align.center);
        textTable.add(label).e().c();
        bgTable.add(textTable).width(dialogWidth * 0.9f).row();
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
        spinWheel.addWheelAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1, com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-30.0f, 2f, com.badlogic.gdx.math.Interpolation.linear)));

        bgTable.add(spinWheel).g().row();

        com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle buttonStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
        buttonStyle.font = GameFont.get(FontType.DISPLAY, 20);
        buttonStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        buttonStyle.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
        buttonStyle.up = new RoundedRectBuilder(20, 20)
                .color(com.badlogic.gdx.graphics.Color.valueOf("15db00"))
                .border(2, com.badlogic.gdx.graphics.Color.WHITE)
                .radius(8)
                .build();
        buttonStyle.down = new RoundedRectBuilder(20, 20)
                .color(com.badlogic.gdx.graphics.Color.valueOf("10a500"))
                .border(2, com.badlogic.gdx.graphics.Color.WHITE)
                .radius(8)
                .build();

        com.badlogic.gdx.scenes.scene2d.ui.TextButton okButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("OK", buttonStyle);
        // The OK button is wheelSize wide, which is 60% of dialogWidth, so it matches the wheel's
        // width.
        bgTable.add(okButton).width(wheelSize).padTop(config.scale * 8f).row();
        okButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                SoundManager.playClick();
                LuckyWheelDialog.this.close();
            }
        });


        com.badlogic.gdx.scenes.scene2d.ui.Table logoTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        logoTable.top();
        com.badlogic.gdx.graphics.g2d.TextureRegion logoRegion = atlas.findRegion("logo_target");
        // The logo is drawn at wheelSize width, with its height set by the region's getRegionHeight()/getRegionWidth() ratio.
        // Half of this height is passed to mainTable below, so the panel is offset by half the
        // logo's height.
        float logoHeight = wheelSize * logoRegion.getRegionHeight() / logoRegion.getRegionWidth();
        logoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(logoRegion)).width(wheelSize).height(logoHeight);

        com.badlogic.gdx.scenes.scene2d.ui.Table mainTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The side values are 4% of config.width, taken from the screen and not from the panel.
        mainTable.add(bgTable).padTop(logoHeight*0.5f).padLeft(config.width*0.04f).padRight(config.width*0.04f);

        com.badlogic.gdx.graphics.g2d.TextureRegion closeRegion = assets.commonAtlas.findRegion("btn_close");
        float closeSize = dialogWidth * 0.15f;
        // The close button is 15% of dialogWidth, with its height scaled by the region's getRegionHeight()/getRegionWidth()
        // ratio; e.g. a 900 panel gives 135.
        float closeHeight = closeSize * closeRegion.getRegionHeight() / closeRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeImage = DrawableUtils.fromRegion(closeRegion, closeSize, closeHeight);
        // The same drawable is passed for all three states, so the button looks the same when
        // pressed.
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeImage,closeImage,closeImage);
        com.badlogic.gdx.scenes.scene2d.ui.Table closeTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        closeTable.top().right();
        closeTable.add(closeBtn).width(closeSize).height(closeHeight);

        closeBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                SoundManager.playClick(); // Play click sound
                LuckyWheelDialog.this.close(); // Close dialog
            }
        });

        // The layers are added in this order: panel, then logo, then close button. The close
        // button is the last child.
        com.badlogic.gdx.scenes.scene2d.ui.Stack stackTable = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        stackTable.add(mainTable);
        stackTable.add(logoTable);
        stackTable.add(closeTable);

        getRootTable().add(stackTable);
    }

}
