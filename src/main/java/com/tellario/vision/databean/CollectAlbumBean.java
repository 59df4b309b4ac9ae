/*
 * Describes a collection album and carries it between Android components as a Parcelable. It holds
 * an id, default flag, name, cover image, article count, public flag and a local checked state.
 * The parcel layout follows neither the field declaration order nor the getter order. It follows
 * one fixed sequence that the Parcel constructor and writeToParcel share.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * explain:收藏专辑bean
 */
public class CollectAlbumBean implements Parcelable {

    private int album_id;                 //专辑id
    private int is_default;
    private String name;               //专辑名字
    private String cover_image;         //专辑封面
    private int words_num;               //文章总数
    private int is_public;            //是否公开  1是 0否 ，展示专辑 使用
    /**
     * Set through setChecked rather than coming from the other album fields. It is still parceled
     * as the final byte, so its value survives passing through a Parcel.
     */
    private boolean isChecked;

    /**
     * Reads album_id, name, cover_image, is_default, is_public, words_num, then isChecked. This
     * differs from the declaration order, where words_num comes before is_public. writeToParcel
     * uses the same sequence. If either method changed alone, two ints such as is_public and
     * words_num would silently swap.
     */
    public CollectAlbumBean(Parcel in) {
        this.album_id = in.readInt();
        this.name = in.readString();
        this.cover_image = in.readString();
        this.is_default=in.readInt();
        this.is_public = in.readInt();
        this.words_num = in.readInt();
        // Any nonzero byte reads back as true. The writer only ever emits 1 or 0.
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<CollectAlbumBean> CREATOR = new Creator<CollectAlbumBean>() {
        @Override
        public CollectAlbumBean createFromParcel(Parcel in) {
            return new CollectAlbumBean(in);
        }

        @Override
        public CollectAlbumBean[] newArray(int size) {
            return new CollectAlbumBean[size];
        }
    };

    public int getAlbum_id() {
        return album_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_public() {
        return is_public;
    }

    public String getName() {
        return name;
    }

    public int getWords_num() {
        return words_num;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.album_id);
        parcel.writeString(this.name);
        parcel.writeString(this.cover_image);
        parcel.writeInt(this.is_default);
        parcel.writeInt(this.is_public);
        parcel.writeInt(this.words_num);
        parcel.writeByte((byte) (this.isChecked ? 1 : 0));
    }
}
