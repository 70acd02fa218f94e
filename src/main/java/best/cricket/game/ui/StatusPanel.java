/*
 * Shows a busy panel: a progress icon that keeps rotating with a bat icon stacked over it, and an
 * orange status line underneath. load() supplies the font, the icon atlas and Config that buildUi
 * reads. Text changes go through setTextLater, which posts the label update to the render thread.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import com.badlogic.gdx.Gdx;

public class StatusPanel extends BaseScreen {
    private com.badlogic.gdx.scenes.scene2d.ui.Label label;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private Assets assets;
    private Config metrics;
    private String statusText;
    private LabelStyleFactory font;

    public StatusPanel(ScreenHost screenHost, String statusText) {
        super(screenHost, false);
        this.statusText = statusText;
        // buildUi reads font, atlas and metrics, so load() must have set them by this point.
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
        com.badlogic.gdx.scenes.scene2d.ui.Table table = getContentTable();

        com.badlogic.gdx.scenes.scene2d.ui.Table holder = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Stack content = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        holder.add(content).row();

        com.badlogic.gdx.graphics.g2d.TextureRegion batIcon = atlas.findRegion("icon_bat");

        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion drawable = atlas.findRegion("icon_process");
        // The spinner is 20% of the screen width and the bat is 40% of that. For a width of 500
        // the spinner is 100 and the bat is 40 tall; a 60x30 bat region then gives a width of 80.
        float size = 0.2f * metrics.width;
        float batX = 0.4f * size;
        float sizeX = (batIcon.getRegionWidth() * batX) / batIcon.getRegionHeight();
        com.badlogic.gdx.scenes.scene2d.ui.Table hold = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Image spinner = new com.badlogic.gdx.scenes.scene2d.ui.Image(drawable);
        spinner.setSize(size, size);
        // The origin is moved to the centre so the rotation turns in place rather than around the
        // corner.
        spinner.setOrigin(size / 2, size / 2);

        // The fixed cell size keeps the table from resizing as the image rotates; the action below
        // turns it -90 degrees per second without end, a quarter turn clockwise each second.
        hold.add(spinner).width(size).height(size);
        // endless rotation of the progress icon
        spinner.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-90.0f, 1.0f, com.badlogic.gdx.math.Interpolation.linear)));
        com.badlogic.gdx.scenes.scene2d.ui.Table icon = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        icon.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(batIcon)).width(sizeX).height(batX);

        // Stack layers overlap, and the bat table is added second, so it draws on top of the
        // spinner.
        content.add(hold);
        content.add(icon);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.ORANGE;

        label = new com.badlogic.gdx.scenes.scene2d.ui.Label(statusText, labelStyle);

        holder.add(label);

        table.add(holder);
    }

    public void setText(String text) {
        // Plain setText goes through the same posted update, so it is safe to call off the render
        // thread.
        setTextLater(text);
    }

    public void setTextLater(final String text) {
        // The label change runs on the next frame of the render thread rather than at once, so
        // reading the label right after this call still returns the old text.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                label.setText(text);
            }
        });
    }

}
