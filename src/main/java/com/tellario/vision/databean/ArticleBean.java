/*
 * Holds one chapter's data and does nothing beyond access and Parcel transfer. The Parcel
 * constructor and writeToParcel move every field in one fixed order, with the four typed lists
 * last, so the two methods must change together. After construction, only end_chapter_id, three of
 * the four collect flags and the animation list can change, through setters.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * An article (a book chapter): its video, subtitles, study state and the links of its learning tabs.
 * Parcelled inside ArticleHomeBean and held by the article view model (Serializable).
 */
public class ArticleBean implements Parcelable, Serializable {

    /**
     * Fixed version id for Java serialization, so a stored copy stays readable after a rebuild
     * while the fields stay compatible, instead of depending on an id computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private int id; // 章节id
    private int book_id;
    private String book_name;
    private String chapter_name;
    private String come_name; // 来源
    private String cover_banner; // 封面
    private String banner_image;
    private String m3u8_url; // 视频地址
    private String video_out_url; // 外链视频
    private int video_style; // 2 显示视频
    private String video_cat_two_name; // 级别
    private String show_day;
    private String words_num; // 单词数
    private int heat_num; // 热度
    private int study_count; // 学习人数
    private int study_progress; // 学习进度(%)
    private float player_progress; // 播放进度(秒)
    private int end_chapter_id;
    /**
     * The is_* values are int flags as received, not booleans. They go through the parcel with
     * writeInt and readInt, and callers compare the number.
     */
    private int is_collect;
    private int is_collect_materials;
    private int is_collect_textbook;
    private int is_collect_think;
    private int is_materials;
    private int is_questions;
    private int is_think;
    private int is_add_study;
    private String pdf_url;
    private String pdf_h5_url;
    private String materials_h5_url;
    private String questions_h5_url;
    private String two_questions_h5_url;
    private String think_h5_url;
    private String answer_pdf;
    private String no_answer_pdf;
    /**
     * Any of these lists may be null when the source lacks it. writeTypedList and
     * createTypedArrayList carry null through as null, not as an empty list, so callers must check
     * before iterating.
     */
    private List<ArticleSubtitlesBean> en_vtt_url_json; // 英文字幕
    private List<ArticleSubtitlesBean> zh_vtt_url_json; // 中文字幕
    private List<ArticleSubtitlesBean> vtt_arr; // 分页字幕
    private List<VideoAnimationBean> book_chapter_animation;

    public ArticleBean() {
    }

    /**
     * Sets only the seven given fields. Every other field keeps its default of 0 or null, so the
     * collect flags read as 0 and the subtitle and animation lists read as null.
     */
    public ArticleBean(int id, int book_id, String chapter_name, String m3u8_url, String book_name, String cover_banner, float player_progress) {
        this.id = id;
        this.book_id = book_id;
        this.chapter_name = chapter_name;
        this.m3u8_url = m3u8_url;
        this.book_name = book_name;
        this.cover_banner = cover_banner;
        this.player_progress = player_progress;
    }

    /** A chapter from a watch-history entry: as above, with the study progress (%) it reached. */
    public ArticleBean(int id, int book_id, String chapter_name, String m3u8_url, String book_name, String cover_banner, float player_progress, int study_progress) {
        // Reuses the seven-argument constructor so the shared fields are set in one place, then
        // adds only the progress percentage.
        this(id, book_id, chapter_name, m3u8_url, book_name, cover_banner, player_progress);
        this.study_progress = study_progress;
    }

    /**
     * Each read takes the next value from the parcel with no field tag, so this order must match
     * writeToParcel exactly. For example, if writeToParcel gained an int after id but this
     * constructor did not, book_id would get that new value and every later read would be shifted.
     */
    protected ArticleBean(Parcel in) {
        id = in.readInt();
        book_id = in.readInt();
        book_name = in.readString();
        chapter_name = in.readString();
        come_name = in.readString();
        cover_banner = in.readString();
        banner_image = in.readString();
        m3u8_url = in.readString();
        video_out_url = in.readString();
        video_style = in.readInt();
        video_cat_two_name = in.readString();
        show_day = in.readString();
        words_num = in.readString();
        heat_num = in.readInt();
        study_count = in.readInt();
        study_progress = in.readInt();
        // The one float in the sequence. It stays readFloat at this same position to match
        // writeFloat in writeToParcel.
        player_progress = in.readFloat();
        end_chapter_id = in.readInt();
        is_collect = in.readInt();
        is_collect_materials = in.readInt();
        is_collect_textbook = in.readInt();
        is_collect_think = in.readInt();
        is_materials = in.readInt();
        is_questions = in.readInt();
        is_think = in.readInt();
        is_add_study = in.readInt();
        pdf_url = in.readString();
        pdf_h5_url = in.readString();
        materials_h5_url = in.readString();
        questions_h5_url = in.readString();
        two_questions_h5_url = in.readString();
        think_h5_url = in.readString();
        answer_pdf = in.readString();
        no_answer_pdf = in.readString();
        // Each list is rebuilt with its element type's CREATOR, in the same order the lists were
        // written.
        en_vtt_url_json = in.createTypedArrayList(ArticleSubtitlesBean.CREATOR);
        zh_vtt_url_json = in.createTypedArrayList(ArticleSubtitlesBean.CREATOR);
        vtt_arr = in.createTypedArrayList(ArticleSubtitlesBean.CREATOR);
        book_chapter_animation = in.createTypedArrayList(VideoAnimationBean.CREATOR);
    }

