/*
 * Serves several buttons of a ListenPracticeChapterFragment with one click listener, choosing the
 * behaviour by the action code. Actions 0 and 1 check that a subtitle is loaded, 2 moves to the
 * first word, and 3 collects the sentence. Action 4 toggles speech evaluation and asks for
 * recording and storage permissions first, and any other code plays or pauses the subtitle's
 * audio. All state lives in the fragment, so the listener only reads and updates its fields.
 */
package app.dispatch2;

import android.os.CountDownTimer;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import permission.PermissionChecker;
import permission.PermissionNames;
import permission.PermissionRequest2;
import app.popup.PopupConfig;
import app.ui.binding.ListenPracticeBinding;
import app.util.EventUtils;
import app.util.StringUtil2;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import java.util.ArrayList;

public final class ListenPracticeClickListener implements View.OnClickListener {
    public final int action;

    public final ListenPracticeChapterFragment fragment;

    public ListenPracticeClickListener(ListenPracticeChapterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                ListenPracticeChapterFragment fragment = this.fragment;
                ListenSubtitlesBean subtitle = fragment.subtitlesBean;
                // Without a loaded subtitle the fragment shows a toast and nothing else happens.
                if (subtitle == null) {
                    fragment.showToast(fragment.getString(2131886124));
                } else if (subtitle.getIs_master() != 0) {
                    fragment.getClass();
                }
                return;
            }
            case 1: {
                ListenPracticeChapterFragment fragment = this.fragment;
                ListenSubtitlesBean subtitle = fragment.subtitlesBean;
                if (subtitle == null) {
                    fragment.showToast(fragment.getString(2131886124));
                } else if (subtitle.getIs_master() != 1) {
                    fragment.getClass();
                }
                return;
            }
            case 2:
                // Index 0 is passed, so this always goes to the first word.
                this.fragment.moveToWord(0);
                return;
            case 3:
                // imageIcon shows the sentence's collect state (bindSubtitle): its tap collects or
                // un-collects the sentence.
                this.fragment.collectVtt();
                return;
            case 4:
                // The play event is posted first, before any of the three branches below.
                EventUtils.post(new ListenPlayEvent(-400));
                // Three states: while playing only a toast appears; while evaluating the countdown
                // is cancelled and the evaluator stopped; otherwise a new evaluation starts.
                if (this.fragment.playing) {
                    ListenPracticeChapterFragment fragment = this.fragment;
                    fragment.showToast(fragment.getString(2131886672));
                } else if (this.fragment.evaluating) {
                    CountDownTimer countDownTimer = this.fragment.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    ListenPracticeChapterFragment fragment = this.fragment;
                    long recordId = fragment.evaluationId;
                    // Stops only when the stored evaluationId still names the current task, so a
                    // stale id does nothing; playing is set before stop, so a second tap during
                    // the stop takes the toast branch instead of stopping again.
                    if (fragment.isCurrentTask(recordId)) {
                        fragment.playing = true;
                        fragment.speechEvaluator.stop(new FragmentListener(fragment, recordId, 0));
                    }
                } else {
                    ListenPracticeChapterFragment fragment = this.fragment;
                    ArrayList list = new ArrayList<>();
                    list.add(PermissionNames.recordAudio());
                    list.add(PermissionNames.storage());
                    // Both record-audio and storage permissions must be granted before
                    // startEvaluation runs; otherwise the explanation dialog is shown and the
                    // request's result goes to ListenPracticeListener.
                    if (!PermissionChecker.isGranted(fragment.context, list)) {
                        // The explanation dialog is created once and reused on later taps.
                        if (fragment.permissionDialog == null) {
                            fragment.permissionDialog = new PermissionExplainDialog(fragment.context, fragment.getString(2131886558));
                        }
                        PopupConfig popupConfig = new PopupConfig();
                        popupConfig.hasShadowBackground = Boolean.FALSE;
                        popupConfig.isDestroyOnDismiss = true;
                        popupConfig.position = 1;
                        popupConfig.animationType = 12;
                        popupConfig.animationDuration = 200;
                        BasePopupView permissionDialog = fragment.permissionDialog;
                        permissionDialog.b = popupConfig;
                        permissionDialog.q();
                        ArrayList permissions = new ArrayList<>();
                        permissions.add(PermissionNames.recordAudio());
                        permissions.add(PermissionNames.storage());
                        PermissionRequest2 permissionRequest = new PermissionRequest2(fragment);
                        permissionRequest.setPermissions(permissions);
                        permissionRequest.request(new ListenPracticeListener(fragment));
                    } else {
                        fragment.startEvaluation();
                    }
                }
                return;
            default: {
                EventBus.getDefault().post(new ListenPlayEvent(-400));
                ListenPracticeChapterFragment fragment = this.fragment;
                ListenSubtitlesBean subtitle = fragment.subtitlesBean;
                // A null subtitle is treated as an empty URL, so it also gets the "no audio"
                // toast.
                if (StringUtil2.isEmpty(subtitle != null ? subtitle.getRadioUrl() : "")) {
                    fragment.showToast(fragment.getString(2131886673));
                } else if (fragment.vodPlayer.isPlaying()) {
                    ((ListenPracticeBinding) fragment.binding).playButton.setImageResource(2131230958);
                    fragment.vodPlayer.pause();
                } else {
                    ((ListenPracticeBinding) fragment.binding).playButton.setImageResource(2131230965);
                    fragment.vodPlayer.setAudioPlayoutVolume(100);
                    fragment.vodPlayer.startVodPlay(fragment.subtitlesBean.getRadioUrl());
                    fragment.vodPlayer.resume();
                }
                return;
            }
        }
    }
}
