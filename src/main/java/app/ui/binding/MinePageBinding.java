package app.ui.binding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Names the Mine page reads on ConstraintContentBinding; ConstraintContentBinding extends it.
 */
public abstract class MinePageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout imageContainer;

    protected MinePageBinding(@NonNull FrameLayout imageContainer) {
        this.imageContainer = imageContainer;
    }
}
