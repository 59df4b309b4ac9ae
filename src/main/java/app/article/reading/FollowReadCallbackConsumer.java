/*
 * Handles follow-read results and errors by casting the presenter's view to
 * ArticleFollowReadFragment and acting on it directly. The kind fixed at construction picks the
 * branch. Error kinds dismiss the progress indicator, clear playbackBlocked and toast the message.
 * Kinds 2 and 4 toast the server message and open DrameTroActivity, and kind 6 opens a word
 * details dialog. Every branch calls ProgressHelper.dismiss, so the progress shown for a request
 * is closed by whichever callback ends it.
 */
package app.article.reading;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.FollowReadWordDialogListener;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

import app.util.StringUtil2;
import callback.ResponseConsumer;
import contract.FollowReadView;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;

/** 跟读页请求的回调：失败时提示错误，成功时提示后跳转或弹出单词详情。 */
public final class FollowReadCallbackConsumer implements ResponseConsumer {
    /**
     * Set once per instance. FollowReadResultConsumer builds kind 1 as the error handler of its
     * record-save request.
     */
    public final int kind;
    public final FollowReadPresenter presenter;

    public FollowReadCallbackConsumer(FollowReadPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0, 1, 3 and 5 and any unlisted value expect a Throwable and act alike. Kinds 2 and
        // 4 expect a BaseResponse and open DrameTroActivity. Kind 6 expects a word response. Any
        // other argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                FollowReadView followReadView = (FollowReadView) this.presenter.view;
                // A null Throwable gives an empty message instead of a NullPointerException. A
                // Throwable whose getMessage returns null still passes null to showToast.
                String message = th != null ? th.getMessage() : "";
                ArticleFollowReadFragment articleFollowReadFragment = (ArticleFollowReadFragment) followReadView;
                // The getClass() result is discarded; the call only throws NullPointerException if
                // the view is null.
                articleFollowReadFragment.getClass();
                ProgressHelper.dismiss();
                // Every error path clears playbackBlocked, and so do the kind 6 paths that show no
                // dialog. Kinds 2 and 4 leave it unchanged.
                articleFollowReadFragment.playbackBlocked = false;
                articleFollowReadFragment.showToast(message);
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                FollowReadView followReadView2 = (FollowReadView) this.presenter.view;
                String message2 = th2 != null ? th2.getMessage() : "";
                ArticleFollowReadFragment articleFollowReadFragment2 = (ArticleFollowReadFragment) followReadView2;
                articleFollowReadFragment2.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment2.playbackBlocked = false;
                articleFollowReadFragment2.showToast(message2);
                return;
            case 2:
                BaseResponse baseResponse = (BaseResponse) obj;
                FollowReadView followReadView3 = (FollowReadView) this.presenter.view;
                // Unlike the error branches, a null response gives a null message, not an empty
                // string.
                String msg = baseResponse != null ? baseResponse.getMsg() : null;
                ArticleFollowReadFragment articleFollowReadFragment3 = (ArticleFollowReadFragment) followReadView3;
                articleFollowReadFragment3.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment3.showToast(msg);
                // Navigation comes after the toast and uses the fragment's context field.
                ActivityNavigator.open(articleFollowReadFragment3.context, DrameTroActivity.class);
                return;
            case 3:
                Throwable th3 = (Throwable) obj;
                FollowReadView followReadView4 = (FollowReadView) this.presenter.view;
                String message3 = th3 != null ? th3.getMessage() : "";
                ArticleFollowReadFragment articleFollowReadFragment4 = (ArticleFollowReadFragment) followReadView4;
                articleFollowReadFragment4.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment4.playbackBlocked = false;
                articleFollowReadFragment4.showToast(message3);
                return;
            case 4:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                FollowReadView followReadView5 = (FollowReadView) this.presenter.view;
                String msg2 = baseResponse2 != null ? baseResponse2.getMsg() : null;
                ArticleFollowReadFragment articleFollowReadFragment5 = (ArticleFollowReadFragment) followReadView5;
                articleFollowReadFragment5.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment5.showToast(msg2);
                ActivityNavigator.open(articleFollowReadFragment5.context, DrameTroActivity.class);
                return;
            case 5:
                Throwable th4 = (Throwable) obj;
                FollowReadView followReadView6 = (FollowReadView) this.presenter.view;
                String message4 = th4 != null ? th4.getMessage() : "";
                ArticleFollowReadFragment articleFollowReadFragment6 = (ArticleFollowReadFragment) followReadView6;
                articleFollowReadFragment6.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment6.playbackBlocked = false;
                articleFollowReadFragment6.showToast(message4);
                return;
            case 6:
                BaseResponse baseResponse3 = (BaseResponse) obj;
                FollowReadView followReadView7 = (FollowReadView) this.presenter.view;
                // A null response or a null result reaches the else branch at the bottom, which
                // shows a string-resource toast.
                WordBean wordBean = baseResponse3 != null ? (WordBean) baseResponse3.getResult() : null;
                ArticleFollowReadFragment articleFollowReadFragment7 = (ArticleFollowReadFragment) followReadView7;
                articleFollowReadFragment7.getClass();
                // A null bean or one whose words are blank by StringUtil2.isBlank gets the toast
                // path; only a non-blank word can open the dialog.
                if (wordBean != null && !StringUtil2.isBlank(wordBean.getWords())) {
                    // The zero check runs before the bean is stored, so the stored bean already
                    // carries the id copied from getId.
                    if (wordBean.getNew_words_id() == 0) {
                        wordBean.setNew_words_id(wordBean.getId());
                    }
                    // Playback is paused before the ready check, so it stays paused even when the
                    // dialog is then skipped.
                    articleFollowReadFragment7.pauseAllPlayback();
                    // The dialog is shown only if the fragment reports ready and the child
                    // FragmentManager has not saved its state. Showing a DialogFragment after
                    // state is saved throws IllegalStateException.
                    if (articleFollowReadFragment7.isReady() && !articleFollowReadFragment7
                            .getChildFragmentManager().isStateSaved()) {
                        // The bean goes into the activity-scoped LargeDataViewModel under
                        // "wordDetails" plus the id, and only the id travels in the Bundle as
                        // "itemId". For example, id 42 uses the key "wordDetails42".
                        int id = wordBean.getId();
                        ((LargeDataViewModel) new ViewModelProvider(
                                articleFollowReadFragment7.requireActivity()).get(LargeDataViewModel.class))
                                .setData("wordDetails" + id, wordBean);
                        Bundle bundle = new Bundle();
                        bundle.putInt("itemId", id);
                        WordDetailsDialogFragment wordDetailsDialogFragment = new WordDetailsDialogFragment();
                        wordDetailsDialogFragment.setArguments(bundle);
                        wordDetailsDialogFragment
                                .show(articleFollowReadFragment7.getChildFragmentManager(), "wordDialog");
                        wordDetailsDialogFragment.onReviewTestListener =
                                new FollowReadWordDialogListener(articleFollowReadFragment7);
                        // On this path playbackBlocked is not cleared, unlike the two paths below.
                        ProgressHelper.dismiss();
                    } else {
                        // When the dialog is skipped, progress is dismissed and playbackBlocked
                        // is cleared here.
                        ProgressHelper.dismiss();
                        articleFollowReadFragment7.playbackBlocked = false;
                    }
                } else {
                    ProgressHelper.dismiss();
                    articleFollowReadFragment7.playbackBlocked = false;
                    articleFollowReadFragment7.showToast(
                            articleFollowReadFragment7.getString(2131886289));
                }
                return;
            default:
                // Default behaves like kinds 0, 1, 3 and 5.
                Throwable th5 = (Throwable) obj;
                FollowReadView followReadView8 = (FollowReadView) this.presenter.view;
                String message5 = th5 != null ? th5.getMessage() : "";
                ArticleFollowReadFragment articleFollowReadFragment8 = (ArticleFollowReadFragment) followReadView8;
                articleFollowReadFragment8.getClass();
                ProgressHelper.dismiss();
                articleFollowReadFragment8.playbackBlocked = false;
                articleFollowReadFragment8.showToast(message5);
                return;
        }
    }
}
