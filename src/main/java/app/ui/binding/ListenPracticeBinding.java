/*
 * Abstract base that gives the listening-practice views one shared type with three final fields,
 * each set once by the subclass constructor; getRoot is left to the subclass.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the listening-practice page under the name its click listener uses; PageItemBinding extends it.
 */
public abstract class ListenPracticeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final LinearLayout actionButton;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Protected, so only subclasses build it; the three views are stored as passed, with no
     * lookup.
     */
    protected ListenPracticeBinding(@NonNull AppCompatImageView playButton,
            @NonNull LinearLayout actionButton,
            @NonNull AppCompatTextView statusText) {
        this.playButton = playButton;
        this.actionButton = actionButton;
        this.statusText = statusText;
    }
}
