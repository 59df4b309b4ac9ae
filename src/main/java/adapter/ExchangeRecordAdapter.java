package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.PointsMallOrderBean;
import com.tellario.vision.databean.ShareInviteTaskBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Rows of the points screens, by kind: 0 points-mall orders (exchange records: goods, points,
 * order number, action button registered by the screen), 1 invite tasks of the get-points page
 * (title, description, points and status).
 */
public final class ExchangeRecordAdapter extends N0.e {
    public final int kind;
    /** The rows (the screen's list object). */
    public List items;

    public ExchangeRecordAdapter(int layoutResId, List data, int kind) {
        super(layoutResId, data);
        this.kind = kind;
        this.items = data;
    }

    @Override
    public void d(BaseViewHolder holder, Object item) {
        if (kind == 0) {
            PointsMallOrderBean order = (PointsMallOrderBean) item;
            setText(holder, R.id.item_title, order.getGoods_title());
            setText(holder, R.id.item_subtitle, order.getPoints() + "积分 x" + order.getNum()
                    + (StringUtil2.isBlank(order.getOrder_no()) ? "" : "  订单号 " + order.getOrder_no()));
            setImage(holder, order.getGoods_image());
            // The button shows the shipping state: the express number once shipped.
            setText(holder, R.id.action_button, StringUtil2.isBlank(order.getExpress_no()) ? "待发货" : "查看物流");
        } else {
            ShareInviteTaskBean task = (ShareInviteTaskBean) item;
            setText(holder, R.id.item_title, task.getTitle());
            setText(holder, R.id.item_subtitle, (StringUtil2.isBlank(task.getDesc()) ? "" : task.getDesc())
                    + (StringUtil2.isBlank(task.getPoints()) ? "" : "  +" + task.getPoints() + "积分"));
            setText(holder, R.id.item_action, StringUtil2.isBlank(task.getStyle_text()) ? "" : task.getStyle_text());
        }
    }

    private void setText(BaseViewHolder holder, int id, String text) {
        View view = holder.getViewOrNull(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }

    private void setImage(BaseViewHolder holder, String url) {
        View view = holder.getViewOrNull(R.id.item_icon);
        if (view instanceof ImageView) {
            ImageLoader.loadImage(view.getContext(), StringUtil2.toCloudUrl(url), (ImageView) view);
        }
    }
}
