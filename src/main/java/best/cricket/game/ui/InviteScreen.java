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
import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.utils.an;

public class InviteScreen extends BaseScreen
{

    private Config layout;
    private com.badlogic.gdx.graphics.g2d.n inviteAtlas;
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
        n root = getRootTable();
        n container = new n();
        container.W();

        m logoRegion = Assets.getInstance().inviteBoard;
        // The board is 90% of the layout width and keeps the board image's height-to-width ratio;
        // with a width of 480 it is 432 wide, and padding is 21.6.
        float logoWidth = layout.width * 0.9f;
        float logoHeight = (logoWidth * logoRegion.b())/logoRegion.a();
        com.badlogic.gdx.f.a.c.n logo = ImageFactory.create(logoRegion, logoWidth, logoHeight);
        container.a(logo);

        float padding = logoWidth * 0.05f;	//relative to logo width
        container.b(padding);

        n shareContainer = new n();

        //title text
        o rupeeIcon = Assets.getInstance().uiAtlas.a("rupees_white");
        if(Game.session.isDollarRegion()) {
            rupeeIcon = Assets.getInstance().uiAtlas.a("dollar_white");
        }

        LabelStyleFactory font = LabelStyleFactory.obtain(FontType.BOLD, 36f);
        // The border and shadow use the same 0.1 size and one color constant.
        float borderW = 0.1f, shadowX = 0.1f, shadowY = 0.1f;
        font.setBorder(borderW, com.badlogic.gdx.graphics.b_2.b)
                .setShadow(shadowX, shadowY, com.badlogic.gdx.graphics.b_2.b);
        font.rebuild();

        rupeeIcon.r();
        rupeeIcon.s();

        h.a_2 style = new h.a_2();
        style.a = font;
        style.b = com.badlogic.gdx.graphics.b_2.c;
        shareContainer.a(new h("SHARE", style)).j();
        container.a((com.badlogic.gdx.f.a.b_2) shareContainer).j();

        // Instructions
        font = LabelStyleFactory.obtain(FontType.MEDIUM, 18f);
        style = new h.a_2();
        style.a = font;
        style.b = com.badlogic.gdx.graphics.b_2.c;

        h invite = new h("Share now in any WhatsApp group to redeem.", style);
        invite.a(true);
        invite.a(1);
        // The instruction line is limited to 80% of the board width.
        container.a(invite).a(logoWidth * 0.8f).g().j();

        //now the share button image
        o shareButton = Assets.getInstance().uiAtlas.a("btn_whatsapp");
        // The share button is 75% of the board width, with its height taken from its own s() to
        // r() ratio.
        float shareWidth = logoWidth * 0.75f;
        float shareHeight = (shareButton.s() * shareWidth) / shareButton.r();
        com.badlogic.gdx.f.a.c.n shareImage = ImageFactory.create(shareButton, shareWidth, shareHeight);

        f_2 share = new f_2(shareImage, shareImage, shareImage);
        container.a((com.badlogic.gdx.f.a.b_2) share).a(shareWidth).b(shareHeight).h(logoHeight * 0.06f).j();
        share.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();

                // Only a logged-in user whose share is ready shares at once. A logged-in user
                // whose share is not ready goes through prepareShare, and every user who is not
                // logged in goes through login; each of those paths ends in the same listener.
                if (platform.isLoggedIn() && platform.isShareReady()) {
                    // The time is recorded before the send, because onDialogEvent measures from
                    // this value.
                    shareTimestamp = an.b();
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
        container.c(top, padding, padding, padding);

        com.badlogic.gdx.f.a.b.m content = new com.badlogic.gdx.f.a.b.m();

        n mainContainer = new n();

        // With a width of 480, the container is 432 wide, its top value is 19.44 and its side
        // values are 19.2.
        float containerWidth = layout.width * 0.9f;
        float containerPad = layout.width * 0.04f;
        float containerTopPadding = containerWidth * 0.045f;

        mainContainer.a((com.badlogic.gdx.f.a.b_2) container).a(layout.width * 0.9f).f(containerTopPadding).g(containerPad).i(containerPad);

        n footer = new n();
        footer.W().b_();

        o closeIcon = inviteAtlas.a("btn_close");
        // w is 15% of containerWidth and h scales it by the icon's r() to s() ratio; 432 gives a w
        // of 64.8.
        float w = containerWidth * 0.15f;
        float h = (w * closeIcon.r()) / closeIcon.s();
        com.badlogic.gdx.f.a.c.n closeIconImage = ImageFactory.create(closeIcon, h, w);
        f_2 closeButton = new f_2(closeIconImage, closeIconImage, closeIconImage);
        closeButton.a(new e_2() {

            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();
                close();
            }
        });
        footer.a((com.badlogic.gdx.f.a.b_2) closeButton).a(h).b(w);
        content.a((com.badlogic.gdx.f.a.b_2) mainContainer);
        content.a((com.badlogic.gdx.f.a.b_2) footer);
        root.a((com.badlogic.gdx.f.a.b_2) content);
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
                shareTimestamp = an.b();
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
     * Holds the time of the last share start, as given by an.b(). It stays 0 until a share starts,
     * so dialog events that arrive before any share are ignored.
     */
    private long shareTimestamp;

    @Override
    public void onDialogEvent(int requestCode, String text)
    {
        // a share only counts once enough time has passed since it was started
        if (requestCode == 22 && shareTimestamp > 0) {
            // The share counts only if the an.b() difference is at least 5000.
            if (an.b() - shareTimestamp >= (5 * 1000)) {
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
