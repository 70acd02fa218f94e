/*
 * Builds a network-error popup. It has a background region from the "quit" atlas sized to 90% of
 * the Config width, a "Network Error!" header, a wrapped explanation and an OK button that calls
 * close(). load must run before buildContent, which reads the atlas and metrics that load assigns.
 * Unlike the other groups' buttons, the OK button plays no click sound.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import best.cricket.game.util.Assets;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;

public class NetworkErrorGroup extends BaseScreen {

    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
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
        TextureRegion bg = atlas.findRegion("bg");

        float dw = 0.9f * metrics.width;
        // dh keeps the region's getRegionHeight() to getRegionWidth() ratio against dw. For example, dw 648 on a 720-wide
        // config with getRegionHeight() 200 and getRegionWidth() 400 gives dh 324.
        float dh = bg.getRegionHeight() * dw / bg.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable backgroundImage = ImageFactory.fit(bg, dw, dh);

        Table vslot = new Table();

        vslot.setBackground(backgroundImage);

        vslot.pad(dw * 0.05f);

        LabelStyleFactory headerFont = LabelStyleFactory.create(FontType.REGULAR, 30);
        headerFont.setColor(Color.BLACK);

        Label.LabelStyle headerFontStyle = new Label.LabelStyle();
        headerFontStyle.font = headerFont;
        headerFontStyle.fontColor = Color.RED;

        Label headerLabel = new Label("Network Error!", headerFontStyle);

        vslot.add(headerLabel).g().row();

        LabelStyleFactory labelFont = LabelStyleFactory.create(FontType.REGULAR, 16);
        labelFont.shadow(0.1f, 0.1f, Color.BLACK);

        Label.LabelStyle labelFontStyle = new Label.LabelStyle();
        labelFontStyle.font = labelFont;
        labelFontStyle.fontColor = Color.WHITE;

        Label label = new Label("Internet connection failed. Please try again!", labelFontStyle);
        label.setWrap(true);
        label.setAlignment(Align.center);

        vslot.add(label).width(dw * 0.85f).row();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.REGULAR, 20);

        // The up and down drawables swap fill and border colours, so the pressed state shows the
        // colours reversed.
        NinePatchDrawable btnUpDrawable = new ColoredBackground(10, 10)
                .color(Color.valueOf("7DADD4"))
                .radius(4)
                .border(3, Color.valueOf("5396C6"))
                .build();

        NinePatchDrawable btnDownDrawable = new ColoredBackground(10, 10)
                .color(Color.valueOf("5396C6"))
                .radius(4)
                .border(3, Color.valueOf("7DADD4"))
                .build();

        // All four calls use twice the font's getLineHeight() value, so the OK button's background keeps one
        // size in both states. With getLineHeight() 20 that size is 40.
        btnUpDrawable.setLeftWidth(btnFont.getLineHeight() * 2f);
        btnUpDrawable.setRightWidth(btnFont.getLineHeight() * 2f);
        btnDownDrawable.setLeftWidth(btnFont.getLineHeight() * 2f);
        btnDownDrawable.setRightWidth(btnFont.getLineHeight() * 2f);

        TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
        btnStyle.font = btnFont;
        btnStyle.fontColor = Color.WHITE;
        btnStyle.downFontColor = Color.LIGHT_GRAY;
        btnStyle.up = btnUpDrawable;
        btnStyle.down = btnDownDrawable;

        TextButton btn = new TextButton("OK", btnStyle);

        // The gap scales with density: 10 density units, for example 30 at density 3.
        vslot.add(btn).g().padTop(metrics.density * 10);

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        root().add(vslot);
    }
}
