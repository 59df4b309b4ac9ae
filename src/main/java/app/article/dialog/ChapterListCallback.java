/*
 * Handles the chapter list dialog's paging and clicks. execute advances the dialog's currentPage
 * and reloads. onNext merges each returned page into the dialog's shared chapterList and updates
 * load-more. onError rolls the page back and stops the refresh indicators, and onItemClick hands
 * the tapped chapter to the dialog's listener and closes the dialog. All state lives on the dialog
 * (currentPage, pageCount, chapterList, adapter, binding, listener), so several callback instances
 * can share one dialog. The index field picks how onNext reads a response: 2 and 3 convert
 * UserLookHistoryBean entries to ArticleBean, and any other value appends the page data as-is.
 */
package app.article.dialog;

import toast.ToastUtils;

import app.refresh2.SimpleAction;
import app.util.StringUtil2;

import progress.ProgressHelper;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.ui.article.dialog.ArticleChapterListDialog;

import adapter.AdapterItemView;
import app.listclick.InputCallback;
import app.observer.FlowSubscriber;
import app.subscription.HashableItem;

import java.util.List;

/**
 * Load-more, item-click and paged response callbacks of the chapter list dialog.
 */
public final class ChapterListCallback implements InputCallback, SimpleAction, FlowSubscriber {
    /**
     * Selects the response shape onNext expects: 2 reads getList, 3 reads getData, both with
     * conversion, and any other value appends getData directly. onError treats all values alike.
     */
    public final int index;
    /**
     * Holds the paging fields and the list this callback reads and changes; every method
     * dereferences it, so it must be non-null.
     */
    public final ArticleChapterListDialog dialog;

    public ChapterListCallback(ArticleChapterListDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    /**
     * Load-more action. The page is bumped before loading so loadData requests the next page;
     * onError undoes the bump if that request fails.
     */
    @Override
    public void execute() {
        this.dialog.currentPage++;
        ArticleChapterListDialog.loadData(this.dialog);
    }

    @Override
    public void onEvent(HashableItem event) {
        int index = this.index;
    }

    /**
     * Reads chapterList at the given position, so adapter positions must match chapterList order.
     * With no listener set, the tap still closes the dialog.
     */
    @Override
    public void onItemClick(AdapterItemView itemView, View view, int position) {
        ArticleSelectListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onArticleSelected((ArticleBean)this.dialog.chapterList.get(position));
        }

        // Dismissed only after notifying, so the listener receives the chapter before the dialog
        // goes away.
        this.dialog.dismiss();
    }

    @Override
    public void onComplete() {
        int index = this.index;
    }

    @Override
    public void onError(Throwable error) {
        // Undoes the increment made by execute so the next load-more retries the same page. For
        // example, page 3 fails and drops to 2, and the next execute asks for 3 again; page 1 is
        // never lowered.
        if(this.dialog.currentPage > 1) {
            this.dialog.currentPage--;
        }
        // Every branch does the same thing: show the error message when there is one, then stop
        // the progress display and both the refresh and load-more animations so the list can be
        // pulled again.
        switch(this.index) {
            case 2: {
                if(error != null) {
                    ToastUtils.showToast(error.getMessage());
                }

                ProgressHelper.dismiss();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
                return;
            }
            case 3: {
                if(error != null) {
                    ToastUtils.showToast(error.getMessage());
                }

                ProgressHelper.dismiss();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
                return;
            }
            default: {
                if(error != null) {
                    ToastUtils.showToast(error.getMessage());
                }

                ProgressHelper.dismiss();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
            }
        }
    }

