package collect;

import app.article.reading.ArticleRequestPresenter;
import app.norlalio.CollectAlbumSelectListener;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import mine.ParamMap;
import progress.ProgressHelper;

/**
 * Album choice for collecting an article chapter from the article page: the chosen album and
 * the chapter go to the presenter's collect request, whose answer reaches the page's
 * onCollectResult with the chapter id and collect type.
 */
public final class CollectChoiceListener implements CollectAlbumSelectListener {
    public final int chapterId;
    /** 0 collects into the chosen album (1 would cancel the chapter's collection). */
    public final int collectType;
    public final ArticleDetailsActivity activity;

    public CollectChoiceListener(int chapterId, int collectType, ArticleDetailsActivity activity) {
        this.chapterId = chapterId;
        this.collectType = collectType;
        this.activity = activity;
    }

    /** The album dialog creates the album itself; nothing to do here. */
    @Override
    public void onCreateAlbum() {
    }

    @Override
    public void onAlbumSelected(int albumId) {
        if (activity.isFinishing() || activity.presenter == null) {
            return;
        }
        ProgressHelper.showLoading(activity);
        ParamMap params = new ParamMap();
        params.put("album_id", albumId);
        params.put("book_chapter_ids", chapterId);
        ((ArticleRequestPresenter) activity.presenter).submitRecord(params, chapterId, collectType);
    }
}
