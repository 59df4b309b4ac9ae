/*
 * Holds two untyped values whose meaning depends on the method called. accept reads them as a
 * WordRecentFavoritesHolder and a word string, and removeGlobalLayoutListener reads them as a View
 * and an ImeHeightListener. Building it with one pairing and calling the other method fails with a
 * ClassCastException.
 */
package app.word;

import android.view.View;
import android.view.ViewTreeObserver;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import mvp.BasePresenter;
import callback.ResponseConsumer;
import contract.WordRecentFavoritesView;
import databinding.WordRecentFavoritesBinding;
import app.share2.ImeHeightListener;
import app.util.EventUtils;

public final class WordRecentFavoritesCallback implements ResponseConsumer {

    public final Object first;

    public final Object second;

    public WordRecentFavoritesCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj) {
        BasePresenter presenter = (WordRecentFavoritesHolder) this.first;
        String word = (String) this.second;
        BaseResponse response = (BaseResponse) obj;
        WordRecentFavoritesView view = (WordRecentFavoritesView) presenter.view;
        String msg = response != null ? response.getMsg() : null;
        WordRecentFavoritesFragment fragment = (WordRecentFavoritesFragment) view;
        // The event is posted first and carries the word and the fragment's albumId.
        EventUtils.post(new WordEvent(-1, 5, word, fragment.albumId));
        fragment.hideLoading();
        fragment.showToast(msg);
        // Paging and the count text are reset, with the count showing 0, before loadWords reloads
        // from page 1.
        fragment.loadingMore = false;
        ((WordRecentFavoritesBinding) fragment.binding).countText.setText(fragment.getString(2131886707, Integer.valueOf(0)));
        ((WordRecentFavoritesBinding) fragment.binding).emptyIcon.setImageResource(2131231209);
        fragment.page = 1;
        fragment.loadWords();
    }

    public void removeGlobalLayoutListener() {
        View view = (View) this.first;
        ImeHeightListener listener = (ImeHeightListener) this.second;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // ViewTreeObserver throws IllegalStateException when it is no longer alive, hence the
        // isAlive check before removing the listener.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }
}
