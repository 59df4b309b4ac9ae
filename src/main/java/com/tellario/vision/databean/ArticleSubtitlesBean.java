/*
 * Holds one subtitle line of an article and passes it between Android components as a Parcelable.
 * It covers the text, timing strings, page, collect flag, recording path, follow-read scores,
 * speed, progress and per-word evaluation. A copy constructor lets callers take a separate
 * snapshot of a line. The Parcel constructor and writeToParcel serialize the scalar and string
 * fields in one fixed sequence that both must keep.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * explain:文章的 字幕 实体类
 */
public class ArticleSubtitlesBean implements Parcelable {
    private int id;
    private String text;
    private String start_time;
    private String end_time;
    private String pageNum;
    private int is_collect;           //1是 0否
    private String radioUrl;          //录音文件地址

    private int score;
    private int fluency;              //流畅度
    private int accuracy;             //准确度
    private int completion;           //完整度
    private int followId;             //传递出去的信息id
    /**
     * Starts at 1 for beans built with the no-arg constructor. The Parcel and copy constructors
     * replace it with the stored value.
     */
    private float speedNum = 1;         //跟读速度

    private int voiceDuration;      //语音跟读时长

    private int progressNum;               //跟读 进度
    private int progressMax;                 //跟读 最大进度

    private List<WordEvaluatingBean.WordPhonemesBean> evaluateWord; //段落的评测分析

    /**
     * Leaves strings and the evaluation list null and all numbers at zero, except speedNum, which
     * starts at 1.
     */
    public ArticleSubtitlesBean() {
    }

    /**
     * Copies every field of seed. Numbers copy by value, and strings share the same immutable
     * objects. evaluateWord is copied into a new ArrayList, so adding to or removing from the
     * copy's list leaves the seed's list unchanged. Both lists still point at the same
     * WordPhonemesBean objects, so editing an element shows through both. A null list stays null.
     */
    public ArticleSubtitlesBean(ArticleSubtitlesBean seed) {
        this.id = seed.id;
        this.text = seed.text;
        this.start_time = seed.start_time;
        this.end_time = seed.end_time;
        this.pageNum = seed.pageNum;
        this.is_collect = seed.is_collect;
        this.radioUrl = seed.radioUrl;
        this.score = seed.score;
        this.fluency = seed.fluency;
        this.accuracy = seed.accuracy;
        this.completion = seed.completion;
        this.followId = seed.followId;
        this.speedNum = seed.speedNum;
        this.voiceDuration = seed.voiceDuration;
        this.progressNum = seed.progressNum;
        this.progressMax = seed.progressMax;
        this.evaluateWord = seed.evaluateWord==null?null:new ArrayList<>(seed.evaluateWord);
    }

    /**
     * Reads in the exact order writeToParcel writes: id, then text, start_time, end_time and
     * pageNum. Next come is_collect, radioUrl, and the five ints score through followId. speedNum
     * follows as a float, then voiceDuration, progressNum and progressMax. Any change to this
     * sequence must be made in writeToParcel too, or later values land in the wrong fields.
     */
    public ArticleSubtitlesBean(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.pageNum = in.readString();
        this.is_collect = in.readInt();
        this.radioUrl = in.readString();
        this.score = in.readInt();
        this.fluency = in.readInt();
        this.accuracy = in.readInt();
        this.completion = in.readInt();
        this.followId = in.readInt();
        this.speedNum = in.readFloat();
        this.voiceDuration = in.readInt();
        this.progressNum = in.readInt();
        this.progressMax = in.readInt();
    }

    /**
     * Parcelable contract object: createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates the array.
     */
    public static final Creator<ArticleSubtitlesBean> CREATOR = new Creator<ArticleSubtitlesBean>() {
        @Override
        public ArticleSubtitlesBean createFromParcel(Parcel in) {
            return new ArticleSubtitlesBean(in);
        }

        @Override
        public ArticleSubtitlesBean[] newArray(int size) {
            return new ArticleSubtitlesBean[size];
        }
    };

    public int getAccuracy() {
        return accuracy;
    }

    public int getCompletion() {
        return completion;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<WordEvaluatingBean.WordPhonemesBean> getEvaluateWord() {
        return evaluateWord;
    }

    public int getFluency() {
        return fluency;
    }

    public int getFollowId() {
        return followId;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getPageNum() {
        return pageNum;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public int getProgressNum() {
        return progressNum;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public int getScore() {
        return score;
    }

    public float getSpeedNum() {
        return speedNum;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getText() {
        return text;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes by the caller show up here.
     * Only the copy constructor makes a new list.
     */
    public void setEvaluateWord(List<WordEvaluatingBean.WordPhonemesBean> evaluateWord) {
        this.evaluateWord = evaluateWord;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }

    public void setProgressNum(int progressNum) {
        this.progressNum = progressNum;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpeedNum(float speedNum) {
        this.speedNum = speedNum;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.text);
        parcel.writeString(this.start_time);
        parcel.writeString(this.end_time);
        parcel.writeString(this.pageNum);
        parcel.writeInt(this.is_collect);
        parcel.writeString(this.radioUrl);
        parcel.writeInt(this.score);
        parcel.writeInt(this.fluency);
        parcel.writeInt(this.accuracy);
        parcel.writeInt(this.completion);
        parcel.writeInt(this.followId);
        parcel.writeFloat(this.speedNum);
        parcel.writeInt(this.voiceDuration);
        parcel.writeInt(this.progressNum);
        parcel.writeInt(this.progressMax);
    }
}
