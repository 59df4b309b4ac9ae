/*
 * Abstract holder for two ShapeLinearLayout buttons and an options LinearLayout. A subclass passes
 * them through the protected constructor and supplies getRoot, so code written against this type
 * reaches the three views without knowing the concrete subclass.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding type of the word-select page under the name its listeners use; WordSelectBinding extends it.
 */
public abstract class FragmentWordSelectBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout enButton;

    @NonNull
    public final ShapeLinearLayout usButton;

    @NonNull
    public final LinearLayout optionsLayout;

    protected FragmentWordSelectBinding(@NonNull ShapeLinearLayout enButton,
            @NonNull ShapeLinearLayout usButton,
            @NonNull LinearLayout optionsLayout) {
        this.enButton = enButton;
        this.usButton = usButton;
        this.optionsLayout = optionsLayout;
    }
}
