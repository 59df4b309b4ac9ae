/*
 * Each method performs a single platform or java.lang.invoke call, some with fixed arguments such
 * as the channel id, empty action texts or the exported receiver flag; none keeps state.
 */
package com.tencent.liteav.demo.superplayer.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Icon;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

import api.ServiceApi;

/**
 * 新版 Android API 调用的静态封装
 */
public abstract class b_2 {

    public static void v(Canvas canvas, Rect rect) {
        // Removes the rect from the clip, so later drawing on this canvas skips that area.
        canvas.clipOutRect(rect);
    }

    public static void u(BitmapFactory.Options opts) {
        // With no preferred color space the decoder picks one itself.
        opts.inPreferredColorSpace = null;
    }

    public static void ae(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }

    public static void ad(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    public static NotificationChannel c() {
        // Low importance means notifications on this channel make no sound.
        return new NotificationChannel(
                "MEDIA_PLAYER_CHANNEL",
                "Media Player",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    public static RemoteAction e(Icon icon, PendingIntent actionIntent) {
        // Title and description are passed as empty strings.
        return new RemoteAction(icon, "", "", actionIntent);
    }

    public static RemoteAction f(Icon icon, String title, String desc, PendingIntent actionIntent) {
        return new RemoteAction(icon, title, desc, actionIntent);
    }

    public static MethodHandle q(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // Binds the method for a special call with ServiceApi as caller, so that exact
        // implementation runs without virtual dispatch; the lookup needs private access to
        // ServiceApi or IllegalAccessException is thrown.
        return lookup.unreflectSpecial(method, ServiceApi.class);
    }

    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void s() {
    }
}
