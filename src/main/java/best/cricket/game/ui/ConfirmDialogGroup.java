/*
 * Builds a confirmation popup on BaseScreen: a rounded panel with a title and a wrapped subtitle,
 * plus a close image stacked over it in an m. The constructor calls buildContent itself after
 * storing title and subtitle, because buildContent reads both. The close image is the only element
 * given a listener; it plays the click sound and calls close(). load is empty because the close
 * image comes from the shared Assets uiAtlas.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.p;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.o;

import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class ConfirmDialogGroup extends BaseScreen {

    private String subtitle;
    private String title;

    public ConfirmDialogGroup(ScreenHost host, String title, String subtitle){
        super(host, false);
        this.subtitle = subtitle;
        this.title = title;
        // Must follow the field assignments, since the labels are created from title and subtitle.
        buildContent();
    }

    @Override
    public void buildContent() {

        n phoneNumber = new n();

        phoneNumber.a(new ColoredBackground(20, 20)
                .color(b_2.a("285377"))
                .border(2, b_2.c)
                .radius(8)
                .build());

        h.a_2 phoneStyle = new h.a_2();
        phoneStyle.a = LabelStyleFactory.create(FontType.REGULAR, 24f)
                .border(0.2f, b_2.a("BB453E"))
                .shadow(0.2f, 0.2f, b_2.b);
        phoneStyle.b = b_2.a("F0F9FA");
        phoneNumber.a(new h(title, phoneStyle)).j();

        h.a_2 smallFont = new h.a_2();
        smallFont.a = LabelStyleFactory.create(FontType.REGULAR, 12f);
        smallFont.b = b_2.c;

        h myMobLabel = new h(subtitle, smallFont);
        myMobLabel.a(true);
        myMobLabel.a(1);

        // The subtitle cell receives 80% of the Config width; for a 720-wide config that is 576.
        phoneNumber.a(myMobLabel).a(Config.get().width * 0.8f).j();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.REGULAR, 16f);

        p.a_2 yesStyle = new p.a_2();
        yesStyle.s = btnFont;
        yesStyle.t = b_2.c;
        yesStyle.u = b_2.d;
        yesStyle.a = buildButtonBackground(b_2.a("47C24E"), b_2.c, btnFont.g());
        yesStyle.b = buildButtonBackground(b_2.a("2D8637"), b_2.d, btnFont.g());

        p.a_2 noStyle = new p.a_2();
        noStyle.s = btnFont;
        noStyle.t = b_2.c;
        noStyle.u = b_2.d;
        noStyle.a = buildButtonBackground(b_2.a("BB453E"), b_2.c, btnFont.g());
        noStyle.b = buildButtonBackground(b_2.a("8A3D2E"), b_2.d, btnFont.g());

        n middleActionBar = new n();

        p yesBtn = new p("YES", yesStyle);
        p noBtn = new p("NO", noStyle);

        middleActionBar.a(yesBtn).h().i(Config.get().density * 10f);
        middleActionBar.a(noBtn).h().g(Config.get().density * 10f);

        o backBtn = Assets.get().uiAtlas.a("btn_close");
        // The close image is 10% of the Config width wide, and its height follows the region's s()
        // to r() ratio. For example, width 72 with s() 60 and r() 120 gives height 36.
        float closeWidth = Config.get().width * 0.1f;
        float closeHeight = backBtn.s() * closeWidth / backBtn.r();
        com.badlogic.gdx.f.a.c.n closeBtnImage = ImageFactory.fit(backBtn, closeWidth, closeHeight);
        f_2 closeBtn = new f_2(closeBtnImage, closeBtnImage, closeBtnImage);

        n table = new n();

        // The panel's cell values are derived from the close image size. With closeWidth 72 and
        // closeHeight 36 they are 7.2, 21.6 and 10.8.
        table.a(phoneNumber)
                .f(0.2f * closeHeight)
                .g(closeWidth * 0.3f)
                .i(0.3f * closeHeight);

        n btnTable = new n();

        btnTable.W().b_();
        btnTable.a(closeBtn)
                .a(closeWidth)
                .b(closeHeight);

        m mainStack = new m();
        // The panel table is added first and the close-button table second, so the close button is
        // layered after the panel.
        mainStack.a(table);
        mainStack.a(btnTable);

        root().a(mainStack);

        closeBtn.a(new e_2() {

            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                ClickSound.play();
                close();
            }
        });
    }

    /**
     * Builds a 20 by 20 rounded ColoredBackground with a border of 2 and a radius of 7. It then
     * passes the font's g() value to both a and b, so every button background built here shares
     * one size derived from the same font.
     */
    private j buildButtonBackground(b_2 color, b_2 border, float height) {

        j bg = new ColoredBackground(20, 20)
                .color(color)
                .border(2, border)
                .radius(7)
                .build();

        bg.a(height);

        bg.b(height);

        return bg;
    }

    @Override
    public void load() {

    }
}
