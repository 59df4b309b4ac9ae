/*
 * Routes clicks on ListenTextChapterActivity to one behaviour chosen by action: subtitle
 * navigation, practice-mode switching, the settings dialog, player visibility, going back or
 * hiding the keyboard. Actions 0 and 2 do nothing, while action 1 and any value above 9 only hide
 * the keyboard.
 */
package app.listen.chapter;

import toast.ToastUtils;

import app.util.ClickThrottle;

import android.view.View;

import app.ui.binding.PlayerPageBinding;

import com.tellario.vision.ui.listen.ListenTextChapterActivity;
import com.tellario.vision.ui.listen.dialog.ListenTextSetDialog;

import app.popup.PopupConfig;

public final class ListenTextChapterClickListener implements View.OnClickListener {

    public final int action;

    public final ListenTextChapterActivity activity;

    public ListenTextChapterClickListener(ListenTextChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                activity.hideKeyboard4();
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                // Navigation is throttled by ClickThrottle; a click reported as too soon shows a
                // toast and does not move. Action 4 follows the same rule with argument 1.
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(activity.getString(2131886878));
                } else {
                    ListenTextChapterActivity.navigateSubtitle(activity, 0);
                }
                break;
            }
            case 4: {
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(activity.getString(2131886878));
                } else {
                    ListenTextChapterActivity.navigateSubtitle(activity, 1);
                }
                break;
            }
            case 5: {
                activity.onBackPressed();
                break;
            }
            case 6: {
                // practiceMode is set before switchPracticeType runs, matching the order
                // onSettingsChanged uses.
                activity.practiceMode = 0;
                ListenTextChapterActivity.switchPracticeType(activity, 0);
                break;
            }
            case 7: {
                activity.practiceMode = 1;
                ListenTextChapterActivity.switchPracticeType(activity, 1);
                break;
            }
            case 8: {
                activity.hideKeyboard4();
                ListenTextSetDialog dialog = new ListenTextSetDialog(activity.activity, 0);
                // The keyboard is hidden before the dialog opens, and a new ListenPlayerListener
                // receives its changes so onSettingsChanged can apply them.
                dialog.setListenTextSetClickListener(new ListenPlayerListener(activity));
                PopupConfig config = new PopupConfig();
                config.dismissOnBackPressed = true;
                // The chained assignment sets dismissOnTouchOutside to false and boxes that false
                // into disabled, so hasShadowBg also ends up false. Back presses dismiss the
                // dialog, dragging is off, and the dialog is destroyed once dismissed.
                Boolean disabled = config.dismissOnTouchOutside = false;
                config.destroyOnDismiss = true;
                config.hasShadowBg = disabled;
                config.enableDrag = false;
                dialog.b = config;
                dialog.q();
                break;
            }
            case 9: {
                // Toggles the video: hiding it pairs with tab style 0 and showing it pairs with
                // tab style 1.
                if (((PlayerPageBinding) activity.binding).playerView.getVisibility() == View.VISIBLE) {
                    ((PlayerPageBinding) activity.binding).playerView.setVisibility(View.GONE);
                    activity.updateTabStyle(0);
                } else {
                    ((PlayerPageBinding) activity.binding).playerView.setVisibility(View.VISIBLE);
                    activity.updateTabStyle(1);
                }
                break;
            }
            default: {
                activity.hideKeyboard4();
                break;
            }
        }
    }
}
