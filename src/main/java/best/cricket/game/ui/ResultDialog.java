/*
 * Builds and shows the match result screen: a panel with the player's heart count, profile photo
 * and runs, balls and strike rate from GameData.matchStats, a rank box chosen by the hourly and
 * luckyWheel flags, a main button, a share button and a close button under a logo. The constructor
 * stores the flags, then buildLayout creates every widget from the atlases that loadAssets took
 * from Assets and Config, and open(true) shows the result. The close button and dialog event 21 go
 * to HomeScreen through goToMenu. The main button either goes home or starts a new GameScreen with
 * replay set. The share handler checks platform permissions and asks for any missing one before
 * saveScreenshot writes the frame to a file and calls shareScreenshot.
 */
package best.cricket.game.ui;

import best.cricket.game.data.GameData;
import best.cricket.game.format.NumberFormatter;
import best.cricket.game.home.GameScreen;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.Config;
import best.cricket.game.util.ImageLoader;
import best.cricket.game.util.ShapeDrawableBuilder;
import best.cricket.game.util.Sounds;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.style.FrameStyles;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b.c_2;
import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ad;

import java.util.UUID;

public class ResultDialog extends BaseScreen {

    private Assets assets;
    private Config metrics;
    private com.badlogic.gdx.graphics.g2d.n uiAtlas, sharedAtlas;
    /**
     * hourly is checked before luckyWheel, so it wins the rank section when both are set; either
     * flag makes the main button return to the menu instead of replaying.
     */
    private boolean hourly,luckyWheel;
    /**
     * Read only by buildLayout: more than 1 fills both hearts, exactly 1 fills one, and 0 or less
     * leaves both empty.
     */
    private int heartCount;

    /**
     * Order matters: the flags and heartCount must be stored before buildLayout reads them, and
     * open(true) runs only after the widgets exist.
     */
    public ResultDialog(ScreenHost screenHost, boolean hourly, int heartCount, boolean luckyWheel) {
        super(screenHost, false);
        this.hourly = hourly;
        this.luckyWheel = luckyWheel;
        this.heartCount = heartCount;

        buildLayout();
        open(true);
    }

    @Override
    public void loadAssets() {
        metrics = Config.getInstance();
        assets = Assets.getInstance();
        uiAtlas = assets.uiAtlas;
        sharedAtlas = assets.commonAtlas;
    }

