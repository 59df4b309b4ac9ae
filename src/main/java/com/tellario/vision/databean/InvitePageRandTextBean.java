/*
 * Wraps one text line so it can travel in a Parcel. The Parcel constructor reads back the single
 * string that writeToParcel wrote, and CREATOR lets Android rebuild it.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the scrolling invite records on the invite page.
 */
public class InvitePageRandTextBean implements Parcelable {

    /**
     * Filled only by parsing or unparcelling, since no setter exists. A null value passes through
     * a Parcel as null.
     */
    private String text; // 滚动显示的邀请记录

    public InvitePageRandTextBean() {
    }

    protected InvitePageRandTextBean(Parcel in) {
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvitePageRandTextBean> CREATOR = new Creator<InvitePageRandTextBean>() {
        @Override
        public InvitePageRandTextBean createFromParcel(Parcel in) {
            return new InvitePageRandTextBean(in);
        }

        @Override
        public InvitePageRandTextBean[] newArray(int size) {
            return new InvitePageRandTextBean[size];
        }
    };

    public String getText() {
        return text;
    }
}
