/*
 * Builds a modal account menu: a header with the player's avatar, name and wallet balance plus a
 * back button, a column of menu rows that open other screens, and one promotional card at the
 * bottom. loadAssets fills the shared fields (atlas, row label style, row background) that
 * buildLayout and its helpers read, so it must run before them. Rows that need server data show a
 * StatusPanel, call ApiClient and open the next screen from a runnable posted with
 * Gdx.app.postRunnable. The promo card rotates between remove-ads, mobile-verify and
 * Facebook-share offers using a counter kept in Pricing, and onMessage rebuilds the whole layout
 * on message types 24 and 25.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import best.cricket.game.core.Game;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.Product;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.WheelFrame;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.ImageLoader;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.avatar.AvatarSource;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;

/**
 * Screen whose layout is built in code from singletons (Config, Assets, Pricing) and from
 * Game.GameFlags; every value it shows is read at build time, so the screen changes only when
 * buildLayout runs again.
 */
public class InviteDialog extends BaseScreen {

    private Config config;
    private Assets assets;
    private TextureAtlas atlas;
    /**
     * Row background shared by every menu row from createMenuItem; it is built once in loadAssets,
     * and the same drawable instance is reused across rows.
     */
    private NinePatchDrawable avatar;
    /**
     * Bold 16 outlined style used by the header title and by every menu row; inside buildLayout a
     * local of the same name hides it from the line that declares that local onward.
     */
    private Label.LabelStyle labelStyle;
    private TextureAtlas fonts;

    public InviteDialog(ScreenHost screenHost) {
        super(screenHost);
        // Set in the constructor, before any layout exists, so the screen is modal from the first
        // time it is shown.
        setModal(true);
    }

    @Override
    public void loadAssets() {
        // Every field read later by buildLayout, createMenuItem and the card builders is assigned
        // here; calling those before this method would hit null fields.
        config = Config.getInstance();
        assets = Assets.getInstance();
        atlas = assets.uiAtlas;
        fonts = assets.gameAtlas;

        labelStyle = new Label.LabelStyle();
        labelStyle.font = LabelStyleFactory.get(FontType.BOLD, 16).withOutline(.2f, Color.BLACK);
        labelStyle.fontColor = Color.WHITE;

        TextureAtlas.AtlasRegion region1 = atlas.findRegion("img_box_profile");
        // The profile box region becomes a nine-patch with 15-pixel borders on all four sides, so
        // only its middle part scales when a row's size changes.
        avatar = new NinePatchDrawable(new NinePatch(region1,15,15,15,15));
        avatar.setMinWidth(32);
        avatar.setMinHeight(32);
    }

