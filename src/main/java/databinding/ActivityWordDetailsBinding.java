package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import binding.WordDetailsBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the word-details page.
 */
public final class ActivityWordDetailsBinding extends WordDetailsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView rvFunction;

    @NonNull
    public final MyTitleView titleView;

    @NonNull
    public final ShapeLinearLayout contentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatImageView ivCollect;

    @NonNull
    public final ShapeLinearLayout layoutNext;

    @NonNull
    public final ShapeLinearLayout layoutPrevious;

    @NonNull
    public final ShapeTextView tvStatusVague;

    @NonNull
    public final ShapeLinearLayout layoutUnknown;

    @NonNull
    public final ShapeTextView tvStatusNew;

    @NonNull
    public final AppCompatImageView ivPlayType;

    @NonNull
    public final RecyclerView rvWords;

    @NonNull
    public final ShapeTextView tvStatusKnown;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The same view as layoutUnknown, under the name the collect calls use: a collect or uncollect turns both arrows
     * off until its answer (getData) turns them on again.
     */
    @NonNull
    public final ShapeLinearLayout collectIcon;

    /** The same view as layoutNext, under the name the collect calls use (see collectIcon). */
    @NonNull
    public final ShapeLinearLayout collectView;

    /** The same view as ivPlayType, under the name some callers use. */
    @NonNull
    public final AppCompatImageView playTypeImage;

    public ActivityWordDetailsBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView rvFunction,
            @NonNull MyTitleView titleView,
            @NonNull ShapeLinearLayout contentLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull AppCompatImageView ivCollect,
            @NonNull ShapeLinearLayout layoutNext,
            @NonNull ShapeLinearLayout layoutPrevious,
            @NonNull ShapeTextView tvStatusVague,
            @NonNull ShapeLinearLayout layoutUnknown,
            @NonNull ShapeTextView tvStatusNew,
            @NonNull AppCompatImageView ivPlayType,
            @NonNull RecyclerView rvWords,
            @NonNull ShapeTextView tvStatusKnown,
            @NonNull ViewPager2 viewPager) {
        // The arrows the word callback colours are the previous (layoutNext, click kind 1) and next (layoutUnknown,
        // kind 2) buttons; layoutPrevious opens the word list. A study-status save turns the same two off and on.
        super(rvWords, ivCollect, layoutNext, layoutUnknown, layoutNext, layoutUnknown);
        this.root = root;
        this.rvFunction = rvFunction;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.ivCollect = ivCollect;
        this.layoutNext = layoutNext;
        this.layoutPrevious = layoutPrevious;
        this.tvStatusVague = tvStatusVague;
        this.layoutUnknown = layoutUnknown;
        this.tvStatusNew = tvStatusNew;
        this.ivPlayType = ivPlayType;
        this.rvWords = rvWords;
        this.tvStatusKnown = tvStatusKnown;
        this.viewPager = viewPager;
        this.collectIcon = layoutUnknown;
        this.collectView = layoutNext;
        this.playTypeImage = ivPlayType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
