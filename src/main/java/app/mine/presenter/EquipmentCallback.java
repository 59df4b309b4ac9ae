/*
 * Applies request results to an EquipmentManagementActivity, reached through the presenter's view,
 * with the construction code choosing the branch. Code 0 replaces the device list and switches
 * between showing the list and showing an empty footer. Code 2 fills the title line with the login
 * limit. The remaining codes close the progress dialog and show a Throwable's message as a toast.
 */
package app.mine.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import app.rx.ResponseConsumer;
import app.ui.binding.RefreshListTitleBinding;
import progress.ProgressHelper;
import app.util.StringUtil2;
import app.util.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;

import java.util.List;

public final class EquipmentCallback implements ResponseConsumer {
   public final int code;
   public final EquipmentPresenter target;

   public EquipmentCallback(EquipmentPresenter target, int code) {
      this.code = code;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // The code decides the cast: codes 0 and 2 expect a BaseResponse, every other code expects a
      // Throwable, and a mismatch throws ClassCastException.
      switch(this.code) {
      case 0: {
         BaseResponse response = (BaseResponse)value;
         EquipmentManagementActivity activity = (EquipmentManagementActivity)this.target.view;
         List result = response != null ? (List)response.getResult() : null;
         // The list is cleared first, so a null or empty result leaves it empty instead of keeping
         // old entries; for example, 3 old devices and an empty result give an empty list and a
         // visible footer.
         activity.dataList.clear();
         if (!StringUtil2.isListEmpty(result)) {
            activity.dataList.addAll(result);
         }

         if (!StringUtil2.isListEmpty(activity.dataList)) {
            ((RefreshListTitleBinding)activity.binding).list.setVisibility(View.VISIBLE);
            ((RelativeLayout)((RefreshListTitleBinding)activity.binding).footerBinding.getRoot()).setVisibility(View.GONE);
         } else {
            ((RefreshListTitleBinding)activity.binding).list.setVisibility(View.GONE);
            ((RelativeLayout)((RefreshListTitleBinding)activity.binding).footerBinding.getRoot()).setVisibility(View.VISIBLE);
         }

         // The adapter is notified only after dataList has been replaced, so the list redraws from
         // the new contents.
         activity.adapter.notifyDataSetChanged();
         ProgressHelper.dismiss();
         return;
      }
      case 1: {
         Throwable error = (Throwable)value;
         String message = error != null ? error.getMessage() : "";
         ProgressHelper.dismiss();
         ToastUtils.show(message);
         return;
      }
      // Code 2 leaves the progress dialog untouched, and a null result hides the title instead of
      // showing the limit text.
      case 2: {
         BaseResponse response = (BaseResponse)value;
         EquipmentManagementActivity activity = (EquipmentManagementActivity)this.target.view;
         TextBean result = response != null ? (TextBean)response.getResult() : null;
         if (result != null) {
            ((RefreshListTitleBinding)activity.binding).title.setText("同账号可以保持" + result.getLogin_max_num() + "台设备同时登录");
            ((RefreshListTitleBinding)activity.binding).title.setVisibility(View.VISIBLE);
         } else {
            ((RefreshListTitleBinding)activity.binding).title.setVisibility(View.GONE);
         }

         return;
      }
      case 3: {
         Throwable error = (Throwable)value;
         String message = error != null ? error.getMessage() : "";
         ProgressHelper.dismiss();
         ToastUtils.show(message);
         return;
      }
      default: {
         Throwable error = (Throwable)value;
         String message = error != null ? error.getMessage() : "";
         ProgressHelper.dismiss();
         ToastUtils.show(message);
      }
      }
   }
}
