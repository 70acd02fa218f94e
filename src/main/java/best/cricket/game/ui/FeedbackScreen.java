/*
 * Shows an opaque full-screen feedback form: a mobile number field and a message field on a panel,
 * a submit button, and a close button drawn over the panel. load() prepares the shared field
 * background from the main atlas and must run before buildLayout(), which reads it together with
 * the configuration and assets. Submitting sends both field values through
 * ApiClient.submitFeedback behind a waiting panel. Every outcome closes the screen.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.Gdx;

import best.cricket.game.util.Assets;
import best.cricket.game.common.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.common.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class FeedbackScreen extends BaseScreen {

	private com.badlogic.gdx.graphics.g2d.n atlas;
	/**
	 * The field backdrop built in load(). buildLayout declares a local with the same name, so it
	 * reaches this field as this.background.
	 */
	private com.badlogic.gdx.f.a.c.n background;
	private Assets assets;
	private Config configuration;

	public FeedbackScreen(ScreenHost screenHost) {
		super(screenHost);
		setOpaque(true);
	}

	@Override
	public void load() {
		configuration = Config.getInstance();
		assets = Assets.getInstance();
		atlas = assets.mainAtlas;

		com.badlogic.gdx.graphics.g2d.n.a_2 textBox = atlas.a("bg_text_box");
		// This one drawable backs both text fields, so a change here affects both of them.
		background = new com.badlogic.gdx.f.a.c.n(textBox);
		background.e(20);
		background.f(20);
		background.a(24);
		background.b(24);
		background.c(24);
		background.d(24);
	}

	@Override
	public void buildLayout() {

		com.badlogic.gdx.graphics.m background = assets.screenBackground;
		com.badlogic.gdx.f.a.c.n bg = ImageFactory.createDrawable(background, configuration.screenWidth, configuration.screenHeight);

		com.badlogic.gdx.f.a.b.n root = getRootTable();
		root.a(bg);

		com.badlogic.gdx.graphics.m bgTexture = assets.panelBackground;
		float width = configuration.screenWidth * 0.95f;
		// The height keeps panelBackground's own ratio. On a 1080-wide screen the width is 1026
		// and the side padding is 51.3.
		float height = bgTexture.b() * width / bgTexture.a();
		com.badlogic.gdx.f.a.c.n bgPanel = ImageFactory.createDrawable(bgTexture, width, height);
		com.badlogic.gdx.f.a.b.n backgrdound = new com.badlogic.gdx.f.a.b.n();
		backgrdound.a(bgPanel);

		float padding = width * 0.05f;

		backgrdound.c(height * 0.08f, padding, height * 0.06f, padding);
		backgrdound.W();


		com.badlogic.gdx.f.a.b.h.a_2 titleStyle = new com.badlogic.gdx.f.a.b.h.a_2();
		titleStyle.a = LabelStyleFactory.create(FontType.TITLE, 28).withColor(com.badlogic.gdx.graphics.b_2.b);
		titleStyle.b = com.badlogic.gdx.graphics.b_2.d;
		com.badlogic.gdx.f.a.b.h title = new com.badlogic.gdx.f.a.b.h("FEEDBACK", titleStyle);
		backgrdound.a(title).g().a(2).j();

		LabelStyleFactory textFont = LabelStyleFactory.create(FontType.BODY, 18);

		com.badlogic.gdx.f.a.b.q.g fieldStyle = new com.badlogic.gdx.f.a.b.q.g();
		fieldStyle.e = this.background;
		fieldStyle.a = textFont;
		fieldStyle.b = com.badlogic.gdx.graphics.b_2.c;
		fieldStyle.k = com.badlogic.gdx.graphics.b_2.d;
		// Both cursor sizes are divided by density, so a density of 2 gives a width of 2.
		float cursorWidth = 4 / configuration.density;
		float cursorHeight = textFont.getLineHeight() / configuration.density;

		fieldStyle.h = new ColoredBackground(cursorWidth, cursorHeight)
				.withColor(com.badlogic.gdx.graphics.b_2.c).build();

		final com.badlogic.gdx.f.a.b.q mobileNumber = new com.badlogic.gdx.f.a.b.q("", fieldStyle);
		mobileNumber.a("Mobile Number");
		com.badlogic.gdx.f.a.b.c_2 numberCell = backgrdound
				.a(mobileNumber);
		// editWidth is 80% of the panel width. It is used for both fields, and twice on the
		// message's numberCell.
		float editWidth = width * 0.8f;
		numberCell.a(editWidth).h(16 * configuration.density).j();

		final com.badlogic.gdx.f.a.b.o message = new com.badlogic.gdx.f.a.b.o("", fieldStyle);
		message.a("Enter message");
		numberCell = backgrdound
				.a(message);
		numberCell.a(editWidth).b(editWidth).h(16 * configuration.density).j();

		com.badlogic.gdx.graphics.g2d.o buttonDrawable = atlas.a("btn_submit");
		float buttonWidth = width * 0.40f;
		float buttonHeight = buttonDrawable.s() * buttonWidth
				/ buttonDrawable.r();
		com.badlogic.gdx.f.a.c.n buttonTextureRegionDrawable = ImageFactory.createDrawable(buttonDrawable, buttonWidth,
				buttonHeight);
		com.badlogic.gdx.f.a.b.f_2 submitButton = new com.badlogic.gdx.f.a.b.f_2(
				buttonTextureRegionDrawable, buttonTextureRegionDrawable,
				buttonTextureRegionDrawable);

		// The waiting panel appears before the request is sent, and each callback hides it again.
		submitButton.a(new com.badlogic.gdx.f.a.c.e_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
				final StatusPanel dialog = new StatusPanel(screenHost,
						"Please wait..");
				dialog.show(getStage());

				ClickSound.play();
				ApiClient apiClient = new ApiClient(game);
				// The values go in message-then-number order, and empty fields are sent as they
				// are.
				apiClient.submitFeedback(message.s(),
						mobileNumber.s(), new Callback<String>() {
							@Override
							public void onSuccess(String content) {
								dialog.hide();

								// Only the toast is posted to the render thread; closeScreen runs
								// directly on the callback's thread.
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										game.platform.showToast("submit successfully.");
									}
								});
								closeScreen();
							}

							// Network and server errors close the form the same way success does,
							// but without a toast.
							@Override
							public void onNetworkError(String error) {
								dialog.hide();
								closeScreen();
							}

							@Override
							public void onServerError(String error) {
								dialog.hide();
								closeScreen();
							}
						});
			}
		});

		backgrdound.a(
				submitButton).a(buttonWidth).b(buttonHeight);

		/*
		 * Create close button.
		 */
		com.badlogic.gdx.graphics.g2d.o closeDrawable = assets.commonAtlas.a(
				"btn_close");
		// The close width is 15% of panel width, and the height follows the region's s() over r().
		// The panel is then padded by 20% of that height.
		float closeWidth = width * 0.15f;
		float closeHeight = closeDrawable.s() * closeWidth
				/ closeDrawable.r();
		com.badlogic.gdx.f.a.c.n closeTextureRegionDrawable = ImageFactory.createDrawable(closeDrawable,
				closeWidth, closeHeight);
		com.badlogic.gdx.f.a.b.f_2 closeButton = new com.badlogic.gdx.f.a.b.f_2(
				closeTextureRegionDrawable, closeTextureRegionDrawable,
				closeTextureRegionDrawable);

		com.badlogic.gdx.f.a.b.n layout = new com.badlogic.gdx.f.a.b.n();
		layout.a(backgrdound).f(0.2f * closeHeight);

		com.badlogic.gdx.f.a.b.n closeLayout = new com.badlogic.gdx.f.a.b.n();
		closeLayout.W().b_();
		closeLayout.a(closeButton).a(closeWidth).b(closeHeight);

		// The stack draws closeLayout over layout, so the close button sits on top of the panel.
		com.badlogic.gdx.f.a.b.m stack = new com.badlogic.gdx.f.a.b.m();
		stack.a(layout);
		stack.a(closeLayout);

		root.a(stack);

		closeButton.a(new com.badlogic.gdx.f.a.c.e_2() {

			@Override
			public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
				ClickSound.play();
				closeScreen();
			}
		});
	}
}
