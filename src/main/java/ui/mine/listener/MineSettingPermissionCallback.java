/*
 * Confirm and permission callback for the settings screen's popups and the picture picker. In
 * onTrigger, modes 0 and 1 show progress and send saveSettings with the stored device model. Every
 * other mode resolves permissions and launches the first resolvable intent for request code 1025.
 * onPermissions reacts only when CAMERA is among the requested permissions: it clears the
 * activity's permissionDialog and shows an explanation.
 */
package ui.mine.listener;

import app.intent.ActivityIntentLauncher;
import app.intent.IntentUtils;
import app.mine.presenter.MineSettingPresenter;
import progress.ProgressHelper;

import callbacks.FragmentPermissionCallback;

import com.example.core.base.BaseActivity;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.PermissionChecker;

import app.popup.TriggerAction;

public final class MineSettingPermissionCallback implements TriggerAction, FragmentPermissionCallback {
    public final int action;
    public final MineSettingActivity activity;

    public MineSettingPermissionCallback(MineSettingActivity mineSettingActivity, int i) {
        this.action = i;
        this.activity = mineSettingActivity;
    }

    @Override
    public void onPermissions(PictureCommonFragment pictureCommonFragment, String[] strArr) {
        // Only the first CAMERA entry is handled, since the method returns right after it. An
        // array without CAMERA does nothing.
        for (String permission : strArr) {
            if ("android.permission.CAMERA".equals(permission)) {
                MineSettingActivity mineSettingActivity = this.activity;
                // Cleared before showPermissionExplain is called with the fragment's context.
                mineSettingActivity.permissionDialog = null;
                mineSettingActivity.showPermissionExplain(pictureCommonFragment.getContext(),
                        "\u4e3a\u4e86\u5b8c\u6210\u8bbe\u7f6e\u5934\u50cf\u62cd\u6444\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u60a8\u7684\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u4fbf\u62cd\u6444\u7167\u7247\u548c\u89c6\u9891\u3002");
                return;
            }
        }
    }

    @Override
    public void onTrigger() {
        int action = this.action;
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                {
                    ProgressHelper.show(baseActivity);
                    HashMap map = new HashMap();
                    // A missing deviceModel key sends an empty string rather than null. Mode 1
                    // sends exactly the same map.
                    map.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
                    ((MineSettingPresenter) baseActivity.presenter).saveSettings(map);
                    return;
                }
            case 1:
                {
                    ProgressHelper.show(baseActivity);
                    HashMap map = new HashMap();
                    map.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
                    ((MineSettingPresenter) baseActivity.presenter).saveSettings(map);
                    return;
                }
            default:
                {
                    int flag = MineSettingActivity.sharedFlag;
                    BaseActivity context = baseActivity.activity;
                    // An empty request list and true are passed to resolve. The list it returns is
                    // what startFirstResolvable tries in order.
                    List permissions = PermissionChecker.resolve(context, new ArrayList(0), true);
                    // 1025 is the request code for this launch, and the launcher wraps the same
                    // context.
                    IntentUtils.startFirstResolvable(context, new ActivityIntentLauncher(context), permissions, 1025, null);
                    return;
                }
        }
    }
}
