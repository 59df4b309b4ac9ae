/*
 * Declares the read and write operations on book_table, which Room implements from the SQL shown
 * in the annotations.
 */
package com.tellario.vision.databean.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BookDownDao {

    /**
     * With the default conflict rule, inserting a bookId that is already stored throws because of
     * the unique index.
     */
    @Insert
    void insertBook(BookDownBean book);

    @Update
    void updateBook(BookDownBean book);

    @Query("DELETE FROM book_table WHERE bookId = :bookId")
    void deleteBookByBookId(int bookId);

    @Query("DELETE FROM book_table WHERE bookId IN (:bookIdList)")
    void deleteBooksByBookIds(List<Integer> bookIdList);

    @Query("DELETE FROM book_table")
    void deleteAllBooks();

    /**
     * createTime is text, so the newest-first order is a string comparison and only matches time
     * order if every value uses the same format.
     */
    @Query("SELECT * FROM book_table ORDER BY createTime DESC")
    List<BookDownBean> getAllBookList();

    @Query("SELECT * FROM book_table ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    List<BookDownBean> getBookListByPage(int limit, int offset);

    @Query("SELECT * FROM book_table WHERE bookId = :bookId LIMIT 1")
    BookDownBean getBookById(int bookId);

}
