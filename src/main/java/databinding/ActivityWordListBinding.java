package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the word list page under the name its listener uses; RefreshTabBinding extends it.
 */
public abstract class ActivityWordListBinding implements ViewBinding {
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView infoText;

    protected ActivityWordListBinding(@NonNull TextView countText,
            @NonNull TextView infoText) {
        this.countText = countText;
        this.infoText = infoText;
    }
}
