/*
 * Gives the invite-commission page typed references to its views: a refresh layout, a record list,
 * an included empty-state binding, two stat blocks and an action row. The constructor stores its
 * sixteen arguments and then sets five more names on objects already given, namely actionText and
 * the four stat texts. Writing a value through either name therefore updates the same view.
 * getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import common.EmptyLayoutBinding;

/**
 * Binding of the invite-commission page: totals, direct and indirect counts, the record list.
 */
public final class ActivityCommissionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding rather than a View: reach its views through its own fields. It is not what
     * getRoot returns.
     */
    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout firstStatLayout;

    /**
     * Both stat blocks have one shape, a layout with a value text and a label text. Code that
     * fills them through the direct and indirect names writes into these same four views.
     */
    @NonNull
    public final TextView firstStatValue;

    @NonNull
    public final TextView firstStatLabel;

    @NonNull
    public final LinearLayout secondStatLayout;

    @NonNull
    public final TextView secondStatValue;

    @NonNull
    public final TextView secondStatLabel;

    @NonNull
    public final AppCompatImageView inviteImage;

    @NonNull
    public final AppCompatImageView backgroundImage;

    /**
     * Also exposed as commissionTotalText, so setting text under one name replaces what the other
     * name shows.
     */
    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MyTitleView titleView;

    /** The same view as actionText, under the name some callers use. */
    @NonNull
    public final AppCompatTextView commissionTotalText;

    /** The same view as firstStatValue, under the name some callers use. */
    @NonNull
    public final TextView directNumText;

    /** The same view as firstStatLabel, under the name some callers use. */
    @NonNull
    public final TextView directCommissionText;

    /** The same view as secondStatValue, under the name some callers use. */
    @NonNull
    public final TextView indirectNumText;

    /** The same view as secondStatLabel, under the name some callers use. */
    @NonNull
    public final TextView indirectCommissionText;

    /**
     * Arguments are positional and several share a type. Each stat block's value and label are
     * both TextView, and inviteImage and backgroundImage are both AppCompatImageView, so a swap
     * compiles and crosses the views.
     */
    public ActivityCommissionBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyLayoutBinding emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout firstStatLayout,
            @NonNull TextView firstStatValue,
            @NonNull TextView firstStatLabel,
            @NonNull LinearLayout secondStatLayout,
            @NonNull TextView secondStatValue,
            @NonNull TextView secondStatLabel,
            @NonNull AppCompatImageView inviteImage,
            @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatTextView actionText,
            @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull MyTitleView titleView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstStatLayout = firstStatLayout;
        this.firstStatValue = firstStatValue;
        this.firstStatLabel = firstStatLabel;
        this.secondStatLayout = secondStatLayout;
        this.secondStatValue = secondStatValue;
        this.secondStatLabel = secondStatLabel;
        this.inviteImage = inviteImage;
        this.backgroundImage = backgroundImage;
        this.actionText = actionText;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        // These five take the parameters, so they match the fields set above them whatever order
        // these lines run in.
        this.commissionTotalText = actionText;
        this.directNumText = firstStatValue;
        this.directCommissionText = firstStatLabel;
        this.indirectNumText = secondStatValue;
        this.indirectCommissionText = secondStatLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always the FrameLayout passed in, never the nested empty layout.
        return rootView;
    }
}
