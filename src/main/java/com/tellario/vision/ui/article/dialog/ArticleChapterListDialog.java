/*
 * Shows a bottom popup listing article chapters, loaded page by page from one of three server
 * requests chosen by listType. m finds the layout's views and wires the adapter, the item-click
 * callback and the load-more callback. It then either scrolls to the current chapter or, when the
 * list is empty, shows a loading indicator and requests page 1. Each request runs on the IO
 * scheduler and is observed on the main thread before it reaches a ChapterListCallback subscriber.
 * currentPage is shared state: the requests read it, n reports it to the listener, and
 * getCurrentPage exposes it.
 */
package com.tellario.vision.ui.article.dialog;

import app.ui.adapter.ChapterNavAdapter;

import app.ui.adapter.ClickDispatcher;

import app.article.dialog.ArticleSelectListener;

import app.dispatch.MultiModeHandler;

import rx.Scheduler;

import rx.android.scheduler.HandlerScheduler;

import app.util.StringUtil2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.UserLookHistoryBean;

import viewbinding.PermissionRequest2;

import app.article.dialog.ChapterListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rxplugin.RxPlugins;

import api.ApiService;

import api.facade.ApiFacade;

import app.network.ApiClient;

import rxhelper.RxHelper;

import progress.ProgressHelper;

import rxoperator.ChainObservable;

import rxoperator.ObserveOnObservable;

import rx.android.scheduler.SchedulerHolder;

import rx.Flowable;

import rx.Observable;

public class ArticleChapterListDialog extends BottomPopupView {
    public PermissionRequest2 binding;
    public ChapterNavAdapter adapter;
    public ArticleSelectListener listener;
    public final Context context;
    public String title;
    /**
     * This is the same list object the adapter displays, because m passes it to the adapter's
     * constructor and also assigns it to dataList.
     */
    public final List<ArticleBean> chapterList;
    public int currentChapterId;
    public int bookId;
    public int albumId;
    public int currentPage;//当前的页码
    public int pageCount; //总页码数
    /**
     * Chooses the request in getDataListData: 1 loads album chapters, 2 loads reading history, and
     * 0 or any other value loads book chapters.
     */
    public final int listType;

    /**
     * Ids and pages stay at 0 and the list is empty. m therefore disables load more (0 < 0 is
     * false) and requests page 1 of the book chapter list with bookId 0.
     */
    public ArticleChapterListDialog(@NonNull Context context) {
        super(context);
        this.chapterList = new ArrayList<>();
        this.listType = 0;
        this.context = context;
    }

    public ArticleChapterListDialog(@NonNull Context context, int currentChapterId, String title,
                                    int bookId, List<ArticleBean> chapterList,
                                    int currentPage, int listType, int albumId) {
        super(context);
        new ArrayList<>();
        this.context = context;
        this.currentChapterId = currentChapterId;
        this.title = title;
        this.bookId = bookId;
        this.chapterList = chapterList;
        this.currentPage = currentPage;
        // pageCount is one past currentPage, so m always enables load more with this constructor;
        // e.g. currentPage 3 gives pageCount 4, and 3 < 4.
        this.pageCount = this.currentPage + 1;
        this.listType = listType;
        this.albumId = albumId;
    }


