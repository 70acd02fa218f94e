/*
 * Builds and runs the wallet redeem dialog. It reads the player's balance and payout mode from
 * Game.GameFlags and turns the Pricing tier strings into a list of redeemable amounts. It then
 * collects a mobile number or PayPal id twice and, on a valid click, sends the redeem request
 * through ApiClient. loadAssets fills the atlas and layout fields that buildUi depends on, so it
 * has to run first. buildUi creates messageLabel and balanceOptions, which the redeem click
 * handler and showMessage later share. A successful request ends by calling this dialog's hide() and
 * then showing a congratulation dialog.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Only the fields below last beyond buildUi; every widget except messageLabel is a local held by
 * the listeners that capture it.
 */
public class WalletDialog extends BaseScreen {
    private Assets assets;
    private Config layout;
    /**
     * Set in loadAssets and read throughout buildUi for the title image, field background, redeem,
     * offer and close buttons.
     */
    private com.badlogic.gdx.graphics.g2d.TextureAtlas redeemAtlas;
    /**
     * The one status line, written both directly by the redeem click handler and by showMessage;
     * it exists only after buildUi, so showMessage before that would dereference null.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Label messageLabel;
    /**
     * Starts at 0 and is assigned only in the Paytm tier-2 block, and only while it is still 0.
     */
    private int minAmount;
    /**
     * Replaced with a new instance on every buildUi call; holds amounts as decimal strings in the
     * order the tier checks add them.
     */
    com.badlogic.gdx.utils.Array<String> balanceOptions;
    /**
     * The Pricing singleton, fetched in buildUi; the "Minimum" row calls Pricing.getInstance()
     * again instead of using this field.
     */
    private Pricing config;

    public WalletDialog(ScreenHost game) {
        super(game);

        setModal(true);
    }

    /**
     * buildUi dereferences layout, assets and redeemAtlas without checks, so this method must have
     * run before it.
     */
    @Override
    public void loadAssets() {
        layout = Config.getInstance();
        assets = Assets.getInstance();
        redeemAtlas = assets.getAtlas("redeem","textures/atlas/redeem.atlas");
    }

    /**
     * Builds the content from top to bottom: title, balance row, minimum row, amount picker, two
     * entry fields, info text, redeem button, message line, optional earn section, T&C, and
     * finally the close button wrapper. Every size derives from roomInfoPopupWidth, so the whole
     * dialog scales with layout.screenWidth.
     */
    @Override
    public void buildUi() {

        balanceOptions = new com.badlogic.gdx.utils.Array<String>();

        config = Pricing.getInstance();

        com.badlogic.gdx.graphics.Texture bgNative = assets.popupBackground;

        // Width is 95% of the screen and height keeps the bgNative.getHeight() to bgNative.getWidth() ratio:
        // screenWidth 1000 gives 950, and with getHeight() 600 and getWidth() 1000 the height is 570.
        float roomInfoPopupWidth = layout.screenWidth * 0.95f;
        float roomInfoPopupHeight = bgNative.getHeight() * roomInfoPopupWidth / bgNative.getWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = ImageFactory.fromTexture(bgNative, roomInfoPopupWidth, roomInfoPopupHeight);

        com.badlogic.gdx.scenes.scene2d.ui.Table contentsTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        contentsTable.top();
        contentsTable.setBackground(bgImage);

        com.badlogic.gdx.graphics.g2d.TextureRegion redeemRegion = redeemAtlas.findRegion("text_redeem");
        // The title takes 55% of the popup width (950 gives 522.5), and its height keeps the
        // region's getRegionHeight() to getRegionWidth() ratio.
        float imgWidth = roomInfoPopupWidth * 0.55f;
        float imgHeight = imgWidth * redeemRegion.getRegionHeight() / redeemRegion.getRegionWidth();
        contentsTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(redeemRegion)).width(imgWidth).height(imgHeight).padBottom(layout.density * 16).row();

