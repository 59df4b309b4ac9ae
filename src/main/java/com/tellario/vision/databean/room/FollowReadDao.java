package com.tellario.vision.databean.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * Follow-read chapters; FollowReadDao_Impl is its Room implementation.
 */
@Dao
public interface FollowReadDao {

    /** Ignored when the chapter and type are already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(FollowReadBean bean);

    @Query("SELECT * FROM follow_read_table WHERE chapterId = :chapterId AND type = :type LIMIT 1")
    FollowReadBean getByChapterAndType(int chapterId, int type);
}
