/*
 * Builds a free-spin reward screen. It has a header with a lives counter and a coin counter, and a
 * dialog with a congratulations message, a stats panel, a prize wheel and a button row. The stats
 * panel shows remaining-spin hearts, an avatar, target, runs, balls and strike rate. buildLayout
 * reads the current match event and game flags, stores coin bonuses in the flags at once, and
 * starts the lives counter below its stored value. The anonymous SpinWheel subclass adds each
 * prize to the matching label and puts the OK button in the button table. OK closes the screen and
 * opens HomeScreen; drawDialog and the wheel callbacks share the spinWheel field and the labels
 * captured from buildLayout.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.Gdx;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.common.Config;
import best.cricket.game.util.ImageLoader;
import best.cricket.game.util.avatar.AvatarSource;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.core.Game;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinWheel;
import best.cricket.game.spin.WheelFrame;
import best.cricket.game.util.Formatter;

/**
 * Holds the atlases and config set by loadAssets and the wheel built in buildLayout; spinCount
 * decides how many hearts are filled.
 */
public class FreeSpinDialog extends BaseScreen {

	private com.badlogic.gdx.graphics.g2d.n uiAtlas;
	/**
	 * Number of free spins left. It is read only while building the heart row, where values above
	 * 1 fill both hearts, 1 fills the first, and 0 or below fills none.
	 */
	private int spinCount;
	private Assets assets;
	private Config metrics;
	private com.badlogic.gdx.graphics.g2d.n wheelAtlas;
	/**
	 * Created in buildLayout and used again by drawDialog, so drawDialog needs buildLayout to have
	 * run first.
	 */
	private SpinWheel spinWheel;

	/**
	 * spinCount is stored before buildLayout is called because the heart row reads it while
	 * building.
	 */
	public FreeSpinDialog(ScreenHost host, int spinCount) {
		super(host, false);
		this.spinCount = spinCount;

		// buildLayout uses metrics, assets and wheelAtlas, which only loadAssets assigns, so
		// loadAssets must already have run when this call is reached.
		buildLayout();
	}

	@Override
	public void loadAssets() {
		this.metrics = Config.getInstance();
		assets = Assets.getInstance();
		uiAtlas = assets.uiAtlas;
		// The wheel atlas is loaded by name and path here; it supplies the label and icon
		// backgrounds as well as the wheel itself.
		wheelAtlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
	}

	@Override
	public void buildLayout() {

		com.badlogic.gdx.f.a.b.n root = createRoot();

		com.badlogic.gdx.f.a.b.n header = new com.badlogic.gdx.f.a.b.n();

		com.badlogic.gdx.f.a.b.h.a_2 counterStyle = new com.badlogic.gdx.f.a.b.h.a_2();
		LabelStyleFactory counterFont = LabelStyleFactory.create(FontType.BODY, 20);
		counterFont.setOutline(0.25f, com.badlogic.gdx.graphics.b_2.b);
		counterFont.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.b_2.b);
		counterStyle.a = counterFont;
		counterStyle.b = com.badlogic.gdx.graphics.b_2.c;

		// Row height is 1.5 times the counter font's g() value and is passed to both header row
		// builders.
		float rowHeight = counterFont.g() * 1.5f;

		com.badlogic.gdx.f.a.c.n labelBg = new com.badlogic.gdx.f.a.c.n(wheelAtlas.a("bg_label"));
		com.badlogic.gdx.f.a.c.n iconBg = new com.badlogic.gdx.f.a.c.n(wheelAtlas.a("bg_icon"));

		com.badlogic.gdx.f.a.b.n valueTable = new com.badlogic.gdx.f.a.b.n();
		// Example: stored lives 5 with a wicket event of value 2 shows 3 here, and onPrizeWon(2)
		// later brings the label to 5. The stored lives value itself is never changed in this
		// method.
		int lives = Game.gameFlags.getLives();

		// The wheel adds its prize to the label once it stops, so start without it.
		if (Game.match.getEventType().matches(Game.WICKET_EVENT))
			lives -= Game.match.getEventValue();

		final com.badlogic.gdx.f.a.b.h livesLabel = new com.badlogic.gdx.f.a.b.h(lives + "", counterStyle);
		valueTable.a(livesLabel);