    /**
     * With no listener set, n does nothing.
     */
    public void setOnListDialogClickListener(ArticleSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_article_chapter_list;
    }


    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // missingId holds the id being looked up. If any lookup returns null, the nested checks
        // fall through to the throw below, which names the first missing view.
        int missingId = 2131296377;
        TextView titleView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131296377);
        if (titleView != null) {
            missingId = 2131296378;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(popupImplView, 2131296378);
            if (contentLayout != null) {
                missingId = 2131296949;
                AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                        2131296949);
                if (closeView != null) {
                    missingId = 2131297405;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, 2131297405);
                    if (recyclerView != null) {
                        missingId = 2131297655;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(popupImplView,
                                2131297655);
                        if (refreshLayout != null) {
                            // The binding is built only after all five child views have been
                            // found.
                            binding = new PermissionRequest2((ShapeLinearLayout) popupImplView, titleView, contentLayout,
                                    closeView, recyclerView, refreshLayout, 3);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(layoutManager);
                            ChapterNavAdapter chapterAdapter = new ChapterNavAdapter(R.layout.item_article_chapter_list, chapterList);
                            // The adapter and this dialog share one list here, not two copies.
                            chapterAdapter.dataList = this.chapterList;
                            chapterAdapter.selectedPosition = this.currentChapterId;
                            adapter = chapterAdapter;
                            ((RecyclerView) this.binding.recyclerView).setAdapter(chapterAdapter);

                            ((TextView) binding.titleView).setText(StringUtil2.isBlank(title) ? "" : title);
                            ((AppCompatImageView) binding.closeView).setVisibility(View.GONE);  //右侧关闭图标控制
                            ((ConstraintLayout) binding.contentLayout).setOnClickListener(new ClickDispatcher(this, 2));
                            // ChapterListCallback is reused with a mode number: 0 here for item
                            // clicks, 1 for load more, and 2, 3 and 4 as subscribers of the three
                            // requests.
                            adapter.onItemClickListener = new ChapterListCallback(this, 0);
                            ((SmartRefreshLayout) binding.refreshLayout).setOnLoadMoreListener(new ChapterListCallback(this, 1));
                            ((SmartRefreshLayout) binding.refreshLayout).setEnableLoadMore(currentPage < pageCount);
                            // With nothing to show, the page is forced to 1 and fetched. Returning
                            // here skips the scroll, since there is no position to scroll to yet.
                            if (StringUtil2.isListEmpty(chapterList)) {
                                // The cast requires the dialog's context to be an Activity; any
                                // other Context throws ClassCastException here.
                                ProgressHelper.showLoading((Activity) context);//显示等待进度条
                                currentPage = 1;
                                getDataListData();
                                return;
                            }
                            int position = getCurrentIdToItem();  //获取当前章节所在位置
                            // getCurrentIdToItem returns -1 when the id is absent, and then no
                            // scroll happens.
                            if (position != -1 && position < chapterList.size()) {
                                ((RecyclerView) binding.recyclerView).scrollToPosition(position);   //滚动到指定章节id
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the view lookups above returned null.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void n() {
        // Reports the current page to the listener, if one was set.
        if (listener != null) {
            listener.onPageSelected(currentPage);
        }
    }

    /**
     * Static entry point that fetches currentPage using the request that matches listType.
     */
    public static void loadData(ArticleChapterListDialog dialog) {
        dialog.getDataListData();
    }

    /**
     * Linear scan for the first chapter whose id equals currentChapterId; e.g. ids [10, 12, 15]
     * with currentChapterId 12 give 1, and an absent id gives -1.
     */
    private int getCurrentIdToItem() {
        for (int i = 0; i < chapterList.size(); i++) {
            int chapterId = chapterList.get(i).getId();
            if (currentChapterId == chapterId) {
                return i;
            }
        }
        return -1;
    }

    private void getDataListData() {
        // Dispatch on listType, which is fixed at construction, so a dialog always pages through
        // the same source.
        switch (listType) {
            case 1:
                getCollectChapterList();
                break;
            case 2:
                getPlayChapterList();
                break;
            case 0:
            default:
                getBookChapterList();
                break;
        }
    }

    /**
     * 获取书籍目录列表
     */
    private void getBookChapterList() {
        // book_cat_id is always sent as 0. The page is read from currentPage at call time, so it
        // must hold the wanted page before this runs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_cat_id", 0);
        params.put("book_id", bookId);
        params.put("page", currentPage);
        new ApiFacade();
        Observable<BaseResponse<ListPageDataBean<ArticleBean>>> observable =
                ((ApiService) ApiClient.getInstance().createService()).getTwoBookChapterList(params);
        // IO线程请求，主线程接收结果
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // The request is subscribed on the IO scheduler and, below, observed on the main-thread
        // scheduler, so the subscriber receives results on the main thread.
        ChainObservable subscribeOn = RxHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // A null main-thread scheduler or a non-positive buffer size fails here, before anything
        // is subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observeOn = new ObserveOnObservable(subscribeOn, mainScheduler, bufferSize);
        MultiModeHandler handler = new MultiModeHandler(2);
        // Subscribing starts the request. The subscriber is created with mode 4, which sets it
        // apart from the other two requests.
        new ChainObservable(observeOn, handler, 0).subscribe(new ChapterListCallback(this, 4));
    }

    private void getCollectChapterList() {
        HashMap<String, Object> params = new HashMap<>();
        // Album chapters are paged by albumId, and the response items are UserLookHistoryBean
        // rather than ArticleBean.
        params.put("album_id", albumId);
        params.put("page", currentPage);
        new ApiFacade();
        Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> observable =
                ((ApiService) ApiClient.getInstance().createService()).getChapterAlbumChapters(params);
        // IO线程请求，主线程接收结果
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // Same IO-then-main-thread chain as the book chapter request.
        ChainObservable subscribeOn = RxHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observeOn = new ObserveOnObservable(subscribeOn, mainScheduler, bufferSize);
        MultiModeHandler handler = new MultiModeHandler(2);
        // The subscriber for album chapters uses mode 2.
        new ChainObservable(observeOn, handler, 0).subscribe(new ChapterListCallback(this, 2));
    }

    //获取阅读记录
    private void getPlayChapterList() {
        HashMap<String, Object> params = new HashMap<>();
        // Reading history sends only the page, with no book or album id.
        params.put("page", currentPage);
        new ApiFacade();
        Observable<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> observable =
                ((ApiService) ApiClient.getInstance().createService()).getLookLog(params);
        // IO线程请求，主线程接收结果
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // Same IO-then-main-thread chain as the other two requests.
        ChainObservable subscribeOn = RxHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observeOn = new ObserveOnObservable(subscribeOn, mainScheduler, bufferSize);
        MultiModeHandler handler = new MultiModeHandler(2);
        // The subscriber for reading history uses mode 3.
        new ChainObservable(observeOn, handler, 0).subscribe(new ChapterListCallback(this, 3));
    }


    /**
     * Returns the page last set; after the dialog opens with an empty list, this is 1.
     */
    public int getCurrentPage() {
        return currentPage;
    }

}
