/*
 * Describes one subtitle line with two text fields, zh_text and en_text, and a float start and end
 * time, carried between components as a Parcel. Its only constructor rebuilds from a Parcel, so
 * instances come from the CREATOR and are then adjusted through the setters. Both sides use the
 * Parcel order id, zh_text, en_text, start_time, end_time.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FollowReadSubtitlesBean implements Parcelable {

    private int id;
    private String zh_text;
    private String en_text;
    private float start_time;
    private float end_time;

    /**
     * createFromParcel hands off to the Parcel constructor; newArray only sizes an empty array for
     * the framework.
     */
    public static final Creator<FollowReadSubtitlesBean> CREATOR = new Creator<FollowReadSubtitlesBean>() {
        @Override
        public FollowReadSubtitlesBean createFromParcel(Parcel source) {
            return new FollowReadSubtitlesBean(source);
        }

        @Override
        public FollowReadSubtitlesBean[] newArray(int size) {
            return new FollowReadSubtitlesBean[size];
        }
    };

    /**
     * Must read in the same order writeToParcel writes; reading a float where a string was written
     * would throw off every later field.
     */
    public FollowReadSubtitlesBean(Parcel in) {
        id = in.readInt();
        zh_text = in.readString();
        en_text = in.readString();
        start_time = in.readFloat();
        end_time = in.readFloat();
    }

    public String getEn_text() {
        return en_text;
    }

    public float getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public float getStart_time() {
        return start_time;
    }

    public String getZh_text() {
        return zh_text;
    }

    public void setEn_text(String en_text) {
        this.en_text = en_text;
    }

    public void setEnd_time(float end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart_time(float start_time) {
        this.start_time = start_time;
    }

    public void setZh_text(String zh_text) {
        this.zh_text = zh_text;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(zh_text);
        dest.writeString(en_text);
        dest.writeFloat(start_time);
        dest.writeFloat(end_time);
    }
}
