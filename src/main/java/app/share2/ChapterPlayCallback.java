/*
 * Handles chapter-list events for one list of articles. Selecting a chapter stores the whole list
 * in a LargeDataViewModel obtained through GlobalViewModelStoreOwner, then navigates through
 * ActivityNavigator with a parameter map. Paging pushes the new page index to the player held in
 * ArticleDialogHolder. Both handlers read ArticleDialogHolder's static fields, so those must be
 * set before events arrive.
 */
package app.share2;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.LargeDataViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.article.dialog.ArticleSelectListener;
import app.norlalio.VodPlayListener;
import app.ui.adapter.TaggedDispatcher;
import app.common.ObjectHelper;
import app.navigation.ActivityNavigator;

public final class ChapterPlayCallback implements ArticleSelectListener {

    public final Activity activity;
    public final int itemId;
    public final List<ArticleBean> list;
    public final int playStyle;
    public final int albumId;

    public ChapterPlayCallback(List<ArticleBean> list, int playStyle, int albumId, Activity activity, int itemId) {
        this.list = list;
        this.playStyle = playStyle;
        this.albumId = albumId;
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onRefresh() {
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
    }

    /**
     * 章节列表中点击了文章
     *
     * @param articleBean 被点击的文章信息
     */
    @Override
    public void onArticleSelected(ArticleBean articleBean) {
        // 播放文章
        int chapterId = articleBean.getId();
        int pageNo = 1;
        // A current page of 0 is treated as unset, so pageIndex falls back to 1: page 3 passes 3,
        // page 0 passes 1. chapterListDialog is dereferenced without a check, so it must be
        // non-null when a chapter is picked.
        if (ArticleDialogHolder.chapterListDialog.getCurrentPage() != 0) {
            pageNo = ArticleDialogHolder.chapterListDialog.getCurrentPage();
        }
        // The list travels through the shared ViewModel, keyed by chapterId joined with
        // "chapterList", rather than inside param. The receiving side has to build the same key to
        // read it back.
        new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(LargeDataViewModel.class)
                .setData(ObjectHelper.join(chapterId, "chapterList"), this.list);
        Map<String, Object> param = new HashMap<>();
        param.put("chapterId", articleBean.getId());
        param.put("bookId", articleBean.getBook_id());
        param.put("playProgress", articleBean.getPlayer_progress());
        param.put("pageIndex", pageNo);
        param.put("playStyle", playStyle);
        // collectAlbumId is added only for play style 1; for any other style the key is absent.
        if (playStyle == 1) {
            param.put("collectAlbumId", albumId);
        }
        ActivityNavigator.open(activity, param);
    }

    /**
     * 列表翻页
     *
     * @param currentPage 当前的页码
     */
    @Override
    public void onPageSelected(int currentPage) {
        // 更新页码
        TaggedDispatcher taggedDispatcher = ArticleDialogHolder.chapterPlayer;
        if (taggedDispatcher != null) {
            // The dispatcher's target must be a VodPlayListener, or this cast throws. When no
            // chapterPlayer is set, the page change is simply dropped.
            VodPlayListener listener = (VodPlayListener) taggedDispatcher.target;
            listener.owner.pageIndex = currentPage;
        }
    }

}
