/*
 * Holds the synced-textbook home data: a check-in count, a studied-chapter count and a list of
 * BookBean entries. It is Parcelable, writing the two ints and then the list, with each BookBean
 * writing its own fields.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * explain: 同步课本 首页
 */
public class BookHomeBean implements Parcelable {
    private int clock_num;               //打卡总人数
    private int study_book_chapter_num;          //共研读课文
    private List<BookBean> book_list;       //书籍列表

    /**
     * Leaves both counts at zero and book_list null until the setters run.
     */
    public BookHomeBean() {

    }

    public BookHomeBean(Parcel in) {
        this.clock_num = in.readInt();
        this.study_book_chapter_num = in.readInt();
        // createTypedArrayList builds each BookBean through BookBean.CREATOR. A list written as
        // null comes back null, and an empty list comes back empty.
        this.book_list = in.createTypedArrayList(BookBean.CREATOR);
    }

    public static final Creator<BookHomeBean> CREATOR = new Creator<BookHomeBean>() {
        @Override
        public BookHomeBean createFromParcel(Parcel in) {
            return new BookHomeBean(in);
        }

        @Override
        public BookHomeBean[] newArray(int size) {
            return new BookHomeBean[size];
        }
    };

    public List<BookBean> getBook_list() {
        return book_list;
    }

    public int getClock_num() {
        return clock_num;
    }

    public int getStudy_book_chapter_num() {
        return study_book_chapter_num;
    }

    public void setBook_list(List<BookBean> book_list) {
        this.book_list = book_list;
    }

    public void setClock_num(int clock_num) {
        this.clock_num = clock_num;
    }

    public void setStudy_book_chapter_num(int study_book_chapter_num) {
        this.study_book_chapter_num = study_book_chapter_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.clock_num);
        parcel.writeInt(this.study_book_chapter_num);
        parcel.writeTypedList(this.book_list);
    }
}
