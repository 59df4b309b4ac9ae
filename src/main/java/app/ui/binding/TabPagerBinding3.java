/*
 * Gives typed access to the views of a page built around a header, tab layout and pagers, as final
 * fields. The constructor receives thirty-one views positionally and forwards seven of them to
 * ClassmateUserPageBinding. It then stores every view in its own field, and getRoot returns
 * rootLayout. No view is inflated or looked up here, so each must already exist and be passed in
 * the declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.example.core.widget.view.NestedViewPager;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Extends ClassmateUserPageBinding and implements ViewBinding directly, so an instance works as
 * either type.
 */
public final class TabPagerBinding3 extends ClassmateUserPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    /**
     * A ShapeTextView passed to the superclass as its second argument.
     */
    @NonNull
    public final ShapeTextView actionText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final TextView subtitleText;
    /**
     * Passed to the superclass as its sixth argument.
     */
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView countText;
    /**
     * The fourth superclass argument; cardLayout, the other ShapeLinearLayout, is the fifth.
     */
    @NonNull
    public final ShapeLinearLayout shapeLayout;
    /**
     * The first superclass argument. rightIcon, of the same type and next to it in the
     * constructor, is the third, so exchanging them still compiles.
     */
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ShapeLinearLayout cardLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    /**
     * A SuperPlayerView kept only as a field; the superclass does not receive it.
     */
    @NonNull
    public final SuperPlayerView playerView;
    @NonNull
    public final View divider;
    /**
     * A ViewPager2 stored only here, unlike contentPager, which is also forwarded.
     */
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * The seventh and last superclass argument.
     */
    @NonNull
    public final NestedViewPager contentPager;
    /**
     * Stored only in this class.
     */
    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    /**
     * Parameters follow the field order. Several neighbouring parameters share a type, such as the
     * many TextViews, so the call site's order alone decides which view lands in which field.
     */
    public TabPagerBinding3(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
            @NonNull ShapeTextView actionText, @NonNull LinearLayout infoLayout, @NonNull LinearLayout tagLayout, @NonNull LinearLayout bodyLayout,
            @NonNull TextView subtitleText, @NonNull AppCompatTextView nameText, @NonNull TextView countText, @NonNull ShapeLinearLayout shapeLayout, @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon, @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull RelativeLayout footerLayout, @NonNull TextView dateText, @NonNull TextView timeText,
            @NonNull TextView statusText, @NonNull TextView noteText, @NonNull TextView hintText, @NonNull AppCompatImageView closeIcon, @NonNull SeekBar progressBar, @NonNull TextView descText,
            @NonNull ShapeLinearLayout cardLayout, @NonNull ShapeableImageView coverImage, @NonNull SuperPlayerView playerView, @NonNull View divider,
            @NonNull ViewPager2 viewPager, @NonNull NestedViewPager contentPager, @NonNull SlidingTabLayoutViewPager2 tabLayout) {
        // Runs before any field here is set, as Java requires. Its argument order follows the
        // superclass's constructor, not this one.
        super(leftIcon, actionText, rightIcon, shapeLayout, cardLayout, nameText, contentPager);
        // Each final field is assigned exactly once from its same-named parameter.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.actionText = actionText;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.countText = countText;
        this.shapeLayout = shapeLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.descText = descText;
        this.cardLayout = cardLayout;
        this.coverImage = coverImage;
        this.playerView = playerView;
        this.divider = divider;
        this.viewPager = viewPager;
        this.contentPager = contentPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns rootLayout, which the superclass call never receives.
     */
    @Override
    @NonNull public View getRoot() {
        return rootLayout;
    }
}
