/*
 * Holds a share option's id, name and Drawable icon, and passes only the id and name through an
 * Android Parcel.
 */
package com.tellario.vision.databean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class SharePlatformBean implements Parcelable {
    private int id;
    private Drawable shareIcon;
    private String shareName;

    /**
     * The only constructor that sets the icon, which the Parcel path does not carry.
     */
    public SharePlatformBean(int id, Drawable shareIcon, String shareName) {
        this.id = id;
        this.shareIcon = shareIcon;
        this.shareName = shareName;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for any object made by the Parcel constructor until setShareIcon is called.
     */
    public Drawable getShareIcon() {
        return shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShareIcon(Drawable shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The icon is not parcelled; only id and name travel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first, then the name, the same order the Parcel constructor reads them.
        dest.writeInt(id);
        dest.writeString(shareName);
    }

    public static final Creator<SharePlatformBean> CREATOR = new Creator<SharePlatformBean>() {
        @Override
        public SharePlatformBean createFromParcel(Parcel in) {
            return new SharePlatformBean(in);
        }

        @Override
        public SharePlatformBean[] newArray(int size) {
            return new SharePlatformBean[size];
        }
    };

    /**
     * Reads the id, then the name. shareIcon keeps its default null, so code must not rely on the
     * icon after unparcelling.
     */
    public SharePlatformBean(Parcel in) {
        id = in.readInt();
        shareName = in.readString();
    }
}
