/*
 * Holds one day of the sign-in calendar: a date string and five int values. They are parceled in a
 * fixed order so that SignPointsBean can carry a list of these through writeTypedList and
 * createTypedArrayList with this CREATOR.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignPointsCalendarBean implements Parcelable {
    /**
     * SignPointsBean passes this CREATOR to createTypedArrayList, so it has to stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<SignPointsCalendarBean> CREATOR = new Parcelable.Creator<SignPointsCalendarBean>() {
        @Override
        public SignPointsCalendarBean createFromParcel(Parcel source) {
            return new SignPointsCalendarBean(source);
        }

        @Override
        public SignPointsCalendarBean[] newArray(int size) {
            return new SignPointsCalendarBean[size];
        }
    };

    private String date;
    private int day_num;

    /**
     * 签到状态
     */
    private int is_signed;
    /**
     * Kept as an int like is_signed, so whatever numeric value the source gives passes through the
     * parcel unchanged.
     */
    private int is_today;
    private int points;
    /**
     * 奖励积分
     */
    private int reward_points;

    /**
     * The order is one string, then five ints, matching writeToParcel. A field added here has to
     * be added in writeToParcel at the same position.
     */
    public SignPointsCalendarBean(Parcel source) {
        this.date = source.readString();
        this.day_num = source.readInt();
        this.is_signed = source.readInt();
        this.is_today = source.readInt();
        this.points = source.readInt();
        this.reward_points = source.readInt();
    }

    public String getDate() {
        return this.date;
    }

    public int getDay_num() {
        return this.day_num;
    }

    public int getIs_signed() {
        return this.is_signed;
    }

    public int getIs_today() {
        return this.is_today;
    }

    public int getPoints() {
        return this.points;
    }

    public int getReward_points() {
        return this.reward_points;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReward_points(int reward_points) {
        this.reward_points = reward_points;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written as its plain value and flags is not consulted; a null date is written
     * by writeString and comes back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.day_num);
        dest.writeInt(this.is_signed);
        dest.writeInt(this.is_today);
        dest.writeInt(this.points);
        dest.writeInt(this.reward_points);
    }
}
