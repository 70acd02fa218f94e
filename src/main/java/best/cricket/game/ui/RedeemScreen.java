/*
 * Builds a popup card offering credits: a title, the label "1 Credit = 1 " followed by a wallet
 * icon, an offerwall button that calls platform.showOfferwall, and a terms label, with a close
 * button layered over the card. loadAssets must run before buildLayout, since buildLayout reads
 * the two atlases and dimens that only loadAssets sets. The card table goes into finalLayer, and
 * finalLayer and the close row are stacked in one container attached to the root table.
 */
package best.cricket.game.ui;

import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import com.badlogic.gdx.utils.Align;

public class RedeemScreen extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.TextureAtlas inviteAtlas;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas redeemAtlas;
    private Config dimens;

    public RedeemScreen(ScreenHost host) {
        super(host);
    }

    @Override
    public void loadAssets() {
        Assets assets = Assets.getInstance();
        // In this screen the invite atlas only supplies the btn_close region and shares the
        // "invite" key with InviteRewardScreen; redeem.atlas supplies the offerwall button.
        inviteAtlas = assets.loadAtlas("invite", "textures/atlas/invite.atlas");
        redeemAtlas = assets.loadAtlas("redeem", "textures/atlas/redeem.atlas");
        dimens = Config.getInstance();
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.scenes.scene2d.ui.Table root = getRootTable();

        com.badlogic.gdx.scenes.scene2d.ui.Table cardContent = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        cardContent.top();

        com.badlogic.gdx.graphics.Texture bgCard = Assets.getInstance().cardBackground;
        // Card sizing matches InviteRewardScreen: 90% of screen width, height from bgCard's getHeight() over
        // getWidth() proportion, and pad at 5% of the card, giving 900 and 45 on a 1000-wide screen.
        float cardWidth = dimens.screenWidth * 0.9f;
        float cardHeight = cardWidth * bgCard.getHeight() / bgCard.getWidth();
        cardContent.setBackground(ImageFactory.fromTexture(bgCard, cardWidth, cardHeight));

        float pad = cardWidth * 0.05f;
        cardContent.pad(pad);

        com.badlogic.gdx.scenes.scene2d.ui.Table titleRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion coinIcon = Assets.getInstance().commonAtlas.findRegion("rupees_white");
        if(Game.GameFlags.isDollarMode()) {
            coinIcon = Assets.getInstance().commonAtlas.findRegion("dollar_white");
        }
        LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.BOLD, 36);
        titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.Color.BLACK).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
        float ttextH = titleFont.getCapHeight();
        float iconH = ttextH;
        float iconW = coinIcon.getRegionWidth() * iconH / coinIcon.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle titleStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        titleStyle.font = titleFont;
        titleStyle.fontColor = com.badlogic.gdx.graphics.Color.BLUE;
        titleRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("EARN CREDITS", titleStyle)).row();
        cardContent.add(titleRow).row();

        com.badlogic.gdx.scenes.scene2d.ui.Table subRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        LabelStyleFactory subFont = LabelStyleFactory.create(FontType.SEMI_BOLD, 20);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle subStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        subStyle.font=subFont;
        subStyle.fontColor = com.badlogic.gdx.graphics.Color.BLUE;
        com.badlogic.gdx.graphics.g2d.TextureRegion walletPic = Assets.getInstance().commonAtlas.findRegion("icon_wallet");
        // The wallet icon is 1.2 times the sub font's getLineHeight() value, so a getLineHeight() of 20 gives 24, and its
        // width keeps the region's getRegionWidth() over getRegionHeight() proportion.
        float wayH = subFont.getLineHeight() * 1.2f;
        float wayW = wayH * walletPic.getRegionWidth() / walletPic.getRegionHeight();
        subRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("1 Credit = 1 ", subStyle));
        subRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(walletPic)).width(wayW).height(wayH).padLeft(wayW*0.2f);

        cardContent.add(subRow).g().row();

        LabelStyleFactory termsFont = LabelStyleFactory.create(FontType.REGULAR, 12);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle termsStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        termsStyle.font = termsFont;
        termsStyle.fontColor = com.badlogic.gdx.graphics.Color.CLEAR;

        // The terms label is created here but added to the card only after the offerwall button.
        com.badlogic.gdx.scenes.scene2d.ui.Label termsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("*Terms & Conditions", termsStyle);
        termsLabel.setWrap(true);
        termsLabel.setAlignment(Align.center);

        com.badlogic.gdx.graphics.g2d.TextureRegion supersonicR = redeemAtlas.findRegion("btn_supersonic");
        // The offerwall button is 60% of card width, with height from its region proportion; the
        // values after it are 2% of cardHeight and 8 times density, so a cardHeight of 1200 gives
        // 24 and a density of 3 gives 24.
        float btnW = cardWidth * 0.6f;
        float btnH = btnW * supersonicR.getRegionHeight() / supersonicR.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable btnDrawable = ImageFactory.fromRegion(supersonicR, btnW, btnH);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton supersonicBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(btnDrawable, btnDrawable, btnDrawable);
        cardContent.add(supersonicBtn).width(btnW).height(btnH).padBottom(cardHeight*0.02f).padTop(dimens.density*8F).row();

        cardContent.add(termsLabel).width(cardWidth * 0.8f).g().row();

        supersonicBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                ClickSound.play();
                platform.showOfferwall();
            }
        });
        // The first of the four values is 5% of cardHeight rather than pad, so it follows the
        // card's height instead of its width.
        cardContent.pad(cardHeight*0.05f,pad,pad,pad);

        com.badlogic.gdx.scenes.scene2d.ui.Stack layeredContainer = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        com.badlogic.gdx.scenes.scene2d.ui.Table finalLayer = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        // The card cell is 90% of screen width and gets 4.5% of card width plus 4% of screen width
        // twice; a 1000-wide screen gives 900, 40.5, 40 and 40.
        finalLayer.add(cardContent).width(dimens.screenWidth*0.9F).padTop(cardWidth*0.045F).padLeft(dimens.screenWidth*0.04F).padRight(dimens.screenWidth*0.04F);

        com.badlogic.gdx.scenes.scene2d.ui.Table closeRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        closeRow.top().right();

        com.badlogic.gdx.graphics.g2d.TextureRegion closeTex = inviteAtlas.findRegion("btn_close");
        // The close height here is 15% of card width, 135 for a 900-wide card, rather than
        // depending on a banner as in InviteRewardScreen; the width keeps the region proportion.
        float closeH = cardWidth * 0.15f;
        float closeW = closeH * closeTex.getRegionWidth() / closeTex.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeDrawable = ImageFactory.fromRegion(closeTex, closeW, closeH);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeDrawable, closeDrawable, closeDrawable);
        closeBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                ClickSound.play();
                close();
            }
        });
        closeRow.add(closeBtn).width(closeW).height(closeH);

        // closeRow is added after finalLayer in the same layered container, so the close button
        // shares the card's space.
        layeredContainer.add(finalLayer);
        layeredContainer.add(closeRow);
        root.add(layeredContainer);
    }
}
