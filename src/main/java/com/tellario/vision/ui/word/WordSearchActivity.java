/*
 * Runs a word search screen with saved keywords in a wrapping list and paged results below them.
 * search reads the input, resets page to 1, moves the keyword to the front of the history, asks
 * for results and redraws the history. History persists as a JSON string list under "wordHistory"
 * in the default MMKV instance: loadHistory rebuilds historyList from it and saveHistory writes
 * historyList back. loadSearchResults sends keyword and page and hands the response to
 * WordSearchConsumer objects on the main thread, and a tapped result reaches WordDetailsActivity
 * through the shared WordsDataViewModel.
 */
package com.tellario.vision.ui.word;

import app.ui.adapter.BindingItemAdapter;
import app.ui.adapter.DispatchRunnable;

import app.util.StringUtil2;
import toast.ToastUtils;
import progress.ProgressHelper;
import app.navigation.ActivityNavigator;

import app.share2.AdapterUpdates;

import app.word.WordSearchCallbacks;
import viewmodel.WordSearchConsumer;
import app.word.WordSearchViewModel;
import app.word.adapter.WordExpandAdapter;

import app.widget.SpaceItemDecoration;

import listener.AnimationListenerImpl;

import app.ui.binding.StandaloneTabBinding;

import mvvm.BaseViewModel;

import api.ApiService;

import reactive.BufferDefaults;
import reactive.Stream;
import reactive.TaskScheduler;
import rx.android.scheduler.HandlerScheduler;
import mainthread.MainSchedulers;
import schedulers.SchedulerPool;
import operators.ObserveOnStream;
import operators.OperatorStream;
import observers.CallbackObserver;
import helpers.StreamHelper;

