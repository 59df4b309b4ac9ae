/*
 * Shows a word list in a bottom popup, with one entry expanded at selectedIndex, and reports the
 * choice back to a WordDetailsActivity when it closes. The caller sets the public fields
 * (wordList, selectedIndex, isCollectMode, page, bookChapterId, wordsCatId, albumId) before the
 * popup is shown, because onCreate reads them to clamp the selection and enable load-more. Further
 * pages come from getChapterWordsList or getCollectList, which share subscribeList: the request
 * runs on the io scheduler and its result reaches a WordListCallback on the main thread. onDismiss
 * copies the page and mode to the activity and asks it for a word's details only when the
 * selection changed.
 */
package com.tellario.vision.ui.word.dialog;

import app.ui.adapter.DispatchRunnable;

import app.dispatch.MultiModeHandler;

import progress.ProgressHelper;

import app.reactive.BufferConfig;
import app.reactive.Observable;
import app.reactive.Scheduler;

import rx.android.scheduler.HandlerScheduler;
import app.reactive.android.MainSchedulers;

import app.reactive.operators.ModeObservable;
import app.reactive.operators.ObserveOnObservable;

import app.reactive.plugins.RxPlugins;

import app.support.RxHelper;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import app.widget.SpaceItemDecoration;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.WordListItemListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.word.adapter.WordExpandAdapter;

import app.task.WordItemCallback;
import app.task.WordListCallback;

import api.facade.ApiFacade;
import api.facade.WordApi;

import app.share.poster.PosterTask;

public class WordListPopupView extends BottomPopupView {
    /**
     * Used when the list has words but the selection is below 0.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * May be filled by the caller before creation; onCreate replaces null with an empty list.
     */
    public ArrayList wordList;
    /**
     * Index of the expanded word, -1 meaning none; clamped in onCreate and read again on dismiss.
     */
    public int selectedIndex;
    public int wordsCatId;
    public int bookChapterId, extraId;
    /**
     * page starts at 1 and is sent with every list request; albumId picks the album for
     * getCollectList.
     */
    public int page, albumId;
    /**
     * isCollectMode enables load-more in onCreate and picks which load-more state onDismiss hands
     * to the activity.
     */
    public boolean isCollectMode, isRefreshing;

    public Context context;
    public WordExpandAdapter adapter;
    public PosterTask binding;

    public ApiFacade api;
    public WordItemCallback itemClickListener;
    public ArrayList pendingWords;

    public WordListPopupView(@NonNull Context context) {
        super(context);
        selectedIndex = -1;
        page = 1;
        isCollectMode = false;
        isRefreshing = false;
        pendingWords = new ArrayList<>();
        this.context = context;
    }

