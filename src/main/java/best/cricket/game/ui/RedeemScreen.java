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

public class RedeemScreen extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.n inviteAtlas;
    private com.badlogic.gdx.graphics.g2d.n redeemAtlas;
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
        com.badlogic.gdx.f.a.b.n root = getRootTable();

        com.badlogic.gdx.f.a.b.n cardContent = new com.badlogic.gdx.f.a.b.n();
        cardContent.W();

        com.badlogic.gdx.graphics.m bgCard = Assets.getInstance().cardBackground;
        // Card sizing matches InviteRewardScreen: 90% of screen width, height from bgCard's b() over
        // a() proportion, and pad at 5% of the card, giving 900 and 45 on a 1000-wide screen.
        float cardWidth = dimens.screenWidth * 0.9f;
        float cardHeight = cardWidth * bgCard.b() / bgCard.a();
        cardContent.a(ImageFactory.fromTexture(bgCard, cardWidth, cardHeight));

        float pad = cardWidth * 0.05f;
        cardContent.b(pad);

        com.badlogic.gdx.f.a.b.n titleRow = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o coinIcon = Assets.getInstance().commonAtlas.a("rupees_white");
        if(Game.GameFlags.isDollarMode()) {
            coinIcon = Assets.getInstance().commonAtlas.a("dollar_white");
        }
        LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.BOLD, 36);
        titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.b_2.b).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.b_2.b);
        float ttextH = titleFont.h();
        float iconH = ttextH;
        float iconW = coinIcon.r() * iconH / coinIcon.s();

        com.badlogic.gdx.f.a.b.h.a_2 titleStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        titleStyle.a = titleFont;
        titleStyle.b = com.badlogic.gdx.graphics.b_2.k;
        titleRow.a(new com.badlogic.gdx.f.a.b.h("EARN CREDITS", titleStyle)).j();
        cardContent.a(titleRow).j();

        com.badlogic.gdx.f.a.b.n subRow = new com.badlogic.gdx.f.a.b.n();
        LabelStyleFactory subFont = LabelStyleFactory.create(FontType.SEMI_BOLD, 20);

        com.badlogic.gdx.f.a.b.h.a_2 subStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        subStyle.a=subFont;
        subStyle.b = com.badlogic.gdx.graphics.b_2.k;
        com.badlogic.gdx.graphics.g2d.o walletPic = Assets.getInstance().commonAtlas.a("icon_wallet");
        // The wallet icon is 1.2 times the sub font's g() value, so a g() of 20 gives 24, and its
        // width keeps the region's r() over s() proportion.
        float wayH = subFont.g() * 1.2f;
        float wayW = wayH * walletPic.r() / walletPic.s();
        subRow.a(new com.badlogic.gdx.f.a.b.h("1 Credit = 1 ", subStyle));
        subRow.a(new com.badlogic.gdx.f.a.b.e_2(walletPic)).a(wayW).b(wayH).g(wayW*0.2f);

        cardContent.a(subRow).g().j();

        LabelStyleFactory termsFont = LabelStyleFactory.create(FontType.REGULAR, 12);
        com.badlogic.gdx.f.a.b.h.a_2 termsStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        termsStyle.a = termsFont;
        termsStyle.b = com.badlogic.gdx.graphics.b_2.g;

        // The terms label is created here but added to the card only after the offerwall button.
        com.badlogic.gdx.f.a.b.h termsLabel = new com.badlogic.gdx.f.a.b.h("*Terms & Conditions", termsStyle);
        termsLabel.a(true);
        termsLabel.a(1);

        com.badlogic.gdx.graphics.g2d.o supersonicR = redeemAtlas.a("btn_supersonic");
        // The offerwall button is 60% of card width, with height from its region proportion; the
        // values after it are 2% of cardHeight and 8 times density, so a cardHeight of 1200 gives
        // 24 and a density of 3 gives 24.
        float btnW = cardWidth * 0.6f;
        float btnH = btnW * supersonicR.s() / supersonicR.r();
        com.badlogic.gdx.f.a.c.n btnDrawable = ImageFactory.fromRegion(supersonicR, btnW, btnH);
        com.badlogic.gdx.f.a.b.f_2 supersonicBtn = new com.badlogic.gdx.f.a.b.f_2(btnDrawable, btnDrawable, btnDrawable);
        cardContent.a(supersonicBtn).a(btnW).b(btnH).h(cardHeight*0.02f).f(dimens.density*8F).j();

        cardContent.a(termsLabel).a(cardWidth * 0.8f).g().j();

        supersonicBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                ClickSound.play();
                platform.showOfferwall();
            }
        });
        // The first of the four values is 5% of cardHeight rather than pad, so it follows the
        // card's height instead of its width.
        cardContent.c(cardHeight*0.05f,pad,pad,pad);

        com.badlogic.gdx.f.a.b.m layeredContainer = new com.badlogic.gdx.f.a.b.m();
        com.badlogic.gdx.f.a.b.n finalLayer = new com.badlogic.gdx.f.a.b.n();

        // The card cell is 90% of screen width and gets 4.5% of card width plus 4% of screen width
        // twice; a 1000-wide screen gives 900, 40.5, 40 and 40.
        finalLayer.a(cardContent).a(dimens.screenWidth*0.9F).f(cardWidth*0.045F).g(dimens.screenWidth*0.04F).i(dimens.screenWidth*0.04F);

        com.badlogic.gdx.f.a.b.n closeRow = new com.badlogic.gdx.f.a.b.n();
        closeRow.W().b_();

        com.badlogic.gdx.graphics.g2d.o closeTex = inviteAtlas.a("btn_close");
        // The close height here is 15% of card width, 135 for a 900-wide card, rather than
        // depending on a banner as in InviteRewardScreen; the width keeps the region proportion.
        float closeH = cardWidth * 0.15f;
        float closeW = closeH * closeTex.r() / closeTex.s();

        com.badlogic.gdx.f.a.c.n closeDrawable = ImageFactory.fromRegion(closeTex, closeW, closeH);
        com.badlogic.gdx.f.a.b.f_2 closeBtn = new com.badlogic.gdx.f.a.b.f_2(closeDrawable, closeDrawable, closeDrawable);
        closeBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                ClickSound.play();
                close();
            }
        });
        closeRow.a(closeBtn).a(closeW).b(closeH);

        // closeRow is added after finalLayer in the same layered container, so the close button
        // shares the card's space.
        layeredContainer.a(finalLayer);
        layeredContainer.a(closeRow);
        root.a(layeredContainer);
    }
}
