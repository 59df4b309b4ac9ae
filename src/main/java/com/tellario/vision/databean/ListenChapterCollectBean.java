/*
 * Holds one sentence from a listening chapter and moves it between Android components as a Parcel.
 * The sentence carries its English and Chinese text, start and end times, book and chapter ids,
 * study and mastery flags, two playback addresses and pronunciation scores. Fields are filled
 * through the setters, or rebuilt by the Parcel constructor. writeToParcel and that constructor
 * must visit the same fields in the same sequence with the same types, because a Parcel stores
 * values by position and not by name.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListenChapterCollectBean implements Parcelable {

    private int id;
    /**
     * A long, so it is written with writeLong and read with readLong. If either side used an int,
     * every later field in the Parcel would be read from the wrong offset.
     */
    private long book_id;
    private int player_progress;
    private String en_sentence;
    private String zh_sentence;
    /**
     * Start and end times are kept as strings exactly as they were set. Nothing in this class
     * parses, orders or validates them against each other.
     */
    private String start_second;
    private String radioUrl;
    private List<WordEvaluatingBean.WordPhonemesBean> evaluateWord;

    /**
     * The overall score sits beside the three sub-scores below. The bean only stores these numbers
     * and does no range check or combining.
     */
    private int score;
    private int fluency;//流利性
    private int accuracy;//准确性
    private int completion;//完整度

    private String end_second;
    private int book_chapter_id;
    private int vtt_id;
    private int is_study;
    private int is_master;

    private String m3u8_url;
    private String chapter_name;

    /**
     * Parcelled as a single byte, written last: 1 for true and 0 for false.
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

    public long getBook_id() {
        return book_id;
    }

    public int getPlayer_progress() {
        return player_progress;
    }

    public String getEn_sentence() {
        return en_sentence;
    }

    public String getZh_sentence() {
        return zh_sentence;
    }

    public String getStart_second() {
        return start_second;
    }

    public int getScore() {
        return score;
    }

    public int getFluency() {
        return fluency;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getCompletion() {
        return completion;
    }

    public String getEnd_second() {
        return end_second;
    }

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public int getVtt_id() {
        return vtt_id;
    }

    public int getIs_study() {
        return is_study;
    }

    public int getIs_master() {
        return is_master;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setPlayer_progress(int player_progress) {
        this.player_progress = player_progress;
    }

    public void setEn_sentence(String en_sentence) {
        this.en_sentence = en_sentence;
    }

    public void setZh_sentence(String zh_sentence) {
        this.zh_sentence = zh_sentence;
    }

    public void setStart_second(String start_second) {
        this.start_second = start_second;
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

    public void setScore(int score) {
        this.score = score;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public void setEnd_second(String end_second) {
        this.end_second = end_second;
    }

    public void setBook_chapter_id(int book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public void setVtt_id(int vtt_id) {
        this.vtt_id = vtt_id;
    }

    public void setIs_study(int is_study) {
        this.is_study = is_study;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not the order they
     * are declared in. A new field needs its read inserted here at the same position as its write.
     * Declaring this constructor also means the class gets no implicit no-argument constructor.
     */
    public ListenChapterCollectBean(Parcel in) {
        id = in.readInt();
        book_id = in.readLong();
        player_progress = in.readInt();
        en_sentence = in.readString();
        zh_sentence = in.readString();
        start_second = in.readString();
        end_second = in.readString();
        book_chapter_id = in.readInt();
        vtt_id = in.readInt();
        is_study = in.readInt();
        is_master = in.readInt();
        m3u8_url = in.readString();
        chapter_name = in.readString();
        radioUrl = in.readString();
        score = in.readInt();
        fluency = in.readInt();
        accuracy = in.readInt();
        completion = in.readInt();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and the 0
        // for false comes back as false.
        isInputCorrect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(book_id);
        dest.writeInt(player_progress);
        dest.writeString(en_sentence);
        dest.writeString(zh_sentence);
        dest.writeString(start_second);
        dest.writeString(end_second);
        dest.writeInt(book_chapter_id);
        dest.writeInt(vtt_id);
        dest.writeInt(is_study);
        dest.writeInt(is_master);
        dest.writeString(m3u8_url);
        dest.writeString(chapter_name);
        dest.writeString(radioUrl);
        dest.writeInt(score);
        dest.writeInt(fluency);
        dest.writeInt(accuracy);
        dest.writeInt(completion);
        dest.writeByte((byte) (isInputCorrect ? 1 : 0));
    }

    /**
     * The platform finds this static field by the name CREATOR when it unparcels. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the requested
     * size filled with nulls.
     */
    public static final Creator<ListenChapterCollectBean> CREATOR = new Creator<ListenChapterCollectBean>() {
        @Override
        public ListenChapterCollectBean createFromParcel(Parcel in) {
            return new ListenChapterCollectBean(in);
        }

        @Override
        public ListenChapterCollectBean[] newArray(int size) {
            return new ListenChapterCollectBean[size];
        }
    };
}
