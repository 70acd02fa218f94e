/*
 * Reads the libGDX stand-in's scene graph as a person sees the screen: dump lists the visible
 * actors of a stage, one numbered line each, indented by depth (labels and buttons with their
 * text, images with their region name, text fields with their text; "*" marks an actor with
 * click listeners, "(off)" one that touches do not reach). find picks an actor by its number in
 * the last dump or by its text, tap touches it down and up (its listeners and its ancestors'
 * fire, as on a touch), type puts text into a text field or picks a select box item.
 */
package best.cricket.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public final class SceneDump {
    /** The actors of the last dump, by number (index + 1). */
    private static final List<Actor> numbered = new ArrayList<>();

    private SceneDump() {
    }

    /** The stage's visible actors as an indented, numbered list. */
    public static String dump(Stage stage) {
        numbered.clear();
        StringBuilder out = new StringBuilder();
        for (Actor actor : new ArrayList<>(stage.getActors())) write(actor, 0, out);
        return out.toString();
    }

    private static void write(Actor actor, int depth, StringBuilder out) {
        if (!actor.isVisible()) return;
        numbered.add(actor);
        for (int d = 0; d < depth; d++) out.append("  ");
        out.append(numbered.size()).append(' ').append(describe(actor)).append('\n');
        Actor ownLabel = actor instanceof TextButton ? ((TextButton) actor).getLabel() : actor instanceof ImageTextButton ? ((ImageTextButton) actor).getLabel() : null;
        for (Actor child : new ArrayList<>(actor.getChildren())) {
            if (child != ownLabel) write(child, depth + 1, out);
        }
    }

    private static String describe(Actor actor) {
        StringBuilder s = new StringBuilder(kind(actor));
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) s.append(" \"").append(((com.badlogic.gdx.scenes.scene2d.ui.Label) actor).getText()).append('"');
        else if (actor instanceof TextButton) s.append(" \"").append(((TextButton) actor).getText()).append('"');
        else if (actor instanceof ImageTextButton) s.append(" \"").append(((ImageTextButton) actor).getText()).append('"');
        else if (actor instanceof TextField) {
            TextField field = (TextField) actor;
            s.append(" \"").append(field.getText()).append('"');
            if (field.getText().isEmpty() && field.getMessageText() != null) s.append(" hint \"").append(field.getMessageText()).append('"');
        } else if (actor instanceof SelectBox) {
            SelectBox<?> box = (SelectBox<?>) actor;
            s.append(" \"").append(box.getSelected()).append("\" of ").append(box.getItems());
        }
        if (actor instanceof Image) s.append(' ').append(name(((Image) actor).getDrawable()));
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.ImageButton) s.append(' ').append(name(((Button) actor).currentDrawable()));
        if (actor instanceof Button && ((Button) actor).isChecked()) s.append(" checked");
        int own = actor instanceof Button ? 1 : 0;
        if (actor.getListeners().size() > own) s.append(" *");
        if (actor.touchability() == Touchable.disabled) s.append(" (off)");
        return s.toString();
    }

    /** The libGDX kind of the actor, after the game's own class name when it has one. */
    private static String kind(Actor actor) {
        String own = null;
        Class<?> c = actor.getClass();
        while (!c.getName().startsWith("com.badlogic.")) {
            if (own == null && !c.getSimpleName().isEmpty()) own = c.getSimpleName();
            c = c.getSuperclass();
        }
        String name = c.getSimpleName();
        String[][] real = {{"b_2", "Actor"}, {"s", "Widget"}, {"e_2", "Image"}, {"h", "Label"}, {"n", "Table"},
            {"m", "Stack"}, {"j", "ScrollPane"}, {"d_2", "Dialog"}, {"f_2", "ImageButton"}, {"p", "TextButton"},
            {"g", "ImageTextButton"}, {"q", "TextField"}, {"o", "TextArea"}, {"k", "SelectBox"}, {"i", "List"}};
        for (String[] r : real) {
            if (r[0].equals(name)) name = r[1];
        }
        return own == null ? name : own + ":" + name;
    }

    private static String name(Drawable drawable) {
        if (drawable == null) return "-";
        String text = drawable.toString();
        return text.contains("@") ? drawable.getClass().getSimpleName() : text;
    }

    /**
     * The actor numbered so in the last dump, or else the first visible actor (in dump order)
     * whose label or button text is the given text, or failing that contains it (ignoring case).
     * Null when there is none.
     */
    public static Actor find(Stage stage, String numberOrText) {
        if (numberOrText.matches("\\d+")) {
            if (numbered.isEmpty()) dump(stage);
            int n = Integer.parseInt(numberOrText);
            if (n >= 1 && n <= numbered.size()) return numbered.get(n - 1);
        }
        List<Actor> visible = new ArrayList<>();
        for (Actor actor : stage.getActors()) collect(actor, visible);
        for (int pass = 0; pass < 2; pass++) {
            for (Actor actor : visible) {
                String text = text(actor);
                if (text == null) continue;
                if (pass == 0 ? text.equals(numberOrText) : text.toLowerCase().contains(numberOrText.toLowerCase())) {
                    Actor parent = actor.getParent();
                    return parent instanceof TextButton && ((TextButton) parent).getLabel() == actor ? parent : actor;
                }
            }
        }
        return null;
    }

    private static void collect(Actor actor, List<Actor> into) {
        if (!actor.isVisible()) return;
        into.add(actor);
        for (Actor child : actor.getChildren()) collect(child, into);
    }

    private static String text(Actor actor) {
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) return ((com.badlogic.gdx.scenes.scene2d.ui.Label) actor).getText().toString();
        if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
        if (actor instanceof ImageTextButton) return ((ImageTextButton) actor).getText().toString();
        return null;
    }

    /**
     * A touch down and up on the actor: its listeners and then its ancestors' hear both (a click
     * where they count one). A touch does not reach a hidden actor, one under a part whose
     * touchable is disabled, or one behind a modal dialog shown later on the stage; then nothing
     * happens. True when a listener took the touch.
     */
    public static boolean tap(Actor actor) {
        Actor top = actor;
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible() || a.touchability() == Touchable.disabled) return false;
            if (a.getParent() != null) top = a;
        }
        Stage stage = actor.getStage();
        if (stage != null) {
            List<Actor> layers = stage.getActors();
            for (int n = layers.indexOf(top) + 1; n > 0 && n < layers.size(); n++) {
                Actor above = layers.get(n);
                if (above instanceof Dialog && above.isVisible() && ((Dialog) above).isModal()) return false;
            }
        }
        boolean handled = false;
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            handled |= actor.fire(event);
        }
        return handled;
    }

    /** Text into a text field (in place of what it held), or the item of a select box so named. */
    @SuppressWarnings("unchecked")
    public static void type(Actor actor, String text) {
        if (actor instanceof TextField) {
            ((TextField) actor).setText(text);
        } else if (actor instanceof SelectBox) {
            SelectBox<Object> box = (SelectBox<Object>) actor;
            for (Object item : box.getItems()) {
                if (String.valueOf(item).equalsIgnoreCase(text)) {
                    box.setSelected(item);
                    return;
                }
            }
            throw new IllegalArgumentException("no item \"" + text + "\" in " + box.getItems());
        } else {
            throw new IllegalArgumentException("not a text field: " + actor);
        }
    }
}
