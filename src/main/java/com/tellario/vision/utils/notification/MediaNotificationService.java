/*
 * Keeps a foreground media notification for the service's whole life. onCreate posts a silent,
 * low-priority placeholder so the service is in the foreground at once. Each onStartCommand
 * replaces it under the same ID with the notification built by MediaNotificationManager. Start and
 * destroy each post a PlayToggleRunnable to the main looper, with argument 0 on start and 1 on
 * destroy. Bound clients receive the LocalBinder created with this service.
 */
package com.tellario.vision.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.material.button.e;
import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.helper.b_2;

import app.media.LocalBinder;
import app.media.MediaNotificationManager;
import app.media.PlayToggleRunnable;

public class MediaNotificationService extends Service {

    /**
     * Both startForeground calls use this ID, so the built notification replaces the placeholder
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 0x3E9;
    
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LocalBinder binder = new LocalBinder(this);
    public e playButton;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // Notification channels exist only from API 26; older releases skip channel creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = b_2.c();
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
            }

            Notification notification = new NotificationCompat.Builder(this, "MEDIA_PLAYER_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle("正在准备播放...")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSilent(true)
                .build();

            // Going foreground here covers the time before onStartCommand builds the real
            // notification. Any failure is logged, so creation itself does not crash.
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception exception) {
            Log.e("MediaNotificationSvc", "onCreate: 启动前台服务失败", exception);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification when the service leaves the foreground state.
        stopForeground(true);
        mainHandler.post(new PlayToggleRunnable(this, 1));
        playButton = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            MediaNotificationManager manager = MediaNotificationManager.getInstance(this);
            Notification notification = manager.buildNotification();
            startForeground(NOTIFICATION_ID, notification);
            mainHandler.post(new PlayToggleRunnable(this, 0));
        } catch (Exception exception) {
            // If building fails, the placeholder from onCreate stays shown and the
            // PlayToggleRunnable is never posted, because the exception skips that line.
            Log.e("MediaNotificationSvc", "onStartCommand: 构建媒体通知失败，使用占位通知", exception);
        }

        // The system will not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

}
