/*
 * Holds one word's video animation entry (a name, an m3u8 stream address and a show/hide flag for
 * the video template) and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order: name, then URL, then flag. A Parcel is
 * read back by position, so any other order would mix up the values.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Description:单词视频动画
 */
public class VideoAnimationBean implements Parcelable {
    //名称
    private String name;
    //m3u8播放地址
    private String m3u8_url;
    //是否显示视频模板 0显示 1隐藏
    private int is_not_vtt;

    public VideoAnimationBean() {
    }

    public int getIs_not_vtt() {
        return is_not_vtt;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public String getName() {
        return name;
    }

    public void setIs_not_vtt(int is_not_vtt) {
        this.is_not_vtt = is_not_vtt;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Android looks up CREATOR to rebuild instances from a Parcel. It hands the work to the Parcel
     * constructor.
     */
    public static final Creator<VideoAnimationBean> CREATOR = new Creator<VideoAnimationBean>() {
        @Override
        public VideoAnimationBean createFromParcel(Parcel in) {
            return new VideoAnimationBean(in);
        }

        @Override
        public VideoAnimationBean[] newArray(int size) {
            return new VideoAnimationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.m3u8_url);
        dest.writeInt(this.is_not_vtt);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A null name or URL written
     * by writeString comes back as null.
     */
    public VideoAnimationBean(Parcel in) {
        this.name = in.readString();
        this.m3u8_url = in.readString();
        this.is_not_vtt = in.readInt();
    }
}
