/*
 * Describes one textbook and passes it between Android components as a Parcelable. It holds an id,
 * name, banner image, edition type text and creation-time text. It is the element type of
 * BookHomeBean's book list, which parcels each entry through this class. Instances come either
 * from a parcel or from the two-argument constructor, which fills only id and name.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BookBean implements Parcelable {
    private int id;
    private String book_name;                 //课本名称
    private String banner_image;               //课本 图片
    private String is_auth_text;          //  大小本类型 （大本/小本）
    private String createtime_text;       // 创建时间


    /**
     * Reads id, then the four strings in declaration order. writeToParcel writes the same
     * sequence, so the two methods must change together.
     */
    public BookBean(Parcel in) {
        this.id = in.readInt();
        this.book_name = in.readString();
        this.banner_image = in.readString();
        this.is_auth_text = in.readString();
        this.createtime_text = in.readString();
    }

    /**
     * Used by BookHomeBean's createTypedArrayList call to rebuild each list element from the
     * parcel.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    /**
     * Leaves banner_image, is_auth_text and createtime_text null. Parceling still works, because
     * Parcel.writeString accepts null and the reader gets null back.
     */
    public BookBean(int id, String book_name) {
        this.id = id;
        this.book_name = book_name;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public int getId() {
        return id;
    }

    public String getIs_auth_text() {
        return is_auth_text;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_auth_text(String is_auth_text) {
        this.is_auth_text = is_auth_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.book_name);
        parcel.writeString(this.banner_image);
        parcel.writeString(this.is_auth_text);
        parcel.writeString(this.createtime_text);
    }
}