    @Override
    public void onNext(Object value) {
        // Each branch casts value to BaseResponse and its result to ListPageDataBean. A null
        // result skips merging but still refreshes the adapter and stops the indicators.
        switch(this.index) {
            case 2: {
                BaseResponse response = (BaseResponse)value;
                if(response.getResult() != null) {
                    // pageCount takes the total, while load-more is decided by last_page below.
                    this.dialog.pageCount = ((ListPageDataBean)response.getResult()).getTotal();
                    // Load-more stays enabled only while pages remain: last_page 5 with
                    // currentPage 3 enables it, and currentPage 5 disables it.
                    List chapterList = this.dialog.chapterList;
                    ((SmartRefreshLayout)this.dialog.binding.refreshLayout).setEnableLoadMore(((ListPageDataBean)response.getResult()).getLast_page() > this.dialog.currentPage);
                    // Page 1 means a fresh load or pull-to-refresh, so old entries are dropped;
                    // later pages are appended.
                    if(this.dialog.currentPage == 1) {
                        chapterList.clear();
                    }

                    if(!StringUtil2.isListEmpty(((ListPageDataBean)response.getResult()).getList())) {
                        int size = ((ListPageDataBean)response.getResult()).getList().size();
                        for(int position = 0; position < size; ++position) {
                            // Entries must be UserLookHistoryBean or the cast fails. Null entries
                            // are skipped, so chapterList can grow by fewer items than the page
                            // holds.
                            UserLookHistoryBean historyBean = (UserLookHistoryBean)((ListPageDataBean)response.getResult()).getList().get(position);
                            if(historyBean != null) {
                                chapterList.add(new ArticleBean(historyBean.getBook_chapter_id(), historyBean.getBook_id(), historyBean.getChapter_name(), historyBean.getM3u8_url(), historyBean.getBook_name(), historyBean.getBanner_image(), historyBean.getPlayer_progress(), historyBean.getStudy_progress()));
                            }
                        }
                    }
                }

                // Notified once, after the whole page is merged, even when nothing was added.
                this.dialog.adapter.notifyDataSetChanged();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
                ProgressHelper.dismiss();
                return;
            }
            case 3: {
                BaseResponse response = (BaseResponse)value;
                if(response.getResult() != null) {
                    this.dialog.pageCount = ((ListPageDataBean)response.getResult()).getTotal();
                    List chapterList = this.dialog.chapterList;
                    ((SmartRefreshLayout)this.dialog.binding.refreshLayout).setEnableLoadMore(((ListPageDataBean)response.getResult()).getLast_page() > this.dialog.currentPage);
                    if(this.dialog.currentPage == 1) {
                        chapterList.clear();
                    }

                    // Same as index 2, except that the entries come from getData instead of
                    // getList.
                    if(!StringUtil2.isListEmpty(((ListPageDataBean)response.getResult()).getData())) {
                        int size = ((ListPageDataBean)response.getResult()).getData().size();
                        for(int position = 0; position < size; ++position) {
                            UserLookHistoryBean historyBean = (UserLookHistoryBean)((ListPageDataBean)response.getResult()).getData().get(position);
                            if(historyBean != null) {
                                chapterList.add(new ArticleBean(historyBean.getBook_chapter_id(), historyBean.getBook_id(), historyBean.getChapter_name(), historyBean.getM3u8_url(), historyBean.getBook_name(), historyBean.getBanner_image(), historyBean.getPlayer_progress(), historyBean.getStudy_progress()));
                            }
                        }
                    }
                }

                this.dialog.adapter.notifyDataSetChanged();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
                ProgressHelper.dismiss();
                return;
            }
            default: {
                BaseResponse response = (BaseResponse)value;
                if(response.getResult() != null) {
                    this.dialog.pageCount = ((ListPageDataBean)response.getResult()).getTotal();
                    List chapterList = this.dialog.chapterList;
                    ((SmartRefreshLayout)this.dialog.binding.refreshLayout).setEnableLoadMore(((ListPageDataBean)response.getResult()).getLast_page() > this.dialog.currentPage);
                    if(this.dialog.currentPage == 1) {
                        chapterList.clear();
                    }

                    if(!StringUtil2.isListEmpty(((ListPageDataBean)response.getResult()).getData())) {
                        // Entries are appended unconverted, so the page data must already hold
                        // ArticleBean items for the cast in onItemClick to succeed.
                        chapterList.addAll(((ListPageDataBean)response.getResult()).getData());
                    }
                }

                this.dialog.adapter.notifyDataSetChanged();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout)this.dialog.binding.refreshLayout).finishLoadMore();
                ProgressHelper.dismiss();
                return;
            }
        }
    }

    private void clearState() {
    }

    private void onFailEvent(HashableItem item) {
    }

    private void onLoadEvent(HashableItem item) {
    }

    private void onRefreshEvent(HashableItem item) {
    }

    private void release() {
    }

    private void reset() {
    }
}
