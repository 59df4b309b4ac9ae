/*
 * One object serves ListenTextChapterActivity as player listener, settings-dialog listener and
 * keyboard listener, writing each callback into the activity's fields. Settings changes re-read
 * two stored values and apply only what differs. Player events pause at the end of the current
 * subtitle and patch the last subtitle's end time from the video duration. Several callbacks have
 * empty bodies.
 */
package app.listen.chapter;

import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.share2.ImeListener;

import app.ui.binding.PlayerPageBinding;

import com.tellario.vision.ui.listen.ListenTextChapterActivity;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXVodPlayer;

import app.listen.settings.ArticleSelectionListener;

public final class ListenPlayerListener implements ISuperPlayerListener, ArticleSelectionListener, ImeListener {

    public final ListenTextChapterActivity activity;

    public ListenPlayerListener(ListenTextChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsChanged() {
        // Both settings default to 0 when nothing is stored. Each is applied only when it differs
        // from the activity's current value, so repeated calls do no extra work.
        int mode = SettingsStore.getInt("listenModelStyle", 0);
        int showVideo = SettingsStore.getInt("listenShowVideo", 0);
        if (activity.practiceMode != mode) {
            activity.practiceMode = mode;
            ListenTextChapterActivity.switchPracticeType(activity, mode);
        }
        if (activity.showVideo != showVideo) {
            // Any change of showVideo hides both playerView and searchIcon and selects tab style
            // 0, whatever the new value is.
            activity.showVideo = showVideo;
            ((PlayerPageBinding) activity.binding).playerView.setVisibility(View.GONE);
            ((PlayerPageBinding) activity.binding).searchIcon.setVisibility(View.GONE);
            activity.updateTabStyle(0);
        }
        if (activity.practiceMode == 0) {
            activity.focusInput();
        }
    }

    @Override
    public void onPlayStateChanged(int newState) {
        // Input regains focus only for state 0 while practiceMode is 0.
        if (newState == 0 && activity.practiceMode == 0) {
            activity.focusInput();
        }
    }

    @Override
    public void onVisibilityChanged(int originalHeight, boolean show) {
        activity.inputDisabled = show;
    }

    @Override
    public void onHeightChanged(int height) {

    }

    @Override
    public void onVodPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        switch (event) {
            case 2005:
                // Stop once playback passes the end of the current subtitle
                long progressTime = TimeUtils.parseDurationMillis(activity.subtitles.get(activity.currentIndex).getEnd_time());
                // The progress arrives as an int under EVT_PLAY_PROGRESS_MS and is compared with
                // the parsed end time. For example, an end of 5,200 ms and a reported 5,250 ms
                // pauses the player. Nothing happens if the binding or its player is null.
                long playProgressMs = param.getInt("EVT_PLAY_PROGRESS_MS");
                if (playProgressMs >= progressTime) {
                    ViewBinding binding = activity.binding;
                    if (binding != null) {
                        SuperPlayer superPlayer = ((PlayerPageBinding) binding).playerView.mSuperPlayer;
                        if (superPlayer != null) {
                            superPlayer.pause();
                        }
                    }
                }
                break;
            case 2017:
                // Fill in a missing end time of the last subtitle with the video duration
                String formatFloatDuration = TimeUtils.formatFloatDuration(txVodPlayer.getDuration());
                if (!StringUtil2.isListEmpty(activity.subtitles)
                        && (StringUtil2.isBlank(activity.subtitles.get(activity.subtitles.size() - 1).getEnd_time())
                        || "00:00:000".equals(activity.subtitles.get(activity.subtitles.size() - 1).getEnd_time()))) {
                    activity.subtitles.get(activity.subtitles.size() - 1).setEnd_time(formatFloatDuration);
                }
                break;
        }
    }

    @Override
    public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle status) {

    }

    @Override
    public void onLivePlayEvent(int event, Bundle param) {

    }

    @Override
    public void onLiveNetStatus(Bundle status) {

    }
}
