/*
 * Keeps a shared media session and builds the ongoing playback notification for it. The
 * constructor creates the session, publishes initial metadata, takes a content intent that reopens
 * ArticleDetailsActivity, routes session commands to PlaybackCallback and, on API 26 and later,
 * registers the notification channel. buildNotification and updateMetadata read the public fields
 * title, artist, duration, position and playing at call time, so those must be set first.
 * Notification buttons and session commands both end as broadcasts to PlaybackBroadcastReceiver.
 */
package app.media;

import common.ObjectHelper;
import app.norlalio.NorlaLioManager;
import app.util.StringUtil2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.utils.notification.PlaybackBroadcastReceiver;

import java.util.Iterator;

public final class MediaNotificationManager {
    /**
     * Read without locking in getInstance's fast path; volatile ensures a thread that sees it
     * non-null also sees the fully constructed manager.
     */
    public static volatile MediaNotificationManager instance;
    public final Context context;
    public Bitmap defaultIcon;
    /**
     * Track length in seconds: updateMetadata multiplies it by 1000 for the session's millisecond
     * duration, and buildNotification divides position by it.
     */
    public int duration = 0;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public String artist;
    public MediaSessionCompat mediaSession;
    public final PlaybackStateCompat.Builder playbackState;
    public String title;
    public boolean playing = false;
    public boolean prepared = false;
    public int position = 0;
    /** Set (under this object's lock) once the session is released; later updates return early. */
    public boolean released = false;
    /** The position shown with the notification, as "mm:ss". */
    public String positionText;

