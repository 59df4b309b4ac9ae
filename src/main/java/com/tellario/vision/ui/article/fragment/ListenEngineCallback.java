/*
 * Gathers several listener roles for the listen-word fragment in one object. A list tap selects a
 * word, and a permission result either starts reading or offers the settings screen. Reaching the
 * time limit stops the recording for evaluation, and choosing an album sends a collect request.
 * Engine init results set engineInitialized, and player event 2006 resets the play icon.
 * Album-add, init-start and net-status callbacks do nothing.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.stkouyu.listener.OnInitEngineListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import adapter.AdapterItemView;
import app.norlalio.CollectAlbumSelectListener;
import app.callback.PermissionHelper;
import app.popup.PopupConfig;
import app.ui.binding.PageItemBinding;
import app.ui.adapter.DispatchRunnable;
import app.share2.CompletionListener;
import listener.InputCallback;
import permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.TriggerAction;
import app.dispatch2.FragmentListener;
import app.word.WordPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListenEngineCallback implements ITXVodPlayListener, CompletionListener, OnInitEngineListener, TriggerAction, AssessCallback, InputCallback, CollectAlbumSelectListener {
    public final ArticleListenWordFragment fragment;

    @Override
    public void onItemClick(AdapterItemView view, View childView, int position) {
        // The tapped position is passed with a second argument of 0.
        this.fragment.selectWord(position, 0);
    }

    @Override
    public void onPermissionResult(ArrayList deniedList) {
        // If any permission is denied, a confirm popup is shown with the permission text plus
        // cancel and go-to-setup labels.
        if (!deniedList.isEmpty()) {
            Context context = this.fragment.context;
            PopupConfig config = new PopupConfig();
            String string = this.fragment.getString(R.string.permission_title);
            String string2 = this.fragment.getString(R.string.audio_permission_tip);
            String string3 = this.fragment.getString(R.string.cancel);
            String string4 = this.fragment.getString(R.string.go_to_setup);
            // The popup receives a fresh ListenEngineCallback, whose onTrigger opens the app's
            // system settings, together with a PermissionHelper(14).
            ListenEngineCallback callback = new ListenEngineCallback(this.fragment);
            PermissionHelper helper = new PermissionHelper(14);
            ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, string, string2,
                    R.layout.dialog_confirm, null);
            popupView.A = string3;
            popupView.B = string4;
            popupView.w = helper;
            popupView.x = callback;
            popupView.b = config;
            popupView.q();
            // c() is called on the explanation dialog in both branches. In this one it happens
            // after the new popup is shown.
            BasePopupView shownDialog = this.fragment.permissionDialog;
            if (shownDialog != null) {
                shownDialog.c();
            }
            return;
        }
        BasePopupView dialog = this.fragment.permissionDialog;
        if (dialog != null) {
            dialog.c();
        }
        // Reading starts only when the denied list is empty.
        this.fragment.startReading();
    }

    @Override
    public void onAddAlbum() {
    }

    @Override
    public void onComplete() {
        // The toast formats reading_remain_time with 60.
        this.fragment.showToast(this.fragment.getString(R.string.reading_remain_time, 60));
        // The sequence is read and checked here, so the recorder listener is bound to this
        // request. At the time limit the recording stops and goes to evaluation; isRecording is
        // set first so a later record-button click sees it.
        long sequence = this.fragment.activeSequence;
        if (this.fragment.isActiveSequence(sequence)) {
            this.fragment.isRecording = true;
            this.fragment.voicePlayer.stop(new FragmentListener(this.fragment, sequence, 1));
        }
    }

    @Override
    public void onAlbumSelected(int i) {
        // The collect request sends the word's id, its words text and the chosen album id, with
        // loading shown.
        this.fragment.showLoading();
        HashMap hashMap = new HashMap();
        hashMap.put("new_words_id", this.fragment.word.getId());
        hashMap.put("words", this.fragment.word.getWords());
        hashMap.put("album_id", Integer.valueOf(i));
        ((WordPresenter) this.fragment.presenter).loadCollect(hashMap);
    }

    @Override
    public void onTrigger() {
        PermissionRequest2.openSettings(this.fragment.context);
    }

    @Override
    public void onInitEngineFailed(String str) {
        this.fragment.engineInitialized = false;
        // engineInitialized is cleared even without a host activity, and the failure message is
        // then only dispatched on the UI thread, via DispatchRunnable code 13, if an activity
        // exists.
        if (this.fragment.getHostActivity() != null) {
            this.fragment.getHostActivity().runOnUiThread(new DispatchRunnable(13, this, str, false));
        }
    }

    @Override
    public void onInitEngineSuccess() {
        // Set here on success and cleared in onInitEngineFailed.
        this.fragment.engineInitialized = true;
    }

    @Override
    public void onStartInitEngine() {
    }

    @Override
    public void onPlayEvent(TXVodPlayer tXVodPlayer, int eventId, Bundle bundle) {
        // Only event id 2006 is handled. It sets the play drawable, the same icon
        // ListenClickListener shows after pausing.
        if (eventId == 2006) {
            ((PageItemBinding) this.fragment.binding).imageAvatar.setImageResource(R.drawable.article_listen_word_play);
        }
    }

    public ListenEngineCallback(ArticleListenWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }
}