    /**
     * Every size derives from panelWidth, 90% of metrics.width, so the layout scales with the
     * screen; a 400-wide screen gives panelWidth 360, side and bottom padding 18, top padding 54,
     * button width 144 and a rank box 306 or 324 wide.
     */
    @Override
    public void buildLayout() {
        // Dialog Panel
        o bgRegion = uiAtlas.a("bg_dialog_common");
        float screenWidth = metrics.width;
        float panelWidth = screenWidth * 0.90f;
        // panelHeight is panelWidth times the region's s()/r() ratio; the same ratio pattern sizes
        // the buttons, logo and close button below.
        float panelHeight = panelWidth * bgRegion.s()/ bgRegion.r();
        com.badlogic.gdx.f.a.c.n bgImage = ImageFactory.createDrawable(bgRegion, panelWidth, panelHeight);
        n panelTable = new n();
        panelTable.a(bgImage);

        float paddingHorizontal = panelWidth * 0.05f;
        // Top padding is three times the side and bottom padding, 54 against 18 at panelWidth 360.
        float paddingTop = panelWidth * 0.15f;
        float paddingBottom = panelWidth * 0.05f;

        panelTable.c(paddingTop, paddingHorizontal,
                paddingBottom, paddingHorizontal);

        //top table
        n topTable = new n();

        // Unlike the other regions, this one is looked up by atlas path through assets.manager
        // instead of a cached atlas field.
        com.badlogic.gdx.graphics.g2d.n.a_2 led = assets.manager
                .a("atlas/game_back.atlas", com.badlogic.gdx.graphics.g2d.n.class).a("screen_led");
        topTable.a(new j(new g(led, 20, 20, 20, 20)));

        GameFont scoreStyle = GameFont.create(FontType.LED, 20);
        scoreStyle.border(0.1f, b_2.c);
        scoreStyle.shadow(0.3f, 0.3f, b_2.b);
        h.a_2 scoreLabelStyle = new h.a_2();
        scoreLabelStyle.a = scoreStyle;
        scoreLabelStyle.b = b_2.c;

        GameFont smallStyle = GameFont.create(FontType.LED, 16);
        smallStyle.border(0.1f, b_2.l);
        smallStyle.shadow(0.3f, 0.3f, b_2.b);
        h.a_2 smallLabelStyle = new h.a_2();
        smallLabelStyle.a = smallStyle;
        smallLabelStyle.b = b_2.l;

        //heart
        String hrtIconName = "icon_heart_empty";
        // r and rF are the empty and filled heart regions; r also sets the icon proportions used
        // below.
        o r = assets.gameAtlas.a(hrtIconName);
        hrtIconName = "icon_heart_fill";
        com.badlogic.gdx.graphics.g2d.n.a_2 rF = assets.gameAtlas.a(hrtIconName);

        // Icons are sized from the small LED font's line height: flagHeight equals it and
        // flagWidth scales it by r's r()/s() ratio.
        float baseSize = smallStyle.getLineHeight();
        float flagWidth = baseSize * r.r() / r.s();
        float flagHeight = baseSize;

        n heartTable = new n();
        heartTable.a(new ShapeDrawableBuilder(4, 4).color(b_2.a("ffffff99")).build());
        float padh = baseSize * 0.2f;
        float padv = flagWidth * 0.5f;
        heartTable.c(padh, padv, padh, padv);

        com.badlogic.gdx.f.a.b.e_2 img1, img2;
        // heartCount 2 or more fills both icons, exactly 1 fills only img2, and 0 or a negative
        // count leaves both empty.
        if(heartCount > 0){
            if(heartCount > 1){
                img1 = new com.badlogic.gdx.f.a.b.e_2(rF);
            }else{
                img1 = new com.badlogic.gdx.f.a.b.e_2(r);
            }
            img2 = new com.badlogic.gdx.f.a.b.e_2(rF);
        }else{
            img2 = new com.badlogic.gdx.f.a.b.e_2(r);
            img1 = new com.badlogic.gdx.f.a.b.e_2(r);
        }

        // img2 is added first, so with one heart the filled icon comes before the empty one.
        heartTable.a(img2)
                .a(flagWidth)
                .b(flagHeight)
                .f();
        heartTable.a(img1)
                .a(flagWidth)
                .b(flagHeight)
                .f();

        topTable.r();
        topTable.a(heartTable).f().c().j();

        float circleSize = panelWidth * 0.3f;
        best.cricket.game.spin.WheelFrame sourceWheel = new best.cricket.game.spin.WheelFrame(FrameStyles.defaultStyle());
        // Without a profile photo the wheel frame keeps its default style and ImageLoader is not
        // called.
        if(GameData.profile.getPhoto() != null){
            ImageLoader.load(GameData.profile.getPhoto(), sourceWheel);
        }
        topTable.a(sourceWheel)
                .a(circleSize)
                .b(circleSize)
                .i(circleSize * 0.05f);

        n centerBottomTable = new n();

        centerBottomTable.a(new h("RUNS", smallLabelStyle)).e().a(8);
        centerBottomTable.a(new h(":", smallLabelStyle));
        // Each value cell ends its row with j(), giving three label, colon and value rows; the
        // last row omits j() because nothing follows it.
        centerBottomTable.a(new h(NumberFormatter.format(GameData.matchStats.getRuns()), scoreLabelStyle)).e().a(16).j();

        centerBottomTable.a(new h("BALLS", smallLabelStyle)).e().a(8);
        centerBottomTable.a(new h(":", smallLabelStyle));
        // The ball count is always shown against a fixed 60, so 37 balls reads 37/60.
        centerBottomTable.a(new h(NumberFormatter.format(GameData.matchStats.getBalls())+"/60", scoreLabelStyle)).e().a(16).j();

        centerBottomTable.a(new h("S/R", smallLabelStyle)).e().a(8);
        centerBottomTable.a(new h(":", smallLabelStyle));
        // Strike rate becomes text by plain string concatenation, not through NumberFormatter like
        // runs and balls.
        centerBottomTable.a(new h(""+GameData.matchStats.getStrikeRate(), scoreLabelStyle)).e().a(16);

        topTable.a(centerBottomTable).f().c();

        c_2<n> topCell = panelTable.a(topTable);
        topCell.a(panelWidth * 0.9f).h(paddingHorizontal).j();

        // Rank Section
        o boxRegion = uiAtlas.a("bg_box");
        // The same rankBoxBg instance backs both the rank box and the share box further down.
        j rankBoxBg = new j(new g(boxRegion, 19, 19, 19, 19));
        rankBoxBg.f(40);
        rankBoxBg.e(40);

        GameFont substyle = GameFont.create(FontType.HEADING, 12);
        substyle.border(0.5f, b_2.b);
        substyle.shadow(0.4f, 0.4f, b_2.b);
        h.a_2 substyleLabel = new h.a_2();
        substyleLabel.a = substyle;
        substyleLabel.b = b_2.c;

        GameFont subLabelStyle = GameFont.create(FontType.NUMBER, 20);
        subLabelStyle.border(0.1f, b_2.b);
        subLabelStyle.shadow(0.2f, 0.2f, b_2.b);
        h.a_2 subLabelLabel = new h.a_2();
        subLabelLabel.a = subLabelStyle;
        subLabelLabel.b = b_2.c;

        GameFont lbstyle = GameFont.create(FontType.HEADING, 23);
        lbstyle.border(0.25f, b_2.b);
        lbstyle.shadow(0.1f, 0.1f, b_2.b);
        h.a_2 lbLabelStyle = new h.a_2();
        lbLabelStyle.a = lbstyle;
        lbLabelStyle.b = b_2.c;
        // Only one rank box is ever added; the branch order sets the priority hourly, then lucky
        // wheel, then daily.
        if(hourly) {
            n rankBox = new n();
            rankBox.a(rankBoxBg);
            rankBox.a(new h("HOURLY", lbLabelStyle)).f().a(8);

            n rankRow = new n();
            rankRow.a(new h("RANK", substyleLabel)).j();
            rankRow.a(new h(""+GameData.profile.getHourlyRank(), subLabelLabel));

            rankBox.a(rankRow);

            c_2<n> rankCell = panelTable.a(rankBox);
            rankCell.a(panelWidth * 0.85f).g().j();
        }else if (luckyWheel){
            n rankBox = new n();
            rankBox.a(rankBoxBg);
            rankBox.a(new h("Lucky Wheel Contest", lbLabelStyle)).f().j();

            n rankRow = new n();
            rankRow.a(new h("RANK", substyleLabel)).j();
            // Prefers the current contest entry's rank and falls back to the last entry; if both
            // are null the row holds only the RANK label.
            if(GameData.contest.getCurrentEntry() != null) {
                rankRow.a(new h("" + GameData.contest.getCurrentEntry().getRank(), subLabelLabel));
            }else if(GameData.contest.getLastEntry() != null){
                rankRow.a(new h("" + GameData.contest.getLastEntry().getRank(), subLabelLabel));
            }

            rankBox.a(rankRow);

            c_2<n> rankCell = panelTable.a(rankBox);
            rankCell.a(panelWidth * 0.85f).g().j();
        }else {
            n rankBox = new n();
            rankBox.a(rankBoxBg);

            rankBox.a(new h("DAILY", lbLabelStyle)).f().a(8);

            n rankRow = new n();
            // Only the daily branch sets this density-scaled spacing, and its cell is 0.9 of
            // panelWidth against 0.85 in the other two branches.
            rankRow.b(metrics.density * 8);
            rankRow.a(new h("RANK", substyleLabel)).j();
            rankRow.a(new h(""+GameData.profile.getDailyRank(), subLabelLabel));

            rankBox.a(rankRow);

            c_2<n> rankCell = panelTable.a(rankBox);
            rankCell.a(panelWidth * 0.9f).g().j();
        }

        o btnRegion;
        // Hourly and lucky-wheel results get an OK button that leads to the menu; a normal match
        // gets a replay button.
        if (luckyWheel || hourly) {
            btnRegion = uiAtlas.a("btn_ok_blue");
        } else {
            btnRegion =  assets.gameAtlas.a("btn_replay");
        }
        float buttonWidth = panelWidth * 0.4f;
        float buttonHeight = buttonWidth * btnRegion.s()/ btnRegion.r();
        com.badlogic.gdx.f.a.c.n okImg = ImageFactory.createDrawable(btnRegion, buttonWidth, buttonHeight);
        f_2 okBtn = new f_2(okImg, okImg, okImg);
        okBtn.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                Sounds.playClick();
                if (luckyWheel || hourly) {
                    goToMenu();
                } else {
                    GameData.replay = true;
                    // Replay sets GameData.replay and starts a fresh GameScreen under a new random
                    // UUID string instead of returning home.
                    game.setScreen(new GameScreen(game, UUID.randomUUID().toString(), false, false));
                }
            }
        });

        n leftTable = new n();

        n leftRankBox = new n();
        leftRankBox.a(rankBoxBg);

        o shareBoxRegion = uiAtlas.a("share");

        // The share image takes the main button's height, and its width comes from its own r()/s()
        // ratio, the inverse of the usual pattern.
        float shareWidth = buttonHeight * shareBoxRegion.r() / shareBoxRegion.s();
        com.badlogic.gdx.f.a.c.n shareImg = ImageFactory.createDrawable(shareBoxRegion, shareWidth, buttonHeight);
        f_2 shareBtn = new f_2(shareImg, shareImg, shareImg);
        leftRankBox.a(shareBtn).a(shareWidth).b(buttonHeight);

        leftTable.r().f().h();
        leftTable.a(okBtn).a(buttonWidth).b(buttonHeight);
        leftTable.a(leftRankBox).f().a(16).h();

        shareBtn.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                Sounds.playClick();
                // With both permissions it saves and shares at once; otherwise the missing one is
                // requested with a listener that saves on success, and read is asked for first
                // when both are missing.
                if(platform.hasReadPermission() && platform.hasWritePermission()) {
                    saveScreenshot();
                }else if (platform.hasReadPermission() &&  ! platform.hasWritePermission()) {
                    platform.requestWritePermission(createShareListener());
                }else if (!platform.hasReadPermission() &&  platform.hasWritePermission()) {
                    platform.requestReadPermission(createShareListener());
                }else {
                    platform.requestReadPermission(createShareListener());
                }
            }
        });

        c_2<n> okCell = panelTable.a(leftTable);
        okCell.a(panelWidth * 0.9f).f(paddingBottom);

        // Logo Overlap
        n overlapTable = new n();
        o bigLogoRegion = uiAtlas.a("logo_end");
        // logoNewHeight keeps the logo buttonWidth wide; it also sets how far the panel and close
        // button are pushed down, 90% and 80% of it.
        float logoNewHeight = bigLogoRegion.s() * buttonWidth/ bigLogoRegion.r();
        overlapTable.W();
        overlapTable.a(new com.badlogic.gdx.f.a.b.e_2(bigLogoRegion))
                .a(buttonWidth)
                .b(logoNewHeight)
                .f(panelHeight * 0.05f);

        n layerTable = new n();
        c_2<n> panelCell = layerTable.a(panelTable);
        // Side margins are 4% of screen width each, 16 on a 400-wide screen.
        panelCell.f(logoNewHeight * 0.9f).g(metrics.width * 0.04f).i(metrics.width * 0.04f);

        o btbRegion = sharedAtlas.a("btn_close");
        // The close button is 15% of screen width, 60 on a 400-wide screen, with its height from
        // its region's ratio.
        float btnWidth = metrics.width * 0.15f;
        float btnHeight = btnWidth * btbRegion.s() / btbRegion.r();
        com.badlogic.gdx.f.a.c.n btnImg = ImageFactory.createDrawable(btbRegion, btnWidth, btnHeight);
        f_2 btnBtn = new f_2(btnImg, btnImg, btnImg);
        btnBtn.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                Sounds.playClick();
                goToMenu();
            }
        });

        n btnTable = new n();
        btnTable.W().b_();
        btnTable.a(btnBtn).a(btnWidth).b(btnHeight).f(logoNewHeight * 0.8f);

        n root = getRootTable();
        // The panel layer, the logo and the close button go into one container in this order, and
        // only that container is added to the root table.
        m stack = new m();
        stack.a(layerTable);
        stack.a(overlapTable);
        stack.a(btnTable);

        root.a(stack);

    }

    @Override
    public void goToMenu() {
        // super.goToMenu() runs first, then HomeScreen replaces this screen; the close button,
        // event 21 and the OK button in hourly or lucky-wheel mode all come here.
        super.goToMenu();
        game.setScreen(new HomeScreen(game));
    }

    /** Back goes home, as the close button does. */
    @Override
    protected void handleBack(Object action) {
        goToMenu();
    }

    @Override
    public void onDialogEvent(final int eventId, String eventParams) {
        // eventId is final so the anonymous Runnable can read it; the check runs inside that
        // Runnable rather than directly in this callback.
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                // event 21 closes the dialog
                if (eventId == 21) {
                    goToMenu();
                }
            }
        });
    }

    private Callback<String> createShareListener(){
        // A granted permission leads straight to saveScreenshot, the same path taken when both
        // permissions were already present.
        return new Callback<String>() {
            @Override
            public void onSuccess(String success) {
                saveScreenshot();
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onMessage(String message) {

            }
        };
    }

    private void saveScreenshot() {
        // The same two Gdx.graphics values size both the capture and the pixmap, so the byte count
        // matches the pixmap buffer.
        byte[] lines = ad.a(0, 0, Gdx.graphics.d(), Gdx.graphics.e(), true);
        // make every pixel fully opaque
        for (int i = 4; i <= lines.length; i += 4) {
            lines[i - 1] = (byte) 255;
        }
        k pixmap = new k(Gdx.graphics.d(), Gdx.graphics.e(), k.c_2.RGBA8888);
        // All captured bytes are copied from offset 0 into the pixmap's buffer before the file
        // write.
        BufferUtils.a(lines, 0, pixmap.h(), lines.length);
        // Every capture targets the same fixed path under /Download.
        l.a(Gdx.files.c("/Download/screenshot.png"), pixmap);
        pixmap.c();
        // shareScreenshot takes no argument and is called only after the file write and
        // pixmap.c().
        screenHost.platform.shareScreenshot();
    }
}
