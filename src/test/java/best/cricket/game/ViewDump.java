package best.cricket.game;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android dialogs as text for the start and the tests: each visible view that has an id of
 * the app or a text, indented under the listed views that hold it, numbered; and a view found by
 * id name or text.
 */
class ViewDump {

    /** The dialogs showing now, the topmost last. */
    static List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) dialogs.add(d);
        }
        return dialogs;
    }

    static String dump(Dialog dialog) {
        return dump(dialog, 1);
    }

    /** One line a listed view, numbered from first in the order of {@link #listed}. */
    static String dump(Dialog dialog, int first) {
        StringBuilder out = new StringBuilder("dialog: " + dialog.getClass().getSimpleName() + "\n");
        List<View> views = new ArrayList<>();
        List<Integer> depths = new ArrayList<>();
        walk(dialog.getWindow().getDecorView(), 0, views, depths);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            out.append(first + i).append(' ').append("  ".repeat(depths.get(i))).append(v.getClass().getSimpleName());
            if (idName(v) != null) out.append(' ').append(idName(v));
            if (text(v) != null) out.append(" \"").append(text(v).replace("\n", "\\n")).append('"');
            out.append('\n');
        }
        return out.toString();
    }

    /** The views that dump lists, in its order. */
    static List<View> listed(Dialog dialog) {
        List<View> views = new ArrayList<>();
        walk(dialog.getWindow().getDecorView(), 0, views, new ArrayList<>());
        return views;
    }

    /**
     * The listed view with that id name, else the first with that text, as a touch there reaches
     * it: a view that takes no clicks gives the clickable view that holds it, or the button it
     * lies on (a label over its image in a FrameLayout).
     */
    static View find(Dialog dialog, String idNameOrText) {
        List<View> views = listed(dialog);
        for (View v : views) {
            if (idNameOrText.equals(idName(v))) return clickable(v);
        }
        for (View v : views) {
            if (text(v) != null && idNameOrText.equalsIgnoreCase(text(v).trim())) return clickable(v);
        }
        return null;
    }

    private static View clickable(View v) {
        if (v.isClickable() || !(v.getParent() instanceof ViewGroup)) return v;
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent.isClickable()) return parent;
        for (int i = 0; parent instanceof FrameLayout && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ImageView && child.isClickable()) return child;
        }
        return v;
    }

    private static void walk(View v, int depth, List<View> views, List<Integer> depths) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean listed = idName(v) != null || text(v) != null;
        if (listed) {
            views.add(v);
            depths.add(depth);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), listed ? depth + 1 : depth, views, depths);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 != 0x7f) return null;
        return v.getResources().getResourceEntryName(v.getId());
    }

    private static String text(View v) {
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return s == null || s.length() == 0 ? null : s.toString();
    }
}
