/*
 * Holds one row of article_table as a Room entity, with a getter and setter for each column that
 * Room uses to read and write it. ArticleDownDao in this package inserts and updates these rows
 * and finds, counts and deletes them by articleId or bookId. Only id is a key. No index here stops
 * two rows from having the same articleId or the same book and chapter.
 */
package com.tellario.vision.databean.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded article (chapter) of the offline download list (article_table).
 */
@Entity(tableName = "article_table")
public class ArticleDownBean {
    // With autoGenerate, an id of 0 on insert lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    private long id; // 自增主键

    /**
     * This is not unique. getArticleById returns the first row with this value, and
     * deleteArticlesByArticleIds removes every row that has it.
     */
    private int articleId; // 章节ID
    /**
     * Each per-book read, count and delete in the DAO filters on this column.
     */
    private int bookId; // 书籍ID
    private String articleTitle; // 章节标题
    private String mediaUrl; // 本地音视频路径
    private int mediaType; // 媒体类型
    private String englishSubtitle; // 英文字幕
    private String chineseSubtitle; // 中文字幕
    private float playProgress; // 播放进度(秒)
    // Persisted as the isCheck column; Room accesses it through isCheck and setCheck.
    private boolean isCheck = false; // 是否被选中

    public long getId() {
        return id;
    }

    /**
     * updateArticle finds its row by this id. A bean built by hand with id 0 matches no row, so
     * take the id from a row read back from the table.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getEnglishSubtitle() {
        return englishSubtitle;
    }

    public void setEnglishSubtitle(String englishSubtitle) {
        this.englishSubtitle = englishSubtitle;
    }

    public String getChineseSubtitle() {
        return chineseSubtitle;
    }

    public void setChineseSubtitle(String chineseSubtitle) {
        this.chineseSubtitle = chineseSubtitle;
    }

    public float getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
