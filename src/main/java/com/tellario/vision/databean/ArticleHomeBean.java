/*
 * Groups a day's articles under an id, weekday, date string, today flag, clock-in flag and total
 * clock-in count. It is built either directly through its constructors and setters or from a
 * Parcel, and is written back in the same order it is read.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleHomeBean implements Parcelable {

    private int id;
    private String week;
    private String date;
    /**
     * Parcel has no boolean read or write here, so this flag is stored as one byte: 1 for true, 0
     * for false.
     */
    private boolean isToday;
    private int is_clock;
    private int clock_all_num;
    private List<ArticleBean> list;

    public ArticleHomeBean() {
    }

    /**
     * Sets only id and date. week stays null, isToday false, both counters 0, and list null until
     * the setters run.
     */
    public ArticleHomeBean(int id, String date) {
        this.id = id;
        this.date = date;
    }

    public ArticleHomeBean(Parcel in) {
        id = in.readInt();
        week = in.readString();
        date = in.readString();
        // Any non-zero byte reads as true, matching the 1 written in writeToParcel.
        isToday = in.readByte() != 0;
        is_clock = in.readInt();
        clock_all_num = in.readInt();
        // Rebuilds the article list through ArticleBean's CREATOR, so ArticleBean must stay
        // Parcelable. A null list comes back as null.
        list = in.createTypedArrayList(ArticleBean.CREATOR);
    }

    public static final Creator<ArticleHomeBean> CREATOR = new Creator<ArticleHomeBean>() {
        @Override
        public ArticleHomeBean createFromParcel(Parcel in) {
            return new ArticleHomeBean(in);
        }

        @Override
        public ArticleHomeBean[] newArray(int size) {
            return new ArticleHomeBean[size];
        }
    };

    public int getClock_all_num() {
        return clock_all_num;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getIs_clock() {
        return is_clock;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public String getWeek() {
        return week;
    }

    /**
     * The getter and setter are named isToday and setToday, without the field's "is" prefix
     * repeated, which matters for any tool that maps properties by accessor name.
     */
    public boolean isToday() {
        return isToday;
    }

    public void setClock_all_num(int clock_all_num) {
        this.clock_all_num = clock_all_num;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_clock(int is_clock) {
        this.is_clock = is_clock;
    }

    public void setList(List<ArticleBean> list) {
        this.list = list;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(week);
        dest.writeString(date);
        // Encodes true as 1 and false as 0, which the constructor decodes with "!= 0".
        dest.writeByte((byte) (isToday ? 1 : 0));
        dest.writeInt(is_clock);
        dest.writeInt(clock_all_num);
        dest.writeTypedList(list);
    }
}
