/*
 * Shows the share offer: a board image with a title, an instruction line, a share button and a
 * close button. Clicking share checks platform.isLoggedIn and platform.isShareReady, then either
 * shares at once or first calls platform.prepareShare or platform.login with a listener that
 * shares when it succeeds. Sharing records shareTimestamp and sends 1 to app.handler. A later
 * onDialogEvent with code 22 uses that timestamp to decide whether the share counts; if it does,
 * the screen closes and callback.onSuccess runs.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

public class InviteScreen extends BaseScreen
{

    private Config layout;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas inviteAtlas;
    /**
     * This callback receives an empty string once a share has been accepted in onDialogEvent.
     */
    private Callback<String> callback;

    public InviteScreen(ScreenHost host, Callback<String> callback)
    {
        super(host);
        this.callback = callback;
    }

    @Override
    public void loadAssets()
    {
        // The invite atlas is used here only for the close icon; the other images come from the
        // shared uiAtlas.
        inviteAtlas = Assets.getInstance().loadAtlas("invite", "textures/atlas/invite.atlas");
        layout = Config.getInstance();
    }

    @Override
    public void buildLayout()
    {
        Table root = getRootTable();
        Table container = new Table();
        container.top();

        Texture logoRegion = Assets.getInstance().inviteBoard;
        // The board is 90% of the layout width and keeps the board image's height-to-width ratio;
        // with a width of 480 it is 432 wide, and padding is 21.6.
        float logoWidth = layout.width * 0.9f;
        float logoHeight = (logoWidth * logoRegion.getHeight())/logoRegion.getWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable logo = ImageFactory.create(logoRegion, logoWidth, logoHeight);
        container.setBackground(logo);

        float padding = logoWidth * 0.05f;	//relative to logo width
        container.pad(padding);

        Table shareContainer = new Table();

        //title text
        TextureRegion rupeeIcon = Assets.getInstance().uiAtlas.findRegion("rupees_white");
        if(Game.session.isDollarRegion()) {
            rupeeIcon = Assets.getInstance().uiAtlas.findRegion("dollar_white");
        }

        LabelStyleFactory font = LabelStyleFactory.obtain(FontType.BOLD, 36f);
        // The border and shadow use the same 0.1 size and one color constant.
        float borderW = 0.1f, shadowX = 0.1f, shadowY = 0.1f;
        font.setBorder(borderW, com.badlogic.gdx.graphics.Color.BLACK)
                .setShadow(shadowX, shadowY, com.badlogic.gdx.graphics.Color.BLACK);
        font.rebuild();

        rupeeIcon.getRegionWidth();
        rupeeIcon.getRegionHeight();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        shareContainer.add(new Label("SHARE", style)).row();
        container.add(shareContainer).row();

        // Instructions
        font = LabelStyleFactory.obtain(FontType.MEDIUM, 18f);
        style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        Label invite = new Label("Share now in any WhatsApp group to redeem.", style);
        invite.setWrap(true);
        invite.setAlignment(Align.center);
        // The instruction line is limited to 80% of the board width.
        container.add(invite).width(logoWidth * 0.8f).g().row();

        //now the share button image
        TextureRegion shareButton = Assets.getInstance().uiAtlas.findRegion("btn_whatsapp");
        // The share button is 75% of the board width, with its height taken from its own getRegionHeight() to
        // getRegionWidth() ratio.
        float shareWidth = logoWidth * 0.75f;
        float shareHeight = (shareButton.getRegionHeight() * shareWidth) / shareButton.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable shareImage = ImageFactory.create(shareButton, shareWidth, shareHeight);

        ImageButton share = new ImageButton(shareImage, shareImage, shareImage);
        container.add(share).width(shareWidth).height(shareHeight).padBottom(logoHeight * 0.06f).row();
        share.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                ClickSound.play();

                // Only a logged-in user whose share is ready shares at once. A logged-in user
                // whose share is not ready goes through prepareShare, and every user who is not
                // logged in goes through login; each of those paths ends in the same listener.
                if (platform.isLoggedIn() && platform.isShareReady()) {
                    // The time is recorded before the send, because onDialogEvent measures from
                    // this value.
                    shareTimestamp = TimeUtils.millis();
                    app.handler.send(1);
                } else if (platform.isLoggedIn() && !platform.isShareReady()) {
                    platform.prepareShare(createShareListener());
                } else if (!platform.isLoggedIn() && platform.isShareReady()){
                    platform.login(createShareListener());
                } else {
                    platform.login(createShareListener());
                }
            }
        });
        float top = logoHeight * 0.1f;	//relative to logo height
        // The top value is 10% of the board height and the other three reuse padding.
        container.pad(top, padding, padding, padding);

        com.badlogic.gdx.scenes.scene2d.ui.Stack content = new com.badlogic.gdx.scenes.scene2d.ui.Stack();

        Table mainContainer = new Table();

        // With a width of 480, the container is 432 wide, its top value is 19.44 and its side
        // values are 19.2.
        float containerWidth = layout.width * 0.9f;
        float containerPad = layout.width * 0.04f;
        float containerTopPadding = containerWidth * 0.045f;

        mainContainer.add(container).width(layout.width * 0.9f).padTop(containerTopPadding).padLeft(containerPad).padRight(containerPad);

        Table footer = new Table();
        footer.top().right();

        TextureRegion closeIcon = inviteAtlas.findRegion("btn_close");
        // w is 15% of containerWidth and h scales it by the icon's getRegionWidth() to getRegionHeight() ratio; 432 gives a w
        // of 64.8.
        float w = containerWidth * 0.15f;
        float h = (w * closeIcon.getRegionWidth()) / closeIcon.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeIconImage = ImageFactory.create(closeIcon, h, w);
        ImageButton closeButton = new ImageButton(closeIconImage, closeIconImage, closeIconImage);
        closeButton.addListener(new ClickListener() {

            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                ClickSound.play();
                close();
            }
        });
        footer.add(closeButton).width(h).height(w);
        content.add(mainContainer);
        content.add(footer);
        root.add(content);
    }

    /**
     * Builds the listener used after login or share preparation. Only success records the time and
     * sends; error and cancel change nothing, so shareTimestamp keeps any earlier value.
     */
    private Callback<String> createShareListener() {
        return new Callback<String>()
        {

            @Override
            public void onSuccess(String object)
            {
                // This follows the same path as the direct share in the button listener, so later
                // dialog events are judged the same way either way.
                shareTimestamp = TimeUtils.millis();
                app.handler.send(1);
            }

            @Override
            public void onError(String object)
            {
            }

            @Override
            public void onCancel(String object)
            {

            }
        };
    }

    /**
     * Holds the time of the last share start, as given by TimeUtils.millis(). It stays 0 until a share starts,
     * so dialog events that arrive before any share are ignored.
     */
    private long shareTimestamp;

    @Override
    public void onDialogEvent(int requestCode, String text)
    {
        // a share only counts once enough time has passed since it was started
        if (requestCode == 22 && shareTimestamp > 0) {
            // The share counts only if the TimeUtils.millis() difference is at least 5000.
            if (TimeUtils.millis() - shareTimestamp >= (5 * 1000)) {
                close();
                // close runs before the callback, so the callback fires after this screen has been
                // asked to close.
                callback.onSuccess("");
            } else {
                // A share that comes back too early keeps the screen open and keeps its timestamp,
                // so a later event can still accept it.
                platform.showToast("You have not share successfully..");
            }
        }
    }

}
