/*
 * Builds a confirmation screen on a libGDX stage that asks whether to quit, with a yes button, a
 * cancel button and a close button placed above the panel. loadAssets must run before buildLayout,
 * because buildLayout reads display, assets and atlas, which only loadAssets sets. What the
 * buttons do depends on callback. With null, yes calls host.game.finishGame() and then
 * Gdx.app.exit(), while cancel and close only close the screen. With a callback, every button closes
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
import com.badlogic.gdx.utils.Align;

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
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;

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
        com.badlogic.gdx.graphics.g2d.TextureRegion bg = atlas.findRegion("bg");
        // The panel takes 90% of the display width, and its height is that width scaled by getRegionHeight()
        // over getRegionWidth(): with width 900, getRegionHeight() 300 and getRegionWidth() 600, bgHeight is 450.
        float bgWidth = display.width * 0.9f;
        float bgHeight = (bgWidth * bg.getRegionHeight()) / bg.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImg = ImageFactory.create(bg, bgWidth, bgHeight);
        com.badlogic.gdx.scenes.scene2d.ui.Table background = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        background.setBackground(bgImg);
        // The arguments are fractions of the panel size: with bgWidth 900 and bgHeight 450 they
        // come to 36, 45, 27 and 45.
        background.pad(bgHeight * 0.08f, bgWidth * 0.05f, bgHeight * 0.06f, bgWidth * 0.05f);

        LabelStyleFactory font = LabelStyleFactory.create(FontType.LARGE, 30)
                .withShadow(0.1f, com.badlogic.gdx.graphics.Color.GRAY)
                .withShadowOffset(0.4f, 0.4f, com.badlogic.gdx.graphics.Color.BLACK);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        com.badlogic.gdx.scenes.scene2d.ui.Label quitLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("DO YOU REALLY WANT TO QUIT?", labelStyle);
        quitLabel.setWrap(true);
        quitLabel.setAlignment(Align.center);

        com.badlogic.gdx.scenes.scene2d.ui.Cell labelCell = background.add(quitLabel);
        // The label cell is given 70% of the panel width; at bgWidth 900 that is 630.
        labelCell.width(bgWidth * 0.7f).g().row();

        // Buttons row
        com.badlogic.gdx.scenes.scene2d.ui.Table buttonsGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion okBtn = atlas.findRegion("btn_yes");
        com.badlogic.gdx.graphics.g2d.TextureRegion cancelBtn = assets.buttonAtlas.findRegion("btn_close");
        // The yes button is 19% of the panel width, and its height follows from its own region;
        // the cancel button then reuses that height.
        float btnWidth = bgWidth * 0.19f;
        float btnHeight = (btnWidth * okBtn.getRegionHeight()) / okBtn.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable img = ImageFactory.create(okBtn, btnWidth, btnHeight);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton btn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(img, img, img);
        buttonsGroup.add(btn).width(btnWidth).height(btnHeight).f().width(8);
        btn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                // The null check picks between finishing the whole game and handing the answer to
                // the caller.
                if (callback == null) {
                    host.game.finishGame();
                    Gdx.app.exit();
                } else {
                    closeScreen();
                    callback.onFailure("Success");
                }
            }
        });

        // cancel btn
        float cancelBtnWidth = cancelBtn.getRegionWidth() * btnHeight / cancelBtn.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable img2 = ImageFactory.create(cancelBtn, cancelBtnWidth, btnHeight);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton btn2 = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(img2, img2, img2);
        buttonsGroup.add(btn2).width(cancelBtnWidth).height(btnHeight).f().width(16);

        // The buttons row is given the same 70% width as the label above it.
        background.add(buttonsGroup).width(bgWidth * 0.7f);
        btn2.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                if (callback == null) {
                    closeScreen();
                } else {
                    closeScreen();
                    callback.onError("Error");
                }
            }
        });

        com.badlogic.gdx.scenes.scene2d.ui.Table topUi = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion headerImage = atlas.findRegion("logo_exit");
        float headerWidth = bgWidth * 0.4f;
        // The header image is 40% of the panel width, with its height scaled by getRegionHeight() over getRegionWidth() as
        // for the background.
        float headerHeight = headerWidth * headerImage.getRegionHeight() / headerImage.getRegionWidth();
        topUi.top();
        com.badlogic.gdx.scenes.scene2d.ui.Cell headerCell = topUi.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(headerImage));
        headerCell.width(headerWidth).height(headerHeight);


        com.badlogic.gdx.graphics.g2d.TextureRegion close = assets.buttonAtlas.findRegion("btn_close");
        // The close button is 15% of the panel width; it uses the same btn_close region as the
        // cancel button.
        float closeWidth = bgWidth * 0.15f;
        float closeHeight = closeWidth * close.getRegionHeight() / close.getRegionWidth() ;
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeImg = ImageFactory.create(close, closeWidth, closeHeight);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeImg, closeImg, closeImg);

        com.badlogic.gdx.scenes.scene2d.ui.Table content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Cell contentCell = content.add(background);
        // These values come from the header size and display width: with headerHeight 200 and
        // display width 1000 they are 160, 40 and 40.
        contentCell.padTop(headerHeight * 0.8f).padLeft(display.width * 0.04f).padRight(display.width * 0.04f);
        com.badlogic.gdx.scenes.scene2d.ui.Table tableTop = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        tableTop.top().right();
        // The close button's cell takes 0.7 of headerHeight, which is 140 when headerHeight is
        // 200.
        tableTop.add(closeBtn).width(closeWidth).height(closeHeight).padTop(headerHeight * 0.7f);

        // The three layers go into root in this order: panel content, header, then close button
        // row.
        com.badlogic.gdx.scenes.scene2d.ui.Stack root = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        root.add(content);
        root.add(topUi);
        root.add(tableTop);
        getRootTable().add(root);

        closeBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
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
