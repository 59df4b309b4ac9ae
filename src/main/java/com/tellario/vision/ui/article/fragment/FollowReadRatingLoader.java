/*
 * Restores saved follow-read ratings for one chapter and type from the database onto the
 * fragment's English subtitles. Subtitles are matched to ratings by subtitle id and vttId. If the
 * view is ready and at least one subtitle changed, a UiUpdateTask with code 25 is posted to the UI
 * thread.
 */
package com.tellario.vision.ui.article.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.room.FollowReadRatingBean;

import task.UiUpdateTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FollowReadRatingLoader implements Runnable {
    public final ArticleFollowReadFragment fragment;
    public final int chapterId;
    public final int type;

    public FollowReadRatingLoader(ArticleFollowReadFragment fragment, int chapterId, int type) {
        this.fragment = fragment;
        this.chapterId = chapterId;
        this.type = type;
    }

    @Override
    public final void run() {
        boolean updated;
        // viewReady is checked first, so no database query runs while the view is not ready.
        if (this.fragment.viewReady && (updated = databaseOperation(this.chapterId, this.type, this.fragment))) {
            ((Activity) this.fragment.context).runOnUiThread(new UiUpdateTask(this.fragment, 25));
        }
    }

    // Copies stored follow-read ratings onto the matching subtitles; true when any subtitle was updated.
    private static boolean databaseOperation(int chapterId, int type, ArticleFollowReadFragment articleFollowReadFragment) {
        boolean result = true;
        boolean flag = false;
        Iterator it = articleFollowReadFragment.database.followReadRatingDao().getListByChapterAndType(chapterId, type).iterator();
        // Ratings are keyed by vttId. When two rows share a vttId, the later one wins.
        HashMap hashMap = new HashMap();
        while (it.hasNext()) {
            FollowReadRatingBean followReadRatingBean = (FollowReadRatingBean) it.next();
            hashMap.put(Integer.valueOf(followReadRatingBean.getVttId()), followReadRatingBean);
        }
        // With no stored ratings, the method returns false and leaves the subtitles untouched.
        if (hashMap.isEmpty()) {
            flag = true;
        }
        if (flag) {
            return false;
        }
        Iterator it2 = articleFollowReadFragment.englishSubtitles.iterator();
        while (it2.hasNext()) {
            ArticleSubtitlesBean articleSubtitlesBean = (ArticleSubtitlesBean) it2.next();
            // A subtitle with no matching rating keeps its current values.
            FollowReadRatingBean followReadRatingBean2 = (FollowReadRatingBean) hashMap.get(Integer.valueOf(articleSubtitlesBean.getId()));
            if (followReadRatingBean2 != null) {
                articleSubtitlesBean.setScore(followReadRatingBean2.getScore());
                articleSubtitlesBean.setFluency(followReadRatingBean2.getFluency());
                articleSubtitlesBean.setAccuracy(followReadRatingBean2.getAccuracy());
                articleSubtitlesBean.setCompletion(followReadRatingBean2.getCompletion());
                articleSubtitlesBean.setRadioUrl(followReadRatingBean2.getVoicePath());
                articleSubtitlesBean.setFollowId(followReadRatingBean2.getFollowId());
                // The stored content is parsed as JSON with Gson into the list type given by
                // WordPhonemesTypeToken.
                articleSubtitlesBean.setEvaluateWord((List) new Gson().fromJson(followReadRatingBean2.getContent(), new WordPhonemesTypeToken().getType()));
                flag = true;
            }
        }
        // The result ends equal to flag: true only if some subtitle matched. Ratings for vttIds 3
        // and 7 with subtitle ids 1 and 3 give true. Subtitle ids 1 and 2 give false.
        if (!flag) {
            result = flag;
        }
        return result;
    }
}
