/*
 * Handles callbacks for WordCollectAlbumFragment: type 0 applies a page of albums and switches
 * between the list and the empty layout, type 2 handles an action's success by reloading, and any
 * other type reports an error. Paging reads fragment.page, which type 2 resets to 1 before calling
 * loadPage, so that reload starts from the first page.
 */
package app.word;

import android.widget.RelativeLayout;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import java.util.ArrayList;

import callback.ResponseConsumer;
import contract.WordCollectAlbumView;
import app.ui.binding.RefreshListBinding;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class WordCollectAlbumHandler implements ResponseConsumer {

    public final int type;

    public final WordCollectAlbumHolder presenter;

    public WordCollectAlbumHandler(WordCollectAlbumHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordCollectAlbumView view = (WordCollectAlbumView) this.presenter.view;
                ListPageDataBean result;
                // A null response counts as no result.
                if (response != null) {
                    result = (ListPageDataBean) response.getResult();
                } else {
                    result = null;
                }
                WordCollectAlbumFragment fragment = (WordCollectAlbumFragment) view;
                // albums is the adapter's backing list and is updated in place.
                ArrayList albums = fragment.albums;
                // Load more stays on only while last_page exceeds page, so last_page 3 at page 3
                // turns it off. Albums come from getList here, not getData. A null result leaves
                // both the list and the flag unchanged.
                if (result != null) {
                    ((RefreshListBinding) fragment.binding).refreshLayout.setEnableLoadMore(result.getLast_page() > fragment.page);
                    AdapterUpdates.updateItems(fragment.albumAdapter, albums, result.getList(), fragment.page);
                }
                // Visibility follows the album list after the update, so albums already held keep
                // the list shown; 0 is View.VISIBLE and 8 is View.GONE.
                if (!StringUtil2.isListEmpty(albums)) {
                    ((RefreshListBinding) fragment.binding).recyclerList.setVisibility(0);
                    ((RelativeLayout) ((RefreshListBinding) fragment.binding).toolbar.emptyLayout).setVisibility(8);
                } else {
                    ((RefreshListBinding) fragment.binding).recyclerList.setVisibility(8);
                    ((RelativeLayout) ((RefreshListBinding) fragment.binding).toolbar.emptyLayout).setVisibility(0);
                }
                ((RefreshListBinding) fragment.binding).refreshLayout.finishRefresh();
                ((RefreshListBinding) fragment.binding).refreshLayout.finishLoadMore();
                // Refresh and load-more are both finished before progress is dismissed, since
                // either one may have started the request.
                ProgressHelper.dismiss();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                WordCollectAlbumView view = (WordCollectAlbumView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordCollectAlbumFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                WordCollectAlbumView view = (WordCollectAlbumView) this.presenter.view;
                // The message is null when the response is null.
                String message = response != null ? response.getMsg() : null;
                WordCollectAlbumFragment fragment = (WordCollectAlbumFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                // The page is reset before loadPage so that the reload asks for page 1.
                fragment.page = 1;
                fragment.loadPage();
                return;
            }
            // Any type other than 0 to 2 is handled as a failure.
            default: {
                Throwable throwable = (Throwable) obj;
                WordCollectAlbumView view = (WordCollectAlbumView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordCollectAlbumFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
        }
    }
}
