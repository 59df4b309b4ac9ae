/*
 * Holds one viewing-history entry: ids for the record, user, book and chapter, progress values,
 * chapter and book names, an image and a stream url, an update-time text and a selection flag,
 * isCheck. The Parcel constructor and writeToParcel use the same fixed order of ints, one float,
 * strings and a final byte. That lets entries be passed as Parcelables and rebuilt field for
 * field. Setters let a caller change any field, including isCheck, after the entry is built.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLookHistoryBean implements Parcelable {
    public static final Parcelable.Creator<UserLookHistoryBean> CREATOR = new Parcelable.Creator<UserLookHistoryBean>() {
        @Override
        public UserLookHistoryBean createFromParcel(Parcel source) {
            return new UserLookHistoryBean(source);
        }

        @Override
        public UserLookHistoryBean[] newArray(int size) {
            return new UserLookHistoryBean[size];
        }
    };
    private int id;
    private int user_id;
    private int book_id;
    private int book_chapter_id;
    private int study_progress;
    /**
     * The only float field. It is written with writeFloat and read with readFloat at the sixth
     * position, so changing its type means changing both methods.
     */
    private float player_progress;
    private String chapter_name;
    private int is_study;
    private int studytime;
    private String book_name;
    private String banner_image;
    private String m3u8_url;
    private String update_time_text;
    /**
     * Unlike the other fields, its name has no underscore and it is reached through isCheck and
     * setCheck. It is still parceled, as a trailing byte.
     */
    private boolean isCheck;
    /**
     * Leaves the ints and player_progress at 0, the strings null and isCheck false.
     */
    public UserLookHistoryBean() {
        super();
    }

    public UserLookHistoryBean(Parcel source) {
        this.id = source.readInt();
        this.user_id = source.readInt();
        this.book_id = source.readInt();
        this.book_chapter_id = source.readInt();
        this.study_progress = source.readInt();
        this.player_progress = source.readFloat();
        this.chapter_name = source.readString();
        this.is_study = source.readInt();
        this.studytime = source.readInt();
        this.book_name = source.readString();
        this.banner_image = source.readString();
        this.m3u8_url = source.readString();
        this.update_time_text = source.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes for
        // isCheck.
        this.isCheck = source.readByte() != 0;
    }

    public String getBanner_image() {
        return this.banner_image;
    }

    public int getBook_chapter_id() {
        return this.book_chapter_id;
    }

    public int getBook_id() {
        return this.book_id;
    }

    public String getBook_name() {
        return this.book_name;
    }

    public String getChapter_name() {
        return this.chapter_name;
    }

    public int getId() {
        return this.id;
    }

    public int getIs_study() {
        return this.is_study;
    }

    public String getM3u8_url() {
        return this.m3u8_url;
    }

    public float getPlayer_progress() {
        return this.player_progress;
    }

    public int getStudy_progress() {
        return this.study_progress;
    }

    public int getStudytime() {
        return this.studytime;
    }

    /**
     * Named getUpdatetime but returns update_time_text; setUpdatetime writes that same field.
     */
    public String getUpdatetime() {
        return this.update_time_text;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBook_chapter_id(int book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_study(int is_study) {
        this.is_study = is_study;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public void setPlayer_progress(float player_progress) {
        this.player_progress = player_progress;
    }

    public void setStudy_progress(int study_progress) {
        this.study_progress = study_progress;
    }

    public void setStudytime(int studytime) {
        this.studytime = studytime;
    }

    public void setUpdatetime(String updatetime) {
        this.update_time_text = updatetime;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order is five ints, the float, chapter_name, two ints, four strings, then the isCheck
     * byte; the constructor reads in exactly this sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.book_id);
        dest.writeInt(this.book_chapter_id);
        dest.writeInt(this.study_progress);
        dest.writeFloat(this.player_progress);
        dest.writeString(this.chapter_name);
        dest.writeInt(this.is_study);
        dest.writeInt(this.studytime);
        dest.writeString(this.book_name);
        dest.writeString(this.banner_image);
        dest.writeString(this.m3u8_url);
        dest.writeString(this.update_time_text);
        // The flag becomes byte 1 for true and 0 for false, taking one byte in the stream.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }
}
