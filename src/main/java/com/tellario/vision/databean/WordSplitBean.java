/*
 * Holds display state for one split segment of a word: letter text and voice, symbol and colour
 * strings, a maximum letter index, and a split selection made of a word, a flag and an index.
 * Instances are filled with setters after the no-argument constructor, or rebuilt from a Parcel
 * through CREATOR, and the class is also Serializable. The parcel order differs from the
 * declaration order, so writeToParcel and the Parcel constructor must be changed together, field
 * for field.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WordSplitBean implements Parcelable, Serializable {
    private String wordsLetter;
    private String letterVoice;
    private String letterSymbol;
    private String wordsSymbolColor;
    private String letterSymbolShow;
    /**
     * Stored as a plain int with no range check in this class; it is 0 on an instance built with
     * the no-argument constructor.
     */
    private int maxLetterIndex;
    private String letterSymbolFile;
    private String splitSelectWord;
    /**
     * splitSelect and splitSelectIndex start as false and 0 on a new instance. Nothing in this
     * class keeps the index consistent with the flag or with splitSelectWord.
     */
    private boolean splitSelect;
    private int splitSelectIndex;

    public String getLetterSymbol() {
        return letterSymbol;
    }

    public String getLetterSymbolFile() {
        return letterSymbolFile;
    }

    public String getLetterSymbolShow() {
        return letterSymbolShow;
    }

    public String getLetterVoice() {
        return letterVoice;
    }

    public int getMaxLetterIndex() {
        return maxLetterIndex;
    }

    public int getSplitSelectIndex() {
        return splitSelectIndex;
    }

    public String getSplitSelectWord() {
        return splitSelectWord;
    }

    public String getWordsLetter() {
        return wordsLetter;
    }

    public String getWordsSymbolColor() {
        return wordsSymbolColor;
    }

    public boolean isSplitSelect() {
        return splitSelect;
    }

    public void setLetterSymbol(String letterSymbol) {
        this.letterSymbol = letterSymbol;
    }

    public void setLetterSymbolFile(String letterSymbolFile) {
        this.letterSymbolFile = letterSymbolFile;
    }

    public void setLetterSymbolShow(String letterSymbolShow) {
        this.letterSymbolShow = letterSymbolShow;
    }

    public void setLetterVoice(String letterVoice) {
        this.letterVoice = letterVoice;
    }

    public void setMaxLetterIndex(int maxLetterIndex) {
        this.maxLetterIndex = maxLetterIndex;
    }

    public void setSplitSelect(boolean splitSelect) {
        this.splitSelect = splitSelect;
    }

    public void setSplitSelectIndex(int splitSelectIndex) {
        this.splitSelectIndex = splitSelectIndex;
    }

    public void setSplitSelectWord(String splitSelectWord) {
        this.splitSelectWord = splitSelectWord;
    }

    public void setWordsLetter(String wordsLetter) {
        this.wordsLetter = wordsLetter;
    }

    public void setWordsSymbolColor(String wordsSymbolColor) {
        this.wordsSymbolColor = wordsSymbolColor;
    }

    public static final Creator<WordSplitBean> CREATOR = new Creator<WordSplitBean>() {
        @Override
        public WordSplitBean createFromParcel(Parcel source) {
            return new WordSplitBean(source);
        }

        @Override
        public WordSplitBean[] newArray(int size) {
            return new WordSplitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes ten values. letterSymbolFile follows maxLetterIndex rather than its declared
        // place, and splitSelectIndex is written before the splitSelect byte; the reader mirrors
        // both placements.
        dest.writeString(this.wordsLetter);
        dest.writeString(this.letterVoice);
        dest.writeString(this.letterSymbol);
        dest.writeString(this.wordsSymbolColor);
        dest.writeString(this.letterSymbolShow);
        dest.writeInt(this.maxLetterIndex);
        dest.writeString(this.letterSymbolFile);
        dest.writeString(this.splitSelectWord);
        dest.writeInt(this.splitSelectIndex);
        // The flag is the final byte, so reading it any earlier would shift every later field.
        dest.writeByte((byte) (this.splitSelect ? 1 : 0));
    }

    public WordSplitBean() {
    }

    /**
     * A bean written with splitSelect true comes back true because the reader compares the stored
     * byte 1 against 0. Strings written as null come back null.
     */
    public WordSplitBean(Parcel in) {
        wordsLetter = in.readString();
        letterVoice = in.readString();
        letterSymbol = in.readString();
        wordsSymbolColor = in.readString();
        letterSymbolShow = in.readString();
        maxLetterIndex = in.readInt();
        letterSymbolFile = in.readString();
        splitSelectWord = in.readString();
        splitSelectIndex = in.readInt();
        splitSelect = in.readByte() != 0;
    }
}
