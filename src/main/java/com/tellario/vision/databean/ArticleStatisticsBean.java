/*
 * Carries one article's check-in statistics and moves them between Android components as a
 * Parcelable. These are the day and word totals, the follow-read counts and a list of per-day
 * records. The Parcel constructor and writeToParcel must handle the fields in one shared order:
 * five ints first, then the typed DayClockInBean list. The list is nested through
 * DayClockInBean.CREATOR, so each day record writes and reads itself.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ArticleStatisticsBean implements Parcelable {
    private int clock_num;              //打卡总共天数
    private int character_num;          //打卡总共单词数
    private int all_character_num;      //该文章可以打卡的单词总数
    private List<DayClockInBean> clock_list;         //每日打卡集合
    private int now_times;          //当前跟读次数
    private int all_times;          //总共跟读次数

    /**
     * Rebuilds an instance from a parcel. A Parcel holds no field names, only a byte sequence, so
     * the reads must follow writeToParcel exactly. A shifted read would put each int into the
     * wrong field, for example all_character_num landing in now_times.
     */
    public ArticleStatisticsBean(Parcel in) {
        this.clock_num = in.readInt();
        this.character_num = in.readInt();
        this.all_character_num = in.readInt();
        this.now_times = in.readInt();
        this.all_times = in.readInt();
        // The list is read last, although it is declared before now_times and all_times, because
        // that is where the writer puts it. A list written as null by writeTypedList comes back as
        // null, not as an empty list.
        this.clock_list = in.createTypedArrayList(DayClockInBean.CREATOR);
    }

    public int getAll_character_num() {
        return all_character_num;
    }

    public int getAll_times() {
        return all_times;
    }

    public int getCharacter_num() {
        return character_num;
    }

    public List<DayClockInBean> getClock_list() {
        return clock_list;
    }

    public int getClock_num() {
        return clock_num;
    }

    public int getNow_times() {
        return now_times;
    }

    public void setAll_character_num(int all_character_num) {
        this.all_character_num = all_character_num;
    }

    public void setAll_times(int all_times) {
        this.all_times = all_times;
    }

    public void setCharacter_num(int character_num) {
        this.character_num = character_num;
    }

    public void setClock_list(List<DayClockInBean> clock_list) {
        this.clock_list = clock_list;
    }

    public void setClock_num(int clock_num) {
        this.clock_num = clock_num;
    }

    public void setNow_times(int now_times) {
        this.now_times = now_times;
    }

    /**
     * Parcelable contract object: createFromParcel hands the Parcel to the Parcel constructor, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<ArticleStatisticsBean> CREATOR = new Creator<ArticleStatisticsBean>() {
        @Override
        public ArticleStatisticsBean createFromParcel(Parcel in) {
            return new ArticleStatisticsBean(in);
        }

        @Override
        public ArticleStatisticsBean[] newArray(int size) {
            return new ArticleStatisticsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.clock_num);
        parcel.writeInt(this.character_num);
        parcel.writeInt(this.all_character_num);
        parcel.writeInt(this.now_times);
        parcel.writeInt(this.all_times);
        // Each element is written through DayClockInBean.writeToParcel. This call must stay after
        // the five ints to mirror the reader.
        parcel.writeTypedList(this.clock_list);
    }
}
