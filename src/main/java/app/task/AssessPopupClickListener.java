/*
 * Handles clicks on the word-study assessment popup, with the branch fixed by the actionType given
 * at construction: 0 dismisses, 1 toggles the fold state, 2 plays the related-sentence audio, 3
 * starts or stops an assessment, and any other value plays the popup's text. All state lives on
 * the shared WordStudyCaseAssessPopup, whose status field is set here and later read by
 * WordStudyAssessCallback.onPlayEvent to decide which control to reset when playback finishes.
 * Starting an assessment first checks record-audio and storage permissions; when they are missing,
 * it shows an explanation dialog and hands the request result to WordStudyAssessCallback.
 */
package app.task;

import app.ui.binding.AssessPopupBinding;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import permission.PermissionRequest2;
import permission.PermissionChecker;
import permission.PermissionNames;
import app.popup.PopupConfig;
import toast.ToastUtils;

import java.util.ArrayList;

public final class AssessPopupClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value outside 0 to 3 falls to the default text-playback
     * branch.
     */
    public final int actionType;
    public final WordStudyCaseAssessPopup popup;

    public AssessPopupClickListener(WordStudyCaseAssessPopup popup, int actionType) {
        this.actionType = actionType;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                this.popup.dismiss();
                return;
            }
            case 1: {
                WordStudyCaseAssessPopup popup = this.popup;
                // The flag is flipped first, and both the icon and the visibility below are
                // derived from the new value.
                boolean newLoaded = !popup.loaded;
                popup.loaded = newLoaded;
                AssessPopupBinding binding = (AssessPopupBinding) popup.binding;
                binding.foldButton.setImageResource(
                        newLoaded ? 2131231431 : 2131231432);
                AssessPopupBinding binding2 = (AssessPopupBinding) this.popup.binding;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so when loaded is true the content is
                // hidden but keeps its layout space.
                binding2.foldContent.setVisibility(this.popup.loaded ? 4 : 0);
                return;
            }
            case 2: {
                WordStudyCaseAssessPopup popup = this.popup;
                // Without sentence data there is no URL to play, so the click is ignored.
                if (popup.wordSentences == null) return;
                // Status 0 marks sentence playback, so the finish event stops the listen animation
                // instead of resetting the play button.
                popup.status = 0;
                AnimationDrawable animationDrawable = popup.listenAnimation;
                if (animationDrawable != null) {
                    animationDrawable.start();
                }

                // A stored wordPlayType of 0, which is also the default when unset, picks the En
                // voice URL; any other value picks the Us URL.
                int audioType = SettingsStore.getInt("wordPlayType", 0);
                WordStudyCaseAssessPopup wordPopup = this.popup;
                String url;
                if (audioType == 0) {
                    url = wordPopup.wordSentences.getWordRelatedSentencesVoiceEn();
                } else {
                    url = wordPopup.wordSentences.getWordRelatedSentencesVoiceUs();
                }
                wordPopup.vodPlayer.startVodPlay(StringUtil2.toCloudUrl(url));
                this.popup.vodPlayer.resume();
                return;
            }
            case 3: {
                // Submitting takes precedence: while it is true, a tap only shows a toast and
                // neither stops nor starts anything.
                if (this.popup.submitting) {
                    WordStudyCaseAssessPopup wordPopup = this.popup;
                    ToastUtils.show(wordPopup.getString(2131886674));
                } else if (this.popup.assessing) {
                    // A tap during assessment acts as stop; the countdown is cancelled first so it
                    // cannot finish later and stop the assessment a second time.
                    CountDownTimer timer = this.popup.countdownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    WordStudyCaseAssessPopup.stopAssessment(this.popup);
                } else {
                    WordStudyCaseAssessPopup wordPopup = this.popup;
                    ArrayList perms = new ArrayList();
                    perms.add(PermissionNames.recordAudio());
                    perms.add(PermissionNames.storage());

                    boolean hasPermissions = PermissionChecker.isGranted(wordPopup.context, perms);
                    if (!hasPermissions) {
                        // The explanation dialog is created only when the field is null and is
                        // then reused.
                        if (wordPopup.permissionDialog == null) {
                            wordPopup.permissionDialog = new PermissionExplainDialog(
                                    wordPopup.context,
                                    wordPopup.getString(2131886558));
                        }

                        PopupConfig cfg = new PopupConfig();
                        // Outside touches cannot close the dialog, so it stays up until
                        // WordStudyAssessCallback.onPermissionResult dismisses it, which happens
                        // on both the granted and the denied path.
                        cfg.dismissOnTouchOutside = Boolean.FALSE;
                        cfg.destroyOnDismiss = true;
                        cfg.position = 1;
                        cfg.offsetY = 12;
                        cfg.animationDuration = 200;

                        BasePopupView permissionDialog = wordPopup.permissionDialog;
                        permissionDialog.popupInfo = cfg;
                        permissionDialog.show();

                        ArrayList missing = new ArrayList();
                        missing.add(PermissionNames.recordAudio());
                        missing.add(PermissionNames.storage());

                        PermissionRequest2 req = new PermissionRequest2(wordPopup);
                        req.permissions(missing);
                        // The result arrives in WordStudyAssessCallback.onPermissionResult, which
                        // calls beginAssess only when the result list is empty.
                        req.request(new WordStudyAssessCallback(wordPopup));
                    } else {
                        wordPopup.beginAssess();
                    }
                }
                return;
            }
            default: {
                WordStudyCaseAssessPopup popup = this.popup;
                // Blank text means there is nothing to play, so a toast is shown instead.
                if (StringUtil2.isBlank(popup.text)) {
                    WordStudyCaseAssessPopup wordPopup = this.popup;
                    ToastUtils.show(wordPopup
                            .getString(2131886673));
                } else {
                    // Status 1 marks text playback, so the finish event restores the play button
                    // image.
                    popup.status = 1;
                    AssessPopupBinding binding = (AssessPopupBinding) popup.binding;
                    binding.playButton.setImageResource(2131230965);
                    this.popup.vodPlayer.setAudioPlayoutVolume(100);
                    this.popup.vodPlayer.startVodPlay(this.popup.text);
                    this.popup.vodPlayer.resume();
                }
                return;
            }
        }
    }
}
