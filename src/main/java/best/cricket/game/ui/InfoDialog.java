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
	private com.badlogic.gdx.graphics.g2d.n inviteAtlas, wheelAtlas;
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

		com.badlogic.gdx.f.a.b.n root = getRootTable();

		com.badlogic.gdx.f.a.b.n backgrdound = new com.badlogic.gdx.f.a.b.n();
		backgrdound.W();

		/*
		 * build panel background.
		 */
		com.badlogic.gdx.graphics.m bgTexture = Assets.getInstance().popupBackground;
		// The panel is 90% of the screen width, so 972 on a 1080-wide screen, and its height
		// scales by bgTexture.b() over bgTexture.a(). The padding is 5% of width, which is 48.6
		// here.
		float width = configuration.screenWidth * 0.9f;
		float height = bgTexture.b() * width / bgTexture.a();
		com.badlogic.gdx.f.a.c.n bgPanel = ImageFactory.createDrawable(bgTexture, width, height);
		backgrdound.a(bgPanel);

		float padding = 0.05f * width;

		backgrdound.b(padding);

		com.badlogic.gdx.f.a.b.n shareLayout = new com.badlogic.gdx.f.a.b.n();

		/*
		 * build title.
		 */
		com.badlogic.gdx.graphics.g2d.o titleIcon = Assets.getInstance().mainAtlas.a("rupees_white");
		if(Game.data.isDollar()){
			titleIcon = Assets.getInstance().mainAtlas.a("dollar_white");
		}
		LabelStyleFactory titleFont = LabelStyleFactory.create(FontType.TITLE,
				36);
		titleFont.setBorder(0.1f, com.badlogic.gdx.graphics.b_2.b).setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.b_2.b);
		titleFont.generate();

		titleIcon.r();
		titleIcon.s();

		com.badlogic.gdx.f.a.b.h.a_2 style = new com.badlogic.gdx.f.a.b.h.a_2();
		style.a = titleFont;
		style.b = com.badlogic.gdx.graphics.b_2.c;
		com.badlogic.gdx.f.a.b.h shareNowTitle = new com.badlogic.gdx.f.a.b.h("SHARE NOW", style);
		shareLayout.a(shareNowTitle).j();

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
		wheel.a(com.badlogic.gdx.f.a.a.a_2.a(-1,
				com.badlogic.gdx.f.a.a.a_2.a(-30, 2, com.badlogic.gdx.math.f_2.b)));
		backgrdound.a(shareLayout).j();

		/*
		 * add wheel.
		 */

		backgrdound.a(wheel).e().j();

		LabelStyleFactory labelFont = LabelStyleFactory.create(FontType.BODY,
				14);

		style = new com.badlogic.gdx.f.a.b.h.a_2();
		style.a = labelFont;
		style.b = com.badlogic.gdx.graphics.b_2.c;
		com.badlogic.gdx.f.a.b.h label = new com.badlogic.gdx.f.a.b.h(
				"Share Dream Cricket on facebook & get free entry in Lucky Wheel Contest.", style);
		label.a(true);
		label.a(1);
		backgrdound.a(label).a(0.8f * width).g().j();

		/*
		 * share button.
		 */
		com.badlogic.gdx.graphics.g2d.o btnShare = Assets.getInstance().mainAtlas
				.a("btn_facebook");
		float submitWidth = 0.6f * width;
		// The button is 60% of panel width, and its height follows btnShare.s() over btnShare.r().
		float submitHeight = submitWidth * btnShare.s() / btnShare.r();
		com.badlogic.gdx.f.a.c.n shareDrawable = ImageFactory.createDrawable(btnShare,
				submitWidth, submitHeight);
		com.badlogic.gdx.f.a.b.f_2 btnFBShare = new com.badlogic.gdx.f.a.b.f_2(
				shareDrawable, shareDrawable, shareDrawable);
		backgrdound.a(btnFBShare).a(submitWidth).b(submitHeight).h(0.02f * height).f(8 * configuration.density).j();

		btnFBShare.a(new com.badlogic.gdx.f.a.c.e_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
				ClickSound.play();
				// No result is handled in this listener; the screen reacts only when message 21
				// arrives in onMessage.
				InfoDialog.this.platform.sendRequest(2);
			}
		});

		float btnPadding = 0.05f * height;

		backgrdound.c(btnPadding, padding, padding, padding);

		com.badlogic.gdx.f.a.b.m stack = new com.badlogic.gdx.f.a.b.m();

		/*
		 * build scene2D layout.
		 */
		com.badlogic.gdx.f.a.b.n layout = new com.badlogic.gdx.f.a.b.n();
		// layout wraps the panel, and the stack built below draws closeLayout over it.
		layout.a(backgrdound).a(configuration.screenWidth * 0.9f).f(0.045f * width).g(
				0.04f * configuration.screenWidth).i(0.04f * configuration.screenWidth);


		com.badlogic.gdx.f.a.b.n closeLayout = new com.badlogic.gdx.f.a.b.n();
		closeLayout.W().b_();

		/*
		 * build close button.
		 */
		com.badlogic.gdx.graphics.g2d.o closeButton = inviteAtlas.a(
				"btn_close");
		// The close height is 15% of panel width, so 145.8 for a 972 panel, and the width follows
		// closeButton.r() over s().
		float closeHeight = width * 0.15f;
		float closeWidth = closeHeight * closeButton.r()
				/ closeButton.s();
		com.badlogic.gdx.f.a.c.n cancelDrawable = ImageFactory.createDrawable(
				closeButton, closeWidth, closeHeight);
		com.badlogic.gdx.f.a.b.f_2 closeBtn = new com.badlogic.gdx.f.a.b.f_2(
				cancelDrawable, cancelDrawable, cancelDrawable);
		closeBtn.a(new com.badlogic.gdx.f.a.c.e_2() {

			@Override
			public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
				ClickSound.play();
				closeScreen();
			}
		});

		closeLayout.a(closeBtn).a(closeWidth).b(closeHeight);
		stack.a(layout);
		stack.a(closeLayout);
		root.a(stack);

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
