/*
 * Applies note-list responses and errors to the ArticleNotesListFragment behind its
 * ArticleNotesHolder's view, with the branch fixed by kind. Kind 0 turns a page of notes into
 * load-more state and an adapter update. Kind 1 reports a failed page and rolls the page counter
 * back, and any other kind only closes the progress dialog and shows the error text.
 */
package app.article.reading;

import app.share2.AdapterUpdates;
import app.ui.binding.ArticleNotesListBinding;
import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.databean.ArticleNoteListBean;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import contract.ArticleNotesView;
import progress.ProgressHelper;

public final class ArticleNotesConsumer implements a5.b_2 {
    public final int kind;
    public final ArticleNotesHolder owner;

    public ArticleNotesConsumer(ArticleNotesHolder articleNotesHolder, int kind) {
        this.kind = kind;
        this.owner = articleNotesHolder;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleNotesView view = (ArticleNotesView) this.owner.view;
                ListPageDataBean<ArticleNoteBean> list;
                // Checking getResult as well as the response keeps getList from being called on a
                // null result; either being null leaves list null.
                if (baseResponse != null && baseResponse.getResult() != null) {
                    list = ((ArticleNoteListBean) baseResponse.getResult()).getList();
                } else {
                    list = null;
                }
                ArticleNotesListFragment articleNotesListFragment = (ArticleNotesListFragment) view;
                // Load more stays on only while pages remain: with last_page 3, page 2 enables it
                // and page 3 disables it. A null list skips both steps, but updateListState still
                // runs.
                if (list != null) {
                    ((ArticleNotesListBinding) articleNotesListFragment.binding).refreshLayout.setEnableLoadMore(list.getLast_page() > articleNotesListFragment.page);
                    AdapterUpdates.updatePage(articleNotesListFragment.adapter, articleNotesListFragment.notes, list.getData(), articleNotesListFragment.page);
                }
                articleNotesListFragment.updateListState();
                break;
            case 1:
                Throwable th = (Throwable) obj;
                // A null throwable gives an empty toast text instead of a failure.
                String message = th != null ? th.getMessage() : "";
                ArticleNotesListFragment articleNotesListFragment1 = (ArticleNotesListFragment) ((ArticleNotesView) this.owner.view);
                ProgressHelper.dismiss();
                articleNotesListFragment1.showToast(message);
                // the failed page was already counted, step back so it is requested again
                if (articleNotesListFragment1.page > 1) {
                    articleNotesListFragment1.page--;
                }
                articleNotesListFragment1.updateListState();
                break;
            default:
                // Unlike kind 1, this branch leaves page and the list state untouched.
                Throwable th2 = (Throwable) obj;
                String message2 = th2 != null ? th2.getMessage() : "";
                BaseFragment articleNotesListFragment2 = (ArticleNotesListFragment) ((ArticleNotesView) this.owner.view);
                ProgressHelper.dismiss();
                articleNotesListFragment2.showToast(message2);
                break;
        }
    }
}
