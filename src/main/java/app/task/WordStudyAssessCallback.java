/*
 * Receives the results that drive an assessment in WordStudyCaseAssessPopup: the permission
 * result, scoring-engine initialisation, the completion callback, the confirm tap, and audio
 * playback events. An instance holds only the popup and changes its engineReady flag, dialogs and
 * views. An empty permission result dismisses the explanation dialog and calls beginAssess. A
 * non-empty result shows a confirm popup whose confirm listener is a new instance of this class,
 * so tapping confirm runs onTrigger, which opens the settings page.
 */
package app.task;

import app.popup.TriggerAction;
import app.share2.CompletionListener;
import app.ui.adapter.DispatchRunnable;
import app.ui.binding.AssessPopupBinding;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

import app.cache.ClearCacheAction;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.stkouyu.listener.OnInitEngineListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.PopupConfig;
import toast.ToastUtils;
import java.util.ArrayList;

public final class WordStudyAssessCallback
		implements OnInitEngineListener, TriggerAction, AssessCallback, CompletionListener, ITXVodPlayListener {

	public final WordStudyCaseAssessPopup popup;

	public WordStudyAssessCallback(WordStudyCaseAssessPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPermissionResult(ArrayList list) {
		// An empty list is taken as nothing denied, and the assessment starts straight away.
		if (list.isEmpty()) {
			BasePopupView permissionDialog = popup.permissionDialog;
			if (permissionDialog != null) {
				permissionDialog.dismiss();
			}

			popup.beginAssess();
			return;
		}

		// Some permissions were denied: offer to open the settings page
		WordStudyCaseAssessPopup assessPopup = popup;
		Context context = assessPopup.context;
		PopupConfig cfg = new PopupConfig();

		String permissionTitle = assessPopup.getString(2131886562);

		ConfirmPopupView confirmPopup = androidx.constraintlayout.core.motion.key.ConfirmPopupFactory.create(context,
				permissionTitle, assessPopup.getString(2131886561), 2131492973, null);

		confirmPopup.cancelText = assessPopup.getString(2131886190);
		confirmPopup.confirmText = assessPopup.getString(2131886563);
		// Cancel gets a ClearCacheAction(20) listener, while confirm gets the new instance created
		// below.
		confirmPopup.cancelListener = new ClearCacheAction(20);

		WordStudyAssessCallback confirmCallback = new WordStudyAssessCallback(assessPopup);
		confirmPopup.confirmListener = confirmCallback;
		confirmPopup.popupInfo = cfg;
		confirmPopup.show();

		// The explanation dialog is dismissed on this path too, after the confirm popup has been
		// shown.
		BasePopupView permissionDialog = assessPopup.permissionDialog;
		if (permissionDialog != null) {
			permissionDialog.dismiss();
		}
	}

	@Override
	public void onComplete() {
		WordStudyCaseAssessPopup assessPopup = popup;
		// The message is formatted with 60 as its argument, and then the assessment is stopped
		// through the same static call the click listener uses.
		String msg = assessPopup.getString(2131886678, new Object[] { 60 });
		ToastUtils.show(msg);
		WordStudyCaseAssessPopup.stopAssessment(assessPopup);
	}

	@Override
	public void onTrigger() {
		PermissionRequest2.openSettings(popup.context);
	}

	@Override
	public void onInitEngineFailed(String s) {
		// The flag is cleared even without a host activity, in which case the failure is not shown
		// on screen.
		popup.engineReady = false;
		if (popup.getHostActivity() != null) {
			DispatchRunnable dispatchRunnable = new DispatchRunnable(25, this, s, false);
			// The DispatchRunnable, given this callback and the message, is posted with
			// runOnUiThread so its work runs on the main thread.
			popup.getHostActivity().runOnUiThread(dispatchRunnable);
		}
	}

	@Override
	public void onInitEngineSuccess() {
		popup.engineReady = true;
	}

	@Override
	public void onStartInitEngine() {
	}

	@Override
	public void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
		WordStudyCaseAssessPopup assessPopup = popup;
		AnimationDrawable animationDrawable;
		// -2301: network disconnected
		if (i == -2301) {
			animationDrawable = assessPopup.listenAnimation;
			if (animationDrawable != null) {
				animationDrawable.stop();
			}
			return;
		}
		// 2006: playback finished
		if (i == 2006) {
			// Status is set by AssessPopupClickListener: 0 for sentence audio, which stops the
			// animation, and 1 for text audio, which restores the play button.
			int i2 = assessPopup.status;
			if (i2 == 0) {
				AnimationDrawable animationDrawable2 = assessPopup.listenAnimation;
				if (animationDrawable2 != null) {
					animationDrawable2.stop();
				}
			} else if (i2 == 1 && assessPopup.binding != null) {
				AssessPopupBinding binding = (AssessPopupBinding) assessPopup.binding;
				binding.playButton.setImageResource(2131230958);
			}
		}
	}

	@Override
	public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
	}
}
