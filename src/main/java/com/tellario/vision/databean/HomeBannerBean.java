/*
 * Holds one home banner (an image string, a second URL string and an int style value) and moves it
 * between components as a Parcel. The Parcel layout is two strings and then an int, kept in the
 * same order by the constructor and writeToParcel.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HomeBannerBean implements Parcelable {

    private String                                  banner_image;
    private String                                  banner_image_url;
    private int                                     banner_image_url_style;

    /**
     * Mirrors writeToParcel: banner_image, then banner_image_url, then the int style.
     */
    public HomeBannerBean(Parcel in) {
        banner_image = in.readString();
        banner_image_url = in.readString();
        banner_image_url_style = in.readInt();
    }

    /**
     * The framework uses this to recreate banners; it hands off to the Parcel constructor.
     */
    public static final Creator<HomeBannerBean> CREATOR = new Creator<HomeBannerBean>() {
        @Override
        public HomeBannerBean createFromParcel(Parcel in) {
            return new HomeBannerBean(in);
        }

        @Override
        public HomeBannerBean[] newArray(int size) {
            return new HomeBannerBean[size];
        }
    };

    public String getBanner_image() {
        return banner_image;
    }

    public String getBanner_image_url() {
        return banner_image_url;
    }

    public int getBanner_image_url_style() {
        return banner_image_url_style;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner_image_url(String banner_image_url) {
        this.banner_image_url = banner_image_url;
    }

    public void setBanner_image_url_style(int banner_image_url_style) {
        this.banner_image_url_style = banner_image_url_style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeString accepts null, so a missing image or URL string comes back as null.
        dest.writeString(banner_image);
        dest.writeString(banner_image_url);
        dest.writeInt(banner_image_url_style);
    }
}
