/*
 * Supplies AppDatabase's Room internals. On a new file, createOpenHelper creates the two result
 * tables and their unique indexes and records the identity hash. The invalidation tracker watches
 * those same two tables, and each DAO getter builds its DAO once per database object.
 * clearAllTables empties both tables in one transaction and then compacts the file. No migrations
 * exist, so the schema stays at version 1.
 */
package com.tellario.vision.databean.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written in the form Room's compiler generates (the build runs
 * no annotation processor). Room.databaseBuilder finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table when the file is created, and passed to RoomOpenHelper as both
   * the current and the legacy hash. Room compares it with the stored value on open, so it must
   * not change while the schema stays the same.
   */
  private static final String IDENTITY_HASH = "5f0a1c7e2b9d4e8a9c3b6d1f0e2a4c7b";

  /**
   * volatile, so a DAO assigned inside the synchronized block is seen by threads that take the
   * unlocked fast path.
   */
  private volatile FollowReadDao _followReadDao;

  private volatile FollowReadRatingDao _followReadRatingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches the @Database version. RoomOpenHelper calls createAllTables only
    // when the file is new.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `follow_read_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapterId` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // The unique index allows at most one row per chapterId and type pair. A second insert for
        // the same pair conflicts, and the DAO's insert decides what happens then.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_follow_read_table_chapterId_type` ON `follow_read_table` (`chapterId`, `type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `follow_read_rating_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapterId` INTEGER NOT NULL, `vttId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `score` INTEGER NOT NULL, `fluency` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `completion` INTEGER NOT NULL, `followId` INTEGER NOT NULL, `content` TEXT, `voicePath` TEXT)");
        // Applies the same rule to each chapterId, vttId and type triple, so one rating row is
        // kept per line and type.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_follow_read_rating_table_chapterId_vttId_type` ON `follow_read_rating_table` (`chapterId`, `vttId`, `type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed key Room uses for its master row. INSERT OR REPLACE keeps exactly
        // one row holding the hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `follow_read_table`");
        db.execSQL("DROP TABLE IF EXISTS `follow_read_rating_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database must be stored and the tracker set up here, before any query runs, so
        // change notifications for the two tables work from the first write.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so existing tables are accepted as they are without
        // a column check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables whose writes notify observers. A table left out here could change without
    // waking any query that watches it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "follow_read_table", "follow_read_rating_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `follow_read_table`");
      _db.execSQL("DELETE FROM `follow_read_rating_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged changes into the main file,
      // and VACUUM then shrinks it. VACUUM runs only outside a transaction because SQLite refuses
      // it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports the type converters it needs, keyed by its DAO interface.
    _typeConvertersMap.put(FollowReadDao.class, FollowReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowReadRatingDao.class, FollowReadRatingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs exist, so both methods return empty collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public FollowReadDao followReadDao() {
    // This is the unlocked fast path once the DAO exists. The second null check inside the lock
    // stops two threads from each building a DAO.
    if (_followReadDao != null) {
      return _followReadDao;
    }
    synchronized (this) {
      if (_followReadDao == null) {
        _followReadDao = new FollowReadDao_Impl(this);
      }
      return _followReadDao;
    }
  }

  @Override
  public FollowReadRatingDao followReadRatingDao() {
    if (_followReadRatingDao != null) {
      return _followReadRatingDao;
    }
    synchronized (this) {
      if (_followReadRatingDao == null) {
        _followReadRatingDao = new FollowReadRatingDao_Impl(this);
      }
      return _followReadRatingDao;
    }
  }
}
