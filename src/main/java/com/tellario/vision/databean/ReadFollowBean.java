/*
 * Holds one follow-read record and copies it through an Android Parcel. The record has ids tying
 * it to a user, a child, a book and a chapter, plus a file id and URL. It also has status and
 * style codes with their texts, star and collect values, a boolean isCheck and a list of
 * FollowReadSubtitlesBean entries. The Parcel constructor and writeToParcel mirror each other
 * field by field, twenty-nine values in all, so any new field must go into both at the same
 * position. getVtt_json and setVtt_json reach the list stored in vtt_json_arr.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ReadFollowBean implements Parcelable {

    private int id;
    private int user_id;
    private int child_id;
    private int book_id;
    private int book_chapter_id;
    private String file_id;
    private String file_url;
    private int style;
    private String style_text;
    /**
     * The code and its text are separate fields, and setting one never updates the other.
     */
    private int status;
    private String status_text;
    private int type;
    private int star_num;
    private int is_star;
    private String book_name;
    private String chapter_name;
    private String chapter_sort;
    private String banner_image;
    private String book_banner_image;
    private String title;
    private String subtitle;
    private String audio_title;
    private String display_date;
    /**
     * Stored as an int here, while PointsMallOrderBean stores its createtime as a long.
     */
    private int createtime;
    private String createtime_text;
    private int updatetime;
    /**
     * This is the only boolean field; it is parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isCheck;
    private int is_collect;
    /**
     * May be null; the typed-list parcel calls keep a null list apart from an empty one.
     */
    private List<FollowReadSubtitlesBean> vtt_json_arr;

    // Parcelable
    public ReadFollowBean(Parcel in) {
        // Each read takes the next slot written by writeToParcel. One missing or extra read shifts
        // every later field onto the wrong value or type.
        id = in.readInt();
        user_id = in.readInt();
        child_id = in.readInt();
        book_id = in.readInt();
        book_chapter_id = in.readInt();
        file_id = in.readString();
        file_url = in.readString();
        style = in.readInt();
        style_text = in.readString();
        status = in.readInt();
        status_text = in.readString();
        type = in.readInt();
        star_num = in.readInt();
        is_star = in.readInt();
        book_name = in.readString();
        chapter_name = in.readString();
        chapter_sort = in.readString();
        banner_image = in.readString();
        book_banner_image = in.readString();
        title = in.readString();
        subtitle = in.readString();
        audio_title = in.readString();
        display_date = in.readString();
        createtime = in.readInt();
        createtime_text = in.readString();
        updatetime = in.readInt();
        // Any nonzero byte reads as true, though writeToParcel only writes 1 or 0.
        isCheck = in.readByte() != 0;
        is_collect = in.readInt();
        // Rebuilds the list with FollowReadSubtitlesBean.CREATOR. A list written as null by
        // writeTypedList comes back null, and an empty list comes back as an empty ArrayList.
        vtt_json_arr = in.createTypedArrayList(FollowReadSubtitlesBean.CREATOR);
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels single records or
     * arrays of them.
     */
    public static final Creator<ReadFollowBean> CREATOR = new Creator<ReadFollowBean>() {
        @Override
        public ReadFollowBean createFromParcel(Parcel in) {
            return new ReadFollowBean(in);
        }

        @Override
        public ReadFollowBean[] newArray(int size) {
            return new ReadFollowBean[size];
        }
    };

    public String getAudio_title() {
        return audio_title;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getBook_banner_image() {
        return book_banner_image;
    }

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChapter_sort() {
        return chapter_sort;
    }

    public int getChild_id() {
        return child_id;
    }

    /**
     * Returns the raw int; createtime_text is a separate stored field and is never formatted from
     * this value.
     */
    public int getCreatetime() {
        return createtime;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public String getDisplay_date() {
        return display_date;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getId() {
        return id;
    }

    /**
     * is_collect and is_star are ints, not booleans, and are returned exactly as stored.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_star() {
        return is_star;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getStyle() {
        return style;
    }

    public String getStyle_text() {
        return style_text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * The getter and setter names drop the _arr suffix of the field they use. The stored list
     * itself is returned, so changes made through it change this record.
     */
    public List<FollowReadSubtitlesBean> getVtt_json() {
        return vtt_json_arr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBook_banner_image(String book_banner_image) {
        this.book_banner_image = book_banner_image;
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

    public void setChapter_sort(String chapter_sort) {
        this.chapter_sort = chapter_sort;
    }

    /**
     * Writes the field named isCheck, following the JavaBean pattern for a boolean with isCheck
     * and setCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyle_text(String style_text) {
        this.style_text = style_text;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Keeps the passed list itself, not a copy. A null list is accepted and is parcelled as null.
     */
    public void setVtt_json(List<FollowReadSubtitlesBean> vtt_json) {
        vtt_json_arr = vtt_json;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-nine values in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(child_id);
        dest.writeInt(book_id);
        dest.writeInt(book_chapter_id);
        dest.writeString(file_id);
        dest.writeString(file_url);
        dest.writeInt(style);
        dest.writeString(style_text);
        dest.writeInt(status);
        dest.writeString(status_text);
        dest.writeInt(type);
        dest.writeInt(star_num);
        dest.writeInt(is_star);
        dest.writeString(book_name);
        dest.writeString(chapter_name);
        dest.writeString(chapter_sort);
        dest.writeString(banner_image);
        dest.writeString(book_banner_image);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(audio_title);
        dest.writeString(display_date);
        dest.writeInt(createtime);
        dest.writeString(createtime_text);
        dest.writeInt(updatetime);
        // Writes the boolean as one byte, 1 or 0, because the constructor reads it back with
        // readByte.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(is_collect);
        // Writes the list size, or -1 for a null list, then each element through its own
        // writeToParcel. It comes last, so the constructor must read it last with
        // createTypedArrayList.
        dest.writeTypedList(vtt_json_arr);
    }
}
