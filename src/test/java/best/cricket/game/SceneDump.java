/*
 * Reads the libGDX stand-in's scene graph as a person sees the screen: dump lists the visible
 * actors of a stage, one numbered line each, indented by depth (labels and buttons with their
 * text, images with their region name, text fields with their text; "*" marks an actor with
 * click listeners, "(off)" one that touches do not reach). find picks an actor by its number in
 * the last dump or by its text, tap touches it down and up (its listeners and its ancestors'
 * fire, as on a touch), type puts text into a text field or picks a select box item.
 */
package best.cricket.game;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.f.a.b.e_2;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.b.p;
import com.badlogic.gdx.f.a.b.q;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public final class SceneDump {
    /** The actors of the last dump, by number (index + 1). */
    private static final List<b_2> numbered = new ArrayList<>();

    private SceneDump() {
    }

    /** The stage's visible actors as an indented, numbered list. */
    public static String dump(h stage) {
        numbered.clear();
        StringBuilder out = new StringBuilder();
        for (b_2 actor : new ArrayList<>(stage.getActors())) write(actor, 0, out);
        return out.toString();
    }

    private static void write(b_2 actor, int depth, StringBuilder out) {
        if (!actor.isVisible()) return;
        numbered.add(actor);
        for (int d = 0; d < depth; d++) out.append("  ");
        out.append(numbered.size()).append(' ').append(describe(actor)).append('\n');
        b_2 ownLabel = actor instanceof p ? ((p) actor).getLabel() : actor instanceof g ? ((g) actor).getLabel() : null;
        for (b_2 child : new ArrayList<>(actor.getChildren())) {
            if (child != ownLabel) write(child, depth + 1, out);
        }
    }

    private static String describe(b_2 actor) {
        StringBuilder s = new StringBuilder(kind(actor));
        if (actor instanceof com.badlogic.gdx.f.a.b.h) s.append(" \"").append(((com.badlogic.gdx.f.a.b.h) actor).c()).append('"');
        else if (actor instanceof p) s.append(" \"").append(((p) actor).af()).append('"');
        else if (actor instanceof g) s.append(" \"").append(((g) actor).getText()).append('"');
        else if (actor instanceof q) {
            q field = (q) actor;
            s.append(" \"").append(field.s()).append('"');
            if (field.s().isEmpty() && field.getMessageText() != null) s.append(" hint \"").append(field.getMessageText()).append('"');
        } else if (actor instanceof k) {
            k<?> box = (k<?>) actor;
            s.append(" \"").append(box.a()).append("\" of ").append(box.getItems());
        }
        if (actor instanceof e_2) s.append(' ').append(name(((e_2) actor).getDrawable()));
        if (actor instanceof com.badlogic.gdx.f.a.b.f_2) s.append(' ').append(name(((Button) actor).currentDrawable()));
        if (actor instanceof Button && ((Button) actor).isChecked()) s.append(" checked");
        int own = actor instanceof Button ? 1 : 0;
        if (actor.getListeners().size() > own) s.append(" *");
        if (actor.touchability() == i.disabled) s.append(" (off)");
        return s.toString();
    }

    /** The libGDX kind of the actor, after the game's own class name when it has one. */
    private static String kind(b_2 actor) {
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
    public static b_2 find(h stage, String numberOrText) {
        if (numberOrText.matches("\\d+")) {
            if (numbered.isEmpty()) dump(stage);
            int n = Integer.parseInt(numberOrText);
            if (n >= 1 && n <= numbered.size()) return numbered.get(n - 1);
        }
        List<b_2> visible = new ArrayList<>();
        for (b_2 actor : stage.getActors()) collect(actor, visible);
        for (int pass = 0; pass < 2; pass++) {
            for (b_2 actor : visible) {
                String text = text(actor);
                if (text == null) continue;
                if (pass == 0 ? text.equals(numberOrText) : text.toLowerCase().contains(numberOrText.toLowerCase())) {
                    b_2 parent = actor.getParent();
                    return parent instanceof p && ((p) parent).getLabel() == actor ? parent : actor;
                }
            }
        }
        return null;
    }

    private static void collect(b_2 actor, List<b_2> into) {
        if (!actor.isVisible()) return;
        into.add(actor);
        for (b_2 child : actor.getChildren()) collect(child, into);
    }

    private static String text(b_2 actor) {
        if (actor instanceof com.badlogic.gdx.f.a.b.h) return ((com.badlogic.gdx.f.a.b.h) actor).c().toString();
        if (actor instanceof p) return ((p) actor).af().toString();
        if (actor instanceof g) return ((g) actor).getText().toString();
        return null;
    }

    /**
     * A touch down and up on the actor: its listeners and then its ancestors' hear both (a click
     * where they count one). A touch does not reach a hidden actor, one under a part whose
     * touchable is disabled, or one behind a modal dialog shown later on the stage; then nothing
     * happens. True when a listener took the touch.
     */
    public static boolean tap(b_2 actor) {
        b_2 top = actor;
        for (b_2 a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible() || a.touchability() == i.disabled) return false;
            if (a.getParent() != null) top = a;
        }
        h stage = actor.y();
        if (stage != null) {
            List<b_2> layers = stage.getActors();
            for (int n = layers.indexOf(top) + 1; n > 0 && n < layers.size(); n++) {
                b_2 above = layers.get(n);
                if (above instanceof d_2 && above.isVisible() && ((d_2) above).isModal()) return false;
            }
        }
        boolean handled = false;
        for (f_2.Type type : new f_2.Type[] {f_2.Type.touchDown, f_2.Type.touchUp}) {
            InputEvent event = new InputEvent(type);
            handled |= actor.fire(event);
        }
        return handled;
    }

    /** Text into a text field (in place of what it held), or the item of a select box so named. */
    @SuppressWarnings("unchecked")
    public static void type(b_2 actor, String text) {
        if (actor instanceof q) {
            ((q) actor).b(text);
        } else if (actor instanceof k) {
            k<Object> box = (k<Object>) actor;
            for (Object item : box.getItems()) {
                if (String.valueOf(item).equalsIgnoreCase(text)) {
                    box.a(item);
                    return;
                }
            }
            throw new IllegalArgumentException("no item \"" + text + "\" in " + box.getItems());
        } else {
            throw new IllegalArgumentException("not a text field: " + actor);
        }
    }
}
