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

	private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
	/**
	 * The field backdrop built in load(). buildLayout declares a local with the same name, so it
	 * reaches this field as this.background.
	 */
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable background;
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

		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion textBox = atlas.findRegion("bg_text_box");
		// This one drawable backs both text fields, so a change here affects both of them.
		background = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textBox);
		background.setMinWidth(20);
		background.setMinHeight(20);
		background.setLeftWidth(24);
		background.setRightWidth(24);
		background.setTopHeight(24);
		background.setBottomHeight(24);
	}

	@Override
	public void buildLayout() {

		com.badlogic.gdx.graphics.Texture background = assets.screenBackground;
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bg = ImageFactory.createDrawable(background, configuration.screenWidth, configuration.screenHeight);

		com.badlogic.gdx.scenes.scene2d.ui.Table root = getRootTable();
		root.setBackground(bg);

		com.badlogic.gdx.graphics.Texture bgTexture = assets.panelBackground;
		float width = configuration.screenWidth * 0.95f;
		// The height keeps panelBackground's own ratio. On a 1080-wide screen the width is 1026
		// and the side padding is 51.3.
		float height = bgTexture.getHeight() * width / bgTexture.getWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgPanel = ImageFactory.createDrawable(bgTexture, width, height);
		com.badlogic.gdx.scenes.scene2d.ui.Table backgrdound = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		backgrdound.setBackground(bgPanel);

		float padding = width * 0.05f;

		backgrdound.pad(height * 0.08f, padding, height * 0.06f, padding);
		backgrdound.top();


		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle titleStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		titleStyle.font = LabelStyleFactory.create(FontType.TITLE, 28).withColor(com.badlogic.gdx.graphics.Color.BLACK);
		titleStyle.fontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
		com.badlogic.gdx.scenes.scene2d.ui.Label title = new com.badlogic.gdx.scenes.scene2d.ui.Label("FEEDBACK", titleStyle);
		backgrdound.add(title).g().width(2).row();

		LabelStyleFactory textFont = LabelStyleFactory.create(FontType.BODY, 18);

		com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle fieldStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle();
		fieldStyle.background = this.background;
		fieldStyle.font = textFont;
		fieldStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		fieldStyle.messageFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;
		// Both cursor sizes are divided by density, so a density of 2 gives a width of 2.
		float cursorWidth = 4 / configuration.density;
		float cursorHeight = textFont.getLineHeight() / configuration.density;

		fieldStyle.cursor = new ColoredBackground(cursorWidth, cursorHeight)
				.withColor(com.badlogic.gdx.graphics.Color.WHITE).build();

		final com.badlogic.gdx.scenes.scene2d.ui.TextField mobileNumber = new com.badlogic.gdx.scenes.scene2d.ui.TextField("", fieldStyle);
		mobileNumber.setMessageText("Mobile Number");
		com.badlogic.gdx.scenes.scene2d.ui.Cell numberCell = backgrdound
				.add(mobileNumber);
		// editWidth is 80% of the panel width. It is used for both fields, and twice on the
		// message's numberCell.
		float editWidth = width * 0.8f;
		numberCell.width(editWidth).padBottom(16 * configuration.density).row();

		final com.badlogic.gdx.scenes.scene2d.ui.TextArea message = new com.badlogic.gdx.scenes.scene2d.ui.TextArea("", fieldStyle);
		message.setMessageText("Enter message");
		numberCell = backgrdound
				.add(message);
		numberCell.width(editWidth).height(editWidth).padBottom(16 * configuration.density).row();

		com.badlogic.gdx.graphics.g2d.TextureRegion buttonDrawable = atlas.findRegion("btn_submit");
		float buttonWidth = width * 0.40f;
		float buttonHeight = buttonDrawable.getRegionHeight() * buttonWidth
				/ buttonDrawable.getRegionWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable buttonTextureRegionDrawable = ImageFactory.createDrawable(buttonDrawable, buttonWidth,
				buttonHeight);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton submitButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(
				buttonTextureRegionDrawable, buttonTextureRegionDrawable,
				buttonTextureRegionDrawable);

		// The waiting panel appears before the request is sent, and each callback hides it again.
		submitButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				final StatusPanel dialog = new StatusPanel(screenHost,
						"Please wait..");
				dialog.show(getStage());

				ClickSound.play();
				ApiClient apiClient = new ApiClient(game);
				// The values go in message-then-number order, and empty fields are sent as they
				// are.
				apiClient.submitFeedback(message.getText(),
						mobileNumber.getText(), new Callback<String>() {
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

		backgrdound.add(
				submitButton).width(buttonWidth).height(buttonHeight);

		/*
		 * Create close button.
		 */
		com.badlogic.gdx.graphics.g2d.TextureRegion closeDrawable = assets.commonAtlas.findRegion(
				"btn_close");
		// The close width is 15% of panel width, and the height follows the region's getRegionHeight() over getRegionWidth().
		// The panel is then padded by 20% of that height.
		float closeWidth = width * 0.15f;
		float closeHeight = closeDrawable.getRegionHeight() * closeWidth
				/ closeDrawable.getRegionWidth();
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeTextureRegionDrawable = ImageFactory.createDrawable(closeDrawable,
				closeWidth, closeHeight);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(
				closeTextureRegionDrawable, closeTextureRegionDrawable,
				closeTextureRegionDrawable);

		com.badlogic.gdx.scenes.scene2d.ui.Table layout = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		layout.add(backgrdound).padTop(0.2f * closeHeight);

		com.badlogic.gdx.scenes.scene2d.ui.Table closeLayout = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		closeLayout.top().right();
		closeLayout.add(closeButton).width(closeWidth).height(closeHeight);

		// The stack draws closeLayout over layout, so the close button sits on top of the panel.
		com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
		stack.add(layout);
		stack.add(closeLayout);

		root.add(stack);

		closeButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {

			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				ClickSound.play();
				closeScreen();
			}
		});
	}
}
