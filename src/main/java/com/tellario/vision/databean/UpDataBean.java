/*
 * Holds a url string, a full url string and a list of url strings. They move through a Parcel as
 * two strings followed by a string list, in the same order for writing and reading.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class UpDataBean implements Parcelable {
    public static final Parcelable.Creator<UpDataBean> CREATOR = new Parcelable.Creator<UpDataBean>() {
        @Override
        public UpDataBean createFromParcel(Parcel source) {
            return new UpDataBean(source);
        }

        @Override
        public UpDataBean[] newArray(int size) {
            return new UpDataBean[size];
        }
    };
    private String url;
    private String fullurl;
    private List<String> url_arr;

    public UpDataBean(Parcel source) {
        this.url = source.readString();
        this.fullurl = source.readString();
        // Pairs with writeStringList below; a list written as null is read back as null, not as an
        // empty list.
        this.url_arr = source.createStringArrayList();
    }

    public String getFullurl() {
        return fullurl;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getUrl_arr() {
        return url_arr;
    }

    public void setFullurl(String fullurl) {
        this.fullurl = fullurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_arr(List<String> url_arr) {
        this.url_arr = url_arr;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused because every field is a plain string or a string list.
     */
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.fullurl);
        dest.writeStringList(this.url_arr);
    }
}
