/*
 * Adds a list, a collect image and previous and next buttons to the word-details binding it
 * extends; the mastered and learning buttons go to the superclass constructor, and the other four
 * are stored here.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding type of the word-details page under the name app.word.WordDetailsCallback uses.
 */
public abstract class WordDetailsBinding extends databinding.WordDetailsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView collectButton;

    @NonNull
    public final ShapeLinearLayout prevButton;

    @NonNull
    public final ShapeLinearLayout nextButton;

    protected WordDetailsBinding(@NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView collectButton,
            @NonNull ShapeLinearLayout prevButton,
            @NonNull ShapeLinearLayout nextButton,
            @NonNull ShapeLinearLayout masteredButton,
            @NonNull ShapeLinearLayout learningButton) {
        // The super call has to be the first statement, so the two status buttons are handed up
        // before this class sets its own four fields.
        super(masteredButton, learningButton);
        this.recyclerView = recyclerView;
        this.collectButton = collectButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }
}
