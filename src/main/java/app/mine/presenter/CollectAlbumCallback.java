/*
 * Routes the results of the album screen's requests to a CollectCreateAlbumActivity, reached
 * through the presenter's view. One class serves every request: the integer code fixed at
 * construction picks a switch branch, and that branch decides both how the incoming value is cast
 * and what the screen does with it. Success branches read a BaseResponse and mostly report its
 * message through onSaveSuccess. Error branches read a Throwable and show its message. Two
 * branches differ: one turns an upload result into a cover URL and submits the album, and the
 * other closes the screen after broadcasting an event.
 */
package app.mine.presenter;

import app.rx.ResponseConsumer;
import app.tag.TaggedValue;
import app.util.EventUtils;
import progress.ProgressHelper;
import app.util.StringUtil2;
import app.util.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;

/**
 * Each instance is tied to one branch, so the presenter must build it with the code that matches
 * the type the stream will emit, because the cast runs before any null check.
 */
public final class CollectAlbumCallback implements ResponseConsumer {
   /**
    * Branch selector; codes 0 to 18 have their own cases and any other value falls to the error
    * default.
    */
   public final int code;
   public final CollectAlbumPresenter target;

   public CollectAlbumCallback(CollectAlbumPresenter target, int code) {
      this.code = code;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // A success code given a Throwable, or an error code given a BaseResponse, fails with
      // ClassCastException. A null value passes the cast, and the ternaries turn it into a null or
      // empty message.
      switch(this.code) {
      // Codes 0, 1, 3, 5, 9, 12, 16 and 18 share this shape: the response message, or null, goes
      // to onSaveSuccess.
      case 0: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 1: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      // Codes 2, 4, 6, 8, 10, 11, 13, 15, 17 and the default share this shape: the activity shows
      // the error text, or an empty string when the error is null.
      case 2: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 3: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 4: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 5: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 6: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      // Upload result, where only the first entry of url_arr is used. With url_arr ["a.jpg",
      // "b.jpg"] the cover becomes "a.jpg" and the album is submitted. With a null result, an
      // empty list or a blank first entry, the progress dialog is closed and a failure toast asks
      // for a new upload.
      case 7: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         UpDataBean result = response != null ? (UpDataBean)response.getResult() : null;
         if (result != null && !StringUtil2.isListEmpty(result.getUrl_arr())) {
            if (StringUtil2.isBlank((String)result.getUrl_arr().get(0))) {
               ProgressHelper.dismiss();
               ToastUtils.show("上传图片失败，请重新上传");
            } else {
               activity.coverImageUrl = (String)result.getUrl_arr().get(0);
               activity.submitAlbum();
            }
         } else {
            ProgressHelper.dismiss();
            ToastUtils.show("上传图片失败，请重新上传");
         }
         return;
      }
      case 8: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 9: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 10: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 11: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 12: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 13: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 14: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         String message = response != null ? response.getMsg() : null;
         // Broadcasts a TaggedValue tagged 14, then closes the progress dialog, shows the response
         // message and finishes the activity, unlike the other success branches that go through
         // onSaveSuccess.
         EventUtils.postEvent(new TaggedValue(14));
         ProgressHelper.dismiss();
         ToastUtils.show(message);
         activity.finish();
         return;
      }
      case 15: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 16: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      case 17: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
         return;
      }
      case 18: {
         BaseResponse response = (BaseResponse)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.onSaveSuccess(response != null ? response.getMsg() : null);
         return;
      }
      // Any code outside 0 to 18 is treated as an error and expects a Throwable.
      default: {
         Throwable error = (Throwable)value;
         CollectCreateAlbumActivity activity = (CollectCreateAlbumActivity)this.target.view;
         activity.showToast(error != null ? error.getMessage() : "");
      }
      }
   }
}
