/*
 * Handles seek bar drags in two ways, chosen by mode. Modes 0 and 1 hold an ArticleListenFragment
 * and restart playback at the bar's position only when the finger lifts, so dragging alone never
 * seeks. Any other mode holds a PlaybackHolder and follows the drag live, updating its time label
 * and seeking while its player is playing.
 */
package com.tellario.vision.ui.article.fragment;

import android.widget.SeekBar;

import app.time.TimeFormatter;
import app.picker.PlaybackHolder;

public final class ArticleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    /**
     * Its type depends on mode: ArticleListenFragment for 0 and 1, PlaybackHolder otherwise. A
     * mismatched pairing fails the cast at run time.
     */
    public final Object target;

    public ArticleSeekBarListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void onProgressUpdated(SeekBar seekBar, int progress, boolean fromUser) { }

    private void onProgressCommitted(SeekBar seekBar, int progress, boolean fromUser) { }

    private void onDragBegin(SeekBar seekBar) { }

    private void onDragEnd(SeekBar seekBar) { }

    private void onSeekBegin(SeekBar seekBar) { }

    private void onSeekFinish(SeekBar seekBar) { }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            // Modes 0 and 1 only react once tracking stops.
            case 0:
            case 1:
                break;
            default: {
                PlaybackHolder holder = (PlaybackHolder) target;
                // Progress set by code is ignored, and a paused player only gets the label update,
                // not a seek.
                if (fromUser) {
                    seekBar.setProgress(progress);
                    String timeStr = TimeFormatter.formatTime(progress);
                    holder.timeView.setText(timeStr);
                    if (holder.player.isPlaying()) holder.player.seekTo(seekBar.getProgress());
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                int ms = seekBar.getProgress();
                ArticleListenFragment.startPlayAt((ArticleListenFragment) target, ms);
                return;
            }
            case 1: {
                int ms = seekBar.getProgress();
                ArticleListenFragment.startPlayAt((ArticleListenFragment) target, ms);
                return;
            }
            default: return;
        }
    }
}
