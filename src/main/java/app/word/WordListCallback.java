/*
 * Delivers word-list screen results into WordListActivity, choosing the branch of accept by the
 * kind stored at construction. Kind 0 fills the category tabs from a list result and then starts a
 * word-list load. Kind 2 applies that word list with its four counters, and kind 4 reloads the
 * list after a finished action. Every other kind treats its argument as a Throwable, hides the
 * progress indicator and toasts the error message. The hasLoaded flag on the activity decides
 * whether a list result scrolls back to the top.
 */
package app.word;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordsListBean;
import com.tellario.vision.ui.word.WordListActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RefreshTabBinding;
import contract.WordListView;
import progress.ProgressHelper;
import app.share2.AdapterUpdates;
import toast.ToastUtils;
import app.util.StringUtil2;

public final class WordListCallback implements a5.b_2 {
    /**
     * Set from the two-argument constructor; the three-argument constructor always stores 4.
     */
    public final int kind;
    public final WordListPresenter owner;

    public WordListCallback(WordListPresenter wordListPresenter, int n) {
        this.kind = n;
        this.owner = wordListPresenter;
    }

    @Override
    public final void accept(Object object) {
        // Kinds 1, 3, 5, 6 and the default share one error path. A null Throwable toasts an empty
        // string, while a null from getMessage is passed to showToast unchanged.
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                WordListView view = (WordListView) this.owner.view;
                List list;
                if (response != null) {
                    list = (List) response.getResult();
                } else {
                    list = null;
                }
                WordListActivity activity = (WordListActivity) view;
                ArrayList categoryList = activity.categoryList;
                // The old categories are dropped before the emptiness check, so an empty or null
                // result leaves categoryList empty and the tabs hidden.
                categoryList.clear();
                if (!StringUtil2.isListEmpty(list)) {
                    categoryList.addAll(list);
                    SlidingTabLayoutStandalone tabLayout = ((RefreshTabBinding) activity.binding).tabLayout;
                    ArrayList<String> titles = new ArrayList<>();
                    for (WordClassifyBean wordClassifyBean : (ArrayList<WordClassifyBean>) categoryList) {
                        // A null entry or a null category name becomes an empty title. This keeps
                        // titles the same length and order as categoryList, so tab i matches entry
                        // i.
                        String title = "";
                        String catName;
                        if (wordClassifyBean == null) {
                            catName = "";
                        } else {
                            catName = wordClassifyBean.getCat_name();
                        }
                        if (catName != null) {
                            title = catName;
                        }
                        titles.add(title);
                    }
                    tabLayout.setTitles(titles);
                    // fourCatId is taken from the first category, and tab 0 is selected before
                    // loadWordList is called.
                    activity.fourCatId = ((WordClassifyBean) categoryList.get(0)).getId();
                    ((WordClassifyBean) categoryList.get(0)).getCat_name();
                    ((WordClassifyBean) categoryList.get(0)).getThree_cat_name();
                    ((RefreshTabBinding) activity.binding).tabLayout.setCurrentTab(0);
                    ((RefreshTabBinding) activity.binding).tabLayout.setVisibility(View.VISIBLE);
                    ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.VISIBLE);
                    ((RefreshTabBinding) activity.binding).bottomBar.setVisibility(View.VISIBLE);
                    activity.loadWordList();
                } else {
                    ((RefreshTabBinding) activity.binding).tabLayout.setVisibility(View.GONE);
                    ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.GONE);
                    ((RefreshTabBinding) activity.binding).bottomBar.setVisibility(View.GONE);
                    // With no categories, the tab strip, row and bottom bar are hidden, and
                    // refreshEmptyState runs instead of a list load.
                    activity.refreshEmptyState();
                }
                return;
            }
            case 1: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) object;
                WordListView view = (WordListView) this.owner.view;
                WordsListBean wordsListBean;
                if (response != null) {
                    wordsListBean = (WordsListBean) response.getResult();
                } else {
                    wordsListBean = null;
                }
                WordListActivity activity = (WordListActivity) view;
                ArrayList wordList = activity.words;
                // The expanded row and the selection are cleared before the new items arrive, so
                // an index from the previous list is not carried over.
                activity.adapter.setExpandedPosition(-1);
                activity.selectedPosition = -1;
                // A null result puts fixed string literals on the four counter buttons. Otherwise
                // each button is formatted from a string resource with one count: all_num,
                // not_study_num, study_num and sheng_ci_num, in that order.
                if (wordsListBean == null) {
                    ((RefreshTabBinding) activity.binding).chatButton.setText("\u5168\u90e8(0)");
                    ((RefreshTabBinding) activity.binding).pageButton.setText("\u672a\u638c\u63e1(0)");
                    ((RefreshTabBinding) activity.binding).sendButton.setText("\u5df2\u638c\u63e1(0)");
                    ((RefreshTabBinding) activity.binding).followButton.setText("\u751f\u8bcd(0)");
                } else {
                    ((RefreshTabBinding) activity.binding).chatButton
                            .setText(activity.getString(2131886890, Integer.valueOf(wordsListBean.getAll_num())));
                    ((RefreshTabBinding) activity.binding).pageButton
                            .setText(activity.getString(2131886893, Integer.valueOf(wordsListBean.getNot_study_num())));
                    ((RefreshTabBinding) activity.binding).sendButton
                            .setText(activity.getString(2131886891, Integer.valueOf(wordsListBean.getStudy_num())));
                    ((RefreshTabBinding) activity.binding).followButton
                            .setText(activity.getString(2131886892, Integer.valueOf(wordsListBean.getSheng_ci_num())));
                }
                ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.VISIBLE);
                if (wordsListBean != null) {
                    // Both branches call updateItems with page 1; a null result passes a null
                    // list.
                    AdapterUpdates.updateItems(activity.adapter, wordList, wordsListBean.getList(), 1);
                } else {
                    AdapterUpdates.updateItems(activity.adapter, wordList, null, 1);
                }
                ViewBinding binding = activity.binding;
                // Scrolls to row 0 only when hasLoaded was already true. Kind 4 clears the flag
                // before reloading, so the list that follows an action keeps its position, while a
                // later reload starts at the top.
                if (binding != null && activity.hasLoaded) {
                    ((RefreshTabBinding) binding).list.scrollToPosition(0);
                }
                // Set after the scroll check, so only the next list result sees the flag as true.
                activity.hasLoaded = true;
                activity.refreshEmptyState();
                return;
            }
            case 3: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) object;
                WordListActivity activity = (WordListActivity) (WordListView) this.owner.view;
                ProgressHelper.hide();
                // Clearing hasLoaded before the reload keeps the list result that follows from
                // scrolling back to row 0.
                activity.hasLoaded = false;
                activity.loadWordList();
                return;
            }
            case 5: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
            case 6: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
        }
    }

    // Always builds the kind 4 callback; the two int arguments are not used.
    public WordListCallback(WordListPresenter wordListPresenter, int n, int n2) {
        this.kind = 4;
        this.owner = wordListPresenter;
    }
}
