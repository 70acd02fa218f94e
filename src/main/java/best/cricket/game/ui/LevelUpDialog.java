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
        // times its region's s() over r(). With a screen width of 400, the dialog is 368 wide and
        // the logo 147.2.
        float width = dimens.width * 0.92f;
        float height = bg_dialog.s() * width / bg_dialog.r();
        com.badlogic.gdx.f.a.c.n bgDialog = ImageFactory.create(bg_dialog, width, height);

        Table contents = new Table();
        contents.a(bgDialog);
        TextureRegion o_img_cup = atlas.findRegion("logo");
        float w_img_cup = width * 0.4f;
        float h_img_cup = o_img_cup.s() * w_img_cup / o_img_cup.r();
        contents.a(new Image(o_img_cup)).a(w_img_cup).b(h_img_cup).j();
        TextureRegion o_img_star = atlas.findRegion("img_star");
        float w_star = width * 0.85f;
        float h_star = o_img_star.s() * w_star / o_img_star.r();
        contents.a(new Image(o_img_star)).a(w_star).b(h_star).g().j();

        TextureRegion bt_ok = atlas.findRegion("btn_ok");
        float wok = width * 0.35f;
        float hok = bt_ok.s() * wok / bt_ok.r();
        com.badlogic.gdx.f.a.c.n btnOkImg = ImageFactory.create(bt_ok, wok, hok);
        // The same image is passed for all three constructor arguments, so the button looks
        // identical in every state.
        com.badlogic.gdx.f.a.b.f_2 okBtn = new com.badlogic.gdx.f.a.b.f_2(btnOkImg, btnOkImg, btnOkImg);
        okBtn.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.playClick();
                // The rated flag is stored before the host opens rating, and close runs last.
                Pricing.getInstance().setRated(true);
                host.openRating();
                close();
            }
        });

        contents.a(okBtn).a(wok).b(hok);
        Table res = new Table();
        res.W();
        TextureRegion o_img_res = atlas.findRegion("txt_rate");
        float w_img_res = width * 0.60f;
        float h_img_res = o_img_res.s() * w_img_res / o_img_res.r();
        res.a(new Image(o_img_res)).a(w_img_res).b(h_img_res);

        // The text image's height is split between the two tables: 60% goes to contents.c and the
        // remaining 40% to fc.f.
        contents.c(h_img_res * 0.60f).p(height * .04f);

        Table fc = new Table();
        fc.a(contents).f(h_img_res * 0.40f);

        com.badlogic.gdx.f.a.b.m group = new com.badlogic.gdx.f.a.b.m();
        group.a(fc);
        group.a(res);
        getContent().a(group);
    }
}
