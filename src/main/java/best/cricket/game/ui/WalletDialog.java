/*
 * Builds and runs the wallet redeem dialog. It reads the player's balance and payout mode from
 * Game.GameFlags and turns the Pricing tier strings into a list of redeemable amounts. It then
 * collects a mobile number or PayPal id twice and, on a valid click, sends the redeem request
 * through ApiClient. loadAssets fills the atlas and layout fields that buildUi depends on, so it
 * has to run first. buildUi creates messageLabel and balanceOptions, which the redeem click
 * handler and showMessage later share. A successful request ends by calling this dialog's c() and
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
    private com.badlogic.gdx.graphics.g2d.n redeemAtlas;
    /**
     * The one status line, written both directly by the redeem click handler and by showMessage;
     * it exists only after buildUi, so showMessage before that would dereference null.
     */
    private com.badlogic.gdx.f.a.b.h messageLabel;
    /**
     * Starts at 0 and is assigned only in the Paytm tier-2 block, and only while it is still 0.
     */
    private int minAmount;
    /**
     * Replaced with a new instance on every buildUi call; holds amounts as decimal strings in the
     * order the tier checks add them.
     */
    com.badlogic.gdx.utils.a_2<String> balanceOptions;
    /**
     * The Pricing singleton, fetched in buildUi; the "Minimum" row calls Pricing.getInstance()
     * again instead of using this field.
     */
    private Pricing config;

    public WalletDialog(ScreenHost game) {
        super(game);

        a(true);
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

        balanceOptions = new com.badlogic.gdx.utils.a_2<String>();

        config = Pricing.getInstance();

        com.badlogic.gdx.graphics.m bgNative = assets.popupBackground;

        // Width is 95% of the screen and height keeps the bgNative.b() to bgNative.a() ratio:
        // screenWidth 1000 gives 950, and with b() 600 and a() 1000 the height is 570.
        float roomInfoPopupWidth = layout.screenWidth * 0.95f;
        float roomInfoPopupHeight = bgNative.b() * roomInfoPopupWidth / bgNative.a();

        com.badlogic.gdx.f.a.c.n bgImage = ImageFactory.fromTexture(bgNative, roomInfoPopupWidth, roomInfoPopupHeight);

        com.badlogic.gdx.f.a.b.n contentsTable = new com.badlogic.gdx.f.a.b.n();
        contentsTable.W();
        contentsTable.a(bgImage);

        com.badlogic.gdx.graphics.g2d.o redeemRegion = redeemAtlas.a("text_redeem");
        // The title takes 55% of the popup width (950 gives 522.5), and its height keeps the
        // region's s() to r() ratio.
        float imgWidth = roomInfoPopupWidth * 0.55f;
        float imgHeight = imgWidth * redeemRegion.s() / redeemRegion.r();
        contentsTable.a(new com.badlogic.gdx.f.a.b.e_2(redeemRegion)).a(imgWidth).b(imgHeight).h(layout.density * 16).j();

        LabelStyleFactory smallLabelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 14);
        LabelStyleFactory redumCoinStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 16);
        // Both coin label styles share this size-16 factory with its border; they differ only in
        // the value assigned to b.
        redumCoinStyleFactory.setBorder(0.10f, com.badlogic.gdx.graphics.b_2.a("35ade3"));

        com.badlogic.gdx.f.a.b.h.a_2 smallLabelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        smallLabelStyle.a = smallLabelStyleFactory;
        smallLabelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.h.a_2 coinLabelStyle1 = new com.badlogic.gdx.f.a.b.h.a_2();
        coinLabelStyle1.a = redumCoinStyleFactory;
        coinLabelStyle1.b = com.badlogic.gdx.graphics.b_2.a("35ade3");

        com.badlogic.gdx.f.a.b.h.a_2 coinLabelStyle2 = new com.badlogic.gdx.f.a.b.h.a_2();
        coinLabelStyle2.a = redumCoinStyleFactory;
        coinLabelStyle2.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.graphics.g2d.o walletRegion = assets.commonAtlas.a("icon_wallet");
        com.badlogic.gdx.graphics.g2d.o currencyImage;
        // Only the isPaytm flag picks the rupee icon; every other case, including neither flag
        // being set, gets the dollar icon.
        if (Game.GameFlags.isPaytm())
            currencyImage = assets.commonAtlas.a("rupees_white");
        else
            currencyImage = assets.commonAtlas.a("dollar_white");

        // Icon height is 1.5 times redumCoinStyleFactory.g() and width keeps walletRegion's r() to
        // s() ratio; the earn section reuses both values for its wallet icon.
        float imageHeight = redumCoinStyleFactory.g() * 1.5f;
        float imageWidth = walletRegion.r() * imageHeight / walletRegion.s();
        com.badlogic.gdx.graphics.g2d.n.a_2 balanceFiledRegion = redeemAtlas.a("bg_text");
        // This single fieldBackground instance is reused by the balance row, the select box style,
        // the text field style and the earn section, so changing it restyles all four.
        com.badlogic.gdx.f.a.c.j fieldBackground = new com.badlogic.gdx.f.a.c.j(new com.badlogic.gdx.graphics.g2d.g(balanceFiledRegion, 14, 14, 14, 14));

        com.badlogic.gdx.f.a.b.n balanceInfoTable = new com.badlogic.gdx.f.a.b.n();
        balanceInfoTable.a(fieldBackground);
        balanceInfoTable.b(layout.density * 4);
        contentsTable.a(new com.badlogic.gdx.f.a.b.h("Your balance is:", smallLabelStyle)).b(3).j();

        balanceInfoTable.a(new com.badlogic.gdx.f.a.b.e_2(walletRegion)).a(imageWidth).b(imageHeight).i(imageWidth * 0.2f);
        // The Paytm branch prints getPaytmBalance() on both sides of " = ". When neither flag
        // holds, the row gets no text and shows only the two icons.
        if (Game.GameFlags.isPaytm())
            balanceInfoTable.a(new com.badlogic.gdx.f.a.b.h(Game.GameFlags.getPaytmBalance() + " = " + Game.GameFlags.getPaytmBalance(), coinLabelStyle2)).i(imageWidth * 0.2f);
        else if (Game.GameFlags.isPaypal()) {
            // PayPal balances are divided by 100 for display. For example, 1234 becomes 12.34, is
            // formatted as "12.34" and prints as "1234 = 12.34". 1200 formats to "12", but
            // Float.valueOf turns it back into 12.0, so it prints "1200 = 12.0". US symbols keep
            // the decimal point that Float.valueOf can parse.
            float val = Game.GameFlags.getPaypalBalance() / 100f;
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            balanceInfoTable.a(new com.badlogic.gdx.f.a.b.h(Game.GameFlags.getPaypalBalance() + " = " + Float.valueOf(df.format(val)), coinLabelStyle2)).i(imageWidth * 0.2f);
        }
        float currencyImgHeight = redumCoinStyleFactory.h();
        float currencyImgWidth = currencyImgHeight * currencyImage.r() / currencyImage.s();
        balanceInfoTable.a(new com.badlogic.gdx.f.a.b.e_2(currencyImage)).a(currencyImgWidth).b(currencyImgHeight);
        contentsTable.a(balanceInfoTable).h(layout.density * 8).j();

        com.badlogic.gdx.f.a.b.n minimumTable = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.graphics.g2d.o miniMumCurrencyImage;
        if (Game.GameFlags.isPaytm())
            miniMumCurrencyImage = assets.commonAtlas.a("rupees_blue");
        else
            miniMumCurrencyImage = assets.commonAtlas.a("dollar_blue");

        float miniMumCurrencyImgHeight = redumCoinStyleFactory.h();
        float miniMumCurrencyImgWidth = miniMumCurrencyImgHeight * miniMumCurrencyImage.r() / miniMumCurrencyImage.s();

        minimumTable.a(new com.badlogic.gdx.f.a.b.h("Minimum ", smallLabelStyle));
        minimumTable.a(new com.badlogic.gdx.f.a.b.e_2(miniMumCurrencyImage)).a(miniMumCurrencyImgWidth).b(miniMumCurrencyImgHeight).i(miniMumCurrencyImgWidth * 0.2f);
        // Shows tier 1's first comma field exactly as written, without the /100 applied to PayPal
        // amounts below. If neither flag is set it stays empty, and an empty tier string also
        // gives "", because "".split(",") yields one empty element.
        String redeemStr = "";
        if (Game.GameFlags.isPaytm())
            redeemStr = Pricing.getInstance().getPaytmTier1().split(",")[0];
        else if (Game.GameFlags.isPaypal())
            redeemStr = Pricing.getInstance().getPaypalTier1().split(",")[0];
        minimumTable.a(new com.badlogic.gdx.f.a.b.h(redeemStr, coinLabelStyle1));
        minimumTable.a(new com.badlogic.gdx.f.a.b.h(" required to redeem", smallLabelStyle));
        contentsTable.a(minimumTable).h(layout.density * 16).j();

        com.badlogic.gdx.f.a.c.j select_box_bg = new ColoredBackground(5, 5).withColor(com.badlogic.gdx.graphics.b_2.c).build();
        select_box_bg.a(14);
        com.badlogic.gdx.f.a.c.j select_box_list_bg = new ColoredBackground(5, 5).withColor(com.badlogic.gdx.graphics.b_2.a("763916")).build();

        LabelStyleFactory selectBoxLabelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 18);
        com.badlogic.gdx.f.a.b.i.a_2 list_box_style = new com.badlogic.gdx.f.a.b.i.a_2();
        list_box_style.a = selectBoxLabelStyleFactory;
        list_box_style.b = com.badlogic.gdx.graphics.b_2.a("ffa700");
        list_box_style.c = com.badlogic.gdx.graphics.b_2.c;
        list_box_style.f = select_box_list_bg;
        list_box_style.d = select_box_bg;

        com.badlogic.gdx.f.a.b.j.a_2 selectBoxListStyle = new com.badlogic.gdx.f.a.b.j.a_2();

        com.badlogic.gdx.f.a.b.k.b_2 selectBoxStyle = new com.badlogic.gdx.f.a.b.k.b_2();
        selectBoxStyle.d = fieldBackground;
        selectBoxStyle.a = selectBoxLabelStyleFactory;
        selectBoxStyle.b = com.badlogic.gdx.graphics.b_2.c;
        selectBoxStyle.f = list_box_style;
        selectBoxStyle.e = selectBoxListStyle;

        // Declared final so the redeem click listener can read its value later.
        final com.badlogic.gdx.f.a.b.k<String> balanceOptionsSelectBox = new com.badlogic.gdx.f.a.b.k<>(selectBoxStyle);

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
                    balanceOptions.a("" + Integer.parseInt(amount[1]));
            }

            if (!config.getPaytmTier2().matches("")) {
                String[] amount = config.getPaytmTier2().split(",");
                // buildUi never resets minAmount, so a second build keeps the value stored by the
                // first.
                if(minAmount==0)
                    minAmount =  Integer.parseInt(amount[0]);
                if (Game.GameFlags.getPaytmBalance() < 100 && Game.GameFlags.getPaytmBalance() >= Integer.parseInt(amount[0]))
                    balanceOptions.a("" + Integer.parseInt(amount[1]));
            }

            if (!config.getPaytmTier3().matches("")) {
                String[] amount = config.getPaytmTier3().split(",");

                if (Game.GameFlags.getPaytmBalance() >= Integer.parseInt(amount[0]))
                    balanceOptions.a("" + Integer.parseInt(amount[1]));
            }

            // These fixed amounts ignore the tier strings and are appended after tier 3, so the
            // largest amounts come last; a balance of 1200 ends with "500" and "1000".
            if (Game.GameFlags.getPaytmBalance() >= 500) {
                balanceOptions.a("500");
            }

            if (Game.GameFlags.getPaytmBalance() >= 1000) {
                balanceOptions.a("1000");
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
                    balanceOptions.a(val + "");
                }
            }

            if (!config.getPaypalTier2().matches("")) {
                String[] amount = config.getPaypalTier2().split(",");

                if (Game.GameFlags.getPaypalBalance() < 1000 && Game.GameFlags.getPaypalBalance() >= Integer.parseInt(amount[0])) {
                    int val = Integer.parseInt(amount[1]) / 100;
                    balanceOptions.a(val + "");
                }
            }

            if (!config.getPaypalTier3().matches("")) {
                String[] amount = config.getPaypalTier3().split(",");

                if (Game.GameFlags.getPaypalBalance() >= Integer.parseInt(amount[0])) {
                    int val = Integer.parseInt(amount[1]) / 100;
                    balanceOptions.a(val + "");
                }
            }
        }

        balanceOptionsSelectBox.a(balanceOptions);

        // With at least one option, the entry added last (the largest amount) is preselected.
        // Otherwise the box holds a single "0", the string that the redeem handler treats as
        // insufficient balance.
        if (balanceOptions.b > 0)
            balanceOptionsSelectBox.a(balanceOptions.a(balanceOptions.b - 1));
        else {
            balanceOptionsSelectBox.a(new String[]{"0"});
            balanceOptionsSelectBox.a("0");
        }

        // Eighty percent of the popup width; it is reused for the picker, both entry rows, the
        // info text, the message line and the earn section so they line up. Height is 1.5 times
        // selectBoxLabelStyleFactory.g().
        float mobileFieldWidth = roomInfoPopupWidth * 0.8f;
        float mobileFieldHeight = selectBoxLabelStyleFactory.g() * 1.5f;

        com.badlogic.gdx.f.a.b.n nd_balance_value = new com.badlogic.gdx.f.a.b.n();
        nd_balance_value.a(balanceOptionsSelectBox).e().b();

        com.badlogic.gdx.f.a.b.n nd_dropicon = new com.badlogic.gdx.f.a.b.n();
        nd_dropicon.a(com.badlogic.gdx.f.a.i.disabled);
        nd_dropicon.b_();
        com.badlogic.gdx.graphics.g2d.o dropiconRegion = assets.commonAtlas.a("icon_drop");
        float drop_height = selectBoxLabelStyleFactory.h();
        float drop_width = drop_height * dropiconRegion.r() / dropiconRegion.s();
        nd_dropicon.a(new com.badlogic.gdx.f.a.b.e_2(dropiconRegion)).a(drop_width).b(drop_height).i(drop_width * 0.4f);

        com.badlogic.gdx.f.a.b.m balanceFieldStack = new com.badlogic.gdx.f.a.b.m();
        balanceFieldStack.a(nd_balance_value);
        balanceFieldStack.a(nd_dropicon);

        contentsTable.a(balanceFieldStack).a(mobileFieldWidth).b(mobileFieldHeight).h(layout.density * 8).j();


        LabelStyleFactory labelStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 16);

        com.badlogic.gdx.f.a.c.j cursor = new ColoredBackground(3, labelStyleFactory.g() / layout.density).withColor(com.badlogic.gdx.graphics.b_2.c).build();
        com.badlogic.gdx.f.a.b.q.g redeemFieldStyle = new com.badlogic.gdx.f.a.b.q.g();
        redeemFieldStyle.a = labelStyleFactory;
        redeemFieldStyle.b = com.badlogic.gdx.graphics.b_2.c;
        redeemFieldStyle.k = com.badlogic.gdx.graphics.b_2.d;
        redeemFieldStyle.h = cursor;
        redeemFieldStyle.e = fieldBackground;

        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = labelStyleFactory;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.a("ffa700");
        com.badlogic.gdx.f.a.b.n mobileFieldTable = new com.badlogic.gdx.f.a.b.n();

        // The same field takes a mobile number in Paytm mode and a PayPal id otherwise. Its text
        // is passed on unchanged as the mobileNumber argument.
        final com.badlogic.gdx.f.a.b.q mobileNumberTextField = new com.badlogic.gdx.f.a.b.q("", redeemFieldStyle);

        // "+91" is only a separate label in front of the field; requestPaytm receives the field
        // text without it.
        if (Game.GameFlags.isPaytm()) {
            mobileNumberTextField.a("Enter mobile number");
            mobileFieldTable.a(new com.badlogic.gdx.f.a.b.h("+91", labelStyle)).i(layout.density*2);
        }
        else
            mobileNumberTextField.a("Enter PayPal Email-Id");

        mobileFieldTable.a(mobileNumberTextField).a(8).e().b();

        contentsTable.a(mobileFieldTable).a(mobileFieldWidth).b(mobileFieldHeight).h(layout.density * 4).j();


        com.badlogic.gdx.f.a.b.n confirmFieldTable = new com.badlogic.gdx.f.a.b.n();
        final com.badlogic.gdx.f.a.b.q confirmMobileNumberTextField = new com.badlogic.gdx.f.a.b.q("", redeemFieldStyle);

        if (Game.GameFlags.isPaytm()) {
            confirmMobileNumberTextField.a("Confirm mobile number");
            confirmFieldTable.a(new com.badlogic.gdx.f.a.b.h("+91", labelStyle)).i(layout.density*2);
        }
        else
            confirmMobileNumberTextField.a("Confirm PayPal Email-Id");

        confirmFieldTable.a(confirmMobileNumberTextField).a(8).e().b();

        contentsTable.a(confirmFieldTable).a(mobileFieldWidth).b(mobileFieldHeight).j();

        com.badlogic.gdx.f.a.b.h.a_2 bonusLabelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        bonusLabelStyle.a = LabelStyleFactory.create(FontType.DEFAULT, 12);
        bonusLabelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        // The info text comes from the GameFlags getter that matches the active mode.
        String bonus;
        if(Game.GameFlags.isPaytm())
            bonus =  Game.GameFlags.getPaytmInfo();
        else
            bonus = Game.GameFlags.getPaypalInfo();

        final com.badlogic.gdx.f.a.b.h bonusLabel = new com.badlogic.gdx.f.a.b.h(bonus, bonusLabelStyle);
        bonusLabel.a(true); // wrap behavior
        bonusLabel.a(1);
        contentsTable.a(bonusLabel).a(mobileFieldWidth).j();


        com.badlogic.gdx.graphics.g2d.o redeemButtonRegion;
        // The redeem button spans half the popup width, and its height keeps the button region's
        // s() to r() ratio.
        float redeemButtonWidth = roomInfoPopupWidth * 0.5f;
        float redeemButtonHeight;
        if (Game.GameFlags.isPaytm())
            redeemButtonRegion = redeemAtlas.a("btn_paytm");
        else
            redeemButtonRegion = redeemAtlas.a("btn_paypal");

        redeemButtonHeight = redeemButtonRegion.s() * redeemButtonWidth / redeemButtonRegion.r();

        com.badlogic.gdx.f.a.c.n redeemButtonImage = ImageFactory.fromRegion(redeemButtonRegion, redeemButtonWidth, redeemButtonHeight);
        final com.badlogic.gdx.f.a.b.f_2 redeemButton = new com.badlogic.gdx.f.a.b.f_2(redeemButtonImage, redeemButtonImage, redeemButtonImage);

        contentsTable.a(redeemButton).a(redeemButtonWidth).b(redeemButtonHeight).g().j();

        com.badlogic.gdx.f.a.b.h.a_2 messageLabelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        messageLabelStyle.a = smallLabelStyleFactory;
        messageLabelStyle.b = com.badlogic.gdx.graphics.b_2.z;
        // Starts empty; the validation branches and showMessage fill it in later.
        messageLabel = new com.badlogic.gdx.f.a.b.h("", messageLabelStyle);
        messageLabel.a(true); // wrap behavior
        messageLabel.a(1);

        contentsTable.a(messageLabel).a(mobileFieldWidth).j();

        // In Paytm mode the checks run in order: amount not "0", then field text exactly 10
        // characters long (any characters pass), then both fields equal. Each failure writes its
        // own message, and the "0" and mismatch cases also clear both fields.
        redeemButton.a(new com.badlogic.gdx.f.a.c.e_2(){
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                if (Game.GameFlags.isPaytm()) {
                    if (!balanceOptionsSelectBox.a().matches("0")) {
                        if (mobileNumberTextField.s().length() == 10) {
                            if (mobileNumberTextField.s().equals(confirmMobileNumberTextField.s())) {
                                if (!balanceOptionsSelectBox.a().matches("0")) {
                                    // Only this callback's onSuccess leads to a request. The
                                    // amount and number are read when the posted Runnable runs,
                                    // not at click time, so edits made in between are what gets
                                    // sent.
                                    new InviteScreen(host,new Callback<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            Gdx.app.a(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestPaytm(balanceOptionsSelectBox.a(), mobileNumberTextField.s());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNetworkError(String error) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    }).a(WalletDialog.this.y());
                                }
                                else {
                                    Gdx.app.a(new Runnable() {
                                        @Override
                                        public void run() {
                                            smallLabelStyle.b = com.badlogic.gdx.graphics.b_2.z;
                                        }
                                    });
                                }
                            }
                            else {
                                // Both fields are cleared on a mismatch, so the player must type
                                // both again.
                                mobileNumberTextField.b("");
                                confirmMobileNumberTextField.b("");
                                messageLabel.a("Mobile Number doesn't match. Re-enter mobile number.");
                            }
                        }
                        else {
                            messageLabel.a("Enter valid mobile number..");
                        }
                    }
                    else {
                        mobileNumberTextField.b("");
                        confirmMobileNumberTextField.b("");
                        messageLabel.a("In sufficient balance to redeem.");
                    }
                } else {
                    // PayPal mode has the same shape, but the id is only checked for being
                    // non-empty and equal to the confirmation; there is no format check.
                    if (!balanceOptionsSelectBox.a().matches("0")) {

                        if(!mobileNumberTextField.s().matches("")){

                            if (mobileNumberTextField.s().equals(confirmMobileNumberTextField.s())) {
                                if (!balanceOptionsSelectBox.a().matches("0")) {
                                    new InviteScreen(host, new Callback<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            Gdx.app.a(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestPayPal(balanceOptionsSelectBox.a(), mobileNumberTextField.s());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNetworkError(String error) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    }).a(WalletDialog.this.y());
                                } else {
                                    Gdx.app.a(new Runnable() {
                                        @Override
                                        public void run() {
                                            smallLabelStyle.b = com.badlogic.gdx.graphics.b_2.z;
                                        }
                                    });
                                }
                            } else {
                                mobileNumberTextField.b("");
                                confirmMobileNumberTextField.b("");
                                messageLabel.a("PayPal id doesn't match. Re-enter PayPal id.");
                            }
                        } else {
                            mobileNumberTextField.b("");
                            confirmMobileNumberTextField.b("");
                            messageLabel.a("Enter PayPal id.");
                        }

                    } else {
                        mobileNumberTextField.b("");
                        confirmMobileNumberTextField.b("");
                        messageLabel.a("In sufficient balance to redeem.");
                    }
                }
            }

        } );

        // Built only when earning is enabled; it reuses fieldBackground, coinLabelStyle2 and the
        // wallet icon sizes from the balance row.
        if(Game.GameFlags.isEarnEnabled()) {

            com.badlogic.gdx.f.a.b.n earnSection = new com.badlogic.gdx.f.a.b.n();
            earnSection.a(fieldBackground);
            earnSection.b(layout.density * 4);

            LabelStyleFactory earnSubTitleStyleFactory = LabelStyleFactory.create(FontType.DEFAULT, 20);

            com.badlogic.gdx.f.a.b.h.a_2 labelStyleEarn = new com.badlogic.gdx.f.a.b.h.a_2();
            labelStyleEarn.a = earnSubTitleStyleFactory;
            labelStyleEarn.b = com.badlogic.gdx.graphics.b_2.l;

            earnSection.a(new com.badlogic.gdx.f.a.b.h("EARN FREE", labelStyleEarn)).h(layout.density * 8).j();

            com.badlogic.gdx.f.a.b.n earnBalanceInfoTable = new com.badlogic.gdx.f.a.b.n();
            earnBalanceInfoTable.a(new com.badlogic.gdx.f.a.b.h("1 Credit = 1 ", coinLabelStyle2));
            earnBalanceInfoTable.a(new com.badlogic.gdx.f.a.b.e_2(walletRegion)).a(imageWidth).b(imageHeight);
            earnSection.a(earnBalanceInfoTable).h(layout.density * 2).j();

            com.badlogic.gdx.graphics.g2d.o supersonicButtonRegion;
            // The offer button takes 60% of the popup width, and its height keeps the region
            // ratio.
            float supersonicButtonWidth = roomInfoPopupWidth * 0.6f;
            float supersonicButtonHeight;
            supersonicButtonRegion = redeemAtlas.a("btn_supersonic");
            supersonicButtonHeight = supersonicButtonRegion.s() * supersonicButtonWidth / supersonicButtonRegion.r();
            com.badlogic.gdx.f.a.c.n supersonicButtonImage = ImageFactory.fromRegion(supersonicButtonRegion, supersonicButtonWidth, supersonicButtonHeight);
            com.badlogic.gdx.f.a.b.f_2 supersonicButton = new com.badlogic.gdx.f.a.b.f_2(supersonicButtonImage, supersonicButtonImage, supersonicButtonImage);
            supersonicButton.a(new com.badlogic.gdx.f.a.c.e_2() {
                @Override
                public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                    // Only opens the offer wall; no wallet or redeem state is touched.
                    game.adService.showOfferWall();
                }
            });

            earnSection.a(supersonicButton).a(supersonicButtonWidth).b(supersonicButtonHeight);

            contentsTable.a(earnSection).a(mobileFieldWidth).j();
        }

        com.badlogic.gdx.f.a.b.h.a_2 termsAndConditionsLabelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        termsAndConditionsLabelStyle.a = smallLabelStyleFactory;
        termsAndConditionsLabelStyle.b = com.badlogic.gdx.graphics.b_2.g;

        com.badlogic.gdx.f.a.b.h termsAndConditionsLabel = new com.badlogic.gdx.f.a.b.h("T&C*", termsAndConditionsLabelStyle);
        // Tapping the T&C label asks platform to open the terms page.
        termsAndConditionsLabel.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                platform.openUrl("http://api.publisher.example/docs/Terms.html");
            }
        });

        contentsTable.a(termsAndConditionsLabel).h(roomInfoPopupHeight*0.02f).j();


        final com.badlogic.gdx.graphics.g2d.o closeButtonRegion = redeemAtlas.a("btn_close");
        // The close button takes 15% of the popup width. Its height also sets the value passed to
        // contentsTable.c (30%) and to .f (45%), so a height of 60 gives 18 and 27.
        float closeButtonWidth = roomInfoPopupWidth * 0.15f;
        float closeButtonHeight = closeButtonRegion.s() * closeButtonWidth / closeButtonRegion.r();
        com.badlogic.gdx.f.a.c.n closeButtonImage = ImageFactory.fromRegion(closeButtonRegion, closeButtonWidth, closeButtonHeight);

        com.badlogic.gdx.f.a.b.n closeButtonTable = new com.badlogic.gdx.f.a.b.n();
        closeButtonTable.W().b_();

        final com.badlogic.gdx.f.a.b.f_2 closeButton = new com.badlogic.gdx.f.a.b.f_2(closeButtonImage, closeButtonImage, closeButtonImage);
        closeButtonTable.a(closeButton);

        // contentsWithCloseButtonTable goes into rootScreenGroup before closeButtonTable, so the
        // close button is added second.
        com.badlogic.gdx.f.a.b.m rootScreenGroup = new com.badlogic.gdx.f.a.b.m();
        com.badlogic.gdx.f.a.b.n contentsWithCloseButtonTable = new com.badlogic.gdx.f.a.b.n();
        contentsWithCloseButtonTable.W();

        contentsTable.c(closeButtonHeight * 0.30f);
        contentsWithCloseButtonTable.a(contentsTable).f(closeButtonHeight * 0.45f).g(layout.screenWidth * 0.02f).i(layout.screenWidth * 0.02f);

        rootScreenGroup.a(contentsWithCloseButtonTable);
        rootScreenGroup.a(closeButtonTable);

        o().a(rootScreenGroup);

        // Plays the click sound, then calls the same c() that the successful redeem paths call.
        closeButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                WalletDialog.this.c();
            }
        });
    }

    /**
     * Returns the superclass result unchanged and notifies platform.onWalletOpened on every call.
     */
    @Override
    public com.badlogic.gdx.f.a.b.d_2 a(com.badlogic.gdx.f.a.h stage) {
        com.badlogic.gdx.f.a.b.d_2 root = super.a(stage);
        platform.onWalletOpened();

        return root;
    }

    /**
     * The label update is wrapped in a Runnable handed to Gdx.app.a rather than done inside the
     * ApiClient callback.
     */
    private void showMessage(final String msg) {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                messageLabel.a(msg);
            }
        });
    }

    /**
     * The congratulation dialog overrides c() to call platform.onRedeemCompleted after its
     * inherited c(). It goes on the host's stage, as this dialog has already left its own.
     */
    private void showCongratulation(final String msg) {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                new ConfirmDialogGroup((ScreenHost) game.h(), "Congratulation!", msg) {
                    @Override
                    public void c() {
                        super.c();
                        platform.onRedeemCompleted();
                    }
                }.a(host.getStage());
            }
        });
    }

    /**
     * Shows the wait panel before the call. Every callback branch calls panel.c() first. The
     * amount string always comes from the integer-built options and the click handler blocks "0",
     * so parseInt sees a plain number. The mobileNumber parameter carries the PayPal id.
     */
    private void requestPayPal(String amount, String mobileNumber) {
        final StatusPanel panel = new StatusPanel((ScreenHost) game.h(), "Please wait...");
        panel.a(y());

        int val = Integer.parseInt(amount);

        new ApiClient(game).redeemPaypal(mobileNumber, val, "PAYPAL", new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                panel.c();
                // Labels are refreshed only when game.h() is a HomeScreen at callback time.
                if (game.h() instanceof HomeScreen)
                    ((HomeScreen) game.h()).refreshLabels();

                // The dialog's c() is called before the congratulation is queued; the
                // congratulation appears later, via the Runnable.
                WalletDialog.this.c();
                showCongratulation(result);
            }

            @Override
            public void onNetworkError(String result) {
                panel.c();
                showMessage("Please check your internet..");
            }

            @Override
            public void onError(String error) {
                panel.c();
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
        final StatusPanel panel = new StatusPanel((ScreenHost) game.h(), "Please wait...");
        panel.a(y());

        int val = Integer.parseInt(amount);

        new ApiClient(game).redeemPaytm(mobileNumber, val, "PAYTM", new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                panel.c();
                if (game.h() instanceof HomeScreen)
                    ((HomeScreen) game.h()).refreshLabels();

                WalletDialog.this.c();
                showCongratulation(result);
            }

            @Override
            public void onNetworkError(String result) {
                panel.c();
                showMessage("Please check your internet..");
            }

            @Override
            public void onError(String error) {
                panel.c();
                if (error != null && error.matches(""))
                    showMessage("Try again later..");
                else
                    showMessage(error);
            }
        });
    }

}
