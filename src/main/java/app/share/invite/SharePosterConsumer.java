/*
 * Shows the first poster of a paged poster result in the invite poster fragment, or an empty
 * layout when there is none. The case number given to the constructor picks the handler: 0 for a
 * BaseResponse, anything else for a Throwable. The poster is kept in the fragment's poster field,
 * which the success path updates first and then reads to decide what to show.
 */
package app.share.invite;

import android.widget.RelativeLayout;

import app.ui.binding.SharePosterBinding;
import app.util.ImageLoader;
import app.util.StringUtil2;
import progress.ProgressHelper;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.MomentsPosterBean;
import com.tellario.vision.ui.mine.share.fragment.ShapeInvitePosterFragment;

import app.callback.ResponseConsumer;

public final class SharePosterConsumer implements ResponseConsumer {
    public final int case_;

    public final SharePosterPresenter presenter;

    public SharePosterConsumer(SharePosterPresenter sharePosterPresenter, int i) {
        this.case_ = i;
        this.presenter = sharePosterPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.case_) {
            case 0:
                onPosterLoaded((BaseResponse) obj);
                return;
            default:
                onPosterError((Throwable) obj);
                return;
        }
    }

    private void onPosterLoaded(BaseResponse baseResponse) {
        ShapeInvitePosterFragment shapeInvitePosterFragment = (ShapeInvitePosterFragment) this.presenter.view;
        ListPageDataBean list = baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null;
        shapeInvitePosterFragment.getClass();
        // The poster is only replaced when the list has data. An empty result keeps any poster
        // from an earlier load, and the empty layout appears only when none was ever set.
        if (list != null && !StringUtil2.isListEmpty(list.getData())) {
            shapeInvitePosterFragment.poster = (MomentsPosterBean) list.getData().get(0);
        }
        // With no poster, the empty layout becomes VISIBLE (0), the image and text become GONE
        // (8), and loading is dismissed before the early return.
        if (shapeInvitePosterFragment.poster == null) {
            ((RelativeLayout) ((SharePosterBinding) shapeInvitePosterFragment.binding).emptyLayout.root).setVisibility(0);
            ((SharePosterBinding) shapeInvitePosterFragment.binding).posterImage.setVisibility(8);
            ((SharePosterBinding) shapeInvitePosterFragment.binding).contentText.setVisibility(8);
            ProgressHelper.dismissLoading();
            return;
        }
        ImageLoader.INSTANCE.getClass();
        // The image path goes through toCloudUrl. Visibility is then swapped the other way, hiding
        // the empty layout and showing the image and text.
        ImageLoader.loadImage(shapeInvitePosterFragment.context, StringUtil2.toCloudUrl(shapeInvitePosterFragment.poster.getImage_url()), ((SharePosterBinding) shapeInvitePosterFragment.binding).posterImage);
        ((SharePosterBinding) shapeInvitePosterFragment.binding).contentText.setText(shapeInvitePosterFragment.poster.getContent());
        ((RelativeLayout) ((SharePosterBinding) shapeInvitePosterFragment.binding).emptyLayout.root).setVisibility(8);
        ((SharePosterBinding) shapeInvitePosterFragment.binding).posterImage.setVisibility(0);
        ((SharePosterBinding) shapeInvitePosterFragment.binding).contentText.setVisibility(0);
        ProgressHelper.dismissLoading();
    }

    private void onPosterError(Throwable th) {
        ShapeInvitePosterFragment shapeInvitePosterFragment = (ShapeInvitePosterFragment) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        shapeInvitePosterFragment.getClass();
        // Errors dismiss loading and show the message as a toast, but leave the views as they are.
        ProgressHelper.dismissLoading();
        shapeInvitePosterFragment.showToast(msg);
    }
}
