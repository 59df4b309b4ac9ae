/*
 * Saves one follow-read score in a database opened for the logged-in user. It makes sure a
 * FollowReadBean exists for the chapter and type, then writes a FollowReadRatingBean with the
 * score, fluency, accuracy, completion, follow id, recording path and text. All database calls run
 * synchronously inside run, so the thread that runs the task is the one that blocks.
 */
package com.tellario.vision.ui.article.fragment;

import com.tellario.vision.databean.room.AppDatabase;
import com.tellario.vision.databean.room.FollowReadBean;
import com.tellario.vision.databean.room.FollowReadDao;
import com.tellario.vision.databean.room.FollowReadRatingBean;
import com.tellario.vision.databean.room.FollowReadRatingDao;

import app.share2.UserSession;

public final class SaveRatingTask implements Runnable {
    public final ArticleFollowReadFragment fragment;
    public final int accuracy;
    public final int chapterId;
    public final int completion;
    public final String content;
    public final int followId;
    public final int fluency;
    public final int score;
    public final int type;
    public final String voicePath;
    public final int vttId;

    public SaveRatingTask(ArticleFollowReadFragment articleFollowReadFragment, int chapterId, int type, int vttId, int score, int fluency, int accuracy, int completion, int followId, String voicePath, String content) {
        this.fragment = articleFollowReadFragment;
        this.chapterId = chapterId;
        this.type = type;
        this.vttId = vttId;
        this.score = score;
        this.fluency = fluency;
        this.accuracy = accuracy;
        this.completion = completion;
        this.followId = followId;
        this.voicePath = voicePath;
        this.content = content;
    }

    @Override
    public final void run() {
        ArticleFollowReadFragment fragment = this.fragment;
        // The database is opened on first use with the logged-in user's id and cached on the
        // fragment for later saves.
        if (fragment.database == null) {
            fragment.database = AppDatabase.getInstance(fragment.context, UserSession.getLoginUserId());
        }

        FollowReadDao followReadDao = fragment.database.followReadDao();
        FollowReadRatingDao ratingDao = fragment.database.followReadRatingDao();

        // The parent row is inserted only when the lookup finds none, so repeated saves for the
        // same chapter and type don't insert it again.
        FollowReadBean existing = followReadDao.getByChapterAndType(this.chapterId, this.type);
        if (existing == null) {
            followReadDao.insert(new FollowReadBean(this.chapterId, this.type));
        }

        // Every field of the rating comes from the constructor; nothing is read back from the
        // existing row.
        FollowReadRatingBean rating = new FollowReadRatingBean();
        rating.setChapterId(this.chapterId);
        rating.setType(this.type);
        rating.setVttId(this.vttId);
        rating.setScore(this.score);
        rating.setFluency(this.fluency);
        rating.setAccuracy(this.accuracy);
        rating.setCompletion(this.completion);
        rating.setFollowId(this.followId);
        rating.setVoicePath(this.voicePath);
        rating.setContent(this.content);

        // One rating row is written per run, always after the parent row has been ensured.
        ratingDao.insertOrUpdate(rating);
    }
}
