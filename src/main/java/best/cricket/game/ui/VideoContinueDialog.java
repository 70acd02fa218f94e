/*
 * Builds a modal dialog that offers a video in exchange for continuing play and sends the player's
 * choice to a string callback. The constructor stores the callback. load fetches the shared Assets
 * and Config singletons and the game atlas. build reads those fields, so load must run before it;
 * it assembles the layout and wires two click listeners. Watching reports onSuccess or onError
 * depending on game.showVideo, while the close button and a back event report onFailure, and every
 * path also calls close.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpinCircle;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * Dialog that offers watching a video to continue the game and reports the
 * outcome through the given callback.
 */
public class VideoContinueDialog extends BaseScreen {
    /**
     * Shared Assets instance, kept so build can read uiAtlas for the close button as well as
     * gameAtlas.
     */
    private Assets session;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    /**
     * Config singleton; only its width is read, and every size in build scales from it.
     */
    private Config metrics;
    /**
     * Receives one outcome per user action, either onSuccess, onError or onFailure, each with a
     * fixed message string.
     */
    private Callback<String> callback;

    public VideoContinueDialog(ScreenHost host, Callback<String> callback) {
        super(host);
        setModal(true);
        this.callback = callback;
    }

    @Override
    public void load() {
        // The fields stay null until this runs, and build dereferences atlas and metrics, so
        // calling build first would throw a NullPointerException.
        session = Assets.getInstance();
        atlas = session.gameAtlas;
        metrics = Config.getInstance();
    }

