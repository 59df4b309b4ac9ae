/*
 * Plugin base with four no-op hooks: two around setting text on a TextView and two around
 * rendering with a VisitorRegistry. Subclasses override only the ones they need.
 */
package app.spannable;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Hooks with empty default implementations.
 */
public abstract class TextPlugin {
    public void beforeSetText(@NonNull TextView textView) {
    }

    public void afterSetText(@NonNull TextView textView, @NonNull SpannableStringBuilder spannedString) {
    }

    public void beforeRender(@NonNull VisitorRegistry builder) {
    }

    public void afterRender(@NonNull VisitorRegistry renderer) {
    }
}
