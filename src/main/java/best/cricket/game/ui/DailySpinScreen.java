/*
 * Shows a modal daily spin panel: a dimmed backdrop, a header with hearts and coin badges, a
 * weekday title with a close button, a spin wheel, a hidden hint line and a spin button. Pressing
 * the button calls the wheel's startSpin override, which hides the button and asks the server for
 * the result through ApiRequest. The reply is parsed into serverCount and Game.player's hearts,
 * and the wheel is stopped there. The wheel callbacks then show the hint and relabel the button
 * "OK", so the next press closes the screen. buildUi needs the fields filled by load(), and hide()
 * frees the backdrop texture that buildUi creates.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.base.SpinWheel;
import best.cricket.game.data.Constants;
import best.cricket.game.core.Game;
import best.cricket.game.net.ApiRequest;
import best.cricket.game.screens.MenuScreen;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.DrawableBuilder;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.badlogic.gdx.utils.Align;

public class DailySpinScreen extends BaseScreen {
    /**
     * Created in buildUi as an anonymous SpinWheel whose callbacks drive the button and hint;
     * draw() also calls its drawEffects every frame.
     */
    private SpinWheel wheel;
    private Config metrics;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private com.badlogic.gdx.scenes.scene2d.ui.TextButton spinButton;
    private com.badlogic.gdx.scenes.scene2d.ui.Label heartsLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Label coinsLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Label hintLabel;
    private float width, height;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas skin;
    /**
     * Shared by the failure and error handlers of every request made by this screen: while it is 0
     * a failed request is retried, and once it is 1 any later failure stops the wheel at
     * serverCount instead.
     */
    int retryCount = 0;
    private String statusText;
    /** The dimmed backdrop made in buildUi for this screen alone, and freed by hide(). */
    private com.badlogic.gdx.graphics.Texture backdrop;
    /**
     * Value handed to wheel.stopAt; it starts at 0 and only changes when applyResponse parses a
     * result key, so failed or unparsable replies stop the wheel at the last stored value.
     */
    private int serverCount;

    public DailySpinScreen(ScreenHost screenHost) {
        super(screenHost, false);
        setModal(true);
        this.statusText = "TRY";
        this.serverCount = 0;
        // buildUi dereferences metrics, atlas, skin, width and height, so load() must already have
        // filled them by this point or these reads hit null or zero.
        this.buildUi();
    }

    @Override
    public void load() {
        // width and height are copied once here; later layout in buildUi uses these copies, while
        // a few spots read metrics directly.
        metrics = Config.getInstance();
        this.width = metrics.width;
        this.height = metrics.height;
        assets = Assets.getInstance();
        // The wheel atlas supplies the badge backgrounds and the wheel art; skin is the shared
        // icon atlas used for the heart, wallet and frame regions.
        atlas = assets.loadAtlas("wheel", "textures/atlas/wheel.atlas");
        skin = assets.iconAtlas;
    }

    @Override
    public void buildUi() {
        com.badlogic.gdx.scenes.scene2d.ui.Table root = this.getContentTable();
        // A tiny 10x10 pixmap filled with translucent black is enough, because the drawable built
        // from it is stretched to the full screen size.
        com.badlogic.gdx.graphics.Pixmap rect = new com.badlogic.gdx.graphics.Pixmap(10, 10,
                com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
        rect.setColor(com.badlogic.gdx.graphics.Color.valueOf("000000aa"));
        rect.fill();

        com.badlogic.gdx.graphics.Texture texture = backdrop = new com.badlogic.gdx.graphics.Texture(rect);
        // The pixmap can be freed right away because the Texture already holds its pixels; the
        // texture itself stays referenced by backdrop so hide() can free it.
        rect.dispose();
        root.setBackground(ImageFactory.drawable(texture, metrics.width, metrics.height));

        com.badlogic.gdx.scenes.scene2d.ui.Table headerCont = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        LabelStyleFactory font = LabelStyleFactory.create(FontType.DISPLAY, 20.0f);
        font.setBorder(0.25f, com.badlogic.gdx.graphics.Color.BLACK);
        font.setShadow(0.1f, 0.1f, com.badlogic.gdx.graphics.Color.BLACK);
        labelStyle.font = font;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        // Both badges are sized from this one value, 1.5 times the header font's line height, so
        // the icons scale with the font.
        float iconSize = font.getLineHeight() * 1.5f;
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("bg_label"));
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bg1 = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("bg_icon"));
        //-----Heart Container
        com.badlogic.gdx.scenes.scene2d.ui.Table hContainer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        heartsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(Game.player.getHearts() + "", labelStyle);
        hContainer.add(heartsLabel);
        // Passing null as the last argument means no extra bottom layer is put under the heart
        // badge.
        com.badlogic.gdx.scenes.scene2d.ui.Stack heartImageStackCont = createHeartBadge(iconSize, bg, bg1,
                skin.findRegion("icon_heart_fill"), hContainer, null);
        //-----------------
        //-----Coins Container
        com.badlogic.gdx.scenes.scene2d.ui.Table cContainer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        int wcoins = Game.player.hasWalletCoins() ? Game.player.getWalletCoins() : 0;
        // The shown coin count falls back in order: total coins if the player has them, else
        // wallet coins, else 0.
        int coins = Game.player.hasTotalCoins() ? Game.player.getTotalCoins() : wcoins;
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle subLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        subLabelStyle.font = font;
        subLabelStyle.fontColor = com.badlogic.gdx.graphics.Color.GOLD;
        coinsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(coins + "", subLabelStyle);
        cContainer.add(coinsLabel).padRight(metrics.density * 4);
        com.badlogic.gdx.scenes.scene2d.ui.Stack imageStackCont = createWalletBadge(bg, bg1, skin.findRegion("icon_wallet"), cContainer,
                iconSize);

        //-----------------
        headerCont.add(heartImageStackCont).f().width(8).i();
        headerCont.add(imageStackCont).f().width(16).i();
        root.add(headerCont).f().c().row();
        //----------------

        com.badlogic.gdx.scenes.scene2d.ui.Table holderCont = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        holderCont.pad(metrics.density * 8);

        //----------------
        com.badlogic.gdx.scenes.scene2d.ui.Table dateCont = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable square = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(
                new com.badlogic.gdx.graphics.g2d.NinePatch(skin.findRegion("frame_square"), 20, 20, 20, 20));
        square.setMinHeight(40);
        square.setMinWidth(40);
        dateCont.setBackground(square);
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle1 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle1.font = LabelStyleFactory.create(FontType.HEADING, 25.0f);
        labelStyle1.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle2.font = LabelStyleFactory.create(FontType.BODY, 10.0f);
        labelStyle2.fontColor = com.badlogic.gdx.graphics.Color.valueOf("d7d715");

        //Current Date
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // the day of the week spelled out completely
        // date.getTime() gives milliseconds, which DateFormat.format accepts as a Number, so the
        // label shows the current weekday in English, such as "Monday".
        com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(simpleDateformat.format(date.getTime()),
                labelStyle1);
        dateCont.add(titleLabel).row();
        com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel1 = new com.badlogic.gdx.scenes.scene2d.ui.Label("DAILY LUCKY SPIN", labelStyle2);
        dateCont.add(titleLabel1);

        //--------
        com.badlogic.gdx.graphics.g2d.TextureRegion closeRegion = Assets.getInstance().buttonAtlas.findRegion("btn_close");
        // The close button height is four cap heights of the small body font, so it grows with
        // that font.
        float size = labelStyle2.font.getCapHeight() * 4;
        // This width keeps the close region's getRegionWidth() to getRegionHeight() ratio at the given height; for example,
        // size 40 with getRegionWidth() 60 and getRegionHeight() 30 gives 80.
        float size1 = (size * closeRegion.getRegionWidth()) / closeRegion.getRegionHeight();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeBtn = ImageFactory.drawable(closeRegion, size1, size);

        // Sets default cell width and height for the row that holds the date frame and the close
        // button.
        holderCont.row().width(size1).height(size);
        holderCont.add(dateCont).width(this.width * 0.65f).f();

        com.badlogic.gdx.scenes.scene2d.ui.ImageButton btnsCont = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeBtn, closeBtn, closeBtn);
        btnsCont.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                DailySpinScreen.this.close();
            }
        });

        holderCont.add(btnsCont).width(size1).height(size);

        root.add(holderCont).width(this.width * 0.9f).padTop(this.height * 0.05f).c().row();
        // bg and bg1 are passed to both badge builders above, which set their minimum sizes from
        // the same iconSize, so changing one badge's size also resizes the other.
        wheel = new SpinWheel(atlas, width * 0.8f, true) {
            @Override
            public void onSpinResult(int result) {
                // Hearts are read back from Game.player, which applyResponse has updated from the
                // server reply.
                heartsLabel.setText(Game.player.getHearts() + "");
                spinButton.setText("OK");
                spinButton.setVisible(true);
                hintLabel.setVisible(true);
                // Only a MenuScreen parent is told to refresh; any other parent is left as it is.
                if (DailySpinScreen.this.parentScreen instanceof MenuScreen) {
                    ((MenuScreen) DailySpinScreen.this.parentScreen).refresh();
                }
            }

            @Override
            public void onSpinStopped() {
                spinButton.setText("OK");
                spinButton.setVisible(true);
                hintLabel.setVisible(true);
            }

            @Override
            public void setEffectPoints(com.badlogic.gdx.math.Vector2 start, com.badlogic.gdx.math.Vector2 end) {
                // The incoming points are ignored and replaced by fixed screen points at 95% of
                // the height, near the left and right edges; for a 480x800 screen that is (24,
                // 760) and (456, 760).
                super.setEffectPoints(new com.badlogic.gdx.math.Vector2(metrics.width * 0.05f, metrics.height * 0.95f),
                        new com.badlogic.gdx.math.Vector2(metrics.width * 0.95f, metrics.height * 0.95f));
            }

            // Nothing happens when the pointer passes a new segment.
            @Override
            public void onSegmentChanged(int index) {

            }

            @Override
            public void startSpin() {
                // The base spin starts first; hiding the button then stops a second press while
                // the request is pending, and requestSpin supplies the stop value later.
                super.startSpin();
                spinButton.setVisible(false);
                requestSpin(wheel);
            }
        };

        root.add(wheel).width(width * 0.8f).e().row();

        com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle spinBtnStyle = new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle();
        spinBtnStyle.font = LabelStyleFactory.create(FontType.HEADING, 20.0f);
        spinBtnStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        spinBtnStyle.downFontColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;

        spinBtnStyle.up = new DrawableBuilder(20.0f, 20.0f)
                .color(com.badlogic.gdx.graphics.Color.valueOf("00cfd7")).border(4.0f, com.badlogic.gdx.graphics.Color.WHITE)
                .cornerRadius(8.0f).build();
        spinBtnStyle.down = new DrawableBuilder(20.0f, 20.0f)
                .color(com.badlogic.gdx.graphics.Color.valueOf("028388")).border(4.0f, com.badlogic.gdx.graphics.Color.WHITE)
                .cornerRadius(8.0f).build();
        float spinBtnHeight = spinBtnStyle.font.getLineHeight() * 1.8f;
        spinButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("SPIN TO WIN", spinBtnStyle);
        spinButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // The button's own text picks the action: "SPIN TO WIN" starts the wheel, and
                // after a wheel callback changes it to "OK" the same button closes the screen.
                if (spinButton.getText().toString().equalsIgnoreCase("OK")) {
                    DailySpinScreen.this.close();
                } else {
                    wheel.startSpin();
                }
            }
        });
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle3 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        labelStyle3.font = LabelStyleFactory.create(FontType.HEADING, 14.0f);
        labelStyle3.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        hintLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Come back tomorrow to SPIN and WIN again.", labelStyle3);
        hintLabel.setWrap(true);
        hintLabel.setAlignment(Align.center);
        // The hint stays hidden until onSpinResult or onSpinStopped shows it.
        hintLabel.setVisible(false);

        root.add(hintLabel).width(width * 0.65f).padBottom(metrics.density * 4).row();
        root.add(spinButton).width(width * 0.65f).height(spinBtnHeight).padBottom(this.height * 0.1f);
    }

    /**
     * Builds a three-layer Stack: an optional heartCont at the bottom, then the label table r3,
     * then the icon table r4 on top. The icon background is 1.3 times the badge height, and the
     * label is pushed right so the round icon covers its start. For example, size 30 gives rsize2
     * 39; with a square icon background rsize21 is also 39. The label container then gets 15.6 of
     * inner left padding and sits 27.3 from the stack's left edge.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Stack createHeartBadge(float size, com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBackground,
            com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBackground, com.badlogic.gdx.graphics.g2d.TextureRegion heart,
            com.badlogic.gdx.scenes.scene2d.ui.Table heartContainer, com.badlogic.gdx.scenes.scene2d.ui.Table heartCont) {
        com.badlogic.gdx.graphics.g2d.TextureRegion bgRegion = labelBackground.getRegion();
        // This width keeps the background's getRegionWidth() to getRegionHeight() ratio at the badge height; for example,
        // size 30 with getRegionWidth() 90 and getRegionHeight() 30 gives 90.
        float sizeHeart = (bgRegion.getRegionWidth() * size) / bgRegion.getRegionHeight();
        labelBackground.setMinWidth(sizeHeart);
        labelBackground.setMinHeight(size);

        com.badlogic.gdx.graphics.g2d.TextureRegion r2 = iconBackground.getRegion();
        // The icon disc is 30% taller than the label strip so it stands out above and below it.
        float rsize2 = size * 1.3f;
        float rsize21 = (r2.getRegionWidth() * rsize2) / r2.getRegionHeight();

        iconBackground.setMinWidth(rsize21);
        iconBackground.setMinHeight(rsize2);

        com.badlogic.gdx.scenes.scene2d.ui.Table r3 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        heartContainer.setBackground(labelBackground);
        heartContainer.padLeft(0.4f * rsize21);
        r3.add(heartContainer).padLeft(rsize21 * 0.7f);

        com.badlogic.gdx.scenes.scene2d.ui.Table r4 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        r4.left();

        com.badlogic.gdx.scenes.scene2d.ui.Table icon = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        final float imSize = rsize2;
        icon.setBackground(iconBackground);
        // The small bottom pad lifts the heart inside its disc; with imSize 39 that is 3.12.
        icon.padBottom(imSize * 0.08f);
        r4.add(icon);

        float iconSize = imSize * 0.6f;

        // The heart is 60% of the disc height and keeps its own aspect ratio, so with imSize 39 it
        // is 23.4 tall.
        float iconWidth = (heart.getRegionWidth() * iconSize) / heart.getRegionHeight();
        icon.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(heart)).width(iconWidth).height(iconSize);
        com.badlogic.gdx.scenes.scene2d.ui.Stack heartImageStackCont = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        if (heartCont != null) {
            heartImageStackCont.add(heartCont);
        }
        heartImageStackCont.add(r3);
        heartImageStackCont.add(r4);
        return heartImageStackCont;
    }

    /**
     * Lays out the same label-and-disc shape as createHeartBadge, but draws the disc as a separate
     * Image layer, left and bottom aligned, with the coin on its own layer above it. Stack order
     * is r3, then the disc, then the coin, so later layers draw on top. For size 30 the disc is 39
     * tall, and the coin is 31.2 tall with 7.8 padding on each side.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Stack createWalletBadge(com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBackground,
            com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable iconBackground, com.badlogic.gdx.graphics.g2d.TextureRegion coin,
            com.badlogic.gdx.scenes.scene2d.ui.Table coinContainer, float size) {

        com.badlogic.gdx.graphics.g2d.TextureRegion bgRegion = labelBackground.getRegion();
        float widthCoin = (bgRegion.getRegionWidth() * size) / bgRegion.getRegionHeight();
        labelBackground.setMinWidth(widthCoin);
        labelBackground.setMinHeight((size));

        com.badlogic.gdx.graphics.g2d.TextureRegion r2 = iconBackground.getRegion();
        float rsize2 = size * 1.3f;
        float rsize21 = (r2.getRegionWidth() * rsize2) / r2.getRegionHeight();

        iconBackground.setMinWidth(rsize21);
        iconBackground.setMinHeight(rsize2);

        com.badlogic.gdx.scenes.scene2d.ui.Table r3 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        coinContainer.setBackground(labelBackground);
        coinContainer.padLeft(0.4f * rsize21);
        r3.add(coinContainer).padLeft(0.7f * rsize21);

        final float imSize = rsize2;
        com.badlogic.gdx.scenes.scene2d.ui.Table icon = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        icon.left().bottom();
        icon.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(r2)).width(rsize21).height(imSize);

        com.badlogic.gdx.scenes.scene2d.ui.Table r4 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        r4.left();

        float iconSize = 0.8f * imSize;

        float iconWidth = (coin.getRegionWidth() * iconSize) / coin.getRegionHeight();
        r4.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(coin)).width(iconWidth).height(iconSize).pad(imSize * 0.2f);
        com.badlogic.gdx.scenes.scene2d.ui.Stack imageStackCont = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        imageStackCont.add(r3);
        imageStackCont.add(icon);
        imageStackCont.add(r4);
        return imageStackCont;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        super.draw(batch, delta);
        // Wheel effects are drawn after the rest of the screen so they appear on top of it.
        wheel.drawEffects(batch, delta);
    }

    /** The backdrop texture is freed once the screen leaves the stage. */
    @Override
    public void hide() {
        super.hide();
        // The backdrop is made only once, in buildUi, so it is disposed here after the base hide
        // runs.
        backdrop.dispose();
    }

    private void requestSpin(final SpinWheel wheel) {
        new ApiRequest(host).fetchSpin(new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // Parsing happens before stopAt so the wheel receives the new serverCount and the
                // player's hearts are already updated.
                applyResponse(response);
                wheel.stopAt(serverCount);
            }

            @Override
            public void onFailure(String response) {
                // retry once, then stop the wheel with the last known result
                if (retryCount == 0) {
                    // The counter is raised before the retry, so a second failure of any kind
                    // falls through to stopAt.
                    retryCount++;
                    requestSpin(wheel);
                } else {
                    wheel.stopAt(serverCount);
                }
            }

            @Override
            public void onError(String response) {
                // retry once, then stop the wheel with the last known result
                if (retryCount == 0) {
                    retryCount++;
                    requestSpin(wheel);
                } else {
                    wheel.stopAt(serverCount);
                }
            }
        });
    }

    private void applyResponse(String response) {
        try {
            com.badlogic.gdx.utils.JsonValue json = new com.badlogic.gdx.utils.JsonReader().parse(response);
            // serverCount is assigned before the hearts key is read, so a reply that has the
            // result but lacks the hearts key still changes serverCount; JsonValue.getInt throws
            // on a missing key.
            serverCount = json.getInt(Constants.KEY_SPIN_RESULT);

            Game.player.setHearts(json.getInt(Constants.KEY_HEARTS));
        } catch (Exception e) {
            // malformed responses keep the previous values
        }
    }
}
