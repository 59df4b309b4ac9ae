/*
 * Declares Room's statements on article_table: insert, update by primary key, delete by book, by
 * book list, by article list or all, and read a book's rows in full, by page or as a count. Every
 * method returns plainly, so each call runs and waits on the calling thread.
 */
package com.tellario.vision.databean.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Downloaded articles (article_table); ArticleDownDao_Impl is its Room implementation.
 */
@Dao
public interface ArticleDownDao {

    /** Default conflict strategy aborts, so inserting an existing id throws. */
    @Insert
    void insertArticle(ArticleDownBean article);

    @Update
    void updateArticle(ArticleDownBean article);

    @Query("DELETE FROM article_table WHERE bookId = :bookId")
    void deleteArticlesByBookId(int bookId);

    @Query("DELETE FROM article_table WHERE articleId IN (:articleIds)")
    void deleteArticlesByArticleIds(List<Integer> articleIds);

    @Query("DELETE FROM article_table WHERE bookId IN (:bookIds)")
    void deleteArticlesByBookIds(List<Integer> bookIds);

    @Query("DELETE FROM article_table")
    void deleteAllArticles();

    @Query("SELECT * FROM article_table WHERE bookId = :bookId")
    List<ArticleDownBean> getArticlesByBookId(int bookId);

    /**
     * With no ORDER BY, the page order is whatever order SQLite returns. Offset is the number of
     * rows skipped: limit 20 with offset 40 gives the third page of 20.
     */
    @Query("SELECT * FROM article_table WHERE bookId = :bookId LIMIT :limit OFFSET :offset")
    List<ArticleDownBean> getArticlesByBookIdWithPage(int bookId, int limit, int offset);

    /**
     * Returns null when no row has this articleId.
     */
    @Query("SELECT * FROM article_table WHERE articleId = :articleId LIMIT 1")
    ArticleDownBean getArticleById(int articleId);

    /**
     * Returns 0 for a book with no rows.
     */
    @Query("SELECT COUNT(*) FROM article_table WHERE bookId = :bookId")
    int getArticleCountByBookId(int bookId);
}
