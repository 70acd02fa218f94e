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
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.UUID;

public class ResultDialog extends BaseScreen {

    private Assets assets;
    private Config metrics;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas uiAtlas, sharedAtlas;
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
        TextureRegion bgRegion = uiAtlas.findRegion("bg_dialog_common");
        float screenWidth = metrics.width;
        float panelWidth = screenWidth * 0.90f;
        // panelHeight is panelWidth times the region's getRegionHeight()/getRegionWidth() ratio; the same ratio pattern sizes
        // the buttons, logo and close button below.
        float panelHeight = panelWidth * bgRegion.getRegionHeight()/ bgRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = ImageFactory.createDrawable(bgRegion, panelWidth, panelHeight);
        Table panelTable = new Table();
        panelTable.setBackground(bgImage);

        float paddingHorizontal = panelWidth * 0.05f;
        // Top padding is three times the side and bottom padding, 54 against 18 at panelWidth 360.
        float paddingTop = panelWidth * 0.15f;
        float paddingBottom = panelWidth * 0.05f;

        panelTable.pad(paddingTop, paddingHorizontal,
                paddingBottom, paddingHorizontal);

        //top table
        Table topTable = new Table();

        // Unlike the other regions, this one is looked up by atlas path through assets.manager
        // instead of a cached atlas field.
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion led = assets.manager
                .get("atlas/game_back.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class).findRegion("screen_led");
        topTable.setBackground(new NinePatchDrawable(new NinePatch(led, 20, 20, 20, 20)));

        GameFont scoreStyle = GameFont.create(FontType.LED, 20);
        scoreStyle.border(0.1f, Color.WHITE);
        scoreStyle.shadow(0.3f, 0.3f, Color.BLACK);
        Label.LabelStyle scoreLabelStyle = new Label.LabelStyle();
        scoreLabelStyle.font = scoreStyle;
        scoreLabelStyle.fontColor = Color.WHITE;

        GameFont smallStyle = GameFont.create(FontType.LED, 16);
        smallStyle.border(0.1f, Color.GOLD);
        smallStyle.shadow(0.3f, 0.3f, Color.BLACK);
        Label.LabelStyle smallLabelStyle = new Label.LabelStyle();
        smallLabelStyle.font = smallStyle;
        smallLabelStyle.fontColor = Color.GOLD;

        //heart
        String hrtIconName = "icon_heart_empty";
        // r and rF are the empty and filled heart regions; r also sets the icon proportions used
        // below.
        TextureRegion r = assets.gameAtlas.findRegion(hrtIconName);
        hrtIconName = "icon_heart_fill";
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion rF = assets.gameAtlas.findRegion(hrtIconName);

        // Icons are sized from the small LED font's line height: flagHeight equals it and
        // flagWidth scales it by r's getRegionWidth()/getRegionHeight() ratio.
        float baseSize = smallStyle.getLineHeight();
        float flagWidth = baseSize * r.getRegionWidth() / r.getRegionHeight();
        float flagHeight = baseSize;

        Table heartTable = new Table();
        heartTable.setBackground(new ShapeDrawableBuilder(4, 4).color(Color.valueOf("ffffff99")).build());
        float padh = baseSize * 0.2f;
        float padv = flagWidth * 0.5f;
        heartTable.pad(padh, padv, padh, padv);

        com.badlogic.gdx.scenes.scene2d.ui.Image img1, img2;
        // heartCount 2 or more fills both icons, exactly 1 fills only img2, and 0 or a negative
        // count leaves both empty.
        if(heartCount > 0){
            if(heartCount > 1){
                img1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(rF);
            }else{
                img1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(r);
            }
            img2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(rF);
        }else{
            img2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(r);
            img1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(r);
        }

        // img2 is added first, so with one heart the filled icon comes before the empty one.
        heartTable.add(img2)
                .width(flagWidth)
                .height(flagHeight)
                .f();
        heartTable.add(img1)
                .width(flagWidth)
                .height(flagHeight)
                .f();

        topTable.row();
        topTable.add(heartTable).f().c().row();

        float circleSize = panelWidth * 0.3f;
        best.cricket.game.spin.WheelFrame sourceWheel = new best.cricket.game.spin.WheelFrame(FrameStyles.defaultStyle());
        // Without a profile photo the wheel frame keeps its default style and ImageLoader is not
        // called.
        if(GameData.profile.getPhoto() != null){
            ImageLoader.load(GameData.profile.getPhoto(), sourceWheel);
        }
        topTable.add(sourceWheel)
                .width(circleSize)
                .height(circleSize)
                .padRight(circleSize * 0.05f);

        Table centerBottomTable = new Table();

        centerBottomTable.add(new Label("RUNS", smallLabelStyle)).e().width(8);
        centerBottomTable.add(new Label(":", smallLabelStyle));
        // Each value cell ends its row with row(), giving three label, colon and value rows; the
        // last row omits row() because nothing follows it.
        centerBottomTable.add(new Label(NumberFormatter.format(GameData.matchStats.getRuns()), scoreLabelStyle)).e().width(16).row();

        centerBottomTable.add(new Label("BALLS", smallLabelStyle)).e().width(8);
        centerBottomTable.add(new Label(":", smallLabelStyle));
        // The ball count is always shown against a fixed 60, so 37 balls reads 37/60.
        centerBottomTable.add(new Label(NumberFormatter.format(GameData.matchStats.getBalls())+"/60", scoreLabelStyle)).e().width(16).row();

        centerBottomTable.add(new Label("S/R", smallLabelStyle)).e().width(8);
        centerBottomTable.add(new Label(":", smallLabelStyle));
        // Strike rate becomes text by plain string concatenation, not through NumberFormatter like
        // runs and balls.
        centerBottomTable.add(new Label(""+GameData.matchStats.getStrikeRate(), scoreLabelStyle)).e().width(16);

        topTable.add(centerBottomTable).f().c();

        Cell<Table> topCell = panelTable.add(topTable);
        topCell.width(panelWidth * 0.9f).padBottom(paddingHorizontal).row();

        // Rank Section
        TextureRegion boxRegion = uiAtlas.findRegion("bg_box");
        // The same rankBoxBg instance backs both the rank box and the share box further down.
        NinePatchDrawable rankBoxBg = new NinePatchDrawable(new NinePatch(boxRegion, 19, 19, 19, 19));
        rankBoxBg.setMinHeight(40);
        rankBoxBg.setMinWidth(40);

        GameFont substyle = GameFont.create(FontType.HEADING, 12);
        substyle.border(0.5f, Color.BLACK);
        substyle.shadow(0.4f, 0.4f, Color.BLACK);
        Label.LabelStyle substyleLabel = new Label.LabelStyle();
        substyleLabel.font = substyle;
        substyleLabel.fontColor = Color.WHITE;

        GameFont subLabelStyle = GameFont.create(FontType.NUMBER, 20);
        subLabelStyle.border(0.1f, Color.BLACK);
        subLabelStyle.shadow(0.2f, 0.2f, Color.BLACK);
        Label.LabelStyle subLabelLabel = new Label.LabelStyle();
        subLabelLabel.font = subLabelStyle;
        subLabelLabel.fontColor = Color.WHITE;

        GameFont lbstyle = GameFont.create(FontType.HEADING, 23);
        lbstyle.border(0.25f, Color.BLACK);
        lbstyle.shadow(0.1f, 0.1f, Color.BLACK);
        Label.LabelStyle lbLabelStyle = new Label.LabelStyle();
        lbLabelStyle.font = lbstyle;
        lbLabelStyle.fontColor = Color.WHITE;
        // Only one rank box is ever added; the branch order sets the priority hourly, then lucky
        // wheel, then daily.
        if(hourly) {
            Table rankBox = new Table();
            rankBox.setBackground(rankBoxBg);
            rankBox.add(new Label("HOURLY", lbLabelStyle)).f().width(8);

            Table rankRow = new Table();
            rankRow.add(new Label("RANK", substyleLabel)).row();
            rankRow.add(new Label(""+GameData.profile.getHourlyRank(), subLabelLabel));

            rankBox.add(rankRow);

            Cell<Table> rankCell = panelTable.add(rankBox);
            rankCell.width(panelWidth * 0.85f).g().row();
        }else if (luckyWheel){
            Table rankBox = new Table();
            rankBox.setBackground(rankBoxBg);
            rankBox.add(new Label("Lucky Wheel Contest", lbLabelStyle)).f().row();

            Table rankRow = new Table();
            rankRow.add(new Label("RANK", substyleLabel)).row();
            // Prefers the current contest entry's rank and falls back to the last entry; if both
            // are null the row holds only the RANK label.
            if(GameData.contest.getCurrentEntry() != null) {
                rankRow.add(new Label("" + GameData.contest.getCurrentEntry().getRank(), subLabelLabel));
            }else if(GameData.contest.getLastEntry() != null){
                rankRow.add(new Label("" + GameData.contest.getLastEntry().getRank(), subLabelLabel));
            }

            rankBox.add(rankRow);

            Cell<Table> rankCell = panelTable.add(rankBox);
            rankCell.width(panelWidth * 0.85f).g().row();
        }else {
            Table rankBox = new Table();
            rankBox.setBackground(rankBoxBg);

            rankBox.add(new Label("DAILY", lbLabelStyle)).f().width(8);

            Table rankRow = new Table();
            // Only the daily branch sets this density-scaled spacing, and its cell is 0.9 of
            // panelWidth against 0.85 in the other two branches.
            rankRow.pad(metrics.density * 8);
            rankRow.add(new Label("RANK", substyleLabel)).row();
            rankRow.add(new Label(""+GameData.profile.getDailyRank(), subLabelLabel));

            rankBox.add(rankRow);

            Cell<Table> rankCell = panelTable.add(rankBox);
            rankCell.width(panelWidth * 0.9f).g().row();
        }

        TextureRegion btnRegion;
        // Hourly and lucky-wheel results get an OK button that leads to the menu; a normal match
        // gets a replay button.
        if (luckyWheel || hourly) {
            btnRegion = uiAtlas.findRegion("btn_ok_blue");
        } else {
            btnRegion =  assets.gameAtlas.findRegion("btn_replay");
        }
        float buttonWidth = panelWidth * 0.4f;
        float buttonHeight = buttonWidth * btnRegion.getRegionHeight()/ btnRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable okImg = ImageFactory.createDrawable(btnRegion, buttonWidth, buttonHeight);
        ImageButton okBtn = new ImageButton(okImg, okImg, okImg);
        okBtn.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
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

        Table leftTable = new Table();

        Table leftRankBox = new Table();
        leftRankBox.setBackground(rankBoxBg);

        TextureRegion shareBoxRegion = uiAtlas.findRegion("share");

        // The share image takes the main button's height, and its width comes from its own getRegionWidth()/getRegionHeight()
        // ratio, the inverse of the usual pattern.
        float shareWidth = buttonHeight * shareBoxRegion.getRegionWidth() / shareBoxRegion.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable shareImg = ImageFactory.createDrawable(shareBoxRegion, shareWidth, buttonHeight);
        ImageButton shareBtn = new ImageButton(shareImg, shareImg, shareImg);
        leftRankBox.add(shareBtn).width(shareWidth).height(buttonHeight);

        leftTable.row().f().h();
        leftTable.add(okBtn).width(buttonWidth).height(buttonHeight);
        leftTable.add(leftRankBox).f().width(16).h();

        shareBtn.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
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

        Cell<Table> okCell = panelTable.add(leftTable);
        okCell.width(panelWidth * 0.9f).padTop(paddingBottom);

        // Logo Overlap
        Table overlapTable = new Table();
        TextureRegion bigLogoRegion = uiAtlas.findRegion("logo_end");
        // logoNewHeight keeps the logo buttonWidth wide; it also sets how far the panel and close
        // button are pushed down, 90% and 80% of it.
        float logoNewHeight = bigLogoRegion.getRegionHeight() * buttonWidth/ bigLogoRegion.getRegionWidth();
        overlapTable.top();
        overlapTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(bigLogoRegion))
                .width(buttonWidth)
                .height(logoNewHeight)
                .padTop(panelHeight * 0.05f);

