/*
 * Depth-first walks over one view tree. texts gathers the trimmed, non-blank text of each visible
 * TextView in tree order, and find returns the first view of a given class.
 */
package app.wordstudy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.start.Screen;

import java.util.ArrayList;
import java.util.List;

/** Texts and views inside one view tree (a dialog's window). */
final class Views {
    private Views() {
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view of {@code type} under {@code view}. */
    static <T> T find(View view, Class<T> type) {
        // find checks the root before its children and ignores visibility, so it can return a
        // hidden view.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when nothing in the tree matches.
        return null;
    }
}
