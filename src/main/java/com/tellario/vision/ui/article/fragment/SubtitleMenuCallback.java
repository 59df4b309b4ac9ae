/*
 * Handles the actions picked from a subtitle line's menu on the listening screen, and the album
 * choice when an instance serves as the album picker's listener. Menu code 1 toggles collection.
 * If the line isn't collected, it opens CollectAlbumListDialog with a new instance of this class
 * as listener, so the chosen album returns through onAlbumSelected. If it is collected, it sends a
 * cancel request. Both requests run the same chain: the API call is subscribed on the io
 * scheduler, observed on the main thread, passed through DelegatingCallback, and consumed by a
 * CallbackObserver whose handlers are built with the presenter, which then tracks it. Codes 2 to 4
 * open the note dialog in different modes, and code 5 copies the line's text.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import androidx.constraintlayout.core.motion.key.ServiceProvider;

import api.ApiService;

import app.article.dialog.DelegatingCallback;
import callback.MenuActionListener;
import app.article.reading.CollectResultHandler;
import app.article.reading.ListenCallbackHandler;
import app.article.reading.ListenRequestHolder;
import app.norlalio.CollectAlbumSelectListener;
import helper.RxHelper;
import observer.CallbackObserver;
import operator.ComposedObservable;
import operator.ObserveOnObservable;
import pool.SchedulerPool;
import reactive.RxConfig;
import reactive.RxObservable;
import reactive.RxScheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.util.StringUtil2;

public final class SubtitleMenuCallback implements MenuActionListener, CollectAlbumSelectListener, callback.ItemClickListener {
    public final ArticleListenFragment fragment;
    /**
     * The line the menu acts on; its id, text and start and end times fill the request parameters.
     */
    public final ArticleSubtitlesBean subtitle;
    /**
     * Paired Chinese line; only its text is read, sent as zh_sentence when collecting into an
     * album.
     */
    public final ArticleSubtitlesBean chineseSubtitle;

    public SubtitleMenuCallback(ArticleListenFragment fragment,
                                ArticleSubtitlesBean subtitle,
                                ArticleSubtitlesBean chineseSubtitle) {
        this.fragment = fragment;
        this.subtitle = subtitle;
        this.chineseSubtitle = chineseSubtitle;
    }

    @Override
    public void onMenuAction(int code) {
        ArticleListenFragment fragment = this.fragment;
        ArticleSubtitlesBean data = this.subtitle;
        // Codes outside 1 to 5 match no case and do nothing.
        switch (code) {
            case 1: {
                // Both collect and cancel need the chapter id from the article, so without an
                // article only a toast is shown.
                if (fragment.article == null) {
                    fragment.showToast(fragment.getString(R.string.no_article_data));
                    return;
                }
                if (data.getIs_collect() == 0) {
                    // 未收藏，弹出专辑选择
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 8);
                    CollectAlbumListDialog dialog = new CollectAlbumListDialog();
                    // The picker reports back to a fresh callback carrying the same fragment and
                    // both lines, whose onAlbumSelected sends the collect request.
                    dialog.albumSelectListener = new SubtitleMenuCallback(fragment, data, chineseSubtitle);
                    dialog.setArguments(bundle);
                    dialog.show(fragment.getChildFragmentManager(), "CollectChoiceVttDialog");
                } else {
                    // 已收藏，取消收藏
                    int subtitleId = data.getId();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("book_chapter_id", fragment.article.getId());
                    params.put("vtt_id", subtitleId);
                    // The fragment's presenter must be a ListenRequestHolder, or this cast throws
                    // ClassCastException.
                    ListenRequestHolder presenter = (ListenRequestHolder) fragment.presenter;
                    RxObservable<BaseResponse<Void>> source =
                            ((ApiService) ServiceProvider.get(presenter.client)).cancelCollectVtt(params);
                    Object callbackView = presenter.view;
                    RxScheduler io = SchedulerPool.io;
                    // The request is subscribed on the io scheduler, so the network call runs off
                    // the main thread.
                    ComposedObservable subscribed = RxHelper.subscribeOn(io, "scheduler is null", source, io);
                    HandlerScheduler mainThread = SchedulerHolder.mainThread;
                    // These checks fail fast on a missing main-thread scheduler or a non-positive
                    // buffer size before the observe-on stage is built.
                    if (mainThread == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = RxConfig.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(RxHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    // Results and errors are delivered on the main thread, so the handlers below
                    // run there.
                    ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(callbackView, 4);
                    RxObservable composed = new ComposedObservable(observed, mapper, 0);
                    // The trailing arguments here (0 for success, 4 for failure) differ from
                    // onAlbumSelected's 1 and 5, so the shared handler classes get a different tag
                    // for each request.
                    CollectResultHandler onSuccess = new CollectResultHandler(presenter, subtitleId, 0);
                    ListenCallbackHandler onFailed = new ListenCallbackHandler(presenter, 4);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onFailed);
                    composed.subscribe(observer);
                    // Tracking happens after subscribe, so the presenter receives an observer that
                    // is already active.
                    presenter.track(observer);
                }
                break;
            }
            case 2: {
                ArticleListenFragment.showNoteDialog(fragment, data, 0);
                break;
            }
            case 3: {
                // If is_hidden_analysis in the "first" store is 1, the dialog type is 0;
                // otherwise, including when the key is missing and defaults to 0, it is 1.
                int type = MMKV.mmkvWithID("first").getInt("is_hidden_analysis", 0) == 1 ? 0 : 1;
                ArticleListenFragment.showNoteDialog(fragment, data, type);
                break;
            }
            case 4: {
                // Unlike code 3, a stored 1 gives type 1 here, and any other value, including the
                // default 0, gives type 2.
                int type = MMKV.mmkvWithID("first").getInt("is_hidden_analysis", 0) != 1 ? 2 : 1;
                ArticleListenFragment.showNoteDialog(fragment, data, type);
                break;
            }
            case 5: {
                // Blank text is skipped without a toast, so nothing is copied and nothing is
                // reported.
                if (!StringUtil2.isBlank(data.getText())) {
                    String content = data.getText();
                    // fragment.context must be set here, because the clipboard service is fetched
                    // through it.
                    ClipboardManager cm = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("copy content", content);
                    cm.setPrimaryClip(mClipData);
                    fragment.showToast(fragment.getString(R.string.copy_success));
                }
                break;
            }
        }

    }

    /**
     * Choosing to add a new album from the picker has no effect in this callback.
     */
    @Override
    public void onAddAlbum() {
    }

    /**
     * fragment.article is read without a null check; the path from onMenuAction opens the picker
     * only after confirming the article is set.
     */
    @Override
    public void onAlbumSelected(int albumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("album_id", albumId);
        ArticleListenFragment fragment = this.fragment;
        params.put("book_id", fragment.article.getBook_id());
        params.put("book_chapter_id", fragment.article.getId());
        params.put("chapter_name", fragment.article.getChapter_name());
        ArticleSubtitlesBean data = this.subtitle;
        params.put("vtt_id", data.getId());
        params.put("en_sentence", data.getText());
        // chineseSubtitle must be non-null here, or building the parameters throws.
        params.put("zh_sentence", chineseSubtitle.getText());
        params.put("start_second", data.getStart_time());
        params.put("end_second", data.getEnd_time());
        // Same pipeline as the cancel branch of onMenuAction, but it calls collectVttToAlbum with
        // the full line details.
        ListenRequestHolder presenter = (ListenRequestHolder) fragment.presenter;
        int subtitleId = data.getId();
        RxObservable<BaseResponse<Void>> source =
                ((ApiService) ServiceProvider.get(presenter.client)).collectVttToAlbum(params);
        Object callbackView = presenter.view;
        RxScheduler io = SchedulerPool.io;
        ComposedObservable subscribed = RxHelper.subscribeOn(io, "scheduler is null", source, io);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxConfig.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(callbackView, 4);
        RxObservable composed = new ComposedObservable(observed, mapper, 0);
        CollectResultHandler onSuccess = new CollectResultHandler(presenter, subtitleId, 1);
        ListenCallbackHandler onFailed = new ListenCallbackHandler(presenter, 5);
        CallbackObserver observer = new CallbackObserver(onSuccess, onFailed);
        composed.subscribe(observer);
        presenter.track(observer);
    }
}
