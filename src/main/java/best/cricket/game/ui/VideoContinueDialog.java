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
import com.badlogic.gdx.f.a.b.c_2;
import com.badlogic.gdx.f.a.b.e_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.graphics.g2d.o;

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
    private com.badlogic.gdx.graphics.g2d.n atlas;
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


        o bgReg = atlas.a("bg_dialog_common");

        // bgWidth is 90% of the screen width and bgHeight keeps the region's s-to-r proportion;
        // with width 1000 and a region whose r is twice its s, bgWidth is 900 and bgHeight 450.
        float bgWidth = metrics.width * 0.9f, bgHeight = bgReg.s() * bgWidth / bgReg.r();

        com.badlogic.gdx.f.a.c.n bgImage = ImageFactory.create(bgReg, bgWidth, bgHeight);

        n rootTable = new n();

        rootTable.a(bgImage);

        // With bgWidth 900, pad is 18, and the first and third values passed next are 10% and 5%
        // of bgHeight, which are 45 and 22.5 for a bgHeight of 450.
        float pad = bgWidth * 0.02f;
        rootTable.c(bgHeight * 0.1f, pad, bgHeight * 0.05f, pad);

        m rootCompStack = new m();

        //Root components

        float compSize = bgWidth * 0.10f;


        com.badlogic.gdx.graphics.g2d.n.a_2 ball = atlas.a("ball");
        com.badlogic.gdx.graphics.g2d.n.a_2 ground = atlas.a("ground");
        // compSize is 10% and groundSize 70% of bgWidth, so 90 and 630 when bgWidth is 900; most
        // later sizes derive from these two.
        float groundSize = bgWidth * 0.70f;

        n groundGroup = new n();
        c_2 c = groundGroup.a(new e_2(ground));
        c.a(groundSize).b(groundSize);
        c.e(compSize * 0.5f);

        n ballGroup = new n();
        ballGroup.Y();
        e_2 ballImage = new e_2(ball);
        ballImage.e(compSize, compSize);

        ballGroup.a(ballImage).a(compSize).b(compSize);

        // With the numbers above this passes 45 and 360, that is, half the ball size and half the
        // ground size plus half the ball.
        ballImage.f(compSize / 2, 0.5f * groundSize + compSize * 0.5f);

        n spinGroup = new n();

        c_2 c2 = spinGroup.a(new SpinCircle(atlas.a("empty_circle"),
                atlas.a("fill_circle"),
                ballImage));

        // Both values are groundSize plus a quarter of compSize, 652.5 with the numbers above,
        // slightly more than the 630 given to the ground.
        c2.a(compSize * 0.25f + groundSize).b(compSize * 0.25f + groundSize);

        rootCompStack.a(spinGroup);
        rootCompStack.a(groundGroup);
        rootCompStack.a(ballGroup);

        //Play kar to video dekh
        o icon = atlas.a("icon_video");

        // iconHeight is 15% of bgWidth (135 for 900) and iconWidth keeps the icon's r-to-s
        // proportion; iconHeight is reused later as the close button width.
        float iconHeight = bgWidth * 0.15f, iconWidth = icon.r() * iconHeight / icon.s();

        n videoIconGroup = new n();
        videoIconGroup.a(new e_2(icon)).a(iconWidth).b(iconHeight);

        // the ball keeps circling the ground
        ballImage.b(com.badlogic.gdx.f.a.a.a_2.a(-1,
                com.badlogic.gdx.f.a.a.a_2.a(-360f, 10f, com.badlogic.gdx.math.f_2.b)));
        rootCompStack.a(videoIconGroup);

        rootTable.a(rootCompStack).g().j();

        //Watch Button

        o watch = atlas.a("btn_watch");
        // watchWidth is s times groundSize divided by r, the same form as bgHeight, and it goes in
        // the argument slot where bgHeight went for the background image.
        float watchWidth = watch.s() * groundSize / watch.r();


        com.badlogic.gdx.f.a.c.n watchImage = ImageFactory.create(watch, groundSize, watchWidth);

        m watchCompStack = new m();

        // The watch icon reuses the video icon region; its first value is 1.2 times watchWidth and
        // the second follows the icon's r-to-s proportion.
        float imgWatchHeight = watchWidth * 1.2f, imgWatchWidth = icon.r() * imgWatchHeight / icon.s();

        n watchImageGroup = new n();
        watchImageGroup.X();

        e_2 videoWatchImage = new e_2(icon);

        // Passes exactly half of imgWatchWidth and imgWatchHeight, the same two values given to
        // the icon's cell below.
        videoWatchImage.f(imgWatchWidth / 2, imgWatchHeight / 2);

        // endless pulse of the video icon
        videoWatchImage.b(
                com.badlogic.gdx.f.a.a.a_2.a(-1,

                        com.badlogic.gdx.f.a.a.a_2.a(

                                com.badlogic.gdx.f.a.a.a_2.a(1.05f, 1.05f, 0.72f, com.badlogic.gdx.math.f_2.K),

                                com.badlogic.gdx.f.a.a.a_2.a(1f, 1f, 0.28f, com.badlogic.gdx.math.f_2.b)
                        )
                )
        );
        watchImageGroup.a(videoWatchImage).a(imgWatchWidth).b(imgWatchHeight);

        //Watch Text

        n watchTextStack = new n();
        n watchText = new n();

        watchText.a(watchImage);

        o txt = atlas.a("txt_watch");
        float txtWidth = groundSize * 0.75f, txtHeight = txt.s() * txtWidth / txt.r();

        watchText.a(new e_2(txt)).a(txtWidth).b(txtHeight);

        // Passes 60% of imgWatchWidth, which ties this spacing to the pulsing icon's size.
        watchTextStack.a(watchText).g(imgWatchWidth * 0.6f);

        watchCompStack.a(watchTextStack);
        watchCompStack.a(watchImageGroup);

        watchCompStack.a(com.badlogic.gdx.f.a.i.enabled);
        watchCompStack.a(new com.badlogic.gdx.f.a.c.e_2(){
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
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
        h.a_2 labelStyle = new h.a_2();
        // This one style object is shared by both hint labels.
        labelStyle.a = LabelStyleFactory.font(FontType.REGULAR, 12).withColor(com.badlogic.gdx.graphics.b_2.b);
        labelStyle.b = com.badlogic.gdx.graphics.b_2.c;

        h hint_1 = new h("*Watch short video to continue playing.", labelStyle);
        hint_1.a(true);
        hint_1.a(1);
        // Each hint gets groundSize, the same value given to the ground image and the watch image.
        rootTable.a(hint_1).a(groundSize).j();

        // hint_2
        h hint_2 = new h("*You can watch maximum 2 videos in a game.", labelStyle);
        hint_2.a(true);
        hint_2.a(1);
        rootTable.a(hint_2).a(groundSize).j();

        rootTable.a(watchCompStack).f(pad);

        o title = atlas.a("logo_continue_watch");
        float titleWidth = bgWidth * 0.60f, titleHeight = title.s() * titleWidth / title.r();

        n header = new n();
        header.W();

        header.a(new e_2(title)).a(titleWidth).b(titleHeight);

        //CloseButton

        o close = session.uiAtlas.a("btn_close");

        // The close button's width equals iconHeight (135 for a bgWidth of 900) and its height
        // keeps the region's proportion.
        float closeWidth = iconHeight * 1, closeHeight = close.s() * closeWidth / close.r();

        com.badlogic.gdx.f.a.c.n closeImgUp = ImageFactory.create(close, closeWidth, closeHeight);

        com.badlogic.gdx.f.a.b.f_2 closeButton = new com.badlogic.gdx.f.a.b.f_2(closeImgUp, closeImgUp, closeImgUp);

        n table = new n();


        // These spacings scale with metrics.width rather than bgWidth, except the first, which is
        // 60% of titleHeight.
        table.a(rootTable)
                .f(titleHeight * 0.6f)
                .g(metrics.width * 0.04f)
                .i(metrics.width * 0.04f);

        n h = new n();
        h.W();
        h.b_();

        h.a(closeButton).a(closeWidth).b(closeHeight);

        // table, header and h are added in this order, so the title and close button come after
        // the dialog body.
        m stack = new m();
        stack.a(table);
        stack.a(header);
        stack.a(h);

        rootStack().a(stack);

        closeButton.a(new com.badlogic.gdx.f.a.c.e_2(){
            @Override
            public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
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
