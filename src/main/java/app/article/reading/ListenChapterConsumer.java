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

/**
 * Type 0 handles the chapter response, and any other value shows the error message.
 */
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
                // A null response or null result leaves chapter null, which leads to the toast
                // branch below.
                ListenChapterBean chapterBean = baseResponse != null && baseResponse.getResult() != null
                        ? (ListenChapterBean) ((DataBean) baseResponse.getResult()).getData() : null;
                ArticleListenTextChapterActivity activity = (ArticleListenTextChapterActivity) baseListenActivity;
                activity.listenChapter = chapterBean;
                ArrayList subtitleList = activity.subtitleList;
                // Reset the progress ticker before loading the new chapter
                activity.progressRunning = false;
                Handler handler = activity.progressHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    activity.progressHandler = null;
                }
                activity.progressRunnable = null;
                subtitleList.clear();
                // Every chapter load restarts at the first subtitle.
                activity.currentIndex = 0;
                activity.progressHandler = new Handler(Looper.getMainLooper());
                activity.progressRunnable = new ArticleListenTextRunnable(activity, 0);
                String zeroTime = TimeUtils.formatTime(0);
                ((PlayerPageBinding) activity.binding).currentTimeText.setText(zeroTime);
                ((PlayerPageBinding) activity.binding).totalTimeText.setText(zeroTime);
                ListenChapterBean chapter = activity.listenChapter;
                if (chapter == null) {
                    ProgressHelper.dismiss();
                    ToastUtils.show(activity.getString(2131886124));
                } else {
                    ((PlayerPageBinding) activity.binding).titleText.setText(chapter.getBook_chapter_name());
                    ((PlayerPageBinding) activity.binding).chapterNameText.setText(activity.listenChapter.getBook_chapter_name());
                    // A null or empty subtitle list leaves subtitleList empty.
                    if (!StringUtil2.isListEmpty(activity.listenChapter.getVtt_list())) {
                        subtitleList.addAll(activity.listenChapter.getVtt_list());
                    }
                    activity.onSubtitlesLoaded();
                    // The adapter is created once and reused for later chapters.
                    if (activity.subtitleAdapter == null) {
                        ArticlePagerAdapter adapter = activity.subtitleAdapter = new ArticlePagerAdapter(activity);
                        ((PlayerPageBinding) activity.binding).subtitlePager.setAdapter(adapter);
                    }
                    activity.updateControls();
                    ((PlayerPageBinding) activity.binding).progressText
                            .setText(activity.currentIndex + 1 + "/" + subtitleList.size() + "-"
                            + ((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getStart_time());
                    activity.setCollectState(((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getIs_collect());
                    if (activity.subtitleAdapter != null) {
                        activity.dataHolder.setData("listenSubtitlesList", subtitleList);
                        ArticlePagerAdapter pagerAdapter = activity.subtitleAdapter;
                        int size = subtitleList.size();
                        // Item count, cached pages and generation are reset together before
                        // notifyDataSetChanged, so nothing from the previous chapter stays in the
                        // adapter. The offscreen limit set after this is clamped to 1..20: 35
                        // subtitles give 20, and none give 1.
                        pagerAdapter.itemCount = Math.max(size, 0);
                        pagerAdapter.pages.clear();
                        pagerAdapter.generation += 1L;
                        pagerAdapter.notifyDataSetChanged();
                        ((PlayerPageBinding) activity.binding).subtitlePager.setCurrentItem(0, false);
                        ((PlayerPageBinding) activity.binding).subtitlePager.setOffscreenPageLimit(Math.min(Math.max(subtitleList.size(), 1), 20));
                        activity.selectSubtitle(0);
                    }
                    // Strip the VOD host so only the relative path is kept
                    if (activity.listenChapter.getBook_chapter_m3u8_url().contains("https://media.example/")) {
                        ListenChapterBean current = activity.listenChapter;
                        current.setBook_chapter_m3u8_url(current.getBook_chapter_m3u8_url()
                                .replace("https://media.example/", ""));
                    }
                    SuperPlayerModel model = new SuperPlayerModel();
                    model.appId = 0;
                    model.url = StringUtil2.nullToEmpty(activity.listenChapter.getBook_chapter_m3u8_url());
                    // Playback starts at the current subtitle's start time, parsed to seconds.
                    float startTime = TimeUtils.parseSeconds(((ListenSubtitlesBean) subtitleList.get(activity.currentIndex)).getStart_time());
                    ((PlayerPageBinding) activity.binding).superPlayerView.setStartTime(startTime);
                    model.playAction = 0;
                    // playStarted is set before playback is requested.
                    activity.playStarted = true;
                    ((PlayerPageBinding) activity.binding).superPlayerView.playWithModelNeedLicence(model);
                    ((PlayerPageBinding) activity.binding).superPlayerView.mWindowPlayer.toggleCoverView(false);
                    ListenPracticeChapterFragment fragment = activity.getPracticeFragment();
                    if (fragment != null) {
                        fragment.selectItem(0);
                    }
                    AnimationDrawable drawable = activity.playingAnimation;
                    if (drawable != null) {
                        drawable.start();
                    }
                    // The ticker is only posted if nothing has started it since the reset above.
                    if (!activity.progressRunning) {
                        activity.progressRunning = true;
                        activity.progressHandler.post(activity.progressRunnable);
                    }
                    activity.updatePlayState();
                    ProgressHelper.dismiss();
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                baseListenActivity = (BaseListenActivity) this.holder.activity;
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
