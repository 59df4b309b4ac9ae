/*
 * Tints an edit field's text cursor by reflection. It reads the cursor resource id and the editor
 * object from private TextView fields, loads that drawable twice with an SRC_IN color filter, and
 * stores the pair in the editor's cursor drawable array.
 */
package app.share2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class CursorTinter {

    public static void tintCursor(AppCompatEditText editText, int color) {
        // Every step sits under one catch of Throwable, so a missing private field or a failed
        // lookup leaves the cursor unchanged and never reaches the caller.
        try {
            Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableResField.setAccessible(true);
            int resId = mCursorDrawableResField.getInt(editText);
            Field mEditorField = TextView.class.getDeclaredField("mEditor");
            mEditorField.setAccessible(true);
            Object editor = mEditorField.get(editText);
            Field mCursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawableField.setAccessible(true);
            Drawable[] drawables = new Drawable[]{
                    editText.getContext().getResources().getDrawable(resId),
                    editText.getContext().getResources().getDrawable(resId)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            mCursorDrawableField.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }
}
