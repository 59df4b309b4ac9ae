/*
 * Holds one classmate work entry: ids for the book and chapter, collect and star flags, a star
 * count, a file URL, a status string and a nested ClassmateUserBean. It is passed between Android
 * components as a Parcelable: writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds the object by reading them back in that same order through the Parcel constructor.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同学作品数据
 */
public class ArticleClassmateWorkListBean implements Parcelable {

    private int id;
    private int book_id;
    private int book_chapter_id;
    private int is_collect;
    private int is_star;
    private int star_num;
    private String file_url;
    /**
     * The only constructor reads this field from the Parcel, so this initializer is always
     * replaced, by null when a null string was written.
     */
    private String status="";

    /**
     * Travels inside the same Parcel as a nested Parcelable, so ClassmateUserBean must implement
     * Parcelable itself.
     */
    private ClassmateUserBean user_res;

    /**
     * Reads values in exactly the order writeToParcel writes them: the six ints, then file_url,
     * status and user_res. Adding, removing or reordering a field on one side only shifts every
     * later read onto the wrong bytes.
     */
    public ArticleClassmateWorkListBean(Parcel in) {
        id = in.readInt();
        book_id = in.readInt();
        book_chapter_id = in.readInt();
        is_collect = in.readInt();
        is_star = in.readInt();
        star_num = in.readInt();
        file_url = in.readString();
        status = in.readString();
        // Passing ClassmateUserBean's class loader lets the Parcel find the nested class when it
        // rebuilds it. The call returns null when null was written.
        user_res = in.readParcelable(ClassmateUserBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel when it unpacks one bean, and newArray when it unpacks an
     * array of them.
     */
    public static final Creator<ArticleClassmateWorkListBean> CREATOR = new Creator<ArticleClassmateWorkListBean>() {
        @Override
        public ArticleClassmateWorkListBean createFromParcel(Parcel in) {
            return new ArticleClassmateWorkListBean(in);
        }

        @Override
        public ArticleClassmateWorkListBean[] newArray(int size) {
            return new ArticleClassmateWorkListBean[size];
        }
    };

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_star() {
        return is_star;
    }

    public int getStar_num() {
        return star_num;
    }

    public String getStatus() {
        return status;
    }

    public ClassmateUserBean getUser_res() {
        return user_res;
    }

    public void setBook_chapter_id(int book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_res(ClassmateUserBean user_res) {
        this.user_res = user_res;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the Parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(book_id);
        dest.writeInt(book_chapter_id);
        dest.writeInt(is_collect);
        dest.writeInt(is_star);
        dest.writeInt(star_num);
        dest.writeString(file_url);
        dest.writeString(status);
        // Passes the caller's flags through to the nested bean, and writes null if user_res is
        // unset.
        dest.writeParcelable(user_res, flags);
    }
}
