/*
 * Builds the wheel-contest screen from scene2d tables. loadAssets must run first, because buildUi
 * reads the atlases it sets. buildUi lays out a top strip, a stats row and a titled panel whose
 * body depends on Game.contest.getSpinCount(). With spins left, the panel holds a wheel preset to
 * the contest's prize and a SPIN button that starts the wheel and the spinWheel request together.
 * waitForSpin then polls spinSucceeded and spinFailed on a background thread and rebuilds through
 * refresh. Without spins, the panel shows a wheel that never spins, a players bar and an entry or
 * leaderboard button that leads to enterContest.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.network.ApiClient;
import best.cricket.game.home.GameScreen;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinWheel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.UUID;

public class ContestScreen extends BaseScreen {
    private Assets assets;
    /**
     * Taken from Config.get(); its width, height and density size nearly every cell, pad and icon
     * built in buildUi.
     */
    private Config scale;
    private TextureAtlas uiAtlas;
    private TextureAtlas wheelAtlas;
    private TextureAtlas homeAtlas;
    /**
     * Assigned in both branches of buildUi, so the draw override can call drawBurst on it once
     * buildUi has run.
     */
    private SpinWheel wheel;
    /**
     * Holds either buttonRow or the stats row: the spin override swaps in the stats row, and
     * waitForSpin or the idle wheel's callbacks swap buttonRow back.
     */
    private Table wheelTable;
    private Table buttonRow;
    /**
     * Shared by enterContest and waitForSpin; each assigns a fresh StatusPanel here, and its later
     * callbacks call hide on whatever this field holds then.
     */
    private StatusPanel waitDialog;
    /**
     * The second lives label; onMessage rewrites its text, while the first lives label is changed
     * only by onPrizeWon.
     */
    private Label lifeLabel;

    /**
     * Set true only in the joinContest success callback, just before the game screen is switched
     * to a GameScreen.
     */
    public boolean enteredContest;

    /**
     * Written by the spinWheel callbacks and read by the polling thread in waitForSpin; the SPIN
     * click resets both flags to false before each request.
     */
    public volatile boolean spinSucceeded;

    /**
     * Set by either error callback of spinWheel; this ends the polling loop without the rebuild
     * that a success triggers.
     */
    public volatile boolean spinFailed;

    public ContestScreen(ScreenHost app) {
        super(app);

        setModal(true);
    }

    @Override
    public void loadAssets() {
        // Every field set here is read by buildUi, so this method has to complete before the
        // layout is built.
        this.scale = Config.get();

        Assets assetManager = Assets.get();
        this.assets = assetManager;
        this.uiAtlas = this.assets.uiAtlas;
        // The home and wheel atlases are loaded by name and path, while the UI atlas is the one
        // Assets already holds.
        this.homeAtlas = this.assets.loadAtlas("home", "textures/atlas/home.atlas");
        this.wheelAtlas = this.assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");

        // The background region is sized to the full Config width and height.
        setBackground(ImageFactory.create(this.assets.backgroundRegion, this.scale.width, this.scale.height));
    }

    /**
     * Creates the whole widget tree from the current Game.user and Game.contest state; refresh
     * calls it again to rebuild after a successful spin.
     */
    @Override
    public void buildUi() {
        TextureRegion dialogRegion = this.homeAtlas.findRegion("bg_dialog");

        // The panel takes 92% of the screen width; a 720-wide screen gives 662.4, and the wheel,
        // body width and label wrap widths are all derived from it.
        final float panelWidth = this.scale.width * 0.92f;
        dialogRegion.getRegionHeight();
        dialogRegion.getRegionWidth();

        // With 64-pixel borders on all sides, the dialog's corners keep their size while the
        // middle stretches to the panel.
        NinePatchDrawable dialogBgDrawable = new NinePatchDrawable(new NinePatch(dialogRegion, 64, 64, 64, 64));
        dialogBgDrawable.setMinWidth(panelWidth);
        dialogBgDrawable.setMinHeight(100.0f);

        TextureAtlas.AtlasRegion titleRegion = this.homeAtlas.findRegion("bg_title");

        // The top and bottom borders are 0, so the title background only keeps fixed left and
        // right caps while it stretches.
        NinePatchDrawable titleBg = new NinePatchDrawable(new NinePatch(titleRegion, 40, 40, 0, 0));

        NinePatchDrawable boxBg = new NinePatchDrawable(new NinePatch(this.homeAtlas.findRegion("bg_box"), 10, 10, 10, 10));
        boxBg.setMinWidth(40.0f);
        boxBg.setMinHeight(40.0f);
        Table layoutTable = getContentTable();
        layoutTable.top();

        this.wheelTable = new Table();
        this.buttonRow = new Table();
        TextureRegion backIconRegion = this.uiAtlas.findRegion("icon_back");

        // The back icon is 5% of the screen height and its width follows the region's getRegionWidth()/getRegionHeight()
        // ratio; a height of 1280 gives 64, and with getRegionWidth()/getRegionHeight() of 1.5 the width is 96.
        float backIconSize = this.scale.height * 0.05f;
        float backIconWidth = (backIconSize * backIconRegion.getRegionWidth()) / backIconRegion.getRegionHeight();

        TextureRegionDrawable backIconDrawable = ImageFactory.create(backIconRegion, backIconWidth, backIconSize);
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton backImage = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(backIconDrawable);
        backImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The back icon plays the click sound and then calls hide on this screen.
                ClickSound.play();
                ContestScreen.this.hide();
            }
        });

        buttonRow.add(backImage).width(backIconWidth).height(backIconSize).f().width(8);
        GameFont smallFont = GameFont.create(FontType.BOLD, 14.0f)
                .border(0.1f, Color.BLACK);

        TextureRegion infoIconRegion = this.uiAtlas.findRegion("btn_info");

        TextButton.TextButtonStyle infoButtonStyle = new TextButton.TextButtonStyle();
        infoButtonStyle.font = smallFont;
        infoButtonStyle.fontColor = Color.WHITE;
        infoButtonStyle.downFontColor = Color.LIGHT_GRAY;
        infoButtonStyle.up = new ColoredBackground(20.0f, 20.0f).fill(Color.ORANGE).border(2.0f, Color.GRAY).radius(8.0f).build();

        // The Results button opens the platform's results view and does not touch the contest
        // state.
        TextButton infoTextButton = new TextButton("Results", infoButtonStyle);
        infoTextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.play();
                platform.showResults();
            }
        });
        Table statsRow = new Table();
        // buttonRow is the first child of wheelTable; the spin override and waitForSpin later
        // change which row wheelTable holds.
        wheelTable.add(buttonRow).e().b();
        Label.LabelStyle valueLabelStyle = new Label.LabelStyle();
        GameFont valueFont = GameFont.create(FontType.NUMBER, 20.0f);
        valueFont.border(0.25f, Color.BLACK);
        valueFont.shadow(0.1f, 0.1f, Color.BLACK);

        valueLabelStyle.font = valueFont;
        valueLabelStyle.fontColor = Color.WHITE;
        // Every stat cell is sized from 1.5 times the value font's getLineHeight() measure; times 1.6 it also
        // sets the height of the top strip.
        float valueCellSize = 1.5f * valueFont.getLineHeight();
        TextureAtlas.AtlasRegion valueBgRegion = this.wheelAtlas.findRegion("bg_label");

        TextureRegionDrawable valueBgDrawable = new TextureRegionDrawable(valueBgRegion);

        TextureAtlas.AtlasRegion labelBgRegion = this.wheelAtlas.findRegion("bg_icon");

        TextureRegionDrawable labelBgDrawable = new TextureRegionDrawable(labelBgRegion);

        Table heartValueCell = new Table();

        // heartCount1 feeds labelRef, so prize wins from the wheel are added to this label's
        // number.
        Label heartCount1 = new Label("" + Game.user.getLives(), valueLabelStyle);
        heartValueCell.add(heartCount1);

        Table walletValueCell = new Table();

        // Both labels start from Game.user.getLives(); this one is stored as lifeLabel for
        // onMessage updates.
        Label heartCount2 = new Label("" + Game.user.getLives(), valueLabelStyle);
        this.lifeLabel = heartCount2;
        walletValueCell.add(heartCount2);

        TextureAtlas.AtlasRegion heartIconRegion1 = this.assets.uiAtlas.findRegion("icon_heart_fill");
        // These final copies let the anonymous SpinWheel subclass reach the label and the stats
        // row.
        final Label labelRef = heartCount1;

        final Table container = statsRow;

        Stack heartStat = buildIconCell(valueCellSize, valueBgDrawable, labelBgDrawable, heartIconRegion1, heartValueCell);

        Stack walletStat = buildIconCell(valueCellSize, valueBgDrawable, labelBgDrawable, this.assets.uiAtlas.findRegion("icon_heart_fill"), walletValueCell);

        // Stacks get touch input only by this explicit call, so the stat can take the click below.
        walletStat.setTouchable(Touchable.enabled);
        walletStat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.play();
                // When online, a wait panel is shown and a "LIFE" reward is claimed. Success opens
                // a LifeRewardDialog from a Runnable given to Gdx.app.postRunnable, while both error paths
                // call hide on the panel and show a toast. When offline, only a NetworkErrorGroup
                // appears.
                if (platform.isOnline()) {
                    final StatusPanel progress = new StatusPanel(host, "Please wait..");
                    progress.show(ContestScreen.this.getStage());
                    new ApiClient(game).claimReward("LIFE", new Callback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            progress.hide();
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    new LifeRewardDialog(host).show(ContestScreen.this.getStage());
                                }
                            });
                        }

                        @Override
                        public void onNetworkError(String error) {
                            progress.hide();
                            platform.showToast("Please check your internet.");
                        }

                        @Override
                        public void onServerError(String error) {
                            progress.hide();
                            platform.showToast("Server error.");
                        }
                    });
                } else {
                    new NetworkErrorGroup(host).show(ContestScreen.this.getStage());
                }
            }
        });
        buttonRow.add(walletStat).f();
        buttonRow.add(infoTextButton).f().width(16);
        Table secondRow = new Table();

        // The coin figure falls back to 0 without a balance, and a bonus balance, when present,
        // replaces it. For example, a balance of 50 with a bonus of 20 shows 20.
        int coinsBalance = Game.user.hasBalance() ? Game.user.getBalance() : 0;

        if (Game.user.hasBonusBalance()) {
            coinsBalance = Game.user.getBonusBalance();
        }
        int gemCount = coinsBalance;
        Label.LabelStyle coinFont = new Label.LabelStyle();
        coinFont.font = valueFont;
        coinFont.fontColor = Color.GOLD;
        // Kept final so onCoinsWon can parse this text and add coins to it.
        final Label coinText = new Label("" + gemCount, coinFont);
        secondRow.add(coinText).padRight(this.scale.density * 4.0f);

        Stack coinStat = buildIconCell(valueCellSize, valueBgDrawable, labelBgDrawable, this.assets.uiAtlas.findRegion("icon_wallet"), secondRow);
        statsRow.add(heartStat).f().width(8).i();
        statsRow.add(coinStat).f().width(16).i();
        // The top strip is given a height of 1.6 times valueCellSize, for example 48 when the cell
        // size is 30.
        layoutTable.add(wheelTable).pad(this.scale.width * 0.01f).height(valueCellSize * 1.6f).f().c().row();

        Label.LabelStyle titleLabelStyle = new Label.LabelStyle();
        GameFont titleFont = GameFont.create(FontType.TITLE, 28.0f);
        titleFont.border(0.25f, Color.BLACK);
        titleFont.shadow(0.1f, 0.1f, Color.BLACK);

        titleLabelStyle.font = titleFont;
        titleLabelStyle.fontColor = Color.WHITE;
        Label titleLabel = new Label("WHEEL  CONTEST", titleLabelStyle);
        // The wheel in the spinning branch and the players bar are both sized to 80% of the panel
        // width.
        float contentWidth = panelWidth * 0.8f;
        Table bodyContent = new Table();
        // The header gets twice the title font's getLineHeight() measure as its height, and buildWheelPanel
        // derives its overlap pads from that value.
        Stack dialogElement = buildWheelPanel(dialogBgDrawable, titleBg, titleLabel, bodyContent, contentWidth, titleFont.getLineHeight() * 2.0f);
        // A positive spin count builds the spinnable wheel; zero or fewer builds the entry view.
        if (Game.contest.getSpinCount() > 0) {
            Table content = new Table();
            Label.LabelStyle headerLabelStyle = new Label.LabelStyle();
            GameFont headerFont = GameFont.create(FontType.REGULAR, 18.0f);
            headerFont.border(0.05f, Color.BLACK);

            headerLabelStyle.font = headerFont;
            headerLabelStyle.fontColor = Color.WHITE;
            Table wheelCell = new Table();
            wheelCell.setBackground(boxBg);
            wheelCell.pad(0.02f * panelWidth);

            // All three wheel outcomes end in waitForSpin. onSpinComplete runs it at once, while
            // the prize and coin callbacks first hand it to Timer.b with 0.5f and then to
            // Gdx.app.postRunnable.
            final Runnable afterSpinComplete = new Runnable() {
                @Override
                public void run() {
                    waitForSpin();
                }
            };
            wheel = new SpinWheel(wheelAtlas, contentWidth, false, true) {
                @Override
                public void onPrizeWon(int prizeValue) {
                    // The label text must stay a plain integer, or parseInt throws
                    // NumberFormatException. For example, "3" plus a prize of 2 becomes "5".
                    int currentPrizeTotal = Integer.parseInt(labelRef.getText().toString()) + prizeValue;
                    labelRef.setText("" + currentPrizeTotal);
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            Gdx.app.postRunnable(afterSpinComplete);
                        }
                    }, 0.5f);
                }

                @Override
                public void onSpinComplete() {
                    afterSpinComplete.run();
                }

                @Override
                public void onCoinsWon(int coinsValue) {
                    // Coin wins are added the same way to coinText; "120" with 30 coins becomes
                    // "150".
                    int currentCoinsTotal = Integer.parseInt(coinText.getText().toString()) + coinsValue;
                    coinText.setText("" + currentCoinsTotal);
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            Gdx.app.postRunnable(afterSpinComplete);
                        }
                    }, 0.5f);
                }

                @Override
                public void spin() {
                    super.spin();
                    ContestScreen.this.wheelTable.clearChildren();
                    ContestScreen.this.wheelTable.add(container).e().b();
                }
            };
            // The wheel is never spun by itself in this branch; spins are started by the SPIN
            // listener calling wheel.spin().
            wheel.disableSpin();

            wheelCell.add(wheel).row();
            content.add(wheelCell).f().row();
            bodyContent.add(wheelCell);

            GameFont buttonTextFont = GameFont.create(FontType.BOLD, 20.0f)
                    .border(0.1f, Color.BLACK);

            TextureRegion spinIconRegion = this.uiAtlas.findRegion("btn_spin");

            // The SPIN image is twice the button font's getLineHeight() measure tall, and its width follows
            // the region ratio as for the back icon.
            float spinIconHeight = buttonTextFont.getLineHeight() * 2.0f;
            float spinIconWidth = spinIconHeight * spinIconRegion.getRegionWidth() / spinIconRegion.getRegionHeight();

            TextureRegionDrawable spinIconDrawable = ImageFactory.create(spinIconRegion, spinIconWidth, spinIconHeight);

            spinIconDrawable.setMinWidth(spinIconHeight * 3.0f);
            spinIconDrawable.setLeftWidth(spinIconHeight * 1.2f);
            spinIconDrawable.setRightWidth(spinIconHeight * 1.2f);
            TextButton.TextButtonStyle spinButtonStyle = new TextButton.TextButtonStyle();

            spinButtonStyle.font = buttonTextFont;
            spinButtonStyle.fontColor = Color.WHITE;
            spinButtonStyle.up = spinIconDrawable;
            final TextButton spinButton = new TextButton("SPIN", spinButtonStyle);
            spinButton.setTransform(true);
            spinButton.pack();
            spinButton.setOrigin(spinButton.getWidth() / 2.0f, spinButton.getHeight() / 2.0f);
            // spinRotation returns a new action, so this button does not share an Action instance
            // with the entry button.
            spinButton.addAction(spinRotation());
            spinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ClickSound.play();
                    // The wheel animation starts before any server reply; where it lands was
                    // already fixed by selectPrize during buildUi.
                    wheel.spin();
                    spinButton.setVisible(false);

                    // Both flags are cleared before the request, so the polling loop started after
                    // the wheel stops reacts only to this request's outcome.
                    spinSucceeded = false;
                    spinFailed = false;
                    new ApiClient(game).spinWheel("" + Game.contest.getId(), new Callback<String>() {
                        @Override
                        public void onSuccess(String spinResponse) {
                            spinSucceeded = true;
                            // If the game's getScreen() screen is a HomeScreen, its labels are refreshed
                            // so they match the new spin state.
                            if (game.getScreen() instanceof HomeScreen) {
                                ((HomeScreen) game.getScreen()).refreshLabels();
                            }
                        }

                        @Override
                        public void onNetworkError(String message) {
                            // Besides ending the polling loop, an error calls hide on this screen and
                            // shows a toast; no rebuild follows.
                            spinFailed = true;
                            ContestScreen.this.hide();
                            platform.showToast("Please check your internet");
                        }

                        @Override
                        public void onServerError(String message) {
                            spinFailed = true;
                            ContestScreen.this.hide();
                            platform.showToast("Server error");
                        }
                    });
                }
            });
            Label participantsLabel = new Label(Game.contest.getDescription(), headerLabelStyle);
            participantsLabel.setAlignment(Align.center);
            participantsLabel.setWrap(true);
            wheelCell.add(participantsLabel).width(panelWidth * 0.85f).padTop(this.scale.density * 8.0f).padBottom(this.scale.density * 8.0f).row();
            // The wheel is told the contest's prize index and amount, so its animation matches the
            // outcome the contest already holds.
            this.wheel.selectPrize(Game.contest.getPrizeIndex(), Game.contest.getPrizeAmount());
            wheelCell.add(spinButton).row();
        } else {
            // The entry view: the wheel's spin() is empty, so it cannot be spun here, and its
            // prize callbacks only put buttonRow back into wheelTable.
            Table wheelHolder = new Table();
            wheelHolder.setBackground(boxBg);

            SpinWheel spinWheel = new SpinWheel(wheelAtlas, 0.75f * panelWidth, false, true) {
                @Override
                public void onPrizeWon(int reward) {
                    ContestScreen.this.wheelTable.clearChildren();

                    ContestScreen.this.wheelTable.add(ContestScreen.this.buttonRow).e().b();
                }

                @Override
                public void onCoinsWon(int coins) {
                    ContestScreen.this.wheelTable.clearChildren();

                    ContestScreen.this.wheelTable.add(ContestScreen.this.buttonRow).e().b();
                }

                @Override
                public void onSpinComplete() {
                }

                @Override
                public void spin() {
                }
            };

            this.wheel = spinWheel;
            // An action built from Actions with -1, -30f and 2f is attached to the wheel; nothing
            // else in this branch moves it.
            spinWheel.addWheelAction(Actions.repeat(-1, Actions.rotateBy(-30.0f, 2.0f, Interpolation.linear)));

            wheelHolder.add(this.wheel).f().row();
            Stack wheelStack = new Stack();
            wheelStack.add(wheelHolder);

            Table overlayTable = new Table();
            overlayTable.bottom().right();

            float overlaySize = 0.1f * panelWidth;

            // Unlike the other icons, the height here uses the ratio getRegionHeight()/getRegionWidth(). With a panel of
            // 662.4 the size is 66.24, and an getRegionHeight()/getRegionWidth() of 1 keeps the height at 66.24.
            float overlayHeight = (overlaySize * infoIconRegion.getRegionHeight()) / infoIconRegion.getRegionWidth();
            TextureRegionDrawable infoIconDrawable = ImageFactory.create(infoIconRegion, overlaySize, overlayHeight);
            // The same drawable is passed three times, so the info image looks alike in every
            // state; clicking it opens the contest rules.
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton infoImage = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(infoIconDrawable, infoIconDrawable, infoIconDrawable);
            infoImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ClickSound.play();
                    new RulesDialog(host, Game.contest.getRules()).show(ContestScreen.this.getStage());
                }
            });
            overlayTable.add(infoImage).width(overlaySize).height(overlayHeight).pad(overlaySize * 0.1f);
            wheelStack.add(overlayTable);

            bodyContent.add(wheelStack).width(panelWidth * 0.85f).padTop(this.scale.density * 16.0f).padBottom(this.scale.density * 16.0f).row();
            TextureAtlas.AtlasRegion btnGreenRegion = this.uiAtlas.findRegion("btn_green");

            // The green and yellow backgrounds use 54-pixel borders and get 60 passed to both f
            // and e.
            NinePatchDrawable greenBtn = new NinePatchDrawable(new NinePatch(btnGreenRegion, 54, 54, 54, 54));
            greenBtn.setMinHeight(60.0f);
            greenBtn.setMinWidth(60.0f);
            TextureAtlas.AtlasRegion btnYellowRegion = this.uiAtlas.findRegion("btn_yellow");

            NinePatchDrawable yellowBtn = new NinePatchDrawable(new NinePatch(btnYellowRegion, 54, 54, 54, 54));
            yellowBtn.setMinHeight(60.0f);
            yellowBtn.setMinWidth(60.0f);
            Label.LabelStyle btnTextStyle = new Label.LabelStyle();
            btnTextStyle.font = smallFont;
            btnTextStyle.fontColor = Color.WHITE;

            TextButton.TextButtonStyle liveButtonStyle = new TextButton.TextButtonStyle();
            liveButtonStyle.font = smallFont;
            liveButtonStyle.fontColor = Color.WHITE;
            liveButtonStyle.up = yellowBtn;
            TextureRegion progressBgRegion = this.uiAtlas.findRegion("progress_bg");

            TextureAtlas.AtlasRegion progressFillRegion = this.uiAtlas.findRegion("progress_fill");

            // The bar height keeps the progress background's getRegionHeight()/getRegionWidth() ratio at contentWidth; for
            // example 529.9 at a ratio of 0.1 gives about 53.
            float progressBarHeight = (contentWidth * progressBgRegion.getRegionHeight()) / progressBgRegion.getRegionWidth();
            bodyContent.add(new PlayersBar(progressBgRegion, progressFillRegion)).width(contentWidth).height(progressBarHeight).padBottom(this.scale.density * 20.0f).row();
            Table ctaButton = new Table();
            ctaButton.setTransform(true);
            ctaButton.setBackground(greenBtn);
            TextureRegion entryIconRegion = this.uiAtlas.findRegion("icon_heart_fill");

            float entryIconHeight = smallFont.getLineHeight();
            float entryIconWidth = (entryIconHeight * entryIconRegion.getRegionWidth()) / entryIconRegion.getRegionHeight();
            // String.matches tests the whole string as a regex, and "ENTER" has no metacharacters,
            // so this is an exact comparison. The same test runs again at click time, against the
            // contest action as it is then.
            if (Game.contest.getAction().matches("ENTER")) {
                ctaButton.add(new Label("Entry " + Game.contest.getEntryFee(), btnTextStyle));
                ctaButton.add(new Image(entryIconRegion)).width(entryIconWidth).height(entryIconHeight).padLeft(0.2f * entryIconWidth);
            } else {
                ctaButton.add(new Label("Leaderboard", btnTextStyle));
            }
            ctaButton.pack();
            ctaButton.setOrigin(ctaButton.getWidth() / 2.0f, ctaButton.getHeight() / 2.0f);
            ctaButton.addAction(spinRotation());
            ctaButton.setTouchable(Touchable.enabled);
            ctaButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ClickSound.play();
                    if (Game.contest.getAction().matches("ENTER")) {
                        // The flag is cleared before entering; enterContest sets it back to true
                        // only on the path that claims a life because lives are short.
                        Game.awaitingLifeForEntry = false;
                        ContestScreen.this.enterContest();
                    } else {
                        platform.openLeaderboard(ContestScreen.this);
                    }
                }
            });
            // Game.showLiveButton is used once: it is set false when the LIVE button is built, so
            // a later refresh shows only the main button.
            if (!Game.showLiveButton) {
                bodyContent.add(ctaButton).row();
            } else {
                Game.showLiveButton = false;

                TextButton liveButton = new TextButton("LIVE", liveButtonStyle);
                Table horizontalGroup = new Table();

                horizontalGroup.add(ctaButton).f().width(8);
                horizontalGroup.add(liveButton).f().width(16);
                liveButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ClickSound.play();
                        // The LIVE button passes the stream id and title from Pricing to the
                        // platform.
                        platform.openLive(ContestScreen.this, Pricing.get().getLiveStreamId(), Pricing.get().getLiveStreamTitle());
                    }
                });
                bodyContent.add(horizontalGroup).width(contentWidth).row();
            }
            Label.LabelStyle subtitleStyle = new Label.LabelStyle();
            subtitleStyle.font = GameFont.create(FontType.REGULAR, 12.0f);
            subtitleStyle.fontColor = Color.WHITE;
            // The contest description is passed 1 and true through a, as the header label is in
            // the spinning branch, and its wrap width is 85% of the panel.
            Label subtitleLabel = new Label(Game.contest.getDescription(), subtitleStyle);
            subtitleLabel.setAlignment(Align.center);
            subtitleLabel.setWrap(true);
            bodyContent.add(subtitleLabel).width(panelWidth * 0.85f).padTop(this.scale.density * 16.0f).padBottom(this.scale.density * 16.0f).row();
        }
        // The titled panel is added last, below the top strip, at the full panel width.
        layoutTable.add(dialogElement).width(panelWidth).c().padTop(this.scale.height * 0.01f).row();
    }

    /**
     * Nothing is sent while offline. When the contest exists and lives cover the entry fee, it
     * joins. Otherwise it claims a "LIFE" reward; for example, 2 lives against a fee of 3 takes
     * the claim path. Every callback calls hide on the shared waitDialog.
     */
    private void enterContest() {
        if (!platform.isOnline()) {
            new NetworkErrorGroup(this.host).show(getStage());

            return;
        }
        this.waitDialog = new StatusPanel(this.host, "Please wait..");
        this.waitDialog.show(getStage());
        if (Game.contest != null && Game.user.getLives() >= Game.contest.getEntryFee()) {
            // One random UUID per attempt is passed both to joinContest and to the new GameScreen,
            // so the two share a play id.
            final String myPlayId = UUID.randomUUID().toString();
            new ApiClient(this.game).joinContest(myPlayId, false, new Callback<String>() {
                @Override
                public void onSuccess(String responseString) {
                    waitDialog.hide();

                    enteredContest = true;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The screen switch is handed to Gdx.app.postRunnable rather than done inside the
                            // network callback.
                            game.setScreen(new GameScreen(game, myPlayId, false, true));
                        }
                    });
                }

                @Override
                public void onNetworkError(String error) {
                    waitDialog.hide();
                    platform.showToast("Please check your internet.");
                }

                @Override
                public void onServerError(String error) {
                    waitDialog.hide();
                    platform.showToast("Server error..");
                }
            });

            return;
        }
        if (!platform.isOnline()) {
            new NetworkErrorGroup(this.host).show(getStage());

            return;
        }

        // Not enough lives: request an extra life first
        Game.awaitingLifeForEntry = true;
        // The claim path leaves Game.awaitingLifeForEntry true. Success opens a LifeRewardDialog,
        // and errors show a toast.
        new ApiClient(this.game).claimReward("LIFE", new Callback<String>() {
            @Override
            public void onSuccess(String awardResponse) {
                waitDialog.hide();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        new LifeRewardDialog(host).show(getStage());
                    }
                });
            }

            @Override
            public void onNetworkError(String error) {
                waitDialog.hide();
                platform.showToast("Please check your internet.");
            }

            @Override
            public void onServerError(String error) {
                waitDialog.hide();
                platform.showToast("Server error.");
            }
        });
    }

    /**
     * Calls x on the getContentTable() table and builds again from the current Game.contest, so a changed spin
     * count picks the other branch of buildUi.
     */
    public void refresh() {
        getContentTable().clearChildren();
        buildUi();
    }

    /**
     * The league is full and nobody has played yet (LeagueDialog, which sets enteredContest first,
     * so no interstitial follows): this screen makes way, and the league dialog opens the contest
     * afresh from the hub when it closes.
     */
    public void enableSpin() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    @Override
    public Dialog show(Stage stage) {
        // The tutorial flag in Pricing is cleared before the TutorialScreen opens, so it appears
        // only once even if this runs again.
        Dialog attachedActor = super.show(stage);
        if (Pricing.get().isTutorialPending()) {
            Pricing.get().setTutorialPending(false);
            new TutorialScreen(this.host).show(getStage());
        }

        return attachedActor;
    }

    /**
     * Stacks the titled header above the body so the title sits over the panel's top edge. The
     * body is padded by 0.35 of panelHeight and its content by 0.67, so a height of 60 gives 21
     * and 40.2, and the content starts below the title.
     */
    private Stack buildWheelPanel(NinePatchDrawable bgDrawable, NinePatchDrawable labelDrawable, Label titleLabel, Table contentTable, float panelWidth, float panelHeight) {
        Stack stack = new Stack();
        Table body = new Table();
        contentTable.setBackground(bgDrawable);
        body.add(contentTable).f().c().padTop(0.35f * panelHeight);
        contentTable.pad(0.67f * panelHeight, this.scale.density * 5.0f, this.scale.density * 10.0f, this.scale.density * 5.0f);
        Table headerTable = new Table();

        headerTable.top();
        Table labelTable = new Table();

        labelTable.setBackground(labelDrawable);
        labelTable.add(titleLabel).width(1);
        headerTable.add(labelTable).width(panelWidth).height(panelHeight);
        stack.add(body);
        stack.add(headerTable);

        return stack;
    }

    /**
     * Builds a stat as two layers: a value background coreSize tall holding the cell, and a frame
     * 1.3 times taller with an inner icon at 0.6 of the frame. For example, coreSize 30 gives a
     * frame of 39 and an icon 23.4 tall, with widths from each region's getRegionWidth()/getRegionHeight().
     */
    private Stack buildIconCell(float coreSize, TextureRegionDrawable coreIcon, TextureRegionDrawable frameIcon, TextureRegion innerIcon, Table cell) {
        TextureRegion coreRegion = coreIcon.getRegion();

        float coreWidth = (coreSize * coreRegion.getRegionWidth()) / coreRegion.getRegionHeight();
        coreIcon.setMinWidth(coreWidth);
        coreIcon.setMinHeight(coreSize);
        TextureRegion frameRegion = frameIcon.getRegion();

        float frameSize = coreSize * 1.3f;

        float frameWidth = (frameSize * frameRegion.getRegionWidth()) / frameRegion.getRegionHeight();
        frameIcon.setMinWidth(frameWidth);
        frameIcon.setMinHeight(frameSize);
        Table coreTable = new Table();
        cell.setBackground(coreIcon);
        // Paddings on this side use the frame width, 0.4 inside the cell and 0.7 around its
        // holder, so the value text clears the framed icon drawn over it.
        cell.padLeft(0.4f * frameWidth);
        coreTable.add(cell).padLeft(0.7f * frameWidth);
        Table frameTable = new Table();

        frameTable.left();
        Table innerIconHolder = new Table();

        innerIconHolder.setBackground(frameIcon);
        // The icon inside the frame is padded by 8% of the frame height.
        innerIconHolder.padBottom(frameSize * 0.08f);
        frameTable.add(innerIconHolder);
        float innerHeight = frameSize * 0.6f;

        float innerWidth = innerHeight * innerIcon.getRegionWidth() / innerIcon.getRegionHeight();
        innerIconHolder.add(new Image(innerIcon)).width(innerWidth).height(innerHeight);

        Stack result = new Stack();

        result.add(coreTable);
        result.add(frameTable);

        return result;
    }

    /**
     * A new Action is built on every call, because a libGDX Action drives a single actor and both
     * pulsing buttons need their own.
     */
    private Action spinRotation() {
        // The -1 count wraps two steps that use 1.05f for 0.78 and 1.0f for 0.22, one second per
        // cycle.
        return Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.78f, Interpolation.smooth), Actions.scaleTo(1.0f, 1.0f, 0.22f, Interpolation.linear)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // drawBurst runs after the stage content, so it draws on top of the panel; it relies on
        // buildUi having set wheel.
        this.wheel.drawBurst(batch, parentAlpha);
    }

    // Polls until the spin request has finished, then rebuilds the dialog on success
    public void waitForSpin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One wait panel shows while the request is still out; it is closed when the
                    // request ends either way.
                    boolean waiting = false;
                    while (!spinSucceeded && !spinFailed) {
                        if (!waiting) {
                            waiting = true;
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    waitDialog = new StatusPanel(host, "Please wait..");
                                    waitDialog.show(getStage());
                                }
                            });
                        }
                        Thread.sleep(1000L);
                    }

                    // Only a success rebuilds; after a failure the error callback has already
                    // called hide on the screen.
                    if (spinFailed && waiting) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                waitDialog.hide();
                            }
                        });
                    }
                    if (spinSucceeded) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (waitDialog != null) {
                                    waitDialog.hide();
                                }
                                wheelTable.clearChildren();
                                wheelTable.add(buttonRow).e().b();
                                refresh();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    @Override
    public void onMessage(int type, String payload) {
        // Only messages of type 1232 are handled; they rewrite lifeLabel from Game.user.getLives()
        // inside a Runnable given to Gdx.app.postRunnable.
        if (type == 1232) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lifeLabel.setText("" + Game.user.getLives());
                }
            });
        }
    }

    /**
     * Draws the bar background as an Image, then the fill region through a scissor clip whose
     * extent grows from 0 to the joined share over the 3.0 duration.
     */
    private class ProgressFill extends Image {
        private final float duration;
        private TextureRegion fillRegion;
        private float fillRatio;
        private final Rectangle clipBounds;
        private final Rectangle clipResult;

        private float elapsed;

        public ProgressFill(TextureRegion bgRegion, TextureRegion fillRegion) {
            super(bgRegion);
            this.clipBounds = new Rectangle();
            this.clipResult = new Rectangle();
            this.duration = 3.0f;
            // The joined count is cast to float before dividing and capped at 1, so 30 of 50
            // players gives 0.6 and 60 of 50 stays at 1.
            this.fillRatio = ((float) Game.contest.getJoinedPlayers()) / Game.contest.getMaxPlayers();
            if (this.fillRatio > 1.0f) {
                this.fillRatio = 1.0f;
            }
            this.fillRegion = fillRegion;
            this.elapsed = 0.0f;
        }

        @Override
        public void draw(Batch batch, float alpha) {
            // elapsed grows by Gdx.graphics.getDeltaTime() on every draw and is held at duration, so the fill
            // stops growing once the animation ends.
            this.elapsed += Gdx.graphics.getDeltaTime();
            if (this.elapsed > this.duration) {
                this.elapsed = this.duration;
            }

            // At elapsed 1.5 of 3, the interpolation is applied to 0.5 and the result is
            // multiplied by fillRatio, for example 0.6.
            float displayRatio = this.fillRatio * Interpolation.pow2Out.apply(this.elapsed / this.duration);

            super.draw(batch, alpha);
            // clipBounds keeps getX(), getY() and getHeight() as they are and scales getWidth() by displayRatio. The
            // fill is drawn with the unscaled values, so only the displayRatio share of getWidth() falls
            // inside the clip.
            this.clipBounds.set(getX(), getY(), getWidth() * displayRatio, getHeight());
            batch.flush();
            this.getStage().calculateScissors(this.clipBounds, this.clipResult);
            // The fill is drawn, and ScissorStack.popScissors() called, only when ScissorStack.pushScissors accepts
            // clipResult.
            if (ScissorStack.pushScissors(this.clipResult)) {
                batch.draw(this.fillRegion, getX(), getY(), getWidth(), getHeight());
                batch.flush();
                ScissorStack.popScissors();
            }
        }
    }

    /**
     * Overlays a "joined/max Players" label, for example "30/50 Players", on a ProgressFill; both
     * come from Game.contest when the bar is built.
     */
    private class PlayersBar extends Stack {

        private Label countLabel;

        private ProgressFill fill;

        public PlayersBar(TextureRegion bgRegion, TextureRegion fillRegion) {
            Table bar = new Table();
            this.fill = new ProgressFill(bgRegion, fillRegion);
            bar.add(this.fill).e().b();
            Table labelTable = new Table();
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = GameFont.create(FontType.BOLD, 24.0f);
            style.fontColor = Color.WHITE;
            this.countLabel = new Label(Game.contest.getJoinedPlayers() + "/" + Game.contest.getMaxPlayers() + " Players", style);
            labelTable.add(this.countLabel);
            add(bar);
            add(labelTable);
        }

        @Override
        public void draw(Batch batch, float alpha) {
            // Drawing only calls super, so the label and fill drawing come from Stack and
            // ProgressFill.
            super.draw(batch, alpha);
        }
    }
}
