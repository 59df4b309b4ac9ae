package I0;

import android.widget.ImageView;

/** The image view target under the name the cover adapters use. */
public class CoverImageTarget extends c_2 {
    public CoverImageTarget(ImageView view) {
        super(view);
    }
}
