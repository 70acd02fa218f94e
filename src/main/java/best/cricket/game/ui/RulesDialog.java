/*
 * Shows a popup with the heading Rules, the caller's body text in an inner nine-patch box, and a
 * close button beneath, all added to one group. The constructor stores body before calling build
 * itself, because the label reads it. build also reads homeAtlas, dimens and assets, which only
 * loadAssets assigns, so they must be set by that call. Tapping close plays the click sound and
 * closes the dialog.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class RulesDialog extends BaseScreen {

    private String body;
    private Assets assets;
    private Config dimens;
    private TextureAtlas homeAtlas;
    private TextureAtlas sharedAtlas;

    public RulesDialog(ScreenHost host, String body) {
        super(host, false);
        this.body = body;
        build();
    }

    @Override
    public void loadAssets() {
        assets = Assets.getInstance();
        dimens = Config.getInstance();
        homeAtlas = assets.getAtlas("home",
                "textures/atlas/home.atlas");
        sharedAtlas = assets.sharedAtlas;
    }

    @Override
    public void build() {
        TextureAtlas.AtlasRegion bg_box =
                homeAtlas.findRegion("bg_dialog");
        float width = dimens.width * 0.9f;
        // The 64-pixel borders on each side keep their size while the middle stretches. The
        // drawable then gets width (90% of screen width) and 100 through setMinWidth and setMinHeight.
        NinePatchDrawable bgBox = new NinePatchDrawable(
                new NinePatch(bg_box, 64, 64, 64, 64));
        bgBox.setMinWidth(width);
        bgBox.setMinHeight(100);

        NinePatchDrawable worldBg = new NinePatchDrawable(
                new NinePatch(homeAtlas.findRegion("bg_box"), 10, 10, 10, 10));
        worldBg.setMinWidth(40);
        worldBg.setMinHeight(40);

        Table master = new Table();
        master.setBackground(bgBox);
        LabelStyleFactory headerTextStyle =
                LabelStyleFactory.getFont(
                        FontType.MAIN, 20);

        // The heading uses size 20 and the body size 14 of the MAIN font, both in Color.c.
        LabelStyleFactory bodyTextStyle =
                LabelStyleFactory.getFont(
                        FontType.MAIN, 14);

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = headerTextStyle;
        headerStyle.fontColor = Color.WHITE;
        Label.LabelStyle bodyStyle = new Label.LabelStyle();
        bodyStyle.font = bodyTextStyle;
        bodyStyle.fontColor = Color.WHITE;


        Table rewardBox = new Table();
        rewardBox.defaults()
                .space(8 * dimens.scale);
        rewardBox.setBackground(worldBg);
        rewardBox.pad(8 * dimens.scale);
        Label lbl = new Label(body, bodyStyle);
        lbl.setWrap(true);
        lbl.setAlignment(Align.left);
        rewardBox.add(lbl)
                .f().c();

        master.add(new Label("Rules", headerStyle))
                .padBottom(8 * dimens.scale).row();
        master.add(rewardBox).f()
                .c().padBottom(width * 0.05f);

        // The close image comes from the shared ui atlas rather than homeAtlas. It is 15% of
        // screen width wide with height from getRegionHeight() over getRegionWidth(), so a 400-wide screen gives a 60-wide
        // button.
        TextureRegion btClose = assets.uiAtlas.findRegion("btn_close");
        float wBtn = dimens.width * 0.15f;
        float hBtn = btClose.getRegionHeight() * wBtn / btClose.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable img = ImageFactory.create(btClose, wBtn, hBtn);

        com.badlogic.gdx.scenes.scene2d.ui.ImageButton close =
                new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(img, img, img);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.playClick();
                close();
            }
        });
        Table cont = new Table();
        // The spacing around master is tied to 45% of the button height and to 4% of screen width
        // on two sides.
        cont.add(master).padTop(hBtn * 0.45f)
                .padLeft(dimens.width * 0.04f)
                .padRight(dimens.width * 0.04f);

        Table bot = new Table();
        bot.top().right();
        bot.add(close).width(wBtn).height(hBtn);
        Table tabel = getContent();
        com.badlogic.gdx.scenes.scene2d.ui.Stack group = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        group.add(cont);
        group.add(bot);

        tabel.add(group);
    }
}
