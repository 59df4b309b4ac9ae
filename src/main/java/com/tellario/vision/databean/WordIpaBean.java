/*
 * Holds one phonetic symbol entry: its symbol source, a video and the video's cover, a display
 * file for word books, a symbol tag and a read counter. The class is Parcelable and Serializable.
 * writeToParcel writes symbol, video, symbolFile, videoCover, readSymbol and then readNum, and the
 * Parcel constructor reads that same sequence. This order differs from the order the fields are
 * declared in, so a new field has to go into both methods at the same spot.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Description:单词音标
 */
public class WordIpaBean implements Parcelable, Serializable {
    // json src
    private String symbol;
    // 视频
    private String video;
    //单词书展示音标
    private String symbolFile;
//  IPA  记录 朗读次数
    private int readNum;

    // 音标 标识
    private String readSymbol;
    // 视频封面首页
    private String videoCover;
    /**
     * Empty constructor for building an entry field by field. readNum starts at 0.
     */
    public WordIpaBean() {
    }

    public int getReadNum() {
        return readNum;
    }

    public String getReadSymbol() {
        return readSymbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolFile() {
        return symbolFile;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    /**
     * Stores the count as given. Nothing in this class increments it or limits its range.
     */
    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setReadSymbol(String readSymbol) {
        this.readSymbol = readSymbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolFile(String symbolFile) {
        this.symbolFile = symbolFile;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeString(this.video);
        dest.writeString(this.symbolFile);
        dest.writeString(this.videoCover);
        dest.writeString(this.readSymbol);
        dest.writeInt(this.readNum);
    }

    /**
     * Reads back by position. A null string written by writeString returns as null, and readNum,
     * written last, is read last.
     */
    public WordIpaBean(Parcel in) {
        this.symbol = in.readString();
        this.video = in.readString();
        this.symbolFile = in.readString();
        this.videoCover = in.readString();
        this.readSymbol = in.readString();
        this.readNum = in.readInt();
    }

    /**
     * Lets typed-list reads such as Parcel.createTypedArrayList rebuild WordIpaBean entries.
     */
    public static final Creator<WordIpaBean> CREATOR = new Creator<WordIpaBean>() {
        @Override
        public WordIpaBean createFromParcel(Parcel in) {
            return new WordIpaBean(in);
        }

        @Override
        public WordIpaBean[] newArray(int size) {
            return new WordIpaBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
