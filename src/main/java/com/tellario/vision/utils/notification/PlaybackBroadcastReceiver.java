/*
 * Turns playback-control broadcasts into NotificationEvent posts on the default EventDispatcher,
 * one event code per action. A null or unrecognised action is ignored.
 */
package com.tellario.vision.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellario.vision.event.NotificationEvent;

import app.events.EventDispatcher;

/**
 * 播放控制广播接收器
 */
public class PlaybackBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "action_play_pause": {
                // The extra carries the current state, so the event carries its inverse. A missing
                // extra counts as false, which is posted as true.
                boolean isPlaying = intent.getBooleanExtra("action_play_state", false);
                EventDispatcher.getDefault().post(new NotificationEvent(4, 0.0f, !isPlaying));
                break;
            }
            // Tabs takes event 2 as the previous lesson (player key 1) and 3 as the next (key 2).
            case "action_next":
                EventDispatcher.getDefault().post(new NotificationEvent(3));
                break;
            case "action_prev":
                EventDispatcher.getDefault().post(new NotificationEvent(2));
                break;
            case "action_seek_progress": {
                long seekTimeMs = intent.getLongExtra("seekProgress", 0);
                // The extra is in milliseconds and the event takes seconds, so 90500 ms is posted
                // as 90.5.
                EventDispatcher.getDefault().post(new NotificationEvent(10, seekTimeMs / 1000.0f));
                break;
            }
            case "action_jump_page": {
                // The int extra is widened to float for the event constructor, and a missing extra
                // gives 0.
                float jumpTarget = intent.getIntExtra("videoProgress", 0);
                EventDispatcher.getDefault().post(new NotificationEvent(9, jumpTarget));
                break;
            }
        }
    }

}
