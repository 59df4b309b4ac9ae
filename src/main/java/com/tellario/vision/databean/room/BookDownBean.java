/*
 * Defines the row shape of book_table, one downloaded book per row, with its chapter totals and a
 * selection flag. The table enforces at most one row per bookId, and SQLite assigns id on insert.
 */
package com.tellario.vision.databean.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on bookId makes a second insert with the same bookId fail instead of adding a
 * duplicate row.
 */
@Entity(
    tableName = "book_table",
    indices = {@Index(value = {"bookId"}, unique = true)}
)
public class BookDownBean {
    // An id of 0 on insert lets SQLite choose the key; updates match rows by this value, so it
    // must be the stored one.
    @PrimaryKey(autoGenerate = true)
    private long id; // 自增主键

    private int bookId; // 书籍ID（唯一）
    private String bookName; // 书籍名称
    private String bookImage; // 书籍封面
    private int chapterNum;   //章节数量
    private int chapterDownNum; //已下载章节数量
    private String introduction;  // 书籍简介
    private String createTime; // 创建时间
    // Stored as a column like the other fields, so a saved selection is persisted and read back.
    private boolean isCheck = false; // 是否被选中

    public int getBookId() {
        return bookId;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterDownNum() {
        return chapterDownNum;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterDownNum(int chapterDownNum) {
        this.chapterDownNum = chapterDownNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

}
