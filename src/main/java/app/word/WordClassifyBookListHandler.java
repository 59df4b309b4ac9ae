/*
 * Handles callbacks for WordClassifyBookListFragment's two-level category list. Type 0 fills the
 * first level and, when it has entries, selects the first one and asks for its second level. Type
 * 2 applies that second-level result, type 4 handles a collect response, and 1, 3 and any other
 * type report failures. Both levels live on the fragment as lists that are changed in place.
 */
package app.word;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.event.WordBookCollectEvent;
import com.tellario.vision.ui.word.fragment.WordClassifyBookListFragment;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseConsumer;
import contract.WordClassifyBookListView;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;
import app.util.EventUtils;
import app.util.StringUtil2;

public final class WordClassifyBookListHandler implements ResponseConsumer {

    public final int type;

    public final WordClassifyBookListHolder presenter;

    public WordClassifyBookListHandler(WordClassifyBookListHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                List result;
                // A null response is treated as no result.
                if (response != null) {
                    result = (List) response.getResult();
                } else {
                    result = null;
                }
                WordClassifyBookListFragment fragment = (WordClassifyBookListFragment) view;
                ArrayList wordItems = fragment.wordItems;
                // The first-level list is emptied before it is refilled.
                wordItems.clear();
                // Selection and the second-level load target entry 0 only when an entry exists;
                // wordItems.get(0) would fail on an empty list.
                if (!StringUtil2.isListEmpty(result)) {
                    wordItems.addAll(result);
                    fragment.wordAdapter.selectPosition(0);
                    fragment.loadSecondLevel(((WordClassifyBean) wordItems.get(0)).getId());
                } else {
                    // With nothing to show, progress is dismissed here; in the other branch this
                    // method leaves it up while loadSecondLevel runs.
                    fragment.updateEmptyState();
                    ProgressHelper.dismiss();
                }
                // Reports the whole list as inserted from index 0; an empty list gives a count of
                // 0.
                fragment.wordAdapter.notifyItemRangeInserted(0, wordItems.size());
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordClassifyBookListFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                List list = response != null ? (List) response.getResult() : null;
                WordClassifyBookListFragment fragment = (WordClassifyBookListFragment) view;
                // Second-level results are always applied as page 1; a null response passes a null
                // list.
                AdapterUpdates.updateItems(fragment.categoryAdapter, fragment.subItems, list, 1);
                // The empty state is refreshed after every second-level result.
                fragment.updateEmptyState();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordClassifyBookListFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                // The message is null when the response is null.
                String message = response != null ? response.getMsg() : null;
                BaseFragment fragment = (WordClassifyBookListFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                // Collect success posts a WordBookCollectEvent before the message is shown.
                EventUtils.post(new WordBookCollectEvent());
                fragment.showToast(message);
                return;
            }
            // Any type beyond 4 is handled as a failure.
            default: {
                Throwable throwable = (Throwable) obj;
                WordClassifyBookListView view = (WordClassifyBookListView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordClassifyBookListFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
        }
    }
}
