/*
 * Holds an app version record: an id, old and new version strings, a download url, an image,
 * content text and two int fields, enforce and status. writeToParcel and the Parcel constructor
 * share one field order: an int, five strings, then two ints. That lets the record be passed
 * between components and rebuilt unchanged.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VersionBean implements Parcelable {
    /**
     * The framework's lookup point for rebuilding; createFromParcel hands the Parcel to the
     * constructor below.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
    private int id;
    private String oldversion;
    private String newversion;
    private String downloadurl;
    private String image;
    private String content;
    /**
     * enforce and status are kept and parceled as ints, so any value the source gives survives the
     * round trip without conversion.
     */
    private int enforce;
    private int status;

    /**
     * Construction is provided only from a Parcel; this class has no no-argument constructor.
     */
    public VersionBean(Parcel source) {
        this.id = source.readInt();
        this.oldversion = source.readString();
        this.newversion = source.readString();
        this.downloadurl = source.readString();
        this.image = source.readString();
        this.content = source.readString();
        this.enforce = source.readInt();
        this.status = source.readInt();
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getEnforce() {
        return enforce;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNewversion() {
        return newversion;
    }

    public String getOldversion() {
        return oldversion;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }

    public void setOldversion(String oldversion) {
        this.oldversion = oldversion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's reads. The version strings are copied as text, with no comparison
     * or parsing done here.
     */
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.oldversion);
        dest.writeString(this.newversion);
        dest.writeString(this.downloadurl);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeInt(this.enforce);
        dest.writeInt(this.status);
    }
}