		com.badlogic.gdx.graphics.g2d.n.a_2 region = this.assets.iconAtlas
				.a("icon_heart_fill");

		// The wide row gets null for its extra table, so only the label table and icon table go
		// into it.
		com.badlogic.gdx.f.a.b.m livesRow = buildWideLifeRow(rowHeight, labelBg, iconBg, region, valueTable,
				null);

		// A fresh table for the coin row; the lives row keeps the previous one.
		valueTable = new com.badlogic.gdx.f.a.b.n();

		// coins stays 0 when neither bonus flag is set. The label value is read before the stored
		// bonus is increased, and if both flags are set the second block overwrites it, so bonus B
		// wins. Example: bonusA 10, bonusB 40 and a six event of value 5 give coins 40 and store
		// bonusB 45.
		int coins = 0;
		if (Game.gameFlags.hasBonusA()) {
			coins = Game.gameFlags.getBonusA();

			// The prize is stored now; the label shows the old value until the wheel stops.
			if (Game.match.getEventType().matches(Game.FOUR_EVENT))
				Game.gameFlags.setBonusA(Game.gameFlags.getBonusA()
						+ Game.match.getEventValue());
		}

		if (Game.gameFlags.hasBonusB()) {
			coins = Game.gameFlags.getBonusB();

			if (Game.match.getEventType().matches(Game.SIX_EVENT))
				Game.gameFlags.setBonusB(Game.gameFlags.getBonusB()
						+ Game.match.getEventValue());
		}

		com.badlogic.gdx.f.a.b.h.a_2 coinStyle = new com.badlogic.gdx.f.a.b.h.a_2();
		coinStyle.a = counterFont;
		coinStyle.b = com.badlogic.gdx.graphics.b_2.l;

		final com.badlogic.gdx.f.a.b.h coinLabel = new com.badlogic.gdx.f.a.b.h(coins + "", coinStyle);
		valueTable.a(coinLabel).i(metrics.spacing * 4);

		region = this.assets.iconAtlas.a("icon_wallet");
		com.badlogic.gdx.f.a.b.m coinsRow = buildNarrowLifeRow(labelBg, iconBg, region, valueTable, rowHeight);

		header.a(livesRow).f().a(8).i();
		header.a(coinsRow).f().a(16).i();

		root.a(header).f().c().j();

		region = this.uiAtlas.a("bg_dialog_common");

		// The dialog background is built from the common dialog region at metrics.unit and
		// metrics.ratio. dialogPad is 5% of unit and is reused further down on the stats panel
		// cell.
		com.badlogic.gdx.f.a.c.n dialogBg = ImageFactory.create(region, metrics.unit,
				metrics.ratio);

		com.badlogic.gdx.f.a.b.n dialog = new com.badlogic.gdx.f.a.b.n();
		dialog.a(dialogBg);
		float dialogPad = metrics.unit * 0.05f;
		dialog.b(dialogPad);

