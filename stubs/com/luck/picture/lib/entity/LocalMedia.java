// Stand-in for PictureSelector's LocalMedia (library not served): one picked media file. The field
// names are the short ones the app's files use (the library's obfuscated names).
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocalMedia implements Parcelable {

    /** Bucket (folder) id. */
    public long a;
    /** Media id. */
    public long b;
    /** Path or content URI as picked. */
    public String c;
    /** Real file path. */
    public String d;
    /** Original-image path. */
    public String e;
    /** Compressed-file path. */
    public String f;
    /** Cropped-file path. */
    public String g;
    /** Watermarked-file path. */
    public String h;
    /** Video thumbnail path. */
    public String i;
    /** Sandbox (app-private copy) path. */
    public String j;
    /** Duration in ms. */
    public long k;
    public boolean l;
    /** Was cropped. */
    public boolean m;
    public int n;
    public int o;
    /** MIME type. */
    public String p;
    public int q;
    public boolean r;
    /** Was compressed. */
    public boolean s;
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public int y;
    public float z;
    /** Size in bytes. */
    public long aa;
    /** Original image chosen. */
    public boolean ad;
    public String ae;
    public String af;
    public long A;
    public String B;
    public boolean C;
    public boolean D;
    public boolean E;

    public LocalMedia() {
    }

    /** The form the app's parcel creator uses; the argument carries nothing. */
    public LocalMedia(int unused) {
    }

    public String getPath() {
        return c;
    }

    public String getRealPath() {
        return d;
    }

    public String getCutPath() {
        return g;
    }

    public String getMimeType() {
        return p;
    }

    public long getSize() {
        return aa;
    }

    public String getFileName() {
        return ae;
    }

    /** The path to use: the last processing step that produced a file wins, as in the library. */
    public String getAvailablePath() {
        String path = c;
        if (m && !TextUtils.isEmpty(g)) path = g;
        if (s && !TextUtils.isEmpty(f)) path = f;
        if (!TextUtils.isEmpty(j)) path = j;
        if (ad && !TextUtils.isEmpty(e)) path = e;
        if (!TextUtils.isEmpty(h)) path = h;
        return path;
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
        dest.writeString(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeString(j);
        dest.writeLong(k);
        dest.writeByte((byte) (l ? 1 : 0));
        dest.writeByte((byte) (m ? 1 : 0));
        dest.writeInt(n);
        dest.writeInt(o);
        dest.writeString(p);
        dest.writeInt(q);
        dest.writeByte((byte) (r ? 1 : 0));
        dest.writeByte((byte) (s ? 1 : 0));
        dest.writeInt(t);
        dest.writeInt(u);
        dest.writeInt(v);
        dest.writeInt(w);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeFloat(z);
        dest.writeLong(aa);
        dest.writeByte((byte) (ad ? 1 : 0));
        dest.writeString(ae);
        dest.writeString(af);
        dest.writeLong(a);
        dest.writeLong(A);
        dest.writeString(B);
        dest.writeByte((byte) (C ? 1 : 0));
        dest.writeByte((byte) (D ? 1 : 0));
        dest.writeByte((byte) (E ? 1 : 0));
    }

    /** Reads what {@link #writeToParcel} wrote, in the same order. */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia m = new LocalMedia();
            m.b = in.readLong();
            m.c = in.readString();
            m.d = in.readString();
            m.e = in.readString();
            m.f = in.readString();
            m.g = in.readString();
            m.h = in.readString();
            m.i = in.readString();
            m.j = in.readString();
            m.k = in.readLong();
            m.l = in.readByte() != 0;
            m.m = in.readByte() != 0;
            m.n = in.readInt();
            m.o = in.readInt();
            m.p = in.readString();
            m.q = in.readInt();
            m.r = in.readByte() != 0;
            m.s = in.readByte() != 0;
            m.t = in.readInt();
            m.u = in.readInt();
            m.v = in.readInt();
            m.w = in.readInt();
            m.x = in.readInt();
            m.y = in.readInt();
            m.z = in.readFloat();
            m.aa = in.readLong();
            m.ad = in.readByte() != 0;
            m.ae = in.readString();
            m.af = in.readString();
            m.a = in.readLong();
            m.A = in.readLong();
            m.B = in.readString();
            m.C = in.readByte() != 0;
            m.D = in.readByte() != 0;
            m.E = in.readByte() != 0;
            return m;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
