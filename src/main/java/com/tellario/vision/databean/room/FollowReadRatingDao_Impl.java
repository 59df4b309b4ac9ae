/*
 * Stores and reads follow-read rating rows in follow_read_rating_table through Room.
 * insertOrUpdate runs a single insertion adapter inside a transaction and writes all eleven
 * columns with INSERT OR REPLACE. The two queries bind their int arguments into a pooled
 * RoomSQLiteQuery and look up every column index by name. They then copy each cursor row, field by
 * field, into a new FollowReadRatingBean: getListByChapterAndType returns every match, while
 * getOne returns the first match or null. Each query closes its cursor and releases its statement
 * in a finally block.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FollowReadRatingDao_Impl implements FollowReadRatingDao {
  /**
   * The database that every insert and query in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertOrUpdate call.
   */
  private final EntityInsertionAdapter<FollowReadRatingBean> __insertionAdapterOfFollowReadRatingBean;

  public FollowReadRatingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowReadRatingBean = new EntityInsertionAdapter<FollowReadRatingBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a bean whose id is still 0 is never written
        // with the literal 0. OR REPLACE makes a row that conflicts on a unique key replace the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `follow_read_rating_table` (`id`,`chapterId`,`vttId`,`type`,`score`,`fluency`,`accuracy`,`completion`,`followId`,`content`,`voicePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final FollowReadRatingBean value) {
        // Placeholders are numbered from 1 in the order of the column list, so index 1 is the id
        // that nullif inspects and index 11 is voicePath.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChapterId());
        stmt.bindLong(3, value.getVttId());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getFluency());
        stmt.bindLong(7, value.getAccuracy());
        stmt.bindLong(8, value.getCompletion());
        stmt.bindLong(9, value.getFollowId());
        // content and voicePath are the only nullable columns, so a null string is bound
        // explicitly with bindNull rather than passed to bindString.
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getVoicePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVoicePath());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(final FollowReadRatingBean bean) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFollowReadRatingBean.insert(bean);
      // Without this mark, endTransaction in the finally block rolls the insert back, so an
      // exception thrown by insert discards the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FollowReadRatingBean> getListByChapterAndType(final int chapterId, final int type) {
    final String _sql = "SELECT * FROM follow_read_rating_table WHERE chapterId = ? AND type = ?";
    // Takes a pooled query with two argument slots; it must be handed back with release, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor and null passes no cancellation signal, so the raw cursor is
    // read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by name before the loop; the OrThrow variant fails immediately
      // on a missing column instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfVttId = CursorUtil.getColumnIndexOrThrow(_cursor, "vttId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfFluency = CursorUtil.getColumnIndexOrThrow(_cursor, "fluency");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "completion");
      final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      // Sized to the row count; with no matching rows the loop never runs and an empty list is
      // returned, never null.
      final List<FollowReadRatingBean> _result = new ArrayList<FollowReadRatingBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowReadRatingBean _item;
        _item = new FollowReadRatingBean();
        final long _tmpId;
        // Only id is read as a long; every other numeric column is read with getInt.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        _item.setChapterId(_tmpChapterId);
        final int _tmpVttId;
        _tmpVttId = _cursor.getInt(_cursorIndexOfVttId);
        _item.setVttId(_tmpVttId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFluency;
        _tmpFluency = _cursor.getInt(_cursorIndexOfFluency);
        _item.setFluency(_tmpFluency);
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final int _tmpCompletion;
        _tmpCompletion = _cursor.getInt(_cursorIndexOfCompletion);
        _item.setCompletion(_tmpCompletion);
        final int _tmpFollowId;
        _tmpFollowId = _cursor.getInt(_cursorIndexOfFollowId);
        _item.setFollowId(_tmpFollowId);
        final String _tmpContent;
        // The isNull check keeps an SQL NULL as a Java null; getString is called only for non-null
        // values.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpVoicePath;
        if (_cursor.isNull(_cursorIndexOfVoicePath)) {
          _tmpVoicePath = null;
        } else {
          _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
        }
        _item.setVoicePath(_tmpVoicePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FollowReadRatingBean getOne(final int chapterId, final int vttId, final int type) {
    // LIMIT 1 with no ORDER BY means that if several rows share chapterId, vttId and type, SQL
    // does not specify which one comes back.
    final String _sql = "SELECT * FROM follow_read_rating_table WHERE chapterId=? AND vttId=? AND type=? LIMIT 1";
    // Three argument slots, bound in placeholder order: chapterId, then vttId, then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, vttId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfVttId = CursorUtil.getColumnIndexOrThrow(_cursor, "vttId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfFluency = CursorUtil.getColumnIndexOrThrow(_cursor, "fluency");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "completion");
      final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final FollowReadRatingBean _result;
      // moveToFirst is false when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new FollowReadRatingBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        _result.setChapterId(_tmpChapterId);
        final int _tmpVttId;
        _tmpVttId = _cursor.getInt(_cursorIndexOfVttId);
        _result.setVttId(_tmpVttId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final int _tmpFluency;
        _tmpFluency = _cursor.getInt(_cursorIndexOfFluency);
        _result.setFluency(_tmpFluency);
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final int _tmpCompletion;
        _tmpCompletion = _cursor.getInt(_cursorIndexOfCompletion);
        _result.setCompletion(_tmpCompletion);
        final int _tmpFollowId;
        _tmpFollowId = _cursor.getInt(_cursorIndexOfFollowId);
        _result.setFollowId(_tmpFollowId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpVoicePath;
        if (_cursor.isNull(_cursorIndexOfVoicePath)) {
          _tmpVoicePath = null;
        } else {
          _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
        }
        _result.setVoicePath(_tmpVoicePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is always closed and the query
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
