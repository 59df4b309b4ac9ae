/*
 * Represents a word-book category. It carries its own id and name, the ids and names of three
 * category levels, a weight, word count, image and study-plan flag, the words it holds, the subset
 * of words that are checked, and a selection flag. The class is Parcelable and Serializable. The
 * Parcel constructor and writeToParcel share one positional order, and both word lists are
 * included through WordBean's CREATOR, so a parcelled category carries its words along. Besides
 * the Parcel and no-arg constructors, two shorter constructors set only the id and name, or only
 * the name, and leave every other field at its default.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 单词本分类 bean
 */
public class WordClassifyBean implements Parcelable, Serializable {

    //分类id
    private int id;
    // 分类名称
    private String cat_name;
    //是否选中
    private boolean isChecked;
    //是否学习计划 1否 2是
    private int is_study_plan;

    /**
     * Each category level pairs an int id with a name. All six values go into the parcel, with
     * each id written before its name.
     */
    private int one_cat_id;
    private String one_cat_name;
    private int two_cat_id;
    private String two_cat_name;
    private int three_cat_id;
    private String three_cat_name;
    // 权重
    private int weigh;
    //单词数量
    private int words_num;
    //单词本图片
    private String image;
    //词语集合
    private List<WordBean> words;
    //   选中了的单词
    private List<WordBean> wordChecks;

    public String getCat_name() {
        return cat_name;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_study_plan() {
        return is_study_plan;
    }

    public int getOne_cat_id() {
        return one_cat_id;
    }

    public String getOne_cat_name() {
        return one_cat_name;
    }

    public int getThree_cat_id() {
        return three_cat_id;
    }

    public String getThree_cat_name() {
        return three_cat_name;
    }

    public int getTwo_cat_id() {
        return two_cat_id;
    }

    public String getTwo_cat_name() {
        return two_cat_name;
    }

    public int getWeigh() {
        return weigh;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this bean's
     * checked words directly. It is null until set.
     */
    public List<WordBean> getWordChecks() {
        return wordChecks;
    }

    public List<WordBean> getWords() {
        return words;
    }

    public int getWords_num() {
        return words_num;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_study_plan(int is_study_plan) {
        this.is_study_plan = is_study_plan;
    }

    public void setOne_cat_id(int one_cat_id) {
        this.one_cat_id = one_cat_id;
    }

    public void setOne_cat_name(String one_cat_name) {
        this.one_cat_name = one_cat_name;
    }

    public void setThree_cat_id(int three_cat_id) {
        this.three_cat_id = three_cat_id;
    }

    public void setThree_cat_name(String three_cat_name) {
        this.three_cat_name = three_cat_name;
    }

    public void setTwo_cat_id(int two_cat_id) {
        this.two_cat_id = two_cat_id;
    }

    public void setTwo_cat_name(String two_cat_name) {
        this.two_cat_name = two_cat_name;
    }

    public void setWeigh(int weigh) {
        this.weigh = weigh;
    }

    public void setWordChecks(List<WordBean> wordChecks) {
        this.wordChecks = wordChecks;
    }

    public void setWords(List<WordBean> words) {
        this.words = words;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }

    /**
     * The order must mirror writeToParcel: id, cat_name, weigh, the three id/name pairs,
     * words_num, image, is_study_plan, the two word lists, then the isChecked byte.
     */
    public WordClassifyBean(Parcel in) {
        this.id = in.readInt();
        this.cat_name = in.readString();
        this.weigh = in.readInt();
        this.one_cat_id = in.readInt();
        this.one_cat_name = in.readString();
        this.two_cat_id = in.readInt();
        this.two_cat_name = in.readString();
        this.three_cat_id = in.readInt();
        this.three_cat_name = in.readString();
        this.words_num = in.readInt();
        this.image = in.readString();
        this.is_study_plan = in.readInt();
        // createTypedArrayList rebuilds each element through WordBean.CREATOR. A list written as
        // null comes back as null, and an empty list comes back as an empty ArrayList.
        this.words = in.createTypedArrayList(WordBean.CREATOR);
        this.wordChecks = in.createTypedArrayList(WordBean.CREATOR);
        // isChecked is read last, and any non-zero byte means true.
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<WordClassifyBean> CREATOR = new Creator<WordClassifyBean>() {
        @Override
        public WordClassifyBean createFromParcel(Parcel in) {
            return new WordClassifyBean(in);
        }

        @Override
        public WordClassifyBean[] newArray(int size) {
            return new WordClassifyBean[size];
        }
    };

    /**
     * The no-arg constructor leaves the ints at 0, the strings and lists null, and isChecked
     * false.
     */
    public WordClassifyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cat_name);
        dest.writeInt(this.weigh);
        dest.writeInt(this.one_cat_id);
        dest.writeString(this.one_cat_name);
        dest.writeInt(this.two_cat_id);
        dest.writeString(this.two_cat_name);
        dest.writeInt(this.three_cat_id);
        dest.writeString(this.three_cat_name);
        dest.writeInt(this.words_num);
        dest.writeString(this.image);
        dest.writeInt(this.is_study_plan);
        // writeTypedList runs each WordBean's writeToParcel in turn, so WordBean's own field order
        // governs this part of the stream.
        dest.writeTypedList(this.words);
        dest.writeTypedList(this.wordChecks);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets only the id and name. For example, new WordClassifyBean(3, name) has words_num 0,
     * is_study_plan 0 and null lists.
     */
    public WordClassifyBean(int id, String cat_name) {
        this.id = id;
        this.cat_name = cat_name;
    }

    /**
     * Name-only form, so the id stays 0.
     */
    public WordClassifyBean(String cat_name) {
        this.cat_name = cat_name;
    }
}