        Table layerTable = new Table();
        Cell<Table> panelCell = layerTable.add(panelTable);
        // Side margins are 4% of screen width each, 16 on a 400-wide screen.
        panelCell.padTop(logoNewHeight * 0.9f).padLeft(metrics.width * 0.04f).padRight(metrics.width * 0.04f);

        TextureRegion btbRegion = sharedAtlas.findRegion("btn_close");
        // The close button is 15% of screen width, 60 on a 400-wide screen, with its height from
        // its region's ratio.
        float btnWidth = metrics.width * 0.15f;
        float btnHeight = btnWidth * btbRegion.getRegionHeight() / btbRegion.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable btnImg = ImageFactory.createDrawable(btbRegion, btnWidth, btnHeight);
        ImageButton btnBtn = new ImageButton(btnImg, btnImg, btnImg);
        btnBtn.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
                Sounds.playClick();
                goToMenu();
            }
        });

        Table btnTable = new Table();
        btnTable.top().right();
        btnTable.add(btnBtn).width(btnWidth).height(btnHeight).padTop(logoNewHeight * 0.8f);

        Table root = getRootTable();
        // The panel layer, the logo and the close button go into one container in this order, and
        // only that container is added to the root table.
        Stack stack = new Stack();
        stack.add(layerTable);
        stack.add(overlapTable);
        stack.add(btnTable);

        root.add(stack);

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
        Gdx.app.postRunnable(new Runnable() {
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
        byte[] lines = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // make every pixel fully opaque
        for (int i = 4; i <= lines.length; i += 4) {
            lines[i - 1] = (byte) 255;
        }
        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        // All captured bytes are copied from offset 0 into the pixmap's buffer before the file
        // write.
        BufferUtils.copy(lines, 0, pixmap.getPixels(), lines.length);
        // Every capture targets the same fixed path under /Download.
        PixmapIO.writePNG(Gdx.files.external("/Download/screenshot.png"), pixmap);
        pixmap.dispose();
        // shareScreenshot takes no argument and is called only after the file write and
        // pixmap.dispose().
        screenHost.platform.shareScreenshot();
    }
}
