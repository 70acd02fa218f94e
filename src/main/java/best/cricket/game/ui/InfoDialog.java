/*
 * Builds a pop-up screen that invites the player to share on Facebook for a free Lucky Wheel
 * Contest entry, and then handles that entry. load() must run before buildLayout(), which reads
 * the atlases and configuration that load() stores. The share button calls
 * platform.sendRequest(2). When onMessage later receives message 21, the screen closes and
 * submitInvite runs on a later frame. It creates an entry under a fresh request id and, on
 * success, switches to a GameScreen for that id.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;

import java.util.UUID;

import best.cricket.game.util.Assets;
import best.cricket.game.common.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.common.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinWheel;

public class InfoDialog extends BaseScreen {

	/**
	 * Both atlases are filled by load(): inviteAtlas supplies the close button and wheelAtlas the
	 * wheel.
	 */
	private com.badlogic.gdx.graphics.g2d.TextureAtlas inviteAtlas, wheelAtlas;
	private Config configuration;
	private Callback<String> callback;

	public InfoDialog(ScreenHost screenHost, Callback<String> callback){
		super(screenHost);
		this.callback = callback;
	}

	@Override
	public void load() {
		Assets assets = Assets.getInstance();
		inviteAtlas = assets.loadAtlas("invite", "textures/atlas/invite.atlas");
		wheelAtlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
		configuration = Config.getInstance();
	}

	@Override
	public void buildLayout() {

		com.badlogic.gdx.scenes.scene2d.ui.Table root = getRootTable();

		com.badlogic.gdx.scenes.scene2d.ui.Table backgrdound = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		backgrdound.top();

		/*
		 * build panel background.
		 */
		com.badlogic.gdx.graphics.Texture bgTexture = Assets.getInstance().popupBackground;
		// The panel is 90% of the screen width, so 972 on a 1080-wide screen, and its height
		// scales by bgTexture.getHeight() over bgTexture.getWidth(). The padding is 5% of width, which is 48.6
		// here.
		float width = configuration.screenWidth * 0.9f;
		float height = bgTexture.getHeight() * width / bgTexture.getWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgPanel = ImageFactory.createDrawable(bgTexture, width, height);
		backgrdound.setBackground(bgPanel);

		float padding = 0.05f * width;

		backgrdound.pad(padding);

		com.badlogic.gdx.scenes.scene2d.ui.Table shareLayout = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		/*
		 * build title.
		 */
		com.badlogic.gdx.graphics.g2d.TextureRegion titleIcon = Assets.getInstance().mainAtlas.findRegion("rupees_white");
		if(Game.data.isDollar()){
			titleIcon = Assets.getInstance().mainAtlas.findRegion("dollar_white");
		}
		LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.TITLE,
				36);
		titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.Color.BLACK).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
		titleFont.generate();

		titleIcon.getRegionWidth();
		titleIcon.getRegionHeight();

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style.font = titleFont;
		style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		com.badlogic.gdx.scenes.scene2d.ui.Label shareNowTitle = new com.badlogic.gdx.scenes.scene2d.ui.Label("SHARE NOW", style);
		shareLayout.add(shareNowTitle).row();

		// The wheel's spin, prize and coin callbacks do nothing here. It is sized at 35% of the
		// panel width.
		SpinWheel wheel = new SpinWheel(wheelAtlas, 0.35f * width, false, true) {

			@Override
			public void onSpinComplete() {

			}

			@Override
			public void onPrizeWon(int prize) {

			}

			@Override
			public void onCoinsWon(int coins) {

			}
		};

		// Rotates the wheel endlessly.
		wheel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
				com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-30, 2, com.badlogic.gdx.math.Interpolation.linear)));
		backgrdound.add(shareLayout).row();

		/*
		 * add wheel.
		 */

		backgrdound.add(wheel).e().row();

		LabelStyleFactory labelFont = LabelStyleFactory.create(FontType.BODY,
				14);

		style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style.font = labelFont;
		style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(
				"Share Dream Cricket on facebook & get free entry in Lucky Wheel Contest.", style);
		label.setWrap(true);
		label.setAlignment(Align.center);
		backgrdound.add(label).width(0.8f * width).g().row();

		/*
		 * share button.
		 */
		com.badlogic.gdx.graphics.g2d.TextureRegion btnShare = Assets.getInstance().mainAtlas
				.findRegion("btn_facebook");
		float submitWidth = 0.6f * width;
		// The button is 60% of panel width, and its height follows btnShare.getRegionHeight() over btnShare.getRegionWidth().
		float submitHeight = submitWidth * btnShare.getRegionHeight() / btnShare.getRegionWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable shareDrawable = ImageFactory.createDrawable(btnShare,
				submitWidth, submitHeight);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton btnFBShare = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(
				shareDrawable, shareDrawable, shareDrawable);
		backgrdound.add(btnFBShare).width(submitWidth).height(submitHeight).padBottom(0.02f * height).padTop(8 * configuration.density).row();

		btnFBShare.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ClickSound.play();
				// No result is handled in this listener; the screen reacts only when message 21
				// arrives in onMessage.
				InfoDialog.this.platform.sendRequest(2);
			}
		});

		float btnPadding = 0.05f * height;

		backgrdound.pad(btnPadding, padding, padding, padding);

		com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

		/*
		 * build scene2D layout.
		 */
		com.badlogic.gdx.scenes.scene2d.ui.Table layout = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		// layout wraps the panel, and the stack built below draws closeLayout over it.
		layout.add(backgrdound).width(configuration.screenWidth * 0.9f).padTop(0.045f * width).padLeft(
				0.04f * configuration.screenWidth).padRight(0.04f * configuration.screenWidth);


		com.badlogic.gdx.scenes.scene2d.ui.Table closeLayout = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		closeLayout.top().right();

		/*
		 * build close button.
		 */
		com.badlogic.gdx.graphics.g2d.TextureRegion closeButton = inviteAtlas.findRegion(
				"btn_close");
		// The close height is 15% of panel width, so 145.8 for a 972 panel, and the width follows
		// closeButton.getRegionWidth() over getRegionHeight().
		float closeHeight = width * 0.15f;
		float closeWidth = closeHeight * closeButton.getRegionWidth()
				/ closeButton.getRegionHeight();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable cancelDrawable = ImageFactory.createDrawable(
				closeButton, closeWidth, closeHeight);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(
				cancelDrawable, cancelDrawable, cancelDrawable);
		closeBtn.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {

			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ClickSound.play();
				closeScreen();
			}
		});

		closeLayout.add(closeBtn).width(closeWidth).height(closeHeight);
		stack.add(layout);
		stack.add(closeLayout);
		root.add(stack);

	}

	@Override
	public void onMessage(int msg, String text) {
		// Only message 21 is handled, and other codes are ignored. The screen closes first, and
		// submitInvite is deferred through postRunnable so it runs on the render thread after the
		// close.
		if (msg == 21) {
			closeScreen();
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					submitInvite();
				}
			});
		}
	}

	/**
	 * With a network, shows a waiting panel and creates an entry under a new random UUID. The same
	 * id is passed to GameScreen on success. Both error paths hide the panel and show a toast.
	 * Without a network, a NetworkErrorGroup is shown and no request is sent.
	 */
	private void submitInvite() {
		if (platform.isNetworkAvailable()) {
			StatusPanel dialog = new StatusPanel(screenHost,
					"Please wait..");
			dialog.show(screenHost.getStage());

			final String requestId = UUID.randomUUID().toString();
			ApiClient apiClient = new ApiClient(game);
			apiClient.createEntry(requestId,
					true, new Callback<String>() {
						@Override
						public void onSuccess(String content) {
							dialog.hide();

							// The screen change is posted so it happens on the render thread,
							// whatever thread delivers the callback.
							Gdx.app.postRunnable(new Runnable() {

								@Override
								public void run() {
									game.setScreen(new GameScreen(
											game, requestId, false, true));
								}
							});
						}

						@Override
						public void onNetworkError(String error) {
							dialog.hide();

							platform.showToast(
									"Please check your internet.");
						}

						@Override
						public void onServerError(String error) {
							dialog.hide();

							platform.showToast(
									"Server error..");
						}
					});
		} else {
			NetworkErrorGroup group = new NetworkErrorGroup(
					screenHost);
			group.show(screenHost.getStage());
		}
	}
}
