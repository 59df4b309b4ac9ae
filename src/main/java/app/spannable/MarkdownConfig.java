/*
 * Immutable bundle of the SpannableRenderer, the plugin holder and the factory list handed over at
 * construction. The buffer type is always SPANNABLE, and spannable is always true.
 */
package app.spannable;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.holder.TypedHolder;

import java.util.List;

public final class MarkdownConfig extends StatisticsTabClickListener {

    public final boolean spannable;

    public final TextView.BufferType bufferType;

    public final SpannableRenderer renderer;

    public final TypedHolder plugins;

    @NonNull
    public final List factories;

    public MarkdownConfig(@NonNull SpannableRenderer renderer, @NonNull TypedHolder plugins,
            @NonNull List factories) {
        this.bufferType = TextView.BufferType.SPANNABLE;
        this.spannable = true;
        this.renderer = renderer;
        this.plugins = plugins;
        // The list reference is stored directly, so later changes to the caller's list show
        // through this field.
        this.factories = factories;
    }
}
