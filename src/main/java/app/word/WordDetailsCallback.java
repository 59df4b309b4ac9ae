/*
 * Routes results for the word-details screen back into WordDetailsActivity. Each instance's kind
 * is fixed in the constructor and picks one branch of accept, which casts the presenter's view to
 * the activity and calls it. Kinds 0, 1, 4, 6 and 8 expect a BaseResponse, while kinds 2, 3, 5, 7,
 * 9 and any other value expect a Throwable, so each callback must be registered on the matching
 * success or error path. Kind 6 is the only branch that changes activity state directly: it
 * applies a loaded WordBean to the word strip, the collect icon and the previous and next arrows.
 */
package app.word;

import android.graphics.Color;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.word.WordDetailsActivity;

import java.util.ArrayList;

import app.word.adapter.SelectableTabAdapter;
import binding.WordDetailsBinding;
import contract.WordDetailsView;
import progress.ProgressHelper;

/**
 * Several kinds share a behaviour: 0 and 4 both pass a ListPageDataBean to setWords, 1 and 8 pass
 * the response message to getData, 3 and 5 pass an error message to goneLoadMore, and 2, 7, 9 and
 * the default pass one to setData.
 */
public final class WordDetailsCallback implements a5.b_2 {
    /**
     * Selects the branch of accept; it is set once in the constructor and never changed.
     */
    public final int kind;
    /**
     * Its inherited view field is read inside accept, so the activity is looked up when the result
     * arrives, not when the callback is built.
     */
    public final WordDetailsPresenter owner;

    /**
     * The int is stored as kind, so the caller's choice decides which activity method every later
     * result reaches.
     */
    public WordDetailsCallback(WordDetailsPresenter wordDetailsPresenter, int n) {
        this.kind = n;
        this.owner = wordDetailsPresenter;
    }

