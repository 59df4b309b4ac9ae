/*
 * Shows a paged list of articles for one book and level. The first article of page 1 is pulled out
 * as a featured banner above a one- or two-column grid. onAttach reads bookId and levelId;
 * initView builds the grid, adapter and refresh/load-more listeners; and onLazyLoad asks
 * ArticleListPresenter for the page held in page. The presenter answers through onLoadSuccess or
 * onLoadFailed, both of which finish in updateViewState, which switches between list, banner and
 * empty view and ends the refresh indicators. A global layout listener on the cover image is added
 * at most once per view and removed in onDestroyView.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.ArticleBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.adapter.ClickDispatcher;
import app.ui.adapter.WordListAdapter;
import contract.ArticleListView;
import app.ui.binding.ArticleListBinding2;
import app.article.dialog.ViewLayoutListener;
import progress.ProgressHelper;
import app.article.reading.ArticleListPresenter;
import app.share2.AdapterUpdates;
import app.util.ImageLoader;
import app.util.StringUtil2;
import widget.EmptyViewBinding;

public class ArticleListFragment extends BaseFragment<ArticleListPresenter, ArticleListBinding2> implements ArticleListView {

    /**
     * The view the layout listener was added to, kept so onDestroyView can unregister it from that
     * same view.
     */
    public ShapeableImageView bannerImage;
    public ViewLayoutListener layoutListener;
    /**
     * Keeps registerLayoutListener from adding a second listener. It is cleared in onDestroyView.
     */
    public boolean layoutListenerAdded;

    public GridLayoutManager layoutManager;
    /**
     * The list the adapter shows. onLoadSuccess merges each page's data into it through
     * AdapterUpdates.updateItems.
     */
    public final ArrayList articles = new ArrayList();
    public WordListAdapter adapter;
    /**
     * Page number sent as "page", starting at 1. onLoadFailed steps it back only when it is above
     * 1.
     */
    public int page = 1;
    /**
     * Taken from the first item of page 1 and removed from that page's data, so it is not also
     * added to the grid. It is cleared on every page-1 result.
     */
    public ArticleBean featuredArticle;//推荐文章
    public int bookId;
    public int levelId;

    public ArticleListFragment() {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching. The root must be a SmartRefreshLayout, because it is cast to
        // one when the binding is built.
        View view = inflater.inflate(2131492944, container, false);
        // 逐个校验布局中必需的控件，缺失时抛出异常
        int missingId = 2131296471;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131296471);
        if (coverImage != null) {
            missingId = 2131296472;
            ShapeTextView chapterText = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296472);
            if (chapterText != null) {
                missingId = 2131296473;
                FrameLayout featuredLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131296473);
                if (featuredLayout != null) {
                    missingId = 2131296474;
                    // The scroll view is only checked for presence and is not stored in the
                    // binding.
                    if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131296474) != null) {
                        missingId = 2131296988;
                        View emptyRoot = ViewBindings.findChildViewById(view, 2131296988);
                        if (emptyRoot != null) {
                            // The empty view is an included layout, bound as its own nested
                            // binding.
                            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyRoot);
                            missingId = 2131297415;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
                            if (recyclerView != null) {
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view;
                                // The root view is passed twice, as the binding root and as its
                                // refreshLayout.
                                return new ArticleListBinding2(refreshLayout, coverImage, chapterText, featuredLayout, emptyView, recyclerView, refreshLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, a missing RecyclerView leaves missingId
        // at its ID, and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ArticleListPresenter createPresenter() {
        return new ArticleListPresenter();
    }

    @Override
    public final void onLazyLoad() {
        // Shows loading first, then sends the request for the current page.
        showLoading();
        requestArticles();
    }

    @Override
    public final void initView() {
        registerLayoutListener();
        // Two columns in landscape and one in portrait. onConfigurationChanged keeps this in step
        // after rotation.
        int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                2 : 1;

        layoutManager = new GridLayoutManager(context, spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
        //禁止列表item本身的动画
        binding.recyclerView.setItemAnimator(null);

        adapter = new WordListAdapter(0, context, articles);
        binding.recyclerView.setAdapter(adapter);
        // One listener class handles item clicks, refresh and load more, with a separate instance
        // for each.
        adapter.itemClickListener = new ArticleListListener(this);

        binding.featuredLayout.setOnClickListener(new ClickDispatcher(this,21));
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new ArticleListListener(this));
        refreshLayout.setOnLoadMoreListener(new ArticleListListener(this));

    }

    public final void requestArticles() {
        HashMap<String, Object> params = new HashMap<>();
        // levelId is sent under the "video_cat_two_id" key.
        params.put("page", page);
        params.put("book_id", bookId);
        params.put("video_cat_two_id", levelId);
        presenter.loadArticleList(params);
    }

    public final void registerLayoutListener() {
        // Returns without setting the flag when the observer is no longer alive, so a later call,
        // such as from onConfigurationChanged, can try again.
        if (binding == null || layoutListenerAdded) return;

        ShapeableImageView target = binding.coverImage;
        ViewTreeObserver observer = target.getViewTreeObserver();
        if (!observer.isAlive()) return;

        layoutListenerAdded = true;
        bannerImage = target;
        layoutListener = new ViewLayoutListener(this, target,10);
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    public final void updateViewState() {
        // Counts as empty only with no list items and no featured article. A page 1 with a single
        // article makes it featured and leaves the list empty, yet shows the banner and hides the
        // empty view.
        if (StringUtil2.isListEmpty(articles) && featuredArticle == null) {
            // Load more is turned off in the empty state. The other branch leaves that setting as
            // onLoadSuccess set it.
            binding.refreshLayout.setEnableLoadMore(false);
            binding.recyclerView.setVisibility(View.GONE);
            binding.featuredLayout.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyView.rootLayout).setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyView.rootLayout).setVisibility(View.GONE);
            binding.featuredLayout.setVisibility(featuredArticle != null ? View.VISIBLE : View.GONE);
        }
        // Both finish calls run every time, so whichever gesture started the request is ended, and
        // the progress dialog is closed as well.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    @Override
    public final void onLoadSuccess(ListPageDataBean listPageDataBean) {
        if (page == 1) {
            // Cleared before the null check, so a null page-1 response also removes the old
            // banner.
            featuredArticle = null;
        }

        if (listPageDataBean == null) {
            updateViewState();
            return;
        }

        // Load more stays on while last_page is greater than page. For example, last_page 3 with
        // page 3 turns it off.
        binding.refreshLayout.setEnableLoadMore(listPageDataBean.getLast_page() > page);
        if (page == 1 && !StringUtil2.isListEmpty(listPageDataBean.getData())) {
            featuredArticle = (ArticleBean) listPageDataBean.getData().get(0);
            // Removes the item from the response's own list, so updateItems below does not add it
            // to the grid.
            listPageDataBean.getData().remove(0);
            // Checked because the first element of the list can itself be null.
            if (featuredArticle != null) {
                ImageLoader.INSTANCE.loadImage(context, StringUtil2.toCloudUrl(featuredArticle.getCover_banner()), binding.coverImage);
                if (!StringUtil2.isBlank(featuredArticle.getChapter_name())) {
                    binding.chapterText.setText(featuredArticle.getChapter_name());
                    binding.chapterText.setVisibility(View.VISIBLE);
                } else {
                    binding.chapterText.setVisibility(View.GONE);
                }
            }
        }
        // page is passed in, so the helper can tell a first page from a later one.
        AdapterUpdates.updateItems(adapter,articles,listPageDataBean.getData(),page);
        updateViewState();
    }

    @Override
    public final void onLoadFailed(String message) {
        ProgressHelper.dismiss();
        showToast(message);
        // A failure while page is 3 leaves it at 2. Page 1 is never stepped back below 1.
        if (page > 1) {
            page--;
        }
        // Runs even on failure, so the indicators stop and the empty view appears when nothing has
        // loaded.
        updateViewState();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            getArguments().getString("bookImage");
            // getInt returns 0 when a key is missing, so an absent "bookId" or "levelId" is sent
            // as 0.
            bookId = getArguments().getInt("bookId");
            getArguments().getString("dateTime");
            levelId = getArguments().getInt("levelId");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null) return;

        int newSpanCount = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ?
                2 : 1;
        // Only changes the span count when it differs, then requests a layout so the grid
        // re-flows.
        if (layoutManager != null && layoutManager.getSpanCount() != newSpanCount) {
            layoutManager.setSpanCount(newSpanCount);
            binding.recyclerView.requestLayout();
        }
        // Retries registration in case an earlier attempt found the observer dead. Otherwise the
        // flag makes this a no-op.
        registerLayoutListener();
    }

    @Override
    public final void onDestroyView() {
        View target = bannerImage;
        ViewLayoutListener listener = layoutListener;

        // The fields are cleared and the flag reset first, so the next view registers a fresh
        // listener. Removal then uses the saved copies.
        bannerImage = null;
        layoutListener = null;
        layoutListenerAdded = false;

        if (target != null && listener != null) {
            ViewTreeObserver observer = target.getViewTreeObserver();
            // Removing a listener from a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, hence the check.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(listener);
            }
        }
        super.onDestroyView();
    }
}
