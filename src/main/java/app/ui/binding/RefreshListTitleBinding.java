/*
 * Binds a LinearLayout-rooted layout: a MyTitleView title bar, a SmartRefreshLayout with a
 * RecyclerView, header texts, an icon, an action button and a footer renderer. It can also act as
 * an AddressListPageBinding. The static inflate builds the tree without a parent and looks up each
 * child by ID in a fixed order. It stops at the first missing view, and only after every check
 * passes does it call the constructor. The constructor hands an EmptyLayoutBinding made from the
 * footer, plus the list and title bar, to the superclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.spannable.SpannableRenderer;

import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 标题栏文本(Linear) + 下拉刷新 + RecyclerView
 */
public final class RefreshListTitleBinding extends AddressListPageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final SpannableRenderer footerBinding;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MyTitleView titleBar;

    public RefreshListTitleBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull SpannableRenderer footerBinding,
            @NonNull ShapeTextView actionButton,
            @NonNull AppCompatImageView icon,
            @NonNull TextView subtitle,
            @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MyTitleView titleBar) {
        // common.EmptyLayoutBinding.bind is applied to the footer renderer's root, so the
        // superclass and footerBinding both refer to that one view. A new EmptyLayoutBinding is
        // created on each construction.
        super(common.EmptyLayoutBinding.bind(footerBinding.getRoot()), list, titleBar);
        this.root = root;
        this.title = title;
        this.footerBinding = footerBinding;
        this.actionButton = actionButton;
        this.icon = icon;
        this.subtitle = subtitle;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no parent layout params
     * and the caller must add getRoot() to a container itself. The final cast of rootView to
     * LinearLayout throws ClassCastException if the layout's root is of another class.
     */
    @NonNull
    public static RefreshListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        final var rootView = inflater.inflate(2131492909, null, false);
        // v is used only for the footer, which is looked up as a plain View. id is reassigned
        // before every lookup so that the error branch names the ID that just failed.
        View v;
        int id;

        id = 2131296365;
        // If a view exists under this ID but has another class, the cast throws ClassCastException
        // instead of the missing-view NullPointerException below.
        TextView title = ((TextView) ViewBindings.findChildViewById(rootView, id));
        // getResourceName turns the numeric ID into the full resource name for the message, and it
        // is evaluated only on failure. No later lookup runs once one view is missing.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296988;
        v = ViewBindings.findChildViewById(rootView, id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The footer is wrapped with SpannableRenderer.bind instead of being cast to a widget
        // class. This ID value is also the footer ID used by StandaloneTabBinding.inflate.
        SpannableRenderer footerBinding = SpannableRenderer.bind(v);

        id = 2131297409;
        ShapeTextView actionButton = ((ShapeTextView) ViewBindings.findChildViewById(rootView, id));
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297410;
        AppCompatImageView icon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297411;
        TextView subtitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 仅校验控件存在，不保存
        id = 2131297412;
        LinearLayout subtitleGroup = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (subtitleGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297415;
        // This ID and the refreshLayout ID below are the same values StandaloneTabBinding.inflate
        // uses for its secondList and refreshLayout.
        RecyclerView list = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297420;
        SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id));
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297850;
        MyTitleView titleBar = ((MyTitleView) ViewBindings.findChildViewById(rootView, id));
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Arguments follow the lookup order, with the root first and the checked-only view left
        // out, which matches the constructor's parameter order.
        return new RefreshListTitleBinding(
                ((LinearLayout) rootView),
                title,
                footerBinding,
                actionButton,
                icon,
                subtitle,
                list,
                refreshLayout,
                titleBar);
    }

}
