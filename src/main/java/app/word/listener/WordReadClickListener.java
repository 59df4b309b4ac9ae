/*
 * Routes taps on the word-reading screen to the WordReadFragment it was built with, using one
 * listener class for several buttons. The constant mode passed at construction picks what a tap
 * does: replay the word sequence with a playType, start or stop a recording, or play back the last
 * recording. All state it reads or changes, such as playType, isEvaluating, isEnRecording,
 * recordPath and the player, lives on the fragment, so this class holds nothing of its own beyond
 * the two final fields.
 */
package app.word.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.word.fragment.WordReadFragment;

import java.util.ArrayList;

import permission.PermissionNames;
import permission.PermissionChecker;
import permission.PermissionRequest2;
import app.popup.PopupConfig;
import app.ui.binding.FragmentWordReadBinding;
import app.util.StringUtil2;

public final class WordReadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click: 0 and 1 set playType first, 2 keeps the
     * current playType, 3 drives recording, and any other value plays the recording back.
     */
    public final int mode;
    public final WordReadFragment fragment;

    public WordReadClickListener(WordReadFragment wordReadFragment, int i) {
        this.mode = i;
        this.fragment = wordReadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WordReadFragment wordReadFragment = this.fragment;
                wordReadFragment.playType = 0;
                // playType is written before playWordSequence runs, so the sequence started here
                // sees the new type.
                wordReadFragment.playWordSequence();
                return;
            case 1:
                WordReadFragment wordReadFragment2 = this.fragment;
                wordReadFragment2.playType = 1;
                wordReadFragment2.playWordSequence();
                return;
            case 2:
                // Unlike modes 0 and 1, playType is left as it is, so this replays with whatever
                // type the last mode 0 or 1 tap chose.
                this.fragment.playWordSequence();
                return;
            case 3:
                // The checks run in order: while an evaluation is in progress the tap only shows a
                // toast, and recording is neither stopped nor started.
                if (this.fragment.isEvaluating) {
                    WordReadFragment wordReadFragment3 = this.fragment;
                    wordReadFragment3.showToast(wordReadFragment3.getString(R.string.pting_now));
                    return;
                } else if (this.fragment.isEnRecording) {
                    // A pending countdown is cancelled before the manual stop, so it cannot fire a
                    // second stop on a recording that has already ended.
                    CountDownTimer countDownTimer = this.fragment.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    WordReadFragment.stopRecordingAndEvaluate(this.fragment);
                    return;
                } else {
                    WordReadFragment wordReadFragment4 = this.fragment;
                    ArrayList permissions = new ArrayList<>();
                    permissions.add(PermissionNames.recordAudio());
                    permissions.add(PermissionNames.storage());
                    // Recording needs both the record-audio and the storage permission; only when
                    // both are already granted does the tap go straight to toggleRecording.
                    if (PermissionChecker.hasPermissions(wordReadFragment4.context, permissions)) {
                        wordReadFragment4.toggleRecording();
                        return;
                    }
                    WordReadFragment wordReadFragment5 = this.fragment;
                    // The explain dialog is built once and reused on later taps, because the field
                    // keeps it after the first tap.
                    if (wordReadFragment5.permissionExplainDialog == null) {
                        wordReadFragment5.permissionExplainDialog = new PermissionExplainDialog(wordReadFragment5.context, wordReadFragment5.getString(R.string.mic_permission_msg));
                    }
                    // Fresh popup settings are built on each tap and assigned to the dialog before
                    // q() is called on it.
                    PopupConfig popupConfig = new PopupConfig();
                    popupConfig.autoDismiss = false;
                    popupConfig.dismissOnTouchOutside = true;
                    popupConfig.popupAnimation = 1;
                    popupConfig.popupType = 12;
                    popupConfig.offsetY = 200;
                    WordReadFragment wordReadFragment6 = this.fragment;
                    wordReadFragment6.permissionExplainDialog.b = popupConfig;
                    wordReadFragment6.permissionExplainDialog.q();
                    // The same two permissions are requested through PermissionRequest2, and the
                    // result goes to a WordReadCallbacks bound to this fragment.
                    ArrayList requestedPermissions = new ArrayList<>();
                    requestedPermissions.add(PermissionNames.recordAudio());
                    requestedPermissions.add(PermissionNames.storage());
                    PermissionRequest2 request = new PermissionRequest2(wordReadFragment6);
                    request.withPermissions(requestedPermissions);
                    request.callback(new WordReadCallbacks(wordReadFragment6));
                    return;
                }
            default:
                WordReadFragment wordReadFragment7 = this.fragment;
                // Playback needs a recording path; a null or blank recordPath only shows a toast
                // and leaves the player untouched.
                if (StringUtil2.isBlank(wordReadFragment7.recordPath)) {
                    wordReadFragment7.showToast(wordReadFragment7.getString(R.string.play_no_start));
                    return;
                }
                // playIndex is set to 1 and the play icon switches to the pause drawable before
                // the player starts on the recording at full volume.
                wordReadFragment7.playIndex = 1;
                ((FragmentWordReadBinding) wordReadFragment7.binding).playIcon.setImageResource(R.drawable.svg_ico_listen_pause);
                wordReadFragment7.mVodPlayer.setAudioPlayoutVolume(100);
                wordReadFragment7.mVodPlayer.startVodPlay(wordReadFragment7.recordPath);
                wordReadFragment7.mVodPlayer.resume();
                return;
        }
    }
}