		LabelStyleFactory font = LabelStyleFactory.create(FontType.TITLE,
				25);
		font = font.setShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.b_2.b);

		com.badlogic.gdx.f.a.b.h.a_2 style = new com.badlogic.gdx.f.a.b.h.a_2();
		style.a = font;
		style.b = com.badlogic.gdx.graphics.b_2.c;

		com.badlogic.gdx.f.a.b_2 label = new com.badlogic.gdx.f.a.b.h("CONGRATULATIONS", style);
		dialog.a(label).f(0.01f * metrics.unit).j();

		font = LabelStyleFactory.create(FontType.SMALL, 12);
		font = font.setShadow(0.5f, 0.5f, com.badlogic.gdx.graphics.b_2.b);

		style = new com.badlogic.gdx.f.a.b.h.a_2();
		style.a = font;
		style.b = com.badlogic.gdx.graphics.b_2.c;

		label = new com.badlogic.gdx.f.a.b.h("You have got a free spin.", style);
		dialog.a(label).h(0.02f * metrics.unit).j();

		com.badlogic.gdx.f.a.b.n statsPanel = new com.badlogic.gdx.f.a.b.n();

		region = assets.assetManager.a(
				"atlas/game_back.atlas", com.badlogic.gdx.graphics.g2d.n.class)
				.a("screen_led");

		// The LED region is wrapped with 20 passed for each of its four sides, and the result is
		// set on statsPanel.
		com.badlogic.gdx.f.a.c.j ledFrame = new com.badlogic.gdx.f.a.c.j(new com.badlogic.gdx.graphics.g2d.g(region,
				20, 20, 20, 20));
		statsPanel.a(ledFrame);

		LabelStyleFactory statFont = LabelStyleFactory.create(FontType.SMALL,
				16);
		statFont = statFont.setOutline(0.1f,
				com.badlogic.gdx.graphics.b_2.c);
		statFont = statFont.setShadow(0.3f, 0.3f,
				com.badlogic.gdx.graphics.b_2.b);

		com.badlogic.gdx.f.a.b.h.a_2 valueStyle = new com.badlogic.gdx.f.a.b.h.a_2();
		valueStyle.a = statFont;
		valueStyle.b = com.badlogic.gdx.graphics.b_2.c;

		statFont = LabelStyleFactory.create(FontType.SMALL,
				14);
		statFont = statFont.setOutline(0.1f,
				com.badlogic.gdx.graphics.b_2.l);
		statFont = statFont.setShadow(0.3f, 0.3f,
				com.badlogic.gdx.graphics.b_2.b);

		com.badlogic.gdx.f.a.b.h.a_2 captionStyle = new com.badlogic.gdx.f.a.b.h.a_2();
		captionStyle.a = statFont;
		captionStyle.b = com.badlogic.gdx.graphics.b_2.l;

		com.badlogic.gdx.graphics.g2d.o heartEmpty = assets.iconAtlas
				.a("icon_heart_empty");
		com.badlogic.gdx.graphics.g2d.n.a_2 heartFill = assets.iconAtlas
				.a("icon_heart_fill");

		// Heart height follows the caption font's g(), and width keeps heartEmpty's r() to s()
		// proportion. Example: r() 40 and s() 32 with height 16 give width 20.
		float heartHeight = statFont.g();
		float heartWidth = heartEmpty.r() * heartHeight / heartEmpty.s();

		com.badlogic.gdx.f.a.b.n heartsTable = new com.badlogic.gdx.f.a.b.n();
		heartsTable.a(new ColoredBackground(4, 4).withColor(
				com.badlogic.gdx.graphics.b_2.a("ffffff99")).build());

		// Padding is 20% of a heart's height vertically and half a heart's width horizontally.
		float heartPadY = heartHeight * 0.2f;
		float heartPadX = heartWidth * 0.5f;
		heartsTable.c(heartPadY, heartPadX, heartPadY, heartPadX);

		com.badlogic.gdx.f.a.b.e_2 secondHeart;
		com.badlogic.gdx.f.a.b.e_2 firstHeart;

		// One filled heart per remaining spin.
		if (spinCount > 0) {
			// With spinCount above 1 both hearts are filled, and with exactly 1 only the first is.
			// The else branch covers 0 and negative counts with two empty hearts, so at most two
			// spins are ever shown.
			if (spinCount > 1)
				secondHeart = new com.badlogic.gdx.f.a.b.e_2(heartFill);
			else
				secondHeart = new com.badlogic.gdx.f.a.b.e_2(heartEmpty);

			firstHeart = new com.badlogic.gdx.f.a.b.e_2(heartFill);

		} else {
			firstHeart = new com.badlogic.gdx.f.a.b.e_2(heartEmpty);
			secondHeart = new com.badlogic.gdx.f.a.b.e_2(heartEmpty);
		}

		heartsTable.a(firstHeart).a(heartWidth).b(heartHeight).f();
		heartsTable.a(secondHeart).a(heartWidth).b(heartHeight).f();

		statsPanel.r();
		statsPanel.a(heartsTable).f().c().j();

		float avatarSize = metrics.unit * 0.2f;

		// The frame starts with the default avatar source and only requests an image load when a
		// URL is set, so a null URL keeps the default.
		WheelFrame avatarFrame = new WheelFrame(AvatarSource
				.getDefault());

		if (Game.gameFlags.getAvatarUrl() != null)
			ImageLoader.load(Game.gameFlags.getAvatarUrl(), avatarFrame);

		statsPanel.a(avatarFrame).a(avatarSize).b(avatarSize).i(avatarSize * 0.05f);

		com.badlogic.gdx.f.a.b.n statsTable = new com.badlogic.gdx.f.a.b.n();
		label = new com.badlogic.gdx.f.a.b.h("TARGET", captionStyle);
		statsTable.a(label).e().a(8);

		label = new com.badlogic.gdx.f.a.b.h(":", captionStyle);
		statsTable.a(label);

		label = new com.badlogic.gdx.f.a.b.h(Game.match.getTarget() + "", valueStyle);

		statsTable.a(label).e().a(16).j();

		label = new com.badlogic.gdx.f.a.b.h("RUNS", captionStyle);
		statsTable.a(label).e().a(8);

		label = new com.badlogic.gdx.f.a.b.h(":", captionStyle);
		statsTable.a(label);

		label = new com.badlogic.gdx.f.a.b.h(Formatter.format(Game.match.getRuns()), valueStyle);
		statsTable.a(label).e().a(16).j();

		label = new com.badlogic.gdx.f.a.b.h("BALLS", captionStyle);
		statsTable.a(label).e().a(8);

		label = new com.badlogic.gdx.f.a.b.h(":", captionStyle);
		statsTable.a(label);

		// Balls are always shown against a fixed 60.
		label = new com.badlogic.gdx.f.a.b.h(Formatter.format(Game.match.getBalls()) + "/60", valueStyle);

		statsTable.a(label).e().a(16).j();

		label = new com.badlogic.gdx.f.a.b.h("S/R", captionStyle);
		statsTable.a(label).e().a(8);

		label = new com.badlogic.gdx.f.a.b.h(":", captionStyle);
		statsTable.a(label);

		label = new com.badlogic.gdx.f.a.b.h(Game.match.getStrikeRate() + "", valueStyle);
		statsTable.a(label).e().a(16);

		statsPanel.a(statsTable).f().c();

		// The stats panel cell is given 90% of unit plus dialogPad.
		dialog.a(statsPanel).a(0.9f * metrics.unit).h(dialogPad).j();

		// SPIN and OK styles differ only in their background colours. Each one builds two 20 by 20
		// backgrounds with border 4 and corner radius 8 and assigns them to a and b.
		com.badlogic.gdx.f.a.b.p.a_2 spinStyle = new com.badlogic.gdx.f.a.b.p.a_2();
		font = LabelStyleFactory.create(FontType.SMALL,
				20);
		spinStyle.s = font;
		spinStyle.t = com.badlogic.gdx.graphics.b_2.c;
		spinStyle.u = com.badlogic.gdx.graphics.b_2.d;
		spinStyle.a = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.b_2.a("00cfd7"))
				.withBorder(4, com.badlogic.gdx.graphics.b_2.c).withCornerRadius(8).build();

		spinStyle.b = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.b_2.a("028388"))
				.withBorder(4, com.badlogic.gdx.graphics.b_2.c).withCornerRadius(8).build();

		com.badlogic.gdx.f.a.b.p.a_2 okStyle = new com.badlogic.gdx.f.a.b.p.a_2();
		font = LabelStyleFactory.create(FontType.SMALL,
				20);
		okStyle.s = font;
		okStyle.t = com.badlogic.gdx.graphics.b_2.c;
		okStyle.u = com.badlogic.gdx.graphics.b_2.d;
		okStyle.a = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.b_2.a("15db00"))
				.withBorder(4, com.badlogic.gdx.graphics.b_2.c).withCornerRadius(8).build();

		okStyle.b = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.b_2.a("10a500"))
				.withBorder(4, com.badlogic.gdx.graphics.b_2.c).withCornerRadius(8).build();

		final com.badlogic.gdx.f.a.b.n buttonTable = new com.badlogic.gdx.f.a.b.n();

		final com.badlogic.gdx.f.a.b.p spin = new com.badlogic.gdx.f.a.b.p("SPIN", spinStyle);
		final com.badlogic.gdx.f.a.b.p okButton = new com.badlogic.gdx.f.a.b.p("OK", okStyle);

		// One action is built here, and the same instance is passed to whichever label a wheel
		// callback updates.
		final com.badlogic.gdx.f.a.a_2 bounce = com.badlogic.gdx.f.a.a.a_2.a(
				com.badlogic.gdx.f.a.a.a_2.a(1.2f, 1.2f, 0.2f, com.badlogic.gdx.math.f_2.b),
				com.badlogic.gdx.f.a.a.a_2.a(1.0f, 1.0f, 0.05f, com.badlogic.gdx.math.f_2.b));

		// The wheel is sized at 80% of unit. Its callbacks update the captured labels and
		// buttonTable, which is why those locals are final.
		spinWheel = new SpinWheel(wheelAtlas, metrics.unit * 0.8f, true, false) {
			@Override
			public void onPrizeWon(int prize) {
				// The new total is parsed back from the label's text, which is only ever set from
				// an int, so it parses. Text that is not an integer would throw
				// NumberFormatException. Example: label 3 and prize 2 give 5.
				int total = Integer.parseInt(livesLabel.c().toString()) + prize;

				livesLabel.a(total + "");

				// Each prize callback calls buttonTable.x() and then adds okButton at 60% of unit.
				buttonTable.x();
				buttonTable.a(okButton).a(metrics.unit * 0.6f);

				livesLabel.aa();
				livesLabel.f(livesLabel.G() / 2, livesLabel.H() / 2);
				livesLabel.b(bounce);
			}

			@Override
			public void onCoinsWon(int prize) {
				// Same steps as onPrizeWon, but on the coin label, which started at the coin value
				// read before any bonus was added.
				int total = Integer.parseInt(coinLabel.c().toString()) + prize;

				coinLabel.a(total + "");
				buttonTable.x();
				buttonTable.a(okButton).a(metrics.unit * 0.6f);
				coinLabel.aa();
				coinLabel.f(coinLabel.G() / 2, coinLabel.H() / 2);
				coinLabel.b(bounce);
			}

			@Override
			public void onSpinComplete() {
				// Puts the OK button in the table without changing either label.
				buttonTable.x();
				buttonTable.a(okButton).a(metrics.unit * 0.6f);
			}

			@Override
			public void spin() {
				// super.spin() runs first, then b(false) is called on the SPIN button, on every
				// spin no matter what triggered it.
				super.spin();
				spin.b(false);
			}
		};

		// The prize is chosen from the current match event type and value before the wheel is
		// added to the dialog.
		spinWheel.selectPrize(Game.match.getEventType(), Game.match
				.getEventValue());

		buttonTable.a(spin).a(metrics.unit * 0.6f);
		dialog.a(spinWheel).e().j();
		dialog.a(buttonTable);

		// The listener calls the overridden spin(), so the button's b(false) step runs too.
		spin.a(new com.badlogic.gdx.f.a.c.e_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
				spinWheel.spin();
			}
		});

		okButton.a(new com.badlogic.gdx.f.a.c.e_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
				// close() also opens HomeScreen, so OK leaves this screen for the home screen.
				close();
			}
		});

		root.a(dialog);
	}

	private com.badlogic.gdx.f.a.b.m buildWideLifeRow(float height,
			com.badlogic.gdx.f.a.c.n labelBg, com.badlogic.gdx.f.a.c.n iconBg,
			com.badlogic.gdx.graphics.g2d.o icon,
			com.badlogic.gdx.f.a.b.n content, com.badlogic.gdx.f.a.b.n extra) {

		// Label background width keeps its region's r() to s() proportion at the given height, and
		// the icon background is then made 1.3 times taller. Example: height 30 gives an icon
		// background 39 high and an icon 23.4 high.
		com.badlogic.gdx.graphics.g2d.o region = labelBg.h();
		float width = (region.r() * height) / region.s();
		labelBg.e(width);
		labelBg.f(height);

		region = iconBg.h();
		height *= 1.3f;
		width = (region.r() * height) / region.s();
		iconBg.e(width);
		iconBg.f(height);

		com.badlogic.gdx.f.a.b.n labelTable = new com.badlogic.gdx.f.a.b.n();

		content.a(labelBg);
		// width now holds the icon background's width, so both of these values scale with the icon
		// background, not the label background.
		content.d(width * 0.4f);
		labelTable.a(content).g(width * 0.7f);

		com.badlogic.gdx.f.a.b.n iconTable = new com.badlogic.gdx.f.a.b.n();
		iconTable.X();

		com.badlogic.gdx.f.a.b.n iconHolder = new com.badlogic.gdx.f.a.b.n();
		iconHolder.a(iconBg);
		iconHolder.p(height * 0.08f);
		iconTable.a(iconHolder);

		height = height * 0.6f;
		width = (icon.r() * height) / icon.s();

		// The icon is 60% of the enlarged height, scaled in proportion, and is added to iconHolder
		// after iconBg.
		iconHolder.a(new com.badlogic.gdx.f.a.b.e_2(icon)).a(width).b(height);

		com.badlogic.gdx.f.a.b.m row = new com.badlogic.gdx.f.a.b.m();

		// extra, when given, goes before the label table; the only caller passes null.
		if (extra != null)
			row.a(extra);

		row.a(labelTable);
		row.a(iconTable);
		return row;
	}

	private com.badlogic.gdx.f.a.b.m buildNarrowLifeRow(
			com.badlogic.gdx.f.a.c.n labelBg, com.badlogic.gdx.f.a.c.n iconBg,
			com.badlogic.gdx.graphics.g2d.o icon,
			com.badlogic.gdx.f.a.b.n content, float height) {

		// Sizes the backgrounds the same way as buildWideLifeRow. Here the icon background is a
		// new image made from iconBg's region in its own table. The icon takes 80% of the enlarged
		// height, with 20% of that height passed to e. Example: height 30 gives 39, an icon 31.2
		// high, and 7.8.
		com.badlogic.gdx.graphics.g2d.o region = labelBg.h();

		float width = (region.r() * height) / region.s();
		labelBg.e(width);
		labelBg.f(height);

		region = iconBg.h();
		height *= 1.3f;
		width = (region.r() * height) / region.s();
		iconBg.e(width);
		iconBg.f(height);

		com.badlogic.gdx.f.a.b.n labelTable = new com.badlogic.gdx.f.a.b.n();
		content.a(labelBg);
		content.d(width * 0.4f);
		labelTable.a(content).g(width * 0.7f);

		com.badlogic.gdx.f.a.b.n iconBgTable = new com.badlogic.gdx.f.a.b.n();
		iconBgTable.X().Y();
		iconBgTable.a(new com.badlogic.gdx.f.a.b.e_2(region)).a(width).b(height);

		com.badlogic.gdx.f.a.b.n iconTable = new com.badlogic.gdx.f.a.b.n();
		iconTable.X();

		float iconHeight = height * 0.8f;
		float iconWidth = (icon.r() * iconHeight) / icon.s();
		iconTable.a(new com.badlogic.gdx.f.a.b.e_2(icon)).a(iconWidth).b(iconHeight)
				.e(height * 0.2f);

		com.badlogic.gdx.f.a.b.m row = new com.badlogic.gdx.f.a.b.m();
		// The three tables are added in order: label, icon background, icon.
		row.a(labelTable);

		row.a(iconBgTable);
		row.a(iconTable);

		return row;
	}

	@Override
	public void drawDialog(com.badlogic.gdx.graphics.g2d.b_2 batcher, float deltaSeconds) {
		super.drawDialog(batcher, deltaSeconds);
		// The wheel's burst is drawn after the dialog, so it appears over it.
		spinWheel.drawBurst(batcher, deltaSeconds);
	}

	@Override
	public void close() {
		// super.close() runs before the host switches to a new HomeScreen.
		super.close();
		game.setScreen(new HomeScreen(game));
	}

	@Override
	public void onDialogEvent(int event, String message) {

		// Only event 21 closes the screen, checked inside the Runnable passed to Gdx.app.a. Other
		// events and the message are ignored.
		Gdx.app.a(new Runnable() {
			@Override
			public void run() {
				if (event == 21) {
					close();
				}
			}
		});
	}
}
