/*
 * Holds four strings about a word's related sentence and passes them between components as a
 * Parcelable or through Java serialization. The strings are the sentence, its meaning and two
 * voice values. writeToParcel and the Parcel constructor, reached through CREATOR, exchange the
 * strings in one fixed order. No no-argument constructor is declared, so every instance is built
 * from a Parcel.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WordSentencesBean implements Parcelable, Serializable {

    private String wordRelatedSentences;
    private String wordRelatedSentencesMean;
    private String wordRelatedSentencesVoiceUs;
    private String wordRelatedSentencesVoiceEn;

    public String getWordRelatedSentences() {
        return wordRelatedSentences;
    }

    public String getWordRelatedSentencesMean() {
        return wordRelatedSentencesMean;
    }

    public String getWordRelatedSentencesVoiceEn() {
        return wordRelatedSentencesVoiceEn;
    }

    public String getWordRelatedSentencesVoiceUs() {
        return wordRelatedSentencesVoiceUs;
    }

    public void setWordRelatedSentences(String wordRelatedSentences) {
        this.wordRelatedSentences = wordRelatedSentences;
    }

    public void setWordRelatedSentencesMean(String wordRelatedSentencesMean) {
        this.wordRelatedSentencesMean = wordRelatedSentencesMean;
    }

    public void setWordRelatedSentencesVoiceEn(String wordRelatedSentencesVoiceEn) {
        this.wordRelatedSentencesVoiceEn = wordRelatedSentencesVoiceEn;
    }

    public void setWordRelatedSentencesVoiceUs(String wordRelatedSentencesVoiceUs) {
        this.wordRelatedSentencesVoiceUs = wordRelatedSentencesVoiceUs;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<WordSentencesBean> CREATOR = new Creator<WordSentencesBean>() {
        @Override
        public WordSentencesBean createFromParcel(Parcel source) {
            return new WordSentencesBean(source);
        }

        @Override
        public WordSentencesBean[] newArray(int size) {
            return new WordSentencesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order in the parcel is sentence, meaning, Us voice, then En voice, which differs from
        // the getter and setter order. The constructor must read Us before En or the two voice
        // values trade places.
        dest.writeString(this.wordRelatedSentences);
        dest.writeString(this.wordRelatedSentencesMean);
        dest.writeString(this.wordRelatedSentencesVoiceUs);
        dest.writeString(this.wordRelatedSentencesVoiceEn);
    }

    /**
     * Null strings survive the round trip, since readString returns null where writeString wrote
     * null.
     */
    public WordSentencesBean(Parcel in) {
        wordRelatedSentences = in.readString();
        wordRelatedSentencesMean = in.readString();
        wordRelatedSentencesVoiceUs = in.readString();
        wordRelatedSentencesVoiceEn = in.readString();
    }
}
