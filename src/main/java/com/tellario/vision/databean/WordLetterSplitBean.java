/*
 * Holds the state of one letter in a split word and moves it between Android components as a
 * Parcelable, or through Java serialization as a Serializable. That state is text, symbol and
 * colour strings, two Integer index lists, and spelling and read counters. Values are set through
 * plain setters after the no-argument constructor, or restored all at once by the Parcel
 * constructor through CREATOR. writeToParcel and the Parcel constructor share one fixed field
 * order, which differs from declaration order. Any new field must be added at the same position in
 * both.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class WordLetterSplitBean implements Parcelable, Serializable {

    private String searchWordsLetter;
    private String wordsLetter;
    private String wordsLetterOld;
    private String wordsSymbolColor;
    private String letterSymbol;
    private String letterSymbolFile;
    private String letterSymbolShow;
    /**
     * Both index lists may be null. writeList records a null list and the Parcel constructor reads
     * it back as null, while a non-null list comes back as a new ArrayList of Integer.
     */
    private List<Integer> letterIndex;
    private List<Integer> spellingLetterIndex;
    //当前单词的第几位字母
    private int letterListIndex;
    private String spellingSelectWord;
    private boolean spellingSelect;
    /**
     * Starts false for the no-argument constructor. Across a parcel it travels as a single byte, 1
     * for true and 0 for false.
     */
    private boolean isShowDot = false;
    private int readNum;
    //挖空拼写效果
    private int spellingNum = -1;

    public WordLetterSplitBean() {

    }

    public List<Integer> getLetterIndex() {
        return letterIndex;
    }

    public int getLetterListIndex() {
        return letterListIndex;
    }

    public String getLetterSymbol() {
        return letterSymbol;
    }

    public String getLetterSymbolFile() {
        return letterSymbolFile;
    }

    public String getLetterSymbolShow() {
        return letterSymbolShow;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getSearchWordsLetter() {
        return searchWordsLetter;
    }

    public List<Integer> getSpellingLetterIndex() {
        return spellingLetterIndex;
    }

    public int getSpellingNum() {
        return spellingNum;
    }

    public String getSpellingSelectWord() {
        return spellingSelectWord;
    }

    public String getWordsLetter() {
        return wordsLetter;
    }

    public String getWordsLetterOld() {
        return wordsLetterOld;
    }

    public String getWordsSymbolColor() {
        return wordsSymbolColor;
    }


    public boolean isShowDot() {
        return isShowDot;
    }

    public boolean isSpellingSelect() {
        return spellingSelect;
    }

    public void setLetterIndex(List<Integer> letterIndex) {
        this.letterIndex = letterIndex;
    }

    public void setLetterListIndex(int letterListIndex) {
        this.letterListIndex = letterListIndex;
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

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setSearchWordsLetter(String searchWordsLetter) {
        this.searchWordsLetter = searchWordsLetter;
    }

    public void setShowDot(boolean showDot) {
        isShowDot = showDot;
    }

    public void setSpellingLetterIndex(List<Integer> spellingLetterIndex) {
        this.spellingLetterIndex = spellingLetterIndex;
    }

    public void setSpellingNum(int spellingNum) {
        this.spellingNum = spellingNum;
    }

    public void setSpellingSelect(boolean spellingSelect) {
        this.spellingSelect = spellingSelect;
    }

    public void setSpellingSelectWord(String spellingSelectWord) {
        this.spellingSelectWord = spellingSelectWord;
    }

    public void setWordsLetter(String wordsLetter) {
        this.wordsLetter = wordsLetter;
    }

    public void setWordsLetterOld(String wordsLetterOld) {
        this.wordsLetterOld = wordsLetterOld;
    }

    public void setWordsSymbolColor(String wordsSymbolColor) {
        this.wordsSymbolColor = wordsSymbolColor;
    }

    /**
     * Rebuilds beans from a parcel: createFromParcel hands the Parcel to the Parcel constructor,
     * and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<WordLetterSplitBean> CREATOR = new Creator<WordLetterSplitBean>() {
        @Override
        public WordLetterSplitBean createFromParcel(Parcel source) {
            return new WordLetterSplitBean(source);
        }

        @Override
        public WordLetterSplitBean[] newArray(int size) {
            return new WordLetterSplitBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened contents carry no file descriptors; only strings, ints, bytes
        // and Integer lists are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes 15 values in a fixed sequence that the Parcel constructor must read back the same
        // way. Swapping two writeString calls would silently swap those two fields, and moving an
        // int among the strings would misalign every read after it.
        dest.writeString(this.searchWordsLetter);
        dest.writeString(this.wordsLetter);
        dest.writeString(this.wordsLetterOld);
        dest.writeString(this.wordsSymbolColor);
        dest.writeString(this.letterSymbol);
        dest.writeString(this.letterSymbolFile);
        dest.writeString(this.letterSymbolShow);
        dest.writeInt(this.letterListIndex);
        dest.writeString(this.spellingSelectWord);
        // The boolean is stored as one byte; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.spellingSelect ? 1 : 0));
        dest.writeInt(this.readNum);
        dest.writeInt(this.spellingNum);
        dest.writeByte((byte) (this.isShowDot ? 1 : 0));
        // The lists go last because writeList stores each element with a type tag, and the reader
        // resolves those values through a class loader.
        dest.writeList(this.letterIndex);
        dest.writeList(this.spellingLetterIndex);
    }

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, letterListIndex,
     * spellingSelectWord, the spellingSelect byte, readNum, spellingNum, the isShowDot byte, then
     * letterIndex and spellingLetterIndex.
     */
    public WordLetterSplitBean(Parcel in) {
        searchWordsLetter = in.readString();
        wordsLetter = in.readString();
        wordsLetterOld = in.readString();
        wordsSymbolColor = in.readString();
        letterSymbol = in.readString();
        letterSymbolFile = in.readString();
        letterSymbolShow = in.readString();
        letterListIndex = in.readInt();
        spellingSelectWord = in.readString();
        spellingSelect = in.readByte() != 0;
        readNum = in.readInt();
        spellingNum = in.readInt();
        isShowDot = in.readByte() != 0;
        // readArrayList returns null where a null list was written, so callers of getLetterIndex
        // must still handle null after a round trip.
        letterIndex = in.readArrayList(Integer.class.getClassLoader());
        spellingLetterIndex = in.readArrayList(Integer.class.getClassLoader());
    }
}
