/*
 * Holds one subtitle line and lets it pass between components as a Parcel. The line carries its
 * English and Chinese text, start and end times as strings, chapter id, study, mastery and
 * collection flags, an audio address and pronunciation scores. The Parcel constructor and
 * writeToParcel share one fixed field sequence. Values in a Parcel carry no names, so the two must
 * change together.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListenSubtitlesBean implements Parcelable {
    private int id;
    private String text;
    private String end_time;
    private String start_time;
    private String zh_text;
    /**
     * Here the chapter id is a String, unlike the int chapter id in the chapter-level bean. It is
     * therefore parcelled with writeString and readString.
     */
    private String book_chapter_id;
    private String radioUrl;
    private int is_study;
    private int is_master;
    /**
     * An int flag rather than a boolean. The bean passes through whatever number is set and does
     * not check it against 0 or 1.
     */
    private int is_collect;//是否被收藏
    private List<WordEvaluatingBean.WordPhonemesBean> evaluateWord;
    private int score;
    private int fluency;//流利性
    private int accuracy;//准确性
    private int completion;//完整度
    /**
     * Parcelled as one byte at the very end of the sequence.
     */
    private boolean isInputCorrect;

    public boolean isInputCorrect() {
        return isInputCorrect;
    }

    public void setInputCorrect(boolean inputCorrect) {
        isInputCorrect = inputCorrect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getZh_text() {
        return zh_text;
    }

    public void setZh_text(String zh_text) {
        this.zh_text = zh_text;
    }

    public String getBook_chapter_id() {
        return book_chapter_id;
    }

    public void setBook_chapter_id(String book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public int getIs_study() {
        return is_study;
    }

    public void setIs_study(int is_study) {
        this.is_study = is_study;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public List<WordEvaluatingBean.WordPhonemesBean> getEvaluateWord() {
        return evaluateWord;
    }

    public void setEvaluateWord(List<WordEvaluatingBean.WordPhonemesBean> evaluateWord) {
        this.evaluateWord = evaluateWord;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    /**
     * Reads in write order: id, text, then end_time before start_time, then zh_text, the chapter
     * id, the three int flags, radioUrl, the four scores and the input flag. Swapping end_time and
     * start_time here would exchange the two times without any error, since both are strings.
     */
    public ListenSubtitlesBean(Parcel in) {
        id = in.readInt();
        text = in.readString();
        end_time = in.readString();
        start_time = in.readString();
        zh_text = in.readString();
        book_chapter_id = in.readString();
        is_study = in.readInt();
        is_master = in.readInt();
        is_collect = in.readInt();
        radioUrl = in.readString();
        score = in.readInt();
        fluency = in.readInt();
        accuracy = in.readInt();
        completion = in.readInt();
        // A nonzero byte becomes true. The writer emits only 1 or 0.
        isInputCorrect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(end_time);
        dest.writeString(start_time);
        dest.writeString(zh_text);
        dest.writeString(book_chapter_id);
        dest.writeInt(is_study);
        dest.writeInt(is_master);
        dest.writeInt(is_collect);
        dest.writeString(radioUrl);
        dest.writeInt(score);
        dest.writeInt(fluency);
        dest.writeInt(accuracy);
        dest.writeInt(completion);
        dest.writeByte((byte) (isInputCorrect ? 1 : 0));
    }

    /**
     * Looked up by name when a ListenSubtitlesBean is unparcelled. Each created instance is a new
     * object built by the Parcel constructor.
     */
    public static final Creator<ListenSubtitlesBean> CREATOR = new Creator<ListenSubtitlesBean>() {
        @Override
        public ListenSubtitlesBean createFromParcel(Parcel in) {
            return new ListenSubtitlesBean(in);
        }

        @Override
        public ListenSubtitlesBean[] newArray(int size) {
            return new ListenSubtitlesBean[size];
        }
    };
}
