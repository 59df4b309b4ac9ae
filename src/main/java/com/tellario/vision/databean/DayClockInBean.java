/*
 * Represents one day in a check-in calendar and passes it between Android components as a
 * Parcelable; ArticleStatisticsBean nests a list of them. It holds an id, week text, day text,
 * date text, a today flag, a check-in value and a checked flag. Besides the Parcel constructor,
 * only an id-and-date constructor exists, so the remaining fields start empty and are set through
 * the setters.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class DayClockInBean implements Parcelable {
    private int id;
    private String week;                //星期
    private String day;                //日期
    private String date;            //日期
    private boolean isToday;       //是否是今天
    private int isClock;            //是否打卡  1:已打卡 0:未打卡
    private boolean isChecked;


    /**
     * Leaves week and day null, both booleans false, and isClock at 0, which the field comment
     * maps to not checked in.
     */
    public DayClockInBean(int id,String date) {
        this.id = id;
        this.date = date;
    }

    /**
     * Reads id, week, day and date, then isToday as a byte, isClock as an int, and isChecked as a
     * byte, matching writeToParcel. A boolean reads as true for any nonzero byte.
     */
    public DayClockInBean(Parcel in) {
        this.id = in.readInt();
        this.week = in.readString();
        this.day = in.readString();
        this.date = in.readString();
        this.isToday = in.readByte() != 0;
        this.isClock = in.readInt();
        this.isChecked = in.readByte() != 0;
    }


    /**
     * Used by ArticleStatisticsBean's createTypedArrayList call to rebuild each day in its list.
     */
    public static final Creator<DayClockInBean> CREATOR = new Creator<DayClockInBean>() {
        @Override
        public DayClockInBean createFromParcel(Parcel in) {
            return new DayClockInBean(in);
        }

        @Override
        public DayClockInBean[] newArray(int size) {
            return new DayClockInBean[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public int getIsClock() {
        return isClock;
    }

    public String getWeek() {
        return week;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.week);
        parcel.writeString(this.day);
        parcel.writeString(this.date);
        parcel.writeByte((byte) (this.isToday ? 1 : 0));
        parcel.writeInt(this.isClock);
        parcel.writeByte((byte) (this.isChecked ? 1 : 0));
    }
}
