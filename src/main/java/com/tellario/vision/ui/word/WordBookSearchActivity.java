/*
 * Drives a word-book search screen with a history area, a classify tab row and a paged result
 * list. History is kept in MMKV as one JSON array under "wordBookHistory". refreshHistory reloads
 * it into historyItems, and saveHistory writes historyItems back with the newest keyword first.
 * search() reads the input, saves it, resets page to 1 and calls loadSearchResults, which sends
 * page, one_cat_id and search through the presenter. The results, like the classify list requested
 * in initView, go to WordBookSearchConsumer callbacks on the presenter. Horizontal paddings follow
 * the screen orientation at start and on each handled configuration change.
 */
package com.tellario.vision.ui.word;

import app.ui.adapter.BindingItemAdapter;
import app.ui.adapter.DispatchRunnable;
import app.ui.adapter.WordListAdapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import api.ApiService;

import app.article.dialog.DelegatingCallback;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.article.SearchEditorActionListener;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tencent.mmkv.MMKV;

import contract.WordSearchCallback;

import app.ui.binding.StandaloneTabBinding;

import progress.ProgressHelper;

import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

import presenter.WordBookSearchConsumer;
import app.word.WordBookSearchHolder;

import toast.ToastUtils;

import app.share2.AdapterUpdates;

import app.util.StringUtil2;

public class WordBookSearchActivity extends BaseActivity<WordBookSearchHolder, StandaloneTabBinding> implements WordSearchCallback {
    /**
     * 默认类型
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * 搜索结果列表
     */
    public final ArrayList resultItems = new ArrayList<>();
    /**
     * 搜索历史列表
     */
    public final ArrayList historyItems = new ArrayList<>();
    public final ArrayList extraItems = new ArrayList<>();
    /**
     * 搜索历史适配器
     */
    public BindingItemAdapter historyAdapter;
    /**
     * 搜索结果列表适配器
     */
    public WordListAdapter resultAdapter;
    /**
     * Read from the intent's "type" extra in initView.
     */
    public int type;
    /**
     * refreshHistory only posts the last-child task while this is false, and resets it to false
     * when the history is empty.
     */
    public boolean scrollPending = false;
    public boolean pending = false;
    /** Index of the selected classify tab (0 = 全部). */
    public int currentTab;
    /** Whether the search history overflows its collapsed height (the expand icon is shown). */
    public boolean isHistoryShown;
    /**
     * 分类id
     */
    public int oneCatId = 0;
    /**
     * 关键词
     */
    public String keyword = "";
    /**
     * 分页值
     */
    public int page = 1;

