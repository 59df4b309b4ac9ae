/*
 * Routes the results of the listening screen's requests back into ArticleListenFragment, with the
 * branch chosen by the mode fixed at construction. Mode 0 takes a loaded article, resets the
 * playback position and posts an ArticleVideoEvent. Mode 2 takes a looked-up word and shows it
 * either as a full-screen popup or as a details dialog. Modes 1 and 3, and every other value,
 * treat the argument as a Throwable, clear the fragment's loading flag and toast the error text.
 */
package app.article.reading;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ArticleVideoEvent;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.article.fragment.ListenFragmentCallback;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;
import com.tellario.vision.ui.word.dialog.WordFullScreensPopup;

import app.article.contract.ArticleListenListener;
import org.greenrobot.eventbus.EventBus;
import app.norlalio.NorlaLioManager;
import functions.ResponseConsumer;
import app.share2.UserSession;
import app.popup.PopupConfig;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class ListenCallbackHandler implements ResponseConsumer {
    public final ListenRequestHolder holder;
    /**
     * The caller must pair the mode with the argument type: a BaseResponse for 0 and 2, a
     * Throwable for all other values.
     */
    public final int mode;

    public ListenCallbackHandler(ListenRequestHolder listenRequestHolder, int mode) {
        this.mode = mode;
        this.holder = listenRequestHolder;
    }

    @Override
    public final void accept(Object obj) {
        String message;
        switch (this.mode) {
            case 0:
                ListenRequestHolder articleHolder = this.holder;
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleBean articleBean = null;
                ArticleListenFragment articleListenFragment = (ArticleListenFragment) ((ArticleListenListener) articleHolder.view);
                if (baseResponse != null) {
                    articleBean = (ArticleBean) baseResponse.getResult();
                }
                articleListenFragment.getClass();
                // A null response or a null result does nothing: no reset, no event and no
                // progress hide.
                if (articleBean != null) {
                    // The segment end time is cleared only for a logged-in user whose vipLevel is
                    // 1; for other users it keeps its current value.
                    if (UserSession.isLoggedIn() && articleListenFragment.vipLevel == 1) {
                        NorlaLioManager.getInstance().segmentEndTime = 0;
                    }
                    // Playback restarts from the beginning, with progress 0.0 and index 0, before
                    // the event announces the article's id and end_chapter_id.
                    articleListenFragment.playProgress = 0.0f;
                    articleListenFragment.currentIndex = 0;
                    EventBus.getDefault().post(new ArticleVideoEvent(articleBean.getId(), 1, articleBean.getEnd_chapter_id(), false));
                    return;
                }
                return;
            case 1:
                ListenRequestHolder firstErrorHolder = this.holder;
                Throwable firstError = (Throwable) obj;
                ArticleListenFragment firstErrorFragment = (ArticleListenFragment) ((ArticleListenListener) firstErrorHolder.view);
                // A null Throwable gives an empty message; a Throwable without a message still
                // gives null from getMessage.
                if (firstError != null) {
                    message = firstError.getMessage();
                } else {
                    message = "";
                }
                // Unlike the word branch's failure path, this error path does not hide the
                // progress indicator.
                firstErrorFragment.loading = false;
                firstErrorFragment.showToast(message);
                return;
            case 2:
                ListenRequestHolder wordHolder = this.holder;
                BaseResponse wordResponse = (BaseResponse) obj;
                WordBean wordBean = null;
                ArticleListenFragment wordFragment = (ArticleListenFragment) ((ArticleListenListener) wordHolder.view);
                if (wordResponse != null) {
                    wordBean = (WordBean) wordResponse.getResult();
                }
                wordFragment.getClass();
                // The word branch stops here when the result is missing or StringUtil2.isBlank
                // rejects the word text: the progress indicator is hidden, loading is cleared and
                // a fixed string resource is toasted.
                if (wordBean == null || StringUtil2.isBlank(wordBean.getWords())) {
                    ProgressHelper.hide();
                    wordFragment.loading = false;
                    wordFragment.showToast(wordFragment.getString(2131886289));
                    return;
                }
                // A new_words_id of 0 is replaced by the word's own id; for example, id 42 with
                // new_words_id 0 becomes new_words_id 42, and a nonzero value is kept.
                if (wordBean.getNew_words_id() == 0) {
                    wordBean.setNew_words_id(wordBean.getId());
                }
                // smallestScreenWidthDp is the shorter screen side in dp, so rotating the device
                // does not change which branch runs; a 411 dp phone falls below 600 and an 800 dp
                // tablet does not.
                int screenWidthDp = wordFragment.context.getResources().getConfiguration().smallestScreenWidthDp;
                // phones in full screen get a popup, tablets a dialog
                if (wordFragment.fullScreen && screenWidthDp < 600) {
                    WordFullScreensPopup wordFullScreensPopup = new WordFullScreensPopup(wordFragment.context, wordBean);
                    // Closing the popup calls back into the fragment through
                    // ListenFragmentCallback with the value 6; the dialog path below uses 5.
                    wordFullScreensPopup.setWordCloseClickListener(new ListenFragmentCallback(wordFragment, 6));
                    wordFragment.getContext();
                    PopupConfig popupConfig = new PopupConfig();
                    // The back button dismisses the popup but a touch outside it does not; the
                    // status bar is kept and no shadow is drawn behind the popup.
                    popupConfig.dismissOnBackPressed = Boolean.TRUE;
                    popupConfig.dismissOnTouchOutside = Boolean.FALSE;
                    popupConfig.hasStatusBar = true;
                    popupConfig.hasShadowBackground = false;
                    wordFullScreensPopup.popupConfig = popupConfig;
                    wordFullScreensPopup.show();
                    ProgressHelper.hide();
                    return;
                }
                // The word is handed over through a ViewModel scoped to the hosting activity under
                // "wordDetails" plus the id, for example "wordDetails42"; requireActivity throws
                // if the fragment is detached.
                int id = wordBean.getId();
                ((LargeDataViewModel) new ViewModelProvider(wordFragment.requireActivity()).get(LargeDataViewModel.class)).setData("wordDetails" + id, wordBean);
                Bundle bundle = new Bundle();
                // The same id goes into the "itemId" argument, matching the suffix of the
                // ViewModel key.
                bundle.putInt("itemId", id);
                WordDetailsDialogFragment wordDetailsDialogFragment = new WordDetailsDialogFragment();
                wordDetailsDialogFragment.setArguments(bundle);
                // The dialog is shown on the fragment's child fragment manager with the tag
                // "wordDialog", and closeListener is assigned only after show().
                wordDetailsDialogFragment.show(wordFragment.getChildFragmentManager(), "wordDialog");
                wordDetailsDialogFragment.closeListener = new ListenFragmentCallback(wordFragment, 5);
                ProgressHelper.hide();
                return;
            case 3:
                ListenRequestHolder secondErrorHolder = this.holder;
                Throwable secondError = (Throwable) obj;
                ArticleListenFragment secondErrorFragment = (ArticleListenFragment) ((ArticleListenListener) secondErrorHolder.view);
                if (secondError != null) {
                    message = secondError.getMessage();
                } else {
                    message = "";
                }
                secondErrorFragment.loading = false;
                secondErrorFragment.showToast(message);
                return;
            case 4:
                ListenRequestHolder thirdErrorHolder = this.holder;
                Throwable thirdError = (Throwable) obj;
                ArticleListenFragment thirdErrorFragment = (ArticleListenFragment) ((ArticleListenListener) thirdErrorHolder.view);
                if (thirdError != null) {
                    message = thirdError.getMessage();
                } else {
                    message = "";
                }
                thirdErrorFragment.loading = false;
                thirdErrorFragment.showToast(message);
                return;
            default:
                ListenRequestHolder errorHolder = this.holder;
                Throwable error = (Throwable) obj;
                ArticleListenFragment errorFragment = (ArticleListenFragment) ((ArticleListenListener) errorHolder.view);
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = "";
                }
                errorFragment.loading = false;
                errorFragment.showToast(message);
                return;
        }
    }
}
