package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.InviteUserPointsListBean;

import java.util.List;

/**
 * Invite rewards of the invite page in a horizontal row: the number of invited users needed, the
 * points, and the state (receive_status 0 not reached, 1 can be claimed, 2 claimed). With
 * {@link #fitItems} up to five rewards share the full width (see ShareInviteFriendActivity).
 */
public final class RewardPointsAdapter extends N0.e {
    public final Activity activity;
    /** The rows (the screen's list object). */
    public List items;
    public int itemWidth;
    public boolean fitItems;

    public RewardPointsAdapter(Activity activity, List data, int itemWidth) {
        super(R.layout.item_invite_reward, data);
        this.activity = activity;
        this.context = activity;
        this.items = data;
        this.itemWidth = itemWidth;
    }

    @Override
    public void d(BaseViewHolder holder, Object item) {
        InviteUserPointsListBean reward = (InviteUserPointsListBean) item;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params.width != itemWidth) {
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        setText(holder, R.id.invite_reward_title, "邀请" + reward.getInvite_user_num() + "人");
        setText(holder, R.id.invite_reward_points, (reward.getPoints() == null ? "0" : reward.getPoints()) + "积分");
        int status = reward.getReceive_status();
        setText(holder, R.id.invite_reward_desc, status == 2 ? "已领取" : status == 1 ? "领取" : "未达成");
        holder.itemView.setSelected(status == 1);
    }

    private static void setText(BaseViewHolder holder, int id, String text) {
        View view = holder.getViewOrNull(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }
}
