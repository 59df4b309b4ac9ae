/*
 * Holds a membership flag kept as an int, an expiry string and a banner image string, and passes
 * them between Android components as a Parcelable. Unlike the word beans that also implement
 * Serializable, it is Parcelable only, and its only constructor takes a Parcel.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class WordVipBean implements Parcelable {

    /**
     * Kept as an int rather than a boolean, so every int value parcels through unchanged; no code
     * in this class limits it to 0 or 1.
     */
    private int is_vip;
    private String expires_time;
    private String banner_images;

    public WordVipBean(Parcel in) {
        is_vip = in.readInt();
        expires_time = in.readString();
        banner_images = in.readString();
    }

    public String getBanner_images() {
        return banner_images;
    }

    public String getExpires_time() {
        return expires_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setBanner_images(String banner_images) {
        this.banner_images = banner_images;
    }

    public void setExpires_time(String expires_time) {
        this.expires_time = expires_time;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public static final Creator<WordVipBean> CREATOR = new Creator<WordVipBean>() {
        @Override
        public WordVipBean createFromParcel(Parcel source) {
            return new WordVipBean(source);
        }

        @Override
        public WordVipBean[] newArray(int size) {
            return new WordVipBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The int comes first, then the expiry and banner strings, matching the reads in the
        // Parcel constructor.
        dest.writeInt(this.is_vip);
        dest.writeString(this.expires_time);
        dest.writeString(this.banner_images);
    }
}
