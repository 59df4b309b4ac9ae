/*
 * Binds a LinearLayout-rooted search layout. It contains a toolbar with title, search input and
 * clear icon, a SlidingTabLayoutStandalone tab strip, two RecyclerViews, a SmartRefreshLayout, a
 * footer renderer, a divider and three section containers. It can also act as an
 * ActivityWordBookSearchBinding. inflate builds the tree without a parent and performs seventeen
 * ID lookups in ascending ID order, throwing at the first missing view. It then passes the root
 * and fifteen of the found views to the constructor. The constructor gives the superclass the
 * search input, first list, tabs and an EmptyLayoutBinding over the footer, and keeps all sixteen
 * views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.spannable.SpannableRenderer;

import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import databinding.ActivityWordBookSearchBinding;

/**
 * Tab控件(SlidingTabLayoutStandalone) + 搜索框 + 下拉刷新 + RecyclerView
 */
public final class StandaloneTabBinding extends ActivityWordBookSearchBinding implements ViewBinding {


    /**
     * Comes from casting the inflated tree's root in inflate, so that layout's root element must
     * be a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView title;
    /**
     * Also handed to the superclass constructor, so this field and the superclass hold the same
     * EditText.
     */
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatImageView clearIcon;
    /**
     * This is the list the superclass receives. secondList is stored only in this class.
     */
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SpannableRenderer footerBinding;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Looked up without any cast, so a view of any class under its ID is accepted.
     */
    @NonNull
    public final View divider;
    /**
     * Stored only here. The superclass's empty-state binding comes from the footer renderer, not
     * from this TextView.
     */
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final RelativeLayout sectionTwo;
    @NonNull
    public final LinearLayout sectionThree;
    @NonNull
    public final SlidingTabLayoutStandalone tabs;

    public StandaloneTabBinding(
            @NonNull LinearLayout root,
            @NonNull RelativeLayout toolbar,
            @NonNull TextView title,
            @NonNull AppCompatEditText searchInput,
            @NonNull AppCompatImageView clearIcon,
            @NonNull RecyclerView list,
            @NonNull SpannableRenderer footerBinding,
            @NonNull AppCompatImageView actionIcon,
            @NonNull RecyclerView secondList,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View divider,
            @NonNull TextView emptyText,
            @NonNull LinearLayout sectionOne,
            @NonNull RelativeLayout sectionTwo,
            @NonNull LinearLayout sectionThree,
            @NonNull SlidingTabLayoutStandalone tabs) {
        // Four of the sixteen views reach the superclass. The fourth argument is a fresh
        // include.EmptyLayoutBinding bound over footerBinding's root view, created anew on every
        // construction.
        super(searchInput, list, tabs, include.EmptyLayoutBinding.bind(footerBinding.getRoot()));
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.list = list;
        this.footerBinding = footerBinding;
        this.actionIcon = actionIcon;
        this.secondList = secondList;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.emptyText = emptyText;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attachToRoot false, so the result has no parent layout params and
     * the caller attaches getRoot() itself. A missing ID aborts with NullPointerException naming
     * the resource. A view of the wrong class under a known ID fails its cast with
     * ClassCastException. Either failure happens before the constructor runs.
     */
    @NonNull
    public static StandaloneTabBinding inflate(@NonNull LayoutInflater inflater) {
        final var rootView = inflater.inflate(2131493206, null, false);
        // v is used only for the footer lookup. id is reassigned before every lookup so that the
        // error branch reports the ID that failed.
        View v;
        int id;

        id = 2131296531;
        RelativeLayout toolbar = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296553;
        TextView title = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296554;
        // This EditText is the first of the views later passed to the superclass, so the
        // superclass's input handling depends on this lookup.
        AppCompatEditText searchInput = ((AppCompatEditText) ViewBindings.findChildViewById(rootView, id));
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296635;
        AppCompatImageView clearIcon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (clearIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296880;
        // This RecyclerView is the one given to the superclass. The second one, found further
        // down, stays in this class only.
        RecyclerView list = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 仅校验控件存在，不保存
        id = 2131296944;
        TextView sectionTwoLabel = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (sectionTwoLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131296988;
        // The footer is taken as a plain View and wrapped with SpannableRenderer.bind instead of
        // being cast. This ID value matches the footer ID in RefreshListTitleBinding.inflate.
        v = ViewBindings.findChildViewById(rootView, id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        SpannableRenderer footerBinding = SpannableRenderer.bind(v);

        id = 2131297280;
        AppCompatImageView actionIcon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (actionIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297415;
        // Uses the same ID value that RefreshListTitleBinding binds as its list. Here it is kept
        // as secondList, while the superclass gets the earlier list.
        RecyclerView secondList = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
        if (secondList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131297420;
        // Same ID value as the refresh layout in RefreshListTitleBinding.inflate.
        SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id));
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298099;
        // With no cast, this check only proves that some view exists under the ID.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 仅校验控件存在，不保存
        id = 2131298247;
        if (((ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298248;
        TextView emptyText = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298249;
        LinearLayout sectionOne = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (sectionOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298250;
        RelativeLayout sectionTwo = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
        if (sectionTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298251;
        LinearLayout sectionThree = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (sectionThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131298316;
        // The tab strip is the last lookup and, like the search input and first list, is forwarded
        // to the superclass.
        SlidingTabLayoutStandalone tabs = ((SlidingTabLayoutStandalone) ViewBindings.findChildViewById(rootView, id));
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Arguments follow the lookup order, with the root first and the two checked-only views
        // dropped, which lines up with the constructor's parameter order. That list has two
        // RelativeLayouts, three LinearLayouts and three TextView-typed slots, so the order cannot
        // drift.
        return new StandaloneTabBinding(
                ((LinearLayout) rootView),
                toolbar,
                title,
                searchInput,
                clearIcon,
                list,
                footerBinding,
                actionIcon,
                secondList,
                refreshLayout,
                divider,
                emptyText,
                sectionOne,
                sectionTwo,
                sectionThree,
                tabs);
    }

}
