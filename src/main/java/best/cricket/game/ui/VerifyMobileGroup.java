/*
 * Builds a verify-mobile popup: a backdrop texture, a title, a reward row with "2" and a heart
 * icon, explanatory text, a Verify button with a contacts icon, and a close image stacked over the
 * dialog. load must run before buildContent, since buildContent reads metrics and the invite atlas
 * that load assigns. Pressing Verify sets two Game flags and asks the host to refresh. The group
 * stays open until the close image is pressed or onMessage receives type 21.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.o;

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
    private com.badlogic.gdx.graphics.g2d.n atlas;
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
        n root = root();

        n dialog = new n();

        dialog.W();

        com.badlogic.gdx.graphics.m backdrop = Assets.get().backdrop;

        float pw = 0.9f * metrics.width;
        // bh is pw times b() over a() of the backdrop. On a 720-wide config pw is 648, and a
        // backdrop with b() 500 and a() 1000 gives bh 324.
        float bh = pw * (float)backdrop.b() / (float)backdrop.a();

        dialog.a(ImageFactory.fitTexture(backdrop, pw, bh));

        // dh is 5% of pw (32.4 for pw 648) and is reused in dialog.b and as three of the four
        // values in dialog.c.
        float dh = 0.05f * pw;

        dialog.b(dh);

        n title = new n();

        o coin= Assets.get().iconAtlas.a("rupees_white");
        // The white rupee icon is the default; it is replaced by the dollar icon when
        // Game.flags.isDollar() is true.
        if(Game.flags.isDollar()){
            coin= Assets.get().iconAtlas.a("dollar_white");
        }

        LabelStyleFactory headerFont = LabelStyleFactory.create(FontType.TITLE, 28f);
        headerFont.border(0.1f, b_2.b).shadow(0.1f, 0.1f, b_2.b);
        headerFont.h();
        coin.r();
        coin.s();

        h.a_2 headerStyle = new h.a_2();
        headerStyle.a = headerFont;
        headerStyle.b = b_2.c;
        h headerLabel = new h("VERIFY MOBILE", headerStyle);

        title.a(headerLabel).j();

        dialog.a(title).j();

        n life = new n();

        LabelStyleFactory lifeFont = LabelStyleFactory.create(FontType.REGULAR, 20);

        h.a_2 rewardStyle = new h.a_2();
        rewardStyle.a = lifeFont;
        rewardStyle.b = b_2.c;
        h rewardLabel = new h("2", rewardStyle);

        life.a(rewardLabel);

        o heart = Assets.get().iconAtlas.a("icon_heart_fill");

        // The heart's height is 1.5 times the font's g() value, and its width is scaled by r()
        // over s(). With g() 20, dhh is 30; a region with r() 40 and s() 60 gives dww 20 and a
        // cell value of 6.
        float dhh = lifeFont.g() * 1.5f;
        float dww = heart.r() * dhh / heart.s();
        life.a(new com.badlogic.gdx.f.a.b.e_2(heart)).a(dww).b(dhh).g(dww * 0.3f);

        dialog.a(life).f(0.05f * bh).j();

        LabelStyleFactory font = LabelStyleFactory.create(FontType.REGULAR, 18f);

        h.a_2 labelFont = new h.a_2();
        labelFont.a = font;
        labelFont.b = b_2.c;

        h label = new h("Please verify your mobile number and get 2 free life.", labelFont);
        label.a(true);
        label.a(1);

        dialog.a(label).a(pw * 0.8f).g().j();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.BUTTON, 20);

        g.a_2 btnStyle = new g.a_2();
        btnStyle.s = btnFont;
        btnStyle.t = b_2.c;
        btnStyle.u = b_2.d;
        btnStyle.a = new ColoredBackground(20, 20).color(b_2.a("15db00")).border(4, b_2.c).radius(8).build();
        btnStyle.b = new ColoredBackground(20, 20).color(b_2.a("10a500")).border(4, b_2.c).radius(8).build();

        o contacts= Assets.get().iconAtlas.a("ic_w_contacts");
        // The contacts icon's height equals the button font's g(), and its width is scaled the
        // same way as the heart's.
        float contactsH = btnStyle.s.g();
        float contactsW = contacts.r() * contactsH / contacts.s();

        com.badlogic.gdx.f.a.c.n contactsImage = ImageFactory.fit(contacts, contactsW, contactsH);

        btnStyle.m = contactsImage;

        g btn = new g("Verify", btnStyle);

        dialog.a(btn).a(pw * 0.75f).h(bh * 0.06f).j();

        btn.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                // Both flags are set before host.refresh(), so the refresh already sees them.
                Game.mobileVerified = true;
                Game.verifyMobilePending = true;
                host.refresh();
            }
        });

        dialog.c(bh * 0.1f, dh, dh, dh);

        m mainStack = new m();

        n dialogBox = new n();

        // The dialog cell receives 90% of the Config width. The other values are 4.5% of pw and 4%
        // of the width; on a 720-wide config they are 648, 29.16, 28.8 and 28.8.
        dialogBox.a(dialog)
                .a(metrics.width * 0.9f)
                .f(0.045f * pw)
                .g(metrics.width * 0.04f)
                .i(metrics.width * 0.04f);

        n btnBox = new n();

        btnBox.W().b_();

        o close = atlas.a("btn_close");

        float dial_w = pw * 0.15f;
        // dial_w is 15% of pw, and dial_h is r() times dial_w over s(). ImageFactory.fit and the
        // btnBox cell both receive dial_h first and dial_w second, so the image and the cell
        // match.
        float dial_h = close.r() * dial_w / close.s();

        com.badlogic.gdx.f.a.c.n closeImage = ImageFactory.fit(close, dial_h, dial_w);
        f_2 closeBtn = new f_2(closeImage, closeImage, closeImage);

        closeBtn.a(new e_2() {
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                close();
            }
        });

        btnBox.a(closeBtn).a(dial_h).b(dial_w);

        mainStack.a(dialogBox);
        mainStack.a(btnBox);

        root.a(mainStack);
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
