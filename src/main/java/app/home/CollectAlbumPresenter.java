package app.home;

import api.ServiceClient;
import api.facade.ApiFacade;
import app.article.dialog.DelegatingCallback;

import java.util.Map;

import mvp.BasePresenter;

public final class CollectAlbumPresenter extends BasePresenter {

    /**
     * Each presenter builds its own ApiFacade when constructed.
     */
    public final ApiFacade client = new ApiFacade();

    // Album lists of CollectAlbumListDialog, one per dialog type; each request pairs a loaded and
    // an error code of CollectAlbumListConsumer.

    /** Type 1: word albums. */
    public final void getAlbumTextbookMenu(Map<String, Object> params) {
        load(api().getWordsAlbumList(params), 0, 7);
    }

    /** Type 2: follow-along (reading work) albums. */
    public final void getAlbumBookMenu(Map<String, Object> params) {
        load(api().getFollowAlongAlbumList(params), 1, 2);
    }

    /** Type 4: chapter albums. */
    public final void getMyAlbumTextbookMenu(Map<String, Object> params) {
        load(api().getChapterAlbumList(params), 3, 4);
    }

    /** Type 5: lecture material albums. */
    public final void getMyAlbumExterbookMenu(Map<String, Object> params) {
        load(api().getMaterialsAlbumList(params), 5, 6);
    }

    /** Type 6: think albums. */
    public final void getAlbumExamMenu(Map<String, Object> params) {
        load(api().getThinkAlbumList(params), 8, 9);
    }

    /** Type 7: note albums. */
    public final void getAlbumSpecialMenu(Map<String, Object> params) {
        load(api().getNoteAlbumList(params), 10, 11);
    }

    /** Type 8: sentence (subtitle line) albums. */
    public final void getMyAlbumBookMenu(Map<String, Object> params) {
        load(api().getVttAlbumList(params), 12, 13);
    }

    /** Type 9: textbook albums. */
    public final void getMyAlbumPeriodicalMenu(Map<String, Object> params) {
        load(api().getTextbookAlbumList(params), 14, 15);
    }

    private ServiceClient api() {
        return (ServiceClient) androidx.constraintlayout.core.motion.key.b_2.h(client);
    }

    /** Sent on the io scheduler, answered on the main thread; failures go through the error mapper. */
    private void load(W4.e request, int loadedType, int errorType) {
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        g5.f observed = new g5.f(subscribed, X4.c_2.b, W4.c_2.b);
        W4.e mapped = new g5.h_2(observed, new DelegatingCallback(view, 4), 0);
        e5.c_2 observer = new e5.c_2(new CollectAlbumListConsumer(this, loadedType),
                new CollectAlbumListConsumer(this, errorType));
        mapped.b(observer);
        addDisposable(observer);
    }
}
