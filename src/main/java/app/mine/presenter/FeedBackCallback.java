/*
 * Feeds feedback-list page results and the customer-service lookup into a FeedBackListActivity,
 * reached through the presenter's view. Code 0 merges a page into the activity's list and then
 * sets load-more and the empty state. Code 1 undoes a failed page advance. Code 2 stores the
 * service info and shows it, and other codes only toast the error. Both list branches call
 * finishRefresh and finishLoadMore, so the refresh layout stops its indicators on success and on
 * failure.
 */
package app.mine.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import app.rx.ResponseConsumer;
import app.share2.AdapterUpdates;
import app.ui.binding.ActivityFeedBackListBinding;
import progress.ProgressHelper;
import app.util.StringUtil2;
import app.util.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.mine.feedback.FeedBackListActivity;

import java.util.ArrayList;

public final class FeedBackCallback implements ResponseConsumer {
   public final int code;
   public final FeedBackPresenter target;

   public FeedBackCallback(FeedBackPresenter target, int code) {
      this.code = code;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch(this.code) {
      case 0: {
         BaseResponse response = (BaseResponse)value;
         FeedBackListActivity activity = (FeedBackListActivity)this.target.view;
         // Code 0 expects a BaseResponse wrapping a ListPageDataBean; a null result skips the
         // merge and only updates visibility from the existing list.
         ListPageDataBean result = response != null ? (ListPageDataBean)response.getResult() : null;
         ArrayList feedBackList = activity.feedBackList;
         // Load more stays enabled only while pages remain: last_page 5 with pageNumber 2 enables
         // it, and pageNumber 5 disables it.
         if (result != null) {
            ((ActivityFeedBackListBinding)activity.binding).refreshLayout.setEnableLoadMore(result.getLast_page() > activity.pageNumber);
            // The merge works on the activity's own feedBackList, which the emptiness check below
            // then reads.
            AdapterUpdates.updateItems(activity.adapter, feedBackList, result.getData(), activity.pageNumber);
         }

         // An empty list overrides the load-more flag set above, since there is nothing to page
         // past.
         if (StringUtil2.isListEmpty(feedBackList)) {
            ((ActivityFeedBackListBinding)activity.binding).refreshLayout.setEnableLoadMore(false);
            ((ActivityFeedBackListBinding)activity.binding).list.setVisibility(View.GONE);
            ((RelativeLayout)((ActivityFeedBackListBinding)activity.binding).emptyState.getRoot()).setVisibility(View.VISIBLE);
         } else {
            ((ActivityFeedBackListBinding)activity.binding).list.setVisibility(View.VISIBLE);
            ((RelativeLayout)((ActivityFeedBackListBinding)activity.binding).emptyState.getRoot()).setVisibility(View.GONE);
         }

         ((ActivityFeedBackListBinding)activity.binding).refreshLayout.finishRefresh();
         ((ActivityFeedBackListBinding)activity.binding).refreshLayout.finishLoadMore();
         ProgressHelper.dismiss();
         return;
      }
      case 1: {
         Throwable error = (Throwable)value;
         FeedBackListActivity activity = (FeedBackListActivity)this.target.view;
         String message = error != null ? error.getMessage() : "";
         ProgressHelper.dismiss();
         ToastUtils.show(message);
         // Step back to the page that failed to load
         int pageNumber = activity.pageNumber;
         // Page 1 is never decremented, so a failed first load keeps pageNumber at 1, while a
         // failed load of page 3 sets it back to 2.
         if (pageNumber > 1) {
            activity.pageNumber = pageNumber - 1;
         }
         ((ActivityFeedBackListBinding)activity.binding).refreshLayout.finishRefresh();
         ((ActivityFeedBackListBinding)activity.binding).refreshLayout.finishLoadMore();
         return;
      }
      case 2: {
         BaseResponse response = (BaseResponse)value;
         FeedBackListActivity activity = (FeedBackListActivity)this.target.view;
         TextBean serviceInfo = response != null ? (TextBean)response.getResult() : null;
         ProgressHelper.dismiss();
         // serviceInfo is assigned before showCustomerService runs; a null response leaves it
         // null.
         activity.serviceInfo = serviceInfo;
         activity.showCustomerService();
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
