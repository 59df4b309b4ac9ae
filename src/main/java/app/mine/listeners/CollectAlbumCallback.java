/*
 * Reacts to results on the album-creation screen, with mode deciding what onListLoaded does. In
 * mode 1, which is how the click listener registers it for the storage-permission request, a
 * non-empty list opens a confirm popup explaining why storage access is needed, and an empty list
 * dismisses the activity's permission dialog and opens the picker. In any other mode, the first
 * picked media item becomes the cover and is previewed. onPermissions shows a camera explanation
 * dialog. onTrigger builds a permission list and launches its first resolvable entry with request
 * code 1025.
 */
package app.mine.listeners;

import app.ui.binding.ActivityCollectCreateAlbumBinding;
import app.intent.ActivityIntentLauncher;
import app.intent.IntentUtils;
import permission.PermissionChecker;
import app.permissionrequest.AssessCallback;
import app.popup.TriggerAction;
import callback.CancelAction;
import app.popup.PopupConfig;
import toast.ToastUtils;
import app.util.ImageLoader;
import app.util.StringUtil2;

import callbacks.FragmentPermissionCallback;
import callbacks.ListCallback;

import com.example.core.base.BaseActivity;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;

import java.util.ArrayList;
import java.util.List;

public final class CollectAlbumCallback implements TriggerAction, AssessCallback, ListCallback, FragmentPermissionCallback {
  /**
   * Read only by onListLoaded: 1 selects the permission-result branch and every other value
   * selects the media-result branch.
   */
  public final int mode;
  public final CollectCreateAlbumActivity activity;

  public CollectAlbumCallback(CollectCreateAlbumActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onListLoaded(ArrayList list) {
    CollectCreateAlbumActivity resultActivity = activity;
    switch (mode) {
      case 1:
        if (!list.isEmpty()) {
          BaseActivity context = resultActivity.activity;
          PopupConfig popupConfig = new PopupConfig();
          // This mode-0 instance is set as the popup's x listener, so its onTrigger is what runs
          // from the popup. Any onListLoaded call on it would take the media branch.
          CollectAlbumCallback confirmListener = new CollectAlbumCallback(resultActivity, 0);
          CancelAction cancelListener = new CancelAction(4);
          ConfirmPopupView popupView = new ConfirmPopupView(context, 2131492973);
          popupView.t("储存空间权限",
                  "为了完成上传图片的功能，请授权打开储存空间权限才可以正常使用",
                  null);
          popupView.A = "取消";
          popupView.B = "授予权限";
          popupView.w = cancelListener;
          popupView.x = confirmListener;
          popupView.b = popupConfig;
          popupView.q();
          // Both branches dismiss the activity's current permission dialog when one is set and
          // skip it when the field is null.
          BasePopupView permissionDialog = resultActivity.permissionDialog;
          if (permissionDialog != null) {
            permissionDialog.c();
          }
        } else {
          BasePopupView permissionDialog = resultActivity.permissionDialog;
          if (permissionDialog != null) {
            permissionDialog.c();
          }
          // With an empty list, the picker opens straight away.
          resultActivity.showPicker();
        }
        break;
      default:
        if (!StringUtil2.isListEmpty(list)) {
          // Only the first item is used. Its g value is kept as the cover path, which the click
          // listener later wraps in a File for upload. An empty list leaves the cover untouched.
          resultActivity.lastCoverImage = ((LocalMedia) list.get(0)).g;
          // Visibility 0 is View.VISIBLE and 8 is View.GONE. A blank path still overwrites
          // lastCoverImage, so a later submit skips the upload.
          if (!StringUtil2.isBlank(resultActivity.lastCoverImage)) {
            ImageLoader.loadActivityImage(resultActivity.activity, resultActivity.lastCoverImage,
                ((ActivityCollectCreateAlbumBinding) resultActivity.binding).coverImage);
            ((ActivityCollectCreateAlbumBinding) resultActivity.binding).coverImage.setVisibility(0);
            ((ActivityCollectCreateAlbumBinding) resultActivity.binding).coverOverlay.setVisibility(0);
          } else {
            ToastUtils.show("未获取到图片，请重新选择");
            ((ActivityCollectCreateAlbumBinding) resultActivity.binding).coverImage.setVisibility(8);
            ((ActivityCollectCreateAlbumBinding) resultActivity.binding).coverOverlay.setVisibility(8);
          }
        }
        break;
    }
  }

  @Override
  public void onPermissions(PictureCommonFragment fragment, String[] permissions) {
    int length = permissions.length;

    for (int index = 0; index < length; ++index) {
      String p = permissions[index];
      // Only the first CAMERA entry acts, and the loop stops there, so at most one dialog is shown
      // per call. Other permissions in the array are ignored.
      if ("android.permission.CAMERA".equals(p)) {
        activity.permissionDialog = null;
        activity.showPermissionDialog(fragment.getContext(),
            "为了完成设置头像拍摄正常使用拍照功能，请授权打开您的相机权限，以便拍摄照片和视频。");
        break;
      }
    }
  }

  @Override
  public void onTrigger() {
    CollectAlbumCallback resultActivity = this;
    // Starts from an empty list with flag true. IntentUtils then launches the first resolvable
    // entry through an ActivityIntentLauncher bound to the host activity, under request code 1025.
    List permissionList = PermissionChecker.resolvePermissions(resultActivity.activity.activity, new ArrayList(0), true);
    IntentUtils.startFirstResolvable(resultActivity.activity.activity, new ActivityIntentLauncher(resultActivity.activity.activity), permissionList, 1025, null);
  }
}
