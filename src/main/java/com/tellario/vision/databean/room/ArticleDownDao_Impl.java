/*
 * Stores, changes, deletes and reads rows of article_table for ArticleDownBean objects, which are
 * keyed by an id and grouped by bookId. Each write first calls Room's guard against blocking calls
 * inside a suspending transaction, then runs in its own transaction: setTransactionSuccessful
 * comes before endTransaction, so a throwing statement is rolled back. The insert and update
 * adapters and the two shared delete statements are built once in the constructor and reused on
 * every call. The two list-based deletes build their SQL on each call, with one placeholder per
 * id. Reads bind a pooled RoomSQLiteQuery, copy cursor columns into new beans by name, and close
 * the cursor and release the query in finally.
 */
package com.tellario.vision.databean.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the ArticleDownDao interface against one RoomDatabase. All state is final and set in
 * the constructor, so an instance serves whatever threads the database allows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDownDao_Impl implements ArticleDownDao {
  // The database every statement is compiled against, and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one bean; the column order in its SQL must match the bind
  // indexes 1 to 10.
  private final EntityInsertionAdapter<ArticleDownBean> __insertionAdapterOfArticleDownBean;

  // Binds all ten columns plus the id a second time for the WHERE clause, so the update finds its
  // row only by id.
  private final EntityDeletionOrUpdateAdapter<ArticleDownBean> __updateAdapterOfArticleDownBean;

  // A compiled DELETE by a single bookId, borrowed with acquire and returned with release on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArticlesByBookId;

  // A compiled DELETE with no WHERE clause, which empties article_table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllArticles;

  public ArticleDownDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleDownBean = new EntityInsertionAdapter<ArticleDownBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, the value SQLite replaces with a new rowid when
        // id is an integer primary key. OR ABORT makes a constraint conflict throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `article_table` (`id`,`articleId`,`bookId`,`articleTitle`,`mediaUrl`,`mediaType`,`englishSubtitle`,`chineseSubtitle`,`playProgress`,`isCheck`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final ArticleDownBean value) {
        // Indexes 1 to 10 follow the column list in createQuery; swapping a line here would write
        // a value into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        stmt.bindLong(3, value.getBookId());
        // String fields may be null, so each one is bound as NULL rather than passed to
        // bindString.
        if (value.getArticleTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticleTitle());
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaUrl());
        }
        stmt.bindLong(6, value.getMediaType());
        if (value.getEnglishSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnglishSubtitle());
        }
        if (value.getChineseSubtitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChineseSubtitle());
        }
        // playProgress is bound as a double here but read back with getFloat, so it returns at the
        // bean's float precision.
        stmt.bindDouble(9, value.getPlayProgress());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        final int _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__updateAdapterOfArticleDownBean = new EntityDeletionOrUpdateAdapter<ArticleDownBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `article_table` SET `id` = ?,`articleId` = ?,`bookId` = ?,`articleTitle` = ?,`mediaUrl` = ?,`mediaType` = ?,`englishSubtitle` = ?,`chineseSubtitle` = ?,`playProgress` = ?,`isCheck` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final ArticleDownBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        stmt.bindLong(3, value.getBookId());
        if (value.getArticleTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticleTitle());
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaUrl());
        }
        stmt.bindLong(6, value.getMediaType());
        if (value.getEnglishSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnglishSubtitle());
        }
        if (value.getChineseSubtitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChineseSubtitle());
        }
        stmt.bindDouble(9, value.getPlayProgress());
        final int _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The eleventh value fills WHERE `id` = ?, so a bean whose id matches no row changes
        // nothing and raises no error.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteArticlesByBookId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM article_table WHERE bookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllArticles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM article_table";
        return _query;
      }
    };
  }

  @Override
  public void insertArticle(final ArticleDownBean article) {
    // Fails fast when called from inside a suspending transaction, where this blocking write could
    // block the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfArticleDownBean.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArticle(final ArticleDownBean article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE bound from this one bean.
      __updateAdapterOfArticleDownBean.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticlesByBookId(final int bookId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; binding happens before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticlesByBookId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement in the outer finally lets later calls reuse it even after a failed
      // delete.
      __preparedStmtOfDeleteArticlesByBookId.release(_stmt);
    }
  }

  @Override
  public void deleteArticlesByArticleIds(final List<Integer> articleIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call, because its number of placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article_table WHERE articleId IN (");
    // A null list still gets one placeholder, which is bound to NULL below; articleId IN (NULL)
    // matches no row.
    final int _inputSize = articleIds == null ? 1 : articleIds.size();
    // For example, the ids [5, 8] produce "DELETE FROM article_table WHERE articleId IN (?,?)",
    // with 5 bound at index 1 and 8 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (articleIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binds in list order starting at index 1; a null element becomes NULL and so matches
      // nothing, but it still uses up its index.
      for (Integer _item : articleIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction covers only the execution; the SQL is compiled and bound before it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticlesByBookIds(final List<Integer> bookIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article_table WHERE bookId IN (");
    // The same placeholder rules as the articleId delete apply: a null list binds one NULL, and
    // each element takes the next index.
    final int _inputSize = bookIds == null ? 1 : bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (bookIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Integer _item : bookIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllArticles() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it is released in the outer finally whether or not the delete
    // succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllArticles.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllArticles.release(_stmt);
    }
  }

  @Override
  public List<ArticleDownBean> getArticlesByBookId(final int bookId) {
    // Matches rows by bookId; with no ORDER BY, rows come back in whatever order SQLite returns
    // them.
    final String _sql = "SELECT * FROM article_table WHERE bookId = ?";
    // The pooled query holds one argument slot, and it must be released after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per cursor, and the lookup throws if the table
      // lacks a column the bean needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfEnglishSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishSubtitle");
      final int _cursorIndexOfChineseSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseSubtitle");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // The cursor's row count sets the list's starting capacity; when no row matches, an empty
      // list comes back, never null.
      final List<ArticleDownBean> _result = new ArrayList<ArticleDownBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleDownBean _item;
        _item = new ArticleDownBean();
        final long _tmpId;
        // Integer columns are read directly, so a NULL stored there would come back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final String _tmpArticleTitle;
        // Text columns are checked for NULL first so the bean keeps null rather than a string.
        if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
          _tmpArticleTitle = null;
        } else {
          _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
        }
        _item.setArticleTitle(_tmpArticleTitle);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _item.setMediaUrl(_tmpMediaUrl);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpEnglishSubtitle;
        if (_cursor.isNull(_cursorIndexOfEnglishSubtitle)) {
          _tmpEnglishSubtitle = null;
        } else {
          _tmpEnglishSubtitle = _cursor.getString(_cursorIndexOfEnglishSubtitle);
        }
        _item.setEnglishSubtitle(_tmpEnglishSubtitle);
        final String _tmpChineseSubtitle;
        if (_cursor.isNull(_cursorIndexOfChineseSubtitle)) {
          _tmpChineseSubtitle = null;
        } else {
          _tmpChineseSubtitle = _cursor.getString(_cursorIndexOfChineseSubtitle);
        }
        _item.setChineseSubtitle(_tmpChineseSubtitle);
        final float _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getFloat(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        // Any nonzero stored value reads back as true, not only 1.
        _tmpIsCheck = _tmp != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleDownBean> getArticlesByBookIdWithPage(final int bookId, final int limit,
      final int offset) {
    // For example, limit 20 and offset 40 return the 41st to 60th matching rows; in SQLite a
    // negative limit means no upper bound.
    final String _sql = "SELECT * FROM article_table WHERE bookId = ? LIMIT ? OFFSET ?";
    // Three argument slots, bound in order: bookId, then limit, then offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfEnglishSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishSubtitle");
      final int _cursorIndexOfChineseSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseSubtitle");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final List<ArticleDownBean> _result = new ArrayList<ArticleDownBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleDownBean _item;
        _item = new ArticleDownBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final String _tmpArticleTitle;
        if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
          _tmpArticleTitle = null;
        } else {
          _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
        }
        _item.setArticleTitle(_tmpArticleTitle);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _item.setMediaUrl(_tmpMediaUrl);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpEnglishSubtitle;
        if (_cursor.isNull(_cursorIndexOfEnglishSubtitle)) {
          _tmpEnglishSubtitle = null;
        } else {
          _tmpEnglishSubtitle = _cursor.getString(_cursorIndexOfEnglishSubtitle);
        }
        _item.setEnglishSubtitle(_tmpEnglishSubtitle);
        final String _tmpChineseSubtitle;
        if (_cursor.isNull(_cursorIndexOfChineseSubtitle)) {
          _tmpChineseSubtitle = null;
        } else {
          _tmpChineseSubtitle = _cursor.getString(_cursorIndexOfChineseSubtitle);
        }
        _item.setChineseSubtitle(_tmpChineseSubtitle);
        final float _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getFloat(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArticleDownBean getArticleById(final int articleId) {
    // Looks up by the articleId column, not the id primary key, and LIMIT 1 keeps only the first
    // match if several rows share an articleId.
    final String _sql = "SELECT * FROM article_table WHERE articleId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfEnglishSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishSubtitle");
      final int _cursorIndexOfChineseSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseSubtitle");
      final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final ArticleDownBean _result;
      // moveToFirst is false when no row matches, and the method then returns null instead of a
      // bean.
      if (_cursor.moveToFirst()) {
        _result = new ArticleDownBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        _result.setArticleId(_tmpArticleId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpArticleTitle;
        if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
          _tmpArticleTitle = null;
        } else {
          _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
        }
        _result.setArticleTitle(_tmpArticleTitle);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _result.setMediaUrl(_tmpMediaUrl);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.setMediaType(_tmpMediaType);
        final String _tmpEnglishSubtitle;
        if (_cursor.isNull(_cursorIndexOfEnglishSubtitle)) {
          _tmpEnglishSubtitle = null;
        } else {
          _tmpEnglishSubtitle = _cursor.getString(_cursorIndexOfEnglishSubtitle);
        }
        _result.setEnglishSubtitle(_tmpEnglishSubtitle);
        final String _tmpChineseSubtitle;
        if (_cursor.isNull(_cursorIndexOfChineseSubtitle)) {
          _tmpChineseSubtitle = null;
        } else {
          _tmpChineseSubtitle = _cursor.getString(_cursorIndexOfChineseSubtitle);
        }
        _result.setChineseSubtitle(_tmpChineseSubtitle);
        final float _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getFloat(_cursorIndexOfPlayProgress);
        _result.setPlayProgress(_tmpPlayProgress);
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp != 0;
        _result.setCheck(_tmpIsCheck);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getArticleCountByBookId(final int bookId) {
    // COUNT(*) returns one row even when no article matches, giving 0 for an unknown bookId.
    final String _sql = "SELECT COUNT(*) FROM article_table WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch is only a guard: with COUNT(*) the cursor always has a first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
