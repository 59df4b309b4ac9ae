package com.tellario.vision.databean.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Saved follow-read ratings; FollowReadRatingDao_Impl is its Room implementation.
 */
@Dao
public interface FollowReadRatingDao {

    /** Replaces the rating of the same chapter, sentence and type. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(FollowReadRatingBean bean);

    @Query("SELECT * FROM follow_read_rating_table WHERE chapterId = :chapterId AND type = :type")
    List<FollowReadRatingBean> getListByChapterAndType(int chapterId, int type);

    @Query("SELECT * FROM follow_read_rating_table WHERE chapterId=:chapterId AND vttId=:vttId AND type=:type LIMIT 1")
    FollowReadRatingBean getOne(int chapterId, int vttId, int type);
}
