package fab;

import android.view.View;
import android.view.ViewGroup;

import sizing.SizeSnapshot;

/** {@link SizeSnapshot} (a button's wrap-content size) as the size shape PosterTask names. */
public class MeasuredSize extends SizeSnapshot implements SizeProvider {

    public MeasuredSize(View view) {
        super(view);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return createLayoutParams();
    }
}
