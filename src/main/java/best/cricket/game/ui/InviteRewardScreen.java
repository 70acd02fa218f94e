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
import com.badlogic.gdx.utils.Align;

public class InviteRewardScreen extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.TextureAtlas inviteAtlas;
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
        com.badlogic.gdx.scenes.scene2d.ui.Table root = getRootTable();

        com.badlogic.gdx.scenes.scene2d.ui.Table cardContent = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        cardContent.top();

        com.badlogic.gdx.graphics.Texture bgCard = Assets.getInstance().cardBackground;
        // cardHeight scales cardWidth by bgCard.getHeight() over bgCard.getWidth(), keeping the texture's
        // proportion; a 1000-wide screen gives cardWidth 900 and a pad of 45.
        float cardWidth = dimens.screenWidth * 0.9f;
        float cardHeight = cardWidth * bgCard.getHeight() / bgCard.getWidth();
        cardContent.setBackground(ImageFactory.fromTexture(bgCard, cardWidth, cardHeight));

        // Padding derives from cardWidth, so spacing scales with screen width rather than staying
        // a fixed number of pixels.
        float pad = cardWidth * 0.05f;
        cardContent.pad(pad);

        com.badlogic.gdx.scenes.scene2d.ui.Table titleRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The rupee icon is the default and is swapped only in dollar mode; it is added to the row
        // only when one of the two modes is on, so with neither mode the row holds just the label.
        com.badlogic.gdx.graphics.g2d.TextureRegion coinIcon = Assets.getInstance().commonAtlas.findRegion("rupees_white");
        if (Game.GameFlags.isDollarMode()) {
            coinIcon = Assets.getInstance().commonAtlas.findRegion("dollar_white");
        }
        LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.BOLD, 36);
        titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.Color.BLACK).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
        // The icon height copies the title font's getCapHeight() value so it matches the text; iconW keeps
        // the region's getRegionWidth() over getRegionHeight() proportion, and the value passed after it is a fifth of that
        // width.
        float titleText =titleFont.getCapHeight();
        float iconH = titleText;
        float iconW = iconH * coinIcon.getRegionWidth() / coinIcon.getRegionHeight();
        if(Game.GameFlags.isDollarMode() || Game.GameFlags.isRupeeMode()) {
            titleRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(coinIcon)).width(iconW).height(iconH).padRight(iconW * 0.2f);
        }

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle titleStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        titleStyle.font = titleFont;
        titleStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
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
        titleRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(amount, titleStyle)).row();
        cardContent.add(titleRow).row();

        LabelStyleFactory subFont = LabelStyleFactory.create(FontType.REGULAR, 14);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle subStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        subStyle.font = subFont;
        subStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        String subDesc = "";
        // Both currency modes read the same description; with neither mode on it stays empty.
        if(Game.GameFlags.isRupeeMode()) {
            subDesc = Pricing.getInstance().getRewardDescription();
        } else if(Game.GameFlags.isDollarMode()){
            subDesc = Pricing.getInstance().getRewardDescription();
        }

        com.badlogic.gdx.scenes.scene2d.ui.Label desc = new com.badlogic.gdx.scenes.scene2d.ui.Label(subDesc, subStyle);
        desc.setWrap(true);
        desc.setAlignment(Align.left);
        cardContent.add(desc).width(cardWidth * 0.8f).g().row();

        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion textBg = inviteAtlas.findRegion("bg_text");
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable textBgDrawable = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(textBg, 5, 5, 5, 5));
        com.badlogic.gdx.scenes.scene2d.ui.Table messageContainer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        messageContainer.setBackground(textBgDrawable);
        // The spacing value scales with screen density, so 8 at a density of 2 gives 16.
        messageContainer.pad(dimens.density*8F);

        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion fbR = inviteAtlas.findRegion("btn_facebook");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion waR = inviteAtlas.findRegion("btn_whatsapp");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion msR = inviteAtlas.findRegion("btn_messenger");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion shR = inviteAtlas.findRegion("btn_share");

        // Every share button is 17% of the card width, 153 for a 900-wide card, and addIconButton
        // takes each height from that button's own region proportion.
        float btnSize = cardWidth * 0.17f;
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton fbBtn = addIconButton(fbR, btnSize, messageContainer);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton waBtn = addIconButton(waR, btnSize, messageContainer);
        // The Messenger button exists only when the share service reports Messenger as available,
        // so the row is Facebook, WhatsApp, Messenger, Share, or Facebook, WhatsApp, Share without
        // it.
        if(game.shareService.isMessengerAvailable()) {
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton msBtn = addIconButton(msR, btnSize, messageContainer);
            msBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                @Override
                public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                    ClickSound.play();
                    game.shareService.shareOnMessenger();
                }
            });
        }
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton shBtn = addIconButton(shR, btnSize, messageContainer);


        fbBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                ClickSound.play();
                game.shareService.shareOnFacebook(0);
            }
        });
        waBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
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

        shBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                ClickSound.play();
                game.shareService.shareGeneric(0);
            }
        });

        // The container gets 80% of the card width, the same width given to the description label
        // above it.
        cardContent.add(messageContainer).width(cardWidth * 0.8f).padBottom(cardWidth * 0.03f).c().row();

        com.badlogic.gdx.graphics.g2d.TextureRegion bannerR = inviteAtlas.findRegion("banner_invite");
        // The banner spans 98% of the screen, wider than the 90% card, and bannerH scales by the
        // region's getRegionHeight() over getRegionWidth(); with bannerW 980 and a ratio of 0.5, bannerH is 490 and the first
        // value passed to cardContent below is 441.
        float bannerW = dimens.screenWidth * 0.98f;
        float bannerH = bannerW * bannerR.getRegionHeight() / bannerR.getRegionWidth();
        cardContent.pad(bannerH*0.9F,pad,pad,pad);


        com.badlogic.gdx.graphics.g2d.TextureRegion boyR = inviteAtlas.findRegion("img_boy");
        // boyH times 0.85 is reused for the card's cell and for the close row, so both follow the
        // boy image's size.
        float boyW = cardWidth * 0.35f;
        float boyH = boyW * boyR.getRegionHeight() / boyR.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.ui.Stack layeredContainer = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

        com.badlogic.gdx.scenes.scene2d.ui.Table finalLayer = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        com.badlogic.gdx.scenes.scene2d.ui.Cell cardCell = finalLayer.add(cardContent);
       cardCell.padTop(boyH*0.85f);

        com.badlogic.gdx.scenes.scene2d.ui.Stack cardWithBoyStack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        com.badlogic.gdx.scenes.scene2d.ui.Table backgroundLayer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        backgroundLayer.bottom();
        backgroundLayer.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(bannerR)).width(bannerW).height(bannerH);

        com.badlogic.gdx.scenes.scene2d.ui.Table iconLayer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The boy image's offset is 75% of bannerH, so it moves with the banner's height.
        iconLayer.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(boyR)).width(boyW).height(boyH).padBottom(bannerH*0.75f);

        cardWithBoyStack.add(backgroundLayer);

        cardWithBoyStack.add(iconLayer);

        com.badlogic.gdx.scenes.scene2d.ui.Table centerWrapper = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        centerWrapper.top();
        centerWrapper.add(cardWithBoyStack);

        com.badlogic.gdx.scenes.scene2d.ui.Table closeRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        closeRow.top().right();


        com.badlogic.gdx.graphics.g2d.TextureRegion closeTex = inviteAtlas.findRegion("btn_close");
        // The close button's height is 60% of bannerH, and its offset is boyH times 0.85 less half
        // that height; with boyH 400 and closeH 120 the offset is 340 minus 60, which is 280.
        float closeH = bannerH*0.6F;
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
        closeRow.add(closeBtn).width(closeW).height(closeH).padTop(boyH*0.85f-(0.5f*closeH));

        // finalLayer, centerWrapper and closeRow go into one layered container in this order, and
        // that container is the only child this method adds to root.
        layeredContainer.add(finalLayer);
        layeredContainer.add(centerWrapper);
        layeredContainer.add(closeRow);
        root.add(layeredContainer);
    }

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton addIconButton(com.badlogic.gdx.graphics.g2d.TextureRegion region, float width, com.badlogic.gdx.scenes.scene2d.ui.Table parent) {
        // Height follows the region's getRegionHeight() over getRegionWidth() proportion times the given width, and one
        // drawable fills all three constructor arguments; each call appends to parent, so the call
        // order sets the button order.
        float height = width * region.getRegionHeight() / region.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable drawable = ImageFactory.fromRegion(region, width, height);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton button = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(drawable, drawable, drawable);
        parent.add(button).width(width).height(height).f();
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
