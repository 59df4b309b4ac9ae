/*
 * Handles the collected-books list of WordClassifyCollectFragment: taps, category choice and
 * paging. A tap stores the item's three_cat_id as wordBookId and finishes the activity unless type
 * is 1. Choosing a category shows loading, then requests the books for that item's three_cat_id
 * and book_name and passes position to the result handler. A refresh sets page to 1 and execute
 * adds one to it, both before calling loadPage.
 */
package app.word.listener;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordBookCollectBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.word.fragment.WordClassifyCollectFragment;

import java.util.AbstractMap;
import java.util.List;

import api.facade.ApiService;

import adapter.AdapterItemView;
import app.adapter.listener.CategoryChosenListener;
import app.adapter.listener.ItemClickListener;
import app.article.dialog.DelegatingCallback;
import app.article.reading.ResultDispatcher;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.share.ParamMap;
import app.util.SettingsStore;
import app.word.WordClassifyCollectHandler;
import app.word.WordClassifyCollectHolder;

public final class WordCollectListener implements ItemClickListener, CategoryChosenListener, RefreshCallback, SimpleAction {
    public final WordClassifyCollectFragment fragment;

    public WordCollectListener(WordClassifyCollectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both values come from collectItems at position, so position must index that list.
     */
    @Override
    public final void onCategoryChosen(int position) {
        WordClassifyCollectFragment fragment = this.fragment;
        int threeCategoryId = ((WordBookCollectBean) fragment.collectItems.get(position)).getThree_cat_id();
        String bookName = ((WordBookCollectBean) fragment.collectItems.get(position)).getBook_name();
        fragment.showLoading();
        WordClassifyCollectHolder holder = (WordClassifyCollectHolder) fragment.presenter;
        AbstractMap map = new ParamMap();
        map.put("three_cat_id", threeCategoryId);
        map.put("book_name", bookName);
        W4.e<BaseResponse<List<WordClassifyBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClass))
                .getWordClassifyBook(map);
        Object view = holder.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of zero or less throws before subscribing, as a null scheduler does above.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        // ResultDispatcher gets the position with kind 9, tying the result to the chosen row;
        // errors go to WordClassifyCollectHandler kind 2.
        ResultDispatcher resultHandler = new ResultDispatcher(position, 9, holder);
        WordClassifyCollectHandler errorHandler = new WordClassifyCollectHandler(holder, 2);
        e5.c_2 observer = new e5.c_2(resultHandler, errorHandler);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    @Override
    public final void execute() {
        WordClassifyCollectFragment fragment = this.fragment;
        fragment.page++;
        fragment.loadPage();
    }

    @Override
    public final void onItemClick(AdapterItemView adapter, View view, int position) {
        WordClassifyCollectFragment fragment = this.fragment;
        // Same rule as the book list in WordClassifyBookListListener: with type 1, taps are
        // ignored.
        if (fragment.type != 1) {
            SettingsStore.putValue("wordBookId", ((WordBookCollectBean) fragment.collectItems.get(position)).getThree_cat_id());
            fragment.requireActivity().finish();
        }
    }

    @Override
    public final void onRefresh() {
        WordClassifyCollectFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadPage();
    }
}
