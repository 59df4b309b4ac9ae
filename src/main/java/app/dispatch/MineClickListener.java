/*
 * Sends a click on a MineFragment view to one action, picked by the kind fixed when the listener
 * is built. Most kinds start an activity. Kinds 6, 7 and 8 load the exchangeBean config on first
 * use and otherwise show a dialog. Kind 10 compares the installed version with versionBean before
 * opening an update dialog. Kind 13 shows a confirm popup before toggling landscape, unless
 * skipConfirm is set.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import callback.CancelAction;
import app.popup.PopupConfig;
import app.mine.presenter.MinePresenter;
import app.navigation.ActivityNavigator;
import app.util.FileUtils;
import app.util.StringUtil2;
import com.tellario.vision.R;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.article.ArticlePlayHistoriesActivity;
import com.tellario.vision.ui.dialog.AppVersionDialog;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.mine.ShopActivity;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;
import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;
import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;
import com.tellario.vision.ui.mine.share.ShareInviteMaterialCenterActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallActivity;

import java.util.HashMap;

/** Click handlers of MineFragment, selected by kind. */
public final class MineClickListener implements View.OnClickListener {
  /**
   * Values 0 to 15 pick a case in onClick. Any other value opens ShareInviteGetPointsActivity with
   * jumpType 1.
   */
  public final int kind;
  public final MineFragment fragment;

  public MineClickListener(MineFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        ActivityNavigator.start(fragment.context, ShareInviteCommissionActivity.class);
        break;
      case 1:
        ActivityNavigator.start(fragment.context, ShareInvitePointsMallActivity.class);
        break;
      case 2:
        ActivityNavigator.start(fragment.context, ShareInviteMaterialCenterActivity.class);
        break;
      case 3:
        ActivityNavigator.start(fragment.context, ArticlePlayHistoriesActivity.class);
        break;
      case 4:
        ActivityNavigator.start(fragment.context, MineSettingActivity.class);
        break;
      case 5:
        ActivityNavigator.start(fragment.context, DrameTroActivity.class);
        break;
      case 6:
      case 7:
      {
        // Load the config first when it is missing, otherwise show the customer service dialog
        TextBean exchangeBean = fragment.exchangeBean;
        if (exchangeBean == null) {
          fragment.showLoading();
          // pageIndex 2 is stored before loadConfig starts. Kind 8 stores 1 before the same load.
          // In both cases the click shows loading and opens no dialog.
          fragment.pageIndex = 2;
          ((MinePresenter) fragment.presenter).loadConfig();
        } else {
          // exchangeBean is read into a local, but getServer_url reads the field again.
          fragment.showCustomerServiceDialog(exchangeBean.getKefu_image(), fragment.exchangeBean.getServer_url());
        }
      }
      break;
      case 8:
      {
        // Kind 8 follows the same load-on-first-use rule as kinds 6 and 7. It stores pageIndex 1
        // and shows the exchange dialog once data is held.
        if (fragment.exchangeBean == null) {
          fragment.showLoading();
          fragment.pageIndex = 1;
          ((MinePresenter) fragment.presenter).loadConfig();
        } else {
          fragment.showExchangeDialog();
        }
      }
      break;
      case 9:
        ActivityNavigator.start(fragment.context, ShopActivity.class);
        break;
      case 10:
      {
        // Show the update dialog only when a newer enabled version exists
        MineFragment f = fragment;
        // Without versionBean, only the login_error toast is shown.
        if (f.versionBean == null) {
          f.showToast(f.getString(R.string.login_error));
        } else if (StringUtil2.compareVersion(FileUtils.getAppVersion(f.context), f.versionBean.getNewversion()) == -1
            && f.versionBean.getStatus() == 1) {
          // The dialog opens only when compareVersion of the installed version against
          // getNewversion returns -1 and getStatus is 1. For example, equal versions or a status
          // of 0 fall through to the toast below.
          BasePopupView dialog = new AppVersionDialog(f.context, f.versionBean);
          // These settings turn off auto dismiss, back-press dismissal, outside-touch dismissal
          // and the blurred background, and they destroy the view on dismiss.
          PopupConfig popupConfig = new PopupConfig();
          Boolean no = Boolean.FALSE;
          popupConfig.autoDismiss = no;
          popupConfig.hasBlurBg = false;
          popupConfig.isDestroyOnDismiss = true;
          popupConfig.isRequestFocus = true;
          popupConfig.dismissOnBackPressed = no;
          popupConfig.dismissOnTouchOutside = no;
          dialog.b = popupConfig;
          dialog.q();
        } else {
          // Reached when compareVersion does not return -1 or the status is not 1.
          f.showToast("\u6682\u65e0\u53ef\u66f4\u65b0\u5185\u5bb9");
        }
      }
      break;
      case 11:
      {
        TextBean exchangeBean = fragment.exchangeBean;
        // Kinds 11 and 12 do nothing until exchangeBean is held. Unlike kinds 6 to 8, they never
        // start the load themselves.
        if (exchangeBean != null) {
          StringUtil2.openUrl(fragment.context, exchangeBean.getUse_image_url_android());
        }
      }
      break;
      case 12:
      {
        TextBean exchangeBean = fragment.exchangeBean;
        if (exchangeBean != null) {
          StringUtil2.openUrl(fragment.context, exchangeBean.getUse_image2_url_android());
        }
      }
      break;
      case 13:
      {
        MineFragment f = fragment;
        // When skipConfirm is set, the landscape toggle runs at once. Otherwise a popup is shown
        // with a MineFragmentHandler of kind 1 attached, and that handler's onTrigger calls the
        // same toggleLandscape.
        if (!f.skipConfirm) {
          Context context = f.context;
          PopupConfig popupConfig = new PopupConfig();
          String title = f.getString(2131886223);
          String content = f.getString(2131886222);
          MineFragmentHandler confirmListener = new MineFragmentHandler(f, 1);
          // CancelAction is built with code 2 for the popup's other listener.
          CancelAction cancelListener = new CancelAction(2);
          ConfirmPopupView instance = androidx.constraintlayout.core.motion.key.b_2.f(context, title, content,
              R.layout.dialog_confirm, null);
          instance.A = "\u53d6\u6d88";
          instance.B = "\u786e\u8ba4";
          instance.w = cancelListener;
          instance.x = confirmListener;
          instance.b = popupConfig;
          instance.q();
        } else {
          MineFragment.toggleLandscape(f);
        }
      }
      break;
      case 14:
        ActivityNavigator.start(fragment.context, ShareInviteFriendActivity.class);
        break;
      case 15:
        ActivityNavigator.start(fragment.context, ShareInviteGetPointsActivity.class);
        break;
      default:
        {
          // Default branch: any kind above 15, or a negative one, opens the same activity as kind
          // 15, with jumpType 1 added.
          HashMap<String, Object> map = new HashMap<>();
          map.put("jumpType", 1);
          ActivityNavigator.startWithParams(fragment.context, map, ShareInviteGetPointsActivity.class);
        }
        break;
    }
  }
}
