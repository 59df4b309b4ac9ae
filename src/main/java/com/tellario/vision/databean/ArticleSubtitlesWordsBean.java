/*
 * Holds one word of a subtitle line with its evaluation score and a flag marking punctuation, and
 * carries it across Android components as a Parcelable. The Parcel constructor reads name, score
 * and the flag in the same order writeToParcel writes them.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * explain:文章的 字幕 单词实体类
 */
public class ArticleSubtitlesWordsBean implements Parcelable {
    private String name;      //单词名称
    private boolean isPunctuation; //是否是一个标点符号
    private int score; //评测得分

    /**
     * Leaves isPunctuation false, so a word built here counts as an ordinary word.
     */
    public ArticleSubtitlesWordsBean(String name, int score) {
        this.name = name;
        this.score = score;
    }

    public ArticleSubtitlesWordsBean(String name, int score,boolean isPunctuation) {
        this.name = name;
        this.score = score;
        this.isPunctuation = isPunctuation;
    }

    public ArticleSubtitlesWordsBean() {
    }

    public ArticleSubtitlesWordsBean(Parcel in) {
        this.name = in.readString();
        this.score = in.readInt();
        // The flag travels as a byte: it is written as 1 or 0, and any nonzero byte reads back as
        // true.
        this.isPunctuation = in.readByte() != 0;
    }

    public static final Creator<ArticleSubtitlesWordsBean> CREATOR = new Creator<ArticleSubtitlesWordsBean>() {
        @Override
        public ArticleSubtitlesWordsBean createFromParcel(Parcel in) {
            return new ArticleSubtitlesWordsBean(in);
        }

        @Override
        public ArticleSubtitlesWordsBean[] newArray(int size) {
            return new ArticleSubtitlesWordsBean[size];
        }
    };

    public int getScore() {
        return score;
    }


    public void setScore(int score) {
        this.score = score;
    }

    public boolean isPunctuation() {
        return isPunctuation;
    }

    public void setPunctuation(boolean punctuation) {
        isPunctuation = punctuation;
    }

    public String getName() {
        return name;
    }

    public void setName(String word) {
        this.name = word;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.score);
        parcel.writeByte((byte) (this.isPunctuation ? 1 : 0));
    }
}
