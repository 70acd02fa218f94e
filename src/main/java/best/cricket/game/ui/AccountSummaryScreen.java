/*
 * Builds a full-screen account ledger. The header holds a back button, the title, a wallet icon
 * and the player's balance. Below it come a dark band, a row of column headings and a scroll pane
 * with one row for each transaction. loadAssets makes the fonts, the shared row label style and
 * the divider drawable, and both buildLayout and addTransactionRow rely on them. Every transaction
 * timestamp is shifted by the clock offset and then formatted for display.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.core.Player;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.core.Transaction;
import best.cricket.game.data.GameState;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.SoundManager;
import best.cricket.game.util.drawable.ColorDrawableBuilder;
import best.cricket.game.util.drawable.DrawableUtils;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.badlogic.gdx.utils.Align;

public class AccountSummaryScreen extends BaseScreen {
    private Config config;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private GameFont largeFont;
    private GameFont smallFont;
    private com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle;
    /**
     * Built once in loadAssets and reused as the divider under every transaction row.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable dividerDrawable;
    /**
     * Captured from GameState.player when the screen is constructed.
     */
    private Player player;

    public AccountSummaryScreen(ScreenHost screenHost) {
        super(screenHost);
        this.player = GameState.player;
        setFullScreen(true);
    }

    @Override
    public void loadAssets() {
        config = Config.getInstance();
        assets = Assets.getInstance();
        atlas = assets.menuAtlas;
        largeFont = GameFont.get(FontType.BODY, 16);
        smallFont = GameFont.get(FontType.BODY, 12);

        labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = smallFont;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("656565");

        // The divider height is 2/config.scale; e.g. a scale of 2 gives 1.
        ColorDrawableBuilder dividerDrawableBuilder = new ColorDrawableBuilder(1, 2f / config.scale);
        dividerDrawableBuilder.color(com.badlogic.gdx.graphics.Color.valueOf("656565"));
        dividerDrawable = dividerDrawableBuilder.build();
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.scenes.scene2d.ui.Table table = getRootTable();
        table.defaults().space(0f);
        table.defaults().pad(0f);
        table.top();

        // This builder is reused further down. Each later build() comes right after a new color()
        // call, so the colour must be set before each build.
        ColorDrawableBuilder bgDrawableBuilder = new ColorDrawableBuilder(10, 10);
        bgDrawableBuilder.color(com.badlogic.gdx.graphics.Color.valueOf("111111"));
        table.setBackground(bgDrawableBuilder.build());

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle title1style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        title1style.font = largeFont;
        title1style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Table headerTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        headerTable.pad(config.width * 0.02f);
        com.badlogic.gdx.graphics.g2d.TextureRegion iconBackRegion = atlas.findRegion("icon_back");
        float iconBackWidth = config.width * 0.08f;
        // The back icon is 8% of the screen width, with its height scaled by the region's getRegionHeight()/getRegionWidth()
        // ratio.
        float iconBackHeight = iconBackRegion.getRegionHeight() * iconBackWidth / iconBackRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBack = DrawableUtils.fromRegion(iconBackRegion, iconBackWidth, iconBackHeight);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton backButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(iconBack, iconBack);
        backButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                SoundManager.playClick();
                AccountSummaryScreen.this.close();
            }
        });
        headerTable.add(backButton)
                .width(iconBackWidth).height(iconBackHeight).width(8);

        headerTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label("Account Summary", title1style)).f();
        com.badlogic.gdx.graphics.g2d.TextureRegion iconWalletRegion = atlas.findRegion("icon_wallet");
        // The wallet icon takes its height from largeFont.getCapHeight(), and its width keeps the region's
        // getRegionWidth()/getRegionHeight() ratio, so the icon matches the title text.
        float iconWalletHeight = largeFont.getCapHeight();
        float iconWalletWidth = iconWalletHeight * iconWalletRegion.getRegionWidth() / iconWalletRegion.getRegionHeight();
        headerTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(iconWalletRegion))
                .pad(config.scale * 4f)
                .width(iconWalletWidth).height(iconWalletHeight);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle title2style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        title2style.font = largeFont;
        title2style.fontColor = com.badlogic.gdx.graphics.Color.valueOf("22b9ec");
        // The primary balance is shown in preference to the secondary one. If the player has
        // neither, the label shows an empty string. Appending to "" turns the number into text.
        String coins = "";
        if(GameState.player.hasPrimaryBalance()){
            coins = coins + GameState.player.getPrimaryBalance();
        } else if (GameState.player.hasSecondaryBalance()) {
            coins = coins + GameState.player.getSecondaryBalance();
        }

        headerTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Label(coins, title2style));

        table.add(headerTable).f().c().row();

        bgDrawableBuilder.color(com.badlogic.gdx.graphics.Color.valueOf("303030"));
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable darkDivider = bgDrawableBuilder.build();
        // The band height is 8% of config.height.
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(darkDivider)).f().c().height(config.height * 0.08f).d().row();

        bgDrawableBuilder.color(com.badlogic.gdx.graphics.Color.valueOf("242424"));
        com.badlogic.gdx.scenes.scene2d.ui.Table tableHeaders = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        tableHeaders.pad(config.scale * 4f, 0f, config.scale * 4f, 0f);
        tableHeaders.setBackground(bgDrawableBuilder.build());

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle headerTextStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        headerTextStyle.font = largeFont;
        headerTextStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("656565");

        com.badlogic.gdx.scenes.scene2d.ui.Label dateHeader = new com.badlogic.gdx.scenes.scene2d.ui.Label("Date", headerTextStyle);
        dateHeader.setAlignment(Align.center);
        // The three column widths add up to 95% of the screen (20%, 55% and 20%).
        // addTransactionRow also gives descriptions 55%, so its rows line up under these headings.
        tableHeaders.add(dateHeader).width(config.width * 0.20f).f();

        com.badlogic.gdx.scenes.scene2d.ui.Label descHeader = new com.badlogic.gdx.scenes.scene2d.ui.Label("Description", headerTextStyle);
        descHeader.setAlignment(Align.center);
        tableHeaders.add(descHeader).width(config.width * 0.55f).width(1);

        com.badlogic.gdx.scenes.scene2d.ui.Label amtHeader = new com.badlogic.gdx.scenes.scene2d.ui.Label("Amount", headerTextStyle);
        amtHeader.setAlignment(Align.center);
        tableHeaders.add(amtHeader).width(config.width * 0.20f).f();

        table.add(tableHeaders).f().c().row();


        com.badlogic.gdx.scenes.scene2d.ui.Table txnTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        txnTable.padTop(config.scale * 8f);

        // The quoted literal adds a line break and "at ", so each date is shown as dd/MM/yy on one
        // line and a 12-hour time with an AM/PM marker on the next.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy\'\nat \'hh:mm aa");

        // Rows are added only when transactions is not null and its b is above zero. In every case
        // the scroll pane is still added, possibly empty.
        if(GameState.transactions != null) if (GameState.transactions.size > 0) {

            for (Transaction transaction : GameState.transactions) {
                // Long.parseLong throws NumberFormatException on a timestamp that is not numeric,
                // which stops the layout build. The offset is multiplied by 1000 to match the
                // milliseconds that Date takes; e.g. 19800 seconds adds 19,800,000 ms.
                String date = sdf.format(new Date(
                                Long.parseLong(transaction.getTimestamp()) + clock.getOffsetSeconds() * 1000));
                addTransactionRow(txnTable, date, transaction.getDescription(), transaction.getAmount());
            }
        }
        com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(txnTable);
        scrollPane.setScrollingDisabled(true,false);
        table.add(scrollPane).f().c();
    }

    /**
     * Adds four cells for one transaction: the date, the wrapped description, the amount and then
     * a divider. All three labels share labelStyle.
     */
    private void addTransactionRow(com.badlogic.gdx.scenes.scene2d.ui.Table table, String date, String description, String amount) {
        com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(date, labelStyle);
        label.setAlignment(Align.center);
        table.add(label).f().width(2);

        com.badlogic.gdx.scenes.scene2d.ui.Label auditLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(description, labelStyle);
        auditLabel.setWrap(true);
        auditLabel.setAlignment(Align.center);
        table.add(auditLabel).width(1).width(config.width * 0.55f);

        // The amount string is shown exactly as given, with a rupee sign and a space in front.
        com.badlogic.gdx.scenes.scene2d.ui.Label amtLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("\u20B9 " + amount, labelStyle);
        amtLabel.setAlignment(Align.top);
        table.add(amtLabel).width(2).f().row();

        // The divider is 97% of the screen width and gets config.scale*8 in two spacing calls. The
        // 3 passed to it matches the three data cells above.
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(dividerDrawable))
                .width(config.width * 0.97f)
                .padTop(config.scale * 8f)
                .padBottom(config.scale * 8f)
                .height(3)
                .c()
                .row();
    }

}
