/*
 * Binds one day cell per bean. Each cell is sized from the screen width, then coloured by
 * comparing its date with today. Past days and today are marked checked and can be highlighted,
 * while future or unparsable dates get muted colours. Beans with id -1 show their date string as a
 * plain label. checkedPosition holds the one highlighted cell: binding claims today's cell while
 * nothing is selected, and setCheckedPosition moves the highlight while redrawing only the two
 * affected cells.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.DayClockInBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.ScreenUtil;
import app.util.StringUtil2;
import app.util.TimeUtils;
import w2.c_2;

public final class ClockInDayAdapter extends N0.e {
    
    public final Context context;
    public final List<DayClockInBean> days;
    /**
     * Layout position of the highlighted cell, or -1 for none.
     */
    public int checkedPosition=-1;
    public final int itemMargin;
    /**
     * Pixel width of every cell, set in the constructor from the screen width and orientation at
     * that moment; binding resizes any cell whose width differs from it.
     */
    public int itemWidth;

    public ClockInDayAdapter(Context context, ArrayList<DayClockInBean> data) {
        super(R.layout.item_day_clock_in_rv, data);
        this.context = context;
        this.days = data;
        this.itemWidth = computeSpanCount(ScreenUtil.getScreenWidth(context), 
            context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        this.itemMargin = (int) context.getResources().getDimension(R.dimen._20pt);
    }

    @Override
    public final void d(BaseViewHolder holder, Object object) {
        DayClockInBean item = (DayClockInBean) object;
        ShapeFrameLayout sfl_item = holder.getView(R.id.sfl_item);
        TextView tv_week = holder.getView(R.id.tv_week);
        TextView tv_day = holder.getView(R.id.tv_day);
        // A recycled cell keeps its params when they already carry itemWidth; otherwise a new
        // object is built with that width and itemMargin on both sides.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) sfl_item.getLayoutParams();
        if(layoutParams==null||layoutParams.width!=itemWidth){
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(itemMargin, 0, itemMargin, 0);
            sfl_item.setLayoutParams(params);
        }
        if(item.getId()!=-1){
            holder.setVisible(R.id.iv_type,true);
            holder.setGone(R.id.ll_state,true);
            // A null parse result falls to the else branch below and is styled like a future day:
            // unchecked, no status icon, muted colours.
            Date date = TimeUtils.parseDate(item.getDate());
            tv_day.setText(StringUtil2.isBlank(item.getDay()) ? "" : item.getDay());
            tv_week.setText(StringUtil2.isBlank(item.getWeek()) ? "" : item.getWeek());
            if (date != null) {
                // 获取日期的 0 点时间
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);
                dateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                dateCalendar.set(Calendar.MINUTE, 0);
                dateCalendar.set(Calendar.SECOND, 0);
                dateCalendar.set(Calendar.MILLISECOND, 0);
    
                // 获取当前时间的 0 点时间
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);
    
                long dateTime = dateCalendar.getTimeInMillis();
                long currentTime = currentCalendar.getTimeInMillis();
                // Comparing the inner -1/0/1 with 0 returns it unchanged, so this is just the
                // order of the two midnights. Both are truncated in the default time zone, so any
                // time on the same calendar day counts as today; an item at 23:50 compared at
                // 00:10 that day gives 0.
                int timeComparison = Integer.compare(dateTime == currentTime ? 0 : (dateTime < currentTime ? -1 : 1), 0);
                // 根据日期判断
                int state;
                if (timeComparison == 0) {
                    state = 1; // 今天
                } else if (timeComparison < 0) {
                    state = 0; // 过去
                } else {
                    state = 2; // 未来
                }
                if(state==0){
                    item.setChecked(true);
                    // 过去日期
                    holder.setVisible(R.id.iv_status, item.getIsClock()==0);
                    setItemStatus(sfl_item, tv_week, tv_day, false, checkedPosition==holder.getLayoutPosition());
                }else if(state==1){
                    item.setChecked(true);
                    // 当前日期
                    holder.setVisible(R.id.iv_status, item.getIsClock()==0);
                    // With nothing selected yet, the bind stores today's position without
                    // notifying, so today is highlighted by default and later binds of other cells
                    // compare against it.
                    if(checkedPosition==-1||checkedPosition==holder.getLayoutPosition()){
                        checkedPosition=holder.getLayoutPosition();
                        setItemStatus(sfl_item, tv_week, tv_day, false, true);
                    }else{
                        setItemStatus(sfl_item, tv_week, tv_day, false, false);
                    }
                    // This runs after the day text was set above, so the today cell always shows
                    // this label instead of its day number.
                    tv_day.setText("今");
                }else if(state==2){
                    item.setChecked(false);
                    // 未来日期
                    holder.setVisible(R.id.iv_status,false);
                    setItemStatus(sfl_item, tv_week, tv_day, true, false);
                }
            } else {
                item.setChecked(false);
                holder.setVisible(R.id.iv_status,false);
                setItemStatus(sfl_item, tv_week, tv_day, true, false);
            }
        }else{
            holder.setVisible(R.id.iv_type,false);
            holder.setGone(R.id.ll_state,false);
            holder.setText(R.id.tv_state,item.getDate());
            item.setChecked(false);
            // Label cells always use brand_light, whatever checkedPosition holds.
            c_2 shapeDrawableBuilder = sfl_item.getShapeDrawableBuilder();
            shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.brand_light);
            shapeDrawableBuilder.p = null;
            shapeDrawableBuilder.c();
        }
    }

    /**
     * Picks one of three looks: future (primary_dark background, text_assist text, isCheck
     * ignored), selected (brand, text_accent) or unselected (brand_light, text_primary).
     */
    private void setItemStatus(ShapeFrameLayout itemLayout, TextView weekText,TextView dateText, boolean isfuture, boolean isCheck) {
        c_2 shapeDrawableBuilder = itemLayout.getShapeDrawableBuilder();
        if(isfuture){
            shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.primary_dark); // 背景色
            // 设置文字颜色
            weekText.setTextColor(ContextCompat.getColor(context, R.color.text_assist));
            dateText.setTextColor(ContextCompat.getColor(context, R.color.text_assist));
        } else {
            shapeDrawableBuilder.f = ContextCompat.getColor(context, isCheck ? R.color.brand : R.color.brand_light); // 背景色
            // 设置文字颜色
            weekText.setTextColor(ContextCompat.getColor(context, isCheck ? R.color.text_accent : R.color.text_primary));
            dateText.setTextColor(ContextCompat.getColor(context, isCheck ? R.color.text_accent : R.color.text_primary));
        }
        shapeDrawableBuilder.p = null;
        shapeDrawableBuilder.c();
    }
    
    /**
     * Returns a pixel width: the screen width minus a fixed dimension, split 11 ways in landscape
     * or 7 in portrait, and never below 1. For example, a 1080 px portrait width with _50pt
     * resolving to 100 px gives (1080 - 100) / 7 = 140 px per cell.
     */
    public int computeSpanCount(int width, boolean isLandscape) {
        if(isLandscape){
            return Math.max(1, (width-(int)context.getResources().getDimension(R.dimen._70pt))/11);
        }else{
            return Math.max(1, (width-(int)context.getResources().getDimension(R.dimen._50pt))/7);
        }
    }

    /** Same as computeSpanCount: the per-item width for the given width and orientation. */
    public int computeItemWidth(int width, boolean isLandscape) {
        return computeSpanCount(width, isLandscape);
    }

    /**
     * Setting the current value does nothing; otherwise only the old and new positions are
     * redrawn, each skipped when negative. Moving from 3 to 5 redraws cells 3 and 5.
     */
    public void setCheckedPosition(int Position){
        if(checkedPosition!=Position){
            int i = checkedPosition;
            this.checkedPosition=Position;
            if(i>=0)notifyItemChanged(i);
            if(this.checkedPosition>=0)notifyItemChanged(this.checkedPosition);
        }
    }
}
