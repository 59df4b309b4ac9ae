package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.PointsMallGoodsBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Points-mall goods in a horizontal row of equal cells (cover, title, points). Kind 0 is the
 * get-points page (5 cells in portrait, 7 in landscape), kind 1 the invite page (the same counts);
 * {@link #resize} fits the cells to the measured list width.
 */
public final class InviteFriendAdapter extends N0.e {
    public final Activity activity;
    public final int kind;
    public int itemWidth;

    public InviteFriendAdapter(Activity activity, List data, int itemWidth, int kind) {
        super(R.layout.item_invite_reward, data);
        this.activity = activity;
        this.context = activity;
        this.itemWidth = itemWidth;
        this.kind = kind;
    }

    /** Splits the available width into the orientation's cell count; rebinds only on a change. */
    public void resize(int availableWidth, boolean landscape) {
        int columns = landscape ? 7 : 5;
        int width = Math.max(1, availableWidth / columns);
        if (width != itemWidth) {
            itemWidth = width;
            notifyDataSetChanged();
        }
    }

    @Override
    public void d(BaseViewHolder holder, Object item) {
        PointsMallGoodsBean goods = (PointsMallGoodsBean) item;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params.width != itemWidth) {
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        View icon = holder.getViewOrNull(R.id.invite_reward_icon);
        if (icon instanceof ImageView) {
            String url = !StringUtil2.isBlank(goods.getImage_full_url()) ? goods.getImage_full_url() : StringUtil2.toCloudUrl(goods.getImage());
            ImageLoader.loadImage(activity, url, (ImageView) icon);
        }
        setText(holder, R.id.invite_reward_title, goods.getTitle());
        setText(holder, R.id.invite_reward_desc, goods.getSubtitle());
        setText(holder, R.id.invite_reward_points, goods.getPoints() + "积分");
    }

    private static void setText(BaseViewHolder holder, int id, String text) {
        View view = holder.getViewOrNull(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }
}
