/*
 * Carries one vocabulary word for the app. This covers its ids, spelling, phonetic symbols, audio
 * links, translations, study and favourite status, and media links. It also holds lists of split,
 * IPA, sentence and option sub-beans, and five booleans that screens flip for editing, answer
 * correctness, which option panel is shown and selection. The class is both Parcelable and
 * Serializable. The Parcel constructor and writeToParcel form one positional format for the int,
 * string and boolean fields. The list fields are not written, so an instance rebuilt from a Parcel
 * has every list null. Any new parcelled field must go at the same position in both methods.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Description:单词
 */
public class WordBean implements Parcelable, Serializable {
    //单词id
    private int id;
    //单词序号
    private String num;
    //单词字母
    private String words;
    //音标地区美标时使用 1美国 2英标
    private String wordSymbolUs;
    private String wordSymbolEn;
    //单词ID  words  即 NEW_WORDS_ID
    private int new_words_id;
    //单词翻译
    private String all_wordBookTranslate;
    //音频地址 美标
    private String wordVoiceUs;
    //音频地址  英标
    private String wordVoiceEn;
    // 单词音标拼接
    private String phonetic;
    /**
     * 单词书音标翻译
     */
    private String wordBookTranslate;
    /**
     * 单词的状态 0全部 1已学 2未学
     */
    private int words_study_log_status;

    //是否收藏   1否 2是
    private int words_collect_status;

    // 单词图片
    private String image;

    /**
     * 单词视频
     */
    private String video;

    // 音素音值集合
    private List<WordSplitBean> syllable_letterSplitDataList;

    // 音素音值集合
    private List<WordSplitBean> en_syllable_letterSplitDataList;

    // 字母音值集合
    private List<WordLetterSplitBean> phonics_letterSplitDataList;

    // 美标字母音值集合
    private List<WordLetterSplitBean> us_phonics_letterSplitDataList;

    // 读音首页
    private List<WordIpaBean> ipaDataList;

    // 读音首页
    private List<WordIpaBean> enIpaDataList;

    // 造句
    private List<WordSentencesBean> li_ju;

    // 选项
    private List<WordOptionsBean> optionsList;

    //单词释义 语音
    private String radioUrl;


    //是否被编辑 是
    private boolean isEdit;
    //单词翻译 输入是否正确
    private boolean isInputCorrect;

    //是否上滑显示四个选项 单词默写
    private boolean isShowLeft;

    //是否上滑显示四个选项 输入书写
    private boolean isShowRight;

    //音素音值   辅音选中状态
    private boolean isChecked;

