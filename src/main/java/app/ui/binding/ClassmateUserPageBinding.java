/*
 * Holds seven view references for a page with back, invite, share, read and comment controls, a
 * share title text and a NestedViewPager for ranks. A subclass passes them in through the
 * protected constructor and must supply getRoot itself, because this abstract type declares none.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.NestedViewPager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Names the classmate page reads on TabPagerBinding3; TabPagerBinding3 extends it.
 */
public abstract class ClassmateUserPageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ShapeTextView inviteButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final ShapeLinearLayout readButton;

    @NonNull
    public final ShapeLinearLayout commentButton;

    @NonNull
    public final AppCompatTextView shareTitleText;

    @NonNull
    public final NestedViewPager rankViewPager;

    protected ClassmateUserPageBinding(@NonNull AppCompatImageView backButton,
            @NonNull ShapeTextView inviteButton,
            @NonNull AppCompatImageView shareButton,
            @NonNull ShapeLinearLayout readButton,
            @NonNull ShapeLinearLayout commentButton,
            @NonNull AppCompatTextView shareTitleText,
            @NonNull NestedViewPager rankViewPager) {
        this.backButton = backButton;
        this.inviteButton = inviteButton;
        this.shareButton = shareButton;
        this.readButton = readButton;
        this.commentButton = commentButton;
        this.shareTitleText = shareTitleText;
        this.rankViewPager = rankViewPager;
    }
}
