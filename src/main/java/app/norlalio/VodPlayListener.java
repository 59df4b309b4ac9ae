/*
 * Listener for NorlaLioManager that serves three roles. Player events update its play flags,
 * progress, duration and end-of-item behaviour; a response delivered to r is bound as the current
 * article; and onDone refreshes the icons with 1. Progress is tracked in seconds in playProgress,
 * while the progress view is fed milliseconds. studyProgress holds the played share as a
 * percentage.
 */
package app.norlalio;

import android.os.Bundle;
import android.os.Handler;

import app.share2.FocusAwareVodPlayer;
import toast.ToastUtils;
import app.util.FinishCallback;
import app.util.SettingsStore;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.widget.CircleProgressView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 点播播放监听
 */
public final class VodPlayListener implements ITXVodPlayListener, W4.f, FinishCallback {
    public final int kind;
    public final NorlaLioManager owner;

    public VodPlayListener(NorlaLioManager host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    @Override
    public void onDone() {
        NorlaLioManager.updateIcons(this.owner, 1);
    }

    @Override
    public void i(Y4.c_2 disposable) {
    }

    @Override
    public void onError(Throwable th) {
        // A null throwable gives an empty toast.
        String message = th != null ? th.getMessage() : "";
        ToastUtils.show(message);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        final NorlaLioManager this$0 = this.owner;
        switch (i) {
            case 2004:
                // playback started
                this$0.wasPlaying = true;
                this$0.updatePlayState(true);
                v6.e.c().g(new NotificationEvent(8, this$0.playProgress, true));
                // hideTask runs 1000 ms after start; pausing through PlayerRestartTask removes it
                // again.
                this$0.mainHandler.postDelayed(this$0.hideTask, 1000L);
                return;
            case 2005:
                // progress update
                this$0.setPlayIcon(this$0.wasPlaying);
                // The bundle value is in milliseconds; e.g. 30500 becomes playProgress 30.5, while
                // setProgress gets 30500.
                float currentTime = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                this$0.playProgress = currentTime / 1000.0f;
                this$0.setProgress(currentTime);
                // Skipped while duration is 0, since BigDecimal division by zero throws
                // ArithmeticException.
                if (this$0.duration != 0.0f) {
                    // Going through String.valueOf keeps the float's short decimal form. For
                    // example, 30.5 of 120 divides to 0.2541…, rounds up at two places to 0.26,
                    // and gives 26.0.
                    this$0.studyProgress = new BigDecimal(String.valueOf(this$0.playProgress))
                            .divide(new BigDecimal(String.valueOf(this$0.duration)), 2, RoundingMode.UP)
                            .multiply(new BigDecimal("100")).floatValue();
                    return;
                }
                return;
            case 2006:
                // playback reached the end
                this$0.wasPlaying = false;
                this$0.setPlayIcon(false);
                this$0.stopAnimation();
                // Study progress is uploaded with 0 before choosing what follows the end.
                this$0.uploadStudyProgress(0.0f);
                int videoTimetType = SettingsStore.getInt("videoTimeType", 0);
                // When the videoTimeType setting is 7, playback pauses after this item and goes no
                // further.
                if (videoTimetType == 7) {
                    FocusAwareVodPlayer tXVodPlayer2 = this$0.player;
                    if (tXVodPlayer2 == null) {
                        return;
                    }
                    tXVodPlayer2.pause();
                    return;
                }
                // Order type 2 replays the same item from 0 at the saved rate and restarts the
                // rotation.
                if (2 == this$0.videoOrderType) {
                    TXVodPlayer tXVodPlayer3 = this$0.player;
                    if (tXVodPlayer3 == null) {
                        return;
                    }
                    tXVodPlayer3.setRate(this$0.playRate);
                    this$0.player.seek(0);
                    this$0.player.resume();
                    this$0.startRotation();
                    return;
                }
                // Order type 0 stops at endChapterId; otherwise, after 1 s, PlaybackTask kind 1
                // calls loadArticle(2).
                if (this$0.videoOrderType == 0 && this$0.chapterId == this$0.endChapterId) {
                    return;
                }
                // new Handler() binds to the calling thread's Looper, so this callback's thread
                // must have one.
                new Handler().postDelayed(new PlaybackTask(this$0, 1), 1000L);
                return;
            case 2013:
                // prepared, duration is known
                this$0.duration = tXVodPlayer.getDuration();
                // Event 6, with chapter, cover, position and duration, is posted only when paused
                // and an article is bound.
                if (this$0.paused && this$0.article != null) {
                    v6.e.c().g(new NotificationEvent(6, this$0.article.getChapter_name(), this$0.coverUrl, this$0.playProgress, (int) tXVodPlayer.getDuration(), tXVodPlayer.isPlaying(), this$0.article.getBook_name()));
                }
                this$0.setPlayIcon(this$0.wasPlaying);
                int duration;
                CircleProgressView progressView = this$0.progressView;
                if (progressView != null) {
                    duration = (int) (this$0.duration * 1000.0f);
                    // The circle's maximum is set in milliseconds, e.g. 120 s gives 120000.
                    progressView.setProgressMax(duration);
                }
                this$0.studyProgress = 0.0f;
                // A saved non-zero position is resumed via seek; otherwise playback starts at 0.
                if (this$0.playProgress != 0.0f) {
                    tXVodPlayer.seek(this$0.playProgress);
                    this$0.setProgress(this$0.playProgress * 1000.0f);
                } else {
                    tXVodPlayer.seek(0);
                    this$0.setProgress(0.0f);
                }
                if (this$0.duration != 0.0f) {
                    this$0.studyProgress = new BigDecimal(String.valueOf(this$0.playProgress))
                            .divide(new BigDecimal(String.valueOf(this$0.duration)), 2, RoundingMode.UP)
                            .multiply(new BigDecimal("100")).floatValue();
                    return;
                }
                return;
            case 2010:
                this$0.setPlayIcon(this$0.wasPlaying);
        }
    }

    @Override
    public void r(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        ArticleBean articleBean = response != null ? (ArticleBean) response.getResult() : null;
        // A null response or result passes null to bindArticle.
        NorlaLioManager norlaLioManager = this.owner;
        norlaLioManager.bindArticle(articleBean);
    }
}
