/*
 * Bundles the data for an invite page (two int counters, three text fields, a list of
 * InvitePageRandTextBean entries and active_text) and can move it as a Parcel. The nested list is
 * written with writeTypedList and rebuilt with InvitePageRandTextBean.CREATOR, so each entry goes
 * through that class's own parcel methods. Both sides must keep the order directNum, all_points,
 * text1, text2, text3, rand_text, active_text.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvitePageDataBean implements Parcelable {

    private int directNum;
    private int all_points;
    private String text1;
    private String text2;
    private String text3;
    /**
     * Each element writes and reads its own layout inside this Parcel; if those two methods in
     * InvitePageRandTextBean disagree, active_text, which is read after the list, lands on the
     * wrong data.
     */
    private List<InvitePageRandTextBean> rand_text;
    private String active_text;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates.
     */
    public static final Creator<InvitePageDataBean> CREATOR = new Creator<InvitePageDataBean>() {
        @Override
        public InvitePageDataBean createFromParcel(Parcel source) {
            return new InvitePageDataBean(source);
        }

        @Override
        public InvitePageDataBean[] newArray(int size) {
            return new InvitePageDataBean[size];
        }
    };

    public InvitePageDataBean(Parcel in) {
        directNum = in.readInt();
        all_points = in.readInt();
        text1 = in.readString();
        text2 = in.readString();
        text3 = in.readString();
        // A null list is written as a null marker and comes back as null; null elements also come
        // back as null.
        rand_text = in.createTypedArrayList(InvitePageRandTextBean.CREATOR);
        active_text = in.readString();
    }

    public String getActive_text() {
        return active_text;
    }

    public int getAll_points() {
        return all_points;
    }

    public int getDirectNum() {
        return directNum;
    }

    public List<InvitePageRandTextBean> getRand_text() {
        return rand_text;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public void setActive_text(String active_text) {
        this.active_text = active_text;
    }

    public void setAll_points(int all_points) {
        this.all_points = all_points;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public void setRand_text(List<InvitePageRandTextBean> rand_text) {
        this.rand_text = rand_text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(directNum);
        dest.writeInt(all_points);
        dest.writeString(text1);
        dest.writeString(text2);
        dest.writeString(text3);
        // Writes a count followed by each element through its writeToParcel, which is why the
        // reader needs the element CREATOR.
        dest.writeTypedList(rand_text);
        dest.writeString(active_text);
    }
}
