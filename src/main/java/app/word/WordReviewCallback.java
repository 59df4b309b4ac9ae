/*
 * Delivers word-review screen results into WordReviewActivity, with the branch of accept chosen by
 * the kind fixed at construction. Kind 0 fills the day tabs and starts a word-list load, and kind
 * 4 applies that list and its counters. Kinds 1 and 6 hide the progress indicator and reload the
 * list after an action; kind 1 also clears isLoading, resets the avatar icon and toasts the
 * response message. Every other kind treats its argument as a Throwable, hides the progress
 * indicator and toasts its message.
 */
package app.word;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordsListBean;
import com.tellario.vision.ui.word.WordReviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RefreshTabBinding;
import contract.WordReviewView;
import progress.ProgressHelper;
import app.share2.AdapterUpdates;
import toast.ToastUtils;
import app.util.StringUtil2;

public final class WordReviewCallback implements a5.b_2 {
    /**
     * Set by the two-argument constructor; the other two constructors fix it at 6 or 1.
     */
    public final int kind;
    /**
     * Its inherited view is read on every call and cast to WordReviewActivity.
     */
    public final WordReviewViewModel owner;

    public WordReviewCallback(WordReviewViewModel wordReviewViewModel, int n) {
        this.kind = n;
        this.owner = wordReviewViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                WordReviewView view = (WordReviewView) this.owner.view;
                List list;
                if (response != null) {
                    list = (List) response.getResult();
                } else {
                    list = null;
                }
                WordReviewActivity activity = (WordReviewActivity) view;
                ArrayList wordList = activity.wordList;
                // Cleared before the emptiness check, so an empty or null result leaves wordList
                // empty. In that case the tab strip, row and bottom bar are hidden, and
                // updateEmptyView runs without a list load.
                wordList.clear();
                if (!StringUtil2.isListEmpty(list)) {
                    wordList.addAll(list);
                    ((RefreshTabBinding) activity.binding).tabLayout.setTitles(wordList);
                    ((RefreshTabBinding) activity.binding).tabLayout.setVisibility(View.VISIBLE);
                    ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.VISIBLE);
                    ((RefreshTabBinding) activity.binding).bottomBar.setVisibility(View.VISIBLE);
                    activity.day = (String) wordList.get(0);
                    activity.loadWordList();
                } else {
                    ((RefreshTabBinding) activity.binding).tabLayout.setVisibility(View.GONE);
                    ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.GONE);
                    ((RefreshTabBinding) activity.binding).bottomBar.setVisibility(View.GONE);
                    activity.updateEmptyView();
                }
                return;
            }
            case 1: {
                BaseResponse response = (BaseResponse) object;
                WordReviewView view = (WordReviewView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                WordReviewActivity activity = (WordReviewActivity) view;
                // isLoading is cleared and the icon reset before the toast and the reload, so
                // loadWordList runs with the flag already false.
                activity.isLoading = false;
                ((RefreshTabBinding) activity.binding).avatarIcon.setImageResource(2131231209);
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                activity.loadWordList();
                return;
            }
            // Kinds 2, 3, 5, 7, 8 and the default share this path; a null Throwable toasts an
            // empty string.
            case 2: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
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
                WordReviewView view = (WordReviewView) this.owner.view;
                WordsListBean wordsListBean;
                if (response != null) {
                    wordsListBean = (WordsListBean) response.getResult();
                } else {
                    wordsListBean = null;
                }
                WordReviewActivity activity = (WordReviewActivity) view;
                ArrayList wordBeans = activity.wordBeans;
                // wordBeans is emptied before the null check. A null result therefore leaves it
                // empty, keeps the counter labels as they were and skips updateItems, while
                // updateEmptyView runs in both cases.
                wordBeans.clear();
                if (wordsListBean != null) {
                    ((RefreshTabBinding) activity.binding).chatButton
                            .setText(activity.getString(2131886890, Integer.valueOf(wordsListBean.getAll_num())));
                    ((RefreshTabBinding) activity.binding).pageButton
                            .setText(activity.getString(2131886893, Integer.valueOf(wordsListBean.getNot_study_num())));
                    ((RefreshTabBinding) activity.binding).sendButton
                            .setText(activity.getString(2131886891, Integer.valueOf(wordsListBean.getStudy_num())));
                    ((RefreshTabBinding) activity.binding).followButton
                            .setText(activity.getString(2131886892, Integer.valueOf(wordsListBean.getSheng_ci_num())));
                    ((RefreshTabBinding) activity.binding).rowLayout.setVisibility(View.VISIBLE);
                    // A null or empty list adds nothing, but it is still passed to updateItems
                    // below with page 1.
                    if (!StringUtil2.isListEmpty(wordsListBean.getList())) {
                        wordBeans.addAll(wordsListBean.getList());
                    }
                    AdapterUpdates.updateItems(activity.wordAdapter, wordBeans, wordsListBean.getList(), 1);
                }
                activity.updateEmptyView();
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
                BaseResponse response = (BaseResponse) object;
                // The response content is not read; the reload is the only follow-up.
                WordReviewActivity activity = (WordReviewActivity) (WordReviewView) this.owner.view;
                ProgressHelper.hide();
                activity.loadWordList();
                return;
            }
            case 7: {
                Throwable error = (Throwable) object;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.hide();
                ToastUtils.showToast(message);
                return;
            }
            case 8: {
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

    // Always builds the kind 6 callback; the two int arguments are not used.
    public WordReviewCallback(WordReviewViewModel wordReviewViewModel, int n, int n2) {
        this.kind = 6;
        this.owner = wordReviewViewModel;
    }

    // Always builds the kind 1 callback; the text and flag are not used.
    public WordReviewCallback(WordReviewViewModel wordReviewViewModel, String text, boolean flag) {
        this.kind = 1;
        this.owner = wordReviewViewModel;
    }
}