    /**
     * 展开时搜索历史区域高度自适应，收起时使用固定高度
     */
    public static void setHistoryExpanded(WordBookSearchActivity activity, boolean expanded) {
        // The cast requires sectionOne's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding.sectionOne.getLayoutParams();
        if (expanded) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = activity.activity.getResources().getDimensionPixelSize(2131165689);
        }
        // The params must be set again for the new height to trigger a relayout.
        activity.binding.sectionOne.setLayoutParams(layoutParams);
    }

    /**
     * 按输入框中的关键词搜索，关键词为空时提示
     */
    public static void search(WordBookSearchActivity activity) {
        // The keyword field is overwritten even when the input is empty. Only a zero-length string
        // is rejected, so a keyword of spaces is searched.
        activity.keyword = activity.binding.searchInput.getText().toString();
        if (!activity.keyword.isEmpty()) {
            // saveHistory runs before refreshHistory. refreshHistory clears historyItems and
            // reloads them from MMKV, so it must read the list that was just written. Example:
            // history [a, b], searching "b" stores [b, a], and the chips then reload as [b, a].
            activity.saveHistory(activity.keyword);
            activity.page = 1;
            activity.loadSearchResults();
            // Loading is shown after the request is started. This depends on ProgressHelper.attach
            // having run in initView.
            ProgressHelper.showLoading(activity);
            activity.refreshHistory();
            return;
        }
        ToastUtils.show("请输入关键字");
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordBookSearchHolder();
    }

    @Override
    public final ViewBinding createBinding() {
        return StandaloneTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        ProgressHelper.attach(this);
        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        // Applies padding for the starting orientation. onConfigurationChanged only covers later
        // changes.
        applyPadding(getResources().getConfiguration());

        // 初始化搜索历史列表
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        binding.list.setLayoutManager(layoutManager);
        historyAdapter = new BindingItemAdapter(historyItems);
        binding.list.setAdapter(historyAdapter);
        historyAdapter.onItemClickListener = new WordBookSearchListener(this, 2);

        // 初始化搜索结果
        binding.secondList.setLayoutManager(new LinearLayoutManager(activity));
        resultAdapter = new WordListAdapter(1, activity, resultItems);
        binding.secondList.setAdapter(resultAdapter);
        resultAdapter.onItemClickListener = new WordBookSearchListener(this, 3);
        resultAdapter.onItemLongClickListener = new WordBookSearchListener(this, 4);

        binding.toolbar.setOnClickListener(new WordBookSearchClickListener(this, 0));
        binding.title.setOnClickListener(new WordBookSearchClickListener(this, 1));
        binding.clearIcon.setOnClickListener(new WordBookSearchClickListener(this, 2));
        binding.actionIcon.setOnClickListener(new WordBookSearchClickListener(this, 3));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));
        // 刷新控制
        binding.refreshLayout.setOnRefreshListener(new WordBookSearchListener(this, 0));
        binding.refreshLayout.setOnLoadMoreListener(new WordBookSearchListener(this, 1));

        // 初始化一级分类
        binding.tabs.setOnTabClickListener(new DelegatingCallback(this, 14));

        // This must run after historyAdapter is created, because refreshHistory passes that
        // adapter to AdapterUpdates.
        refreshHistory();

        // 请求分类列表
        WordBookSearchHolder holder = presenter;
        // Requests the classify list from the presenter's ApiService. The response passes through
        // DelegatingCallback mode 4 to WordBookSearchConsumer modes 0 (success) and 1 (error). The
        // observer is registered with addDisposable so the presenter holds on to it.
        W4.e<BaseResponse<List<WordClassifyBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClient))
                .getWordClassifyList();
        Object view = holder.view;
        // getClass() throws NullPointerException here if the service returned null, before any
        // further wiring.
        request.getClass();
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // Both checks throw before the observer is created, so a failed check starts no request.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordBookSearchConsumer onSuccess = new WordBookSearchConsumer(holder, 0);
        WordBookSearchConsumer onError = new WordBookSearchConsumer(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    /**
     * 请求生词本搜索列表
     */
    public final void loadSearchResults() {
        WordBookSearchHolder holder = presenter;
        AbstractMap params = new ParamsMap();
        params.put("page", this.page);
        params.put("one_cat_id", oneCatId);
        params.put("search", keyword);
        W4.e<BaseResponse<ListPageDataBean<WordClassifyBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClient))
                .getWordBookList(params);
        Object view = holder.view;
        request.getClass();
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordBookSearchConsumer onSuccess = new WordBookSearchConsumer(holder, 2);
        WordBookSearchConsumer onError = new WordBookSearchConsumer(holder, 3);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    /**
     * 刷新搜索历史
     */
    public final void refreshHistory() {
        // Cleared first so that reloading never duplicates entries.
        historyItems.clear();
        MMKV mmkv = MMKV.defaultMMKV();
        List history = new ArrayList<>();
        String json = mmkv.decodeString("wordBookHistory");
        // A missing or empty stored value leaves history as an empty list, and the else branch
        // hides the section.
        if (json != null && !json.isEmpty()) {
            Type type = new SearchHistoryTypeToken().getType();
            Gson gson = new Gson();
            history = gson.fromJson(json, type);
        }
        if (!StringUtil2.isListEmpty(history)) {
            historyItems.addAll(history);
            AdapterUpdates.updateItems(historyAdapter, historyItems, history, 1);
            binding.sectionOne.setVisibility(View.VISIBLE);
            // The task is posted to the last child so it runs after that child's layout pass, when
            // its position and size are known.
            if (!scrollPending && binding.sectionOne.getChildCount() > 0) {
                // 等待最后一个子视图布局完成后再处理
                View lastChild = binding.sectionOne.getChildAt(binding.sectionOne.getChildCount() - 1);
                lastChild.post(new DispatchRunnable(15, this, lastChild, false));
            }
        } else {
            // With no history, the section is hidden and the flag is cleared so the next non-empty
            // load posts the task again.
            scrollPending = false;
            binding.sectionOne.setVisibility(View.GONE);
        }
    }

    /**
     * 更新搜索历史数据 MMKV
     */
    public final void saveHistory(String keyword) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (historyItems.contains(keyword))
            historyItems.remove(keyword);
        historyItems.add(0, keyword);
        mmkv.encode("wordBookHistory", new Gson().toJson(historyItems));
    }

    /**按屏幕方向设置各区域左右内边距*/
    public final void applyPadding(Configuration configuration) {
        int horizontal;
        if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_24); else horizontal = 0;
        binding.sectionThree.setPadding(horizontal, binding.sectionThree.getPaddingTop(), horizontal, binding.sectionThree.getPaddingBottom());
        if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_24); else horizontal = 0;
        binding.tabs.setPadding(configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? horizontal : binding.tabs.getPaddingLeft(), binding.tabs.getPaddingTop(), horizontal, binding.tabs.getPaddingBottom());
        if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_30); else horizontal = getResources().getDimensionPixelSize(R.dimen.padding_10);
        binding.emptyText.setPadding(horizontal, binding.emptyText.getPaddingTop(), horizontal, binding.emptyText.getPaddingBottom());
        binding.sectionOne.setPadding(horizontal, binding.sectionOne.getPaddingTop(), horizontal, binding.sectionOne.getPaddingBottom());
        if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_30); else horizontal = getResources().getDimensionPixelSize(R.dimen.padding_9);
        binding.secondList.setPadding(horizontal, binding.secondList.getPaddingTop(), horizontal, binding.secondList.getPaddingBottom());
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the change itself rather than being recreated, so
        // paddings follow the new orientation.
        applyPadding(newConfig);
    }
}
