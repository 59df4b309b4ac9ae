/*
 * Holds the two views the word-spelling page reads, a frame root and a result icon, which a
 * subclass constructor sets once and which stay fixed afterwards.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Names the word-spelling page reads on SearchBinding; SearchBinding extends it.
 */
public abstract class WordSpellPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView resultIcon;

    /**
     * Both views are stored as given; this constructor does no lookups.
     */
    protected WordSpellPageBinding(@NonNull FrameLayout root,
            @NonNull AppCompatImageView resultIcon) {
        this.root = root;
        this.resultIcon = resultIcon;
    }
}
