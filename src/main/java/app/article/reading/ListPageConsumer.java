/*
 * Passes a paged list response or an error message to the ListPageView. Kind 0 expects a
 * BaseResponse and calls showList with its result, or null for a null response. Any other kind
 * expects a Throwable and calls showError, with "" for a null Throwable.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;

import callback.ResponseConsumer;
import contract.ListPageView;

/** 把分页列表结果或错误信息交给视图。 */
public final class ListPageConsumer implements ResponseConsumer {
    public final int kind;
    public final ArticleListPresenter owner;

    public ListPageConsumer(ArticleListPresenter articleListPresenter, int i) {
        this.kind = i;
        this.owner = articleListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                ((ListPageView) owner.view)
                        .showList(baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null);
                return;
            default:
                Throwable th = (Throwable) obj;
                ((ListPageView) owner.view).showError(th != null ? th.getMessage() : "");
                return;
        }
    }
}
