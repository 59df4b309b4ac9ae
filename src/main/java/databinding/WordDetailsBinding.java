package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding type of the word-details page under the name ResultDispatcher uses: its two buttons are
 * the ones a study-status save turns off (WordDetailsActivity.updateStudyStatus) and its answer
 * turns on again.
 */
public abstract class WordDetailsBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout masteredButton;

    @NonNull
    public final ShapeLinearLayout learningButton;

    protected WordDetailsBinding(@NonNull ShapeLinearLayout masteredButton,
            @NonNull ShapeLinearLayout learningButton) {
        this.masteredButton = masteredButton;
        this.learningButton = learningButton;
    }
}
