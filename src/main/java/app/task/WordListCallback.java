/*
 * Serves WordListPopupView in three roles: item selection, load-more action, and observer of paged
 * word-list responses. Selection checks the position, sets isRefreshing to block further taps, and
 * then either posts the next step or calls c(). execute moves to the next page and loads from the
 * collect list or the chapter words, depending on extraId. A response clears the list on page 1,
 * appends the data and sets whether more pages exist. An error rolls page back so the next load
 * asks for the same page again.
 */
package app.task;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.ui.word.dialog.WordListPopupView;

import app.refresh2.SimpleAction;
import app.util.StringUtil2;
import app.word.adapter.OnItemSelectedListener;

public final class WordListCallback implements OnItemSelectedListener, SimpleAction, W4.f {
    public final int action;
    public final WordListPopupView view;

    public WordListCallback(WordListPopupView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onItemSelected(int selectedPosition) {
        WordListPopupView wordListPopupView = this.view;
        // Ignores taps while isRefreshing is set and positions outside wordList; for example, a
        // list of size 3 accepts only 0 to 2. The flag is set here and never cleared in this
        // class.
        if (!wordListPopupView.isRefreshing && selectedPosition >= 0 && selectedPosition < wordListPopupView.wordList.size()) {
            wordListPopupView.isRefreshing = true;
            wordListPopupView.selectedIndex = selectedPosition;
            // When g is 2 the next step is posted to l instead of running now; for any other value
            // c() runs at once.
            if (wordListPopupView.g == 2) {
                wordListPopupView.l.post(new com.lxj.xpopup.util.g_2(wordListPopupView, 4));
                return;
            }
            wordListPopupView.c();
        }
    }

    @Override
    public final void execute() {
        WordListPopupView wordListPopupView = this.view;
        // Page is raised before the request, so the loaders see the new value; for example, page 1
        // becomes 2 and then loadCollectList runs. With any other extraId the page still rises,
        // but nothing is loaded.
        wordListPopupView.page++;
        if (wordListPopupView.extraId == 1) {
            WordListPopupView.loadCollectList(wordListPopupView);
        } else if (wordListPopupView.extraId == 2) {
            WordListPopupView.loadChapterWords(wordListPopupView);
        }
    }

    /**
     * Completion needs no work because r() and onError already finish the load-more footer.
     */
    @Override
    public final void onComplete() {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.action) {
            case 2:
                WordListPopupView wordListPopupView = this.view;
                // Undoes the increment from execute so a retry asks for the same page; for
                // example, a failed page 3 goes back to 2. Page never drops below 1.
                if (wordListPopupView.page > 1) {
                    wordListPopupView.page--;
                }
                ((SmartRefreshLayout) wordListPopupView.binding.holder).finishLoadMore();
                return;
            default:
                WordListPopupView wordListPopupView2 = this.view;
                if (wordListPopupView2.page > 1) {
                    wordListPopupView2.page--;
                }
                ((SmartRefreshLayout) wordListPopupView2.binding.holder).finishLoadMore();
                return;
        }
    }

    @Override
    public final void r(Object t) {
        switch (this.action) {
            case 2:
                // Response handling is the same for action 2 and every other action code.
                BaseResponse baseResponse = (BaseResponse) t;
                WordListPopupView wordListPopupView = this.view;
                boolean hasMore = true;
                // Page 1 is a fresh load, so old items are cleared first. pendingWords is only
                // appended to here, never cleared.
                if (wordListPopupView.page == 1) {
                    wordListPopupView.wordList.clear();
                }
                if (baseResponse != null && baseResponse.getResult() != null) {
                    // No more pages when last_page is at most page. Example: last_page 4 and page
                    // 4 disables load-more, while page 3 keeps it enabled. The same flag goes to
                    // isCollectMode. A null response or result leaves the load-more state as it
                    // was.
                    if (((ListPageDataBean) baseResponse.getResult()).getLast_page() <= wordListPopupView.page) {
                        hasMore = false;
                    }
                    wordListPopupView.isCollectMode = hasMore;
                    ((SmartRefreshLayout) wordListPopupView.binding.holder).setEnableLoadMore(hasMore);
                    // Empty data appends nothing, but the adapter is still notified and the footer
                    // is still finished.
                    if (!StringUtil2.isListEmpty(((ListPageDataBean) baseResponse.getResult()).getData())) {
                        wordListPopupView.pendingWords.addAll(((ListPageDataBean) baseResponse.getResult()).getData());
                        wordListPopupView.wordList.addAll(((ListPageDataBean) baseResponse.getResult()).getData());
                    }
                }
                wordListPopupView.adapter.notifyDataSetChanged();
                ((SmartRefreshLayout) wordListPopupView.binding.holder).finishLoadMore();
                return;
            default:
                // Same steps as action 2.
                BaseResponse baseResponse2 = (BaseResponse) t;
                WordListPopupView wordListPopupView2 = this.view;
                boolean hasMore2 = true;
                if (wordListPopupView2.page == 1) {
                    wordListPopupView2.wordList.clear();
                }
                if (baseResponse2 != null && baseResponse2.getResult() != null) {
                    if (((ListPageDataBean) baseResponse2.getResult()).getLast_page() <= wordListPopupView2.page) {
                        hasMore2 = false;
                    }
                    wordListPopupView2.isCollectMode = hasMore2;
                    ((SmartRefreshLayout) wordListPopupView2.binding.holder).setEnableLoadMore(hasMore2);
                    if (!StringUtil2.isListEmpty(((ListPageDataBean) baseResponse2.getResult()).getData())) {
                        wordListPopupView2.pendingWords.addAll(((ListPageDataBean) baseResponse2.getResult()).getData());
                        wordListPopupView2.wordList.addAll(((ListPageDataBean) baseResponse2.getResult()).getData());
                    }
                }
                wordListPopupView2.adapter.notifyDataSetChanged();
                ((SmartRefreshLayout) wordListPopupView2.binding.holder).finishLoadMore();
                return;
        }
    }

    /**
     * Ignores the subscription handle for every action code.
     */
    @Override
    public final void i(Y4.c_2 disposable) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
