package viewmodel;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.word.WordSearchActivity;

import app.share2.AdapterUpdates;
import app.word.WordSearchCallbacks;
import app.word.WordSearchViewModel;
import toast.ToastUtils;

/**
 * Results of the word search. Kind 0: a page of words; page 1 replaces the results, later pages
 * are appended, and more can be loaded while pages remain. Any other kind: the search failed; a
 * failed later page is asked for again on the next load-more.
 */
public final class WordSearchConsumer implements a5.b_2<Object> {

    public final WordSearchViewModel owner;
    public final int kind;

    public WordSearchConsumer(WordSearchViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        WordSearchActivity activity = (WordSearchActivity) (WordSearchCallbacks) owner.view;
        if (activity == null) {
            return;
        }
        if (kind == 0) {
            BaseResponse response = (BaseResponse) value;
            ListPageDataBean result = response != null ? (ListPageDataBean) response.getResult() : null;
            if (result != null) {
                activity.binding.refreshLayout.setEnableLoadMore(result.getLast_page() > activity.page);
                AdapterUpdates.updateItems(activity.resultAdapter, activity.resultList, result.getData(), activity.page);
            }
        } else {
            Throwable error = (Throwable) value;
            if (activity.page > 1) {
                activity.page--;
            }
            ToastUtils.show(error != null ? error.getMessage() : "");
        }
        activity.updateResultsVisibility();
    }
}
