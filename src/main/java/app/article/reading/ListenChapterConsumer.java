/*
 * Applies the result of a chapter request to ArticleListenTextChapterActivity, or reports its
 * failure. Type 0 unwraps the chapter from the response's DataBean, then resets the subtitle
 * ticker and pager. It fills the subtitle list and points the player at the chapter's m3u8 URL,
 * starting at the first subtitle's start time, before restarting the ticker. Any other type casts
 * the object to a Throwable, hides the progress indicator and toasts its message. Both paths reach
 * the activity through the ListenHolder presenter's activity field.
 */
package app.article.reading;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResponseConsumer;
import app.ui.binding.PlayerPageBinding;
import app.util.StringUtil2;
import app.util.TimeUtils;
import toast.ToastUtils;
import app.contract.BaseListenActivity;
import progress.ProgressHelper;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.ListenChapterBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.ui.article.ArticleListenTextChapterActivity;
import com.tellario.vision.ui.article.ArticleListenTextRunnable;
import com.tellario.vision.ui.article.ArticlePagerAdapter;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;

import java.util.ArrayList;

public final class ListenChapterConsumer implements ResponseConsumer {

    // Selects between the chapter response and the error callback
    public final int type;

    public final ListenHolder holder;

    @Override // app.callback.ResponseConsumer
    public final void accept(Object obj) {
        BaseListenActivity baseListenActivity;
        switch (type) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                baseListenActivity = (BaseListenActivity) this.holder.activity;
                // The chapter is null when the response or its result is null; that case reaches
                // the toast branch below.
                ListenChapterBean chapterBean = baseResponse != null && baseResponse.getResult() != null
                        ? (ListenChapterBean) ((DataBean) baseResponse.getResult()).getData() : null;
                ArticleListenTextChapterActivity activity = (ArticleListenTextChapterActivity) baseListenActivity;
                activity.listenChapter = chapterBean;
                ArrayList subtitleList = activity.subtitles;
                // Reset the progress ticker before loading the new chapter
                activity.active = false;
                // Queued callbacks on the old handler are removed before it is replaced, so a
                // ticker from the previous chapter stops before the subtitle list is cleared.
                Handler handler = activity.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    activity.handler = null;
                }
                activity.activeRunnable = null;
                subtitleList.clear();
                activity.currentIndex = 0;
                // A fresh main-looper handler and runnable are created here, but the ticker is
                // only posted at the end, once playback has been set up.
                activity.handler = new Handler(Looper.getMainLooper());
                activity.activeRunnable = new ArticleListenTextRunnable(activity, 0);
                String zeroTime = TimeUtils.formatHms(0);
                ((PlayerPageBinding) activity.binding).descriptionText.setText(zeroTime);
                ((PlayerPageBinding) activity.binding).subtitleText.setText(zeroTime);
                ListenChapterBean chapter = activity.listenChapter;
                // A missing chapter only hides the progress indicator and toasts a string
                // resource; the reset state above stays in place.
                if (chapter == null) {
                    ProgressHelper.dismiss();
                    ToastUtils.show(activity.getString(2131886124));
                } else {
                    ((PlayerPageBinding) activity.binding).titleText.setText(chapter.getBook_chapter_name());
                    ((PlayerPageBinding) activity.binding).chapterNameText.setText(activity.listenChapter.getBook_chapter_name());
                    if (!StringUtil2.isListEmpty(activity.listenChapter.getVtt_list())) {
                        subtitleList.addAll(activity.listenChapter.getVtt_list());
                    }
                    activity.clearRecyclableHolders();
                    // The adapter is created and attached once and then reused for later chapters,
                    // so pagerAdapter is non-null after this block.
                    if (activity.pagerAdapter == null) {
                        ArticlePagerAdapter adapter = activity.pagerAdapter = new ArticlePagerAdapter(activity);
                        ((PlayerPageBinding) activity.binding).viewPager.setAdapter(adapter);
                    }
                    activity.updateVideoVisibility();
                    // currentIndex was just reset to 0, so with 12 subtitles the counter reads
                    // 1/12- followed by the first subtitle's start time.
                    if (!subtitleList.isEmpty()) {
                        ((PlayerPageBinding) activity.binding).countView
                                .setText(activity.currentIndex + 1 + "/" + subtitleList.size() + "-"
                                + ((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getStart_time());
                        activity.updateCollectIcon(((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getIs_collect());
                    }
                    if (activity.pagerAdapter != null) {
                        // Publishes the subtitle list to the view model under listenSubtitlesList,
                        // then sizes the adapter to one page per subtitle, dropping cached
                        // fragments and incrementing idBase before notifying.
                        activity.largeDataViewModel.setData("listenSubtitlesList", subtitleList);
                        ArticlePagerAdapter pagerAdapter = activity.pagerAdapter;
                        int size = subtitleList.size();
                        pagerAdapter.itemCount = Math.max(size, 0);
                        pagerAdapter.fragments.clear();
                        pagerAdapter.idBase += 1L;
                        // After notifying, the pager returns to page 0 without animation and keeps
                        // between 1 and 20 pages offscreen: 0 subtitles gives 1, 8 gives 8, 50
                        // gives 20.
                        pagerAdapter.notifyDataSetChanged();
                        ((PlayerPageBinding) activity.binding).viewPager.setCurrentItem(0, false);
                        ((PlayerPageBinding) activity.binding).viewPager.setOffscreenPageLimit(Math.min(Math.max(subtitleList.size(), 1), 20));
                        activity.setHolderNotRecyclable(0);
                    }
                    // Strip the VOD host so only the relative path is kept
                    if (activity.listenChapter.getBook_chapter_m3u8_url().contains("https://media.example/")) {
                        ListenChapterBean current = activity.listenChapter;
                        current.setBook_chapter_m3u8_url(current.getBook_chapter_m3u8_url()
                                .replace("https://media.example/", ""));
                    }
                    SuperPlayerModel model = new SuperPlayerModel();
                    model.appId = 0;
                    model.url = activity.listenChapter.getBook_chapter_m3u8_url();
                    // Playback starts at the current subtitle's start time, parsed to seconds, or at 0 when there are none.
                    float startTime = subtitleList.isEmpty() ? 0f
                            : TimeUtils.parseFloatDuration(((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getStart_time());
                    ((PlayerPageBinding) activity.binding).superPlayerView.setStartTime(startTime);
                    model.playAction = 0;
                    activity.autoPlay = true;
                    ((PlayerPageBinding) activity.binding).superPlayerView.playWithModelNeedLicence(model);
                    ((PlayerPageBinding) activity.binding).superPlayerView.mWindowPlayer.toggleCoverView(false);
                    ListenPracticeChapterFragment fragment = activity.getCurrentFragment();
                    if (fragment != null) {
                        fragment.toggleAnimation(0);
                    }
                    AnimationDrawable drawable = activity.subtitleAnimation;
                    if (drawable != null) {
                        drawable.start();
                    }
                    // active was cleared at the start of this branch, so the ticker is posted here
                    // once per chapter; the guard keeps a second post from stacking runnables.
                    if (!activity.active) {
                        activity.active = true;
                        activity.handler.post(activity.activeRunnable);
                    }
                    activity.focusInput();
                    ProgressHelper.dismiss();
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                baseListenActivity = (BaseListenActivity) this.holder.activity;
                // A null throwable toasts an empty string; otherwise the toast shows whatever
                // getMessage returns.
                String message = th != null ? th.getMessage() : "";
                ((ArticleListenTextChapterActivity) baseListenActivity).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }

    public ListenChapterConsumer(ListenHolder listenHolder, int i) {
        this.type = i;
        this.holder = listenHolder;
    }
}
