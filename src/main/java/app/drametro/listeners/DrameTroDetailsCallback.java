/*
 * Reacts to the details screen's player, permission, title-bar and close callbacks by changing
 * DrameTroDetailsActivity directly. VOD play events drive the play button icon, the progress bar,
 * the elapsed/total time text and the subtitle for the current position. Subtitle lookups keep
 * activity.playPosition up to date, so the same line is not re-applied on every progress tick. The
 * permission callback runs activity.downloadFile only when no permission was denied. The right
 * title action shares the follow-along record only when its status is 1.
 */
package app.drametro.listeners;

import assess.AssessCallback;
import progress.ProgressHelper;
import toast.ToastUtils;
import outline.Outlines;
import app.share2.RatioCalculator;
import app.share2.WeChatShareHelper;
import titlebar.CloseListener;
import titlebar.ReadActionListener;
import app.util.StringUtil2;
import app.util.TimeUtils;

import android.os.Bundle;
import android.view.View;

import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXVodPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class DrameTroDetailsCallback implements
        ISuperPlayerListener,
        AssessCallback,
        ReadActionListener,
        CloseListener {

    private final DrameTroDetailsActivity activity;

    public DrameTroDetailsCallback(DrameTroDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(ArrayList<String> deniedList) {
        // The permission dialog is dismissed first, whatever the outcome. A null deniedList would
        // throw at isEmpty.
        var dialog = activity.permissionDialog;
        if (dialog != null) {
            dialog.c();
        }
        // Any denied permission ends here with a toast, so the progress indicator and downloadFile
        // run only when the list is empty.
        if (!deniedList.isEmpty()) {
            ToastUtils.show(activity.getString(2131886559));
            return;
        }
        ProgressHelper.show(activity);
        activity.downloadFile();
    }

    @Override
    public void onRightClick() {
        // Without a loaded readFollowBean there is nothing to share. A status other than 1 does
        // nothing.
        if (activity.readFollowBean == null) {
            ToastUtils.show(activity.getString(2131886124));
        }
        else if (activity.readFollowBean.getStatus() == 1) {
            int id = activity.readFollowBean.getId();
            var str1 = activity.readFollowBean.getChapter_name();
            var str2 = activity.readFollowBean.getBook_banner_image();
            // The mini-program path is built from the record id, and the web URL starts from a
            // fixed base. Both go to the share helper together with the chapter name, a string
            // resource and the banner image.
            String path3 = androidx.constraintlayout.core.motion.key.b_2.n(
                    Outlines.newBuilder(id, "subpkg-articles/works/classmate?follow_along_id=", "&invite_code="));
            String str3 = androidx.constraintlayout.core.motion.key.b_2.n(
                    new StringBuilder("https://portal.example/web_pc?invite_code="));
            String str4 = activity.getString(2131886127);
            WeChatShareHelper.shareMiniProgramWithThumbnail(activity.activity,
                    7, str1, str4, str3, path3, str2);
        }
    }

    @Override
    public void onVodPlayEvent(TXVodPlayer player, int event, Bundle data) {
        // Sound is unmuted on every incoming event, before the event code is checked.
        player.setMute(false);
        switch (event) {
            case 2009 -> {
                // The video size is known: derive the aspect ratio of the player from it
                String aspectRatio = RatioCalculator.ratioString(player.getWidth(), player.getHeight());
                // A blank ratio from the calculator falls back to 16:9. The player height is then
                // recomputed against the current configuration.
                activity.aspectRatio = StringUtil2.isBlank(aspectRatio) ? "16:9" : aspectRatio;
                activity.adjustPlayerHeight(activity.getResources().getConfiguration());
            }
            case 2010 -> {
                activity.binding.playButton.setImageResource(2131230963);
            }
            case 2013 -> {
                activity.binding.playButton.setImageResource(2131230963);
                // Here time and duration are read from the player itself, and the player is seeked
                // to its own current time before the bar is refreshed.
                float duration = player.getDuration();
                float currentTime = player.getCurrentPlaybackTime();
                player.seek(currentTime);
                int percent = 0;
                // The guard avoids a BigDecimal division by zero. Building from strings keeps the
                // decimal value instead of the float's binary expansion. Example: 1 s of 3 s gives
                // 0.333…, rounded up at two places to 0.34, so the bar shows 34.
                if (duration > 0) {
                    var progress = new BigDecimal(String.valueOf(currentTime));
                    var duration1 = new BigDecimal(String.valueOf(duration));
                    percent = progress.divide(duration1, 2, RoundingMode.UP)
                            .multiply(new BigDecimal("100")).intValue();
                }
                activity.binding.progressBar.setProgress(percent);
                activity.binding.timeText.setText(TimeUtils.formatShortDuration((int) currentTime) + "/" + TimeUtils.formatShortDuration((int) duration));
                // The progress bar is made clickable, enabled and focusable only in this branch.
                activity.binding.progressBar.setClickable(true);
                activity.binding.progressBar.setEnabled(true);
                activity.binding.progressBar.setFocusable(true);
            }
            case 2004 -> {
                activity.binding.playButton.setImageResource(2131230964);
            }
            case 2005 -> {
                // Progress update: move the progress bar and show the subtitle for the current time
                int currentProgress = data.getInt("EVT_PLAY_PROGRESS_MS");
                int totalDuration = data.getInt("EVT_PLAY_DURATION_MS");
                // Same rounding as above: 2500 ms of 10000 ms is exactly 0.25, which gives 25. A
                // zero or negative total leaves the bar at 0.
                int percent = 0;
                if (totalDuration > 0) {
                    var progress = new BigDecimal(String.valueOf(currentProgress));
                    var duration1 = new BigDecimal(String.valueOf(totalDuration));
                    percent = progress.divide(duration1, 2, RoundingMode.UP)
                            .multiply(new BigDecimal("100")).intValue();
                }
                activity.binding.progressBar.setProgress(percent);
                if (!StringUtil2.isListEmpty(activity.items)) {
                    // Subtitle windows are in seconds, open at the start and closed at the end. At
                    // 2500 ms the time is 2.5, which matches an item from 2.0 to 3.0 but not one
                    // starting at 2.5. The first matching item wins. If none matches, the shown
                    // subtitle and playPosition stay as they were.
                    float duration = currentProgress / 1000f;
                    for (int i = 0; i < activity.items.size(); i++) {
                        float startTime = activity.items.get(i).getStart_time();
                        float endTime = activity.items.get(i).getEnd_time();
                        if (duration > startTime && duration <= endTime) {
                            // Views change only when the matched index differs from the last one,
                            // so repeated ticks inside one window do not rewrite the text.
                            if (activity.playPosition != i) {
                                var entity = activity.items.get(i);
                                if (entity != null && activity.readFollowBean != null) {
                                    // Style 1 fills the large subtitle layout. Any other style
                                    // fills the two separate text lines. Each view that is GONE is
                                    // made visible.
                                    if (activity.readFollowBean.getStyle() == 1) {
                                        activity.binding.enTextLarge.setText(entity.getEn_text());
                                        activity.binding.zhTextLarge.setText(entity.getZh_text());
                                        if (activity.binding.largeSubtitleLayout.getVisibility() == View.GONE) {
                                            activity.binding.largeSubtitleLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    else {
                                        activity.binding.enText.setText(entity.getEn_text());
                                        activity.binding.zhText.setText(entity.getZh_text());
                                        if (activity.binding.enText.getVisibility() == View.GONE) {
                                            activity.binding.enText.setVisibility(View.VISIBLE);
                                        }
                                        if (activity.binding.zhText.getVisibility() == View.GONE) {
                                            activity.binding.zhText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                else {
                                    // A null item or a missing readFollowBean hides all three
                                    // subtitle views instead.
                                    activity.binding.enText.setVisibility(View.GONE);
                                    activity.binding.zhText.setVisibility(View.GONE);
                                    activity.binding.largeSubtitleLayout.setVisibility(View.GONE);
                                }
                            }
                            activity.playPosition = i;
                            break;
                        }
                    }
                }
                // Integer division truncates to whole seconds, so 2500 ms is formatted as 2
                // seconds.
                activity.binding.timeText.setText(TimeUtils.formatShortDuration(currentProgress / 1000) + "/" + TimeUtils.formatShortDuration(totalDuration / 1000));
            }
            case 2006 -> {
                activity.binding.playButton.setImageResource(2131230963);
            }
            default -> {
            }
        }
    }

    /**
     * Network-status and live-stream callbacks are ignored; only VOD play events update this
     * screen.
     */
    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onLivePlayEvent(int event, Bundle status) {

    }

    @Override
    public void onLiveNetStatus(Bundle status) {

    }

    @Override
    public void close() {
        activity.finish();
    }
}
