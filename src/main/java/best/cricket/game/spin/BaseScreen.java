/*
 * The base of the game's dialogs and panels: a scene2d Dialog shown over a screen (its host).
 * The constructor runs every load hook (load, loadAssets, loadResources, createStyles); a dialog
 * made with (host) is then built by every build hook (buildLayout, buildUi, build, buildContent)
 * when it is first shown, after its own constructor has stored its fields, while one made with
 * (host, false) builds itself. Each subclass overrides one hook of each kind; the others are
 * empty. An event (a code with a text) reaches whichever of onEvent, onMessage, onDialogEvent
 * and onResult the dialog overrides; the back key reaches onBack, onAction or handleBack, and
 * unless one of them is overridden closes a closable dialog. Every shown dialog is in the game's
 * list of open dialogs until it leaves its stage.
 */
package best.cricket.game.spin;

import best.cricket.game.MainGame;
import best.cricket.game.core.ServerClock;
import best.cricket.game.platform.Platform;
import best.cricket.game.util.ActiveDialog;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public abstract class BaseScreen extends Dialog implements ActiveDialog {
    /** The screen the dialog is shown over, under the names the dialogs use. */
    public final ScreenHost host, screenHost, context;
    public final MainGame game, app;
    public final Platform platform;
    public final ServerClock clock = new ServerClock();
    /** The screen that opened the dialog (its host). */
    public Screen parentScreen;
    private boolean built, fullScreen, closable = true, dismissible;
    private Stack rootStack;

    public BaseScreen(ScreenHost host) {
        this(host, true);
    }

    /** autoBuild false: the subclass calls its own build hook. */
    public BaseScreen(ScreenHost host, boolean autoBuild) {
        super("", new Window.WindowStyle());
        this.host = screenHost = context = host;
        parentScreen = host;
        game = app = host.game;
        platform = host.platform;
        built = !autoBuild;
        load();
        loadAssets();
        loadResources();
        createStyles();
        addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                if (dismissible && event.getTarget() == BaseScreen.this) close();
            }
        });
    }

    public void load() {
    }

    public void loadAssets() {
    }

    public void loadResources() {
    }

    public void createStyles() {
    }

    public void buildLayout() {
    }

    public void buildUi() {
    }

    public void build() {
    }

    public void buildContent() {
    }

    private void buildAll() {
        buildLayout();
        buildUi();
        build();
        buildContent();
    }

    /**
     * Every way of showing the dialog comes here. A dialog that waits for the base is built once
     * it is on the stage (some put parts on the stage themselves), then sized and centred again.
     */
    @Override
    public Dialog show(Stage stage) {
        super.show(stage);
        if (!built) {
            built = true;
            buildAll();
            super.show(stage);
        }
        if (fullScreen) {
            setSize(stage.getWidth(), stage.getHeight());
            setPosition(0, 0);
        }
        game.addDialog(this);
        return this;
    }

    /** Shows the dialog (true) over its host. */
    public void open(boolean show) {
        if (show) show(host.getStage());
    }

    /** Shows the dialog on that stage. */
    public void onBack(Stage stage) {
        show(stage);
    }

    public void close() {
        hide();
    }

    public void closeScreen() {
        close();
    }

    public void back() {
        close();
    }

    /** Leaves the dialog for the home screen; a dialog that starts a new screen does so after. */
    public void goToMenu() {
        close();
    }

    public String title() {
        return getTitle();
    }

    public Table getRootTable() {
        return getContentTable();
    }

    public Table getContent() {
        return getContentTable();
    }

    public Table root() {
        return getContentTable();
    }

    public Table createRoot() {
        return getContentTable();
    }

    /** A stack that fills the content table, for layered content. */
    public Stack rootStack() {
        if (rootStack == null) getContentTable().add(rootStack = new Stack());
        return rootStack;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setOpaque(boolean opaque) {
        setFullScreen(opaque);
    }

    public void setOverlay(boolean overlay) {
        setFullScreen(overlay);
    }

    /** Whether the back key closes the dialog. */
    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    /** Whether a tap beside the content closes the dialog. */
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    /** Whether the dialog takes taps. */
    public void setListening(boolean listening) {
        setTouchable(listening ? com.badlogic.gdx.scenes.scene2d.Touchable.enabled : com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
    }

    @Override
    public void handleEvent(int code, String data) {
        onEvent(code, data);
    }

    @Override
    public void onEvent(int code, String data) {
        onMessage(code, data);
        onDialogEvent(code, data);
        onResult(code, data);
    }

    public void onMessage(int code, String data) {
    }

    public void onDialogEvent(int code, String data) {
    }

    public void onResult(int code, String data) {
    }

    protected void onBack(Object action) {
        onAction(action);
    }

    protected void onAction(Object action) {
        handleBack(action);
    }

    protected void handleBack(Object action) {
        if (closable && "back".equals(action)) close();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        drawDialog(batch, parentAlpha);
    }

    public void drawDialog(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
