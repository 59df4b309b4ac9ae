/*
 * Routes taps on the listen-word screen by mode. Modes 0 and 1 set the study status, mode 2 stops
 * the playing animation and posts a play event for the word, and mode 3 collects the word. Mode 4
 * is the record button: it shows a tip while evaluating, stops recording while recording, and
 * otherwise checks permissions before reading starts. Any other mode toggles playback of the
 * word's audio in vodPlayer and swaps the button icon.
 */
package com.tellario.vision.ui.article.fragment;

import android.graphics.drawable.DrawableContainer;
import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import permission.PermissionChecker;
import app.popup.PopupConfig;
import app.ui.binding.PageItemBinding;
import events.EventHub;
import permission.PermissionRequest2;
import permission.PermissionNames;
import app.dispatch2.FragmentListener;
import app.util.StringUtil2;

import java.util.ArrayList;

public final class ListenClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 4 have their own branches, and every other value
     * toggles audio.
     */
    public final int mode;
    public final ArticleListenWordFragment fragment;

    public ListenClickListener(ArticleListenWordFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.fragment.setStudyStatus(0);
                return;
            case 1:
                this.fragment.setStudyStatus(1);
                return;
            case 2:
                ArticleListenWordFragment fragment = this.fragment;
                // The animation is reset to its first frame and stopped before the event is
                // posted.
                DrawableContainer drawableContainer = fragment.playingAnimation;
                if (drawableContainer != null) {
                    drawableContainer.selectDrawable(0);
                    fragment.playingAnimation.stop();
                }
                // The event carries the current word's id.
                EventHub.getDefault().post(new ListenPlayEvent(fragment.word.getId()));
                return;
            case 3:
                this.fragment.collectWord();
                return;
            case 4:
                // A ListenPlayEvent with -400 is posted first, whichever record branch follows.
                EventHub.getDefault().post(new ListenPlayEvent(-400));
                // Order of checks: while the recording is being evaluated, only a tip is shown.
                // While recording, the recording stops and goes to evaluation. Otherwise
                // permissions are checked before reading starts.
                if (this.fragment.isRecording) {
                    ArticleListenWordFragment fragment2 = this.fragment;
                    fragment2.showToast(fragment2.getString(R.string.recording_tip));
                    return;
                } else if (this.fragment.isPlaying) {
                    // The timeout timer is cancelled before the recording is stopped by hand.
                    if (this.fragment.timeoutTimer != null) {
                        this.fragment.timeoutTimer.cancel();
                    }
                    ArticleListenWordFragment fragment3 = this.fragment;
                    long sequence = fragment3.activeSequence;
                    // Recording stops only if the captured sequence is still active, and its
                    // listener is bound to that sequence.
                    if (fragment3.isActiveSequence(sequence)) {
                        // isRecording is set before stop(), so a tap while stopping takes the tip
                        // branch above.
                        fragment3.isRecording = true;
                        fragment3.voicePlayer.stop(new FragmentListener(fragment3, sequence, 1));
                        return;
                    }
                    return;
                } else {
                    ArticleListenWordFragment fragment4 = this.fragment;
                    // Reading starts at once only if both record-audio and write-storage are
                    // granted.
                    ArrayList permissions = new ArrayList();
                    permissions.add(PermissionNames.recordAudio());
                    permissions.add(PermissionNames.writeStorage());
                    if (PermissionChecker.isGranted(fragment4.context, permissions)) {
                        fragment4.startReading();
                        return;
                    }
                    // The explanation dialog is created on the first denied check and reused on
                    // later taps.
                    if (fragment4.permissionDialog == null) {
                        fragment4.permissionDialog = new PermissionExplainDialog(fragment4.context, fragment4.getString(R.string.article_content_scroll_model));
                    }
                    // The explanation popup ignores outside touches and is shown before the system
                    // permission request starts.
                    PopupConfig config = new PopupConfig();
                    config.dismissOnTouchOutside = Boolean.FALSE;
                    config.isCenterHorizontal = true;
                    config.popupPosition = 1;
                    config.offsetY = 12;
                    config.animationDuration = 200;
                    fragment4.permissionDialog.b = config;
                    fragment4.permissionDialog.q();
                    // The request gets its own list with the same two permissions.
                    ArrayList permissions2 = new ArrayList();
                    permissions2.add(PermissionNames.recordAudio());
                    permissions2.add(PermissionNames.writeStorage());
                    PermissionRequest2 request = new PermissionRequest2(fragment4);
                    request.setPermissions(permissions2);
                    // ListenEngineCallback.onPermissionResult receives the outcome. If nothing is
                    // denied, it starts reading. Otherwise it offers the settings screen.
                    request.request(new ListenEngineCallback(fragment4));
                    return;
                }
            default:
                EventHub.getDefault().post(new ListenPlayEvent(-400));
                ArticleListenWordFragment fragment5 = this.fragment;
                WordBean word = fragment5.word;
                // A word whose audio URL is blank shows a format-fail toast instead of playing.
                if (StringUtil2.isBlank(word != null ? word.getRadioUrl() : "")) {
                    fragment5.showToast(fragment5.getString(R.string.format_fail));
                    return;
                } else if (fragment5.vodPlayer.isPlaying()) {
                    ((PageItemBinding) fragment5.binding).imageAvatar.setImageResource(R.drawable.article_listen_word_play);
                    // While audio is playing, a tap pauses it, and the icon is set to the play
                    // drawable just before.
                    fragment5.vodPlayer.pause();
                    return;
                } else {
                    ((PageItemBinding) fragment5.binding).imageAvatar.setImageResource(R.drawable.article_listen_word_pause);
                    // Volume is set to 100 before the URL is started, then playback is resumed.
                    fragment5.vodPlayer.setAudioPlayoutVolume(100);
                    fragment5.vodPlayer.startVodPlay(fragment5.word.getRadioUrl());
                    fragment5.vodPlayer.resume();
                    return;
                }
        }
    }
}
