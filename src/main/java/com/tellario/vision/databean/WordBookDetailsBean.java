/*
 * Holds a word book's counts (total, not yet studied and studied) together with its
 * WordClassifyBean category record, and moves them between Android components as a Parcelable.
 * writeToParcel puts the three ints first and the nested bean last, and the Parcel constructor
 * reads them back in that same order. The only constructor takes a Parcel.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Description:单词本 数字
 */
public class WordBookDetailsBean implements Parcelable {
    //总单词数量
    private int all_num;

    private WordClassifyBean book_res;
    //未学单词
    private int not_study_num;
    //已学单词
    private int study_num;

    public int getAll_num() {
        return all_num;
    }

    public WordClassifyBean getBook_res() {
        return book_res;
    }

    public int getNot_study_num() {
        return not_study_num;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public void setBook_res(WordClassifyBean book_res) {
        this.book_res = book_res;
    }

    public void setNot_study_num(int not_study_num) {
        this.not_study_num = not_study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public WordBookDetailsBean(Parcel in) {
        this.all_num = in.readInt();
        this.not_study_num = in.readInt();
        this.study_num = in.readInt();
        // readParcelable needs a class loader that can find WordClassifyBean. A null written by
        // writeParcelable comes back as null.
        this.book_res = in.readParcelable(WordClassifyBean.class.getClassLoader());
    }

    public static final Creator<WordBookDetailsBean> CREATOR = new Creator<WordBookDetailsBean>() {
        @Override
        public WordBookDetailsBean createFromParcel(Parcel in) {
            return new WordBookDetailsBean(in);
        }

        @Override
        public WordBookDetailsBean[] newArray(int size) {
            return new WordBookDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.all_num);
        dest.writeInt(this.not_study_num);
        dest.writeInt(this.study_num);
        // After the three counts, writeParcelable hands the nested bean to
        // WordClassifyBean.writeToParcel and passes the flags through.
        dest.writeParcelable(this.book_res, flags);
    }
}
