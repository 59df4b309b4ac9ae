/*
 * Describes one word book owned by a user. It holds the book's ids and category reference, its
 * name and category name, counts of child entries, words and mastered words, and a selection flag,
 * isCheck. The values are plain fields, set through setters or restored from a Parcel.
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListenWordBookBean implements Parcelable {

    private int id;
    /**
     * The only eight-byte value in this bean's Parcel layout, so it needs writeLong and readLong
     * on both sides.
     */
    private long user_id;
    private int three_cat_id;
    private int child_num;
    private int words_num;
    private String book_name;
    private String two_cat_name;
    /**
     * Stored independently of words_num. Nothing here keeps the mastered count at or below the
     * total.
     */
    private int master_words_num;
    /**
     * The selection state is parcelled too, so a checked book stays checked after being passed
     * along in a Parcel.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getThree_cat_id() {
        return three_cat_id;
    }

    public void setThree_cat_id(int three_cat_id) {
        this.three_cat_id = three_cat_id;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getWords_num() {
        return words_num;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getTwo_cat_name() {
        return two_cat_name;
    }

    public void setTwo_cat_name(String two_cat_name) {
        this.two_cat_name = two_cat_name;
    }

    public int getMaster_words_num() {
        return master_words_num;
    }

    public void setMaster_words_num(int master_words_num) {
        this.master_words_num = master_words_num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The only declared constructor, so the class has no implicit no-argument one. It reads id,
     * user_id, three_cat_id, child_num, words_num, the two names, master_words_num and isCheck, in
     * the same order writeToParcel uses.
     */
    public ListenWordBookBean(Parcel in) {
        id = in.readInt();
        user_id = in.readLong();
        three_cat_id = in.readInt();
        child_num = in.readInt();
        words_num = in.readInt();
        book_name = in.readString();
        two_cat_name = in.readString();
        master_words_num = in.readInt();
        isCheck = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(user_id);
        dest.writeInt(three_cat_id);
        dest.writeInt(child_num);
        dest.writeInt(words_num);
        dest.writeString(book_name);
        dest.writeString(two_cat_name);
        dest.writeInt(master_words_num);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * Used by the platform to rebuild word books, including arrays of them, from a Parcel.
     */
    public static final Creator<ListenWordBookBean> CREATOR = new Creator<ListenWordBookBean>() {
        @Override
        public ListenWordBookBean createFromParcel(Parcel in) {
            return new ListenWordBookBean(in);
        }

        @Override
        public ListenWordBookBean[] newArray(int size) {
            return new ListenWordBookBean[size];
        }
    };
}
