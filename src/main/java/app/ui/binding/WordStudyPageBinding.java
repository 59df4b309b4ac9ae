/*
 * Abstract base binding that gives the word-study page a content layout and a translation text
 * view. The text view is not passed in but looked up by id under a root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.tellario.vision.R;

/**
 * Names the word-study page reads on HomeScrollBinding; HomeScrollBinding extends it.
 */
public abstract class WordStudyPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView translateText;

    protected WordStudyPageBinding(@NonNull LinearLayout contentLayout,
            @NonNull View root) {
        this.contentLayout = contentLayout;
        // findViewById searches root and its descendants and returns null when no view carries
        // this id; the cast throws ClassCastException if the view found is not a TextView.
        this.translateText = (TextView) root.findViewById(R.id.translate_text);
    }
}
