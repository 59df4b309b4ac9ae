/*
 * Describes one chapter for listening: book id and name, chapter id and name, a URL string, an int
 * video_style and a list of ListenSubtitlesBean entries, passed between components as a Parcel.
 * The subtitle list is nested through writeTypedList on write and ListenSubtitlesBean.CREATOR on
 * read, so its entries carry their own layout inside this one. Fields travel in the order book_id,
 * book_name, chapter id, chapter name, URL, video_style, vtt_list.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ListenChapterBean implements Parcelable {

    private int book_id;
    private String book_name;
    /**
     * The chapter id is a String while book_id is an int; both are stored and sent as they are,
     * with no conversion.
     */
    private String book_chapter_id;
    private String book_chapter_name;
    private String book_chapter_m3u8_url;
    private int video_style;
    /**
     * Last in the Parcel; a null list comes back as null and null elements stay null.
     */
    private List<ListenSubtitlesBean> vtt_list;


    /**
     * Rebuilds chapters through the Parcel constructor; newArray gives an array of nulls.
     */
    public static final Creator<ListenChapterBean> CREATOR = new Creator<ListenChapterBean>() {
        @Override
        public ListenChapterBean createFromParcel(Parcel in) {
            return new ListenChapterBean(in);
        }

        @Override
        public ListenChapterBean[] newArray(int size) {
            return new ListenChapterBean[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; the typed list must come last, matching the
     * write side.
     */
    public ListenChapterBean(Parcel in) {
        book_id = in.readInt();
        book_name = in.readString();
        book_chapter_id = in.readString();
        book_chapter_name = in.readString();
        book_chapter_m3u8_url = in.readString();
        video_style = in.readInt();
        vtt_list = in.createTypedArrayList(ListenSubtitlesBean.CREATOR);
    }

    public String getBook_chapter_id() {
        return book_chapter_id;
    }

    public String getBook_chapter_m3u8_url() {
        return book_chapter_m3u8_url;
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

    public int getVideo_style() {
        return video_style;
    }

    public List<ListenSubtitlesBean> getVtt_list() {
        return vtt_list;
    }

    /**
     * The parameter is named id, but it sets book_chapter_id, not book_id.
     */
    public void setBook_chapter_id(String id) {
        this.book_chapter_id = id;
    }

    public void setBook_chapter_m3u8_url(String book_chapter_m3u8_url) {
        this.book_chapter_m3u8_url = book_chapter_m3u8_url;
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

    public void setVideo_style(int video_style) {
        this.video_style = video_style;
    }

    public void setVtt_list(List<ListenSubtitlesBean> vtt_list) {
        this.vtt_list = vtt_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(book_id);
        dest.writeString(book_name);
        dest.writeString(book_chapter_id);
        dest.writeString(book_chapter_name);
        dest.writeString(book_chapter_m3u8_url);
        dest.writeInt(video_style);
        // Each subtitle is written through ListenSubtitlesBean's own writeToParcel, so a change to
        // that class's layout changes this Parcel too.
        dest.writeTypedList(vtt_list);
    }
}