    @Override
    public void buildLayout() {
        // The background image is sized to the full screen and is the first thing added to the
        // root table.
        TextureRegionDrawable headerImage = ImageFactory.create(assets.background, config.screenWidth, config.screenHeight);


        Table root = getRootTable();
        root.setBackground(headerImage);
        root.top();
        root.pad(config.screenWidth*0.02f);

        Table t = new Table();
        // Header content goes into table t, which later also takes the profile click listener, so
        // tapping anywhere in the header opens the profile the same way as the Profile row.
        t.add(new Label("ACCOUNT DETAILS",labelStyle)).height(2).padBottom(config.scale*8).row();

        //ACCOUNT DETAILS SECTION
        float frameSize = config.screenWidth * 0.3f;
        TextureRegionDrawable frame = ImageFactory.create(atlas.findRegion("frame_circle"), frameSize, frameSize);

        Table stack_image = new Table();
        stack_image.setBackground(frame);
        // The WheelFrame starts with the default avatar; only when Pricing holds an avatar URL is
        // it handed to ImageLoader together with that same WheelFrame.
        WheelFrame avatarImage = new WheelFrame(AvatarSource.getDefaultAvatar());
        if (Pricing.getInstance().getAvatarUrl() != null)
            ImageLoader.load(Pricing.getInstance().getAvatarUrl(), avatarImage);

        Cell avC1 = stack_image.add(avatarImage);
        float avatarSize = frameSize * 0.85f;
        avC1.width(avatarSize).height(avatarSize);

        t.add(stack_image).width(frameSize).height(frameSize);

        Table t2 = new Table();

        // From here to the end of buildLayout, labelStyle means this regular 25 local, not the
        // field; createMenuItem still uses the field because it reads it from its own scope.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = LabelStyleFactory.get(FontType.REGULAR, 25).withColor(Color.BLACK);
        labelStyle.fontColor = Color.WHITE;
        t2.add(new Label(Game.GameFlags.getUserName(), labelStyle)).row();

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = LabelStyleFactory.get(FontType.REGULAR, 16);
        labelStyle2.fontColor = Color.WHITE;

        Table t3 = new Table();

        TextureRegion wallet = atlas.findRegion("icon_wallet");

        // The wallet icon height comes from the balance font's getLineHeight(), and its width keeps the
        // region's getRegionWidth():getRegionHeight() ratio; for example, with getRegionWidth()=40, getRegionHeight()=20 and a height of 16 the width is
        // 32.
        float walletHeight = labelStyle2.font.getLineHeight();
        float walletWidth = wallet.getRegionWidth() * walletHeight / wallet.getRegionHeight();

        // Coins win over diamonds: when both flags are set only the coin count is shown, and when
        // neither is set t3 stays empty and the name appears with no balance row.
        if (Game.GameFlags.hasCoins()) {
            t3.add(new Image(wallet)).width(walletWidth).height(walletHeight).padRight(walletWidth*0.3f);
            t3.add(new Label(""+Game.GameFlags.getCoins() ,labelStyle2));
        }else if (Game.GameFlags.hasDiamonds())
        {
            t3.add(new Image(wallet)).width(walletWidth).height(walletHeight).padRight(walletWidth*0.3f);
            t3.add(new Label(""+Game.GameFlags.getDiamonds() ,labelStyle2));
        }

        t2.add(t3);
        t.add(t2).padLeft(config.scale*10);

        // The Stack places the back-button table t5 over the header table t; t5 is added after t,
        // so the button sits on top and takes its own taps.
        Stack t4 = new Stack();
        t4.add(t);
        // Without this the header would not receive the profile listener attached further down.
        t.setTouchable(Touchable.enabled);

        //BACK BUTTON
        Table t5 = new Table();
        t5.top().left();

        TextureRegion top_bar_but = atlas.findRegion("icon_back");
        // The back button height is 5% of the screen height (64 at a height of 1280), and its
        // width keeps the icon's getRegionWidth():getRegionHeight() ratio.
        float top_bar_hei2 = config.screenHeight * 0.05f;
        float top_bar_wid2 = top_bar_but.getRegionWidth() * top_bar_hei2 / top_bar_but.getRegionHeight();
        t4.add(t5);

        TextureRegionDrawable temp2 = ImageFactory.create(top_bar_but, top_bar_wid2, top_bar_hei2);
        // The same image serves all three button states, so the button looks the same when
        // pressed.
        ImageButton top_bar_buttonStyle = new ImageButton(temp2,temp2,temp2);
        top_bar_buttonStyle.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {
                ClickSound.play();
                close();
            }
        });
        t5.add(top_bar_buttonStyle).width(top_bar_wid2).height(top_bar_hei2);

        //-----ACCOUNT DETAILS END

        root.add(t4).f().c().padBottom(config.scale*16).row();

        // Rows are added in display order; each row is built by createMenuItem and gets its click
        // listener only after all rows and the promo card have been placed.
        final Table profileItem = createMenuItem("ic_profile", "Profile");
        root.add(profileItem).f().c().padBottom(config.scale*8).row();

        final Table inviteItem = createMenuItem("ic_invite", "Invite and Earn");
        root.add(inviteItem).f().c().padBottom(config.scale*8).row();

        // Account Summary and Redeem are always built and always get listeners, but they are added
        // to the root only when the player has coins or diamonds.
        final Table t13 = createMenuItem("ic_summary", "Account Summary");
        final Table t16 = createMenuItem("ic_redeem", "Redeem");

        if ( Game.GameFlags.hasCoins() || Game.GameFlags.hasDiamonds() )
        {
            root.add(t13).f().c().padBottom(config.scale*8).row();
            root.add(t16).f().c().padBottom(config.scale*8).row();
        }

        final Table settingsItem = createMenuItem("ic_setting", "Settings");
        root.add(settingsItem).f().c().padBottom(config.scale*8).row();

        final Table feedbackItem = createMenuItem("ic_feedback", "Feedbacks");
        // The Feedbacks row is added without the spacing call used on the rows above it.
        root.add(feedbackItem).f().c().row();

        // Called last so the promo card sits under the menu; each call also moves the rotation
        // counter stored in Pricing forward.
        addPaymentButton(root);


        // One listener instance serves both the header table and the Profile row.
        ClickListener t1 = new ClickListener(){


            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                final StatusPanel statusPanel = new StatusPanel(host, "Please wait..");
                statusPanel.show(getStage());
                // The profile request is sent with true; the next screen opens only in onSuccess,
                // after the panel is closed inside the posted runnable.
                new ApiClient(game).fetchProfile(true, new Callback<String>() {
                    @Override
                    public void onSuccess(String responseString) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                statusPanel.close();
                                new ProfileScreen(host).show(host.getMainStage());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String responseString) {
                        // On failure or error the panel is closed and nothing else happens, so the
                        // player stays on this screen.
                        statusPanel.close();
                    }

                    @Override
                    public void onError(String responseString) {
                        statusPanel.close();
                    }


                });


            }
        };
        t.addListener(t1);
        profileItem.addListener(t1);

        inviteItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                // Invite opens straight away with no request first, unlike Profile and Account
                // Summary.
                new InviteRewardScreen(host).show(host.getMainStage());
            }
        });
        t13.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                final StatusPanel statusPanel = new StatusPanel(host, "Please wait..");
                statusPanel.show(getStage());
                // Same pattern as the profile row: wait panel, request, then AccountSummaryScreen
                // opens on success only.
                new ApiClient(game).fetchAccountSummary( new Callback<String>() {
                    @Override
                    public void onSuccess(String responseString) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                statusPanel.close();
                                new AccountSummaryScreen(host).show(host.getMainStage());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String responseString) {
                        statusPanel.close();
                    }

                    @Override
                    public void onError(String responseString) {
                        statusPanel.close();
                    }


                });


            }
        });
        t16.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                // The Redeem row opens WalletDialog.
                new WalletDialog(host).show(host.getMainStage());
            }
        });
        settingsItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                new SettingsScreen(host).show(host.getMainStage());
            }
        });
        feedbackItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {

                ClickSound.play();
                // The native feedback route is used whenever the launcher reports it can send one;
                // FeedbackScreen is the fallback.
                if(game.launcher.canSendNativeFeedback())
                    game.launcher.sendNativeFeedback();
                else
                    new FeedbackScreen(host).show(host.getMainStage());

            }
        });
    }


    /**
     * Builds one menu row from an atlas region name and a title; the caller attaches the click
     * listener.
     */
    private Table createMenuItem(String res, String title) {
        Table t2 = new Table();
        t2.pad(config.scale*8,0,config.scale*8,0);

        // The shared nine-patch from loadAssets is added here, so all rows use the same instance.
        t2.setBackground(avatar);

        TextureRegion challenge_img = atlas.findRegion(res);
        // The icon height is 1.5 × the row font's getLineHeight(), and the width keeps the region's getRegionWidth():getRegionHeight()
        // ratio; for a square region both come out equal.
        float challenge_pad_max = labelStyle.font.getLineHeight()*1.5f;
        float challenge_pad = challenge_pad_max ;
        float challegne_wid = challenge_img.getRegionWidth() * challenge_pad / challenge_img.getRegionHeight();

        t2.add(new Image(challenge_img)).width(challegne_wid).height(challenge_pad).f();

        Label  temp7 = new Label(title,labelStyle);
        temp7.setAlignment(Align.left);

        // Every title cell gets the same width (70% of the screen width), which keeps the rows
        // aligned.
        t2.add(temp7).width(config.screenWidth*0.7f);

        // Rows must be touchable, or the listeners added in buildLayout would not receive taps.
        t2.setTouchable(Touchable.enabled);
        return t2;
    }


    /**
     * Adds at most one promo card to t and records which one in Pricing: 0 means Facebook share, 1
     * remove ads, 2 mobile verify.
     */
    private void addPaymentButton(Table t) {

        Pricing sharedPricingPrefs = Pricing.getInstance();

        // the card shown last time is stored, so the next one in turn is tried first
        int count = sharedPricingPrefs.getLastCard() + 1;

        // Each branch tries all three cards, starting with the one after the card last shown. For
        // example, if the last card was 1 (remove ads), count is 2, so mobile verify is tried
        // first, then Facebook share, then remove ads.
        if (count==1) {
            if (Game.GameFlags.canBuyRemoveAds())
            {
                Stack card = buildRemoveAdsCard(Game.GameFlags.getRemoveAdsProduct());
                t.add(card).g().width(4);
                // The stored value is updated only when a card is actually added; if no card
                // applies, nothing is added and the stored value stays the same.
                sharedPricingPrefs.setLastCard(1);
            }
            else if (!Game.GameFlags.isMobileVerified())
            {
                Table card = buildMobileVerifyCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(2);
            }
            else if (Game.GameFlags.canShareOnFacebook())
            {
                Table card = buildShareFacebookCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(0);
            }
        } else if (count==2) {
            if (!Game.GameFlags.isMobileVerified())
            {
                Table card = buildMobileVerifyCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(2);
            }
            else if (Game.GameFlags.canShareOnFacebook())
            {
                Table card = buildShareFacebookCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(0);
            }
            else if (Game.GameFlags.canBuyRemoveAds())
            {
                Stack card = buildRemoveAdsCard(Game.GameFlags.getRemoveAdsProduct());
                t.add(card).g().width(4);

                sharedPricingPrefs.setLastCard(1);
            }
        } else {
            if (Game.GameFlags.canShareOnFacebook())
            {
                Table card = buildShareFacebookCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(0);
            }
            else if (Game.GameFlags.canBuyRemoveAds())
            {
                Stack card = buildRemoveAdsCard(Game.GameFlags.getRemoveAdsProduct());
                t.add(card).g().width(4);

                sharedPricingPrefs.setLastCard(1);
            }
            else if ( !Game.GameFlags.isMobileVerified() )
            {
                Table card = buildMobileVerifyCard();
                t.add(card).g().width(4);
                sharedPricingPrefs.setLastCard(2);
            }
        }
    }

    /**
     * Builds the remove-ads card as a two-layer Stack: the card body in temp5a and a price badge
     * in temp5 drawn over it. Tapping it opens PaymentScreen for the given product.
     */
    private Stack buildRemoveAdsCard(final Product product) {
        Stack t12 = new Stack();
        // Declared final outside the blocks so the click listener at the end can pass the same
        // region to PaymentScreen.
        final TextureRegion adImage;

        Table t11 = new Table(); {//removeads card
            t11.left();
            TextureRegion top_bar = atlas.findRegion("bg_ad");
            float top_bar_wid = config.screenWidth*0.96f;
            // The card is 96% of the screen width, and its height keeps the bg_ad region's getRegionHeight():getRegionWidth()
            // ratio; the other two cards size their backgrounds the same way.
            float top_bar_hei = top_bar.getRegionHeight() * top_bar_wid / top_bar.getRegionWidth();

            TextureRegionDrawable bg = ImageFactory.create(top_bar, top_bar_wid, top_bar_hei);
            t11.setBackground(bg);


            {//image

                adImage = atlas.findRegion("img_ad");
                float top_bar_hei2 = top_bar_hei*0.8f;
                float top_bar_wid2 = adImage.getRegionHeight() * top_bar_hei2 / adImage.getRegionWidth();
                t11.add(new Image(adImage)).width(top_bar_hei2).height(top_bar_wid2).padLeft(top_bar_wid2*0.15f).padTop(top_bar_wid2*0.1f);
            }

            // Declared outside the text block so the validity row below can reuse the same font
            // for its tick icon and caption.
            LabelStyleFactory btnLabelStyle1;
            Table t10 = new Table(); {//text

                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.font = LabelStyleFactory.get(FontType.BOLD, 18).withShadow(0.2f, 0.2f, Color.DARK_GRAY);
                labelStyle.fontColor = Color.WHITE;
                t10.add(new Label("Remove Ads",labelStyle)).f().width(8).row();


                float text_size = 8;

                btnLabelStyle1 = LabelStyleFactory.get(FontType.REGULAR, text_size);

                Label.LabelStyle labelStyle2 = new Label.LabelStyle();
                labelStyle2.font = btnLabelStyle1;
                labelStyle2.fontColor = Color.WHITE;
                // The product description is shown with a "* " prefix, and the product title is
                // placed under it in the bold style.
                t10.add(new Label("* "+product.getDescription(),labelStyle2)).f().width(8).row();

                t10.add(new Label(product.getTitle(),labelStyle)).e().width(12);
            }
            t11.add(t10).g().d().pad(top_bar_hei*0.05f);


            Table t8 = new Table(); //validity till
            {
                float text_size = 8;

                TextureRegion wallet = atlas.findRegion("icon_tick");

                // The tick icon height comes from the small validity font's getLineHeight(), so the icon
                // scales with the text size of 8.
                float walletHeight = btnLabelStyle1.getLineHeight();
                float walletWidth = wallet.getRegionWidth() * walletHeight / wallet.getRegionHeight();

                t8.add(new Image(wallet)).width(walletWidth).height(walletHeight).padRight(walletWidth*0.3f);

                Label.LabelStyle labelStyle2 = new Label.LabelStyle();
                labelStyle2.font = btnLabelStyle1;
                labelStyle2.fontColor = Color.RED;
                t8.add(new Label("Validity:",labelStyle2)).padRight(walletWidth*0.3f);

                Label.LabelStyle labelStyle3 = new Label.LabelStyle();
                labelStyle3.font = LabelStyleFactory.get(FontType.REGULAR, text_size+4);
                labelStyle3.fontColor = Color.RED;
                // The validity period is fixed text here and is not read from the product.
                t8.add(new Label("6 Months", labelStyle3));
            }

            t11.add(t8).e().width(20).pad(top_bar_hei*0.02f);


            { //price
                float text_size = 14;

                Label.LabelStyle labelStyle3 = new Label.LabelStyle();
                labelStyle3.font = LabelStyleFactory.get(FontType.BOLD, text_size);
                labelStyle3.fontColor = Color.RED;


                TextureRegion top_bar_but = atlas.findRegion("bg_text_green");


                Table amt_t = new Table();
                // String.matches needs the whole currency string to equal "RUPEE" for the rupee
                // icon; any other value, including "rupee" in lower case, gets the dollar icon.
                TextureRegion coin = atlas.findRegion(product.getCurrency().matches("RUPEE")?"rupees_white":"dollar_white");
                float text_size2 = labelStyle3.font.getCapHeight();
                float image_size2 = coin.getRegionWidth() * text_size2 / coin.getRegionHeight();
                amt_t.add(new Image(coin)).width(image_size2).height(text_size2).padRight(image_size2*0.2f);
                amt_t.add(new Label(""+product.getPrice(),labelStyle3));

                amt_t.pack();

                // The badge width is amt_t.getWidth() plus twice the price font's getLineHeight(); for example, 60 +
                // 2 × 14 = 88, and the height keeps the green region's getRegionHeight():getRegionWidth() ratio.
                float temp3 = amt_t.getWidth();
                float temp2 = labelStyle3.font.getLineHeight();
                float temp_wid = temp3+temp2*2;
                float temp_hei = top_bar_but.getRegionHeight() * temp_wid / top_bar_but.getRegionWidth();
                // This reuses the bg variable from the card body; the earlier image has already
                // been added to t11, so reassigning it does not affect that image.
                bg = ImageFactory.create(top_bar_but, temp_wid, temp_hei);

                amt_t.setBackground(bg);

                Table temp5 = new Table();
                temp5.top().right();
                temp5.add(amt_t).width(temp_wid).height(temp_hei);


                Table temp5a = new Table();
                // The card body is wrapped in its own table with spacing based on half the badge
                // height, so the badge layer can be placed against the card.
                temp5a.add(t11).padTop(temp_hei*0.5f);
                t12.add(temp5a);

                t12.add(temp5);
            }

        }
        // The whole Stack is touchable, so tapping either the badge or the card body opens the
        // payment screen.
        t12.setTouchable(Touchable.enabled);
        t12.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {


                // Unlike the other listeners in this screen, no ClickSound is played before
                // opening the payment screen.
                new PaymentScreen(host, adImage,product, null).show(host.getMainStage());

            }
        });
        return t12;
    }


    /**
     * Builds the mobile-verify card on the same background and at the same size as the remove-ads
     * card; tapping it starts verification through the platform.
     */
    private Table buildMobileVerifyCard() {
        Table t11 = new Table(); {//mobile verify card
            t11.left();
            TextureRegion top_bar = atlas.findRegion("bg_ad");
            float top_bar_wid = config.screenWidth*0.96f;
            float top_bar_hei = top_bar.getRegionHeight() * top_bar_wid / top_bar.getRegionWidth();

            TextureRegionDrawable bg = ImageFactory.create(top_bar, top_bar_wid, top_bar_hei);
            t11.setBackground(bg);

            Table t9 = new Table(); {//image

                TextureRegion top_bar_but = atlas.findRegion("mobile_icon");
                float top_bar_wid2 = top_bar_wid * 0.15f;
                float top_bar_hei2 = top_bar_but.getRegionHeight() * top_bar_wid2 / top_bar_but.getRegionWidth();
                t9.add(new Image(top_bar_but)).width(top_bar_wid2).height(top_bar_hei2);
            }
            // The icon is 15% of the card width inside a cell that takes 25% of it, leaving the
            // rest for the text column.
            t11.add(t9).width(top_bar_wid*0.25f);

            Table t10 = new Table(); {//text

                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.font = LabelStyleFactory.get(FontType.BOLD, 18).withShadow(0.2f, 0.2f, Color.DARK_GRAY);
                labelStyle.fontColor = Color.WHITE;
                t10.add(new Label("Earn Free Life",labelStyle)).f().row();

                float text_size = 14;

                LabelStyleFactory btnLabelStyle1 = LabelStyleFactory.get(FontType.REGULAR, text_size);

                Label.LabelStyle labelStyle2 = new Label.LabelStyle();
                labelStyle2.font = btnLabelStyle1;
                labelStyle2.fontColor = Color.BLACK;
                // The empty label adds a blank row between the title and the body text.
                t10.add(new Label("",labelStyle2)).f().row();

                Label temp4 = new Label("Verify mobile number and get 1 life",labelStyle2);
                temp4.setWrap(true);
                temp4.setAlignment(Align.center);
                // The body label gets 72% of the card width.
                t10.add(temp4).width(top_bar_wid*0.72f).width(4);
            }

            t11.add(t10).e().b().pad(top_bar_hei*0.05f);

        }


        t11.setTouchable(Touchable.enabled);
        t11.addListener(new ClickListener( ) {
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {
                ClickSound.play();
                // Both static flags on Game are set before the platform call, so they are already
                // true by the time verifyMobileNumber runs.
                Game.mobileVerifyRequested=true;
                Game.mobileVerifyPending=true;
                platform.verifyMobileNumber();
            }
        });

        return t11;
    }


    /**
     * Builds the Facebook-share card with the same layout as the mobile-verify card; only the
     * icon, the body text and the click action differ.
     */
    private Table buildShareFacebookCard()  {
        Table t11 = new Table(); {//facebook share card
            t11.left();
            TextureRegion top_bar = atlas.findRegion("bg_ad");
            float top_bar_wid = config.screenWidth*0.96f;
            float top_bar_hei = top_bar.getRegionHeight() * top_bar_wid / top_bar.getRegionWidth();

            TextureRegionDrawable bg = ImageFactory.create(top_bar, top_bar_wid, top_bar_hei);
            t11.setBackground(bg);

            Table t9 = new Table(); {//image

                TextureRegion top_bar_but = atlas.findRegion("heart_ad");
                float top_bar_wid2 = top_bar_wid*0.15f;
                float top_bar_hei2 = top_bar_but.getRegionHeight() * top_bar_wid2 / top_bar_but.getRegionWidth();
                t9.add(new Image(top_bar_but)).width(top_bar_wid2).height(top_bar_hei2);
            }
            t11.add(t9).width(top_bar_wid*0.25f);
            Table t10 = new Table(); {//text

                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.font = LabelStyleFactory.get(FontType.BOLD, 18).withShadow(0.2f, 0.2f, Color.DARK_GRAY);
                labelStyle.fontColor = Color.WHITE;
                t10.add(new Label("Earn Free Life",labelStyle)).f().row();

                float text_size = 14;

                LabelStyleFactory btnLabelStyle1 = LabelStyleFactory.get(FontType.REGULAR, text_size);

                Label.LabelStyle labelStyle2 = new Label.LabelStyle();
                labelStyle2.font = btnLabelStyle1;
                labelStyle2.fontColor = Color.BLACK;
                t10.add(new Label("",labelStyle2)).f().row();



                Label temp4 = new Label("Share on facebook and earn 1 life.",labelStyle2);
                temp4.setWrap(true);
                temp4.setAlignment(Align.center);
                t10.add(temp4).width(top_bar_wid*0.72f).width(4);
            }

            t11.add(t10).e().b().pad(top_bar_hei*0.05f);

        }
        t11.setTouchable(Touchable.enabled);
        t11.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float xxx, float yy) {
                ClickSound.play();
                // The argument 4 is passed to the platform as is.
                platform.shareOnFacebook(4);

            }
        });
        return t11;
    }

    /**
     * Reacts to messages by type: 24 claims the share reward and then rebuilds, 25 only rebuilds,
     * and every other type is ignored.
     */
    @Override
    public void onMessage(int type, String msg) {
        if (type == 24) {
            // Posted with Gdx.app.postRunnable so the panel and the request start from the
            // runnable rather than directly inside onMessage.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                    final StatusPanel  statusPanel  = new StatusPanel(host, "Please wait");
                    statusPanel .show(getStage());
                    new ApiClient(game).claimShareReward(new Callback<String>() {
                        @Override
                        public void onSuccess(final String responseString) {
                            Gdx.app.postRunnable(new Runnable() {
                                public void run() {
                                    statusPanel .close();
                                    // The home screen's labels are refreshed only when the game's
                                    // current screen is a HomeScreen.
                                    if(game.getScreen() instanceof HomeScreen)
                                    {
                                        ((HomeScreen)game.getScreen()).refreshLabels();
                                    }

                                    // clearChildren() is called on the root table before buildLayout runs
                                    // again. The rebuild reads GameFlags again, so the balance and
                                    // the Account Summary/Redeem rows reflect the claim, and
                                    // addPaymentButton moves the card rotation on by one.
                                    getRootTable().clearChildren();

                                    buildLayout();

                                }
                            });
                        }

                        @Override
                        public void onFailure(String responseString) {
                            statusPanel .close();
                            // On failure or error the panel is closed and a toast is shown, and no
                            // rebuild happens.
                            platform.showToast("Please check your internet..");
                        }

                        @Override
                        public void onError(String responseString) {
                            statusPanel .close();
                            platform.showToast("Please check your internet..");
                        }

                    });


                }
            });
        }
        else if(type == 25)
        {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                    // Same rebuild as after a successful claim, but with no server request first.
                    getRootTable().clearChildren();
                    buildLayout();
                }

            });
        }
    }


}
