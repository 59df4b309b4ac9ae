/*
 * Describes one user's classmate work together with its book and chapter names, banner image,
 * status, star and collect state, and the subtitle list of the recording. Like the other beans, it
 * round-trips through a Parcel. Here the Parcel order differs from the field declaration order, so
 * the constructor and writeToParcel must agree with each other, not with the list of fields.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ArticleClassmateWorkUserBean implements Parcelable {

    private int id;
    /**
     * This is a long, unlike the int user_id in ArticleNoteBean, so the two values cannot be
     * copied from one bean to the other without a widening or narrowing step.
     */
    private long user_id;
    private String user_nickname;
    private String avatar;
    private long book_id;
    private int book_chapter_id;
    private String book_banner_image;
    private int status;
    private String file_url;
    private int star_num;
    private int is_star;
    private int is_collect;
    private String book_name;
    private String chapter_name;
    /**
     * Nested subtitle rows, packed into the Parcel as a typed list through
     * ArticleFollowReadSubtitlesBean.CREATOR.
     */
    private List<ArticleFollowReadSubtitlesBean> vtt_json;

    /**
     * The read order is id, user_id, book_id, book_chapter_id, status, file_url, star_num,
     * chapter_name, book_name, book_banner_image, is_star, is_collect, user_nickname, avatar,
     * vtt_json. This mirrors writeToParcel step for step.
     */
    public ArticleClassmateWorkUserBean(Parcel in) {
        id = in.readInt();
        // readLong must pair with the writeLong in writeToParcel. Reading this slot with readInt
        // would consume only 4 of its 8 bytes, and every field after it would come back wrong.
        user_id = in.readLong();
        book_id = in.readLong();
        book_chapter_id = in.readInt();
        status = in.readInt();
        file_url = in.readString();
        star_num = in.readInt();
        // chapter_name comes before book_name in the stream, the reverse of how the fields are
        // declared, and writeToParcel keeps the same swap.
        chapter_name = in.readString();
        book_name = in.readString();
        book_banner_image = in.readString();
        is_star = in.readInt();
        is_collect = in.readInt();
        user_nickname = in.readString();
        avatar = in.readString();
        // Builds an ArrayList by calling the subtitle CREATOR once per element. A list written as
        // null comes back as null, not as an empty list.
        vtt_json = in.createTypedArrayList(ArticleFollowReadSubtitlesBean.CREATOR);
    }

    public static final Creator<ArticleClassmateWorkUserBean> CREATOR = new Creator<ArticleClassmateWorkUserBean>() {
        @Override
        public ArticleClassmateWorkUserBean createFromParcel(Parcel in) {
            return new ArticleClassmateWorkUserBean(in);
        }

        @Override
        public ArticleClassmateWorkUserBean[] newArray(int size) {
            return new ArticleClassmateWorkUserBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getBook_banner_image() {
        return book_banner_image;
    }

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getChapter_name() {
        return chapter_name;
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

    public int getStatus() {
        return status;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public List<ArticleFollowReadSubtitlesBean> getVtt_json() {
        return vtt_json;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBook_banner_image(String book_banner_image) {
        this.book_banner_image = book_banner_image;
    }

    public void setBook_chapter_id(int book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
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

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setVtt_json(List<ArticleFollowReadSubtitlesBean> vtt_json) {
        this.vtt_json = vtt_json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read in the Parcel constructor at the same position and with
     * the same width: int, long or string.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(user_id);
        dest.writeLong(book_id);
        dest.writeInt(book_chapter_id);
        dest.writeInt(status);
        dest.writeString(file_url);
        dest.writeInt(star_num);
        dest.writeString(chapter_name);
        dest.writeString(book_name);
        dest.writeString(book_banner_image);
        dest.writeInt(is_star);
        dest.writeInt(is_collect);
        dest.writeString(user_nickname);
        dest.writeString(avatar);
        // Writes the element count and then each subtitle through its own writeToParcel. A null
        // list is recorded as null.
        dest.writeTypedList(vtt_json);
    }
}