    public String getAll_wordBookTranslate() {
        return all_wordBookTranslate;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this bean. It is
     * null when the list was never set or the bean came from a Parcel.
     */
    public List<WordIpaBean> getEnIpaDataList() {
        return enIpaDataList;
    }

    public List<WordSplitBean> getEn_syllable_letterSplitDataList() {
        return en_syllable_letterSplitDataList;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<WordIpaBean> getIpaDataList() {
        return ipaDataList;
    }

    public List<WordSentencesBean> getLi_ju() {
        return li_ju;
    }

    public int getNew_words_id() {
        return new_words_id;
    }

    public String getNum() {
        return num;
    }

    public List<WordOptionsBean> getOptionsList() {
        return optionsList;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public List<WordLetterSplitBean> getPhonics_letterSplitDataList() {
        return phonics_letterSplitDataList;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    /**
     * Returns the stored list reference directly. It is null on instances built from a Parcel,
     * because that constructor never reads the lists.
     */
    public List<WordSplitBean> getSyllable_letterSplitDataList() {
        return syllable_letterSplitDataList;
    }

    public List<WordLetterSplitBean> getUs_phonics_letterSplitDataList() {
        return us_phonics_letterSplitDataList;
    }

    public String getVideo() {
        return video;
    }

    public String getWordBookTranslate() {
        return wordBookTranslate;
    }

    public String getWordSymbolEn() {
        return wordSymbolEn;
    }

    public String getWordSymbolUs() {

        return wordSymbolUs;
    }

    public String getWordVoiceEn() {
        return wordVoiceEn;
    }

    public String getWordVoiceUs() {
        return wordVoiceUs;
    }

    public String getWords() {
        return words;
    }

    public int getWords_collect_status() {
        return words_collect_status;
    }

    public int getWords_study_log_status() {
        return words_study_log_status;
    }

    /**
     * The selection state set through setChecked. It also crosses a Parcel as a single byte.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isInputCorrect() {
        return isInputCorrect;
    }

    public boolean isShowLeft() {
        return isShowLeft;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setAll_wordBookTranslate(String all_wordBookTranslate) {
        this.all_wordBookTranslate = all_wordBookTranslate;
    }

    /**
     * The setter drops the is-prefix of the field, matching the isChecked getter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEnIpaDataList(List<WordIpaBean> enIpaDataList) {
        this.enIpaDataList = enIpaDataList;
    }

    public void setEn_syllable_letterSplitDataList(List<WordSplitBean> en_syllable_letterSplitDataList) {
        this.en_syllable_letterSplitDataList = en_syllable_letterSplitDataList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInputCorrect(boolean inputCorrect) {
        isInputCorrect = inputCorrect;
    }

    public void setIpaDataList(List<WordIpaBean> ipaDataList) {
        this.ipaDataList = ipaDataList;
    }

    public void setLi_ju(List<WordSentencesBean> li_ju) {
        this.li_ju = li_ju;
    }

    public void setNew_words_id(int new_words_id) {
        this.new_words_id = new_words_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOptionsList(List<WordOptionsBean> optionsList) {
        this.optionsList = optionsList;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPhonics_letterSplitDataList(List<WordLetterSplitBean> phonics_letterSplitDataList) {
        this.phonics_letterSplitDataList = phonics_letterSplitDataList;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public void setShowLeft(boolean showLeft) {
        isShowLeft = showLeft;
    }

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public void setSyllable_letterSplitDataList(List<WordSplitBean> syllable_letterSplitDataList) {
        this.syllable_letterSplitDataList = syllable_letterSplitDataList;
    }

    public void setUs_phonics_letterSplitDataList(List<WordLetterSplitBean> us_phonics_letterSplitDataList) {
        this.us_phonics_letterSplitDataList = us_phonics_letterSplitDataList;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWordBookTranslate(String wordBookTranslate) {
        this.wordBookTranslate = wordBookTranslate;
    }

    public void setWordSymbolEn(String wordSymbolEn) {
        this.wordSymbolEn = wordSymbolEn;
    }

    public void setWordSymbolUs(String wordSymbolUs) {
        this.wordSymbolUs = wordSymbolUs;
    }

    public void setWordVoiceEn(String wordVoiceEn) {
        this.wordVoiceEn = wordVoiceEn;
    }

    public void setWordVoiceUs(String wordVoiceUs) {
        this.wordVoiceUs = wordVoiceUs;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public void setWords_collect_status(int words_collect_status) {
        this.words_collect_status = words_collect_status;
    }

    public void setWords_study_log_status(int words_study_log_status) {
        this.words_study_log_status = words_study_log_status;
    }

    /**
     * Reads in the exact order writeToParcel writes: id, num, words, both symbols, new_words_id,
     * all_wordBookTranslate, both voice URLs, phonetic, wordBookTranslate, the two status ints,
     * image, video, five boolean bytes, then radioUrl. No list field is read, so all of them stay
     * null here.
     */
    public WordBean(Parcel in) {
        this.id = in.readInt();
        this.num = in.readString();
        this.words = in.readString();
        this.wordSymbolUs = in.readString();
        this.wordSymbolEn = in.readString();
        this.new_words_id = in.readInt();
        this.all_wordBookTranslate = in.readString();
        this.wordVoiceUs = in.readString();
        this.wordVoiceEn = in.readString();
        this.phonetic = in.readString();
        this.wordBookTranslate = in.readString();
        this.words_study_log_status = in.readInt();
        this.words_collect_status = in.readInt();
        this.image = in.readString();
        this.video = in.readString();
        // Each boolean takes one byte, and any non-zero byte reads back as true. So the 1/0 bytes
        // that writeToParcel writes come back unchanged.
        this.isEdit = in.readByte() != 0;
        this.isInputCorrect = in.readByte() != 0;
        this.isShowLeft = in.readByte() != 0;
        this.isShowRight = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        // radioUrl follows the boolean bytes on both sides. Moving it on only one side would shift
        // the read, so radioUrl would pick up bytes meant for a different field.
        this.radioUrl = in.readString();
    }

    /**
     * WordClassifyBean uses this CREATOR to rebuild each WordBean inside its typed word lists.
     */
    public static final Creator<WordBean> CREATOR = new Creator<WordBean>() {
        @Override
        public WordBean createFromParcel(Parcel in) {
            return new WordBean(in);
        }

        @Override
        public WordBean[] newArray(int size) {
            return new WordBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sequence the Parcel constructor reads. For example, a word with isEdit true
     * and the other four flags false writes the bytes 1, 0, 0, 0, 0, then the radioUrl string.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.num);
        dest.writeString(this.words);
        dest.writeString(this.wordSymbolUs);
        dest.writeString(this.wordSymbolEn);
        dest.writeInt(this.new_words_id);
        dest.writeString(this.all_wordBookTranslate);
        dest.writeString(this.wordVoiceUs);
        dest.writeString(this.wordVoiceEn);
        dest.writeString(this.phonetic);
        dest.writeString(this.wordBookTranslate);
        dest.writeInt(this.words_study_log_status);
        dest.writeInt(this.words_collect_status);
        dest.writeString(this.image);
        dest.writeString(this.video);
        // Each flag becomes a single byte, 1 for true and 0 for false. The != 0 checks in the
        // Parcel constructor decode it.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInputCorrect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowLeft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowRight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.radioUrl);
    }
}
