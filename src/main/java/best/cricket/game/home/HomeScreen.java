/*
 * Builds and runs the game's home screen: loadAssets fills the texture and atlas fields, then
 * buildLayout stacks a top bar of money, lives and wallet cards, a pulsing play button and contest
 * panels whose countdown labels are kept live by timers. onResume restarts those timers, resets
 * the daily prompt flags and chooses which dialogs or prompts to open, using static flags on Game
 * and stored values in Pricing; onPause cancels the timers. Network actions follow one pattern:
 * check platform.isOnline, show a StatusPanel, call ApiClient with a Callback that closes the
 * panel, and do UI work from the callback inside Gdx.app.postRunnable. Game.user supplies every balance, rank
 * and end time, and buildTopBar and buildContent read it again whenever they are rerun after a
 * refresh.
 */
package best.cricket.game.home;

import best.cricket.game.MainGame;
import best.cricket.game.network.ApiClient;
import best.cricket.game.core.Game;
import best.cricket.game.spin.ProgressBar;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinWheel;
import best.cricket.game.ui.ApkDownloadDialog;
import best.cricket.game.ui.ContestScreen;
import best.cricket.game.ui.DailySpinScreen;
import best.cricket.game.ui.InfoDialog;
import best.cricket.game.ui.InviteDialog;
import best.cricket.game.ui.InviteScreen;
import best.cricket.game.ui.InviteRewardScreen;
import best.cricket.game.ui.LevelUpDialog;
import best.cricket.game.ui.LifeRewardDialog;
import best.cricket.game.ui.NetworkErrorGroup;
import best.cricket.game.ui.RedeemScreen;
import best.cricket.game.ui.StatusPanel;
import best.cricket.game.ui.UpdateDialog;
import best.cricket.game.ui.VerifyMobileGroup;
import best.cricket.game.ui.WalletDialog;
import best.cricket.game.util.ActiveDialog;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.CountdownTimer;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.TickListener;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class HomeScreen extends ScreenHost {

	private Config config;

	// Textures
	private Texture texture;
	private TextureAtlas skin;
	private TextureAtlas homeAtlas;
	private TextureAtlas wheelAtlas;
	private Assets assets;

	// Layout
	private com.badlogic.gdx.scenes.scene2d.ui.Table root;
	/**
	 * buildTopBar always fills this same table, whether it runs from buildLayout, refreshLabels or
	 * refreshFromServer, so the top bar is never a new object after the first build.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Table topBar;
	/**
	 * buildContent fills this table again when the contest countdown finishes and after
	 * refreshFromServer; each run makes new labels that replace remainingLabel, dailyLabel and
	 * weeklyLabel.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Table contentArea;

	// Timers
	private CountdownTimer remainingTimer;
	/**
	 * Both countdowns are created on every onResume and cancelled in onPause, so each field holds
	 * only the timer from the latest resume.
	 */
	private CountdownTimer dailyTimer;
	private CountdownTimer spinTimer;

	// Labels that need live updates
	private Label remainingLabel;
	/**
	 * Tick callbacks read remainingLabel and dailyLabel through these fields on every tick, so
	 * after buildContent swaps in new labels the countdowns write to the new ones; the null checks
	 * guard ticks that arrive while a field is unset.
	 */
	private Label dailyLabel;
	private Label weeklyLabel;

	/**
	 * Set only when onResume shows an UpdateDialog; onReturn uses it to close that dialog once the
	 * APK is ready.
	 */
	private UpdateDialog updateDialog;
	/**
	 * The last contest dialog opened, from openSpinWheel or onResume; joinContest sets
	 * enteredContest on it, which DelayedDismissDialog reads on close.
	 */
	private ContestScreen contestScreen;
	/**
	 * The TimeUtils.millis() value from the last back press that only showed the toast; it starts at 0.
	 */
	private long lastBackTime;

	/**
	 * onBackPressed compares against the literal 2000L rather than this field, so changing the
	 * field alone does not change the exit window.
	 */
	private final int exitWindowMillis = 2000;

	public HomeScreen(MainGame activity) {
		super(activity);
	}

	/**
	 * buildLayout and every build helper read texture, homeAtlas, wheelAtlas and skin, so this
	 * must have run before them.
	 */
	@Override
	public void loadAssets() {
		config = Config.getInstance();

		texture = Assets.getInstance().backgroundTexture;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		assets = Assets.getInstance();
		// The atlases are registered under the names "home" and "wheel"; homeAtlas supplies nearly
		// every image here and wheelAtlas only the SpinWheel.
		homeAtlas = assets.loadAtlas("home", "textures/atlas/home.atlas");
		wheelAtlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
		skin = assets.commonAtlas;
	}

	/**
	 * The order of steps sets the order of rows in root: background first, then the top bar, the
	 * play button from buildPlayButton, and the content area, before root is passed to addActor.
	 */
	@Override
	public void buildLayout() {
		root = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable background = ImageFactory.createDrawable(texture,
			config.width, config.height);
		root.setBackground(background);

		topBar = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		// buildTopBar fills the topBar field itself, so its return value is not needed here.
		buildTopBar();
		root.add(topBar).pad(config.scale * 10f).f().c().row();
		buildPlayButton(root);

		contentArea = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		buildContent();
		root.add(contentArea);

		addActor(root);
	}

	// ─── Top bar: [Menu] [Invite / Money] [Lives] [Wallet] ───

	private com.badlogic.gdx.scenes.scene2d.ui.Table buildTopBar() {
		// Reads Game.user and Pricing at call time, so rerunning it after fetchUserData shows
		// fresh balances and lives in the same topBar.
		this.topBar.clearChildren();

		LabelStyleFactory smallFactory = LabelStyleFactory.create(
			FontType.SECONDARY, 20f);
		smallFactory.setBorder(0.25f, com.badlogic.gdx.graphics.Color.BLACK);
		smallFactory.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle smallStyle = new Label.LabelStyle();
		smallStyle.font = smallFactory;
		smallStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		// circleSize, 1.5 times the getLineHeight() value of the 20pt secondary font, is the common height
		// given to the menu button and to every card built below.
		float circleSize = smallFactory.getLineHeight() * 1.5f;

		// Menu button
		TextureRegion menuNinePatch = this.homeAtlas.findRegion("icon_menu");
		// menuW keeps the region's getRegionWidth()/getRegionHeight() ratio at height circleSize; e.g. getRegionWidth() 60, getRegionHeight() 40 and
		// circleSize 30 give a width of 45.
		float menuW = circleSize * menuNinePatch.getRegionWidth()
			/ menuNinePatch.getRegionHeight();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable menuBg = ImageFactory.createDrawable(menuNinePatch, menuW,
			circleSize * 1.15f);
		ImageButton menuBtn = new ImageButton(
			menuBg);
		menuBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event, float x,
				float y) {
				// Unlike the cards below, no ClickSound plays before the InviteDialog opens.
				new InviteDialog(HomeScreen.this).show(getStage());
			}
		});

		this.topBar.add(menuBtn).width(menuW).height(circleSize)
			.i();

		// Shared backgrounds for label/icon
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
			homeAtlas.findRegion("bg_label"));
		// labelBg and iconBg are single objects shared by the money, lives and wallet cards; each
		// buildIconCard call applies e and f to them again from its size, and all callers pass
		// circleSize, so every card gets the same values.
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
			homeAtlas.findRegion("bg_icon"));

		// ── Money card ──
		com.badlogic.gdx.scenes.scene2d.ui.Table moneyIconStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		// With neither currency flag set the card shows "0" and no currency icon.
		String moneyAmount = "0";
		String currencyIcon = null;
		if (Game.user.usesDollar()) {
			// The dollar balance string is parsed and divided by 100; e.g. "1250" gives 12.5,
			// formatted "12.5" and shown as "12.5", while "1200" formats as "12" and Float.valueOf
			// turns it into "12.0". A non-numeric string throws NumberFormatException here.
			float fee = Float.parseFloat(Pricing.getInstance().getDollarBalance());
			fee /= 100f;
			DecimalFormat decimalFormat = new DecimalFormat(
				"#.##", DecimalFormatSymbols.getInstance(Locale.US));
			String formatted = decimalFormat.format(fee);
			moneyAmount = "" + Float.valueOf(formatted);
			currencyIcon = "dollar_white";
		} else if (Game.user.usesRupees()) {
			// The rupee balance string is shown as it comes, with no scaling.
			moneyAmount = Pricing.getInstance().getRupeeBalance();
			currencyIcon = "rupees_white";
		}

		if (currencyIcon != null) {
			TextureRegion currencyNP = skin.findRegion(currencyIcon);
			float currencySize = smallStyle.font.getCapHeight();
			float currencyW = currencySize * currencyNP.getRegionWidth()
				/ currencyNP.getRegionHeight();
			moneyIconStack.add(
				new com.badlogic.gdx.scenes.scene2d.ui.Image(
					currencyNP))
				.width(currencyW).height(currencySize).padRight(currencyW * 0.2f);
		}
		moneyIconStack.add(
			new Label(moneyAmount, smallStyle));

		com.badlogic.gdx.scenes.scene2d.ui.Stack moneyBox = buildIconCard(circleSize,
			labelBg, iconBg, homeAtlas.findRegion("icon_invite"), moneyIconStack);
		this.topBar.add(moneyBox).f().i();

		// ── Lives card (with + button) ──
		com.badlogic.gdx.scenes.scene2d.ui.Table plusLabelStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		plusLabelStack.add(new Label(
			"" + Game.user.getLives(), smallStyle));
		plusLabelStack.add(
			new com.badlogic.gdx.scenes.scene2d.ui.Image(
				this.homeAtlas.findRegion("icon_plus")))
			.width(smallFactory.getCapHeight()).height(smallFactory.getCapHeight())
			.padLeft(this.config.scale * 2f).padRight(this.config.scale * 4f);

		moneyBox.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		// Tapping the money card opens InviteRewardScreen.
		moneyBox.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				new InviteRewardScreen(HomeScreen.this).show(getStage());
			}
		});

		com.badlogic.gdx.scenes.scene2d.ui.Stack heartBox = buildIconCard(circleSize,
			labelBg, iconBg, homeAtlas.findRegion("icon_heart"),
			plusLabelStack);
		heartBox.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		heartBox.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				// Offline taps only show NetworkErrorGroup; online taps ask the server for a
				// "LIFE" reward and show LifeRewardDialog only when that succeeds.
				if (platform.isOnline()) {
					final StatusPanel statusPanel = new StatusPanel(
						HomeScreen.this, "Please wait..");
					statusPanel.show(getStage());
					new ApiClient(game).requestReward("LIFE",
						new Callback<String>() {
						@Override
						public void onSuccess(String result) {
							// Every callback closes statusPanel first so the wait panel is gone on
							// every outcome; the error paths go through showToast, which also uses
							// Gdx.app.postRunnable.
							statusPanel.close();
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									new LifeRewardDialog(
										HomeScreen.this)
										.show(getStage());
								}
							});
						}

						@Override
						public void onNetworkError(String error) {
							statusPanel.close();
							showToast("Please check your internet.");
						}

						@Override
						public void onServerError(String error) {
							statusPanel.close();
							showToast("Server error.");
						}
					});
				} else {
					new NetworkErrorGroup(
						HomeScreen.this)
						.show(getStage());
				}
			}
		});

		// ── Wallet card (only when a currency is in use) ──
		if (Game.user.usesRupees()
			|| Game.user.usesDollar()) {
			// heartBox follows the money card in both branches; with a currency in use the wallet
			// card comes after it, otherwise the lives card ends the row.
			this.topBar.add(
				heartBox).f().i();

			com.badlogic.gdx.scenes.scene2d.ui.Table walletLabelStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
			// If both currency flags are set the dollar wallet wins because it is read last; the
			// int is shown as it is, with no division by 100 unlike the dollar balance.
			int balance = 0;
			if (Game.user.usesRupees()) {
				balance = Game.user.getRupeeWallet();
			}
			if (Game.user.usesDollar()) {
				balance = Game.user
					.getDollarWallet();
			}

			Label.LabelStyle walletStyle = new Label.LabelStyle();
			walletStyle.font = smallFactory;
			walletStyle.fontColor = com.badlogic.gdx.graphics.Color.GOLD;
			walletLabelStack.add(
				new Label("" + balance, walletStyle)).padRight(this.config.scale * 4f);

			// The argument order, with labelBg first and size last, selects the five-argument
			// wallet overload of buildIconCard.
			com.badlogic.gdx.scenes.scene2d.ui.Stack walletBox = buildIconCard(labelBg,
				iconBg, skin.findRegion("icon_wallet"), walletLabelStack,
				circleSize);
			walletBox.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
			walletBox.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
				@Override
				public void clicked(
					com.badlogic.gdx.scenes.scene2d.InputEvent event,
					float x, float y) {
					ClickSound.playClick();
					new WalletDialog(HomeScreen.this).show(getStage());
				}
			});
			this.topBar.add(
				walletBox).i();
		} else {
			this.topBar.add(
				heartBox).i();
		}

		return this.topBar;
	}

	// Card with a label strip and a round icon on its left
	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildIconCard(float size,
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg, TextureRegion icon,
		com.badlogic.gdx.scenes.scene2d.ui.Table content, com.badlogic.gdx.scenes.scene2d.ui.Table overlay) {
		// All sizes follow size: the label strip is size high, the round background 1.3 times
		// size, and the inner image 0.6 of that, each width keeping its region's getRegionWidth()/getRegionHeight() ratio;
		// e.g. size 30 gives iconH 39 and imageH 23.4.
		TextureRegion labelRegion = labelBg.getRegion();
		labelBg.setMinWidth(labelRegion.getRegionWidth() * size / labelRegion.getRegionHeight());
		labelBg.setMinHeight(size);
		TextureRegion iconRegion = iconBg.getRegion();
		float iconH = size * 1.3f;
		float iconW = iconRegion.getRegionWidth() * iconH / iconRegion.getRegionHeight();
		iconBg.setMinWidth(iconW);
		iconBg.setMinHeight(iconH);

		com.badlogic.gdx.scenes.scene2d.ui.Table labelRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		content.setBackground(labelBg);
		// The label offsets are 0.4 and 0.7 of iconW, tying the label's spacing to the icon's
		// width; e.g. iconW 40 gives 16 and 28.
		content.padLeft(0.4f * iconW);
		labelRow.add(content).padLeft(iconW * 0.7f);

		com.badlogic.gdx.scenes.scene2d.ui.Table iconRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconRow.left();
		com.badlogic.gdx.scenes.scene2d.ui.Table iconCell = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconCell.setBackground(iconBg);
		iconCell.padBottom(0.08f * iconH);
		iconRow.add(iconCell);
		float imageH = iconH * 0.6f;
		float imageW = icon.getRegionWidth() * imageH / icon.getRegionHeight();
		iconCell.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(icon)).width(imageW).height(imageH);

		com.badlogic.gdx.scenes.scene2d.ui.Stack card = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		// overlay is optional and goes into the card before labelRow and iconRow; the
		// three-argument overload passes null.
		if (overlay != null) {
			card.add(overlay);
		}
		card.add(labelRow);
		card.add(iconRow);
		return card;
	}

	// Wallet card: icon drawn over the round background
	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildIconCard(com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg,
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg, TextureRegion icon, com.badlogic.gdx.scenes.scene2d.ui.Table content,
		float size) {
		// Same strip and background sizing as the other overload, but here the background region
		// is put into backRow as an image and the icon is 0.8 of iconH rather than 0.6; e.g. iconH
		// 39 gives imageH 31.2.
		TextureRegion labelRegion = labelBg.getRegion();
		labelBg.setMinWidth(labelRegion.getRegionWidth() * size / labelRegion.getRegionHeight());
		labelBg.setMinHeight(size);
		TextureRegion iconRegion = iconBg.getRegion();
		float iconH = size * 1.3f;
		float iconW = iconRegion.getRegionWidth() * iconH / iconRegion.getRegionHeight();
		iconBg.setMinWidth(iconW);
		iconBg.setMinHeight(iconH);

		com.badlogic.gdx.scenes.scene2d.ui.Table labelRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		content.setBackground(labelBg);
		content.padLeft(0.4f * iconW);
		labelRow.add(content).padLeft(0.7f * iconW);

		com.badlogic.gdx.scenes.scene2d.ui.Table backRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		backRow.left().bottom();
		backRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(iconRegion)).width(iconW).height(iconH);

		com.badlogic.gdx.scenes.scene2d.ui.Table iconRow = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconRow.left();
		float imageH = 0.8f * iconH;
		float imageW = icon.getRegionWidth() * imageH / icon.getRegionHeight();
		iconRow.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(icon)).width(imageW).height(imageH).pad(iconH * 0.2f);

		com.badlogic.gdx.scenes.scene2d.ui.Stack card = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		card.add(labelRow);
		card.add(backRow);
		card.add(iconRow);
		return card;
	}

	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildIconCard(float size,
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg, TextureRegion icon,
		com.badlogic.gdx.scenes.scene2d.ui.Table content) {
		// Used by the money and lives cards; it passes no overlay.
		return buildIconCard(size, labelBg, iconBg, icon, content, null);
	}

	// ─── Play button ───

	private void buildPlayButton(com.badlogic.gdx.scenes.scene2d.ui.Table parent) {
		// The button is 78% of config.width, and bg_play and text_play both take that width with
		// heights that keep their getRegionHeight()/getRegionWidth() ratio; e.g. width 720 gives playW 561.6.
		com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		com.badlogic.gdx.scenes.scene2d.ui.Table backTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		TextureRegion playBg = homeAtlas.findRegion("bg_play");
		float playW = this.config.width * 0.78f;
		float playH = playBg.getRegionHeight() * playW / playBg.getRegionWidth();
		backTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(playBg)).width(playW).height(playH);

		com.badlogic.gdx.scenes.scene2d.ui.Table textTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		TextureRegion playText = homeAtlas.findRegion("text_play");
		float textH = playText.getRegionHeight() * playW / playText.getRegionWidth();
		com.badlogic.gdx.scenes.scene2d.ui.Image textImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(playText);
		textImage.setWidth(playW);
		textImage.setHeight(textH);
		textImage.setOrigin(playW / 2f, textH / 2f);
		textTable.add(textImage).width(playW).height(textH);
		textTable.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		textTable.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				// Each online tap starts a GameScreen with a fresh random UUID and both flags
				// false; openMatch passes true and false, and joinContest false and true.
				if (platform.isOnline()) {
					changeScreen(new GameScreen(game,
						UUID.randomUUID().toString(), false, false));
				} else {
					new NetworkErrorGroup(
						HomeScreen.this)
						.show(getStage());
				}
			}
		});

		// Endless pulse of the play text
		textImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
			com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.05f, 1.05f, 1.0f,
					com.badlogic.gdx.math.Interpolation.pow2),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.2f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0f, 1.0f, 0.7f,
					com.badlogic.gdx.math.Interpolation.smooth))));

		stack.add(backTable);
		stack.add(textTable);
		parent.add(stack).g().row();
	}

	// ─── Contest panels ───

	private void buildContent() {
		com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle btnStyle;
		com.badlogic.gdx.scenes.scene2d.ui.TextButton winnings;
		// Runs from buildLayout, from the contest countdown's onFinish and from refreshFromServer;
		// each run reads Game.user again and replaces remainingLabel, dailyLabel and weeklyLabel.
		this.contentArea.clearChildren();

		LabelStyleFactory labelFactory = LabelStyleFactory.create(
			FontType.PRIMARY, 18f);
		labelFactory.setBorder(0.25f, com.badlogic.gdx.graphics.Color.BLACK);
		labelFactory.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle headerStyle = new Label.LabelStyle();
		headerStyle.font = labelFactory;
		headerStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		// headerH, twice the getLineHeight() value of the 18pt primary font, sets the title strip height and
		// the offsets used inside buildTitledPanel and buildLeaderboardPanel.
		float headerH = labelFactory.getLineHeight() * 2.0f;

		// Background nine-patch for the header
		TextureRegion titlePatch = homeAtlas.findRegion("bg_title");
		float headerPanelW = this.config.width * 0.6f;
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable headerBg = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
			new com.badlogic.gdx.graphics.g2d.NinePatch(titlePatch, 40, 40, 0, 0));
		headerBg.setMinWidth(100f);

		TextureRegion contentShape = homeAtlas.findRegion("bg_dialog");
		float panelW = this.config.width * 0.9f;
		// panelH keeps the bg_dialog region's getRegionHeight()/getRegionWidth() ratio at 90% of config.width; e.g. width
		// 720, getRegionWidth() 600 and getRegionHeight() 300 give 648 by 324.
		float panelH = panelW * contentShape.getRegionHeight() / (float) contentShape.getRegionWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable contentBg = ImageFactory.createDrawable(contentShape, panelW,
			panelH);

		// ── Left panel: EARN LIFE ──
		com.badlogic.gdx.scenes.scene2d.ui.Table copyStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		copyStack.top();
		// The left panel uses buildLeaderboardPanel with its own title label; the right panel uses
		// buildTitledPanel, whose LEADERBOARD and CONTEST titles are fixed inside it, and both
		// share contentBg and headerBg.
		com.badlogic.gdx.scenes.scene2d.ui.Stack leftPanel = buildLeaderboardPanel(contentBg,
			headerBg, new Label("EARN  LIFE", headerStyle),
			copyStack, headerPanelW, headerH);
		this.contentArea.add(leftPanel).row();

		// ── Right panel: LEADERBOARD | CONTEST ──
		LabelStyleFactory smallLabelFactory = LabelStyleFactory.create(
			FontType.PRIMARY, 16f);
		smallLabelFactory.setBorder(0.25f, com.badlogic.gdx.graphics.Color.BLACK);
		smallLabelFactory.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle smallHeaderStyle = new Label.LabelStyle();
		smallHeaderStyle.font = smallLabelFactory;
		smallHeaderStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		com.badlogic.gdx.scenes.scene2d.ui.Table rightTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		rightTable.top();
		com.badlogic.gdx.scenes.scene2d.ui.Stack rightPanel = buildTitledPanel(contentBg,
			headerBg, smallHeaderStyle, rightTable,
			headerPanelW, headerH);
		rightTable.padLeft(this.config.width * 0.08f).padRight(this.config.width * 0.08f);
		this.contentArea.add(rightPanel);

		// ── Win / Timers / Progress box ──
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable innerBg = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
			new com.badlogic.gdx.graphics.g2d.NinePatch(homeAtlas.findRegion("bg_box"), 10, 10, 10, 10));
		innerBg.setMinWidth(40f);
		innerBg.setMinHeight(40f);

		LabelStyleFactory bodySmallFactory = LabelStyleFactory.create(
			FontType.PRIMARY, 12f);
		bodySmallFactory.setBorder(0.5f, com.badlogic.gdx.graphics.Color.BLACK);
		bodySmallFactory.setShadow(0.4f, 0.4f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle bodySmallStyle = new Label.LabelStyle();
		bodySmallStyle.font = bodySmallFactory;
		bodySmallStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		com.badlogic.gdx.scenes.scene2d.ui.Table boxTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		boxTable.add(new Label("TOTAL  WINNINGS", bodySmallStyle)).h().f();
		boxTable.row().f();
		boxTable.add(
			new Label("REMAINING  TIME", bodySmallStyle))
			.h().f().row();

		LabelStyleFactory bodyLargeFactory = LabelStyleFactory.create(
			FontType.NUMERIC, 20f);
		bodyLargeFactory.setBorder(0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		bodyLargeFactory.setShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle bodyLargeStyle = new Label.LabelStyle();
		bodyLargeStyle.font = bodyLargeFactory;
		bodyLargeStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		LabelStyleFactory bodyTinyFactory = LabelStyleFactory.create(
			FontType.NUMERIC, 8f);
		bodyTinyFactory.setBorder(0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		bodyTinyFactory.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		Label.LabelStyle bodyTinyStyle = new Label.LabelStyle();
		bodyTinyStyle.font = bodyTinyFactory;
		bodyTinyStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		// Total winnings number
		com.badlogic.gdx.scenes.scene2d.ui.Table winningsStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		winningsStack.setBackground(innerBg);

		TextureRegion heartShape = homeAtlas.findRegion("icon_heart");
		float heartH = bodyLargeFactory.getLineHeight();
		float heartW = heartShape.getRegionWidth() * heartH / heartShape.getRegionHeight();
		com.badlogic.gdx.scenes.scene2d.ui.Image heartIcon = new com.badlogic.gdx.scenes.scene2d.ui.Image(
			heartShape);
		winningsStack.add(heartIcon).width(heartW).height(heartH);

		winningsStack.add(
			new Label("" + Game.user.getTotalWinnings(), bodyLargeStyle)).padLeft(heartW * 0.5f);
		boxTable.add(winningsStack).h().c();
		boxTable.row().f();

		// Remaining time MM:SS
		com.badlogic.gdx.scenes.scene2d.ui.Table timeStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		timeStack.setBackground(innerBg);
		// Starts as "00:00"; the ticks from startRemainingTimer overwrite it through the field
		// once a second.
		this.remainingLabel = new Label("00:00",
			bodyLargeStyle);
		timeStack.add(this.remainingLabel);
		// tinyOffset is the numeric font's getLineHeight() minus its getCapHeight(), and the MM:SS caption gets half of
		// it; e.g. 24 and 18 give 3.
		float tinyOffset = bodyLargeFactory.getLineHeight() - bodyLargeFactory.getCapHeight();
		timeStack.add(
			new Label("MM:SS", bodyTinyStyle))
			.width(4).pad(tinyOffset / 2);
		boxTable.add(timeStack).h().c().row();

		// Progress bar row
		// shape("progress_empty")
		TextureRegion emptyBar = homeAtlas.findRegion("progress_empty");
		// shape("progress_fill")
		TextureAtlas.AtlasRegion fillBar = homeAtlas.findRegion(
			"progress_fill");
		// shape("bg_text")
		TextureAtlas.AtlasRegion winningsBgShape = homeAtlas
			.findRegion("bg_text");
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable barBg = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
			new com.badlogic.gdx.graphics.g2d.NinePatch(winningsBgShape, 15, 15, 10, 20));

		float barH = bodySmallFactory.getLineHeight();
		float barW = emptyBar.getRegionWidth() * barH / emptyBar.getRegionHeight();
		com.badlogic.gdx.scenes.scene2d.ui.Table barStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		ProgressBar progressBar = new ProgressBar(emptyBar,
			fillBar, barBg);
		barStack.add(progressBar).width(barW).height(barH)
			.f();

		// Action button (View / Participate)
		LabelStyleFactory buttonLabelFactory = LabelStyleFactory.create(
			FontType.PRIMARY, 12f);
		buttonLabelFactory.setShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.Color.BLACK);
		// btn_blue
		TextureRegion actionButtonShape = homeAtlas.findRegion("btn_blue");
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable buttonFrame = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
			actionButtonShape);
		// The button is twice the 12pt font's getLineHeight() high, its width keeps btn_blue's ratio, and half
		// the height goes to the frame's a and b; e.g. getLineHeight() 14 gives 28 high with 14 on each.
		float buttonH = buttonLabelFactory.getLineHeight() * 2.0f;
		float buttonW = actionButtonShape.getRegionWidth() * buttonH / actionButtonShape.getRegionHeight();
		buttonFrame.setMinWidth(buttonW);
		buttonFrame.setMinHeight(buttonH);
		float buttonPad = buttonH / 2.0f;
		buttonFrame.setLeftWidth(buttonPad);
		buttonFrame.setRightWidth(buttonPad);
		btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
		btnStyle.font = buttonLabelFactory;
		btnStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		btnStyle.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
		btnStyle.up = buttonFrame;
		btnStyle.down = buttonFrame;
		// VIEW when the user already has contest entries, PARTICIPATE otherwise; both labels run
		// claimReward when tapped.
		String buttonLabel = Game.user
			.getContestEntries() > 0 ? "VIEW" : "PARTICIPATE";
		winnings = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(
			buttonLabel, btnStyle);
		winnings.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		winnings.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				claimReward();
			}
		});
		barStack.add(winnings).f();
		copyStack.add(boxTable).c().row();
		copyStack.add(barStack).padTop(this.config.scale * 30f)
			.width(this.config.width * 0.75f).padBottom(this.config.scale * 10f);

		// ── Daily section ──
		com.badlogic.gdx.scenes.scene2d.ui.Table dailyStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		dailyStack.top();
		dailyStack.add(
			new Label("DAILY", headerStyle)).row();
		// The first text uses the same sum as startDailyTimer, getDailyEndTime minus TimeUtils.millis() plus
		// getDailyOffset, so it agrees with the first tick; e.g. 90000 minus 30000 plus 500 passes
		// 60500 to formatTimeLeft.
		this.dailyLabel = new Label(
			ClickSound.formatTimeLeft(((Game.user
				.getDailyEndTime() - TimeUtils.millis()) + Game.user
				.getDailyOffset())), bodyTinyStyle);
		dailyStack.add(this.dailyLabel).padBottom(this.config.scale * 4f).row();

		com.badlogic.gdx.scenes.scene2d.ui.Table dailyLeaderboard = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		dailyLeaderboard.setBackground(innerBg);
		dailyLeaderboard.add(
			new Label("RANK", bodySmallStyle)).row();
		// A rank of 0 or below shows "---" in place of a number.
		if (Game.user.getDailyRank() > 0) {
			dailyLeaderboard.add(
				new Label(""
					+ Game.user.getDailyRank(),
					bodyLargeStyle));
		} else {
			dailyLeaderboard.add(new Label(
				"---", bodyLargeStyle));
		}
		dailyStack.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		dailyStack.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				if (platform.isOnline()) {
					// The daily box opens the platform leaderboard for Game.dailyLeaderboardId;
					// offline taps only show NetworkErrorGroup.
					game.platform.openLeaderboard(Game.dailyLeaderboardId);
				} else {
					new NetworkErrorGroup(
						HomeScreen.this)
						.show(getStage());
				}
			}
		});
		dailyStack.add(dailyLeaderboard).f().c().g();
		rightTable.add(dailyStack).h().c();

		// Vertical divider line
		TextureAtlas.AtlasRegion lineShape = homeAtlas.findRegion("line");
		rightTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(
			lineShape)).width(this.config.scale * 8f).e().d();

		// ── Spin wheel section ──
		com.badlogic.gdx.scenes.scene2d.ui.Table weeklyStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		weeklyStack.top();
		weeklyStack
			.add(new Label("SPIN  WHEEL", headerStyle))
			.row();

		com.badlogic.gdx.scenes.scene2d.ui.Table wheelStack = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		wheelStack.setBackground(innerBg);
		// The wheel is 15% of config.width, built with disableSpin and empty callbacks; taps on
		// the surrounding weeklyStack go to openSpinWheel instead.
		float wheelSize = this.config.width * 0.15f;
		SpinWheel spinWheel = new SpinWheel(
			this.wheelAtlas, wheelSize) {
			@Override
			public void onSpinComplete() {
			}

			@Override
			public void onPrizeWon(int prizeIndex) {
			}

			@Override
			public void onCoinsWon(int coins) {
			}
		};
		spinWheel.disableSpin();
		spinWheel
			.addWheelAction(com.badlogic.gdx.scenes.scene2d.actions.Actions
				.repeat(-1,
					com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-30f, 3f,
						com.badlogic.gdx.math.Interpolation.linear)));
		wheelStack.add(
			spinWheel).e();
		weeklyStack.add(wheelStack).f().c().g();

		// ── Weekly section (built but not added to the layout) ──
		com.badlogic.gdx.scenes.scene2d.ui.Table weeklyTimer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		weeklyTimer.top();
		weeklyTimer.add(
			new Label("WEEKLY", headerStyle)).row();
		this.weeklyLabel = new Label("",
			bodyTinyStyle);
		weeklyTimer.add(this.weeklyLabel).padBottom(this.config.scale * 4f)
			.row();

		com.badlogic.gdx.scenes.scene2d.ui.Table weeklyLeaderboard = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		weeklyLeaderboard.setBackground(innerBg);
		weeklyLeaderboard.add(
			new Label("RANK", bodySmallStyle)).row();
		if (Game.user.getWeeklyRank() > 0) {
			weeklyLeaderboard.add(
				new Label("---", bodyLargeStyle));
		} else {
			weeklyLeaderboard
				.add(new Label("???",
					bodyLargeStyle));
		}
		weeklyTimer.add(weeklyLeaderboard).f().c().g();
		weeklyTimer.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		weeklyTimer.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				if (platform.isOnline()) {
					platform.openLeaderboard(Game.weeklyLeaderboardId);
				} else {
					new NetworkErrorGroup(
						HomeScreen.this)
						.show(getStage());
				}
			}
		});
		weeklyStack.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		weeklyStack.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(
				com.badlogic.gdx.scenes.scene2d.InputEvent event,
				float x, float y) {
				ClickSound.playClick();
				openSpinWheel();
			}
		});
		rightTable.add(weeklyStack).h().c();
	}

	/**
	 * Also called from onResume for a wheel notification and the daily spin prompt; ContestScreen
	 * is built only after fetchWheelContest succeeds and is kept in contestScreen for joinContest.
	 */
	public void openSpinWheel() {
		if (platform.isOnline()) {
			final StatusPanel statusPanel = new StatusPanel(
				this, "Please wait..");
			statusPanel.show(getStage());
			new ApiClient(game)
				.fetchWheelContest(new Callback<String>() {
					@Override
					public void onSuccess(
						String result) {
						statusPanel.close();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								contestScreen = new ContestScreen(
									HomeScreen.this);
								contestScreen
									.show(getStage());
							}
						});
					}

					@Override
					public void onNetworkError(
						String error) {
						statusPanel.close();
						showToast("Please check your internet.");
					}

					@Override
					public void onServerError(
						String error) {
						statusPanel.close();
						showToast("Server error..");
					}
				});
		} else {
			new NetworkErrorGroup(this)
				.show(getStage());
		}
	}

	/**
	 * Returns a stack with two layers: root, holding content over the shared background, and a
	 * table of two title strips each headerH high, sharing headerBg and fixed to LEADERBOARD and
	 * CONTEST, so headerStyle is the only part of the titles a caller controls.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildTitledPanel(
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable background,
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable headerBg,
		Label.LabelStyle headerStyle, com.badlogic.gdx.scenes.scene2d.ui.Table content,
		float panelW, float headerH) {
		com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

		com.badlogic.gdx.scenes.scene2d.ui.Table root = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		content.setBackground(background);
		root.add(content).padTop(headerH * 0.45f);

		content.pad(0.67f * headerH, this.config.scale * 5f,
			this.config.scale * 10f, this.config.scale * 5f);

		com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		table.top();
		com.badlogic.gdx.scenes.scene2d.ui.Table leaderboardCol = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		leaderboardCol.setBackground(headerBg);
		leaderboardCol.add(new Label(
			"LEADERBOARD", headerStyle));

		com.badlogic.gdx.scenes.scene2d.ui.Table right = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		right.setBackground(headerBg);
		right.add(
			new Label("CONTEST", headerStyle));

		table.row().f();
		table.add(leaderboardCol).height(headerH).h()
			.c();

		table.row().f();
		table.add(right).height(headerH).h().c();
		table.row().f();

		stack.add(root);
		stack.add(table);
		return stack;
	}

	// Build a panel with a single titled column
	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildLeaderboardPanel(
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable background,
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable headerBg,
		Label title, com.badlogic.gdx.scenes.scene2d.ui.Table content,
		float panelW, float headerH) {
		// Same two-layer stack as buildTitledPanel, but the table holds one title label supplied
		// by the caller, in a strip panelW wide and headerH high.
		com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

		com.badlogic.gdx.scenes.scene2d.ui.Table root = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		content.setBackground(background);
		root.add(content).padTop(headerH * 0.45f);

		content.pad(0.67f * headerH, this.config.scale * 5f,
			this.config.scale * 10f, this.config.scale * 5f);

		com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		table.top();
		com.badlogic.gdx.scenes.scene2d.ui.Table titleCol = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		titleCol.setBackground(headerBg);
		titleCol.add(title).width(1);
		table.add(titleCol).width(panelW).height(headerH);
		stack.add(root);
		stack.add(table);
		return stack;
	}

	// ─── Timers ───

	private void startRemainingTimer() {
		// remainingMs is getContestEndTime minus TimeUtils.millis() plus getContestOffset; the countdown ticks
		// every 1000 ms and each tick formats with formatClock into whatever label remainingLabel
		// holds at that moment.
		long remainingMs = (Game.user
			.getContestEndTime() - TimeUtils.millis()) + Game.user
			.getContestOffset();
		final TickListener tickListener = new TickListener() {
			@Override
			public void onTick(final long millisUntilFinished) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						String formatted = ClickSound
							.formatClock(millisUntilFinished);
						if (HomeScreen.this.remainingLabel != null) {
							HomeScreen.this.remainingLabel.setText(formatted);
						}
					}
				});
			}

			@Override
			public void onFinish() {
				// When the countdown ends the contest is fetched again, and on success the content
				// is rebuilt and a new countdown started, so the cycle repeats; on either error
				// nothing restarts and the label keeps its last text.
				new ApiClient(
					HomeScreen.this.game)
					.fetchContest(new Callback<String>() {
						@Override
						public void onSuccess(
							String result) {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									buildContent();
									startRemainingTimer();
								}
							});
						}

						@Override
						public void onNetworkError(
							String error) {
						}

						@Override
						public void onServerError(
							String error) {
						}
					});
			}
		};
		// The new timer replaces the field that onPause cancels; one started while paused, by a
		// fetch that returned late, is cancelled here first.
		if (this.remainingTimer != null) {
			this.remainingTimer.cancel();
		}
		this.remainingTimer = game.platform.startCountdown(remainingMs,
			1000L, tickListener);
	}

	private void startDailyTimer() {
		// Same pattern as the contest countdown but formatted with formatTimeLeft; onFinish is
		// empty, so nothing starts a new daily countdown until the next onResume.
		long dailyMs = (Game.user.getDailyEndTime()
			- TimeUtils.millis()) + Game.user
			.getDailyOffset();
		final TickListener tickListener = new TickListener() {
			@Override
			public void onTick(final long millisUntilFinished) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						String formatted = ClickSound
							.formatTimeLeft(millisUntilFinished);
						if (HomeScreen.this.dailyLabel != null) {
							HomeScreen.this.dailyLabel.setText(formatted);
						}
					}
				});
			}

			@Override
			public void onFinish() {
			}
		};
		this.dailyTimer = game.platform.startCountdown(dailyMs, 1000L, tickListener);
	}

	// ─── Claim reward ───

	private void claimReward() {
		// Fetches contest data before calling openHourlyContest; unlike most success paths here,
		// that call is not wrapped in Gdx.app.postRunnable.
		if (platform.isOnline()) {
			final StatusPanel statusPanel = new StatusPanel(
				this, "Please wait..");
			statusPanel.show(getStage());
			new ApiClient(game).fetchContest(new Callback<String>() {
				@Override
				public void onSuccess(String result) {
					statusPanel.close();
					game.platform.openHourlyContest();
				}

				@Override
				public void onNetworkError(String error) {
					statusPanel.close();
					showToast("Please check your internet.");
				}

				@Override
				public void onServerError(String error) {
					statusPanel.close();
					showToast("Server error.");
				}
			});
		} else {
			new NetworkErrorGroup(this)
				.show(getStage());
		}
	}

	// ─── Screen lifecycle ───

	@Override
	public void onResume() {
		super.onResume();
		// Game.homeScreen points at this screen from here until onHide sets it back to null.
		Game.homeScreen = this;
		// Both countdowns start again on every resume because onPause cancels them.
		startRemainingTimer();
		startDailyTimer();
		initPlaceholder();
		// homeReadyNotified limits this call to once while the flag stays set; refreshFromServer
		// calls onHomeReady again by itself.
		if (!Game.homeReadyNotified) {
			Game.homeReadyNotified = true;
			game.platform.onHomeReady();
		}
		// These run on every resume until Game.startupDone and Game.backgroundStartupDone are set,
		// which nothing in this class does.
		if (!Game.startupDone) {
			game.platform.runStartup();
		}
		if (!Game.backgroundStartupDone) {
			game.platform.runBackgroundStartup();
		}
		// checkDailyReset runs before the prompt logic below, so on a new day the Pricing flags it
		// reads are already cleared.
		checkDailyReset();
		if (Game.refreshRequested) {
			Game.refreshRequested = false;
			refreshFromServer();
		}
		// On launch at most one dialog opens, in this priority: an "Update" dialog, the daily
		// bonus spin (which opens the APK dialog on close if one is pending), an APK_DOWNLOAD
		// dialog, an info message, the wheel for openWheel or a LUCKY_WHEEL_CONTEST notification,
		// any other pending update, then an HOURLY_CONTEST notification.
		if (Game.justLaunched) {
			// equalsIgnoreCase also accepts "update" or "UPDATE"; updatePending is cleared so a
			// later resume does not show the same dialog.
			if (Game.updatePending && Game.updateType.equalsIgnoreCase("Update")) {
				Game.updatePending = false;
				this.updateDialog = new UpdateDialog(
					this);
				this.updateDialog.show(getStage());
			} else if (Game.user.isDailyBonusPending()) {
				Game.user.setDailyBonusPending(false);
				new DailySpinScreen(this) {
					@Override
					public void close() {
						super.close();
						// updatePending is checked when the spin screen closes, not when it opens;
						// matches takes a regular expression, but these action and notification
						// strings hold no special characters, so it works as an exact comparison.
						if (Game.updatePending && Game.updateAction != null
							&& Game.updateAction
								.matches("APK_DOWNLOAD")) {
							Game.updatePending = false;
							new ApkDownloadDialog(
								HomeScreen.this)
								.show(HomeScreen.this.getStage());
						}
					}
				}.show(getStage());
			} else if (Game.updatePending
				&& Game.updateAction != null
				&& Game.updateAction.matches("APK_DOWNLOAD")) {
				Game.updatePending = false;
				new ApkDownloadDialog(this)
					.show(getStage());
			} else {
				if (Game.user.hasInfoMessage()) {
					new InfoDialog(this,
						new Callback<String>() {
							@Override
							public void onSuccess(
								String result) {
							}

							@Override
							public void onNetworkError(
								String error) {
							}

							@Override
							public void onServerError(
								String error) {
							}
						}).show(getStage());
				} else if (Game.openWheel
					|| (Game.notificationType != null && Game.notificationType
						.matches("LUCKY_WHEEL_CONTEST"))) {
					Game.openWheel = false;
					openSpinWheel();
				} else if (Game.updatePending) {
					Game.updatePending = false;
					this.updateDialog = new UpdateDialog(
						this);
					this.updateDialog.show(getStage());
				} else if (Game.notificationType != null
					&& Game.notificationType.matches("HOURLY_CONTEST")) {
					// openContest is cleared as well, so a later non-launch resume does not reach
					// claimReward again for it.
					Game.openContest = false;
					claimReward();
				}
			}
		} else {
			// Outside a launch, a user not yet onboarded to contests, with a pending prompt and
			// exactly 0 lives, goes straight to claimReward; clearing the flag limits this to
			// once.
			if (!Pricing.getInstance().isContestOnboarded()
				&& Game.contestPromptPending
				&& Game.user.getLives() == 0) {
				Game.contestPromptPending = false;
				claimReward();
			}
			// && binds tighter than ||, so this reads as short format with at least 5 played, or
			// long format with at least 25 played; e.g. short format with 4 played does not
			// qualify, and isLevelUpShown is not set here.
			if (!Pricing.getInstance().isLevelUpShown()
				&& Game.lastMatch != null
				&& Game.lastMatch.getFormat() != null
				&& (Game.lastMatch.getFormat()
					.matches(Game.shortFormat) && Game.lastMatch
						.getPlayedCount() >= 5
					|| Game.lastMatch.getFormat()
						.matches(Game.longFormat) && Game.lastMatch
							.getPlayedCount() >= 25)) {
				new LevelUpDialog(this).show(getStage());
			} else if (Game.showLaunchPrompts
				&& !Game.showContestDialog
				&& (!Game.contestPromptPending
					|| Pricing.getInstance().isContestOnboarded()
					|| Game.user.getLives() != 0)) {
				// An odd launch count shows an interstitial and clears showLaunchPrompts; an even
				// count leaves it set, so each later resume that gets here shows the next daily
				// prompt not yet shown: spin wheel, then mobile verification if unverified, then
				// redeem if canRedeem.
				if (Pricing.getInstance().getLaunchCount() % 2 == 1) {
					Game.showLaunchPrompts = false;
					game.platform.showInterstitial();
				} else if (!Pricing.getInstance().isDailySpinShown()) {
					Pricing.getInstance().setDailySpinShown(true);
					openSpinWheel();
				} else if (!Game.user.isMobileVerified()
					&& !Pricing.getInstance().isVerifyPromptShown()) {
					Pricing.getInstance().setVerifyPromptShown(true);
					new VerifyMobileGroup(this,
						new Callback<String>() {
							@Override
							public void onSuccess(
								String result) {
							}

							@Override
							public void onNetworkError(
								String error) {
							}

							@Override
							public void onServerError(
								String error) {
							}
						}).show(getStage());
				} else if (Game.user.canRedeem()
					&& !Pricing.getInstance().isRedeemPromptShown()) {
					Pricing.getInstance().setRedeemPromptShown(true);
					new RedeemScreen(this).show(getStage());
				}
			} else if (Game.showContestDialog) {
				Game.showContestDialog = false;
				// DelayedDismissDialog receives this screen twice, once as the screen and once as
				// its host.
				this.contestScreen = new DelayedDismissDialog(
					this, this);
				this.contestScreen.show(getStage());
			} else if (Game.openContest) {
				Game.openContest = false;
				claimReward();
			}
		}
		// Cleared last so every branch above can read it; later resumes take the non-launch path.
		Game.justLaunched = false;

	}

	private void checkDailyReset() {
		// An empty stored date means no earlier run, so the flags are reset and today's date
		// stored without a server refresh; a different date means a new day, so the flags reset,
		// refreshFromServer runs and the date is updated. matches against a pattern like
		// dd-MM-yyyy acts as equality, since digits and hyphens are literal in a regex.
		if (Pricing.getInstance().getLastResetDate().matches("")) {
			Pricing.getInstance().setDailySpinShown(false);
			Pricing.getInstance().setVerifyPromptShown(false);
			Pricing.getInstance().setRedeemPromptShown(false);
			Pricing.getInstance().setLastResetDate(formatDate(TimeUtils.millis()));
		} else if (!Pricing.getInstance().getLastResetDate()
			.matches(formatDate(TimeUtils.millis()))) {
			Pricing.getInstance().setDailySpinShown(false);
			Pricing.getInstance().setVerifyPromptShown(false);
			Pricing.getInstance().setRedeemPromptShown(false);
			refreshFromServer();
			Pricing.getInstance().setLastResetDate(formatDate(TimeUtils.millis()));
		}
	}

	private void refreshFromServer() {
		// On success the top bar and content are rebuilt from the new user data and onHomeReady is
		// called again; both errors are ignored and the old layout stays.
		new ApiClient(this.game).fetchUserData(false,
			new Callback<String>() {
				@Override
				public void onSuccess(String result) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							buildTopBar();
							buildContent();
							game.platform.onHomeReady();
						}
					});
				}

				@Override
				public void onNetworkError(String error) {
				}

				@Override
				public void onServerError(String error) {
				}
			});
	}

	/**
	 * Formats in the device's default time zone, so checkDailyReset sees a new day at local
	 * midnight; a new SimpleDateFormat per call means no instance of that non-thread-safe class is
	 * shared.
	 */
	String formatDate(long timeMs) {
		return new SimpleDateFormat("dd-MM-yyyy")
			.format(new Date(timeMs));
	}

	@Override
	public void onPause() {
		super.onPause();
		// All timers are cancelled so no countdown keeps calling back while paused; onResume
		// creates new ones.
		if (this.remainingTimer != null) {
			this.remainingTimer.cancel();
		}
		if (this.dailyTimer != null) {
			this.dailyTimer.cancel();
		}
		if (this.spinTimer != null) {
			this.spinTimer.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		long now = TimeUtils.millis();
		// e.g. a press at 10000 stores it and shows the toast; a second press at 11500 differs by
		// 1500 and exits, while one at 12500 only stores the new time and toasts again.
		if (now - this.lastBackTime < 2000L) {
			game.platform.onExit();
			Gdx.app.exit();
		} else {
			this.lastBackTime = now;
			platform.toast("Press \"Back\" again to exit");
		}
	}

	/**
	 * Rebuilds only the top bar, inside Gdx.app.postRunnable; the contest panels keep their old values.
	 */
	public void refreshLabels() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				buildTopBar();
			}
		});
	}

	private void initPlaceholder() {
	}

	/**
	 * Lets network callbacks show a message through game.platform.showMessage from inside
	 * Gdx.app.postRunnable; joinContest calls platform.showMessage directly instead.
	 */
	private void showToast(final String message) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.platform.showMessage(message);
			}
		});
	}

	@Override
	public void onHide() {
		super.onHide();
		// Undoes the assignment made in onResume.
		Game.homeScreen = null;
	}

	@Override
	public void onReturn() {
		super.onReturn();
		// The update dialog closes only if one was shown from onResume, the pending action is
		// APK_DOWNLOAD and platform.isApkReady returns true.
		if (this.updateDialog != null
			&& Game.updateAction != null && Game.updateAction
				.matches("APK_DOWNLOAD")
			&& platform.isApkReady()) {
			this.updateDialog.close();
		}
		// Every open InviteScreen and ApkDownloadDialog among game.getDialogs gets handleEvent
		// with code 22 and an empty string.
		for (ActiveDialog dialog : game.getDialogs()) {
			if (dialog instanceof InviteScreen) {
				dialog.handleEvent(22, "");
			}
			if (dialog instanceof ApkDownloadDialog) {
				dialog.handleEvent(22, "");
			}
		}
		// pendingMatch is a stored string flag: only "true" triggers, and it becomes "false"
		// before the request, so a failed request is not tried again on the next return.
		if (Pricing.getInstance().getPendingMatch() != null
			&& Pricing.getInstance().getPendingMatch()
				.matches("true")) {
			Pricing.getInstance().setPendingMatch("false");
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					final StatusPanel statusPanel = new StatusPanel(
						HomeScreen.this,
						"Please wait");
					statusPanel.show(getStage());
					// The same generated id goes to createMatch and then to openMatch, so the
					// GameScreen gets the id given to the server.
					final String matchId = UUID
						.randomUUID()
						.toString();
					new ApiClient(game)
						.createMatch(matchId,
							new Callback<String>() {
								@Override
								public void onSuccess(
									String result) {
									statusPanel.close();
									openMatch(matchId);
								}

								@Override
								public void onNetworkError(
									String error) {
									statusPanel.close();
								}

								@Override
								public void onServerError(
									String error) {
									statusPanel.close();
								}
							});
				}
			});
		}
	}

	/**
	 * Opens the GameScreen with the first flag true and the second false, inside Gdx.app.postRunnable.
	 */
	private void openMatch(final String matchId) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				changeScreen(new GameScreen(
					HomeScreen.this.game,
					matchId, true,
					false));
			}
		});
	}

	public void joinContest() {
		if (!platform.isOnline()) {
			new NetworkErrorGroup(this).show(getStage());
		} else {
			StatusPanel statusPanel = new StatusPanel(
				this, "Please wait..");
			statusPanel.show(getStage());
			// Entry needs Game.contest set and lives at least its entry fee; e.g. 3 lives against
			// a fee of 5 closes the wait panel and returns before any request is sent.
			if (Game.contest == null
				|| Game.user.getLives() < Game.contest.getEntryFee()) {
				statusPanel.close();
				return;
			}

			// Success marks contestScreen.enteredContest so a DelayedDismissDialog that closes
			// afterwards skips its interstitial, then starts a GameScreen for this match id with
			// flags false and true.
			final String matchId = UUID.randomUUID().toString();
			new ApiClient(this.game).enterContest(matchId,
				false, new Callback<String>() {
				@Override
				public void onSuccess(String result) {
					statusPanel.close();
					if (contestScreen != null) {
						contestScreen.enteredContest = true;
					}
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							game.setScreen(new GameScreen(
								HomeScreen.this.game,
								matchId,
								false, true));
						}
					});
				}

				@Override
				public void onNetworkError(String error) {
					statusPanel.close();
					platform.showMessage("Please check your internet.");
				}

				@Override
				public void onServerError(String error) {
					statusPanel.close();
					platform.showMessage("Server error..");
				}
			});
		}
	}
}
