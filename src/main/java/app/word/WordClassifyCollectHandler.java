/*
 * Handles paged callbacks for WordClassifyCollectFragment: type 0 applies a page of collected
 * items, type 1 reports a failed page load and rolls the page counter back, and any other type
 * only reports the error. Both paging branches end with updateEmptyState so the empty view follows
 * the item list. The fragment's page field is shared state: the success branch reads it, and the
 * failure branch changes it.
 */
package app.word;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.word.fragment.WordClassifyCollectFragment;

import callback.ResponseConsumer;
import contract.WordClassifyCollectView;
import app.ui.binding.RefreshListBinding;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;

public final class WordClassifyCollectHandler implements ResponseConsumer {

    public final int type;

    public final WordClassifyCollectHolder presenter;

    public WordClassifyCollectHandler(WordClassifyCollectHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordClassifyCollectView view = (WordClassifyCollectView) this.presenter.view;
                ListPageDataBean result;
                // A null response counts as no result.
                if (response != null) {
                    result = (ListPageDataBean) response.getResult();
                } else {
                    result = null;
                }
                WordClassifyCollectFragment fragment = (WordClassifyCollectFragment) view;
                // Load more stays on only while last_page exceeds the current page; last_page 4 at
                // page 2 keeps it on. A null result changes neither the flag nor the items.
                if (result != null) {
                    ((RefreshListBinding) fragment.binding).refreshLayout.setEnableLoadMore(result.getLast_page() > fragment.page);
                    AdapterUpdates.updateItems(fragment.collectAdapter, fragment.collectItems, result.getData(), fragment.page);
                }
                fragment.updateEmptyState();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                WordClassifyCollectView view = (WordClassifyCollectView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                WordClassifyCollectFragment fragment = (WordClassifyCollectFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                // The counter steps back by one but never below 1: a failure at page 3 leaves 2,
                // and at page 1 it stays 1.
                int page = fragment.page;
                if (page > 1) {
                    fragment.page = page - 1;
                }
                // The empty state is refreshed even on failure, so it matches the items that are
                // still held.
                fragment.updateEmptyState();
                return;
            }
            // Failures of other types skip the page rollback and the empty-state refresh.
            default: {
                Throwable throwable = (Throwable) obj;
                WordClassifyCollectView view = (WordClassifyCollectView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordClassifyCollectFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
        }
    }
}
