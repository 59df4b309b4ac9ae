/*
 * Searches articles by chapter name and keeps a search history stored on the device. performSearch
 * checks the input, moves the trimmed term to the front of historyList, saves the list as JSON
 * under "historyJson" in the "first" MMKV instance, then resets page to 1 and asks the
 * ArticleListPresenter for results; initView reloads that JSON at start. Results arrive in
 * onSearchResultsLoaded, are merged into resultList, and finishLoading switches between the result
 * grid and the empty view. Orientation drives the header image, container padding, search bar
 * margins and grid span count, which initView and onConfigurationChanged both recompute.
 */
package com.tellario.vision.ui.article;

import app.article.reading.ArticleListPresenter;
import app.share2.AdapterUpdates;
import app.ui.adapter.LimitedTextAdapter;
import app.ui.adapter.WordListAdapter;
import app.ui.binding.SearchActivityBinding;
import app.util.StringUtil2;
import app.article.dialog.ViewLayoutListener;
import contract.ArticleSearchView;
import emptyview.EmptyViewBinding;
import toast.ToastUtils;
import progress.ProgressHelper;
import mvp.BasePresenter;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleSearchActivity extends BaseActivity<ArticleListPresenter, SearchActivityBinding> 
        implements ArticleSearchView {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Most recent term first; performSearch keeps one copy of each term it adds. The same list
     * object is handed to historyAdapter, so changes show after notifyDataSetChanged.
     */
    public final ArrayList<String> historyList = new ArrayList<>();
    /**
     * Result rows shared with resultAdapter and filled through AdapterUpdates together with the
     * current page.
     */
    public final ArrayList resultList = new ArrayList<>();
    public LimitedTextAdapter historyAdapter;
    public WordListAdapter resultAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Set once the history list's global layout listener is registered, so updateHistoryLayout
     * adds it at most once per activity.
     */
    public boolean listLayoutListenerAdded = false;
    /**
     * Same guard for the header image listener in waitForImageLayout, which runs in both initView
     * and onConfigurationChanged.
     */
    public boolean imageListenerAdded = false;
    /**
     * 1-based result page; each new search resets it to 1 and onLoadFailed steps it back after a
     * failed later page.
     */
    public int page = 1;

    /** Searches for the typed text; see {@link #performSearch}. */
    public static void search(ArticleSearchActivity activity) {
        performSearch(activity);
    }

    /**
     * 执行搜索并保存搜索历史
     */
    public static void performSearch(ArticleSearchActivity activity) {
        ArrayList<String> historyList = activity.historyList;
        // Empty input shows the field's hint as a toast and stops; nothing is saved or requested.
        if (StringUtil2.isEmptyText(activity.binding.searchInput.getText())) {
            ToastUtils.showToast(activity.binding.searchInput.getHint().toString());
            return;
        }
        activity.hideKeyboard();
        if (historyList != null) {
            // Removing the trimmed term before inserting it at index 0 moves a repeat to the front
            // instead of duplicating it, e.g. [b, a] searching "a" becomes [a, b].
            historyList.remove(activity.binding.searchInput.getText().toString().trim());
            historyList.add(0, activity.binding.searchInput.getText().toString().trim());
            // The whole list is rewritten on every search under the key that initView reads back.
            MMKV.mmkvWithID("first").encode("historyJson", new Gson().toJson(historyList));
        }
        activity.historyAdapter.notifyDataSetChanged();
        // Refreshes history visibility and layout before the search request goes out.
        activity.updateHistoryVisibility();
        ProgressHelper.show(activity);
        activity.page = 1;
        activity.requestHistoryData();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ArticleListPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492953, null, false);
        // Each required child is looked up in order, and id is set to the next ID before each
        // lookup, so when a view is missing the exception below names the first one that was not
        // found.
        int id = 2131296481;
        ShapeTextView searchButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296481);
        if (searchButton != null) {
            id = 2131296482;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296482);
            if (searchInput != null) {
                id = 2131296483;
                ShapeLinearLayout searchBar = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131296483);
                if (searchBar != null) {
                    id = 2131296484;
                    AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296484);
                    if (headerImage != null) {
                        LinearLayout root = (LinearLayout) view;
                        id = 2131296531;
                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296531);
                        if (headerLayout != null) {
                            id = 2131296878;
                            LinearLayout historyHeader = (LinearLayout) ViewBindings.findChildViewById(view, 2131296878);
                            if (historyHeader != null) {
                                id = 2131296879;
                                AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        2131296879);
                                if (moreIcon != null) {
                                    id = 2131296880;
                                    RecyclerView historyRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131296880);
                                    if (historyRecycler != null) {
                                        id = 2131296881;
                                        LinearLayout historyLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                2131296881);
                                        if (historyLayout != null) {
                                            id = 2131296944;
                                            // This TextView must exist but is not kept in the
                                            // binding.
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131296944) != null) {
                                                id = 2131296988;
                                                View emptyView = ViewBindings.findChildViewById(view, 2131296988);
                                                if (emptyView != null) {
                                                    // The empty view is a nested layout, bound through
                                                    // its own EmptyViewBinding.
                                                    EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
                                                    id = 2131297415;
                                                    RecyclerView resultRecycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            2131297415);
                                                    if (resultRecycler != null) {
                                                        id = 2131297470;
                                                        LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                2131297470);
                                                        if (resultLayout != null) {
                                                            id = 2131297471;
                                                            AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                    2131297471);
                                                            if (actionIcon != null) {
                                                                id = 2131297654;
                                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                                                        2131297654);
                                                                if (refreshLayout != null) {
                                                                    id = 2131298099;
                                                                    View lineView = ViewBindings.findChildViewById(view,
                                                                            2131298099);
                                                                    if (lineView != null) {
                                                                        // The inflated root is passed twice, as the first
                                                                        // and sixth arguments.
                                                                        return new SearchActivityBinding(root, searchButton, searchInput, searchBar,
                                                                                headerImage, root, headerLayout, historyHeader, moreIcon,
                                                                                historyRecycler, historyLayout, emptyBinding, resultRecycler, resultLayout,
                                                                                actionIcon, refreshLayout, lineView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // 检查当前方向，决定使用哪个icon
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Landscape and portrait use different header images; onConfigurationChanged repeats this
        // choice.
        binding.headerImage.setImageResource(isLandscape ? 2131230869 : 2131230868);

        // 设置初始padding和margin
        adjustContainerPadding(getResources().getConfiguration());
        adjustMargins(getResources().getConfiguration());

        // 等待图片布局完成
        waitForImageLayout();

        binding.headerLayout.setOnClickListener(new ArticleSearchClickListener(this, 0));
        binding.searchButton.setOnClickListener(new ArticleSearchClickListener(this, 1));
        binding.actionIcon.setOnClickListener(new ArticleSearchClickListener(this, 2));
        binding.moreIcon.setOnClickListener(new ArticleSearchClickListener(this, 3));

        // 设置输入框的搜索动作监听
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

        // Defaults to an empty string when nothing has been saved, which the blank check below
        // skips.
        String historyJson = MMKV.mmkvWithID("first").getString("historyJson", "");
        if (!StringUtil2.isBlank(historyJson)) {
            // StringListTypeToken supplies the generic List<String> type that Gson needs to parse
            // the JSON array.
            List<String> temp = new Gson().fromJson(historyJson, new StringListTypeToken().getType());
            // Only a non-empty parsed list is added to historyList.
            if (!StringUtil2.isListEmpty(temp)) historyList.addAll(temp);
        }

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        binding.historyRecycler.setLayoutManager(flexboxLayoutManager);

        historyAdapter = new LimitedTextAdapter(2131492954, historyList);
        // Mode 0 with maxCount Integer.MAX_VALUE lets the adapter show every history term;
        // updateHistoryLayout sets the same values.
        historyAdapter.mode = 0;
        historyAdapter.maxCount = Integer.MAX_VALUE;
        historyAdapter.items = historyList;

        binding.historyRecycler.setAdapter(historyAdapter);
        historyAdapter.onItemClickListener = new ArticleSearchListener(this, 0);

        // Two columns in landscape, one in portrait; kept in a field so onConfigurationChanged can
        // change the span count later.
        gridLayoutManager = new GridLayoutManager(activity, 
            getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);

        binding.resultRecycler.setLayoutManager(gridLayoutManager);
        binding.resultRecycler.setItemAnimator(null);
        resultAdapter = new WordListAdapter(0, activity, resultList);
        binding.resultRecycler.setAdapter(resultAdapter);

        resultAdapter.onItemClickListener = new ArticleSearchListener(this, 1);

        binding.refreshLayout.setOnRefreshListener(new ArticleSearchListener(this, 2));
        binding.refreshLayout.setOnLoadMoreListener(new ArticleSearchListener(this, 3));

        // Runs after history has been loaded from storage, so the history section matches its
        // contents at start.
        updateHistoryVisibility();
    }

    /**
     * Builds the article list request: current page, book_id and video_cat_two_id fixed at 0, and
     * chapter_name set to the trimmed input. No page size is sent.
     */
    public final void requestHistoryData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("book_id", 0);
        params.put("video_cat_two_id", 0);
        params.put("chapter_name", binding.searchInput.getText().toString().trim());

        presenter.loadArticleList(params);
    }

    /**
     * 更新历史记录布局，支持动态切换显示模式
     */
    public final void updateHistoryLayout() {
        // Returns when initView has not created the adapter yet.
        if (historyAdapter == null) return;

        // 切换为完全展开模式
        historyAdapter.mode = 0;
        historyAdapter.maxCount = Integer.MAX_VALUE;
        historyAdapter.notifyDataSetChanged();

        // 临时隐藏RecyclerView
        binding.historyRecycler.setVisibility(View.INVISIBLE);
        
        // 只在第一次调用时添加监听器
        if (!listLayoutListenerAdded) {
            View historyRecycler = binding.historyRecycler;
            // Adding a listener to an observer that is no longer alive throws
            // IllegalStateException, so it is checked first; the flag is set only when the
            // listener is actually added, so a later call can try again.
            if (historyRecycler.getViewTreeObserver().isAlive()) {
                listLayoutListenerAdded = true;
                historyRecycler.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewLayoutListener(this, historyRecycler, 7));
            }
        }
    }

    /**
     * 等待图片布局完成后执行回调
     */
    public final void waitForImageLayout() {
        // Same once-only pattern as updateHistoryLayout, here on the header image with
        // ViewLayoutListener mode 8.
        if (!imageListenerAdded) {
            View headerImage = binding.headerImage;
            if (headerImage.getViewTreeObserver().isAlive()) {
                imageListenerAdded = true;
                headerImage.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewLayoutListener(this, headerImage, 8));
            }
        }
    }

    public final void updateHistoryVisibility() {
        if (!StringUtil2.isListEmpty(historyList)) {
            // With history present, the more icon starts invisible, the history section and header
            // are shown, and updateHistoryLayout relays the list.
            binding.moreIcon.setVisibility(View.INVISIBLE);
            binding.historyLayout.setVisibility(View.VISIBLE);

            binding.historyHeader.setVisibility(View.VISIBLE);

            updateHistoryLayout();
        } else {
            // Empty history hides the whole history section and its header.
            binding.historyLayout.setVisibility(View.GONE);

            binding.historyHeader.setVisibility(View.GONE);
        }
    }

    public final void finishLoading() {
        // Called after every search outcome; an empty resultList also turns load-more off and
        // shows the empty view instead of the grid.
        if (!StringUtil2.isListEmpty(resultList)) {
            binding.resultRecycler.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyBinding.emptyLayout).setVisibility(View.GONE);
        } else {
            binding.refreshLayout.setEnableLoadMore(false);

            binding.resultRecycler.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyBinding.emptyLayout).setVisibility(View.VISIBLE);
        }

        // The result section becomes visible after the first load and stays visible; both refresh
        // and load-more animations are stopped.
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        ProgressHelper.hide();
    }

    public final void adjustContainerPadding(Configuration newConfig) {
        // Portrait uses no side padding; landscape takes a dimension resource and applies it to
        // both left and right.
        int paddingInPixels = 0;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时设置左右边距
            paddingInPixels = getResources().getDimensionPixelSize(2131165602);
        }

        // 动态设置左右padding，保持上下padding不变
        binding.container.setPadding(paddingInPixels, binding.container.getPaddingTop(),
                paddingInPixels, binding.container.getPaddingBottom());
    }

    public final void adjustMargins(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        
        // 获取目标margin值
        int marginTopInDp = getResources().getDimensionPixelSize(isLandscape ? 2131165422 : 2131165356);
        int marginEndInPixels = 0;
        if (isLandscape) {
            // 横屏时设置右边距
            marginEndInPixels = getResources().getDimensionPixelSize(2131165559);
        }
        
        // 设置margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.searchBar.getLayoutParams();
        // Left and bottom margins are forced to 0, replacing any values from the layout file.
        layoutParams.setMargins(0, marginTopInDp, marginEndInPixels, 0);
        // Setting the params again makes the search bar pick up the new margins.
        binding.searchBar.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadFailed(String message) {
        ProgressHelper.hide();
        ToastUtils.showToast(message);

        // Steps back a failed later page, e.g. page 2 failing leaves page at 1; page 1 is never
        // decremented.
        if (page > 1) {
            page--;
        }

        finishLoading();
    }

    @Override
    public final void onSearchResultsLoaded(ListPageDataBean listPageData) {
        // A null result still calls finishLoading so indicators stop, then returns before changing
        // load-more or results.
        if (listPageData == null) {
            finishLoading();
            return;
        }

        // Load-more stays on only while last_page is greater than page, e.g. last_page 4 with page
        // 4 turns it off.
        binding.refreshLayout.setEnableLoadMore(listPageData.getLast_page() > page);

        AdapterUpdates.updateItems(resultAdapter, resultList, listPageData.getData(), page);
        finishLoading();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.headerImage.setImageResource(isLandscape ? 2131230869 : 2131230868);

        adjustContainerPadding(newConfig);
        adjustMargins(newConfig);

        // After the first successful registration, the imageListenerAdded flag makes this call do
        // nothing.
        waitForImageLayout();

        // 更新GridLayoutManager的spanCount
        int spanCount = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        // The span count changes only when it differs from the orientation's value, e.g. portrait
        // 1 to landscape 2, and the grid is then relaid.
        if (gridLayoutManager != null && gridLayoutManager.getSpanCount() != spanCount) {
            gridLayoutManager.setSpanCount(spanCount);
            binding.resultRecycler.requestLayout();
        }

        // 重新布局历史记录
        if (!StringUtil2.isListEmpty(historyList)) {
            // History is relaid only when it has terms; an empty history stays hidden.
            updateHistoryLayout();
        }
    }
}
