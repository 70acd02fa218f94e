/*
 * Builds and runs a purchase screen for one Product. It shows a price row, then a list of payment
 * rows: Paytm and a web option for rupee users, an in-game wallet when the balance covers the
 * price, and Google Pay for everyone. load() gathers textures, fonts and styles into fields, and
 * buildLayout() reads those fields to build the table. Each row's click listener either passes the
 * product to the platform or to ApiClient. The wallet path also handles the server reply on the
 * render thread and updates whichever HomeScreen or GameScreen is current.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.Product;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.ActiveDialog;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.UUID;

public class PaymentScreen extends BaseScreen {

    /**
     * Optional; every use is guarded by a null check. hide() is called on it after a wallet success,
     * and after a failure or error only while a GameScreen is current.
     */
    private LifeRewardDialog purchaseListener;

    private Assets assets;
    /**
     * Its price feeds both the price row text and the wallet-eligibility check.
     */
    private Product product;

    private TextureRegion coinIcon;
    private TextureRegion currencyIcon;
    private TextureRegion buyButtonRegion;
    private TextureRegionDrawable boxBackground;
    /**
     * One drawable shared by every payment row as its backdrop.
     */
    private NinePatchDrawable selectedBackground;

    private Label.LabelStyle titleStyle;
    private Label.LabelStyle smallLabelStyle;
    private Label.LabelStyle tinyLabelStyle;

    private TextureAtlas atlas;
    private Config metrics;
    /** Made in load for this screen alone, and freed by hide(). */
    private Texture backgroundTexture;

    /**
     * Handed to the Paytm request. On the wallet path, show(...) is called on it before the request
     * and hide() in every callback.
     */
    private StatusPanel waitDialog;

    public PaymentScreen(ScreenHost host, TextureRegion coinIcon, Product product, LifeRewardDialog listener) {
        super(host, false);

        this.coinIcon = coinIcon;
        this.product = product;
        this.purchaseListener = listener;

        // Runs after the three assignments because the layout reads coinIcon and product. It also
        // reads metrics, assets and the styles set in load(), so those must already be populated.
        buildLayout();
    }

    @Override
    public void load() {
        assets = Assets.getInstance();
        // Cached under the key "shop"; every shop-specific region below comes from this atlas,
        // while shared icons come from assets.uiAtlas.
        atlas = assets.loadAtlas("shop", "textures/atlas/shop.atlas");

        metrics = Config.getInstance();

        // This texture is created directly rather than through Assets, and hide() frees it. Linear
        // filtering on both axes smooths it when it is stretched to the screen size.
        Texture texture = backgroundTexture = new Texture(Gdx.files.internal("textures/backgrounds/bg_shop.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegionDrawable background = ImageFactory.createDrawable(texture, metrics.screenWidth, metrics.screenHeight);
        this.getStyle().background = background;

        titleStyle = new Label.LabelStyle();
        titleStyle.font = LabelStyleFactory.createFont(FontType.HEADING, 20f).withShadow(0.2f, 0.2f, Color.BLACK)
                .withBorder(0.1f, Color.ORANGE);
        titleStyle.fontColor = Color.WHITE;

        smallLabelStyle = new Label.LabelStyle();
        smallLabelStyle.font = LabelStyleFactory.createFont(FontType.REGULAR, 24f);
        smallLabelStyle.fontColor = Color.BLACK;

        tinyLabelStyle = new Label.LabelStyle();
        tinyLabelStyle.font = LabelStyleFactory.createFont(FontType.REGULAR, 10f);
        tinyLabelStyle.fontColor = Color.BLACK;

        // Box background (blue)
        TextureAtlas.AtlasRegion boxTexture = atlas.findRegion("bg_blue_box");
        boxBackground = new TextureRegionDrawable(boxTexture);
        // The box paddings come from the title font's getLineHeight() and getCapHeight(), with the first two doubled. The
        // box therefore grows with the heading font size.
        boxBackground.setMinWidth(titleStyle.font.getLineHeight() * 2);
        boxBackground.setMinHeight(titleStyle.font.getLineHeight() * 2);
        boxBackground.setLeftWidth(titleStyle.font.getCapHeight());
        boxBackground.setRightWidth(titleStyle.font.getCapHeight());

        // Currency icon depends on the user's payment options
        if (Game.user.usesRupees()) {
            currencyIcon = atlas.findRegion("icon_rupee");
        } else {
            currencyIcon = assets.uiAtlas.findRegion("dollar_white");
        }

        // Selected background
        TextureAtlas.AtlasRegion selectedTexture = atlas.findRegion("bg_selected");
        // The 19-pixel borders on each side stay unscaled while the centre stretches, so the
        // rounded frame keeps its shape at any row size.
        selectedBackground = new NinePatchDrawable(new NinePatch(selectedTexture, 19, 19, 19, 19));
        selectedBackground.setMinWidth(40);
        selectedBackground.setMinHeight(40);

        buyButtonRegion = assets.uiAtlas.findRegion("btn_buy");
        // Uses the inherited host field, so it is built last, after every style is ready.
        waitDialog = new StatusPanel(host, "Please wait...");
    }

    @Override
    public void buildLayout() {
        // Every width below is a fraction of this. For example, a 1000-pixel screen gives 950, so
        // the price row's box argument becomes 380 and each payment row becomes 855.
        float width = metrics.screenWidth * 0.95f;

        Table mainLayout = new Table();
        mainLayout.pad(30);
        mainLayout.top();

        // coin row + price
        Stack rowLayout = createPriceRow(coinIcon, 0.40f * width, "" + product.getPrice());
        Cell cell = mainLayout.add(rowLayout);
        cell.width(0.93f * width).row();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = LabelStyleFactory.createFont(FontType.REGULAR, 12);
        style.fontColor = Color.WHITE;

        Label label = new Label("Pay with:", style);
        label.setAlignment(Align.left);
        cell = mainLayout.add(label);
        cell.width(0.90f * width).row();

        // Paytm and the web-payment rows exist only for rupee users, so PayPal users see just
        // Wallet (when eligible) and Google Pay.
        if (Game.user.usesRupees()) {
            addPaymentOption(mainLayout, "icon_paytm", "Paytm", 0.90f * width, smallLabelStyle.font.getLineHeight() * 1.6f)
                    .addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    waitDialog.show(PaymentScreen.this.getStage());
                    // Gets the wait panel and this screen so ApiClient can drive both once the
                    // request completes.
                    new ApiClient(host).startPaytmPayment(product, waitDialog, PaymentScreen.this);
                }
            });

            addPaymentOption(mainLayout, "icon_net", "Others", "Cards,Wallets,Net Banking",
                    0.90f * width, smallLabelStyle.font.getLineHeight() * 1.6f)
                    .addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Delegated entirely to the platform; this path never uses the wait panel.
                    host.platform.startWebPayment(product);
                }
            });
        }

        // Wallet payment is offered only when the balance covers the price
        boolean canUseWallet = false;
        // Rupee users compare the balance to the price directly. PayPal users need 100 times the
        // price, so a price of 5 needs a PayPal balance of at least 500. A user matching neither
        // check gets no wallet row.
        if (Game.user.usesRupees() && Game.user.getRupeeBalance() >= product.getPrice()) {
            canUseWallet = true;
        } else if (Game.user.usesPaypal() && Game.user.getPaypalBalance() >= product.getPrice() * 100.0f) {
            canUseWallet = true;
        }

        if (canUseWallet) {
            addPaymentOption(mainLayout, "icon_wallet", "Wallet",
                    0.90f * width, smallLabelStyle.font.getLineHeight() * 1.6f)
                    .addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Purchase with in-game wallet
                    waitDialog.show(PaymentScreen.this.getStage());

                    // One random UUID fills both transaction-id arguments, so each click sends a
                    // new pair.
                    String txnId = UUID.randomUUID().toString();
                    String walletType = "WALLET";
                    // Anyone not on rupees is sent as "PAYPAL_WALLET", which matches the PayPal
                    // branch of the eligibility check.
                    if (!Game.user.usesRupees()) {
                        walletType = "PAYPAL_WALLET";
                    }

                    // The second argument is always empty, the product id is sent as text, and
                    // "SHOP" tags the purchase source.
                    new ApiClient(host).purchaseWithWallet(walletType, "",
                            "" + product.getProductId(), product.getTitle(),
                            txnId, txnId, "SHOP", new Callback<String>() {
                        @Override
                        public void onSuccess(String responseString) {
                            // The callback may arrive off the render thread, so all scene and
                            // screen changes are queued with postRunnable to run on the libGDX
                            // render thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    waitDialog.hide();
                                    if (purchaseListener != null) {
                                        purchaseListener.hide();
                                    }

                                    // The listener and this screen get hide() before the underlying
                                    // screen is refreshed and told about the result.
                                    PaymentScreen.this.hide();
                                    if (host.getCurrentScreen() instanceof HomeScreen) {
                                        ((HomeScreen) host.getCurrentScreen()).refreshBalance();

                                        // Dialogs open over the home screen are notified by type:
                                        // InviteDialog gets event 25 and ContestScreen gets 1232.
                                        for (ActiveDialog d : host.getOpenDialogs()) {
                                            if (d instanceof InviteDialog) {
                                                d.onEvent(25, "");
                                            }
                                            if (d instanceof ContestScreen) {
                                                d.onEvent(1232, "");
                                            }
                                        }

                                        // The flag is cleared before refreshAfterPurchase runs, so
                                        // one pending request triggers exactly one refresh.
                                        if (Game.purchaseRefreshPending) {
                                            Game.purchaseRefreshPending = false;
                                            ((HomeScreen) host.getCurrentScreen()).refreshAfterPurchase();
                                        }
                                    } else if (host.getCurrentScreen() instanceof GameScreen) {
                                        // During a match, every open dialog gets event 21, which
                                        // onEvent below answers by calling hide(). The controller is
                                        // then given a true result and the game resumes.
                                        for (ActiveDialog d : host.getOpenDialogs()) {
                                            d.onEvent(21, "");
                                        }
                                        ((GameScreen) host.getCurrentScreen()).controller.setPurchaseResult(true);
                                        ((GameScreen) host.getCurrentScreen()).resumeGame();
                                    }

                                    // Shown on success whatever screen is current, even when it is
                                    // neither home nor game.
                                    host.platform.showToast("Purchase Successful.");
                                }
                            });
                        }

                        @Override
                        public void onFailure(String responseString) {
                            // As on success, the wait panel's hide() runs on the render thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    waitDialog.hide();
                                    // Only a GameScreen is reset after a failure, with a false
                                    // result and a resume; on other screens only the toast
                                    // appears.
                                    if (host.getCurrentScreen() instanceof GameScreen) {
                                        if (purchaseListener != null) {
                                            purchaseListener.hide();
                                        }

                                        PaymentScreen.this.hide();
                                        ((GameScreen) host.getCurrentScreen()).controller.setPurchaseResult(false);
                                        ((GameScreen) host.getCurrentScreen()).resumeGame();
                                    }
                                    host.platform.showToast("Failed...");
                                }
                            });
                        }

                        @Override
                        public void onError(String responseString) {
                            // Handled the same way as onFailure; only the toast text differs.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    waitDialog.hide();
                                    if (host.getCurrentScreen() instanceof GameScreen) {
                                        if (purchaseListener != null) {
                                            purchaseListener.hide();
                                        }

                                        PaymentScreen.this.hide();
                                        ((GameScreen) host.getCurrentScreen()).controller.setPurchaseResult(false);
                                        ((GameScreen) host.getCurrentScreen()).resumeGame();
                                    }
                                    host.platform.showToast("Server error...");
                                }
                            });
                        }
                    });
                }
            });
        }

        // Added for every user, always as the last row.
        addPaymentOption(mainLayout, "icon_google_play", "Google Pay",
                0.90f * width, smallLabelStyle.font.getLineHeight() * 1.6f)
                .addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                host.platform.purchaseOnGooglePlay(product);
            }
        });

        TextureRegion closeRegion = assets.mainAtlas.findRegion("btn_close");
        float closeButtonWidth = 0.12f * width;
        // The button height is the width scaled by the region's getRegionHeight() over getRegionWidth() ratio, which keeps
        // the image's proportions. On a 1000-pixel screen the width is 0.12 × 950 = 114.
        float closeButtonHeight = closeButtonWidth
                * closeRegion.getRegionHeight() / closeRegion.getRegionWidth();
        TextureRegionDrawable closeDrawable = ImageFactory.createDrawable(closeRegion, closeButtonWidth, closeButtonHeight);
        ImageButton closeButton = new ImageButton(closeDrawable, closeDrawable, closeDrawable);

        Table layout = new Table();
        Stack contentStack = new Stack();
        TextureAtlas.AtlasRegion glowRegion = assets.uiAtlas.findRegion("glow_box");
        // The 70-pixel borders keep the glow edges unstretched around content of any size.
        NinePatchDrawable glowBackground = new NinePatchDrawable(new NinePatch(glowRegion, 70, 70, 70, 70));
        Table glowTable = new Table();
        glowTable.setBackground(glowBackground);
        contentStack.add(glowTable);
        contentStack.add(mainLayout);
        // The padding is a fifth of the close button's height, which leaves room for the button
        // drawn over the content.
        layout.add(contentStack).padTop(0.2f * closeButtonHeight);

        Table closeTable = new Table();
        closeTable.top().right();
        closeTable.add(closeButton)
                .width(closeButtonWidth).height(closeButtonHeight);

        // Later children of a Stack are layered over earlier ones, so the close table is added
        // after the content to draw above it and receive touches first.
        Stack stack = new Stack();
        stack.add(layout);
        stack.add(closeTable);
        getContentTable().add(stack);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.play();
                PaymentScreen.this.hide();
            }
        });
    }

    /**
     * Builds an icon on the left and, on the right, a boxed currency icon with the amount. Both
     * tables go into one Stack, so they overlap in the same area.
     */
    private Stack createPriceRow(TextureRegion iconRegion,
            float boxWidth,
            String amountText) {
        Stack rowGroup = new Stack();

        Table leftLayout = new Table();

        // The icon width is getRegionWidth() × boxWidth / getRegionHeight() of the region, keeping its proportions at the
        // given box size.
        float iconWidth = iconRegion.getRegionWidth() * boxWidth / iconRegion.getRegionHeight();
        Cell cell = leftLayout
                .add(new Image(iconRegion))
                .width(iconWidth)
                .height(boxWidth);

        // A quarter of boxWidth; with boxWidth 380 both paddings are 95.
        float paddingRight = boxWidth * 0.25f;
        cell.padTop(paddingRight).padBottom(paddingRight);

        Table rightTable = new Table();
        rightTable.top().left();

        Table boxGroup = new Table();
        boxGroup.setBackground(boxBackground);

        // The currency icon is sized from the title font's getCapHeight(), so it matches the amount text
        // beside it.
        float rupeeHeight = titleStyle.font.getCapHeight();

        float rupeeWidth = currencyIcon.getRegionWidth() * rupeeHeight
                / currencyIcon.getRegionHeight();
        cell = boxGroup.add(new Image(currencyIcon))
                .width(rupeeWidth).height(rupeeHeight);
        cell.padRight(rupeeWidth * 0.3f);

        boxGroup.add(new Label(amountText, titleStyle));

        rightTable.add(boxGroup);

        rowGroup.add(leftLayout);
        rowGroup.add(rightTable);

        return rowGroup;
    }

    /**
     * Rows without a subtitle pass null, which selects the single-label branch below.
     */
    private Stack addPaymentOption(Table layout,
            String iconName,
            String title,
            float width, float height) {
        return addPaymentOption(layout, iconName, title, null, width, height);
    }

    /**
     * Adds one row to layout and returns its Stack so the caller can attach the click listener.
     * The whole row acts as the tap target, not only the buy button.
     */
    private Stack addPaymentOption(Table layout,
            String iconName,
            String title,
            String subtitle,
            float width, float height) {
        Stack rowGroup = new Stack();

        Table mainLayout = new Table();
        // Background layer of the row; the icon, labels and button table are stacked over it.
        mainLayout.add(new Image(selectedBackground)).e().b();

        Table leftLayout = new Table();
        TextureRegion iconRegion = assets.uiAtlas.findRegion(iconName);

        // The icon width comes from the small font's getLineHeight(), and its height is scaled by the region's
        // getRegionHeight()/getRegionWidth() ratio.
        float iconWidth = smallLabelStyle.font.getLineHeight();
        float iconHeight = iconWidth * iconRegion.getRegionHeight()
                / iconRegion.getRegionWidth();
        leftLayout.add(new Image(iconRegion))
                .width(iconWidth).height(iconHeight)
                .pad(8 * metrics.scale);

        // A subtitle puts a second, tiny-font line under the title inside a nested table. Both
        // branches pad alike, so rows line up.
        if (subtitle != null) {
            Table table = new Table();
            table.add(new Label(title, smallLabelStyle)).width(8).row();
            table.add(new Label(subtitle, tinyLabelStyle)).width(8);
            leftLayout.add(table)
                    .width(8)
                    .padLeft(0.2f * iconHeight)
                    .padTop(4 * metrics.scale)
                    .padBottom(4 * metrics.scale).f();
        } else {
            leftLayout.add(new Label(title, smallLabelStyle)).width(8)
                    .padLeft(0.2f * iconHeight)
                    .padTop(4 * metrics.scale)
                    .padBottom(4 * metrics.scale).f();
        }

        // Keeps the buy image's proportions at the given height. Callers pass the small font's getLineHeight()
        // × 1.6, so getLineHeight() = 20 gives a height of 32, and a region with getRegionWidth() = 100 and getRegionHeight() = 50 gives
        // a width of 64.
        float buttonWidth = buyButtonRegion.getRegionWidth() * height
                / buyButtonRegion.getRegionHeight();
        TextureRegionDrawable buttonDrawable = ImageFactory.createDrawable(buyButtonRegion, buttonWidth, height);
        ImageButton buyButton = new ImageButton(buttonDrawable, buttonDrawable, buttonDrawable);
        leftLayout.add(buyButton)
                .width(buttonWidth).height(height);

        rowGroup.add(mainLayout);
        rowGroup.add(leftLayout);

        layout.add(rowGroup)
                .width(width)
                .padBottom(4 * metrics.scale)
                .i().d().row();

        // Turned on explicitly so that listeners added to the returned Stack receive clicks.
        rowGroup.setTouchable(Touchable.enabled);

        return rowGroup;
    }

    /**
     * Queued onto the render thread; only event 21 has an effect here, and any other code is
     * ignored.
     */
    @Override
    public void onEvent(final int event, String data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (event == 21) {
                    hide();
                }
            }
        });
    }

    /** The screen's own background texture is freed once the screen leaves the stage. */
    @Override
    public void hide() {
        super.hide();
        backgroundTexture.dispose();
    }
}
