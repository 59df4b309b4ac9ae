/*
 * Serves the recent-favorites word fragment as its list, refresh, load-more and popup-confirm
 * callback all at once. onRefresh restarts from page 1 and execute loads the next page, both
 * through the fragment's loadWords. onItemClick uses the mode: 0 handles the category chips, and
 * any other value handles word rows, either toggling a selection in edit mode or opening the
 * details screen. onTrigger collects the ids of the selected words and sends them through the
 * presenter's reactive request, with success and error handled by WordRecentFavoritesCallback and
 * WordRecentFavoritesHandler.
 */
package app.word.listener;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import java.util.ArrayList;
import java.util.HashMap;

import api.facade.ApiFacade;
import adapter.AdapterItemView;
import app.adapter.listener.InputCallback;
import app.article.dialog.DelegatingCallback;
import app.feedback.FeedBackImageAdapter;
import app.navigation.ActivityNavigator;
import app.popup.TriggerAction;
import progress.ProgressHelper;
import app.reactive.Flowable;
import app.reactive.Observable;
import app.reactive.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.reactive.internal.ObjectHelper;
import app.reactive.observers.CallbackObserver;
import app.reactive.operators.ObservableMap;
import app.reactive.operators.ObservableObserveOn;
import app.reactive.plugins.RxPlugins;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.share.ParamMap;
import app.ui.binding.FragmentWordRecentFavoritesBinding;
import app.util.StringUtil2;
import app.word.WordRecentFavoritesCallback;
import app.word.WordRecentFavoritesHandler;
import app.word.WordRecentFavoritesHolder;

public final class WordRecentFavoritesListener implements InputCallback, RefreshCallback, SimpleAction, TriggerAction {
    /**
     * Read only by onItemClick: 0 is the category list, any other value is the word list.
     */
    public final int mode;
    public final WordRecentFavoritesFragment fragment;

    @Override
    public void execute() {
        WordRecentFavoritesFragment wordRecentFavoritesFragment = this.fragment;
        // Advances the page before loading, so each load-more call fetches the page after the last
        // one; the page is not rolled back here if the load fails.
        int i = wordRecentFavoritesFragment.page + 1;
        wordRecentFavoritesFragment.page = i;
        wordRecentFavoritesFragment.loadWords();
    }

    public WordRecentFavoritesListener(WordRecentFavoritesFragment wordRecentFavoritesFragment, int i) {
        this.mode = i;
        this.fragment = wordRecentFavoritesFragment;
    }

    @Override
    public void onItemClick(AdapterItemView textBlockHolder, View view, int position) {
        switch (this.mode) {
            case 0:
                // While the word list is in edit mode, switching category is refused with a toast,
                // so the current selection stays intact.
                if (this.fragment.editMode) {
                    WordRecentFavoritesFragment wordRecentFavoritesFragment = this.fragment;
                    wordRecentFavoritesFragment.showToast(wordRecentFavoritesFragment.getString(R.string.edit_mode_change));
                    return;
                }
                WordClassifyBean wordClassifyBean = (WordClassifyBean) this.fragment.classifyList.get(position);
                int id = wordClassifyBean.getId();
                WordRecentFavoritesFragment wordRecentFavoritesFragment2 = this.fragment;
                // Tapping the category that is already active does nothing; a new category clears
                // the list and reloads from page 1.
                if (wordRecentFavoritesFragment2.categoryOneId != id) {
                    wordRecentFavoritesFragment2.categoryOneId = id;
                    FeedBackImageAdapter wordFlexAdapter = wordRecentFavoritesFragment2.flexAdapter;
                    int i = wordFlexAdapter.selectedPosition;
                    // Both the old and the new chip are redrawn, one to lose and one to gain the
                    // highlight. For example, moving from chip 2 to chip 5 refreshes items 2 and 5
                    // only.
                    if (position != i) {
                        wordFlexAdapter.selectedPosition = position;
                        wordFlexAdapter.notifyItemChanged(i);
                        wordFlexAdapter.notifyItemChanged(position);
                    }
                    wordRecentFavoritesFragment2.resetList();
                    wordRecentFavoritesFragment2.page = 1;
                    wordRecentFavoritesFragment2.loadWords();
                    return;
                }
                return;
            default:
                boolean isSelectAll = true;
                if (this.fragment.editMode) {
                    ((WordBean) this.fragment.wordList.get(position)).setEdit(!((WordBean) this.fragment.wordList.get(position)).isEdit());
                    this.fragment.wordAdapter.notifyItemChanged(position);
                    ArrayList wordList = this.fragment.wordList;
                    int arraySize = wordList.size();
                    int selectCount = 0;
                    // The selected count is counted again over the whole list after each tap
                    // instead of being tracked step by step.
                    for (int i2 = 0; i2 < wordList.size(); i2++) {
                        if (((WordBean) wordList.get(i2)).isEdit()) {
                            selectCount++;
                        }
                    }
                    WordRecentFavoritesFragment wordRecentFavoritesFragment3 = this.fragment;
                    // Select-all is on only when every word is selected. With 5 words and 3
                    // selected the text shows 3 and the icon shows not-all; a tap on a fourth and
                    // fifth makes it 5 of 5 and turns the flag on. An empty list gives 0 of 0,
                    // which counts as all selected.
                    if (selectCount != arraySize) {
                        isSelectAll = false;
                    }
                    wordRecentFavoritesFragment3.loadingMore = isSelectAll;
                    ((FragmentWordRecentFavoritesBinding) this.fragment.binding).selectCountText.setText(this.fragment.getString(R.string.edit_select_word_count, Integer.valueOf(selectCount)));
                    ((FragmentWordRecentFavoritesBinding) this.fragment.binding).selectAllIcon.setImageResource(this.fragment.loadingMore ? R.drawable.svg_ico_select2 : R.drawable.svg_ico_select);
                    return;
                }
                ((WordsDataViewModel) new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(WordsDataViewModel.class)).setWordsData(this.fragment.wordList);
                HashMap<String, Object> data = new HashMap<>();
                data.put("jumpType", 1);
                data.put("itemPosition", position);
                data.put("page", this.fragment.page);
                data.put("more", this.fragment.initialized);
                data.put("albumId", this.fragment.albumId);
                ActivityNavigator.navigate(this.fragment.context, data, WordDetailsActivity.class);
                return;
        }
    }

