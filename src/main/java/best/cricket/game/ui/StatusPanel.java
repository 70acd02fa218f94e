package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import com.badlogic.gdx.Gdx;

public class StatusPanel extends BaseScreen {
    private com.badlogic.gdx.f.a.b.h label;
    private com.badlogic.gdx.graphics.g2d.n atlas;
    private Assets assets;
    private Config metrics;
    private String statusText;
    private LabelStyleFactory font;

    public StatusPanel(ScreenHost screenHost, String statusText) {
        super(screenHost, false);
        this.statusText = statusText;
        // The label is built in the constructor, so setText can be called as soon as the panel
        // exists.
        buildUi();
    }

    @Override
    public void load() {
        font = LabelStyleFactory.create(FontType.BODY, 16.0f);
        assets = Assets.getInstance();
        atlas = assets.iconAtlas;
        metrics = Config.getInstance();

    }

    @Override
    public void buildUi() {
        com.badlogic.gdx.f.a.b.n table = getContentTable();

        com.badlogic.gdx.f.a.b.n holder = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.b.m content = new com.badlogic.gdx.f.a.b.m();
        holder.a(content).j();

        com.badlogic.gdx.graphics.g2d.o batIcon = atlas.a("icon_bat");

        com.badlogic.gdx.graphics.g2d.n.a_2 drawable = atlas.a("icon_process");
        // Everything scales from 20% of the screen width; for a width of 1080, size is 216 and the
        // bat height is 86.4.
        float size = 0.2f * metrics.width;
        float batX = 0.4f * size;
        float sizeX = (batIcon.r() * batX) / batIcon.s();
        com.badlogic.gdx.f.a.b.n hold = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.b.e_2 spinner = new com.badlogic.gdx.f.a.b.e_2(drawable);
        spinner.e(size, size);
        // Half of size on each axis, which is 108 for a width of 1080.
        spinner.f(size / 2, size / 2);

        hold.a(spinner).a(size).b(size);
        // endless rotation of the progress icon
        spinner.b(com.badlogic.gdx.f.a.a.a_2.a(-1,
                com.badlogic.gdx.f.a.a.a_2.a(-90.0f, 1.0f, com.badlogic.gdx.math.f_2.b)));
        com.badlogic.gdx.f.a.b.n icon = new com.badlogic.gdx.f.a.b.n();
        icon.a(new com.badlogic.gdx.f.a.b.e_2(batIcon)).a(sizeX).b(batX);

        content.a(hold);
        content.a(icon);

        com.badlogic.gdx.f.a.b.h.a_2 labelStyle = new com.badlogic.gdx.f.a.b.h.a_2();
        labelStyle.a = font;
        labelStyle.b = com.badlogic.gdx.graphics.b_2.u;

        label = new com.badlogic.gdx.f.a.b.h(statusText, labelStyle);

        holder.a(label);

        table.a(holder);
    }

    public void setText(String text) {
        // This always defers, so callers never change the label directly.
        setTextLater(text);
    }

    public void setTextLater(final String text) {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                // The text changes only when this Runnable runs, not when setText is called.
                label.a(text);
            }
        });
    }

}
