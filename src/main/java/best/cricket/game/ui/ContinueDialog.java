/*
 * Shows a modal continue dialog under a title logo. A panel holds a heart image with a badge
 * showing Game.player.getLives(), two notes, a pulsing action button and a close button. The
 * action button reads Use Life when lives are above zero, and otherwise Buy Life, which also sets
 * Game.buyLifeShown. A click on it closes the dialog if closeOnUse is set and then calls
 * listener.onAction. The close button and a "back" action call listener.onFailure and then close,
 * and onResult closes on request code 21.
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
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;

public class ContinueDialog extends BaseScreen {

    private Config config;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas uiAtlas;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas dialogAtlas;

    /**
     * The action button reports onAction("Life Used"). Dismissal through the close button or back
     * reports onFailure("Failed").
     */
    private Callback<String> listener;
    /**
     * The three-argument constructor sets this; the other sets true. When false, the dialog stays
     * open after the action click and the listener decides what follows.
     */
    private boolean closeOnUse;

    public ContinueDialog(ScreenHost host,
                          Callback<String> listener) {
        super(host, false);
        this.listener = listener;
        this.closeOnUse = true;
        setModal(true);
        // buildLayout runs last, after listener and closeOnUse are set. It also reads the atlases
        // and config that loadResources assigns, so those must be in place by then.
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
        com.badlogic.gdx.graphics.g2d.TextureRegion bgSprite = uiAtlas.findRegion("bg_dialog_common");

        // The panel is 90% of the screen width and keeps the region's aspect. For example, screen
        // 720 gives 648, and a 600 x 800 region gives a height of 864.
        float bgWidth = (config.screenWidth * 0.9f);
        float bgHeight = (bgSprite.getRegionHeight() * bgWidth / bgSprite.getRegionWidth());
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = ImageFactory.createDrawable(bgSprite, bgWidth, bgHeight);

        com.badlogic.gdx.scenes.scene2d.ui.Table dialogTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        dialogTable.setBackground(bgImage);
        dialogTable.top();
        // The content starts 20% down the panel and stops 6% above its bottom, which is 172.8 and
        // 51.84 at a height of 864.
        dialogTable.padTop(bgHeight * 0.2f);
        dialogTable.padBottom(bgHeight * 0.06f);

        GameFont bodyFont = GameFont.create(FontType.BOLD, 20);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = bodyFont;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.BLACK;

        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion boxRegion = uiAtlas.findRegion("box_main");
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable boxBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(boxRegion);
        // The box is at least two body lines tall and 70% of the panel wide.
        boxBg.setMinHeight(bodyFont.getLineHeight() * 2);
        boxBg.setMinWidth(bgWidth * 0.7f);

        com.badlogic.gdx.scenes.scene2d.ui.Table boxTableBg = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        boxTableBg.setBackground(boxBg);
        // The padding is 5% of the panel width, 32.4 at 648, and it is reused as the logo's left
        // padding.
        float extraPadding = 0.05f * bgWidth;
        boxTableBg.pad(extraPadding);

        com.badlogic.gdx.scenes.scene2d.ui.Table lifeGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion heartRegionFill = assets.gameAtlas.findRegion("icon_heart_fill");
        float heartWidth = bgWidth * 0.4f;
        // The heart is 40% of the panel width and keeps its aspect, for example 259.2 wide at 648.
        float heartHeight = heartWidth * heartRegionFill.getRegionHeight() / heartRegionFill.getRegionWidth();
        lifeGroup.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(heartRegionFill)).width(heartWidth).height(heartHeight).pad(
                config.unit * 2);
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion lbBack = uiAtlas.findRegion("life_back");
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable lbBackImage = ImageFactory.createDrawable(lbBack, 10, 10);

        com.badlogic.gdx.scenes.scene2d.ui.Table lbTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        lbTable.top().right();

        // The count is read once while building, so the badge does not change if the lives change
        // while the dialog is open.
        com.badlogic.gdx.scenes.scene2d.ui.Label lbCount = new com.badlogic.gdx.scenes.scene2d.ui.Label((""
                + Game.player.getLives()), labelStyle);
        lbCount.pack();

        com.badlogic.gdx.scenes.scene2d.ui.Table iconBst = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        iconBst.setBackground(lbBackImage);
        iconBst.add(lbCount).pad(config.unit * 16);
        // The badge is 30% of the heart width, for example 259.2 * 0.3 = 77.76 square.
        float iconSize = heartWidth * 0.3f;
        lbTable.add(iconBst).width(iconSize).height(iconSize);

        // The Stack lays the badge table over the heart. The badge table aligns its content
        // top-right, so the count sits on the heart's upper-right corner.
        com.badlogic.gdx.scenes.scene2d.ui.Stack stackLife = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        stackLife.add(lifeGroup);
        stackLife.add(lbTable);

        boxTableBg.add(stackLife);

        dialogTable.add(boxTableBg).g().width(2).row();


        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle descStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        descStyle.font = GameFont.create(FontType.REGULAR, 12)
                        .withColor(com.badlogic.gdx.graphics.Color.BLACK);
        descStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        GameFont fontBtn = GameFont
                .create(FontType.BOLD, 30)
                .withBorder(0.2f, com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle btnStyleStr = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        btnStyleStr.font = fontBtn;
        btnStyleStr.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Table btnUseGame = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion btnGreenBg = uiAtlas.findRegion("btn_green");


        // Despite the names, btnWidth becomes the button row's height (see the cell below), and
        // btnHeight becomes the drawable's width. btnHeight scales btnWidth by the region's
        // width/height ratio: line height 40 gives 52, and a 400 x 100 region gives 208.
        float btnWidth = fontBtn.getLineHeight() * 1.3f;
        float btnHeight = btnGreenBg.getRegionWidth() * btnWidth / btnGreenBg.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable btnBgImage = ImageFactory.createDrawable(btnGreenBg, btnHeight, btnWidth);

        btnUseGame.setBackground(btnBgImage);
        // Left and right padding are each 40% of that row height, which is 20.8 for 52.
        float btnPadding = btnWidth * 0.4f;
        btnUseGame.padLeft(btnPadding).padRight(btnPadding);

        float textWidth = fontBtn.getLineHeight() * 1f;
        // The names are swapped here too: textWidth, equal to the line height, is the icon's
        // height, and textHeight is its aspect-kept width.
        float textHeight = heartRegionFill.getRegionWidth() * textWidth / heartRegionFill.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartRegionFill);
        btnUseGame.add(image).width(textHeight).height(textWidth);
        // The origin is set to the icon's centre so the pulse scales around its middle.
        image.setOrigin(textHeight / 2, textWidth / 2);
        // Endless pulse of the heart icon.
        image.addAction(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(
                        -1,
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.1f, 1.1f, 0.72f,
                                        com.badlogic.gdx.math.Interpolation.pow2),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1f, 1f, 0.28f,
                                        com.badlogic.gdx.math.Interpolation.linear))));

        String usingAction;
        // Any count of zero or below takes the Buy Life branch. In that branch the flag is set at
        // build time, before any click.
        if (Game.player.getLives() > 0) {
            usingAction = "Use Life";
            btnUseGame
                    .add(new com.badlogic.gdx.scenes.scene2d.ui.Label(usingAction, btnStyleStr))
                    .f();
        } else {
            usingAction = "Buy Life";
            Game.buyLifeShown = true;
            btnUseGame
                    .add(new com.badlogic.gdx.scenes.scene2d.ui.Label(usingAction, btnStyleStr))
                    .f();
        }

        btnUseGame.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        btnUseGame.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // close runs before the listener, so onAction sees a dialog that is already
                // closing.
                if (closeOnUse) {
                    close();
                }
                listener.onAction("Life Used");
            }
        });

        com.badlogic.gdx.scenes.scene2d.ui.Label desLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("*Use life and continue playing.",
                descStyle);
        desLabel.setWrap(true);
        desLabel.setAlignment(Align.center);
        // This note is as wide as the button drawable, which is btnHeight, so it wraps at that
        // width.
        dialogTable.add(desLabel)
                .width(btnHeight).row();

        com.badlogic.gdx.scenes.scene2d.ui.Label vdesLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("*You can use maximum 2 lives in a game.",
                descStyle);
        vdesLabel.setWrap(true);
        vdesLabel.setAlignment(Align.center);
        com.badlogic.gdx.scenes.scene2d.ui.Cell edesc = dialogTable.add(vdesLabel);
        // 85% of the panel width, for example 550.8 at 648, is shared by the second note and the
        // action button.
        float descWidth = 0.85f * bgWidth;
        edesc.width(descWidth).padBottom(config.unit * 8).row();

        dialogTable.add(btnUseGame).width(descWidth).height(btnWidth);


        com.badlogic.gdx.graphics.g2d.TextureRegion awesomeGame = uiAtlas.findRegion("logo_continue");
        com.badlogic.gdx.scenes.scene2d.ui.Table aTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        aTable.top();
        // The logo spans 95% of the panel width and keeps its aspect.
        float winWidth = (bgWidth * 0.95f);
        float winHeight = (winWidth * awesomeGame.getRegionHeight() / awesomeGame.getRegionWidth());
        com.badlogic.gdx.scenes.scene2d.ui.Image awesomeTitleImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(awesomeGame);
        aTable.add(awesomeTitleImage).width(winWidth).height(winHeight).padLeft(extraPadding);


        com.badlogic.gdx.graphics.g2d.TextureRegion closeWinBg = assets.menuAtlas.findRegion("btn_close");
        // The close button is 16% of the panel width and keeps its aspect.
        float wWinWidth = (bgWidth * 0.16f);
        float wWinHeight = (wWinWidth * closeWinBg.getRegionHeight() / closeWinBg.getRegionWidth());
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable wWinImage = ImageFactory.createDrawable(closeWinBg, wWinWidth, wWinHeight);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton wWin = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(wWinImage, wWinImage, wWinImage);
        wWin.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // Failure is reported before close, the reverse of the action button's order.
                listener.onFailure("Failed");
                close();
            }
        });

        com.badlogic.gdx.scenes.scene2d.ui.Table tbody = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The panel is pushed down by 80% of the logo height so that the logo overlaps its top
        // edge. The close button uses 70% of the logo height so that it sits slightly higher.
        tbody.add(dialogTable)
                .padTop(winHeight * 0.8f)
                .padLeft(config.screenWidth * 0.04f)
                .padRight(config.screenWidth * 0.04f);

        com.badlogic.gdx.scenes.scene2d.ui.Table frefTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        frefTable.top().right();
        frefTable.add(wWin).width(wWinWidth).height(wWinHeight).padTop(winHeight * 0.7f);

        // Later Stack children draw on top, so the logo covers the panel and the close button
        // covers both.
        com.badlogic.gdx.scenes.scene2d.ui.Stack sreem = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        sreem.add(tbody);
        sreem.add(aTable);
        sreem.add(frefTable);

        getRootTable().add(sreem);
    }

    @Override
    public void onResult(int requestCode, String response) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (requestCode == 21) {
                    close();
                }
            }
        });
    }

    @Override
    protected void handleBack(Object action) {
        // Only the "back" action is handled, and it reports failure and closes just as the close
        // button does.
        if (action.equals("back")) {
            listener.onFailure("Failed");
            close();
        }
    }
}
