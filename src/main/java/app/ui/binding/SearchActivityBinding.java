package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import emptyview.EmptyViewBinding;

/**
 * Binding of the article search page: search bar, history and results.
 */
public final class SearchActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ShapeTextView searchButton;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ShapeLinearLayout searchBar;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout historyHeader;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final RecyclerView historyRecycler;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final EmptyViewBinding emptyBinding;

    @NonNull
    public final RecyclerView resultRecycler;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View lineView;

    /** The same view as root, under the name some callers use. */
    @NonNull
    public final LinearLayout container;

    /** The same view as headerImage, under the name some callers use. */
    @NonNull
    public final AppCompatImageView banner;

    /** The same view as moreIcon, under the name some callers use. */
    @NonNull
    public final AppCompatImageView expandIcon;

    /** The same view as moreIcon (the expand icon shown when history exceeds its first row), under the name some callers use. */
    @NonNull
    public final View loadMore;

    /** The same view as historyRecycler (the history chips laid out row by row), under the name some callers use. */
    @NonNull
    public final RecyclerView resultList;

    /** The same view as searchInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText searchEdit;

    public SearchActivityBinding(@NonNull LinearLayout root,
            @NonNull ShapeTextView searchButton,
            @NonNull AppCompatEditText searchInput,
            @NonNull ShapeLinearLayout searchBar,
            @NonNull AppCompatImageView headerImage,
            @NonNull LinearLayout root4,
            @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout historyHeader,
            @NonNull AppCompatImageView moreIcon,
            @NonNull RecyclerView historyRecycler,
            @NonNull LinearLayout historyLayout,
            @NonNull EmptyViewBinding emptyBinding,
            @NonNull RecyclerView resultRecycler,
            @NonNull LinearLayout resultLayout,
            @NonNull AppCompatImageView actionIcon,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View lineView) {
        this.root = root;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.historyHeader = historyHeader;
        this.moreIcon = moreIcon;
        this.historyRecycler = historyRecycler;
        this.historyLayout = historyLayout;
        this.emptyBinding = emptyBinding;
        this.resultRecycler = resultRecycler;
        this.resultLayout = resultLayout;
        this.actionIcon = actionIcon;
        this.refreshLayout = refreshLayout;
        this.lineView = lineView;
        this.container = root;
        this.banner = headerImage;
        this.expandIcon = moreIcon;
        this.loadMore = moreIcon;
        this.resultList = historyRecycler;
        this.searchEdit = searchInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
