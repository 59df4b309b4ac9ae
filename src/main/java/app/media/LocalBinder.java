/*
 * Binder handing local clients a direct reference to the MediaNotificationService given at
 * construction; the final field keeps that reference for the binder's lifetime.
 */
package app.media;

import android.os.Binder;

import com.tellario.vision.utils.notification.MediaNotificationService;

public final class LocalBinder extends Binder {
    public final MediaNotificationService service;

    public LocalBinder(MediaNotificationService mediaNotificationService) {
        super();
        this.service = mediaNotificationService;
    }
}
