/*
 * Carries one answer option across Android components as a Parcelable and through Java
 * serialization as a Serializable. The option is a name, letter strings, voice strings, a
 * correctness flag and a list of Chinese strings. The only declared constructor takes a Parcel, so
 * an instance can't be made with new without supplying a Parcel. CREATOR routes every unparcel
 * through that constructor. writeToParcel writes six strings, one flag byte and the string list,
 * and the constructor reads them back in that same order.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class WordOptionsBean implements Parcelable, Serializable {

    private String name;
    private String letter;
    private String letterEn;
    private String voice;
    private String voiceEn;
    private String chineseVoice;
    private boolean rightFlg;
    private List<String> chinese;

    public WordOptionsBean(Parcel in) {
        name = in.readString();
        letter = in.readString();
        letterEn = in.readString();
        voice = in.readString();
        voiceEn = in.readString();
        chineseVoice = in.readString();
        // rightFlg arrives as one byte; any nonzero value reads as true, matching the 1 or 0
        // written by writeToParcel.
        rightFlg = in.readByte() != 0;
        // createStringArrayList pairs with writeStringList: a null list comes back null and a
        // non-null one as a new ArrayList.
        chinese = in.createStringArrayList();
    }

    public List<String> getChinese() {
        return chinese;
    }

    public String getChineseVoice() {
        return chineseVoice;
    }


    public String getLetter() {
        return letter;
    }

    public String getLetterEn() {
        return letterEn;
    }

    public String getName() {
        return name;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoiceEn() {
        return voiceEn;
    }

    public boolean isRightFlg() {
        return rightFlg;
    }

    public void setChinese(List<String> chinese) {
        this.chinese = chinese;
    }

    public void setChineseVoice(String chineseVoice) {
        this.chineseVoice = chineseVoice;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setLetterEn(String letterEn) {
        this.letterEn = letterEn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightFlg(boolean rightFlg) {
        this.rightFlg = rightFlg;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceEn(String voiceEn) {
        this.voiceEn = voiceEn;
    }

    public static final Creator<WordOptionsBean> CREATOR = new Creator<WordOptionsBean>() {
        @Override
        public WordOptionsBean createFromParcel(Parcel source) {
            return new WordOptionsBean(source);
        }

        @Override
        public WordOptionsBean[] newArray(int size) {
            return new WordOptionsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.letter);
        dest.writeString(this.letterEn);
        dest.writeString(this.voice);
        dest.writeString(this.voiceEn);
        dest.writeString(this.chineseVoice);
        dest.writeByte((byte) (this.rightFlg ? 1 : 0));
        // The string list is written last, after the flag byte, so the reader's
        // createStringArrayList call must stay last as well.
        dest.writeStringList(this.chinese);
    }

}
