/*
 * Builds a modal invite popup: a card with the reward amount in the active currency mode, a reward
 * description, a row of share buttons, and a banner and boy image layered above it, plus a close
 * button. loadAssets must run before buildLayout, because buildLayout reads inviteAtlas and
 * dimens, which only loadAssets sets. buildLayout nests tables, layers them in one container
 * attached to the root table, and wires each button to a share call on game.shareService or
 * platform. The WhatsApp button may go through a platform preparation call first, and only the
 * success path of createResultCallback then opens the WhatsApp share.
 */
package best.cricket.game.ui;

import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class InviteRewardScreen extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.n inviteAtlas;
    private Config dimens;

    public InviteRewardScreen(ScreenHost host) {
        super(host);
        setModal(true);
    }

    @Override
    public void loadAssets() {
        // The atlas is registered under the key "invite" from the same path RedeemScreen uses, so
        // both screens take their close button region from it.
        inviteAtlas = Assets.getInstance().loadAtlas("invite", "textures/atlas/invite.atlas");
        dimens = Config.getInstance();
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.f.a.b.n root = getRootTable();

        com.badlogic.gdx.f.a.b.n cardContent = new com.badlogic.gdx.f.a.b.n();
        cardContent.W();

        com.badlogic.gdx.graphics.m bgCard = Assets.getInstance().cardBackground;
        // cardHeight scales cardWidth by bgCard.b() over bgCard.a(), keeping the texture's
        // proportion; a 1000-wide screen gives cardWidth 900 and a pad of 45.
        float cardWidth = dimens.screenWidth * 0.9f;
        float cardHeight = cardWidth * bgCard.b() / bgCard.a();
        cardContent.a(ImageFactory.fromTexture(bgCard, cardWidth, cardHeight));

        // Padding derives from cardWidth, so spacing scales with screen width rather than staying
        // a fixed number of pixels.
        float pad = cardWidth * 0.05f;
        cardContent.b(pad);

        com.badlogic.gdx.f.a.b.n titleRow = new com.badlogic.gdx.f.a.b.n();
        // The rupee icon is the default and is swapped only in dollar mode; it is added to the row
        // only when one of the two modes is on, so with neither mode the row holds just the label.
        com.badlogic.gdx.graphics.g2d.o coinIcon = Assets.getInstance().commonAtlas.a("rupees_white");
        if (Game.GameFlags.isDollarMode()) {
            coinIcon = Assets.getInstance().commonAtlas.a("dollar_white");
        }
        LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.BOLD, 36);
        titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.b_2.b).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.b_2.b);
        // The icon height copies the title font's h() value so it matches the text; iconW keeps
        // the region's r() over s() proportion, and the value passed after it is a fifth of that
        // width.
        float titleText =titleFont.h();
        float iconH = titleText;
        float iconW = iconH * coinIcon.r() / coinIcon.s();
        if(Game.GameFlags.isDollarMode() || Game.GameFlags.isRupeeMode()) {
            titleRow.a(new com.badlogic.gdx.f.a.b.e_2(coinIcon)).a(iconW).b(iconH).i(iconW * 0.2f);
        }

        com.badlogic.gdx.f.a.b.h.a_2 titleStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        titleStyle.a = titleFont;
        titleStyle.b = com.badlogic.gdx.graphics.b_2.c;
        // amount stays empty when neither currency mode is on, which gives an empty title label.
        String amount = "";
        if(Game.GameFlags.isRupeeMode()) {
           amount = Pricing.getInstance().getRupeeReward();
        } else if(Game.GameFlags.isDollarMode()){
            // The dollar reward text is read as cents, so "150" becomes 1.5; Float.parseFloat
            // throws NumberFormatException for text that is not a number, and that exception
            // leaves buildLayout unfinished.
            Float amt=Float.parseFloat(Pricing.getInstance().getDollarRewardCents()) / 100;
            // Locale.US makes the decimal separator a period, which Float.valueOf on the next line
            // needs to read the formatted text back.
            DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // Formatting to at most two decimals and then passing through Float puts ".0" on whole
            // amounts: 100 cents formats as "1", becomes 1.0f and prints "1.0", while 1999 cents
            // prints "19.99".
            amount=""+Float.valueOf(df2.format(amt));
        }
        titleRow.a(new com.badlogic.gdx.f.a.b.h(amount, titleStyle)).j();
        cardContent.a(titleRow).j();

        LabelStyleFactory subFont = LabelStyleFactory.create(FontType.REGULAR, 14);
        com.badlogic.gdx.f.a.b.h.a_2 subStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        subStyle.a = subFont;
        subStyle.b = com.badlogic.gdx.graphics.b_2.c;
        String subDesc = "";
        // Both currency modes read the same description; with neither mode on it stays empty.
        if(Game.GameFlags.isRupeeMode()) {
            subDesc = Pricing.getInstance().getRewardDescription();
        } else if(Game.GameFlags.isDollarMode()){
            subDesc = Pricing.getInstance().getRewardDescription();
        }

        com.badlogic.gdx.f.a.b.h desc = new com.badlogic.gdx.f.a.b.h(subDesc, subStyle);
        desc.a(true);
        desc.a(8);
        cardContent.a(desc).a(cardWidth * 0.8f).g().j();

        com.badlogic.gdx.graphics.g2d.n.a_2 textBg = inviteAtlas.a("bg_text");
        com.badlogic.gdx.f.a.c.j textBgDrawable = new com.badlogic.gdx.f.a.c.j(new com.badlogic.gdx.graphics.g2d.g(textBg, 5, 5, 5, 5));
        com.badlogic.gdx.f.a.b.n messageContainer = new com.badlogic.gdx.f.a.b.n();
        messageContainer.a(textBgDrawable);
        // The spacing value scales with screen density, so 8 at a density of 2 gives 16.
        messageContainer.b(dimens.density*8F);

        com.badlogic.gdx.graphics.g2d.n.a_2 fbR = inviteAtlas.a("btn_facebook");
        com.badlogic.gdx.graphics.g2d.n.a_2 waR = inviteAtlas.a("btn_whatsapp");
        com.badlogic.gdx.graphics.g2d.n.a_2 msR = inviteAtlas.a("btn_messenger");
        com.badlogic.gdx.graphics.g2d.n.a_2 shR = inviteAtlas.a("btn_share");

        // Every share button is 17% of the card width, 153 for a 900-wide card, and addIconButton
        // takes each height from that button's own region proportion.
        float btnSize = cardWidth * 0.17f;
        com.badlogic.gdx.f.a.b.f_2 fbBtn = addIconButton(fbR, btnSize, messageContainer);
        com.badlogic.gdx.f.a.b.f_2 waBtn = addIconButton(waR, btnSize, messageContainer);
        // The Messenger button exists only when the share service reports Messenger as available,
        // so the row is Facebook, WhatsApp, Messenger, Share, or Facebook, WhatsApp, Share without
        // it.
        if(game.shareService.isMessengerAvailable()) {
            com.badlogic.gdx.f.a.b.f_2 msBtn = addIconButton(msR, btnSize, messageContainer);
            msBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                    ClickSound.play();
                    game.shareService.shareOnMessenger();
                }
            });
        }
        com.badlogic.gdx.f.a.b.f_2 shBtn = addIconButton(shR, btnSize, messageContainer);


        fbBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                ClickSound.play();
                game.shareService.shareOnFacebook(0);
            }
        });
        waBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                ClickSound.play();
                // Share right away only when both modes are active; otherwise share after the request succeeds.
                if(platform.isRupeeMode() && platform.isDollarMode()) {
                    game.shareService.shareOnWhatsApp(0);
                } else if(platform.isRupeeMode() && !platform.isDollarMode()) {
                    // Rupee-only mode uses the rupee preparation call, while dollar-only mode and
                    // the case with neither mode both use prepareShare; in all three cases
                    // WhatsApp opens only from the callback's onSuccess.
                    platform.prepareRupeeShare(createResultCallback());
                } else if(!platform.isRupeeMode() && platform.isDollarMode()) {
                    platform.prepareShare(createResultCallback());
                } else {
                   platform.prepareShare(createResultCallback());
                }
            }
        });

        shBtn.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                ClickSound.play();
                game.shareService.shareGeneric(0);
            }
        });

        // The container gets 80% of the card width, the same width given to the description label
        // above it.
        cardContent.a(messageContainer).a(cardWidth * 0.8f).h(cardWidth * 0.03f).c().j();

        com.badlogic.gdx.graphics.g2d.o bannerR = inviteAtlas.a("banner_invite");
        // The banner spans 98% of the screen, wider than the 90% card, and bannerH scales by the
        // region's s() over r(); with bannerW 980 and a ratio of 0.5, bannerH is 490 and the first
        // value passed to cardContent below is 441.
        float bannerW = dimens.screenWidth * 0.98f;
        float bannerH = bannerW * bannerR.s() / bannerR.r();
        cardContent.c(bannerH*0.9F,pad,pad,pad);


        com.badlogic.gdx.graphics.g2d.o boyR = inviteAtlas.a("img_boy");
        // boyH times 0.85 is reused for the card's cell and for the close row, so both follow the
        // boy image's size.
        float boyW = cardWidth * 0.35f;
        float boyH = boyW * boyR.s() / boyR.r();

        com.badlogic.gdx.f.a.b.m layeredContainer = new com.badlogic.gdx.f.a.b.m();

        com.badlogic.gdx.f.a.b.n finalLayer = new com.badlogic.gdx.f.a.b.n();

        com.badlogic.gdx.f.a.b.c_2 cardCell = finalLayer.a(cardContent);
       cardCell.f(boyH*0.85f);

        com.badlogic.gdx.f.a.b.m cardWithBoyStack = new com.badlogic.gdx.f.a.b.m();
        com.badlogic.gdx.f.a.b.n backgroundLayer = new com.badlogic.gdx.f.a.b.n();
        backgroundLayer.Y();
        backgroundLayer.a(new com.badlogic.gdx.f.a.b.e_2(bannerR)).a(bannerW).b(bannerH);

        com.badlogic.gdx.f.a.b.n iconLayer = new com.badlogic.gdx.f.a.b.n();
        // The boy image's offset is 75% of bannerH, so it moves with the banner's height.
        iconLayer.a(new com.badlogic.gdx.f.a.b.e_2(boyR)).a(boyW).b(boyH).h(bannerH*0.75f);

        cardWithBoyStack.a(backgroundLayer);

        cardWithBoyStack.a(iconLayer);

        com.badlogic.gdx.f.a.b.n centerWrapper = new com.badlogic.gdx.f.a.b.n();
        centerWrapper.W();
        centerWrapper.a(cardWithBoyStack);

        com.badlogic.gdx.f.a.b.n closeRow = new com.badlogic.gdx.f.a.b.n();
        closeRow.W().b_();


        com.badlogic.gdx.graphics.g2d.o closeTex = inviteAtlas.a("btn_close");
        // The close button's height is 60% of bannerH, and its offset is boyH times 0.85 less half
        // that height; with boyH 400 and closeH 120 the offset is 340 minus 60, which is 280.
        float closeH = bannerH*0.6F;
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
        closeRow.a(closeBtn).a(closeW).b(closeH).f(boyH*0.85f-(0.5f*closeH));

        // finalLayer, centerWrapper and closeRow go into one layered container in this order, and
        // that container is the only child this method adds to root.
        layeredContainer.a(finalLayer);
        layeredContainer.a(centerWrapper);
        layeredContainer.a(closeRow);
        root.a(layeredContainer);
    }

    private com.badlogic.gdx.f.a.b.f_2 addIconButton(com.badlogic.gdx.graphics.g2d.o region, float width, com.badlogic.gdx.f.a.b.n parent) {
        // Height follows the region's s() over r() proportion times the given width, and one
        // drawable fills all three constructor arguments; each call appends to parent, so the call
        // order sets the button order.
        float height = width * region.s() / region.r();
        com.badlogic.gdx.f.a.c.n drawable = ImageFactory.fromRegion(region, width, height);
        com.badlogic.gdx.f.a.b.f_2 button = new com.badlogic.gdx.f.a.b.f_2(drawable, drawable, drawable);
        parent.a(button).a(width).b(height).f();
        return button;
    }

    /**
     * Only onSuccess acts, by opening the WhatsApp share; onFailure and onCancel do nothing, so
     * the popup stays as it was.
     */
    private Callback<String> createResultCallback() {
        return new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                game.shareService.shareOnWhatsApp(0);
            }
            @Override
            public void onFailure(String error) {
            }
            @Override
            public void onCancel(String error) {
            }
        };
    }
}
