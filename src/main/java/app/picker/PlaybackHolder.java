package app.picker;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * An audio preview page: its player, the played-time label and the progress bar, refreshed once
 * per second of playback by DispatchTask type 3 posted on hostView.
 */
public final class PlaybackHolder {
    public final MediaPlayer player;
    public final TextView timeView;
    public final SeekBar progressBar;
    public final View hostView;

    public PlaybackHolder(MediaPlayer player, TextView timeView, SeekBar progressBar, View hostView) {
        this.player = player;
        this.timeView = timeView;
        this.progressBar = progressBar;
        this.hostView = hostView;
    }
}
