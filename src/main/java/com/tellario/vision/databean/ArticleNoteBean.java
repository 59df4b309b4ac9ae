/*
 * One user note tied to a book, a chapter and a subtitle line (vtt_id and vtt_body), with create
 * and update times, display names and an album id. It is parcelled field by field in declaration
 * order, and ArticleNoteListBean carries pages of these notes.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ArticleNoteBean implements Parcelable {

    private int id;
    private int note_id;
    /**
     * This is an int here, while ArticleClassmateWorkUserBean stores user_id as a long.
     */
    private int user_id;
    private String content;
    private int book_id;
    private int book_chapter_id;
    private int vtt_id;
    private String vtt_body;
    /**
     * Both timestamps are longs and travel with writeLong and readLong, so neither is truncated to
     * 32 bits when parcelled.
     */
    private long createtime;
    private long updatetime;
    private String book_name;
    private String chapter_name;
    private String book_chapter_name;
    private int album_id;

    /**
     * Reads the fourteen fields in declaration order, and this order must match writeToParcel
     * exactly. The two longs in the middle take 8 bytes each, so a wrong width there would shift
     * every field after it.
     */
    public ArticleNoteBean(Parcel in) {
        id = in.readInt();
        note_id = in.readInt();
        user_id = in.readInt();
        content = in.readString();
        book_id = in.readInt();
        book_chapter_id = in.readInt();
        vtt_id = in.readInt();
        vtt_body = in.readString();
        createtime = in.readLong();
        updatetime = in.readLong();
        book_name = in.readString();
        chapter_name = in.readString();
        book_chapter_name = in.readString();
        // album_id is the last value in the stream. A new field added after it must be appended at
        // the same place in writeToParcel.
        album_id = in.readInt();
    }

    public static final Creator<ArticleNoteBean> CREATOR = new Creator<ArticleNoteBean>() {
        @Override
        public ArticleNoteBean createFromParcel(Parcel in) {
            return new ArticleNoteBean(in);
        }

        @Override
        public ArticleNoteBean[] newArray(int size) {
            return new ArticleNoteBean[size];
        }
    };

    public int getAlbum_id() {
        return album_id;
    }

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public String getBook_chapter_name() {
        return book_chapter_name;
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

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public int getNote_id() {
        return note_id;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVtt_body() {
        return vtt_body;
    }

    public int getVtt_id() {
        return vtt_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setBook_chapter_id(int book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public void setBook_chapter_name(String book_chapter_name) {
        this.book_chapter_name = book_chapter_name;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVtt_body(String vtt_body) {
        this.vtt_body = vtt_body;
    }

    public void setVtt_id(int vtt_id) {
        this.vtt_id = vtt_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor: ints and strings in declaration order, with createtime and
     * updatetime written as longs.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(note_id);
        dest.writeInt(user_id);
        dest.writeString(content);
        dest.writeInt(book_id);
        dest.writeInt(book_chapter_id);
        dest.writeInt(vtt_id);
        dest.writeString(vtt_body);
        dest.writeLong(createtime);
        dest.writeLong(updatetime);
        dest.writeString(book_name);
        dest.writeString(chapter_name);
        dest.writeString(book_chapter_name);
        dest.writeInt(album_id);
    }
}
