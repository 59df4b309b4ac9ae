/*
 * Tracks one token of a sentence the user types while listening. It keeps the expected word, what
 * the user entered, whether the token is punctuation, and whether the entry was submitted and
 * marked correct. The bean compares nothing itself: isCorrect holds whatever a caller sets. It
 * crosses component boundaries as a Parcel, with the same field order on write and read.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListenTextInputWordBean implements Parcelable {

    private int id;
    private String originalWord;
    private String inputWord;
    private boolean isPunctuation;
    private boolean isSubmit;
    private boolean isCorrect;

    /**
     * Builds a fresh token for an expected word. inputWord stays null, and isSubmit and isCorrect
     * both start false until a caller sets them.
     */
    public ListenTextInputWordBean(int id, String originalWord, boolean isPunctuation) {
        this.id = id;
        this.originalWord = originalWord;
        this.isPunctuation = isPunctuation;
    }

    public int getId() {
        return id;
    }

    public String getOriginalWord() {
        return originalWord;
    }

    public boolean isPunctuation() {
        return isPunctuation;
    }

    public String getInputWord() {
        return inputWord;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalWord(String originalWord) {
        this.originalWord = originalWord;
    }

    public void setInputWord(String inputWord) {
        this.inputWord = inputWord;
    }

    public void setPunctuation(boolean punctuation) {
        isPunctuation = punctuation;
    }

    /**
     * Restores the three booleans from consecutive bytes in the order isPunctuation, isSubmit,
     * isCorrect. All three are single bytes, so swapping two reads would silently exchange their
     * values.
     */
    public ListenTextInputWordBean(Parcel in) {
        id = in.readInt();
        originalWord = in.readString();
        inputWord = in.readString();
        isPunctuation = in.readByte() != 0;
        isSubmit = in.readByte() != 0;
        isCorrect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(originalWord);
        dest.writeString(inputWord);
        dest.writeByte((byte) (isPunctuation ? 1 : 0));
        dest.writeByte((byte) (isSubmit ? 1 : 0));
        dest.writeByte((byte) (isCorrect ? 1 : 0));
    }

    public static final Creator<ListenTextInputWordBean> CREATOR = new Creator<ListenTextInputWordBean>() {
        @Override
        public ListenTextInputWordBean createFromParcel(Parcel in) {
            return new ListenTextInputWordBean(in);
        }

        @Override
        public ListenTextInputWordBean[] newArray(int size) {
            return new ListenTextInputWordBean[size];
        }
    };
}
