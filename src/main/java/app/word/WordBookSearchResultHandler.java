/*
 * Dispatches network callbacks for WordBookSearchActivity, with the branch chosen by the type
 * fixed at construction. Type 0 fills the category tabs, type 2 applies a page of search results,
 * type 4 handles a collect response, and 1, 3 and any other value report a failure. Every branch
 * casts the presenter's view to WordBookSearchActivity and writes straight into its lists, binding
 * and page counter, so the handler can only run while that activity is the presenter's view. The
 * tab branch ends by handing off to the activity's loadSearchResults.
 */
package app.word;

import android.widget.RelativeLayout;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.event.WordBookCollectEvent;
import com.tellario.vision.ui.word.WordBookSearchActivity;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseConsumer;
import contract.WordBookSearchView;
import app.ui.binding.StandaloneTabBinding;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;
import toast.ToastUtils;
import app.util.EventUtils;
import app.util.StringUtil2;

public final class WordBookSearchResultHandler implements ResponseConsumer {

    /**
     * Selects which branch of accept runs; one handler instance serves one kind of callback.
     */
    public final int type;

    /**
     * Its view field is read on every call rather than cached, so each callback uses whatever view
     * is current.
     */
    public final WordBookSearchHolder presenter;

    public WordBookSearchResultHandler(WordBookSearchHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                List result;
                // A null response is treated like an empty result instead of failing.
                if (response != null) {
                    result = (List) response.getResult();
                } else {
                    result = null;
                }
                WordBookSearchActivity activity = (WordBookSearchActivity) view;
                ArrayList classifyList = activity.extraItems;
                // The list is rebuilt from scratch, and currentTab is reset to 0 so it never
                // points past a new list that may be shorter.
                classifyList.clear();
                WordClassifyBean allBean = new WordClassifyBean(0, "\u5168\u90e8");
                activity.currentTab = 0;
                // the "all" entry always leads the tab list
                classifyList.add(allBean);
                // With a null result the strip still gets the single leading entry with id 0, so
                // one title is shown.
                if (result != null) {
                    classifyList.addAll(result);
                }
                SlidingTabLayoutStandalone tabLayout = ((StandaloneTabBinding) activity.binding).tabLayout;
                ArrayList<String> titles = new ArrayList<>();
                for (WordClassifyBean bean : (ArrayList<WordClassifyBean>) classifyList) {
                    String title = "";
                    String name;
                    // Null beans and null category names both become an empty title, which keeps
                    // titles aligned index for index with classifyList.
                    if (bean == null) {
                        name = "";
                    } else {
                        name = bean.getCat_name();
                    }
                    if (name != null) {
                        title = name;
                    }
                    titles.add(title);
                }
                // Titles are set before tab 0 is selected and the strip is made visible (0 is
                // View.VISIBLE).
                tabLayout.setTitles(titles);
                ((StandaloneTabBinding) activity.binding).tabLayout.setCurrentTab(0);
                ((StandaloneTabBinding) activity.binding).tabLayout.setVisibility(0);
                // Called last, so it sees the rebuilt list and a currentTab that is already 0.
                activity.loadSearchResults();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                // A null throwable yields an empty toast message instead of a
                // NullPointerException.
                String message = throwable != null ? throwable.getMessage() : "";
                ((WordBookSearchActivity) view).getClass();
                // Every failure branch dismisses the progress indicator before showing its
                // message.
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                ListPageDataBean result;
                if (response != null) {
                    result = (ListPageDataBean) response.getResult();
                } else {
                    result = null;
                }
                WordBookSearchActivity activity = (WordBookSearchActivity) view;
                // resultItems is the adapter's backing list and is updated in place.
                ArrayList wordBookList = activity.resultItems;
                // Load more stays on only while the last page is beyond the current one: last_page
                // 5 at page 4 keeps it on, while at page 5 it turns off. With a null result both
                // the flag and the list are left as they were.
                if (result != null) {
                    ((StandaloneTabBinding) activity.binding).refreshLayout.setEnableLoadMore(result.getLast_page() > activity.page);
                    AdapterUpdates.updateItems(activity.resultAdapter, wordBookList, result.getData(), activity.page);
                }
                // Visibility is decided from the list after the update, so items from earlier
                // pages keep the list shown even when this response is null; 8 is View.GONE.
                if (!StringUtil2.isListEmpty(wordBookList)) {
                    ((StandaloneTabBinding) activity.binding).recyclerView.setVisibility(0);
                    ((RelativeLayout) ((StandaloneTabBinding) activity.binding).emptyView.layout).setVisibility(8);
                } else {
                    ((StandaloneTabBinding) activity.binding).recyclerView.setVisibility(8);
                    ((RelativeLayout) ((StandaloneTabBinding) activity.binding).emptyView.layout).setVisibility(0);
                }
                ((StandaloneTabBinding) activity.binding).refreshLayout.finishRefresh();
                ((StandaloneTabBinding) activity.binding).refreshLayout.finishLoadMore();
                // Both refresh and load-more are finished before this because either gesture may
                // have started the request.
                ProgressHelper.dismiss();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((WordBookSearchActivity) view).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                // The message is null when the response itself is null.
                String message = response != null ? response.getMsg() : null;
                ((WordBookSearchActivity) view).getClass();
                ProgressHelper.dismiss();
                // The collect event is posted before the toast; it carries no data.
                EventUtils.post(new WordBookCollectEvent());
                ToastUtils.show(message);
                return;
            }
            default: {
                // Any type other than 0 to 4 lands here and is handled as a failure.
                Throwable throwable = (Throwable) obj;
                WordBookSearchView view = (WordBookSearchView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((WordBookSearchActivity) view).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }
}
