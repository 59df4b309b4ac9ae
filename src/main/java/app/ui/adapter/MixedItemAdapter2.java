/*
 * Binds one of three row kinds, chosen once by the type given to the constructor: 0 binds
 * UserLookHistoryBean, 1 binds InviteCommissionListBean, and any other value binds
 * PointsMallGoodsBean. Each item must be the bean class of the adapter's type, or the cast fails.
 * Image URLs pass through StringUtil2.toCloudUrl and load with the activity field as their
 * context.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.core.base.BaseActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.tellario.vision.R;
import com.tellario.vision.databean.InviteCommissionListBean;
import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.databean.UserLookHistoryBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;
import N0.BaseQuickAdapter;

public final class MixedItemAdapter2 extends BaseQuickAdapter {
  public final int type;
  /**
   * Context for every image load in convert; it is public and is not set by the constructor.
   */
  public BaseActivity activity;

  public MixedItemAdapter2(int itemLayout, List data, int type) {
    super(itemLayout, data);
    this.type = type;
  }

  @Override
  public final void convert(BaseViewHolder h, Object item) {
    switch (type) {
      case 0:
        UserLookHistoryBean hist = (UserLookHistoryBean) item;
        String bannerUrl = StringUtil2.toCloudUrl(hist.getBanner_image());
        ImageView banner = (ImageView) h.getView(2131296965);
        ImageLoader.loadImage(activity, bannerUrl, banner);
        h.setText(2131296967, hist.getChapter_name());
        break;
      case 1:
        InviteCommissionListBean comm = (InviteCommissionListBean) item;
        ShapeableImageView avatarInviteComm = (ShapeableImageView) h.getView(2131297535);
        h.setText(2131297536, comm.getFrom_user_nickname());
        String timeStr = comm.getCreatetime_text();
        // A timestamp of 16 or more characters keeps only its first 16, so a 19-character value
        // loses its last three; shorter or blank values are shown as they are.
        if (!StringUtil2.isBlank(timeStr) && comm.getCreatetime_text().length() >= 16) {
          timeStr = comm.getCreatetime_text().substring(0, 16);
        }
        h.setText(2131297533, timeStr);
        h.setText(2131297534, comm.getGoods_name());
        h.setText(2131297530, comm.getOrder_amount());
        h.setText(2131297531, comm.getCommission());
        // The rate is multiplied by 100.0 before the percent sign is added, so 0.25 shows as
        // 25.0%.
        h.setText(2131297532, comm.getRate() * 100.0 + "%");

        ImageLoader.loadImage(activity, StringUtil2.toCloudUrl(comm.getFrom_user_avatar_url()), avatarInviteComm);

        break;
      default:
        PointsMallGoodsBean g = (PointsMallGoodsBean) item;
        ShapeableImageView imgGoodsCover = (ShapeableImageView) h.getView(R.id.img_goods_mall_cover);
        ImageLoader.loadImage(activity, StringUtil2.toCloudUrl(g.getImage_full_url()), imgGoodsCover);
        h.setText(2131297602, g.getTitle());
        h.setText(2131297598, g.getSubtitle());
        h.setText(2131297601, String.valueOf(g.getPoints()));
        break;
    }

  }
}