    @Override
    public void onTrigger() {
        WordRecentFavoritesFragment wordRecentFavoritesFragment = this.fragment;
        ArrayList wordList = wordRecentFavoritesFragment.wordList;
        // Loading is shown first; the blank branch below dismisses it itself.
        wordRecentFavoritesFragment.showLoading();
        StringBuilder ids = new StringBuilder();
        // Each selected id is followed by a comma. With selected ids 12 and 40 the builder holds
        // "12,40,".
        for (int i = 0; i < wordList.size(); i++) {
            if (((WordBean) wordList.get(i)).isEdit()) {
                ids.append(((WordBean) wordList.get(i)).getNew_words_id());
                ids.append(",");
            }
        }
        // No selected word gives an empty string, so the loading is dismissed and the user is
        // asked to choose words.
        if (StringUtil2.isBlank(ids.toString())) {
            ProgressHelper.dismiss();
            wordRecentFavoritesFragment.showToast(wordRecentFavoritesFragment.getString(R.string.choose_word_favorites));
            return;
        }
        String idStr = ids.toString();
        // Any non-empty result ends with a comma, and it is cut off here: "12,40," becomes
        // "12,40", which is sent as new_words_ids.
        if (idStr.endsWith(",")) {
            String str = new StringBuilder(idStr.substring(0, idStr.length() - 1)).toString();
            WordRecentFavoritesHolder wordRecentFavoritesHolder = (WordRecentFavoritesHolder) wordRecentFavoritesFragment.presenter;
            ParamMap params = new ParamMap();
            params.put("new_words_ids", str);
            Observable request = ApiFacade.fetchByMapSecondary(params);
            Object view = wordRecentFavoritesHolder.view;
            Scheduler ioScheduler = RxPlugins.ioScheduler;
            // The request is set to subscribe on the IO scheduler, and its results are delivered
            // on the main-thread scheduler checked below.
            ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
            HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
            // The main scheduler and the buffer size are checked before the observe-on stage is
            // built, so a missing scheduler or a buffer size of 0 or less throws here instead of
            // later.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Flowable.bufferSize;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.describe(bufferSize, "bufferSize > 0 required but it was "));
            }
            ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
            // The mapping stage gets the presenter's view together with mode 4, and runs on the
            // main thread after observeOn.
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            Observable mapped = new ObservableMap(observed, mapper, 0);
            WordRecentFavoritesCallback onSuccess = new WordRecentFavoritesCallback(wordRecentFavoritesHolder, str);
            WordRecentFavoritesHandler onError = new WordRecentFavoritesHandler(wordRecentFavoritesHolder, 4);
            // The success handler receives the same id string that was sent, so it can act on the
            // same words.
            CallbackObserver observer = new CallbackObserver(onSuccess, onError);
            mapped.subscribe(observer);
            // The observer is subscribed to the chain and then also passed to the presenter's
            // subscribe.
            wordRecentFavoritesHolder.subscribe(observer);
        }
    }

    @Override
    public void onRefresh() {
        WordRecentFavoritesFragment wordRecentFavoritesFragment = this.fragment;
        // Resets paging to 1 before loading, so a pull-to-refresh always starts again from the
        // first page.
        wordRecentFavoritesFragment.page = 1;
        wordRecentFavoritesFragment.loadWords();
    }
}
