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

	private com.badlogic.gdx.graphics.g2d.TextureAtlas uiAtlas;
	/**
	 * Number of free spins left. It is read only while building the heart row, where values above
	 * 1 fill both hearts, 1 fills the first, and 0 or below fills none.
	 */
	private int spinCount;
	private Assets assets;
	private Config metrics;
	private com.badlogic.gdx.graphics.g2d.TextureAtlas wheelAtlas;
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

		com.badlogic.gdx.scenes.scene2d.ui.Table root = createRoot();

		com.badlogic.gdx.scenes.scene2d.ui.Table header = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle counterStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		LabelStyleFactory counterFont = LabelStyleFactory.create(FontType.BODY, 20);
		counterFont.setOutline(0.25f, com.badlogic.gdx.graphics.Color.BLACK);
		counterFont.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		counterStyle.font = counterFont;
		counterStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		// Row height is 1.5 times the counter font's getLineHeight() value and is passed to both header row
		// builders.
		float rowHeight = counterFont.getLineHeight() * 1.5f;

		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(wheelAtlas.findRegion("bg_label"));
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(wheelAtlas.findRegion("bg_icon"));

		com.badlogic.gdx.scenes.scene2d.ui.Table valueTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		// Example: stored lives 5 with a wicket event of value 2 shows 3 here, and onPrizeWon(2)
		// later brings the label to 5. The stored lives value itself is never changed in this
		// method.
		int lives = Game.gameFlags.getLives();

		// The wheel adds its prize to the label once it stops, so start without it.
		if (Game.match.getEventType().matches(Game.WICKET_EVENT))
			lives -= Game.match.getEventValue();

		final com.badlogic.gdx.scenes.scene2d.ui.Label livesLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(lives + "", counterStyle);
		valueTable.add(livesLabel);

		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = this.assets.iconAtlas
				.findRegion("icon_heart_fill");

		// The wide row gets null for its extra table, so only the label table and icon table go
		// into it.
		com.badlogic.gdx.scenes.scene2d.ui.Stack livesRow = buildWideLifeRow(rowHeight, labelBg, iconBg, region, valueTable,
				null);

		// A fresh table for the coin row; the lives row keeps the previous one.
		valueTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();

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

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle coinStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		coinStyle.font = counterFont;
		coinStyle.fontColor = com.badlogic.gdx.graphics.Color.GOLD;

		final com.badlogic.gdx.scenes.scene2d.ui.Label coinLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(coins + "", coinStyle);
		valueTable.add(coinLabel).padRight(metrics.spacing * 4);

		region = this.assets.iconAtlas.findRegion("icon_wallet");
		com.badlogic.gdx.scenes.scene2d.ui.Stack coinsRow = buildNarrowLifeRow(labelBg, iconBg, region, valueTable, rowHeight);

		header.add(livesRow).f().width(8).i();
		header.add(coinsRow).f().width(16).i();

		root.add(header).f().c().row();

		region = this.uiAtlas.findRegion("bg_dialog_common");

		// The dialog background is built from the common dialog region at metrics.unit and
		// metrics.ratio. dialogPad is 5% of unit and is reused further down on the stats panel
		// cell.
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable dialogBg = ImageFactory.create(region, metrics.unit,
				metrics.ratio);

		com.badlogic.gdx.scenes.scene2d.ui.Table dialog = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		dialog.setBackground(dialogBg);
		float dialogPad = metrics.unit * 0.05f;
		dialog.pad(dialogPad);

		LabelStyleFactory font = LabelStyleFactory.create(FontType.TITLE,
				25);
		font = font.setShadow(0.2f, 0.2f, com.badlogic.gdx.graphics.Color.BLACK);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style.font = font;
		style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		com.badlogic.gdx.scenes.scene2d.Actor label = new com.badlogic.gdx.scenes.scene2d.ui.Label("CONGRATULATIONS", style);
		dialog.add(label).padTop(0.01f * metrics.unit).row();

		font = LabelStyleFactory.create(FontType.SMALL, 12);
		font = font.setShadow(0.5f, 0.5f, com.badlogic.gdx.graphics.Color.BLACK);

		style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style.font = font;
		style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label("You have got a free spin.", style);
		dialog.add(label).padBottom(0.02f * metrics.unit).row();

		com.badlogic.gdx.scenes.scene2d.ui.Table statsPanel = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		region = assets.assetManager.get(
				"atlas/game_back.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class)
				.findRegion("screen_led");

		// The LED region is wrapped with 20 passed for each of its four sides, and the result is
		// set on statsPanel.
		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable ledFrame = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(region,
				20, 20, 20, 20));
		statsPanel.setBackground(ledFrame);

		LabelStyleFactory statFont = LabelStyleFactory.create(FontType.SMALL,
				16);
		statFont = statFont.setOutline(0.1f,
				com.badlogic.gdx.graphics.Color.WHITE);
		statFont = statFont.setShadow(0.3f, 0.3f,
				com.badlogic.gdx.graphics.Color.BLACK);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle valueStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		valueStyle.font = statFont;
		valueStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

		statFont = LabelStyleFactory.create(FontType.SMALL,
				14);
		statFont = statFont.setOutline(0.1f,
				com.badlogic.gdx.graphics.Color.GOLD);
		statFont = statFont.setShadow(0.3f, 0.3f,
				com.badlogic.gdx.graphics.Color.BLACK);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle captionStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		captionStyle.font = statFont;
		captionStyle.fontColor = com.badlogic.gdx.graphics.Color.GOLD;

		com.badlogic.gdx.graphics.g2d.TextureRegion heartEmpty = assets.iconAtlas
				.findRegion("icon_heart_empty");
		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion heartFill = assets.iconAtlas
				.findRegion("icon_heart_fill");

		// Heart height follows the caption font's getLineHeight(), and width keeps heartEmpty's getRegionWidth() to getRegionHeight()
		// proportion. Example: getRegionWidth() 40 and getRegionHeight() 32 with height 16 give width 20.
		float heartHeight = statFont.getLineHeight();
		float heartWidth = heartEmpty.getRegionWidth() * heartHeight / heartEmpty.getRegionHeight();

		com.badlogic.gdx.scenes.scene2d.ui.Table heartsTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		heartsTable.setBackground(new ColoredBackground(4, 4).withColor(
				com.badlogic.gdx.graphics.Color.valueOf("ffffff99")).build());

		// Padding is 20% of a heart's height vertically and half a heart's width horizontally.
		float heartPadY = heartHeight * 0.2f;
		float heartPadX = heartWidth * 0.5f;
		heartsTable.pad(heartPadY, heartPadX, heartPadY, heartPadX);

		com.badlogic.gdx.scenes.scene2d.ui.Image secondHeart;
		com.badlogic.gdx.scenes.scene2d.ui.Image firstHeart;

		// One filled heart per remaining spin.
		if (spinCount > 0) {
			// With spinCount above 1 both hearts are filled, and with exactly 1 only the first is.
			// The else branch covers 0 and negative counts with two empty hearts, so at most two
			// spins are ever shown.
			if (spinCount > 1)
				secondHeart = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartFill);
			else
				secondHeart = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartEmpty);

			firstHeart = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartFill);

		} else {
			firstHeart = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartEmpty);
			secondHeart = new com.badlogic.gdx.scenes.scene2d.ui.Image(heartEmpty);
		}

		heartsTable.add(firstHeart).width(heartWidth).height(heartHeight).f();
		heartsTable.add(secondHeart).width(heartWidth).height(heartHeight).f();

		statsPanel.row();
		statsPanel.add(heartsTable).f().c().row();

		float avatarSize = metrics.unit * 0.2f;

		// The frame starts with the default avatar source and only requests an image load when a
		// URL is set, so a null URL keeps the default.
		WheelFrame avatarFrame = new WheelFrame(AvatarSource
				.getDefault());

		if (Game.gameFlags.getAvatarUrl() != null)
			ImageLoader.load(Game.gameFlags.getAvatarUrl(), avatarFrame);

		statsPanel.add(avatarFrame).width(avatarSize).height(avatarSize).padRight(avatarSize * 0.05f);

		com.badlogic.gdx.scenes.scene2d.ui.Table statsTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		label = new com.badlogic.gdx.scenes.scene2d.ui.Label("TARGET", captionStyle);
		statsTable.add(label).e().width(8);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(":", captionStyle);
		statsTable.add(label);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.match.getTarget() + "", valueStyle);

		statsTable.add(label).e().width(16).row();

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label("RUNS", captionStyle);
		statsTable.add(label).e().width(8);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(":", captionStyle);
		statsTable.add(label);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Formatter.format(Game.match.getRuns()), valueStyle);
		statsTable.add(label).e().width(16).row();

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label("BALLS", captionStyle);
		statsTable.add(label).e().width(8);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(":", captionStyle);
		statsTable.add(label);

		// Balls are always shown against a fixed 60.
		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Formatter.format(Game.match.getBalls()) + "/60", valueStyle);

		statsTable.add(label).e().width(16).row();

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label("S/R", captionStyle);
		statsTable.add(label).e().width(8);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(":", captionStyle);
		statsTable.add(label);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.match.getStrikeRate() + "", valueStyle);
		statsTable.add(label).e().width(16);

		statsPanel.add(statsTable).f().c();

		// The stats panel cell is given 90% of unit plus dialogPad.
		dialog.add(statsPanel).width(0.9f * metrics.unit).padBottom(dialogPad).row();

		// SPIN and OK styles differ only in their background colours. Each one builds two 20 by 20
		// backgrounds with border 4 and corner radius 8 and assigns them to a and b.
		com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle spinStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
		font = LabelStyleFactory.create(FontType.SMALL,
				20);
		spinStyle.font = font;
		spinStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		spinStyle.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
		spinStyle.up = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.Color.valueOf("00cfd7"))
				.withBorder(4, com.badlogic.gdx.graphics.Color.WHITE).withCornerRadius(8).build();

		spinStyle.down = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.Color.valueOf("028388"))
				.withBorder(4, com.badlogic.gdx.graphics.Color.WHITE).withCornerRadius(8).build();

		com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle okStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
		font = LabelStyleFactory.create(FontType.SMALL,
				20);
		okStyle.font = font;
		okStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		okStyle.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
		okStyle.up = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.Color.valueOf("15db00"))
				.withBorder(4, com.badlogic.gdx.graphics.Color.WHITE).withCornerRadius(8).build();

		okStyle.down = new ColoredBackground(20, 20).withColor(
				com.badlogic.gdx.graphics.Color.valueOf("10a500"))
				.withBorder(4, com.badlogic.gdx.graphics.Color.WHITE).withCornerRadius(8).build();

		final com.badlogic.gdx.scenes.scene2d.ui.Table buttonTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		final com.badlogic.gdx.scenes.scene2d.ui.TextButton spin = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("SPIN", spinStyle);
		final com.badlogic.gdx.scenes.scene2d.ui.TextButton okButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("OK", okStyle);

		// One action is built here, and the same instance is passed to whichever label a wheel
		// callback updates.
		final com.badlogic.gdx.scenes.scene2d.Action bounce = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.2f, 1.2f, 0.2f, com.badlogic.gdx.math.Interpolation.linear),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0f, 1.0f, 0.05f, com.badlogic.gdx.math.Interpolation.linear));

		// The wheel is sized at 80% of unit. Its callbacks update the captured labels and
		// buttonTable, which is why those locals are final.
		spinWheel = new SpinWheel(wheelAtlas, metrics.unit * 0.8f, true, false) {
			@Override
			public void onPrizeWon(int prize) {
				// The new total is parsed back from the label's text, which is only ever set from
				// an int, so it parses. Text that is not an integer would throw
				// NumberFormatException. Example: label 3 and prize 2 give 5.
				int total = Integer.parseInt(livesLabel.getText().toString()) + prize;

				livesLabel.setText(total + "");

				// Each prize callback calls buttonTable.clearChildren() and then adds okButton at 60% of unit.
				buttonTable.clearChildren();
				buttonTable.add(okButton).width(metrics.unit * 0.6f);

				livesLabel.pack();
				livesLabel.setOrigin(livesLabel.getWidth() / 2, livesLabel.getHeight() / 2);
				livesLabel.addAction(bounce);
			}

			@Override
			public void onCoinsWon(int prize) {
				// Same steps as onPrizeWon, but on the coin label, which started at the coin value
				// read before any bonus was added.
				int total = Integer.parseInt(coinLabel.getText().toString()) + prize;

				coinLabel.setText(total + "");
				buttonTable.clearChildren();
				buttonTable.add(okButton).width(metrics.unit * 0.6f);
				coinLabel.pack();
				coinLabel.setOrigin(coinLabel.getWidth() / 2, coinLabel.getHeight() / 2);
				coinLabel.addAction(bounce);
			}

			@Override
			public void onSpinComplete() {
				// Puts the OK button in the table without changing either label.
				buttonTable.clearChildren();
				buttonTable.add(okButton).width(metrics.unit * 0.6f);
			}

			@Override
			public void spin() {
				// super.spin() runs first, then setVisible(false) is called on the SPIN button, on every
				// spin no matter what triggered it.
				super.spin();
				spin.setVisible(false);
			}
		};

		// The prize is chosen from the current match event type and value before the wheel is
		// added to the dialog.
		spinWheel.selectPrize(Game.match.getEventType(), Game.match
				.getEventValue());

		buttonTable.add(spin).width(metrics.unit * 0.6f);
		dialog.add(spinWheel).e().row();
		dialog.add(buttonTable);

		// The listener calls the overridden spin(), so the button's setVisible(false) step runs too.
		spin.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
				spinWheel.spin();
			}
		});

		okButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {
				// close() also opens HomeScreen, so OK leaves this screen for the home screen.
				close();
			}
		});

		root.add(dialog);
	}

	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildWideLifeRow(float height,
			com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg,
			com.badlogic.gdx.graphics.g2d.TextureRegion icon,
			com.badlogic.gdx.scenes.scene2d.ui.Table content, com.badlogic.gdx.scenes.scene2d.ui.Table extra) {

		// Label background width keeps its region's getRegionWidth() to getRegionHeight() proportion at the given height, and
		// the icon background is then made 1.3 times taller. Example: height 30 gives an icon
		// background 39 high and an icon 23.4 high.
		com.badlogic.gdx.graphics.g2d.TextureRegion region = labelBg.getRegion();
		float width = (region.getRegionWidth() * height) / region.getRegionHeight();
		labelBg.setMinWidth(width);
		labelBg.setMinHeight(height);

		region = iconBg.getRegion();
		height *= 1.3f;
		width = (region.getRegionWidth() * height) / region.getRegionHeight();
		iconBg.setMinWidth(width);
		iconBg.setMinHeight(height);

		com.badlogic.gdx.scenes.scene2d.ui.Table labelTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		content.setBackground(labelBg);
		// width now holds the icon background's width, so both of these values scale with the icon
		// background, not the label background.
		content.padLeft(width * 0.4f);
		labelTable.add(content).padLeft(width * 0.7f);

		com.badlogic.gdx.scenes.scene2d.ui.Table iconTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconTable.left();

		com.badlogic.gdx.scenes.scene2d.ui.Table iconHolder = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconHolder.setBackground(iconBg);
		iconHolder.padBottom(height * 0.08f);
		iconTable.add(iconHolder);

		height = height * 0.6f;
		width = (icon.getRegionWidth() * height) / icon.getRegionHeight();

		// The icon is 60% of the enlarged height, scaled in proportion, and is added to iconHolder
		// after iconBg.
		iconHolder.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(icon)).width(width).height(height);

		com.badlogic.gdx.scenes.scene2d.ui.Stack row = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

		// extra, when given, goes before the label table; the only caller passes null.
		if (extra != null)
			row.add(extra);

		row.add(labelTable);
		row.add(iconTable);
		return row;
	}

	private com.badlogic.gdx.scenes.scene2d.ui.Stack buildNarrowLifeRow(
			com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBg,
			com.badlogic.gdx.graphics.g2d.TextureRegion icon,
			com.badlogic.gdx.scenes.scene2d.ui.Table content, float height) {

		// Sizes the backgrounds the same way as buildWideLifeRow. Here the icon background is a
		// new image made from iconBg's region in its own table. The icon takes 80% of the enlarged
		// height, with 20% of that height passed to pad. Example: height 30 gives 39, an icon 31.2
		// high, and 7.8.
		com.badlogic.gdx.graphics.g2d.TextureRegion region = labelBg.getRegion();

		float width = (region.getRegionWidth() * height) / region.getRegionHeight();
		labelBg.setMinWidth(width);
		labelBg.setMinHeight(height);

		region = iconBg.getRegion();
		height *= 1.3f;
		width = (region.getRegionWidth() * height) / region.getRegionHeight();
		iconBg.setMinWidth(width);
		iconBg.setMinHeight(height);

		com.badlogic.gdx.scenes.scene2d.ui.Table labelTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		content.setBackground(labelBg);
		content.padLeft(width * 0.4f);
		labelTable.add(content).padLeft(width * 0.7f);

		com.badlogic.gdx.scenes.scene2d.ui.Table iconBgTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconBgTable.left().bottom();
		iconBgTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(region)).width(width).height(height);

		com.badlogic.gdx.scenes.scene2d.ui.Table iconTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		iconTable.left();

		float iconHeight = height * 0.8f;
		float iconWidth = (icon.getRegionWidth() * iconHeight) / icon.getRegionHeight();
		iconTable.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(icon)).width(iconWidth).height(iconHeight)
				.pad(height * 0.2f);

		com.badlogic.gdx.scenes.scene2d.ui.Stack row = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		// The three tables are added in order: label, icon background, icon.
		row.add(labelTable);

		row.add(iconBgTable);
		row.add(iconTable);

		return row;
	}

	@Override
	public void drawDialog(com.badlogic.gdx.graphics.g2d.Batch batcher, float deltaSeconds) {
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

		// Only event 21 closes the screen, checked inside the Runnable passed to Gdx.app.postRunnable. Other
		// events and the message are ignored.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (event == 21) {
					close();
				}
			}
		});
	}
}
