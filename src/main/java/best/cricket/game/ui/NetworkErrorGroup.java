/*
 * Builds a network-error popup. It has a background region from the "quit" atlas sized to 90% of
 * the Config width, a "Network Error!" header, a wrapped explanation and an OK button that calls
 * close(). load must run before buildContent, which reads the atlas and metrics that load assigns.
 * Unlike the other groups' buttons, the OK button plays no click sound.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.p;
import com.badlogic.gdx.f.a.c.e_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.o;

import best.cricket.game.util.Assets;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class NetworkErrorGroup extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.n atlas;
    private Config metrics;

    public NetworkErrorGroup(ScreenHost host){
        super(host);
    }

    @Override
    public void load(){
        atlas = Assets.get().load("quit", "textures/atlas/quit.atlas");
        metrics = Config.get();
    }

    @Override
    public void buildContent(){
        o bg = atlas.a("bg");

        float dw = 0.9f * metrics.width;
        // dh keeps the region's s() to r() ratio against dw. For example, dw 648 on a 720-wide
        // config with s() 200 and r() 400 gives dh 324.
        float dh = bg.s() * dw / bg.r();

        com.badlogic.gdx.f.a.c.n backgroundImage = ImageFactory.fit(bg, dw, dh);

        n vslot = new n();

        vslot.a(backgroundImage);

        vslot.b(dw * 0.05f);

        LabelStyleFactory headerFont = LabelStyleFactory.create(FontType.REGULAR, 30);
        headerFont.a(b_2.b);

        h.a_2 headerFontStyle = new h.a_2();
        headerFontStyle.a = headerFont;
        headerFontStyle.b = b_2.z;

        h headerLabel = new h("Network Error!", headerFontStyle);

        vslot.a(headerLabel).g().j();

        LabelStyleFactory labelFont = LabelStyleFactory.create(FontType.REGULAR, 16);
        labelFont.shadow(0.1f, 0.1f, b_2.b);

        h.a_2 labelFontStyle = new h.a_2();
        labelFontStyle.a = labelFont;
        labelFontStyle.b = b_2.c;

        h label = new h("Internet connection failed. Please try again!", labelFontStyle);
        label.a(true);
        label.a(1);

        vslot.a(label).a(dw * 0.85f).j();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.REGULAR, 20);

        // The up and down drawables swap fill and border colours, so the pressed state shows the
        // colours reversed.
        j btnUpDrawable = new ColoredBackground(10, 10)
                .color(b_2.a("7DADD4"))
                .radius(4)
                .border(3, b_2.a("5396C6"))
                .build();

        j btnDownDrawable = new ColoredBackground(10, 10)
                .color(b_2.a("5396C6"))
                .radius(4)
                .border(3, b_2.a("7DADD4"))
                .build();

        // All four calls use twice the font's g() value, so the OK button's background keeps one
        // size in both states. With g() 20 that size is 40.
        btnUpDrawable.a(btnFont.g() * 2f);
        btnUpDrawable.b(btnFont.g() * 2f);
        btnDownDrawable.a(btnFont.g() * 2f);
        btnDownDrawable.b(btnFont.g() * 2f);

        p.a_2 btnStyle = new p.a_2();
        btnStyle.s = btnFont;
        btnStyle.t = b_2.c;
        btnStyle.u = b_2.d;
        btnStyle.a = btnUpDrawable;
        btnStyle.b = btnDownDrawable;

        p btn = new p("OK", btnStyle);

        // The gap scales with density: 10 density units, for example 30 at density 3.
        vslot.a(btn).g().f(metrics.density * 10);

        btn.a(new e_2() {
            @Override
            public void a(f_2 event, float x, float y) {
                close();
            }
        });

        root().a(vslot);
    }
}
