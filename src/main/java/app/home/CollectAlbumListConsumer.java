/*
 * Routes the result of an album-list request to the CollectAlbumListDialog held as the presenter's
 * view. The type fixed at construction chooses the branch. Success types cast the value to
 * BaseResponse and pass its ListPageDataBean result to onAlbumsLoaded. Error types cast it to
 * Throwable and pass its message to onLoadError. CollectAlbumPresenter builds one consumer of each
 * kind per request, for example codes 1 and 2 for follow-along albums, so a code on the wrong side
 * makes the cast fail at runtime.
 */
package app.home;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import reactivefunc.ResponseConsumer;

public final class CollectAlbumListConsumer implements ResponseConsumer {
    /**
     * The view is read on every call, so it must already be a CollectAlbumListDialog by the time a
     * result arrives.
     */
    public final CollectAlbumPresenter presenter;
    /**
     * Loaded codes are 0, 1, 3, 5, 8, 10, 12 and 14. Error codes are 2, 4, 6, 7, 9, 11 and 13, and
     * any other value, such as 15, falls to the default error branch.
     */
    public final int type;

    public CollectAlbumListConsumer(CollectAlbumPresenter collectAlbumPresenter, int i) {
        this.type = i;
        this.presenter = collectAlbumPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // A null value passes a null page to onAlbumsLoaded instead of throwing, so the dialog
            // has to accept that.
            case 0:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 1:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            // A null Throwable gives an empty message string rather than null.
            case 2:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 3:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 4:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 5:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 6:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 7:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 8:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 9:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 10:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 11:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 12:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            case 13:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
            case 14:
                ((CollectAlbumListDialog) this.presenter.view).onAlbumsLoaded(obj != null ? (ListPageDataBean) ((BaseResponse) obj).getResult() : null);
                return;
            // Reached by 15, the error code the presenter pairs with textbook albums, and by any
            // type outside 0 to 14.
            default:
                ((CollectAlbumListDialog) this.presenter.view).onLoadError(obj != null ? ((Throwable) obj).getMessage() : "");
                return;
        }
    }
}
