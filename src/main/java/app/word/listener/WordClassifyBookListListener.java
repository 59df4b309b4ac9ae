/*
 * Handles taps on the two lists of WordClassifyBookListFragment, with the kind fixed at
 * construction selecting which one. On the top-level list, a tap on a new position records it in
 * fragment.page, loads that category's second level and marks the row selected. On the book list,
 * a tap stores the chosen id under wordBookId and closes the activity unless the fragment's type
 * is 1. onCategoryChosen ignores kind and requests the books of the sub-item at position by its id
 * and name.
 */
package app.word.listener;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.word.fragment.WordClassifyBookListFragment;

import java.util.AbstractMap;
import java.util.List;

import api.facade.ApiService;

import adapter.AdapterItemView;
import app.adapter.listener.CategoryChosenListener;
import app.adapter.listener.ItemClickListener;
import app.article.dialog.DelegatingCallback;
import app.share.ParamMap;
import app.util.SettingsStore;
import app.word.WordClassifyBookListHandler;
import app.word.WordClassifyBookListHolder;

public final class WordClassifyBookListListener implements ItemClickListener, CategoryChosenListener {
    // 0: top-level category list, otherwise: book list
    public final int kind;
    public final WordClassifyBookListFragment fragment;

    public WordClassifyBookListListener(WordClassifyBookListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Both values come from fragment.subItems, so position must index that list.
     * WordClassifyBookListHandler kinds 4 and 5 take the result and the error, and the observer
     * goes to the holder through addDisposable.
     */
    @Override
    public final void onCategoryChosen(int position) {
        WordClassifyBookListFragment fragment = this.fragment;
        int id = ((WordClassifyBean) fragment.subItems.get(position)).getId();
        String catName = ((WordClassifyBean) fragment.subItems.get(position)).getCat_name();
        WordClassifyBookListHolder holder = (WordClassifyBookListHolder) fragment.presenter;
        AbstractMap map = new ParamMap();
        map.put("three_cat_id", id);
        map.put("book_name", catName);
        W4.e<BaseResponse<List<WordClassifyBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClass))
                .getWordClassifyBook(map);
        Object view = holder.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // A null scheduler here, or a buffer size of zero or less below, throws before the request
        // is subscribed.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordClassifyBookListHandler resultHandler = new WordClassifyBookListHandler(holder, 4);
        WordClassifyBookListHandler errorHandler = new WordClassifyBookListHandler(holder, 5);
        e5.c_2 observer = new e5.c_2(resultHandler, errorHandler);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    @Override
    public final void onItemClick(AdapterItemView adapter, View view, int position) {
        switch (kind) {
            case 0:
                WordClassifyBookListFragment fragment = this.fragment;
                // Here page holds the selected top-level index, not a page number; tapping the
                // selected row again does nothing, so no repeat load starts.
                if (fragment.page != position) {
                    fragment.page = position;
                    fragment.showLoading();
                    fragment.loadSecondLevel(((WordClassifyBean) fragment.wordItems.get(position)).getId());
                    fragment.wordAdapter.setSelectedPosition(position);
                    return;
                }
                return;
            default:
                fragment = this.fragment;
                // With type 1 the tap is ignored and the activity stays open.
                if (fragment.type != 1) {
                    SettingsStore.putValue("wordBookId", ((WordClassifyBean) fragment.subItems.get(position)).getId());
                    fragment.requireActivity().finish();
                }
        }
    }
}
