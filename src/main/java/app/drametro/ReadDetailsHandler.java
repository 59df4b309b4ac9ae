/*
 * Handles one presenter response for the drama detail screen, with the type code choosing which
 * one. Type 0 fills DrameTroDetailsActivity from the loaded ReadFollowBean, type 2 handles a
 * successful action on that item, and types 1 and the default show an error's message. Each branch
 * reaches the activity through the owner's view and dismisses the progress dialog before it
 * returns.
 */
package app.drametro;

import app.util.EventUtils;
import app.util.ImageLoader;
import app.util.StringUtil2;
import toast.ToastUtils;
import progress.ProgressHelper;

import binding.ReadDetailsBinding;
import contract.ReadDetailsView;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.event.DrameTroEvent;
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;

import java.util.ArrayList;

import functions.ResponseConsumer;

public final class ReadDetailsHandler implements ResponseConsumer {
    public final ReadDetailsState owner;
    public final int type;

    public ReadDetailsHandler(ReadDetailsState readDetailsState, int i) {
        this.type = i;
        this.owner = readDetailsState;
    }

    @Override // functions.ResponseConsumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                ReadDetailsView view = (ReadDetailsView) this.owner.view;
                // A null response gives a null bean, which leads to the error toast below.
                ReadFollowBean bean = response != null ? (ReadFollowBean) response.getResult() : null;
                DrameTroDetailsActivity activity = (DrameTroDetailsActivity) view;
                // The same bean is stored in both activity fields, so either one can be read
                // later.
                activity.followBean = bean;
                activity.readFollowBean = bean;
                ArrayList vttList = activity.vttList;
                // The vtt list is cleared before refilling, so a repeated load does not append to
                // the previous entries.
                vttList.clear();
                ReadFollowBean followBean = activity.followBean;
                if (followBean == null) {
                    ProgressHelper.dismiss();
                    ToastUtils.show(activity.getString(2131886124));
                } else {
                    // Status 1 gets one title-bar background and any other status gets the other;
                    // case 2 sets that same status-1 background after a successful action.
                    if (followBean.getStatus() == 1) {
                        ((ReadDetailsBinding) activity.binding).titleBar.setRightBackGround(2131231239);
                    } else {
                        ((ReadDetailsBinding) activity.binding).titleBar.setRightBackGround(2131231218);
                    }
                    // The action button is VISIBLE (0) only for status 0, and GONE (8) otherwise.
                    if (activity.followBean.getStatus() == 0) {
                        ((ReadDetailsBinding) activity.binding).actionButton.setVisibility(0);
                    } else {
                        ((ReadDetailsBinding) activity.binding).actionButton.setVisibility(8);
                    }
                    if (!StringUtil2.isEmpty(activity.followBean.getVtt_json())) {
                        vttList.addAll(activity.followBean.getVtt_json());
                    }
                    ((ReadDetailsBinding) activity.binding).chapterNameText.setText(activity.followBean.getChapter_name());
                    ((ReadDetailsBinding) activity.binding).bookNameText.setText(activity.followBean.getBook_name());
                    BaseActivity context = activity.context;
                    String imageUrl = StringUtil2.formatImageUrl(activity.followBean.getBook_banner_image());
                    ShapeableImageView coverImage = ((ReadDetailsBinding) activity.binding).coverImage;
                    ImageLoader.load(context, imageUrl, coverImage);
                    // Style 1 shows the audio layout and hides the video layout; any other style
                    // does the reverse.
                    if (activity.followBean.getStyle() == 1) {
                        ((ReadDetailsBinding) activity.binding).videoLayout.setVisibility(8);
                        ((ReadDetailsBinding) activity.binding).audioLayout.setVisibility(0);
                    } else {
                        ((ReadDetailsBinding) activity.binding).videoLayout.setVisibility(0);
                        ((ReadDetailsBinding) activity.binding).audioLayout.setVisibility(8);
                    }
                    String fileUrl = activity.followBean.getFile_url();
                    // The player model is built fresh on each load, with its URL taken from
                    // formatFileUrl on the bean's file URL.
                    SuperPlayerModel model = new SuperPlayerModel();
                    model.appId = 0;
                    model.url = StringUtil2.formatFileUrl(fileUrl);
                    model.playAction = 0;
                    ((ReadDetailsBinding) activity.binding).superPlayerView.showFullScreenView(false);
                    ((ReadDetailsBinding) activity.binding).superPlayerView.playWithModelNeedLicence(model);
                    ((ReadDetailsBinding) activity.binding).superPlayerView.mWindowPlayer.toggleCoverView(false);
                    ProgressHelper.dismiss();
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                // A null throwable gives an empty message for the toast.
                String message = throwable != null ? throwable.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                ReadDetailsView view = (ReadDetailsView) this.owner.view;
                // The message may be null when the response is null, and it is passed to the toast
                // as is.
                String message = response != null ? response.getMsg() : null;
                DrameTroDetailsActivity activity = (DrameTroDetailsActivity) view;
                ReadFollowBean followBean = activity.followBean;
                if (followBean != null) {
                    // The event is posted only when a bean is loaded, and it carries that bean's
                    // style.
                    EventUtils.post(new DrameTroEvent(1, followBean.getStyle()));
                }
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                ((ReadDetailsBinding) activity.binding).actionButton.setVisibility(8);
                ReadFollowBean currentBean = activity.followBean;
                if (currentBean != null) {
                    // The local bean is marked status 1 and the title bar updated to match, so the
                    // screen reflects the action without reloading.
                    currentBean.setStatus(1);
                    ((ReadDetailsBinding) activity.binding).titleBar.setRightBackGround(2131231239);
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                String message = throwable != null ? throwable.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }
}