    @Override
    public final void accept(Object object) {
        // No kind checks the runtime type of its argument, so a BaseResponse reaching an error
        // kind, or a Throwable reaching a response kind, fails with a ClassCastException.
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                // A null response yields a null bean, so setWords must accept null; the result is
                // cast to ListPageDataBean without a check.
                ListPageDataBean bean = response != null ? (ListPageDataBean) response.getResult() : null;
                ((WordDetailsActivity) view).setWords(bean);
                return;
            }
            case 1: {
                BaseResponse response = (BaseResponse) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                ((WordDetailsActivity) view).getData(message);
                return;
            }
            case 2: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                // Only a null Throwable becomes an empty string; a Throwable whose getMessage
                // returns null still passes null on to setData.
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).setData(message);
                return;
            }
            case 3: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).goneLoadMore(message);
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                ListPageDataBean bean = response != null ? (ListPageDataBean) response.getResult() : null;
                ((WordDetailsActivity) view).setWords(bean);
                return;
            }
            case 5: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).goneLoadMore(message);
                return;
            }
            case 6: {
                BaseResponse response = (BaseResponse) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                WordBean wordBean;
                if (response != null) {
                    wordBean = (WordBean) response.getResult();
                } else {
                    wordBean = null;
                }
                WordDetailsActivity activity = (WordDetailsActivity) view;
                // The loading flags and wordBean are reset before the null check, so a null result
                // still ends the pending detail load. That path only hides the progress indicator
                // and leaves the list, selection and arrows as they were.
                activity.loadingDetail = false;
                activity.loadingWordId = -1;
                activity.wordBean = wordBean;
                ArrayList wordList = activity.words;
                if (wordBean == null) {
                    ProgressHelper.hide();
                } else {
                    // The entry at lastPosition is removed before the clamp below, so the clamp
                    // sees the shortened list. lastPosition is then reset to -1 so that a later
                    // result does not remove a second entry.
                    int lastItemPosition = activity.lastPosition;
                    if (lastItemPosition != -1) {
                        wordList.remove(lastItemPosition);
                        activity.lastPosition = -1;
                    }
                    // Clamps the selected index to the last valid one and writes it back. For
                    // example, 7 in a list of 5 becomes 4, and both the adapter selection and the
                    // scroll target then use 4.
                    int position = activity.itemPosition = Math.min(activity.itemPosition, wordList.size() - 1);
                    SelectableTabAdapter wordAdapter = activity.wordsAdapter;
                    wordAdapter.selectedPosition = position;
                    wordAdapter.notifyDataSetChanged();
                    ((WordDetailsBinding) activity.binding).recyclerView.smoothScrollToPosition(activity.itemPosition);
                    // The check position is reset to 0 before updateStudyStatusButtons and
                    // setupFunctionTabs run for the new word.
                    activity.checkedPosition = 0;
                    activity.updateStudyStatusButtons();
                    WordBean currentWord = activity.wordBean;
                    // A collect status of 1 picks the first drawable id; any other status picks
                    // the second.
                    if (currentWord != null) {
                        ((WordDetailsBinding) activity.binding).collectButton
                                .setImageResource(currentWord.getWords_collect_status() == 1 ? 2131231436 : 2131231435);
                    }
                    activity.setupFunctionTabs();
                    // Grey (#DCDFDD) marks an arrow that cannot move further, blue (#187AFE) one that can.
                    if (wordList.size() == 1) {
                        w2.c_2 prevBuilder = ((WordDetailsBinding) activity.binding).prevButton.getShapeDrawableBuilder();
                        prevBuilder.f = Color.parseColor("#DCDFDD");
                        prevBuilder.p = null;
                        prevBuilder.c();
                        w2.c_2 nextBuilder = ((WordDetailsBinding) activity.binding).nextButton.getShapeDrawableBuilder();
                        nextBuilder.f = Color.parseColor("#DCDFDD");
                        nextBuilder.p = null;
                        nextBuilder.c();
                    } else {
                        // With 5 words, index 0 greys only prev, index 4 (4 + 1 == 5) greys only
                        // next, and index 2 leaves both blue. Each button gets its colour in f,
                        // then has p cleared, then has c called, in that order.
                        int itemPosition = activity.itemPosition;
                        if (itemPosition == 0) {
                            w2.c_2 prevBuilder = ((WordDetailsBinding) activity.binding).prevButton.getShapeDrawableBuilder();
                            prevBuilder.f = Color.parseColor("#DCDFDD");
                            prevBuilder.p = null;
                            prevBuilder.c();
                            w2.c_2 nextBuilder = ((WordDetailsBinding) activity.binding).nextButton.getShapeDrawableBuilder();
                            nextBuilder.f = Color.parseColor("#187AFE");
                            nextBuilder.p = null;
                            nextBuilder.c();
                        } else if (itemPosition + 1 == wordList.size()) {
                            w2.c_2 prevBuilder = ((WordDetailsBinding) activity.binding).prevButton.getShapeDrawableBuilder();
                            prevBuilder.f = Color.parseColor("#187AFE");
                            prevBuilder.p = null;
                            prevBuilder.c();
                            w2.c_2 nextBuilder = ((WordDetailsBinding) activity.binding).nextButton.getShapeDrawableBuilder();
                            nextBuilder.f = Color.parseColor("#DCDFDD");
                            nextBuilder.p = null;
                            nextBuilder.c();
                        } else {
                            w2.c_2 prevBuilder = ((WordDetailsBinding) activity.binding).prevButton.getShapeDrawableBuilder();
                            prevBuilder.f = Color.parseColor("#187AFE");
                            prevBuilder.p = null;
                            prevBuilder.c();
                            w2.c_2 nextBuilder = ((WordDetailsBinding) activity.binding).nextButton.getShapeDrawableBuilder();
                            nextBuilder.f = Color.parseColor("#187AFE");
                            nextBuilder.p = null;
                            nextBuilder.c();
                        }
                    }
                }
                return;
            }
            case 7: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).setData(message);
                return;
            }
            case 8: {
                BaseResponse response = (BaseResponse) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                ((WordDetailsActivity) view).getData(message);
                return;
            }
            case 9: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).setData(message);
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                WordDetailsView view = (WordDetailsView) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ((WordDetailsActivity) view).setData(message);
                return;
            }
        }
    }
}
