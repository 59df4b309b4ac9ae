/*
 * Holds the views of the word-details dialog: a function list, collect and close icons, a card,
 * three status texts, a play-type icon and a SafeViewPager. The pager and the play-type icon are
 * also passed to the app.ui.binding.WordDetailsBinding base constructor, and getRoot returns the
 * outer layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.WordDetailsBinding;
import com.example.core.widget.view.SafeViewPager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the word-details dialog.
 */
public final class DialogWordDetailsBinding extends WordDetailsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView functionRecyclerView;

    @NonNull
    public final AppCompatImageView collectIv;

    @NonNull
    public final ShapeLinearLayout cardLayout;

    @NonNull
    public final ShapeTextView vagueTv;

    @NonNull
    public final ShapeTextView dontKnowTv;

    @NonNull
    public final AppCompatImageView playTypeIv;

    @NonNull
    public final ShapeTextView knowTv;

    @NonNull
    public final SafeViewPager safeViewPager;

    @NonNull
    public final AppCompatImageView closeIv;

    /** The same view as root, under the name some callers use. */
    @NonNull
    public final LinearLayout rootLayout;

    public DialogWordDetailsBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView functionRecyclerView,
            @NonNull AppCompatImageView collectIv,
            @NonNull LinearLayout linearLayout,
            @NonNull ShapeLinearLayout cardLayout,
            @NonNull ShapeTextView vagueTv,
            @NonNull ShapeTextView dontKnowTv,
            @NonNull AppCompatImageView playTypeIv,
            @NonNull ShapeTextView knowTv,
            @NonNull SafeViewPager safeViewPager,
            @NonNull AppCompatImageView closeIv) {
        // Only the pager and the play-type icon go to the base; the status texts, the collect and
        // close icons and the function list exist only on this subclass, so code holding the base
        // type cannot reach them.
        super(safeViewPager, playTypeIv);
        this.root = root;
        this.functionRecyclerView = functionRecyclerView;
        this.collectIv = collectIv;
        this.cardLayout = cardLayout;
        this.vagueTv = vagueTv;
        this.dontKnowTv = dontKnowTv;
        this.playTypeIv = playTypeIv;
        this.knowTv = knowTv;
        this.safeViewPager = safeViewPager;
        this.closeIv = closeIv;
        this.rootLayout = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The outer LinearLayout, the same object also held in rootLayout.
        return root;
    }
}
