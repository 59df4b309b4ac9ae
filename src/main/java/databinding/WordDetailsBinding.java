package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding type of the word-details page under the name ResultDispatcher uses.
 */
public abstract class WordDetailsBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView masteredButton;

    @NonNull
    public final ShapeTextView learningButton;

    protected WordDetailsBinding(@NonNull ShapeTextView masteredButton,
            @NonNull ShapeTextView learningButton) {
        this.masteredButton = masteredButton;
        this.learningButton = learningButton;
    }
}
