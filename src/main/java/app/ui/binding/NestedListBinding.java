/*
 * Holds the views of a RelativeLayout-rooted layout: a NestedScrollView, a RecyclerView, several
 * texts, ShapeTextView buttons and a footer renderer. It can also be used as an
 * ArticleStatisticsBinding. The constructor first gives the superclass the count, empty and
 * subtitle texts, the list, the two tab buttons and an EmptyViewBinding bound over the footer's
 * root view. It then keeps all eleven views in its own final fields, and getRoot returns the
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.spannable.SpannableRenderer;

import com.hjq.shape.view.ShapeTextView;
import databinding.ArticleStatisticsBinding;

/**
 * 嵌套List控件(ScrollView,RecyclerView,ShapeTextView)
 */
public final class NestedListBinding extends ArticleStatisticsBinding implements ViewBinding {


    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ShapeTextView submitButton;
    @NonNull
    public final ShapeTextView cancelButton;
    /**
     * Kept as the SpannableRenderer wrapper. The superclass instead sees a widget.EmptyViewBinding
     * created from this renderer's root view.
     */
    @NonNull
    public final SpannableRenderer footer;

    /**
     * The parameter order differs from the superclass argument order: countText is passed up first
     * and actionButton last. The parameters include three TextViews and three ShapeTextViews, so
     * swapping two of the same type would compile but wire the wrong view.
     */
    public NestedListBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout container,
            @NonNull TextView subtitle,
            @NonNull ShapeTextView actionButton,
            @NonNull TextView emptyText,
            @NonNull TextView countText,
            @NonNull RecyclerView list,
            @NonNull NestedScrollView scrollView,
            @NonNull ShapeTextView submitButton,
            @NonNull ShapeTextView cancelButton,
            @NonNull SpannableRenderer footer) {
        // The two period tabs are cancelButton (style 0) and actionButton (style 1), as the fragment
        // selects and listens to them.
        super(countText, emptyText, subtitle, list, widget.EmptyViewBinding.bind(footer.getRoot()), cancelButton, actionButton);
        // These fields hold the same references the superclass just received. A change made
        // through either one affects the same widget.
        this.root = root;
        this.container = container;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.countText = countText;
        this.list = list;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
