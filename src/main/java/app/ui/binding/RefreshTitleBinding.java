/*
 * Holds the views of a FrameLayout-rooted layout: a MyTitleView title bar, a SmartRefreshLayout
 * around a RecyclerView, a footer renderer, four LinearLayout sections, two divider views, an
 * arrow icon and an action button. It extends no other binding and has no inflate method. A caller
 * must therefore locate all thirteen views itself and pass them to the constructor, and getRoot
 * returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.spannable.SpannableRenderer;

import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 标题栏 + 下拉刷新 + RecyclerView
 */
public final class RefreshTitleBinding implements ViewBinding {


    @NonNull
    public final FrameLayout root;
    /**
     * Stored as the SpannableRenderer wrapper rather than as a view. Its view is reached through
     * the wrapper, as the other bindings here do with getRoot().
     */
    @NonNull
    public final SpannableRenderer footerBinding;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final LinearLayout sectionTwo;
    /**
     * Typed as plain View, as is dividerBottom, so any view class under the caller's lookup can be
     * stored.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final LinearLayout sectionThree;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final LinearLayout sectionFour;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final MyTitleView titleBar;

    /**
     * Several parameters share a type: four LinearLayout sections and two divider Views. The
     * compiler cannot catch arguments passed in the wrong order among them, so callers must follow
     * this exact sequence.
     */
    public RefreshTitleBinding(
            @NonNull FrameLayout root,
            @NonNull SpannableRenderer footerBinding,
            @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout sectionOne,
            @NonNull LinearLayout sectionTwo,
            @NonNull View dividerTop,
            @NonNull LinearLayout sectionThree,
            @NonNull View dividerBottom,
            @NonNull LinearLayout sectionFour,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull ShapeTextView actionButton,
            @NonNull MyTitleView titleBar) {
        this.root = root;
        this.footerBinding = footerBinding;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.dividerTop = dividerTop;
        this.sectionThree = sectionThree;
        this.dividerBottom = dividerBottom;
        this.sectionFour = sectionFour;
        this.arrowIcon = arrowIcon;
        this.actionButton = actionButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
