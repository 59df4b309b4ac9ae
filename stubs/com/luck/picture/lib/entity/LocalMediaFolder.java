// Stand-in for PictureSelector's LocalMediaFolder (library not served): one album of media, with
// the short field names the app's files use.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocalMediaFolder implements Parcelable {

    /** Bucket id. */
    public long b = -1L;
    /** Folder name. */
    public String c;
    /** First image path. */
    public String d;
    /** First image MIME type. */
    public String e;
    /** Number of media. */
    public int f;
    /** Selected in the folder list. */
    public boolean g;
    /** Media of the folder. */
    public ArrayList<LocalMedia> h = new ArrayList<>();
    /** Current page. */
    public int i = 1;
    /** More pages. */
    public boolean j;

    public LocalMediaFolder() {
    }

    /** The form the app's parcel creator uses; the argument carries nothing. */
    public LocalMediaFolder(int unused) {
    }

    public long getBucketId() {
        return b;
    }

    public String getFolderName() {
        return c;
    }

    public ArrayList<LocalMedia> getData() {
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeInt(f);
        dest.writeByte((byte) (g ? 1 : 0));
        dest.writeTypedList(h);
        dest.writeInt(i);
        dest.writeByte((byte) (j ? 1 : 0));
    }

    /** Reads what {@link #writeToParcel} wrote, in the same order. */
    public static final Creator<LocalMediaFolder> CREATOR = new Creator<LocalMediaFolder>() {
        @Override
        public LocalMediaFolder createFromParcel(Parcel in) {
            LocalMediaFolder f = new LocalMediaFolder();
            f.b = in.readLong();
            f.c = in.readString();
            f.d = in.readString();
            f.e = in.readString();
            f.f = in.readInt();
            f.g = in.readByte() != 0;
            f.h = in.createTypedArrayList(LocalMedia.CREATOR);
            f.i = in.readInt();
            f.j = in.readByte() != 0;
            return f;
        }

        @Override
        public LocalMediaFolder[] newArray(int size) {
            return new LocalMediaFolder[size];
        }
    };
}
