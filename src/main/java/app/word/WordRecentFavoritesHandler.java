/*
 * Handles callbacks for WordRecentFavoritesFragment: type 0 applies a page of words, type 1
 * reports a failed page load, type 2 fills the category filter, and type 3 and others report
 * errors. Type 0 clears wordList only on page 1 and appends on later pages, then calls
 * onDataLoaded, which the error branches from type 3 onward also call. The fragment's page field
 * is shared state: type 0 reads it and type 1 rolls it back.
 */
package app.word;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseConsumer;
import contract.WordRecentFavoritesView;
import databinding.WordRecentFavoritesBinding;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class WordRecentFavoritesHandler implements ResponseConsumer {

    public final int type;

    public final WordRecentFavoritesHolder presenter;

    public WordRecentFavoritesHandler(WordRecentFavoritesHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordRecentFavoritesView view = (WordRecentFavoritesView) this.presenter.view;
                ListPageDataBean result;
                if (response != null) {
                    // A null response counts as no result.
                    result = (ListPageDataBean) response.getResult();
                } else {
                    result = null;
                }
                WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
                ArrayList wordList = fragment.wordList;
                int page = fragment.page;
                // hasMore starts true, but with a null result neither initialized nor load-more is
                // touched.
                boolean hasMore = true;
                // Page 1 is a fresh load, so the old words are dropped; later pages append to
                // them.
                if (page == 1) {
                    wordList.clear();
                }
                if (result != null) {
                    // There are no more pages once last_page is at or below page: last_page 3 at
                    // page 3 gives false, and at page 2 gives true.
                    if (result.getLast_page() <= fragment.page) {
                        hasMore = false;
                    }
                    // initialized is set to the same flag that load-more receives.
                    fragment.initialized = hasMore;
                    ((WordRecentFavoritesBinding) fragment.binding).refreshLayout.setEnableLoadMore(hasMore);
                    // Null or empty data appends nothing.
                    if (!StringUtil2.isListEmpty(result.getData())) {
                        wordList.addAll(result.getData());
                    }
                }
                // Called whether or not a result arrived.
                fragment.onDataLoaded();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                WordRecentFavoritesView view = (WordRecentFavoritesView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                // The counter steps back by one but never below 1: a failure at page 4 leaves 3.
                int page = fragment.page;
                if (page > 1) {
                    fragment.page = page - 1;
                }
                ((WordRecentFavoritesBinding) fragment.binding).refreshLayout.finishRefresh();
                ((WordRecentFavoritesBinding) fragment.binding).refreshLayout.finishLoadMore();
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                WordRecentFavoritesView view = (WordRecentFavoritesView) this.presenter.view;
                List result;
                if (response != null) {
                    result = (List) response.getResult();
                } else {
                    result = null;
                }
                WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
                ArrayList classifyList = fragment.classifyList;
                classifyList.clear();
                // A leading entry with id 0 is inserted before the fetched categories, so the
                // filter always has at least one entry.
                classifyList.add(new WordClassifyBean(0, "\u5168\u90e8"));
                if (!StringUtil2.isListEmpty(result)) {
                    classifyList.addAll(result);
                }
                // A full notify covers both the cleared items and the added ones.
                fragment.flexAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                WordRecentFavoritesView view = (WordRecentFavoritesView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                // Unlike type 1, this failure branch calls onDataLoaded instead of finishing the
                // refresh indicators directly.
                fragment.onDataLoaded();
                return;
            }
            // Any type beyond 3 is handled like type 3.
            default: {
                Throwable throwable = (Throwable) obj;
                WordRecentFavoritesView view = (WordRecentFavoritesView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                fragment.onDataLoaded();
                return;
            }
        }
    }
}
