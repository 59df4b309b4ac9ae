/*
 * Turns media-session commands into explicit broadcasts to PlaybackBroadcastReceiver, reusing the
 * action strings the notification buttons from MediaNotificationManager send, so both paths end in
 * the same receiver. It holds only the manager, whose application context sends each broadcast.
 */
package app.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import com.tellario.vision.utils.notification.PlaybackBroadcastReceiver;

public final class PlaybackCallback extends MediaSessionCompat.Callback {
    public final MediaNotificationManager notification;

    public PlaybackCallback(MediaNotificationManager mediaNotificationManager) {
        this.notification = mediaNotificationManager;
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onSkipToNext() {
        MediaNotificationManager mediaNotificationManager = this.notification;
        mediaNotificationManager.context.sendBroadcast(new Intent(mediaNotificationManager.context, PlaybackBroadcastReceiver.class).setAction("action_next"));
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onSkipToPrevious() {
        MediaNotificationManager mediaNotificationManager = this.notification;
        mediaNotificationManager.context.sendBroadcast(new Intent(mediaNotificationManager.context, PlaybackBroadcastReceiver.class).setAction("action_prev"));
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onPlay() {
        MediaNotificationManager mediaNotificationManager = this.notification;
        // Play and pause share one action; the action_play_state extra, true here and false in
        // onPause, tells them apart.
        mediaNotificationManager.context.sendBroadcast(new Intent(mediaNotificationManager.context, PlaybackBroadcastReceiver.class).setAction("action_play_pause").putExtra("action_play_state", true));
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onPause() {
        MediaNotificationManager mediaNotificationManager = this.notification;
        mediaNotificationManager.context.sendBroadcast(new Intent(mediaNotificationManager.context, PlaybackBroadcastReceiver.class).setAction("action_play_pause").putExtra("action_play_state", false));
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onSeekTo(long position) {
        MediaNotificationManager mediaNotificationManager = this.notification;
        Intent intent = new Intent(mediaNotificationManager.context, PlaybackBroadcastReceiver.class).setAction("action_seek_progress");
        if (position != 0L) {
            intent.putExtra("seekProgress", position);
        }
        mediaNotificationManager.context.sendBroadcast(intent);
    }
}
