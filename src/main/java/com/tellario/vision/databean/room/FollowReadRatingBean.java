/*
 * Holds one sentence's saved assessment as a Room entity: the key columns chapterId, vttId and
 * type, four integer scores, the id of the uploaded record, the per-word result as JSON text, and
 * the recording's path. FollowReadRatingDao writes it with REPLACE and reads it back for a whole
 * chapter and type, or for one sentence.
 */
package com.tellario.vision.databean.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The saved assessment of one follow-read sentence (follow_read_rating_table). The unique index on
 * (chapterId, vttId, type) makes a new rating of the same sentence replace the old one.
 */
@Entity(
    tableName = "follow_read_rating_table",
    indices = {@Index(value = {"chapterId", "vttId", "type"}, unique = true)}
)
public class FollowReadRatingBean {
    // On a clash with the unique index, REPLACE deletes the old row and inserts this one. A
    // re-rated sentence sent with id 0 therefore gets a new id.
    @PrimaryKey(autoGenerate = true)
    private long id; // 自增主键

    private int chapterId; // 章节ID
    private int vttId; // 字幕ID
    private int type; // 跟读类型
    // The entity stores the four scores as given and checks no range.
    private int score; // 总分
    private int fluency; // 流利度
    private int accuracy; // 准确度
    private int completion; // 完整度
    // Stays 0 until it is set, such as before the recording is uploaded.
    private int followId; // 上传后的作品ID
    // Stored as plain text. The follow-read page writes it with Gson from the evaluated words, and
    // any reader must parse it back.
    private String content; // 单词评分 JSON
    // The table keeps only the path. The recording file stays on disk and is not part of the row.
    private String voicePath; // 录音文件路径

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

    public int getVttId() {
        return vttId;
    }

    public void setVttId(int vttId) {
        this.vttId = vttId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
