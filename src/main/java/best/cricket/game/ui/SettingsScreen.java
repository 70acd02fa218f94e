/*
 * Builds the settings overlay: a full-screen background, a board holding three toggle rows, a
 * terms link, a logout link and a close button. loadAssets fills the fields that buildLayout and
 * addToggleRow read later (atlases, the label style, the shared toggle style and the toggle size),
 * so it must run first. buildLayout reads the stored notification, game sound and vibration values
 * from the Pricing instance into the toggles. Each toggle's click listener writes its current
 * state back through the same instance.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;

public class SettingsScreen extends BaseScreen
{
    private Assets assets;
    private Pricing settings;
    private Config layout;
    private com.badlogic.gdx.graphics.g2d.n atlas, iconAtlas;
    /**
     * These three are set once in loadAssets and read by every addToggleRow call, so all toggles
     * share one style object and one size.
     */
    private h.a_2 labelStyle;
    private f_2.a_2 buttonStyle;
    private float buttonWidth, buttonHeight;

    public SettingsScreen(ScreenHost host)
    {
        super(host);
        setOverlay(true);
    }

    @Override
    public void loadAssets()
    {
        // The values fetched here are kept in fields because buildLayout and addToggleRow use them
        // afterwards.
        assets = Assets.getInstance();
        layout = Config.getInstance();
        atlas = assets.uiAtlas;
        iconAtlas = assets.commonAtlas;
        labelStyle = new h.a_2();
        labelStyle.a = LabelStyleFactory.obtain(FontType.REGULAR, 16f);
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        o onBg = atlas.a("btn_on");
        com.badlogic.gdx.graphics.g2d.n.a_2 offBg = atlas.a("btn_off");
        // The toggle height comes from the regular 16 font's g() value, and the width keeps the on
        // image's r() to s() ratio; for example, height 20 with r() 60 and s() 30 gives width 20 *
        // 60 / 30 = 40.
        buttonHeight = labelStyle.a.g();
        buttonWidth = (buttonHeight * onBg.r()) / onBg.s();

        com.badlogic.gdx.f.a.c.n onIcon = ImageFactory.create(onBg, buttonWidth, buttonHeight);
        com.badlogic.gdx.f.a.c.n offIcon = ImageFactory.create(offBg, buttonWidth, buttonHeight);
        buttonStyle = new f_2.a_2();
        // The a and b fields both get the off image and d gets the on image, and every toggle
        // built by addToggleRow uses this one style.
        buttonStyle.a = offIcon;
        buttonStyle.b = offIcon;
        buttonStyle.d = onIcon;
    }

    @Override
    public void buildLayout()
    {
        // The listeners below both read and write through this instance, so it is fetched before
        // any toggle is wired.
        settings = Pricing.getInstance();

        m bgRegion = assets.backgroundTexture;
        com.badlogic.gdx.f.a.c.n bgImage = ImageFactory.create(bgRegion, layout.width, layout.height);
        n root = getRootTable();
        root.a(bgImage);

        // Build a layout container and use bar background as its background
        m tableRegion = assets.settingsBoard;

        // The board is 95% of the layout width; for example, a width of 480 gives 456, and with
        // pad at 5% of that the side value is 22.8.
        float width = layout.width*0.95f;
        // the height follows the aspect ratio of the screen background
        float height = (bgRegion.b()*width)/bgRegion.a();
        com.badlogic.gdx.f.a.c.n barImage = ImageFactory.create(tableRegion, width, height);

        n table = new n();
        table.a(barImage);

        float pad = width * 0.05f;	//relative to width
        // The first value is 20% of the board height and the last two repeat the side pad, so the
        // rows stay inside the board image.
        table.c(height * 0.2f, pad, 0, pad);
        table.W();

        //add toggles
        f_2 notification = addToggleRow(table, "ic_notification", "NOTIFICATION SOUNDS");
        f_2 gameSound = addToggleRow(table, "ic_sound", "GAME SOUNDS");
        f_2 vibration = addToggleRow(table, "ic_vibration", "VIBRATION");

        //change the states
        notification.a(settings.isNotificationSoundOn());
        gameSound.a(settings.isGameSoundOn());
        vibration.a(settings.isVibrationOn());

        notification.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                // The toggle's state is read at click time and saved at once, so the stored value
                // always matches what the toggle last showed.
                ClickSound.play();
                settings.setNotificationSoundOn(notification.a());
            }
        });

        gameSound.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();
                settings.setGameSoundOn(gameSound.a());
            }
        });

        vibration.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();
                settings.setVibrationOn(vibration.a());
            }
        });

        //add links
        n links = new n();

        o tcRegion = atlas.a("btn_tc");
        // The terms link is 60% of the board width and keeps its own proportions; with a board of
        // 456 it is 273.6 wide, and its height is 273.6 * s() / r().
        float tcWidth = width * 0.6f;
        float tcHeight = (tcRegion.s() * tcWidth) / tcRegion.r();

        com.badlogic.gdx.f.a.c.n bg = ImageFactory.create(tcRegion, tcWidth, tcHeight);
        f_2 tcButton = new f_2(bg, bg, bg);
        links.a((com.badlogic.gdx.f.a.b_2) tcButton).a(tcWidth).b(tcHeight).h((tcHeight * 0.6f)).j();

        tcButton.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                // A fixed address is handed to platform.openUrl, and nothing here closes the
                // screen.
                platform.openUrl("http://api.sample-studio.example/app/Terms.html");
            }
        });

        com.badlogic.gdx.graphics.g2d.n.a_2 logoutRegion = atlas.a("btn_logout");
        // The logout image reuses tcWidth and tcHeight, so it is sized to the terms image's
        // proportions, not its own.
        com.badlogic.gdx.f.a.c.n logoutImage = ImageFactory.create(logoutRegion, tcWidth, tcHeight);
        f_2 logoutButton = new f_2(logoutImage, logoutImage, logoutImage);
        links.a((com.badlogic.gdx.f.a.b_2) logoutButton).a(tcWidth).b(tcHeight);
        logoutButton.a(new e_2() {

            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();
                app.logout();
            }
        });

        table.a((com.badlogic.gdx.f.a.b_2) links).e();

        //close button
        o closeIcon = assets.commonAtlas.a("btn_close");
        // The close button is 15% of the board width, and its height keeps the close icon's s() to
        // r() ratio.
        float closeButtonWidth = width * 0.15f;
        float closeButtonHeight = (closeIcon.s() * closeButtonWidth) / closeIcon.r();
        com.badlogic.gdx.f.a.c.n closeIconImage = ImageFactory.create(closeIcon, closeButtonWidth, closeButtonHeight);
        f_2 closeButton = new f_2(closeIconImage, closeIconImage, closeIconImage);

        n leftColumn = new n();
        // The left column holds the whole board, with a value of 20% of the close button's height.
        leftColumn.a((com.badlogic.gdx.f.a.b_2) table).f(closeButtonHeight * 0.20f);

        n rightColumn = new n();
        rightColumn.W().b_();
        rightColumn.a((com.badlogic.gdx.f.a.b_2) closeButton)
                .a(closeButtonWidth).b(closeButtonHeight);

        // The left and right columns are added to root after the background image, so the board
        // and the close button sit side by side over it.
        com.badlogic.gdx.f.a.b.m lr = new com.badlogic.gdx.f.a.b.m();
        lr.a((com.badlogic.gdx.f.a.b_2) leftColumn);
        lr.a((com.badlogic.gdx.f.a.b_2) rightColumn);
        root.a((com.badlogic.gdx.f.a.b_2) lr);

        closeButton.a(new e_2() {

            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y)
            {
                ClickSound.play();
                // This button only plays the click sound and closes, and it saves nothing: every
                // toggle has already saved its state when it was clicked.
                close();
            }
        });
    }

    /**
     * Adds one row to table: an icon from the ui atlas, the given text, and a new toggle using the
     * shared buttonStyle. It returns that toggle so the caller can set its state and attach a
     * listener.
     */
    private f_2 addToggleRow(n table, String asset, String text)
    {
        n row = new n();
        o icon = atlas.a(asset);
        // The row's icon height is 1.5 times the font's g() value, and its width keeps the icon's
        // proportions; g() of 20 gives 30, and with r() 40 and s() 20 the width is 60.
        float height = labelStyle.a.g() * 1.5f;
        float width = (icon.r()*height)/icon.s();
        row.a(new com.badlogic.gdx.f.a.b.e_2(icon)).a(width).b(height).i(height * 0.6f);
        row.a(new h(text, labelStyle)).f().a(8);
        f_2 btn = new f_2(buttonStyle);
        row.a((com.badlogic.gdx.f.a.b_2) btn).a(buttonWidth).b(buttonHeight);

        // The row value scales with layout.scale, so the spacing grows with the screen; a scale of
        // 1.5 gives 12.
        table.a((com.badlogic.gdx.f.a.b_2) row).f().c().h(layout.scale * 8f).j();
        return btn;
    }

}
