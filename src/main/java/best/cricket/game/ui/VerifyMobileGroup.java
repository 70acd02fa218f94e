/*
 * Builds a verify-mobile popup: a backdrop texture, a title, a reward row with "2" and a heart
 * icon, explanatory text, a Verify button with a contacts icon, and a close image stacked over the
 * dialog. load must run before buildContent, since buildContent reads metrics and the invite atlas
 * that load assigns. Pressing Verify sets two Game flags and asks the host to refresh. The group
 * stays open until the close image is pressed or onMessage receives type 21.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import best.cricket.game.util.Assets;
import best.cricket.game.core.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class VerifyMobileGroup extends BaseScreen {

    /**
     * Loaded under the "invite" key in load(); here it only supplies the close image.
     */
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private Config metrics;
    private Callback<String> callback;

    public VerifyMobileGroup(ScreenHost host, Callback<String> callback){
        super(host);
        this.callback = callback;
    }

    @Override
    public void load(){
        atlas = Assets.get().load("invite", "textures/atlas/invite.atlas");
        metrics = Config.get();
    }

    @Override
    public void buildContent(){
        Table root = root();

        Table dialog = new Table();

        dialog.top();

        com.badlogic.gdx.graphics.Texture backdrop = Assets.get().backdrop;

        float pw = 0.9f * metrics.width;
        // bh is pw times getHeight() over getWidth() of the backdrop. On a 720-wide config pw is 648, and a
        // backdrop with getHeight() 500 and getWidth() 1000 gives bh 324.
        float bh = pw * (float)backdrop.getHeight() / (float)backdrop.getWidth();

        dialog.setBackground(ImageFactory.fitTexture(backdrop, pw, bh));

        // dh is 5% of pw (32.4 for pw 648) and is reused in dialog.b and as three of the four
        // values in dialog.c.
        float dh = 0.05f * pw;

        dialog.pad(dh);

        Table title = new Table();

        TextureRegion coin= Assets.get().iconAtlas.findRegion("rupees_white");
        // The white rupee icon is the default; it is replaced by the dollar icon when
        // Game.flags.isDollar() is true.
        if(Game.flags.isDollar()){
            coin= Assets.get().iconAtlas.findRegion("dollar_white");
        }

        LabelStyleFactory headerFont = LabelStyleFactory.create(FontType.TITLE, 28f);
        headerFont.border(0.1f, Color.BLACK).shadow(0.1f, 0.1f, Color.BLACK);
        headerFont.getCapHeight();
        coin.getRegionWidth();
        coin.getRegionHeight();

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = headerFont;
        headerStyle.fontColor = Color.WHITE;
        Label headerLabel = new Label("VERIFY MOBILE", headerStyle);

        title.add(headerLabel).row();

        dialog.add(title).row();

        Table life = new Table();

        LabelStyleFactory lifeFont = LabelStyleFactory.create(FontType.REGULAR, 20);

        Label.LabelStyle rewardStyle = new Label.LabelStyle();
        rewardStyle.font = lifeFont;
        rewardStyle.fontColor = Color.WHITE;
        Label rewardLabel = new Label("2", rewardStyle);

        life.add(rewardLabel);

        TextureRegion heart = Assets.get().iconAtlas.findRegion("icon_heart_fill");

        // The heart's height is 1.5 times the font's getLineHeight() value, and its width is scaled by getRegionWidth()
        // over getRegionHeight(). With getLineHeight() 20, dhh is 30; a region with getRegionWidth() 40 and getRegionHeight() 60 gives dww 20 and a
        // cell value of 6.
        float dhh = lifeFont.getLineHeight() * 1.5f;
        float dww = heart.getRegionWidth() * dhh / heart.getRegionHeight();
        life.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(heart)).width(dww).height(dhh).padLeft(dww * 0.3f);

        dialog.add(life).padTop(0.05f * bh).row();

        LabelStyleFactory font = LabelStyleFactory.create(FontType.REGULAR, 18f);

        Label.LabelStyle labelFont = new Label.LabelStyle();
        labelFont.font = font;
        labelFont.fontColor = Color.WHITE;

        Label label = new Label("Please verify your mobile number and get 2 free life.", labelFont);
        label.setWrap(true);
        label.setAlignment(Align.center);

        dialog.add(label).width(pw * 0.8f).g().row();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.BUTTON, 20);

        ImageTextButton.ImageTextButtonStyle btnStyle = new ImageTextButton.ImageTextButtonStyle();
        btnStyle.font = btnFont;
        btnStyle.fontColor = Color.WHITE;
        btnStyle.downFontColor = Color.LIGHT_GRAY;
        btnStyle.up = new ColoredBackground(20, 20).color(Color.valueOf("15db00")).border(4, Color.WHITE).radius(8).build();
        btnStyle.down = new ColoredBackground(20, 20).color(Color.valueOf("10a500")).border(4, Color.WHITE).radius(8).build();

        TextureRegion contacts= Assets.get().iconAtlas.findRegion("ic_w_contacts");
        // The contacts icon's height equals the button font's getLineHeight(), and its width is scaled the
        // same way as the heart's.
        float contactsH = btnStyle.font.getLineHeight();
        float contactsW = contacts.getRegionWidth() * contactsH / contacts.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable contactsImage = ImageFactory.fit(contacts, contactsW, contactsH);

        btnStyle.imageUp = contactsImage;

        ImageTextButton btn = new ImageTextButton("Verify", btnStyle);

        dialog.add(btn).width(pw * 0.75f).padBottom(bh * 0.06f).row();

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // Both flags are set before host.refresh(), so the refresh already sees them.
                Game.mobileVerified = true;
                Game.verifyMobilePending = true;
                host.refresh();
            }
        });

        dialog.pad(bh * 0.1f, dh, dh, dh);

        Stack mainStack = new Stack();

        Table dialogBox = new Table();

        // The dialog cell receives 90% of the Config width. The other values are 4.5% of pw and 4%
        // of the width; on a 720-wide config they are 648, 29.16, 28.8 and 28.8.
        dialogBox.add(dialog)
                .width(metrics.width * 0.9f)
                .padTop(0.045f * pw)
                .padLeft(metrics.width * 0.04f)
                .padRight(metrics.width * 0.04f);

        Table btnBox = new Table();

        btnBox.top().right();

        TextureRegion close = atlas.findRegion("btn_close");

        float dial_w = pw * 0.15f;
        // dial_w is 15% of pw, and dial_h is getRegionWidth() times dial_w over getRegionHeight(). ImageFactory.fit and the
        // btnBox cell both receive dial_h first and dial_w second, so the image and the cell
        // match.
        float dial_h = close.getRegionWidth() * dial_w / close.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeImage = ImageFactory.fit(close, dial_h, dial_w);
        ImageButton closeBtn = new ImageButton(closeImage, closeImage, closeImage);

        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                close();
            }
        });

        btnBox.add(closeBtn).width(dial_h).height(dial_w);

        mainStack.add(dialogBox);
        mainStack.add(btnBox);

        root.add(mainStack);
    }

    /**
     * Types other than 21 are ignored, and the subtitle argument is never read.
     */
    @Override
    public void onMessage(int type, String subtitle){
        // Message type 21 closes this group
        if(type == 21){
            close();
        }
    }
}
