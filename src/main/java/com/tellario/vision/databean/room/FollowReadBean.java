package com.tellario.vision.databean.room;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A chapter the user has follow-read in a given mode (follow_read_table); its ratings are the
 * FollowReadRatingBean rows with the same chapterId and type.
 */
@Entity(
    tableName = "follow_read_table",
    indices = {@Index(value = {"chapterId", "type"}, unique = true)}
)
public class FollowReadBean {
    @PrimaryKey(autoGenerate = true)
    private long id; // 自增主键

    private int chapterId; // 章节ID
    private int type; // 跟读类型

    public FollowReadBean() {
    }

    @Ignore
    public FollowReadBean(int chapterId, int type) {
        this.chapterId = chapterId;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
