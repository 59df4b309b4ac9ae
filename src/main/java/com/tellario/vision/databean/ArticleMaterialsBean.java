/*
 * A material entry made of an id, a PDF string and a collect flag, parcelled in the order id, pdf,
 * is_collect.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ArticleMaterialsBean implements Parcelable {

    private int id;
    private String pdf;
    private int is_collect;


    /**
     * This is the only constructor, so these beans are created only by unpacking a Parcel. The
     * fields are set afterwards through the setters.
     */
    public ArticleMaterialsBean(Parcel in) {
        id = in.readInt();
        pdf = in.readString();
        is_collect = in.readInt();
    }

    public static final Creator<ArticleMaterialsBean> CREATOR = new Creator<ArticleMaterialsBean>() {
        @Override
        public ArticleMaterialsBean createFromParcel(Parcel in) {
            return new ArticleMaterialsBean(in);
        }

        @Override
        public ArticleMaterialsBean[] newArray(int size) {
            return new ArticleMaterialsBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getPdf() {
        return pdf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, string, int, in the exact order the constructor reads them back.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(pdf);
        dest.writeInt(is_collect);
    }
}
