/*
 * One subtitle line with an id, Chinese and English text, and float start and end times. It is
 * parcelled in the order id, zh_text, en_text, start_time, end_time.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ArticleFollowReadSubtitlesBean implements Parcelable {

    private int id;
    private String zh_text;
    private String en_text;
    /**
     * Stored as float and parcelled with writeFloat and readFloat, so the value is kept exactly as
     * set. The unit is whatever the server sends.
     */
    private float start_time;
    private float end_time;


    /**
     * Must read in the same order writeToParcel writes: int, two strings, then two floats.
     */
    public ArticleFollowReadSubtitlesBean(Parcel in) {
        id = in.readInt();
        zh_text = in.readString();
        en_text = in.readString();
        start_time = in.readFloat();
        end_time = in.readFloat();
    }

    /**
     * ArticleClassmateWorkUserBean also uses this CREATOR to rebuild its vtt_json list, so any
     * change to this class's Parcel layout affects that bean too.
     */
    public static final Creator<ArticleFollowReadSubtitlesBean> CREATOR = new Creator<ArticleFollowReadSubtitlesBean>() {
        @Override
        public ArticleFollowReadSubtitlesBean createFromParcel(Parcel in) {
            return new ArticleFollowReadSubtitlesBean(in);
        }

        @Override
        public ArticleFollowReadSubtitlesBean[] newArray(int size) {
            return new ArticleFollowReadSubtitlesBean[size];
        }
    };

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
