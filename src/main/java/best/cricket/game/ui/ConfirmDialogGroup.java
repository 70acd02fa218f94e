/*
 * Builds a confirmation popup on BaseScreen: a rounded panel with a title and a wrapped subtitle,
 * plus a close image stacked over it in an m. The constructor calls buildContent itself after
 * storing title and subtitle, because buildContent reads both. The close image is the only element
 * given a listener; it plays the click sound and calls close(). load is empty because the close
 * image comes from the shared Assets uiAtlas.
 */
package best.cricket.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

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

        Table phoneNumber = new Table();

        phoneNumber.setBackground(new ColoredBackground(20, 20)
                .color(Color.valueOf("285377"))
                .border(2, Color.WHITE)
                .radius(8)
                .build());

        Label.LabelStyle phoneStyle = new Label.LabelStyle();
        phoneStyle.font = LabelStyleFactory.create(FontType.REGULAR, 24f)
                .border(0.2f, Color.valueOf("BB453E"))
                .shadow(0.2f, 0.2f, Color.BLACK);
        phoneStyle.fontColor = Color.valueOf("F0F9FA");
        phoneNumber.add(new Label(title, phoneStyle)).row();

        Label.LabelStyle smallFont = new Label.LabelStyle();
        smallFont.font = LabelStyleFactory.create(FontType.REGULAR, 12f);
        smallFont.fontColor = Color.WHITE;

        Label myMobLabel = new Label(subtitle, smallFont);
        myMobLabel.setWrap(true);
        myMobLabel.setAlignment(Align.center);

        // The subtitle cell receives 80% of the Config width; for a 720-wide config that is 576.
        phoneNumber.add(myMobLabel).width(Config.get().width * 0.8f).row();

        LabelStyleFactory btnFont = LabelStyleFactory.create(FontType.REGULAR, 16f);

        TextButton.TextButtonStyle yesStyle = new TextButton.TextButtonStyle();
        yesStyle.font = btnFont;
        yesStyle.fontColor = Color.WHITE;
        yesStyle.downFontColor = Color.LIGHT_GRAY;
        yesStyle.up = buildButtonBackground(Color.valueOf("47C24E"), Color.WHITE, btnFont.getLineHeight());
        yesStyle.down = buildButtonBackground(Color.valueOf("2D8637"), Color.LIGHT_GRAY, btnFont.getLineHeight());

        TextButton.TextButtonStyle noStyle = new TextButton.TextButtonStyle();
        noStyle.font = btnFont;
        noStyle.fontColor = Color.WHITE;
        noStyle.downFontColor = Color.LIGHT_GRAY;
        noStyle.up = buildButtonBackground(Color.valueOf("BB453E"), Color.WHITE, btnFont.getLineHeight());
        noStyle.down = buildButtonBackground(Color.valueOf("8A3D2E"), Color.LIGHT_GRAY, btnFont.getLineHeight());

        Table middleActionBar = new Table();

        TextButton yesBtn = new TextButton("YES", yesStyle);
        TextButton noBtn = new TextButton("NO", noStyle);

        middleActionBar.add(yesBtn).h().padRight(Config.get().density * 10f);
        middleActionBar.add(noBtn).h().padLeft(Config.get().density * 10f);

        TextureRegion backBtn = Assets.get().uiAtlas.findRegion("btn_close");
        // The close image is 10% of the Config width wide, and its height follows the region's getRegionHeight()
        // to getRegionWidth() ratio. For example, width 72 with getRegionHeight() 60 and getRegionWidth() 120 gives height 36.
        float closeWidth = Config.get().width * 0.1f;
        float closeHeight = backBtn.getRegionHeight() * closeWidth / backBtn.getRegionWidth();
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeBtnImage = ImageFactory.fit(backBtn, closeWidth, closeHeight);
        ImageButton closeBtn = new ImageButton(closeBtnImage, closeBtnImage, closeBtnImage);

        Table table = new Table();

        // The panel's cell values are derived from the close image size. With closeWidth 72 and
        // closeHeight 36 they are 7.2, 21.6 and 10.8.
        table.add(phoneNumber)
                .padTop(0.2f * closeHeight)
                .padLeft(closeWidth * 0.3f)
                .padRight(0.3f * closeHeight);

        Table btnTable = new Table();

        btnTable.top().right();
        btnTable.add(closeBtn)
                .width(closeWidth)
                .height(closeHeight);

        Stack mainStack = new Stack();
        // The panel table is added first and the close-button table second, so the close button is
        // layered after the panel.
        mainStack.add(table);
        mainStack.add(btnTable);

        root().add(mainStack);

        closeBtn.addListener(new ClickListener() {

            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                close();
            }
        });
    }

    /**
     * Builds a 20 by 20 rounded ColoredBackground with a border of 2 and a radius of 7. It then
     * passes the font's getLineHeight() value to both setLeftWidth and setRightWidth, so every button background built here shares
     * one size derived from the same font.
     */
    private NinePatchDrawable buildButtonBackground(Color color, Color border, float height) {

        NinePatchDrawable bg = new ColoredBackground(20, 20)
                .color(color)
                .border(2, border)
                .radius(7)
                .build();

        bg.setLeftWidth(height);

        bg.setRightWidth(height);

        return bg;
    }

    @Override
    public void load() {

    }
}
