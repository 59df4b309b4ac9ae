package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the home page: banner (portrait and landscape images), clock-in days, the article list.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RecyclerView articleList;

    @NonNull
    public final AppCompatImageView exchangeButton;

    @NonNull
    public final ShapeTextView levelButton;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final RecyclerView clockInList;

    @NonNull
    public final AppCompatImageView clockIcon;

    @NonNull
    public final AppCompatImageView clockIconLandscape;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /** The same view as articleList, under the name some callers use. */
    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as clockInList, under the name some callers use. */
    @NonNull
    public final RecyclerView tabRecycler;

    /** The same view as clockIcon, under the name some callers use. */
    @NonNull
    public final AppCompatImageView bannerImage;

    /** The same view as clockIconLandscape, under the name some callers use. */
    @NonNull
    public final AppCompatImageView wideBannerImage;

    /** The same view as toolbar, under the name some callers use. */
    @NonNull
    public final Toolbar toolbarContainer;

    public HomeBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull RecyclerView articleList,
            @NonNull AppCompatImageView exchangeButton,
            @NonNull ShapeTextView levelButton,
            @NonNull AppCompatImageView iconLeft,
            @NonNull RecyclerView clockInList,
            @NonNull AppCompatImageView clockIcon,
            @NonNull AppCompatImageView clockIconLandscape,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.articleList = articleList;
        this.exchangeButton = exchangeButton;
        this.levelButton = levelButton;
        this.iconLeft = iconLeft;
        this.clockInList = clockInList;
        this.clockIcon = clockIcon;
        this.clockIconLandscape = clockIconLandscape;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.recyclerView = articleList;
        this.tabRecycler = clockInList;
        this.bannerImage = clockIcon;
        this.wideBannerImage = clockIconLandscape;
        this.toolbarContainer = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
