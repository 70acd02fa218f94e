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

public class AccountSummaryScreen extends BaseScreen {
    private Config config;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private GameFont largeFont;
    private GameFont smallFont;
    private com.badlogic.gdx.f.a.b.h.a_2 labelStyle;
    /**
     * Built once in loadAssets and reused as the divider under every transaction row.
     */
    private com.badlogic.gdx.f.a.c.n dividerDrawable;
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

        labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = smallFont;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.a("656565");

        // The divider height is 2/config.scale; e.g. a scale of 2 gives 1.
        ColorDrawableBuilder dividerDrawableBuilder = new ColorDrawableBuilder(1, 2f / config.scale);
        dividerDrawableBuilder.color(com.badlogic.gdx.graphics.b_2.a("656565"));
        dividerDrawable = dividerDrawableBuilder.build();
    }

    @Override
    public void buildLayout() {
        com.badlogic.gdx.f.a.b.n table = getRootTable();
        table.t().d(0f);
        table.t().e(0f);
        table.W();

        // This builder is reused further down. Each later build() comes right after a new color()
        // call, so the colour must be set before each build.
        ColorDrawableBuilder bgDrawableBuilder = new ColorDrawableBuilder(10, 10);
        bgDrawableBuilder.color(com.badlogic.gdx.graphics.b_2.a("111111"));
        table.a(bgDrawableBuilder.build());

        com.badlogic.gdx.f.a.b.h.a_2 title1style = new com.badlogic.gdx.f.a.b.h.a_2();
        title1style.a = largeFont;
        title1style.b = com.badlogic.gdx.graphics.b_2.c;

        com.badlogic.gdx.f.a.b.n headerTable = new com.badlogic.gdx.f.a.b.n();
        headerTable.b(config.width * 0.02f);
        com.badlogic.gdx.graphics.g2d.o iconBackRegion = atlas.a("icon_back");
        float iconBackWidth = config.width * 0.08f;
        // The back icon is 8% of the screen width, with its height scaled by the region's s()/r()
        // ratio.
        float iconBackHeight = iconBackRegion.s() * iconBackWidth / iconBackRegion.r();
        com.badlogic.gdx.f.a.c.n iconBack = DrawableUtils.fromRegion(iconBackRegion, iconBackWidth, iconBackHeight);
        com.badlogic.gdx.f.a.b.f_2 backButton = new com.badlogic.gdx.f.a.b.f_2(iconBack, iconBack);
        backButton.a(new com.badlogic.gdx.f.a.c.e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                SoundManager.playClick();
                AccountSummaryScreen.this.close();
            }
        });
        headerTable.a((com.badlogic.gdx.f.a.b_2) backButton)
                .a(iconBackWidth).b(iconBackHeight).a(8);

        headerTable.a(new com.badlogic.gdx.f.a.b.h("Account Summary", title1style)).f();
        com.badlogic.gdx.graphics.g2d.o iconWalletRegion = atlas.a("icon_wallet");
        // The wallet icon takes its height from largeFont.h(), and its width keeps the region's
        // r()/s() ratio, so the icon matches the title text.
        float iconWalletHeight = largeFont.h();
        float iconWalletWidth = iconWalletHeight * iconWalletRegion.r() / iconWalletRegion.s();
        headerTable.a(new com.badlogic.gdx.f.a.b.e_2(iconWalletRegion))
                .e(config.scale * 4f)
                .a(iconWalletWidth).b(iconWalletHeight);

        com.badlogic.gdx.f.a.b.h.a_2 title2style = new com.badlogic.gdx.f.a.b.h.a_2();
        title2style.a = largeFont;
        title2style.b = com.badlogic.gdx.graphics.b_2.a("22b9ec");
        // The primary balance is shown in preference to the secondary one. If the player has
        // neither, the label shows an empty string. Appending to "" turns the number into text.
        String coins = "";
        if(GameState.player.hasPrimaryBalance()){
            coins = coins + GameState.player.getPrimaryBalance();
        } else if (GameState.player.hasSecondaryBalance()) {
            coins = coins + GameState.player.getSecondaryBalance();
        }

        headerTable.a(new com.badlogic.gdx.f.a.b.h(coins, title2style));

        table.a((com.badlogic.gdx.f.a.b_2) headerTable).f().c().j();

        bgDrawableBuilder.color(com.badlogic.gdx.graphics.b_2.a("303030"));
        com.badlogic.gdx.f.a.c.n darkDivider = bgDrawableBuilder.build();
        // The band height is 8% of config.height.
        table.a(new com.badlogic.gdx.f.a.b.e_2(darkDivider)).f().c().b(config.height * 0.08f).d().j();

        bgDrawableBuilder.color(com.badlogic.gdx.graphics.b_2.a("242424"));
        com.badlogic.gdx.f.a.b.n tableHeaders = new com.badlogic.gdx.f.a.b.n();
        tableHeaders.c(config.scale * 4f, 0f, config.scale * 4f, 0f);
        tableHeaders.a(bgDrawableBuilder.build());

        com.badlogic.gdx.f.a.b.h.a_2 headerTextStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        headerTextStyle.a = largeFont;
        headerTextStyle.b = com.badlogic.gdx.graphics.b_2.a("656565");

        com.badlogic.gdx.f.a.b.h dateHeader = new com.badlogic.gdx.f.a.b.h("Date", headerTextStyle);
        dateHeader.a(1);
        // The three column widths add up to 95% of the screen (20%, 55% and 20%).
        // addTransactionRow also gives descriptions 55%, so its rows line up under these headings.
        tableHeaders.a(dateHeader).a(config.width * 0.20f).f();

        com.badlogic.gdx.f.a.b.h descHeader = new com.badlogic.gdx.f.a.b.h("Description", headerTextStyle);
        descHeader.a(1);
        tableHeaders.a(descHeader).a(config.width * 0.55f).a(1);

        com.badlogic.gdx.f.a.b.h amtHeader = new com.badlogic.gdx.f.a.b.h("Amount", headerTextStyle);
        amtHeader.a(1);
        tableHeaders.a(amtHeader).a(config.width * 0.20f).f();

        table.a((com.badlogic.gdx.f.a.b_2) tableHeaders).f().c().j();


        com.badlogic.gdx.f.a.b.n txnTable = new com.badlogic.gdx.f.a.b.n();
        txnTable.c(config.scale * 8f);

        // The quoted literal adds a line break and "at ", so each date is shown as dd/MM/yy on one
        // line and a 12-hour time with an AM/PM marker on the next.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy\'\nat \'hh:mm aa");

        // Rows are added only when transactions is not null and its b is above zero. In every case
        // the scroll pane is still added, possibly empty.
        if(GameState.transactions != null) if (GameState.transactions.b > 0) {

            for (Transaction transaction : GameState.transactions) {
                // Long.parseLong throws NumberFormatException on a timestamp that is not numeric,
                // which stops the layout build. The offset is multiplied by 1000 to match the
                // milliseconds that Date takes; e.g. 19800 seconds adds 19,800,000 ms.
                String date = sdf.format(new Date(
                                Long.parseLong(transaction.getTimestamp()) + clock.getOffsetSeconds() * 1000));
                addTransactionRow(txnTable, date, transaction.getDescription(), transaction.getAmount());
            }
        }
        com.badlogic.gdx.f.a.b.j scrollPane = new com.badlogic.gdx.f.a.b.j(txnTable);
        scrollPane.b(true,false);
        table.a((com.badlogic.gdx.f.a.b_2) scrollPane).f().c();
    }

    /**
     * Adds four cells for one transaction: the date, the wrapped description, the amount and then
     * a divider. All three labels share labelStyle.
     */
    private void addTransactionRow(com.badlogic.gdx.f.a.b.n table, String date, String description, String amount) {
        com.badlogic.gdx.f.a.b.h label = new com.badlogic.gdx.f.a.b.h(date, labelStyle);
        label.a(1);
        table.a(label).f().a(2);

        com.badlogic.gdx.f.a.b.h auditLabel = new com.badlogic.gdx.f.a.b.h(description, labelStyle);
        auditLabel.a(true);
        auditLabel.a(1);
        table.a(auditLabel).a(1).a(config.width * 0.55f);

        // The amount string is shown exactly as given, with a rupee sign and a space in front.
        com.badlogic.gdx.f.a.b.h amtLabel = new com.badlogic.gdx.f.a.b.h("\u20B9 " + amount, labelStyle);
        amtLabel.a(2);
        table.a(amtLabel).a(2).f().j();

        // The divider is 97% of the screen width and gets config.scale*8 in two spacing calls. The
        // 3 passed to it matches the three data cells above.
        table.a(new com.badlogic.gdx.f.a.b.e_2(dividerDrawable))
                .a(config.width * 0.97f)
                .f(config.scale * 8f)
                .h(config.scale * 8f)
                .b(3)
                .c()
                .j();
    }

}
