/*
 * Holds one dated statistic value with its id, and parcels the three fields in the order id, date,
 * value.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ArticleLearningStatisticsBean implements Parcelable {

    private int id;
    private String date;
    private int value;


    /**
     * The read order int, string, int must match writeToParcel. This Parcel constructor is the
     * only way to create the bean.
     */
    public ArticleLearningStatisticsBean(Parcel in) {
        id = in.readInt();
        date = in.readString();
        value = in.readInt();
    }

    public static final Creator<ArticleLearningStatisticsBean> CREATOR = new Creator<ArticleLearningStatisticsBean>() {
        @Override
        public ArticleLearningStatisticsBean createFromParcel(Parcel in) {
            return new ArticleLearningStatisticsBean(in);
        }

        @Override
        public ArticleLearningStatisticsBean[] newArray(int size) {
            return new ArticleLearningStatisticsBean[size];
        }
    };

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeInt(value);
    }
}
