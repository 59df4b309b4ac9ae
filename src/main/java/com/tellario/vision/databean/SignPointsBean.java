/*
 * Holds one sign-in points summary: string dates for today and for the week bounds, int counters
 * for today, the week and the running totals, and a list of per-day calendar entries. The Parcel
 * constructor and writeToParcel move the fields in one fixed order: three strings, six ints, then
 * the typed list. Because both use that order, an instance can pass through an Intent or Bundle
 * and come back equal field by field. Nested calendar entries are written and rebuilt through
 * SignPointsCalendarBean's own writeToParcel and CREATOR.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignPointsBean implements Parcelable {
    /**
     * Parcelable requires this field: the framework finds it by name to rebuild instances, and
     * newArray gives it a typed array of empty slots to fill.
     */
    public static final Parcelable.Creator<SignPointsBean> CREATOR = new Parcelable.Creator<SignPointsBean>() {
        @Override
        public SignPointsBean createFromParcel(Parcel source) {
            return new SignPointsBean(source);
        }

        @Override
        public SignPointsBean[] newArray(int size) {
            return new SignPointsBean[size];
        }
    };

    /**
     * Parceled last through writeTypedList and createTypedArrayList, so a null list goes across as
     * null rather than as an empty list.
     */
    private List<SignPointsCalendarBean> calendar;

    private int continuous_days;

    private String today;

    private int today_reward;

    private int today_signed;

    private int total_points;

    private String week_end;

    private int week_points;

    private int week_signed_days;

    private String week_start;

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel carries no field names. Swapping
     * two readInt calls would silently put, say, week_points into today_reward.
     */
    public SignPointsBean(Parcel source) {
        this.week_start = source.readString();
        this.week_end = source.readString();
        this.today = source.readString();
        this.today_signed = source.readInt();
        this.today_reward = source.readInt();
        this.week_signed_days = source.readInt();
        this.week_points = source.readInt();
        this.continuous_days = source.readInt();
        this.total_points = source.readInt();
        this.calendar = source.createTypedArrayList(SignPointsCalendarBean.CREATOR);
    }

    public List<SignPointsCalendarBean> getCalendar() {
        return this.calendar;
    }

    public int getContinuous_days() {
        return this.continuous_days;
    }

    public String getToday() {
        return this.today;
    }

    public int getToday_reward() {
        return this.today_reward;
    }

    public int getToday_signed() {
        return this.today_signed;
    }

    public int getTotal_points() {
        return this.total_points;
    }

    public String getWeek_end() {
        return this.week_end;
    }

    public int getWeek_points() {
        return this.week_points;
    }

    public int getWeek_signed_days() {
        return this.week_signed_days;
    }

    public String getWeek_start() {
        return this.week_start;
    }

    public void setCalendar(List<SignPointsCalendarBean> calendar) {
        this.calendar = calendar;
    }

    public void setContinuous_days(int continuous_days) {
        this.continuous_days = continuous_days;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setToday_reward(int today_reward) {
        this.today_reward = today_reward;
    }

    public void setToday_signed(int today_signed) {
        this.today_signed = today_signed;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public void setWeek_end(String week_end) {
        this.week_end = week_end;
    }

    public void setWeek_points(int week_points) {
        this.week_points = week_points;
    }

    public void setWeek_signed_days(int week_signed_days) {
        this.week_signed_days = week_signed_days;
    }

    public void setWeek_start(String week_start) {
        this.week_start = week_start;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not read here, and describeContents returns 0 because no file descriptors are
     * written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.week_start);
        dest.writeString(this.week_end);
        dest.writeString(this.today);
        dest.writeInt(this.today_signed);
        dest.writeInt(this.today_reward);
        dest.writeInt(this.week_signed_days);
        dest.writeInt(this.week_points);
        dest.writeInt(this.continuous_days);
        dest.writeInt(this.total_points);
        dest.writeTypedList(this.calendar);
    }
}