    public WordListPopupView(Context context, int mode) {
        this(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_word_list;
    }

    @Override
    public int getMaxHeight() {
        // 80% of the screen height, truncated to an int; e.g. 2400 px gives 1920 px.
        return (int) (ScreenUtil.getScreenHeight(context) * 0.8);
    }

    @Override
    public final void onCreate() {
        Context context = this.context;
        View popupImplView = getPopupImplView();
        // missingId always holds the ID being looked up, so the exception at the end names
        // whichever view was absent.
        int missingId = 2131297415;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, 2131297415);
        if (recyclerView != null) {
            missingId = 2131297422;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(popupImplView, 2131297422);
            if (refreshLayout != null) {
                // Built only once both the list and the refresh layout exist.
                binding = new PosterTask((ShapeLinearLayout) popupImplView, recyclerView, 21, refreshLayout);
                api = new ApiFacade();

                // Guarantees a non-null list for the adapter and the size checks below.
                if (wordList == null) {
                    wordList = new ArrayList<>();
                }

                // Keeps the selection inside the list: with 5 words, -1 becomes 0 and 7 becomes 4;
                // an empty list always gives -1.
                if (StringUtil2.isListEmpty(wordList)) {
                    selectedIndex = -1;
                } else {
                    if (selectedIndex < 0) {
                        selectedIndex = DEFAULT_POSITION;
                    } else if (selectedIndex >= wordList.size()) {
                        selectedIndex = wordList.size() - 1;
                    }
                }

                SmartRefreshLayout holder = (SmartRefreshLayout) binding.holder;
                // Pull-to-refresh is off; load-more is on only in collect mode.
                holder.setEnableRefresh(false);
                holder.setEnableLoadMore(isCollectMode);

                adapter = new WordExpandAdapter(context, wordList);
                // Expands the row at the clamped selection, or none when it is -1.
                adapter.setExpandedPosition(selectedIndex);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ((RecyclerView) binding.extra).setLayoutManager(layoutManager);
                ((RecyclerView) binding.extra).setAdapter(adapter);

                // Spacing between rows comes from the simple_space_12 dimension; the runnable
                // posted next runs only after the adapter and layout manager are in place.
                int itemSpace = (int) getResources().getDimension(R.dimen.simple_space_12);
                ((RecyclerView) binding.extra).addItemDecoration(
                        new SpaceItemDecoration(itemSpace)
                );
                ((RecyclerView) binding.extra).post(new DispatchRunnable(24, this, layoutManager, false));
                // Row events go to WordListCallback mode 0 and load-more events to mode 1; the
                // page requests below use modes 2 and 3.
                adapter.listener = new WordListCallback(this, 0);

                ((SmartRefreshLayout) binding.holder).setOnLoadMoreListener(new WordListCallback(this, 1));
                return;
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded ID into a readable
        // name.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 单词 列表项 点击事件
     */
    public void setWordItemClickListener(WordItemCallback wordItemCallback) {
        this.itemClickListener = wordItemCallback;
    }

    @Override
    public final void onDismiss() {
        // Does nothing without a listener or when the selection is outside the list, for example
        // -1 on an empty list.
        if (itemClickListener != null && wordList != null
                && selectedIndex >= 0 && selectedIndex < wordList.size()) {
            WordItemCallback callback = itemClickListener;
            int index = selectedIndex;
            int newWordsId = ((WordBean) wordList.get(index)).getNew_words_id();
            int page = this.page;
            boolean collectMode = isCollectMode;
            // The callback must be a WordListItemListener; its activity takes the popup's page and
            // mode so its own list state matches the popup's.
            WordDetailsActivity activity = ((WordListItemListener) callback).activity;
            activity.page = page;
            activity.isCollectMode = collectMode;
            // Outside collect mode the activity's list is marked as having no more pages; in
            // collect mode loading is marked complete, but only when a load-more view exists.
            if (!collectMode) {
                activity.wordsAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                BaseLoadMoreModule loadMoreModule = activity.wordsAdapter.getLoadMoreModule();
                if (loadMoreModule.hasLoadMoreView()) {
                    // BRVAH's loadMoreComplete(): status Complete, footer redrawn, not-full-page check.
                    loadMoreModule.loadMoreComplete();
                }
            }
            // The activity already shows this word, so only its list is redrawn and no detail
            // request is sent.
            if (index == activity.itemPosition) {
                activity.wordsAdapter.notifyDataSetChanged();
                return;
            }
            // Skipped while a detail is loading or when this word is already being loaded;
            // otherwise, e.g. itemPosition 2 and index 5, itemPosition becomes 5, progress shows
            // and wordDetail runs with word 5's new_words_id.
            if (!activity.loadingDetail && activity.loadingWordId != newWordsId) {
                activity.itemPosition = index;
                ProgressHelper.show(activity);
                activity.wordDetail(newWordsId);
            }
        }
    }

    /**
     * Public static entry into the private chapter request.
     */
    public static void loadChapterWords(WordListPopupView view) {
        view.getChapterWordsList();
    }

    /**
     * Public static entry into the private album request.
     */
    public static void loadCollectList(WordListPopupView view) {
        view.getCollectList();
    }

    private void getChapterWordsList() {
        // Requests the current page of a chapter's words, filtered by wordsCatId; results come
        // back in callback mode 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("book_chapter_id", bookChapterId);
        map.put("words_cat_id", wordsCatId);

        Observable<BaseResponse<ListPageDataBean<WordBean>>> observable =
                ((WordApi) androidx.constraintlayout.core.motion.key.b_2.h(api)).getBookChapterAllWords(map);
        subscribeList(observable, 2);
    }

    private void getCollectList() {
        // Requests the current page of an album's collected words; results come back in callback
        // mode 3.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("album_id", albumId);

        Observable<BaseResponse<ListPageDataBean<WordBean>>> observable =
                ((WordApi) androidx.constraintlayout.core.motion.key.b_2.h(api)).getAlbumWordsList(map);
        subscribeList(observable, 3);
    }

    // 切换线程后订阅结果
    private void subscribeList(Observable<BaseResponse<ListPageDataBean<WordBean>>> observable, int callbackMode) {
        // The request runs on the io scheduler and results are re-delivered on the main thread;
        // both guards throw before subscribing if the main scheduler is missing or the buffer size
        // is not positive.
        Scheduler ioScheduler = RxPlugins.io;
        ModeObservable subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = MainSchedulers.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferConfig.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.prefixed(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observeOn = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        MultiModeHandler handler = new MultiModeHandler(2);
        // The mode chooses how WordListCallback handles the response.
        new ModeObservable(observeOn, handler, 0).subscribe(new WordListCallback(this, callbackMode));
    }
}