    @Override
    public void build() {


        TextureRegion bgReg = atlas.findRegion("bg_dialog_common");

        // bgWidth is 90% of the screen width and bgHeight keeps the region's s-to-r proportion;
        // with width 1000 and a region whose r is twice its s, bgWidth is 900 and bgHeight 450.
        float bgWidth = metrics.width * 0.9f, bgHeight = bgReg.getRegionHeight() * bgWidth / bgReg.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bgImage = ImageFactory.create(bgReg, bgWidth, bgHeight);

        Table rootTable = new Table();

        rootTable.setBackground(bgImage);

        // With bgWidth 900, pad is 18, and the first and third values passed next are 10% and 5%
        // of bgHeight, which are 45 and 22.5 for a bgHeight of 450.
        float pad = bgWidth * 0.02f;
        rootTable.pad(bgHeight * 0.1f, pad, bgHeight * 0.05f, pad);

        Stack rootCompStack = new Stack();

        //Root components

        float compSize = bgWidth * 0.10f;


        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion ball = atlas.findRegion("ball");
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion ground = atlas.findRegion("ground");
        // compSize is 10% and groundSize 70% of bgWidth, so 90 and 630 when bgWidth is 900; most
        // later sizes derive from these two.
        float groundSize = bgWidth * 0.70f;

        Table groundGroup = new Table();
        Cell c = groundGroup.add(new Image(ground));
        c.width(groundSize).height(groundSize);
        c.pad(compSize * 0.5f);

        Table ballGroup = new Table();
        ballGroup.bottom();
        Image ballImage = new Image(ball);
        ballImage.setSize(compSize, compSize);

        ballGroup.add(ballImage).width(compSize).height(compSize);

        // With the numbers above this passes 45 and 360, that is, half the ball size and half the
        // ground size plus half the ball.
        ballImage.setOrigin(compSize / 2, 0.5f * groundSize + compSize * 0.5f);

        Table spinGroup = new Table();

        Cell c2 = spinGroup.add(new SpinCircle(atlas.findRegion("empty_circle"),
                atlas.findRegion("fill_circle"),
                ballImage));

        // Both values are groundSize plus a quarter of compSize, 652.5 with the numbers above,
        // slightly more than the 630 given to the ground.
        c2.width(compSize * 0.25f + groundSize).height(compSize * 0.25f + groundSize);

        rootCompStack.add(spinGroup);
        rootCompStack.add(groundGroup);
        rootCompStack.add(ballGroup);

        //Play kar to video dekh
        TextureRegion icon = atlas.findRegion("icon_video");

        // iconHeight is 15% of bgWidth (135 for 900) and iconWidth keeps the icon's r-to-s
        // proportion; iconHeight is reused later as the close button width.
        float iconHeight = bgWidth * 0.15f, iconWidth = icon.getRegionWidth() * iconHeight / icon.getRegionHeight();

        Table videoIconGroup = new Table();
        videoIconGroup.add(new Image(icon)).width(iconWidth).height(iconHeight);

        // the ball keeps circling the ground
        ballImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-360f, 10f, com.badlogic.gdx.math.Interpolation.linear)));
        rootCompStack.add(videoIconGroup);

        rootTable.add(rootCompStack).g().row();

        //Watch Button

        TextureRegion watch = atlas.findRegion("btn_watch");
        // watchWidth is s times groundSize divided by r, the same form as bgHeight, and it goes in
        // the argument slot where bgHeight went for the background image.
        float watchWidth = watch.getRegionHeight() * groundSize / watch.getRegionWidth();


        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable watchImage = ImageFactory.create(watch, groundSize, watchWidth);

        Stack watchCompStack = new Stack();

        // The watch icon reuses the video icon region; its first value is 1.2 times watchWidth and
        // the second follows the icon's r-to-s proportion.
        float imgWatchHeight = watchWidth * 1.2f, imgWatchWidth = icon.getRegionWidth() * imgWatchHeight / icon.getRegionHeight();

        Table watchImageGroup = new Table();
        watchImageGroup.left();

        Image videoWatchImage = new Image(icon);

        // Passes exactly half of imgWatchWidth and imgWatchHeight, the same two values given to
        // the icon's cell below.
        videoWatchImage.setOrigin(imgWatchWidth / 2, imgWatchHeight / 2);

        // endless pulse of the video icon
        videoWatchImage.addAction(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,

                        com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(

                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.05f, 1.05f, 0.72f, com.badlogic.gdx.math.Interpolation.pow2),

                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1f, 1f, 0.28f, com.badlogic.gdx.math.Interpolation.linear)
                        )
                )
        );
        watchImageGroup.add(videoWatchImage).width(imgWatchWidth).height(imgWatchHeight);

        //Watch Text

        Table watchTextStack = new Table();
        Table watchText = new Table();

        watchText.setBackground(watchImage);

        TextureRegion txt = atlas.findRegion("txt_watch");
        float txtWidth = groundSize * 0.75f, txtHeight = txt.getRegionHeight() * txtWidth / txt.getRegionWidth();

        watchText.add(new Image(txt)).width(txtWidth).height(txtHeight);

        // Passes 60% of imgWatchWidth, which ties this spacing to the pulsing icon's size.
        watchTextStack.add(watchText).padLeft(imgWatchWidth * 0.6f);

        watchCompStack.add(watchTextStack);
        watchCompStack.add(watchImageGroup);

        watchCompStack.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        watchCompStack.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                // Both branches call close before notifying the callback; in the failure branch
                // the "No video available" message is shown after onError.
                if(game.showVideo(Game.VIDEO)){
                    close();
                    callback.onSuccess("Success");
                }else {
                    close();
                    callback.onError("error");
                    game.showMessage("No video available");
                }
            }
        });

        // hint_1
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // This one style object is shared by both hint labels.
        labelStyle.font = LabelStyleFactory.font(FontType.REGULAR, 12).withColor(com.badlogic.gdx.graphics.Color.BLACK);
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;

        Label hint_1 = new Label("*Watch short video to continue playing.", labelStyle);
        hint_1.setWrap(true);
        hint_1.setAlignment(Align.center);
        // Each hint gets groundSize, the same value given to the ground image and the watch image.
        rootTable.add(hint_1).width(groundSize).row();

        // hint_2
        Label hint_2 = new Label("*You can watch maximum 2 videos in a game.", labelStyle);
        hint_2.setWrap(true);
        hint_2.setAlignment(Align.center);
        rootTable.add(hint_2).width(groundSize).row();

        rootTable.add(watchCompStack).padTop(pad);

        TextureRegion title = atlas.findRegion("logo_continue_watch");
        float titleWidth = bgWidth * 0.60f, titleHeight = title.getRegionHeight() * titleWidth / title.getRegionWidth();

        Table header = new Table();
        header.top();

        header.add(new Image(title)).width(titleWidth).height(titleHeight);

        //CloseButton

        TextureRegion close = session.uiAtlas.findRegion("btn_close");

        // The close button's width equals iconHeight (135 for a bgWidth of 900) and its height
        // keeps the region's proportion.
        float closeWidth = iconHeight * 1, closeHeight = close.getRegionHeight() * closeWidth / close.getRegionWidth();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeImgUp = ImageFactory.create(close, closeWidth, closeHeight);

        com.badlogic.gdx.scenes.scene2d.ui.ImageButton closeButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(closeImgUp, closeImgUp, closeImgUp);

        Table table = new Table();


        // These spacings scale with metrics.width rather than bgWidth, except the first, which is
        // 60% of titleHeight.
        table.add(rootTable)
                .padTop(titleHeight * 0.6f)
                .padLeft(metrics.width * 0.04f)
                .padRight(metrics.width * 0.04f);

        Table h = new Table();
        h.top();
        h.right();

        h.add(closeButton).width(closeWidth).height(closeHeight);

        // table, header and h are added in this order, so the title and close button come after
        // the dialog body.
        Stack stack = new Stack();
        stack.add(table);
        stack.add(header);
        stack.add(h);

        rootStack().add(stack);

        closeButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                ClickSound.play();
                close();
                // Calls close before reporting onFailure, the same order the watch button uses.
                callback.onFailure("Failed!");
            }
        });
    }

    @Override
    protected void onBack(Object event) {
        // Only an event equal to "back" reports failure, and event must be non-null because equals
        // is called on it; here the callback runs before close, the reverse of both button paths.
        if (event.equals("back")) {
            callback.onFailure("Failed");
            close();
        }
    }
}
