/*
 * Shared callback for the listen-text chapter screen. It receives video player events, settings
 * changes, article and page choices from the chapter list dialog, the answer popup's close, and
 * input-method changes. It writes straight into the activity's fields and calls its methods, so
 * each callback acts on the screen's current state. Player events stop playback at the current
 * subtitle's end, may fill in a subtitle's missing end time from the video duration, and perform
 * one seek while autoPlay is set.
 */
package com.tellario.vision.ui.article;

import android.os.Bundle;

import chapter.ArticleEventListener;
import chapter.ArticleSelectionListener;
import app.events.EventDispatcher;
import progress.ProgressHelper;
import app.article.dialog.ArticleSelectListener;
import app.share2.ImeListener;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.event.ListenModelEvent;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

public final class ArticleListenTextPlayerListener
        implements ISuperPlayerListener, ArticleSelectListener, ArticleSelectionListener, ArticleEventListener, ImeListener {

    public final ArticleListenTextChapterActivity activity;

    public ArticleListenTextPlayerListener(ArticleListenTextChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsChanged() {
        int modelStyle = SettingsStore.getInt("listenModelStyle", 0);
        int newVideoShow = SettingsStore.getInt("listenShowVideo", 0);
        int newModel = SettingsStore.getInt("listenShowChinese", 0);
        ArticleListenTextChapterActivity host = activity;
        // There are three outcomes. If style and model both changed, both are set and the style
        // switches with no event. If only the style changed, the style switches. Otherwise,
        // including when nothing changed, the model is stored and a ListenModelEvent is posted.
        if (host.practiceStyle == modelStyle || host.model == newModel) {
            if (host.practiceStyle != modelStyle) {
                host.practiceStyle = modelStyle;
                ArticleListenTextChapterActivity.switchPracticeStyle(host, modelStyle);
            } else {
                host.model = newModel;
                EventDispatcher.getDefault().post(new ListenModelEvent(host.practiceStyle, host.model));
            }
        } else {
            host.practiceStyle = modelStyle;
            host.model = newModel;
            ArticleListenTextChapterActivity.switchPracticeStyle(host, modelStyle);
        }
        // Video visibility is refreshed only when the stored show mode differs from the current
        // one.
        if (host.videoShowMode != newVideoShow) {
            host.videoShowMode = newVideoShow;
            host.updateVideoVisibility();
        }
        // This is checked after the branches above, so style 0 focuses input whichever branch ran.
        if (host.practiceStyle == 0) {
            host.focusInput();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPlayCompleted() {
        int i = ArticleListenTextChapterActivity.defaultArg;
        activity.focusInput();
    }

    /** Both popups close through this name; the answer popup's close is the one that acts. */
    @Override
    public void onClose() {
        ArticleEventListener.super.onClose();
    }

    @Override
    public void onHeightChanged(int height) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == 0) {
            ArticleListenTextChapterActivity host = activity;
            if (host.practiceStyle == 0) {
                host.focusInput();
            }
        }
    }

    @Override
    public void onArticleSelected(ArticleBean article) {
        // A null article, or the one already shown, is ignored. Otherwise a progress indicator
        // shows, itemId is replaced and the chapter data reloads for it.
        if (article != null && article.getId() != activity.itemId) {
            activity.getClass();
            ProgressHelper.show(activity);
            activity.itemId = article.getId();
            activity.loadChapterData();
        }
    }

    @Override
    public void onPageSelected(int index) {
        activity.page = index;
        activity.focusInput();
    }

    @Override
    public void onVisibilityChanged(int height, boolean isVisible) {
        int i = ArticleListenTextChapterActivity.defaultArg;
        activity.getClass();
    }

    @Override
    public void onVodPlayEvent(TXVodPlayer player, int event, Bundle param) {
        ArticleListenTextChapterActivity host = activity;
        // On a progress event, playback stops once progress reaches the current subtitle's end.
        // For example, start 5000 ms and end 8500 ms stops at any progress of 8500 or more.
        if (event == 2005) {
            int i = param.getInt("EVT_PLAY_PROGRESS_MS");
            if (!StringUtil2.isListEmpty(host.subtitles) && host.currentIndex >= 0 && host.currentIndex < host.subtitles.size()) {
                ListenSubtitlesBean listenSubtitlesBean = host.subtitles.get(host.currentIndex);
                long j = TimeUtils.parseDurationMillis(listenSubtitlesBean.getStart_time());
                long j2 = TimeUtils.parseDurationMillis(listenSubtitlesBean.getEnd_time());
                // If the end time is not later than the start, playback keeps running.
                if (j2 > j && i >= j2) {
                    host.stopPlayback();
                }
            }
        } else if (event != 2013) {
            // The video's duration is formatted and written as the end time of the subtitle picked
            // by b_2.g when that end is blank or "00:00:000", giving the stop check above an end
            // to compare with.
            if (event == 2017) {
                float f = player.getDuration();
                int i5 = ArticleListenTextChapterActivity.defaultArg;
                String s = TimeUtils.formatFloatDuration(f);
                ArrayList<ListenSubtitlesBean> arrayList9 = host.subtitles;
                if (!StringUtil2.isListEmpty(arrayList9)
                        && (StringUtil2.isBlank(((ListenSubtitlesBean) androidx.constraintlayout.core.motion.key.b_2.g(arrayList9, 1)).getEnd_time())
                        || "00:00:000".equals(((ListenSubtitlesBean) androidx.constraintlayout.core.motion.key.b_2.g(arrayList9, 1)).getEnd_time()))) {
                    ((ListenSubtitlesBean) androidx.constraintlayout.core.motion.key.b_2.g(arrayList9, 1)).setEnd_time(s);
                }
            }
        } else if (host.autoPlay) {
            // autoPlay is cleared before seeking, so the seek happens once, on the first such
            // event after autoPlay was set.
            host.autoPlay = false;
            host.seekToCurrentSubtitle();
        }
    }

    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle netInfo) {
    }

    @Override
    public void onLivePlayEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onLiveNetStatus(Bundle bundle) {
    }
}
