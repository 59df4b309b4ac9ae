/*
 * Click handler for the buttons of WordFullScreensPopup, with the action code chosen at
 * construction. Code 0 calls the popup's c(). Code 1 handles collecting: a word with collect
 * status 0 opens the album picker, and any other word has its id sent through ApiFacade, with
 * WordFullScreenCallback action 2 subscribed to the result. Code 2 plays the En voice and the
 * default plays the Us voice. Every code except 0 shows a toast and calls c() when the word bean
 * is null.
 */
package app.task;

import app.dispatch.MultiModeHandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.core.base.BaseActivity;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.word.dialog.WordFullScreensPopup;

import java.util.HashMap;

import progress.ProgressHelper;
import toast.ToastUtils;
import api.facade.ApiFacade;

public final class WordFullScreenClickListener implements View.OnClickListener {
    public final int action;
    public final WordFullScreensPopup popup;

    public WordFullScreenClickListener(WordFullScreensPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.popup.c();
                return;
            case 1:
                // The context is later cast to BaseActivity and Activity, so the popup must have
                // been created with such an activity or the casts throw ClassCastException.
                Context context = this.popup.context;
                if (this.popup.wordBean == null) {
                    ToastUtils.show("数据异常，请刷新后重试");
                    this.popup.c();
                    return;
                }
                if (this.popup.wordBean.getWords_collect_status() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    CollectAlbumListDialog collectAlbumListDialog = new CollectAlbumListDialog();
                    // The picker reports back through WordFullScreenCallback action 0, whose
                    // onAlbumSelected hands the album id to requestCollect.
                    collectAlbumListDialog.collectAlbumSelectListener = new WordFullScreenCallback(this.popup, 0);
                    collectAlbumListDialog.setArguments(bundle);
                    collectAlbumListDialog.show(((BaseActivity) context).getSupportFragmentManager(), "CollectChoiceWordDialog");
                    return;
                }
                // The progress shown here is dismissed by WordFullScreenCallback's onComplete or
                // onError.
                ProgressHelper.show((Activity) context);
                HashMap<String, Object> params = new HashMap<>();
                params.put("new_words_ids", this.popup.wordBean.getId());
                new ApiFacade();
                // The request is wrapped to subscribe on one scheduler and deliver on another with
                // a buffer of W4.c_2.b items. A null observe scheduler or a buffer of zero or less
                // throws before anything is subscribed.
                W4.e request = ApiFacade.fetchByMapSecondary(params);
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
                g5.f observedOn = new g5.f(subscribed, observeScheduler, bufferSize);
                MultiModeHandler handler = new MultiModeHandler(2);
                // Results go to WordFullScreenCallback action 2, whose r() posts the event and
                // flips the collect status.
                new g5.h_2(observedOn, handler, 0).b(new WordFullScreenCallback(this.popup, 2));
                return;
            case 2:
                // Codes 2 and the default both refuse to play without a word bean.
                if (this.popup.wordBean == null) {
                    ToastUtils.show("数据异常，请刷新后重试");
                    this.popup.c();
                    return;
                } else {
                    WordFullScreensPopup.playVoice(this.popup, this.popup.wordBean.getWordVoiceEn());
                    return;
                }
            default:
                if (this.popup.wordBean == null) {
                    ToastUtils.show("数据异常，请刷新后重试");
                    this.popup.c();
                    return;
                } else {
                    WordFullScreensPopup.playVoice(this.popup, this.popup.wordBean.getWordVoiceUs());
                    return;
                }
        }
    }
}