        LabelStyleFactory smallLabelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 14);
        LabelStyleFactory redumCoinStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 16);
        // Both coin label styles share this size-16 factory with its border; they differ only in
        // the value assigned to b.
        redumCoinStyleFactory.setBorder(0.10f, com.badlogic.gdx.graphics.Color.valueOf("35ade3"));

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle smallLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        smallLabelStyle.font = smallLabelStyleFactory;
        smallLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle coinLabelStyle1 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        coinLabelStyle1.font = redumCoinStyleFactory;
        coinLabelStyle1.fontColor = com.badlogic.gdx.graphics.Color.valueOf("35ade3");

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle coinLabelStyle2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        coinLabelStyle2.font = redumCoinStyleFactory;
        coinLabelStyle2.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.graphics.g2d.TextureRegion walletRegion = assets.commonAtlas.findRegion("icon_wallet");
        com.badlogic.gdx.graphics.g2d.TextureRegion currencyImage;
        // Only the isPaytm flag picks the rupee icon; every other case, including neither flag
        // being set, gets the dollar icon.
        if (Game.GameFlags.isPaytm())
            currencyImage = assets.commonAtlas.findRegion("rupees_white");
        else
            currencyImage = assets.commonAtlas.findRegion("dollar_white");

        // Icon height is 1.5 times redumCoinStyleFactory.getLineHeight() and width keeps walletRegion's getRegionWidth() to
        // getRegionHeight() ratio; the earn section reuses both values for its wallet icon.
        float imageHeight = redumCoinStyleFactory.getLineHeight() * 1.5f;
        float imageWidth = walletRegion.getRegionWidth() * imageHeight / walletRegion.getRegionHeight();
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion balanceFiledRegion = redeemAtlas.findRegion("bg_text");
        // This single fieldBackground instance is reused by the balance row, the select box style,
        // the text field style and the earn section, so changing it restyles all four.
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable fieldBackground = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(balanceFiledRegion, 14, 14, 14, 14));

        com.badlogic.gdx.scenes.scene2d.ui.Table balanceInfoTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        balanceInfoTable.setBackground(fieldBackground);
        balanceInfoTable.pad(layout.density * 4);
        contentsTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("Your balance is:", smallLabelStyle)).height(3).row();

        balanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(walletRegion)).width(imageWidth).height(imageHeight).padRight(imageWidth * 0.2f);
        // The Paytm branch prints getPaytmBalance() on both sides of " = ". When neither flag
        // holds, the row gets no text and shows only the two icons.
        if (Game.GameFlags.isPaytm())
            balanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.GameFlags.getPaytmBalance() + " = " + Game.GameFlags.getPaytmBalance(), coinLabelStyle2)).padRight(imageWidth * 0.2f);
        else if (Game.GameFlags.isPaypal()) {
            // PayPal balances are divided by 100 for display. For example, 1234 becomes 12.34, is
            // formatted as "12.34" and prints as "1234 = 12.34". 1200 formats to "12", but
            // Float.valueOf turns it back into 12.0, so it prints "1200 = 12.0". US symbols keep
            // the decimal point that Float.valueOf can parse.
            float val = Game.GameFlags.getPaypalBalance() / 100f;
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            balanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.GameFlags.getPaypalBalance() + " = " + Float.valueOf(df.format(val)), coinLabelStyle2)).padRight(imageWidth * 0.2f);
        }
        float currencyImgHeight = redumCoinStyleFactory.getCapHeight();
        float currencyImgWidth = currencyImgHeight * currencyImage.getRegionWidth() / currencyImage.getRegionHeight();
        balanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(currencyImage)).width(currencyImgWidth).height(currencyImgHeight);
        contentsTable.add(balanceInfoTable).padBottom(layout.density * 8).row();

        com.badlogic.gdx.scenes.scene2d.ui.Table minimumTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.graphics.g2d.TextureRegion miniMumCurrencyImage;
        if (Game.GameFlags.isPaytm())
            miniMumCurrencyImage = assets.commonAtlas.findRegion("rupees_blue");
        else
            miniMumCurrencyImage = assets.commonAtlas.findRegion("dollar_blue");

        float miniMumCurrencyImgHeight = redumCoinStyleFactory.getCapHeight();
        float miniMumCurrencyImgWidth = miniMumCurrencyImgHeight * miniMumCurrencyImage.getRegionWidth() / miniMumCurrencyImage.getRegionHeight();

        minimumTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("Minimum ", smallLabelStyle));
        minimumTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(miniMumCurrencyImage)).width(miniMumCurrencyImgWidth).height(miniMumCurrencyImgHeight).padRight(miniMumCurrencyImgWidth * 0.2f);
        // Shows tier 1's first comma field exactly as written, without the /100 applied to PayPal
        // amounts below. If neither flag is set it stays empty, and an empty tier string also
        // gives "", because "".split(",") yields one empty element.
        String redeemStr = "";
        if (Game.GameFlags.isPaytm())
            redeemStr = Pricing.getInstance().getPaytmTier1().split(",")[0];
        else if (Game.GameFlags.isPaypal())
            redeemStr = Pricing.getInstance().getPaypalTier1().split(",")[0];
        minimumTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(redeemStr, coinLabelStyle1));
        minimumTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(" required to redeem", smallLabelStyle));
        contentsTable.add(minimumTable).padBottom(layout.density * 16).row();

        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable select_box_bg = new ColoredBackground(5, 5).withColor(com.badlogic.gdx.graphics.Color.WHITE).build();
        select_box_bg.setLeftWidth(14);
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable select_box_list_bg = new ColoredBackground(5, 5).withColor(com.badlogic.gdx.graphics.Color.valueOf("763916")).build();

        LabelStyleFactory selectBoxLabelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 18);
        com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle list_box_style = new com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle();
        list_box_style.font = selectBoxLabelStyleFactory;
        list_box_style.fontColorSelected = com.badlogic.gdx.graphics.Color.valueOf("ffa700");
        list_box_style.fontColorUnselected = com.badlogic.gdx.graphics.Color.WHITE;
        list_box_style.background = select_box_list_bg;
        list_box_style.selection = select_box_bg;

        com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle selectBoxListStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();

        com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle selectBoxStyle = new com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle();
        selectBoxStyle.background = fieldBackground;
        selectBoxStyle.font = selectBoxLabelStyleFactory;
        selectBoxStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        selectBoxStyle.listStyle = list_box_style;
        selectBoxStyle.scrollStyle = selectBoxListStyle;

        // Declared final so the redeem click listener can read its value later.
        final com.badlogic.gdx.scenes.scene2d.ui.SelectBox<String> balanceOptionsSelectBox = new com.badlogic.gdx.scenes.scene2d.ui.SelectBox<>(selectBoxStyle);

        // each tier is "minimum balance,redeem amount"
        if (Game.GameFlags.isPaytm()) {
            // matches("") is a whole-string regex match, so only an empty tier is skipped. A field
            // that is not a bare integer makes Integer.parseInt throw NumberFormatException, and a
            // tier with no comma fails on amount[1]; either way buildUi is aborted.
            if (!config.getPaytmTier1().matches("")) {
                String[] amount = config.getPaytmTier1().split(",");

                // Tiers 1 and 2 are offered only while the balance is under 100, but tier 3 has no
                // upper cap. With tiers "20,20", "50,50" and "100,100", a balance of 60 yields
                // "20" and "50", and a balance of 600 yields "100" and "500".
                if (Game.GameFlags.getPaytmBalance() < 100 && Game.GameFlags.getPaytmBalance() >= Integer.parseInt(amount[0]))
                    balanceOptions.add("" + Integer.parseInt(amount[1]));
            }

            if (!config.getPaytmTier2().matches("")) {
                String[] amount = config.getPaytmTier2().split(",");
                // buildUi never resets minAmount, so a second build keeps the value stored by the
                // first.
                if(minAmount==0)
                    minAmount =  Integer.parseInt(amount[0]);
                if (Game.GameFlags.getPaytmBalance() < 100 && Game.GameFlags.getPaytmBalance() >= Integer.parseInt(amount[0]))
                    balanceOptions.add("" + Integer.parseInt(amount[1]));
            }

            if (!config.getPaytmTier3().matches("")) {
                String[] amount = config.getPaytmTier3().split(",");

                if (Game.GameFlags.getPaytmBalance() >= Integer.parseInt(amount[0]))
                    balanceOptions.add("" + Integer.parseInt(amount[1]));
            }

            // These fixed amounts ignore the tier strings and are appended after tier 3, so the
            // largest amounts come last; a balance of 1200 ends with "500" and "1000".
            if (Game.GameFlags.getPaytmBalance() >= 500) {
                balanceOptions.add("500");
            }

            if (Game.GameFlags.getPaytmBalance() >= 1000) {
                balanceOptions.add("1000");
            }

        }
        else if (Game.GameFlags.isPaypal()) {

            if (!config.getPaypalTier1().matches("")) {
                String[] amount = config.getPaypalTier1().split(",");

                // PayPal balances are compared in their raw units with a cap of 1000 for tiers 1
                // and 2. The payout is divided by 100 using integer division, so tier "500,1000"
                // with a balance of 750 adds "10", and "1050" would also give "10".
                if (Game.GameFlags.getPaypalBalance() < 1000 && Game.GameFlags.getPaypalBalance() >= Integer.parseInt(amount[0])) {
                    int val = Integer.parseInt(amount[1]) / 100;
                    balanceOptions.add(val + "");
                }
            }

            if (!config.getPaypalTier2().matches("")) {
                String[] amount = config.getPaypalTier2().split(",");

                if (Game.GameFlags.getPaypalBalance() < 1000 && Game.GameFlags.getPaypalBalance() >= Integer.parseInt(amount[0])) {
                    int val = Integer.parseInt(amount[1]) / 100;
                    balanceOptions.add(val + "");
                }
            }

            if (!config.getPaypalTier3().matches("")) {
                String[] amount = config.getPaypalTier3().split(",");

                if (Game.GameFlags.getPaypalBalance() >= Integer.parseInt(amount[0])) {
                    int val = Integer.parseInt(amount[1]) / 100;
                    balanceOptions.add(val + "");
                }
            }
        }

        balanceOptionsSelectBox.setItems(balanceOptions);

        // With at least one option, the entry added last (the largest amount) is preselected.
        // Otherwise the box holds a single "0", the string that the redeem handler treats as
        // insufficient balance.
        if (balanceOptions.size > 0)
            balanceOptionsSelectBox.setSelected(balanceOptions.get(balanceOptions.size - 1));
        else {
            balanceOptionsSelectBox.setItems(new String[]{"0"});
            balanceOptionsSelectBox.setSelected("0");
        }

        // Eighty percent of the popup width; it is reused for the picker, both entry rows, the
        // info text, the message line and the earn section so they line up. Height is 1.5 times
        // selectBoxLabelStyleFactory.getLineHeight().
        float mobileFieldWidth = roomInfoPopupWidth * 0.8f;
        float mobileFieldHeight = selectBoxLabelStyleFactory.getLineHeight() * 1.5f;

        com.badlogic.gdx.scenes.scene2d.ui.Table nd_balance_value = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        nd_balance_value.add(balanceOptionsSelectBox).e().b();

        com.badlogic.gdx.scenes.scene2d.ui.Table nd_dropicon = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        nd_dropicon.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        nd_dropicon.right();
        com.badlogic.gdx.graphics.g2d.TextureRegion dropiconRegion = assets.commonAtlas.findRegion("icon_drop");
        float drop_height = selectBoxLabelStyleFactory.getCapHeight();
        float drop_width = drop_height * dropiconRegion.getRegionWidth() / dropiconRegion.getRegionHeight();
        nd_dropicon.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(dropiconRegion)).width(drop_width).height(drop_height).padRight(drop_width * 0.4f);

        com.badlogic.gdx.scenes.scene2d.ui.Stack balanceFieldStack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        balanceFieldStack.add(nd_balance_value);
        balanceFieldStack.add(nd_dropicon);

        contentsTable.add(balanceFieldStack).width(mobileFieldWidth).height(mobileFieldHeight).padBottom(layout.density * 8).row();


        LabelStyleFactory labelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 16);

        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable cursor = new ColoredBackground(3, labelStyleFactory.getLineHeight() / layout.density).withColor(com.badlogic.gdx.graphics.Color.WHITE).build();
        com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle redeemFieldStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle();
        redeemFieldStyle.font = labelStyleFactory;
        redeemFieldStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        redeemFieldStyle.messageFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
        redeemFieldStyle.cursor = cursor;
        redeemFieldStyle.background = fieldBackground;

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = labelStyleFactory;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("ffa700");
        com.badlogic.gdx.scenes.scene2d.ui.Table mobileFieldTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        // The same field takes a mobile number in Paytm mode and a PayPal id otherwise. Its text
        // is passed on unchanged as the mobileNumber argument.
        final com.badlogic.gdx.scenes.scene2d.ui.TextField mobileNumberTextField = new com.badlogic.gdx.scenes.scene2d.ui.TextField("", redeemFieldStyle);

        // "+91" is only a separate label in front of the field; requestPaytm receives the field
        // text without it.
        if (Game.GameFlags.isPaytm()) {
            mobileNumberTextField.setMessageText("Enter mobile number");
            mobileFieldTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("+91", labelStyle)).padRight(layout.density*2);
        }
        else
            mobileNumberTextField.setMessageText("Enter PayPal Email-Id");

        mobileFieldTable.add(mobileNumberTextField).width(8).e().b();

        contentsTable.add(mobileFieldTable).width(mobileFieldWidth).height(mobileFieldHeight).padBottom(layout.density * 4).row();


        com.badlogic.gdx.scenes.scene2d.ui.Table confirmFieldTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        final com.badlogic.gdx.scenes.scene2d.ui.TextField confirmMobileNumberTextField = new com.badlogic.gdx.scenes.scene2d.ui.TextField("", redeemFieldStyle);

        if (Game.GameFlags.isPaytm()) {
            confirmMobileNumberTextField.setMessageText("Confirm mobile number");
            confirmFieldTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("+91", labelStyle)).padRight(layout.density*2);
        }
        else
            confirmMobileNumberTextField.setMessageText("Confirm PayPal Email-Id");

        confirmFieldTable.add(confirmMobileNumberTextField).width(8).e().b();

        contentsTable.add(confirmFieldTable).width(mobileFieldWidth).height(mobileFieldHeight).row();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle bonusLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        bonusLabelStyle.font = LabelStyleFactory.create(FontType.DEFAULT, 12);
        bonusLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        // The info text comes from the GameFlags getter that matches the active mode.
        String bonus;
        if(Game.GameFlags.isPaytm())
            bonus =  Game.GameFlags.getPaytmInfo();
        else
            bonus = Game.GameFlags.getPaypalInfo();

        final com.badlogic.gdx.scenes.scene2d.ui.Label bonusLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(bonus, bonusLabelStyle);
        bonusLabel.setWrap(true); // wrap behavior
        bonusLabel.setAlignment(Align.center);
        contentsTable.add(bonusLabel).width(mobileFieldWidth).row();


        com.badlogic.gdx.graphics.g2d.TextureRegion redeemButtonRegion;
        // The redeem button spans half the popup width, and its height keeps the button region's
        // getRegionHeight() to getRegionWidth() ratio.
        float redeemButtonWidth = roomInfoPopupWidth * 0.5f;
        float redeemButtonHeight;
        if (Game.GameFlags.isPaytm())
            redeemButtonRegion = redeemAtlas.findRegion("btn_paytm");
        else
            redeemButtonRegion = redeemAtlas.findRegion("btn_paypal");

        redeemButtonHeight = redeemButtonRegion.getRegionHeight() * redeemButtonWidth / redeemButtonRegion.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable redeemButtonImage = ImageFactory.fromRegion(redeemButtonRegion, redeemButtonWidth, redeemButtonHeight);
        final com.badlogic.gdx.scenes.scene2d.ui.ImageButton redeemButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(redeemButtonImage, redeemButtonImage, redeemButtonImage);

        contentsTable.add(redeemButton).width(redeemButtonWidth).height(redeemButtonHeight).g().row();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle messageLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        messageLabelStyle.font = smallLabelStyleFactory;
        messageLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.RED;
        // Starts empty; the validation branches and showMessage fill it in later.
        messageLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("", messageLabelStyle);
        messageLabel.setWrap(true); // wrap behavior
        messageLabel.setAlignment(Align.center);

        contentsTable.add(messageLabel).width(mobileFieldWidth).row();

        // In Paytm mode the checks run in order: amount not "0", then field text exactly 10
        // characters long (any characters pass), then both fields equal. Each failure writes its
        // own message, and the "0" and mismatch cases also clear both fields.
        redeemButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                if (Game.GameFlags.isPaytm()) {
                    if (!balanceOptionsSelectBox.getSelected().matches("0")) {
                        if (mobileNumberTextField.getText().length() == 10) {
                            if (mobileNumberTextField.getText().equals(confirmMobileNumberTextField.getText())) {
                                if (!balanceOptionsSelectBox.getSelected().matches("0")) {
                                    // Only this callback's onSuccess leads to a request. The
                                    // amount and number are read when the posted Runnable runs,
                                    // not at click time, so edits made in between are what gets
                                    // sent.
                                    new InviteScreen(host,new Callback<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            Gdx.app.postRunnable(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestPaytm(balanceOptionsSelectBox.getSelected(), mobileNumberTextField.getText());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNetworkError(String error) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    }).show(WalletDialog.this.getStage());
                                }
                                else {
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            smallLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.RED;
                                        }
                                    });
                                }
                            }
                            else {
                                // Both fields are cleared on a mismatch, so the player must type
                                // both again.
                                mobileNumberTextField.setText("");
                                confirmMobileNumberTextField.setText("");
                                messageLabel.setText("Mobile Number doesn't match. Re-enter mobile number.");
                            }
                        }
                        else {
                            messageLabel.setText("Enter valid mobile number..");
                        }
                    }
                    else {
                        mobileNumberTextField.setText("");
                        confirmMobileNumberTextField.setText("");
                        messageLabel.setText("In sufficient balance to redeem.");
                    }
                } else {
                    // PayPal mode has the same shape, but the id is only checked for being
                    // non-empty and equal to the confirmation; there is no format check.
                    if (!balanceOptionsSelectBox.getSelected().matches("0")) {

                        if(!mobileNumberTextField.getText().matches("")){

                            if (mobileNumberTextField.getText().equals(confirmMobileNumberTextField.getText())) {
                                if (!balanceOptionsSelectBox.getSelected().matches("0")) {
                                    new InviteScreen(host, new Callback<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            Gdx.app.postRunnable(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestPayPal(balanceOptionsSelectBox.getSelected(), mobileNumberTextField.getText());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNetworkError(String error) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    }).show(WalletDialog.this.getStage());
                                } else {
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            smallLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.RED;
                                        }
                                    });
                                }
                            } else {
                                mobileNumberTextField.setText("");
                                confirmMobileNumberTextField.setText("");
                                messageLabel.setText("PayPal id doesn't match. Re-enter PayPal id.");
                            }
                        } else {
                            mobileNumberTextField.setText("");
                            confirmMobileNumberTextField.setText("");
                            messageLabel.setText("Enter PayPal id.");
                        }

                    } else {
                        mobileNumberTextField.setText("");
                        confirmMobileNumberTextField.setText("");
                        messageLabel.setText("In sufficient balance to redeem.");
                    }
                }
            }

        } );

        // Built only when earning is enabled; it reuses fieldBackground, coinLabelStyle2 and the
        // wallet icon sizes from the balance row.
        if(Game.GameFlags.isEarnEnabled()) {

            com.badlogic.gdx.scenes.scene2d.ui.Table earnSection = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            earnSection.setBackground(fieldBackground);
            earnSection.pad(layout.density * 4);

            LabelStyleFactory earnSubTitleStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 20);

            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyleEarn = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
            labelStyleEarn.font = earnSubTitleStyleFactory;
            labelStyleEarn.fontColor = com.badlogic.gdx.graphics.Color.GOLD;

            earnSection.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("EARN FREE", labelStyleEarn)).padBottom(layout.density * 8).row();

            com.badlogic.gdx.scenes.scene2d.ui.Table earnBalanceInfoTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            earnBalanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("1 Credit = 1 ", coinLabelStyle2));
            earnBalanceInfoTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(walletRegion)).width(imageWidth).height(imageHeight);
            earnSection.add(earnBalanceInfoTable).padBottom(layout.density * 2).row();

            com.badlogic.gdx.graphics.g2d.TextureRegion supersonicButtonRegion;
            // The offer button takes 60% of the popup width, and its height keeps the region
            // ratio.
            float supersonicButtonWidth = roomInfoPopupWidth * 0.6f;
            float supersonicButtonHeight;
            supersonicButtonRegion = redeemAtlas.findRegion("btn_supersonic");
            supersonicButtonHeight = supersonicButtonRegion.getRegionHeight() * supersonicButtonWidth / supersonicButtonRegion.getRegionWidth();
            com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable supersonicButtonImage = ImageFactory.fromRegion(supersonicButtonRegion, supersonicButtonWidth, supersonicButtonHeight);
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton supersonicButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(supersonicButtonImage, supersonicButtonImage, supersonicButtonImage);
            supersonicButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                @Override
                public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                    // Only opens the offer wall; no wallet or redeem state is touched.
                    game.adService.showOfferWall();
                }
            });

            earnSection.add(supersonicButton).width(supersonicButtonWidth).height(supersonicButtonHeight);

            contentsTable.add(earnSection).width(mobileFieldWidth).row();
        }

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle termsAndConditionsLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        termsAndConditionsLabelStyle.font = smallLabelStyleFactory;
        termsAndConditionsLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.CLEAR;

        com.badlogic.gdx.scenes.scene2d.ui.Label termsAndConditionsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("T&C*", termsAndConditionsLabelStyle);
        // Tapping the T&C label asks platform to open the terms page.
        termsAndConditionsLabel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                platform.openUrl("http://api.publisher.example/docs/Terms.html");
            }
        });

        contentsTable.add(termsAndConditionsLabel).padBottom(roomInfoPopupHeight*0.02f).row();


        final com.badlogic.gdx.graphics.g2d.TextureRegion closeButtonRegion = redeemAtlas.findRegion("btn_close");
        // The close button takes 15% of the popup width. Its height also sets the value passed to
        // contentsTable.padTop (30%) and to the cell's padTop (45%), so a height of 60 gives 18 and 27.
        float closeButtonWidth = roomInfoPopupWidth * 0.15f;
        float closeButtonHeight = closeButtonRegion.getRegionHeight() * closeButtonWidth / closeButtonRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeButtonImage = ImageFactory.fromRegion(closeButtonRegion, closeButtonWidth, closeButtonHeight);

        com.badlogic.gdx.scenes.scene2d.ui.Table closeButtonTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        closeButtonTable.top().right();

        final com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeButtonImage, closeButtonImage, closeButtonImage);
        closeButtonTable.add(closeButton);

        // contentsWithCloseButtonTable goes into rootScreenGroup before closeButtonTable, so the
        // close button is added second.
        com.badlogic.gdx.scenes.scene2d.ui.Stack rootScreenGroup = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        com.badlogic.gdx.scenes.scene2d.ui.Table contentsWithCloseButtonTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        contentsWithCloseButtonTable.top();

        contentsTable.padTop(closeButtonHeight * 0.30f);
        contentsWithCloseButtonTable.add(contentsTable).padTop(closeButtonHeight * 0.45f).padLeft(layout.screenWidth * 0.02f).padRight(layout.screenWidth * 0.02f);

        rootScreenGroup.add(contentsWithCloseButtonTable);
        rootScreenGroup.add(closeButtonTable);

        getContentTable().add(rootScreenGroup);

        // Plays the click sound, then calls the same hide() that the successful redeem paths call.
        closeButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                WalletDialog.this.hide();
            }
        });
    }

    /**
     * Returns the superclass result unchanged and notifies platform.onWalletOpened on every call.
     */
    @Override
    public com.badlogic.gdx.scenes.scene2d.ui.Dialog show(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        com.badlogic.gdx.scenes.scene2d.ui.Dialog root = super.show(stage);
        platform.onWalletOpened();

        return root;
    }

    /**
     * The label update is wrapped in a Runnable handed to Gdx.app.postRunnable rather than done inside the
     * ApiClient callback.
     */
    private void showMessage(final String msg) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                messageLabel.setText(msg);
            }
        });
    }

    /**
     * The congratulation dialog overrides hide() to call platform.onRedeemCompleted after its
     * inherited hide(). It goes on the host's stage, as this dialog has already left its own.
     */
    private void showCongratulation(final String msg) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                new ConfirmDialogGroup((ScreenHost) game.getScreen(), "Congratulation!", msg) {
                    @Override
                    public void hide() {
                        super.hide();
                        platform.onRedeemCompleted();
                    }
                }.show(host.getStage());
            }
        });
    }

    /**
     * Shows the wait panel before the call. Every callback branch calls panel.hide() first. The
     * amount string always comes from the integer-built options and the click handler blocks "0",
     * so parseInt sees a plain number. The mobileNumber parameter carries the PayPal id.
     */
    private void requestPayPal(String amount, String mobileNumber) {
        final StatusPanel panel = new StatusPanel((ScreenHost) game.getScreen(), "Please wait...");
        panel.show(getStage());

        int val = Integer.parseInt(amount);

        new ApiClient(game).redeemPaypal(mobileNumber, val, "PAYPAL", new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                panel.hide();
                // Labels are refreshed only when game.getScreen() is a HomeScreen at callback time.
                if (game.getScreen() instanceof HomeScreen)
                    ((HomeScreen) game.getScreen()).refreshLabels();

                // The dialog's hide() is called before the congratulation is queued; the
                // congratulation appears later, via the Runnable.
                WalletDialog.this.hide();
                showCongratulation(result);
            }

            @Override
            public void onNetworkError(String result) {
                panel.hide();
                showMessage("Please check your internet..");
            }

            @Override
            public void onError(String error) {
                panel.hide();
                // Only an empty error string is replaced with the generic text; any other value is
                // shown as given.
                if (error != null && error.matches(""))
                    showMessage("Try again later..");
                else
                    showMessage(error);
            }
        });
    }

    /**
     * Same flow as requestPayPal, except that it calls redeemPaytm with the "PAYTM" tag.
     */
    private void requestPaytm(String amount, String mobileNumber) {
        final StatusPanel panel = new StatusPanel((ScreenHost) game.getScreen(), "Please wait...");
        panel.show(getStage());

        int val = Integer.parseInt(amount);

        new ApiClient(game).redeemPaytm(mobileNumber, val, "PAYTM", new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                panel.hide();
                if (game.getScreen() instanceof HomeScreen)
                    ((HomeScreen) game.getScreen()).refreshLabels();

                WalletDialog.this.hide();
                showCongratulation(result);
            }

            @Override
            public void onNetworkError(String result) {
                panel.hide();
                showMessage("Please check your internet..");
            }

            @Override
            public void onError(String error) {
                panel.hide();
                if (error != null && error.matches(""))
                    showMessage("Try again later..");
                else
                    showMessage(error);
            }
        });
    }

}
