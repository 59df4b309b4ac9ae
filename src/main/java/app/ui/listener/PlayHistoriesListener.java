/*
 * Connects a play-history list to its fragment. Refresh reloads from page 1, load-more advances
 * the page, and the WeChat button on a row shares that chapter as a mini program card.
 */
package app.ui.listener;

import android.view.View;

import app.recycler.ItemClickListener;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.share2.WeChatShareHelper;
import app.util.ObjectHelper;

import com.tellario.vision.R;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.ui.mine.share.fragment.ShareArticlePlayHistoriesFragment;

public final class PlayHistoriesListener implements ItemClickListener, RefreshCallback, SimpleAction {

    public final ShareArticlePlayHistoriesFragment fragment;

    public PlayHistoriesListener(ShareArticlePlayHistoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so a pull-to-refresh loads the first page.
        fragment.page = 1;
        fragment.requestHistories();
    }

    @Override
    public void execute() {
        // The page is incremented before the request; for example, after page 2 the next load asks
        // for page 3.
        fragment.page ++;
        fragment.requestHistories();
    }

    @Override
    public void onItemChildClick(int position, View view) {
        // Taps on other child views of the row are ignored.
        if (view.getId() == R.id.item_share_invite_play_histories_wechat) {
            int id = ((UserLookHistoryBean) fragment.items.get(position)).getBook_chapter_id();
            String title = ((UserLookHistoryBean) fragment.items.get(position)).getChapter_name();
            String imgUrl = ((UserLookHistoryBean) fragment.items.get(position)).getBanner_image();
            // The mini program path is built from the item's chapter id and the two query
            // fragments, then passed through b_2.n.
            String miniPath = androidx.constraintlayout.core.motion.key.b_2.n(ObjectHelper.concat(id,
                    "subpkg-articles/learn/learn?module=听&style=0&book_chapter_id=", "&invite_code="));
            String url = androidx.constraintlayout.core.motion.key.b_2.n(
                    new StringBuilder("https://invite.example/share_pc?invite_code="));
            // Share type 1 here differs from the 0 used in ClickDispatcher, and the thumbnail
            // comes from the banner image URL rather than a bundled drawable.
            WeChatShareHelper.shareMiniProgramWithThumbnail(fragment.context,
                    1,
                    title,
                    fragment.getString(R.string.app_name),
                    url,
                    miniPath,
                    imgUrl);
        }
    }

}