    /**
     * Appends each value with no field name, so position alone identifies it when the Parcel
     * constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(book_id);
        dest.writeString(book_name);
        dest.writeString(chapter_name);
        dest.writeString(come_name);
        dest.writeString(cover_banner);
        dest.writeString(banner_image);
        dest.writeString(m3u8_url);
        dest.writeString(video_out_url);
        dest.writeInt(video_style);
        dest.writeString(video_cat_two_name);
        dest.writeString(show_day);
        dest.writeString(words_num);
        dest.writeInt(heat_num);
        dest.writeInt(study_count);
        dest.writeInt(study_progress);
        dest.writeFloat(player_progress);
        dest.writeInt(end_chapter_id);
        dest.writeInt(is_collect);
        dest.writeInt(is_collect_materials);
        dest.writeInt(is_collect_textbook);
        dest.writeInt(is_collect_think);
        dest.writeInt(is_materials);
        dest.writeInt(is_questions);
        dest.writeInt(is_think);
        dest.writeInt(is_add_study);
        dest.writeString(pdf_url);
        dest.writeString(pdf_h5_url);
        dest.writeString(materials_h5_url);
        dest.writeString(questions_h5_url);
        dest.writeString(two_questions_h5_url);
        dest.writeString(think_h5_url);
        dest.writeString(answer_pdf);
        dest.writeString(no_answer_pdf);
        // Each list is written as a count followed by its items, each written through its own
        // writeToParcel.
        dest.writeTypedList(en_vtt_url_json);
        dest.writeTypedList(zh_vtt_url_json);
        dest.writeTypedList(vtt_arr);
        dest.writeTypedList(book_chapter_animation);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling; newArray sizes the
     * arrays used for typed array reads.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getCome_name() {
        return come_name;
    }

    public String getCover_banner() {
        return cover_banner;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public String getVideo_out_url() {
        return video_out_url;
    }

    public int getVideo_style() {
        return video_style;
    }

    public String getVideo_cat_two_name() {
        return video_cat_two_name;
    }

    public String getShow_day() {
        return show_day;
    }

    public String getWords_num() {
        return words_num;
    }

    public int getHeat_num() {
        return heat_num;
    }

    public int getStudy_count() {
        return study_count;
    }

    public int getStudy_progress() {
        return study_progress;
    }

    public float getPlayer_progress() {
        return player_progress;
    }

    public int getEnd_chapter_id() {
        return end_chapter_id;
    }

    /** The chapter the player stops at, set by the article page from the last chapter switch. */
    public void setEnd_chapter_id(int end_chapter_id) {
        this.end_chapter_id = end_chapter_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_collect_materials() {
        return is_collect_materials;
    }

    public int getIs_collect_textbook() {
        return is_collect_textbook;
    }

    public int getIs_collect_think() {
        return is_collect_think;
    }

    public int getIs_materials() {
        return is_materials;
    }

    public int getIs_questions() {
        return is_questions;
    }

    public int getIs_think() {
        return is_think;
    }

    public int getIs_add_study() {
        return is_add_study;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public String getPdf_h5_url() {
        return pdf_h5_url;
    }

    public String getMaterials_h5_url() {
        return materials_h5_url;
    }

    public String getQuestions_h5_url() {
        return questions_h5_url;
    }

    public String getTwo_questions_h5_url() {
        return two_questions_h5_url;
    }

    public String getThink_h5_url() {
        return think_h5_url;
    }

    public String getAnswer_pdf() {
        return answer_pdf;
    }

    public String getNo_answer_pdf() {
        return no_answer_pdf;
    }

    /**
     * The list getters return the stored list itself, so changes a caller makes to it also change
     * this bean.
     */
    public List<ArticleSubtitlesBean> getEn_vtt_url_json() {
        return en_vtt_url_json;
    }

    public List<ArticleSubtitlesBean> getZh_vtt_url_json() {
        return zh_vtt_url_json;
    }

    public List<ArticleSubtitlesBean> getVtt_arr() {
        return vtt_arr;
    }

    public List<VideoAnimationBean> getBook_chapter_animation() {
        return book_chapter_animation;
    }

    /**
     * Updates a collect flag in place. The change stays local to this object and travels on only
     * when it is parcelled or serialized again.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_collect_materials(int is_collect_materials) {
        this.is_collect_materials = is_collect_materials;
    }

    public void setIs_collect_textbook(int is_collect_textbook) {
        this.is_collect_textbook = is_collect_textbook;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list also show through
     * getBook_chapter_animation.
     */
    public void setBook_chapter_animation(List<VideoAnimationBean> book_chapter_animation) {
        this.book_chapter_animation = book_chapter_animation;
    }
}
