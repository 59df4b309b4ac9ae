/*
 * Dispatches clicks on the settings screen by the action number fixed at construction. Most cases
 * first ask ClickThrottle.isTooSoonLong and do nothing when it returns true. Cases 5 and 6 skip
 * that check. Cases 0 to 2 open one of three agreement pages, or load the text through the
 * presenter first. The other cases open two confirm popups whose confirm step runs
 * MineSettingPermissionCallback, a two-option bottom list, input dialogs, the photo dialog, and
 * navigation that carries the user's mobile number.
 */
package ui.mine.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.presenter.MineSettingPresenter;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import app.util.ClickThrottle;

import com.example.core.base.BaseActivity;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.login.FindPasswordActivity;
import com.tellario.vision.ui.mine.setting.AlterPhoneActivity;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import callback.CancelAction;
import app.popup.PopupConfig;
import popup.dismiss.DismissAction;

import toast.ToastUtils;

public final class MineSettingClickListener implements View.OnClickListener {
    /**
     * Values 0 to 12 each have a case. Any other value falls to default, which opens the second
     * confirm popup.
     */
    public final int action;
    public final MineSettingActivity activity;

    public MineSettingClickListener(MineSettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        MineSettingActivity settingActivity = this.activity;
        switch (action) {
            case 0:
                // The throttle is checked first, so a rapid repeat click neither shows progress
                // nor repeats the request.
                if (!ClickThrottle.isTooSoonLong()) {
                    // All three agreement cases test the same agreementText field. While it is
                    // null, progress is shown and the presenter is asked for text with the page
                    // number; otherwise that page opens at once. Case 1 uses 2 and case 2 uses 3.
                    if (settingActivity.agreementText == null) {
                        ProgressHelper.show(settingActivity);
                        ((MineSettingPresenter) settingActivity.presenter).requestTextData(1);
                    } else {
                        settingActivity.openAgreementPage(1);
                    }
                }
                return;
            case 1:
                if (!ClickThrottle.isTooSoonLong()) {
                    if (settingActivity.agreementText == null) {
                        ProgressHelper.show(settingActivity);
                        ((MineSettingPresenter) settingActivity.presenter).requestTextData(2);
                    } else {
                        settingActivity.openAgreementPage(2);
                    }
                }
                return;
            case 2:
                if (!ClickThrottle.isTooSoonLong()) {
                    if (settingActivity.agreementText == null) {
                        ProgressHelper.show(settingActivity);
                        ((MineSettingPresenter) settingActivity.presenter).requestTextData(3);
                    } else {
                        settingActivity.openAgreementPage(3);
                    }
                }
                return;
            case 3:
                if (!ClickThrottle.isTooSoonLong()) {
                    int flag = MineSettingActivity.sharedFlag;
                    BaseActivity context = settingActivity.activity;
                    PopupConfig config = new PopupConfig();
                    // Mode 1 here and mode 0 in default pick the MineSettingPermissionCallback
                    // branch run on confirm. Both of those branches make the same saveSettings
                    // call.
                    MineSettingPermissionCallback onConfirm = new MineSettingPermissionCallback(settingActivity, 1);
                    // This case cancels with a DismissAction(16), while default uses a
                    // CancelAction(16).
                    DismissAction onCancel = new DismissAction(16);
                    ConfirmPopupView confirmView = new ConfirmPopupView(context, com.tellario.vision.R.layout.dialog_center_impl_confirm_c2);
                    // Texts, both callbacks and the config are all assigned before q() is called.
                    confirmView.t("\u9000\u51fa\u767b\u5f55", "\u786e\u5b9a\u8981\u9000\u51fa\u6b64\u8d26\u53f7\u5417\uff1f",
                            null);
                    confirmView.A = "\u53d6\u6d88";
                    confirmView.B = "\u9000\u51fa";
                    confirmView.w = onCancel;
                    confirmView.x = onConfirm;
                    confirmView.b = config;
                    confirmView.q();
                }
                return;
            case 4:
                if (!ClickThrottle.isTooSoonLong()) {
                    // The mobile number comes from userInfo, so while it is null a toast is shown
                    // and no screen opens.
                    if (settingActivity.userInfo == null) {
                        ToastUtils.show(settingActivity.getString(com.tellario.vision.R.string.user_info_empty));
                    } else {
                        HashMap map = new HashMap();
                        map.put("phone", settingActivity.userInfo.getMobile());
                        // Case 12 builds the same phone map but navigates with openForResult to
                        // AlterPhoneActivity.
                        ActivityNavigator.open(settingActivity.activity, map, FindPasswordActivity.class);
                    }
                }
                return;
            case 5:
                // Closes the screen at once, with no throttle check.
                settingActivity.finish();
                return;
            case 6:
                // Gated on the is_hidden_analysis value in the "first" MMKV store instead of the
                // throttle. A missing key reads as 0, so by default the photo dialog opens.
                if (MMKV.mmkvWithID("first").getInt("is_hidden_analysis", 0) == 0) {
                    // Case 7 passes 1 for the same dialog, and it is throttled.
                    MineSettingActivity.checkStoragePermissionAndOpenPhotoDialog(settingActivity, 2);
                }
                return;
            case 7:
                if (!ClickThrottle.isTooSoonLong()) {
                    MineSettingActivity.checkStoragePermissionAndOpenPhotoDialog(settingActivity, 1);
                }
                return;
            case 8:
                if (!ClickThrottle.isTooSoonLong()) {
                    // Cases 8, 9 and 10 open the input dialog with 1, 2 and 3.
                    MineSettingActivity.showInputDialog(settingActivity, 1);
                }
                return;
            case 9:
                if (!ClickThrottle.isTooSoonLong()) {
                    MineSettingActivity.showInputDialog(settingActivity, 2);
                }
                return;
            case 10:
                // The && evaluates the throttle first, so a throttled click never reads MMKV. The
                // dialog opens only when is_hidden_analysis is 0.
                if (!ClickThrottle.isTooSoonLong() && MMKV.mmkvWithID("first").getInt("is_hidden_analysis", 0) == 0) {
                    MineSettingActivity.showInputDialog(settingActivity, 3);
                }
                return;
            case 11:
                if (!ClickThrottle.isTooSoonLong()) {
                    int flag = MineSettingActivity.sharedFlag;
                    BaseActivity context = settingActivity.activity;
                    PopupConfig config = new PopupConfig();
                    // Two fixed options for the bottom list. Their order is the index order the
                    // select listener receives.
                    String[] genders = {"\u5973", "\u7537"};
                    com.google.android.material.button.e selectListener = new com.google.android.material.button.e(this, 12);
                    BottomListPopupView listView = new BottomListPopupView(context);
                    listView.ae = -1;
                    // Inflate the list layout into the popup container
                    LayoutInflater inflater = LayoutInflater.from(listView.getContext());
                    int implLayoutId = listView.getImplLayoutId();
                    ViewGroup container = listView.t;
                    // inflate with attachToRoot false uses the container only for layout
                    // parameters, and addView then attaches the inflated view exactly once.
                    container.addView(inflater.inflate(implLayoutId, container, false));
                    listView.z = "\u8bbe\u7f6e\u6027\u522b";
                    listView.aa = genders;
                    listView.ae = -1;
                    listView.ad = selectListener;
                    listView.b = config;
                    listView.q();
                }
                return;
            case 12:
                if (!ClickThrottle.isTooSoonLong()) {
                    if (settingActivity.userInfo == null) {
                        ToastUtils.show(settingActivity.getString(com.tellario.vision.R.string.user_info_empty));
                        return;
                    }
                    HashMap map = new HashMap();
                    map.put("phone", settingActivity.userInfo.getMobile());
                    // Same guard and map as case 4, but this case returns early on missing
                    // userInfo and opens AlterPhoneActivity with openForResult.
                    ActivityNavigator.openForResult(settingActivity.activity, map, AlterPhoneActivity.class);
                }
                return;
            default:
                // Any action outside 0 to 12 lands here. It is the same confirm popup shape as
                // case 3, but it cancels with CancelAction and confirms with
                // MineSettingPermissionCallback mode 0.
                if (!ClickThrottle.isTooSoonLong()) {
                    int flag = MineSettingActivity.sharedFlag;
                    BaseActivity context = settingActivity.activity;
                    PopupConfig config = new PopupConfig();
                    MineSettingPermissionCallback onConfirm = new MineSettingPermissionCallback(settingActivity, 0);
                    CancelAction onCancel = new CancelAction(16);
                    ConfirmPopupView confirmView = new ConfirmPopupView(context, com.tellario.vision.R.layout.dialog_center_impl_confirm_c2);
                    confirmView.t("\u6ce8\u9500\u8d26\u53f7", "\u786e\u5b9a\u8981\u6ce8\u9500\u6b64\u8d26\u53f7\u5417\uff1f",
                            null);
                    confirmView.A = "\u53d6\u6d88";
                    confirmView.B = "\u6ce8\u9500";
                    confirmView.w = onCancel;
                    confirmView.x = onConfirm;
                    confirmView.b = config;
                    confirmView.q();
                }
                return;
        }
    }
}