    public MediaNotificationManager(ContextWrapper contextWrapper) {
        this.context = contextWrapper.getApplicationContext();
        this.mediaSession = new MediaSessionCompat(this.context, "MediaNotificationManager");
        this.mediaSession.setFlags(7);
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(823L);
        this.playbackState = stateBuilder;
        // Runs before title, artist and duration are set, so the first metadata published carries
        // null strings and a zero duration.
        updateMetadata();
        // Snapshots NorlaLioManager state now. buildNotification reuses whatever contentIntent
        // holds at that point.
        this.contentIntent = createContentIntent(0);
        // new Handler() binds to the constructing thread's Looper, so the constructor must run on
        // a thread that has one; callbacks are delivered there.
        this.mediaSession.setCallback(new PlaybackCallback(this), new Handler());
        this.mediaSession.setActive(true);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mNotificationChannel = com.tencent.liteav.demo.superplayer.helper.b_2.c();
            NotificationManager mNotificationManager = (NotificationManager) this.context.getSystemService("notification");
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }
        }
    }

    public static MediaNotificationManager getInstance(ContextWrapper contextWrapper) {
        // Double-checked locking: the second null check inside the lock stops two racing first
        // callers from each building a manager; the contextWrapper of any later call is ignored.
        if (instance == null) {
            synchronized (MediaNotificationManager.class) {
                MediaNotificationManager mediaNotificationManager = instance;
                if (mediaNotificationManager == null) {
                    mediaNotificationManager = new MediaNotificationManager(contextWrapper);
                    instance = mediaNotificationManager;
                }
            }
        }
        return instance;
    }

    /** Formats a position in seconds as "mm:ss" (minutes keep counting past 59). */
    public final String formatPosition(int seconds) {
        int safe = Math.max(seconds, 0);
        return String.format(java.util.Locale.US, "%02d:%02d", safe / 60, safe % 60);
    }

    public final synchronized Notification buildNotification() {
        PendingIntent intent = this.contentIntent;
        PendingIntent playIntent = createActionIntent("action_play_pause");
        PendingIntent previousIntent = createActionIntent("action_prev");
        PendingIntent nextIntent = createActionIntent("action_next");
        // Example: position 45 and duration 180 give 4500 / 180 = 25 percent; a zero or negative
        // duration leaves the bar at 0.
        int progressInt = 0;
        if (this.duration > 0) {
            progressInt = (this.position * 100) / this.duration;
        }
        int icon = this.playing ? 2131231398 : 2131231421;
        String text = this.playing ? "暂停" : "播放";
        // Content text falls back to the title when artist is blank; the first and last actions
        // are empty placeholders with no intent.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context, "MEDIA_PLAYER_CHANNEL").setContentTitle(this.title).setContentText(StringUtil2.isBlank(this.artist) ? this.title : this.artist).setContentIntent(intent).setSmallIcon(2131230847).setPriority(-1).setVisibility(1).setOngoing(true).setProgress(100, progressInt, false).clearActions().addAction(2131231395, "", null).addAction(2131231402, "上一首", previousIntent).addAction(icon, text, playIntent).addAction(2131231401, "下一首", nextIntent).addAction(2131231395, "", null);
        MediaSessionCompat session = this.mediaSession;
        // Compact view shows actions 1, 2 and 3, which are previous, play/pause and next; the
        // session token, when a session exists, links the notification to media controls.
        NotificationCompat.Builder style = mBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(session != null ? session.getSessionToken() : null).setShowActionsInCompactView(1, 2, 3));
        style.setCategory("transport");
        // A missing or recycled bitmap cannot be shown, so the cached default icon is substituted.
        if (this.largeIcon == null || this.largeIcon.isRecycled()) {
            loadLargeIcon();
            if (this.largeIcon != null) {
                (style).setLargeIcon(this.largeIcon);
            }
        } else {
            // If attaching the current bitmap throws, the default icon is loaded and attached
            // instead.
            try {
                (style).setLargeIcon(this.largeIcon);
            } catch (Exception e) {
                loadLargeIcon();
                (style).setLargeIcon(this.largeIcon);
            }
        }
        return style.build();
    }

    /**
     * Decodes the default resource only once and caches it in defaultIcon.
     */
    public final void loadLargeIcon() {
        if (this.defaultIcon == null) {
            this.defaultIcon = BitmapFactory.decodeResource(this.context.getResources(), 2131230847);
        }
        this.largeIcon = this.defaultIcon;
    }

    /**
     * Captures page, book, chapter, play style and album from NorlaLioManager and the playing flag
     * at call time; jumpType is 1 when not playing, and the album id is added only for play style
     * 1.
     */
    public final PendingIntent createContentIntent(int contentIntentPlayPosition) {
        Intent intent = new Intent(this.context, ArticleDetailsActivity.class);
        int pageIndex = NorlaLioManager.getInstance().pageIndex;
        long bookId = NorlaLioManager.getInstance().bookId;
        int mediaId = NorlaLioManager.getInstance().chapterId;
        int playStyle = NorlaLioManager.getInstance().playStyle;
        int albumId = NorlaLioManager.getInstance().albumId;
        intent.putExtra("playProgress", contentIntentPlayPosition);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", mediaId);
        intent.putExtra("tabId", 0);
        intent.putExtra("jumpType", !this.playing ? 1 : 0);
        intent.putExtra("playStyle", playStyle);
        if (playStyle == 1) {
            intent.putExtra("collectAlbumId", albumId);
        }
        intent.setFlags(872415232);
        return PendingIntent.getActivity(this.context, 0, intent, 201326592);
    }

    /**
     * Each call builds a new broadcast carrying the given action; the play/pause intent also
     * carries the current playing flag, which is why buildNotification rebuilds it every time.
     */
    public final PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(this.context, PlaybackBroadcastReceiver.class).setAction(action);
        if (action.equals("action_jump_page") || action.equals("action_seek_progress")) {
            intent.putExtra("videoProgress", -1.0f);
        }
        if (action.equals("action_play_pause")) {
            intent.putExtra("action_play_state", this.playing);
        }
        return PendingIntent.getBroadcast(this.context, action.equals("action_play_pause") ? action.hashCode() : action.equals("action_jump_page") ? 0 : action.hashCode(), intent, 201326592);
    }

    /**
     * Returns without effect when there is no session; otherwise replaces the session metadata
     * from the current title, artist and duration.
     */
    public final void updateMetadata() {
        if (this.mediaSession == null) {
            return;
        }
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString("android.media.metadata.TITLE", this.title);
        metadataBuilder.putString("android.media.metadata.ARTIST", this.artist);
        // Multiplying by 1000L promotes to long before the product is formed; for example, 125
        // seconds becomes 125000 ms.
        long durationMillis = this.duration * 1000L;
        metadataBuilder.putLong("android.media.metadata.DURATION", durationMillis);
        this.mediaSession.setMetadata(metadataBuilder.build());
    }
}
