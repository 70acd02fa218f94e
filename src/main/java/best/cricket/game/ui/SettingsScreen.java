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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class SettingsScreen extends BaseScreen
{
    private Assets assets;
    private Pricing settings;
    private Config layout;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, iconAtlas;
    /**
     * These three are set once in loadAssets and read by every addToggleRow call, so all toggles
     * share one style object and one size.
     */
    private Label.LabelStyle labelStyle;
    private ImageButton.ImageButtonStyle buttonStyle;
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
        labelStyle = new Label.LabelStyle();
        labelStyle.font = LabelStyleFactory.obtain(FontType.REGULAR, 16f);
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        TextureRegion onBg = atlas.findRegion("btn_on");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion offBg = atlas.findRegion("btn_off");
        // The toggle height comes from the regular 16 font's getLineHeight() value, and the width keeps the on
        // image's getRegionWidth() to getRegionHeight() ratio; for example, height 20 with getRegionWidth() 60 and getRegionHeight() 30 gives width 20 *
        // 60 / 30 = 40.
        buttonHeight = labelStyle.font.getLineHeight();
        buttonWidth = (buttonHeight * onBg.getRegionWidth()) / onBg.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable onIcon = ImageFactory.create(onBg, buttonWidth, buttonHeight);
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable offIcon = ImageFactory.create(offBg, buttonWidth, buttonHeight);
        buttonStyle = new ImageButton.ImageButtonStyle();
        // The up and down fields both get the off image and checked gets the on image, and every toggle
        // built by addToggleRow uses this one style.
        buttonStyle.up = offIcon;
        buttonStyle.down = offIcon;
        buttonStyle.checked = onIcon;
    }

    @Override
    public void buildLayout()
    {
        // The listeners below both read and write through this instance, so it is fetched before
        // any toggle is wired.
        settings = Pricing.getInstance();

        Texture bgRegion = assets.backgroundTexture;
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = ImageFactory.create(bgRegion, layout.width, layout.height);
        Table root = getRootTable();
        root.setBackground(bgImage);

        // Build a layout container and use bar background as its background
        Texture tableRegion = assets.settingsBoard;

        // The board is 95% of the layout width; for example, a width of 480 gives 456, and with
        // pad at 5% of that the side value is 22.8.
        float width = layout.width*0.95f;
        // the height follows the aspect ratio of the screen background
        float height = (bgRegion.getHeight()*width)/bgRegion.getWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable barImage = ImageFactory.create(tableRegion, width, height);

        Table table = new Table();
        table.setBackground(barImage);

        float pad = width * 0.05f;	//relative to width
        // The first value is 20% of the board height and the last two repeat the side pad, so the
        // rows stay inside the board image.
        table.pad(height * 0.2f, pad, 0, pad);
        table.top();

        //add toggles
        ImageButton notification = addToggleRow(table, "ic_notification", "NOTIFICATION SOUNDS");
        ImageButton gameSound = addToggleRow(table, "ic_sound", "GAME SOUNDS");
        ImageButton vibration = addToggleRow(table, "ic_vibration", "VIBRATION");

        //change the states
        notification.setChecked(settings.isNotificationSoundOn());
        gameSound.setChecked(settings.isGameSoundOn());
        vibration.setChecked(settings.isVibrationOn());

        notification.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                // The toggle's state is read at click time and saved at once, so the stored value
                // always matches what the toggle last showed.
                ClickSound.play();
                settings.setNotificationSoundOn(notification.isChecked());
            }
        });

        gameSound.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                ClickSound.play();
                settings.setGameSoundOn(gameSound.isChecked());
            }
        });

        vibration.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                ClickSound.play();
                settings.setVibrationOn(vibration.isChecked());
            }
        });

        //add links
        Table links = new Table();

        TextureRegion tcRegion = atlas.findRegion("btn_tc");
        // The terms link is 60% of the board width and keeps its own proportions; with a board of
        // 456 it is 273.6 wide, and its height is 273.6 * getRegionHeight() / getRegionWidth().
        float tcWidth = width * 0.6f;
        float tcHeight = (tcRegion.getRegionHeight() * tcWidth) / tcRegion.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bg = ImageFactory.create(tcRegion, tcWidth, tcHeight);
        ImageButton tcButton = new ImageButton(bg, bg, bg);
        links.add(tcButton).width(tcWidth).height(tcHeight).padBottom((tcHeight * 0.6f)).row();

        tcButton.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                // A fixed address is handed to platform.openUrl, and nothing here closes the
                // screen.
                platform.openUrl("http://api.sample-studio.example/app/Terms.html");
            }
        });

        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion logoutRegion = atlas.findRegion("btn_logout");
        // The logout image reuses tcWidth and tcHeight, so it is sized to the terms image's
        // proportions, not its own.
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable logoutImage = ImageFactory.create(logoutRegion, tcWidth, tcHeight);
        ImageButton logoutButton = new ImageButton(logoutImage, logoutImage, logoutImage);
        links.add(logoutButton).width(tcWidth).height(tcHeight);
        logoutButton.addListener(new ClickListener() {

            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
            {
                ClickSound.play();
                app.logout();
            }
        });

        table.add(links).e();

        //close button
        TextureRegion closeIcon = assets.commonAtlas.findRegion("btn_close");
        // The close button is 15% of the board width, and its height keeps the close icon's getRegionHeight() to
        // getRegionWidth() ratio.
        float closeButtonWidth = width * 0.15f;
        float closeButtonHeight = (closeIcon.getRegionHeight() * closeButtonWidth) / closeIcon.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeIconImage = ImageFactory.create(closeIcon, closeButtonWidth, closeButtonHeight);
        ImageButton closeButton = new ImageButton(closeIconImage, closeIconImage, closeIconImage);

        Table leftColumn = new Table();
        // The left column holds the whole board, with a value of 20% of the close button's height.
        leftColumn.add(table).padTop(closeButtonHeight * 0.20f);

        Table rightColumn = new Table();
        rightColumn.top().right();
        rightColumn.add(closeButton)
                .width(closeButtonWidth).height(closeButtonHeight);

        // The left and right columns are added to root after the background image, so the board
        // and the close button sit side by side over it.
        com.badlogic.gdx.scenes.scene2d.ui.Stack lr = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        lr.add(leftColumn);
        lr.add(rightColumn);
        root.add(lr);

        closeButton.addListener(new ClickListener() {

            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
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
    private ImageButton addToggleRow(Table table, String asset, String text)
    {
        Table row = new Table();
        TextureRegion icon = atlas.findRegion(asset);
        // The row's icon height is 1.5 times the font's getLineHeight() value, and its width keeps the icon's
        // proportions; getLineHeight() of 20 gives 30, and with getRegionWidth() 40 and getRegionHeight() 20 the width is 60.
        float height = labelStyle.font.getLineHeight() * 1.5f;
        float width = (icon.getRegionWidth()*height)/icon.getRegionHeight();
        row.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(icon)).width(width).height(height).padRight(height * 0.6f);
        row.add(new Label(text, labelStyle)).f().width(8);
        ImageButton btn = new ImageButton(buttonStyle);
        row.add(btn).width(buttonWidth).height(buttonHeight);

        // The row value scales with layout.scale, so the spacing grows with the screen; a scale of
        // 1.5 gives 12.
        table.add(row).f().c().padBottom(layout.scale * 8f).row();
        return btn;
    }

}
