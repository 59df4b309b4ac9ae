package adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.SignPointsCalendarBean;

import java.util.List;

/**
 * The week's sign-in calendar of the get-points page: one cell per day with its reward points and
 * state (signed, today, to come). {@link #markedDates} is the server's "today", {@link #current}
 * the device date (used when the server sends none); {@link #rsvtWidth} is the measured width of
 * the state label, the narrowest a cell may be.
 */
public final class TaskAdapter extends N0.e {
    public String current;
    public String markedDates;
    /** The rows (the screen's list object). */
    public List eventItems;
    public int rsvtWidth;

    public TaskAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.eventItems = data;
    }

    @Override
    public void d(BaseViewHolder holder, Object item) {
        SignPointsCalendarBean day = (SignPointsCalendarBean) item;
        String today = markedDates != null && !markedDates.isEmpty() ? markedDates : current;
        boolean isToday = day.getIs_today() == 1 || (today != null && today.equals(day.getDate()));
        boolean signed = day.getIs_signed() == 1;
        setText(holder, R.id.item_title, isToday ? "今天" : "第" + day.getDay_num() + "天");
        int points = day.getReward_points() > 0 ? day.getReward_points() : day.getPoints();
        setText(holder, R.id.item_subtitle, "+" + points);
        TextView state = (TextView) holder.getViewOrNull(R.id.taskStateTextView);
        if (state != null) {
            state.setText(signed ? "已签" : isToday ? "签到" : "待签");
            if (rsvtWidth > 0) {
                state.setMinWidth(rsvtWidth);
            }
        }
        holder.itemView.setSelected(signed);
    }

    private static void setText(BaseViewHolder holder, int id, String text) {
        View view = holder.getViewOrNull(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }
}
