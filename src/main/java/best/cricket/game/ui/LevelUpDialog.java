/*
 * Builds a dismissible prompt from the rate atlas. A background, logo, star strip and OK button
 * sit in one table, and a text image in a second table is added to the same group after it.
 * Tapping OK plays the click sound, records the rated flag in Pricing, asks the host to open
 * rating and closes the dialog. build reads atlas and dimens, which only loadAssets assigns, so
 * loadAssets must have run first.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.image.ImageFactory;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LevelUpDialog extends BaseScreen {

    private Assets assets;
    private TextureAtlas atlas;
    private Config dimens;

    public LevelUpDialog(ScreenHost host) {
        super(host);
        setDismissible(true);
    }

    @Override
    public void loadAssets() {
        assets = Assets.getInstance();
        atlas = assets.getAtlas("rate", "textures/atlas/rate.atlas");
        dimens = Config.getInstance();
    }

    @Override
    public void build() {
        TextureRegion bg_dialog = atlas.findRegion("bg_dialog");
        // Each image's width is a fraction of this dialog width, and its other size is that width
        // times its region's getRegionHeight() over getRegionWidth(). With a screen width of 400, the dialog is 368 wide and
        // the logo 147.2.
        float width = dimens.width * 0.92f;
        float height = bg_dialog.getRegionHeight() * width / bg_dialog.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgDialog = ImageFactory.create(bg_dialog, width, height);

        Table contents = new Table();
        contents.setBackground(bgDialog);
        TextureRegion o_img_cup = atlas.findRegion("logo");
        float w_img_cup = width * 0.4f;
        float h_img_cup = o_img_cup.getRegionHeight() * w_img_cup / o_img_cup.getRegionWidth();
        contents.add(new Image(o_img_cup)).width(w_img_cup).height(h_img_cup).row();
        TextureRegion o_img_star = atlas.findRegion("img_star");
        float w_star = width * 0.85f;
        float h_star = o_img_star.getRegionHeight() * w_star / o_img_star.getRegionWidth();
        contents.add(new Image(o_img_star)).width(w_star).height(h_star).g().row();

        TextureRegion bt_ok = atlas.findRegion("btn_ok");
        float wok = width * 0.35f;
        float hok = bt_ok.getRegionHeight() * wok / bt_ok.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable btnOkImg = ImageFactory.create(bt_ok, wok, hok);
        // The same image is passed for all three constructor arguments, so the button looks
        // identical in every state.
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton okBtn = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(btnOkImg, btnOkImg, btnOkImg);
        okBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.playClick();
                // The rated flag is stored before the host opens rating, and close runs last.
                Pricing.getInstance().setRated(true);
                host.openRating();
                close();
            }
        });

        contents.add(okBtn).width(wok).height(hok);
        Table res = new Table();
        res.top();
        TextureRegion o_img_res = atlas.findRegion("txt_rate");
        float w_img_res = width * 0.60f;
        float h_img_res = o_img_res.getRegionHeight() * w_img_res / o_img_res.getRegionWidth();
        res.add(new Image(o_img_res)).width(w_img_res).height(h_img_res);

        // The text image's height is split between the two tables: 60% goes to contents.c and the
        // remaining 40% to fc.f.
        contents.padTop(h_img_res * 0.60f).padBottom(height * .04f);

        Table fc = new Table();
        fc.add(contents).padTop(h_img_res * 0.40f);

        com.badlogic.gdx.scenes.scene2d.ui.Stack group = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        group.add(fc);
        group.add(res);
        getContent().add(group);
    }
}
