package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;

/**
 * Binding of the take-notes page.
 */
public final class ArticleTakeNotesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ShapeTextView saveButton;

    @NonNull
    public final ShapeEditText noteEdit;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /** The same view as noteEdit, under the name some callers use. */
    @NonNull
    public final ShapeEditText contentInput;

    /** The same view as noteEdit, under the name some callers use. */
    @NonNull
    public final ShapeEditText noteInput;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView wordCountText;

    public ArticleTakeNotesBinding(@NonNull LinearLayout layout,
            @NonNull ShapeTextView saveButton,
            @NonNull ShapeEditText noteEdit,
            @NonNull AppCompatImageView closeButton,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.layout = layout;
        this.saveButton = saveButton;
        this.noteEdit = noteEdit;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentInput = noteEdit;
        this.noteInput = noteEdit;
        this.wordCountText = (TextView) layout.findViewById(R.id.word_count_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return layout;
    }
}
