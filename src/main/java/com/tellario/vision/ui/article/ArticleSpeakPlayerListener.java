/*
 * Handles album picking and video player events for ArticleSpeakClassmateUserActivity. onAddAlbum
 * pauses the player view and switches the close icon image; onAlbumSelected shows progress and
 * sends an addToAlbum request with the chosen album and the current work, passing
 * ClassmateWorksCallback handlers on the presenter for its outcome. onVodPlayEvent unmutes the
 * player on every event, then by event code applies the video ratio, switches the close icon
 * image, or updates the progress bar and the "elapsed/total" text in the activity's
 * TabPagerBinding3. The net-status and live callbacks do nothing.
 */
package com.tellario.vision.ui.article;

import app.article.reading.ClassmateWorksCallback;
import app.article.reading.ClassmateWorksPresenter;
import app.article.dialog.DelegatingCallback;
import app.norlalio.CollectAlbumSelectListener;
import app.share2.RatioCalculator;
import app.util.TimeUtils;
import api.facade.ShiwenApi;
import mine.ParamMap;
import progress.ProgressHelper;

import android.os.Bundle;

import com.example.core.network.bean.BaseResponse;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXVodPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractMap;

import app.ui.binding.TabPagerBinding3;

/**
 * 腾讯播放器监听器实现类，处理播放事件和UI更新
 */
public final class ArticleSpeakPlayerListener implements CollectAlbumSelectListener, ISuperPlayerListener {

    public final ArticleSpeakClassmateUserActivity activity;

    public ArticleSpeakPlayerListener(ArticleSpeakClassmateUserActivity activity) {
        this.activity = activity;
    }

    // CollectAlbumSelectListener 实现
    @Override
    public void onAddAlbum() {
        ArticleSpeakClassmateUserActivity activity = this.activity;
        // The player and icon are touched only when the activity's binding exists.
        if (activity.binding != null) {
            ((TabPagerBinding3) activity.binding).playerView.onPause();
            ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230963);
        }
    }

    @Override
    public void onAlbumSelected(int albumId) {
        ArticleSpeakClassmateUserActivity activity = this.activity;

        ProgressHelper.show(activity);
        ClassmateWorksPresenter presenter = (ClassmateWorksPresenter) activity.presenter;
        AbstractMap map = new ParamMap();
        map.put("album_id", albumId);
        // The follow_along_id is the current work's id, so workDetail and its current work must be
        // set before an album is picked.
        map.put("follow_along_id", activity.workDetail.getCurrent_work().getId());
        W4.e<BaseResponse<Void>> request =
                ((ShiwenApi) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiSource)).addToAlbum(map);
        Object view = presenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // A null main scheduler throws NullPointerException and a bufferSize of 0 or less throws
        // IllegalArgumentException, before the observer is attached.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        // The request is wrapped with DelegatingCallback mode 4 on the view, and
        // ClassmateWorksCallback modes 5 and 6 are given to the observer as its two handlers; the
        // observer is registered with presenter.addDisposable after it is attached.
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e wrapped = new g5.h_2(observed, callback, 0);
        ClassmateWorksCallback onSuccess = new ClassmateWorksCallback(presenter, 5);
        ClassmateWorksCallback onFailure = new ClassmateWorksCallback(presenter, 6);
        e5.c_2 observer = new e5.c_2(onSuccess, onFailure);
        wrapped.b(observer);
        presenter.addDisposable(observer);
    }

    // ISuperPlayerListener 实现
    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onVodPlayEvent(TXVodPlayer player, int playEvent, Bundle bundle) {
        // Every event, including codes not handled below, unmutes the player first.
        player.setMute(false);

        ArticleSpeakClassmateUserActivity activity = this.activity;
        switch (playEvent) {
            case 2009:  // 视频分辨率改变
                // The ratio string is built from the player's current video width and height and
                // applied to the activity.
                String ratio = RatioCalculator.ratioString(player.getWidth(), player.getHeight());
                activity.applyVideoRatio(ratio);
                break;
            // Codes 2004 and 2005 set one close icon image; 2006, 2013 and 2010 set the other, the
            // same one onAddAlbum uses.
            case 2004:
                ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230964);
                break;
            case 2005: // 播放进度
                ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230964);

                int currentProgress = bundle.getInt("EVT_PLAY_PROGRESS_MS");  // 毫秒
                int totalLength = bundle.getInt("EVT_PLAY_DURATION_MS");
                // Percent played is progress over duration, rounded up to two decimals, times 100,
                // e.g. 30000 of 120000 ms gives 25 and 1000 of 3000 ms gives 34; a zero duration
                // gives 0. The text divides both millisecond values by 1000 before formatting,
                // e.g. 65000 ms becomes 65 seconds.
                int progress = totalLength == 0 ? 0 : new BigDecimal(String.valueOf(currentProgress))
                        .divide(new BigDecimal(String.valueOf(totalLength)), 2, RoundingMode.UP)
                        .multiply(new BigDecimal("100"))
                        .intValue();
                ((TabPagerBinding3) activity.binding).progressBar.setProgress(progress);

                ((TabPagerBinding3) activity.binding).descText.setText(TimeUtils.formatShortDuration(currentProgress / 1000) + "/" + TimeUtils.formatShortDuration(totalLength / 1000));
                break;
            case 2006:
                ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230963);
                break;
            case 2013:
                ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230963);

                // Here the times come from the player itself and are formatted with a plain int
                // cast, without the division by 1000 used for event 2005.
                float duration = player.getDuration();
                float currentPlayableDuration = player.getCurrentPlaybackTime();
                // The player is sought to the position just read before progress is computed.
                player.seek(currentPlayableDuration);
                // Same rounded-up percent as event 2005, e.g. 1 of 3 gives 34; only this event
                // makes the progress bar clickable, enabled and focusable.
                int progress2 = duration == 0 ? 0 : new BigDecimal(String.valueOf(currentPlayableDuration))
                        .divide(new BigDecimal(String.valueOf(duration)), 2, RoundingMode.UP)
                        .multiply(new BigDecimal("100"))
                        .intValue();
                ((TabPagerBinding3) activity.binding).progressBar.setProgress(progress2);
                ((TabPagerBinding3) activity.binding).descText.setText(TimeUtils.formatShortDuration((int) currentPlayableDuration) + "/" + TimeUtils.formatShortDuration((int) duration));
                ((TabPagerBinding3) activity.binding).progressBar.setClickable(true);
                ((TabPagerBinding3) activity.binding).progressBar.setEnabled(true);
                ((TabPagerBinding3) activity.binding).progressBar.setFocusable(true);
                break;
            case 2010:
                ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(2131230963);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLiveNetStatus(Bundle status) {

    }

    @Override
    public void onLivePlayEvent(int playEvent, Bundle bundle) {

    }
}