import com.tellario.vision.ui.article.SearchEditorActionListener;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WordSearchActivity extends BaseActivity<WordSearchViewModel, StandaloneTabBinding> implements WordSearchCallbacks {
    public static final int DEFAULT_VALUE;
    /**
     * The same list instance backs resultAdapter, so changes need a notify call on it.
     */
    public final ArrayList resultList = new ArrayList<>(); // 搜索结果单词数据列表
    public BindingItemAdapter historyAdapter; // 历史记录适配器
    /**
     * Backs historyAdapter and is also what saveHistory persists, so it must hold the stored
     * history before saveHistory runs.
     */
    public final ArrayList historyList = new ArrayList<>(); // 历史记录列表
    /**
     * Sent as "page"; search resets it to 1.
     */
    public int page = 1; // 当前页码
    public WordExpandAdapter resultAdapter; // 搜索结果列表适配器
    /**
     * While false, loadHistory posts a DispatchRunnable on the last history item when the panel
     * has children; it is reset to false when the history is empty.
     */
    public boolean isHistoryShown = false; // 标记历史记录是否已显示过
    /**
     * The value sent to the server, captured when search runs, so later pages use it even if the
     * input text has changed since.
     */
    public String keyword = ""; // 上一次搜索关键字记录
    public boolean isHistoryExpanded = false;
    /** History panel state as the click handler keeps it: measured once, and expanded. */
    public boolean hasHistory = false;
    public boolean historyExpanded = false;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final BaseViewModel createPresenter() {
        return new WordSearchViewModel();
    }

    @Override
    public final ViewBinding createBinding() {
        return StandaloneTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Padding is set first so the first layout uses the orientation's values.
        updatePaddingForOrientation(getResources().getConfiguration());
        binding.tabs.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        binding.secondList.setBackgroundColor(Color.parseColor("#F9F9F9"));
        // FlexboxLayoutManager lets the history keywords flow across lines instead of one per row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.activity);
        binding.list.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new BindingItemAdapter(historyList);
        binding.list.setAdapter(historyAdapter);
        historyAdapter.itemClickListener = new WordSearchListener(this, 1);
        // No item animator, so updated result rows redraw without a change animation.
        binding.secondList.setItemAnimator(null);
        binding.secondList.setLayoutManager(new LinearLayoutManager(this.activity));
        resultAdapter = new WordExpandAdapter(this.activity, resultList);
        // Set before setAdapter, since RecyclerView.Adapter.setHasStableIds throws once observers
        // are registered.
        resultAdapter.setHasStableIds(true);
        binding.secondList.setAdapter(resultAdapter);
        binding.secondList.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(2131165699)));
        resultAdapter.itemClickListener = new WordSearchListener(this, 2);
        resultAdapter.listener = new WordSearchListener(this, 3);
        // The input gets focus and the soft keyboard is requested at once, so typing can start on
        // arrival.
        binding.searchInput.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
        binding.toolbar.setOnClickListener(new WordSearchClickListener(this, 0));
        binding.title.setOnClickListener(new WordSearchClickListener(this, 1));
        binding.clearIcon.setOnClickListener(new WordSearchClickListener(this, 2));
        binding.actionIcon.setOnClickListener(new WordSearchClickListener(this, 3));
        // The editor action on the input is handled by SearchEditorActionListener, created with
        // this activity and 3.
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 3));
        binding.refreshLayout.setOnRefreshListener(new WordSearchListener(this, 4));
        binding.refreshLayout.setOnLoadMoreListener(new WordSearchListener(this, 0));
        // Only the history is loaded at start; results wait for a search.
        loadHistory();
    }

    /** The search button: searches for the typed keyword; see {@link #search}. */
    public static void onSearchClick(WordSearchActivity activity) {
        search(activity);
    }

    /** A result row was tapped: its details open; see {@link #openWordDetails}. */
    public static void onWordItemClick(WordSearchActivity activity, int position) {
        openWordDetails(activity, position);
    }

    /** Loads the current page of results for the keyword; see {@link #loadSearchResults}. */
    public final void searchWords() {
        loadSearchResults();
    }

    public final void updateSearchViews() {
        updateResultsVisibility();
    }

    /** Redraws the saved keywords; a cleared hasHistory makes the panel measure itself again. */
    public final void refreshHistory() {
        // isHistoryShown is loaded from hasHistory so loadHistory decides about the post from it,
        // then copied back, picking up the false that loadHistory sets when the history is empty.
        isHistoryShown = hasHistory;
        loadHistory();
        hasHistory = isHistoryShown;
    }

    public static void openWordDetails(WordSearchActivity activity, int position) {
        ArrayList<WordBean> results = activity.resultList;
        // Positions outside resultList do nothing.
        if (position < 0 || position >= results.size()) {
            return;
        }
        // The details screen gets a one-element list holding only the tapped word.
        ArrayList<WordBean> wordsDataList = new ArrayList<>();
        wordsDataList.add(results.get(position));
        // The data goes through the WordsDataViewModel of GlobalViewModelStoreOwner, not through
        // the intent, and must be set before the activity is opened.
        new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).
                get(WordsDataViewModel.class)
                .setWordsData(wordsDataList); // 将当前数据传递给全局共享ViewModel
        ActivityNavigator.open(activity.activity, WordDetailsActivity.class);
    }

    public static void setHistoryExpanded(WordSearchActivity activity, boolean expand) {
        ViewGroup.LayoutParams layoutParams = activity.binding.sectionOne.getLayoutParams();
        // The cast requires sectionOne's parent to be a LinearLayout; any other layout params
        // throw ClassCastException.
        ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        // Expanded lets the panel wrap all keywords; collapsed clips it to a fixed height from
        // resources.
        if (expand) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            int dimensionPixelSize = activity.activity.getResources().getDimensionPixelSize(2131165689);
            params.height = dimensionPixelSize;
        }
        // Setting the params back is what makes the new height take effect on the next layout.
        activity.binding.sectionOne.setLayoutParams(params);
    }

    public static void search(WordSearchActivity activity) {
        // Blank input only shows the toast; keyword, page and history stay as they were.
        if (!StringUtil2.isBlankEditable(activity.binding.searchInput.getText())) {
            activity.keyword = activity.binding.searchInput.getText().toString();
            activity.page = 1;
            // Saved before loadHistory, which clears historyList and rereads storage, so the new
            // keyword shows first: ["cat","dog"] searched with "dog" becomes ["dog","cat"].
            activity.saveHistory(activity.keyword);
            activity.loadSearchResults();
            activity.hideKeyboard();
            activity.loadHistory();
        } else {
            ToastUtils.showToast("请输入关键字");
        }
    }

    /**
     * Same hand-built pipeline as the review screen: io for the request, main thread for delivery,
     * then consumers 0 for success and 1 for error.
     */
    public final void loadSearchResults() {
        WordSearchViewModel viewModel = (WordSearchViewModel) presenter;
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("words", keyword);
        paramsMap.put("page", page);
        Stream<BaseResponse<ListPageDataBean<WordBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(viewModel.client))
                .searchWords(paramsMap);
        Object owner = viewModel.owner;
        TaskScheduler ioScheduler = SchedulerPool.io;
        OperatorStream subscribed = StreamHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = MainSchedulers.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, mainScheduler, bufferSize);
        AnimationListenerImpl mapper = new AnimationListenerImpl(owner, 4);
        Stream mapped = new OperatorStream(observed, mapper, 0);
        WordSearchConsumer onNext = new WordSearchConsumer(viewModel, 0);
        WordSearchConsumer onError = new WordSearchConsumer(viewModel, 1);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        mapped.subscribe(observer);
        viewModel.addDisposable(observer);
    }

    public final void loadHistory() {
        // Cleared first, so a failed or empty read leaves no stale keywords.
        historyList.clear();
        MMKV mmkv = MMKV.defaultMMKV();
        List parsedHistory = new ArrayList<>();
        String historyString = mmkv.decodeString("wordHistory");
        // A null or empty stored string leaves an empty list and hides the panel.
        if (historyString != null && !historyString.isEmpty()) {
            Type type = new StringListTypeToken().getType();
            parsedHistory = (List) new Gson().fromJson(historyString, type);
        }
        if (!StringUtil2.isListEmpty(parsedHistory)) {
            historyList.addAll(parsedHistory);
            AdapterUpdates.updateItems(historyAdapter, historyList, parsedHistory, 1);
            binding.sectionOne.setVisibility(View.VISIBLE);
            // The runnable is posted on the last child so it runs after that child has been laid
            // out.
            if (!isHistoryShown && binding.sectionOne.getChildCount() > 0) {
                ViewGroup sectionView = binding.sectionOne;
                View lastHistoryItem = sectionView.getChildAt(sectionView.getChildCount() - 1);
                lastHistoryItem.post(new DispatchRunnable(16, this, lastHistoryItem, false));
            }
        } else {
            // Resetting the flag makes the next non-empty load post the runnable again.
            isHistoryShown = false;
            binding.sectionOne.setVisibility(View.GONE);
        }
    }

    public final void saveHistory(String keyword) {
        MMKV mmkv = MMKV.defaultMMKV();
        ArrayList historyWords = historyList;
        // contains uses equals, so only an exact, case-sensitive repeat is moved to the front
        // instead of stored twice.
        if (historyWords.contains(keyword)) {
            historyWords.remove(keyword);
        }
        historyWords.add(0, keyword);
        // The whole list is rewritten each time under the same key that loadHistory reads.
        mmkv.encode("wordHistory", new Gson().toJson(historyWords));
    }

    public final void updateResultsVisibility() {
        // Both branches end refresh, end load-more and hide loading, so paging and pull-to-refresh
        // stop their spinners either way.
        if (!StringUtil2.isListEmpty(this.resultList)) {
            binding.secondList.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.footerBinding.contentLayout).setVisibility(View.GONE);
        } else {
            binding.secondList.setVisibility(View.GONE);
            ((RelativeLayout) binding.footerBinding.contentLayout).setVisibility(View.VISIBLE);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hideLoading();
    }

    public final void updatePaddingForOrientation(Configuration configuration) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The results list and sectionThree have no side padding in portrait; sectionOne always
        // gets side padding, with a different dimension per orientation.
        int paddingHorizontal = isLandscape ? getResources().getDimensionPixelSize(2131165613) : 0;
        binding.sectionThree.setPadding(paddingHorizontal, binding.sectionThree.getPaddingTop(), paddingHorizontal, binding.sectionThree.getPaddingBottom());
        int paddingHorizontal2 = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? getResources().getDimensionPixelSize(2131165641) : getResources().getDimensionPixelSize(2131165400);
        binding.sectionOne.setPadding(paddingHorizontal2, binding.sectionOne.getPaddingTop(), paddingHorizontal2, binding.sectionOne.getPaddingBottom());
        int paddingHorizontal3 = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? getResources().getDimensionPixelSize(2131165641) : 0;
        binding.secondList.setPadding(paddingHorizontal3, binding.secondList.getPaddingTop(), paddingHorizontal3, binding.secondList.getPaddingBottom()); // 设置结果列表内边距
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePaddingForOrientation(newConfig);
    }
}
