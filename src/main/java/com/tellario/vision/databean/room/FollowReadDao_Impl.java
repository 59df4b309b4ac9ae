/*
 * Implements FollowReadDao directly on Room's runtime classes. The constructor builds an insertion
 * adapter that writes a bean's three fields into an INSERT OR IGNORE, and insert runs it inside a
 * transaction. The lookup binds chapterId and type, reads at most one row, and copies its three
 * columns into a new bean.
 */
package com.tellario.vision.databean.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * DAO for follow_read_table, written in the form Room's compiler generates; each query runs
 * synchronously on the calling thread.
 */
public final class FollowReadDao_Impl implements FollowReadDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<FollowReadBean> __insertionAdapterOfFollowReadBean;

  public FollowReadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowReadBean = new EntityInsertionAdapter<FollowReadBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite assigns the key. A chapter and type
        // that are already stored are left as they are.
        return "INSERT OR IGNORE INTO `follow_read_table` (`id`,`chapterId`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final FollowReadBean value) {
        // The bind order must match the column list in createQuery: id, then chapterId, then type.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChapterId());
        stmt.bindLong(3, value.getType());
      }
    };
  }

  @Override
  public void insert(final FollowReadBean bean) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached. If insert throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFollowReadBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FollowReadBean getByChapterAndType(final int chapterId, final int type) {
    final String _sql = "SELECT * FROM follow_read_table WHERE chapterId = ? AND type = ? LIMIT 1";
    // Taken from Room's query pool with room for two arguments. The release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, chapterId);
    _statement.bindLong(2, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the cursor lacks the column, so a schema that no longer matches fails here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final FollowReadBean _result;
      // The unique index on chapterId and type together with LIMIT 1 allow at most one row. When
      // no row exists the result is null, and callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new FollowReadBean();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setChapterId(_cursor.getInt(_cursorIndexOfChapterId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its query is released, and both steps run even when the
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /** No type converters are needed; every field is a primitive. */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
