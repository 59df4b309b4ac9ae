/*
 * Runnable that tells the TabsActivity reached through the service's play button whether the
 * service is bound, then has it refresh its media session; it does nothing when the service has no
 * play button.
 */
package app.media;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.utils.notification.MediaNotificationService;

import connection.ActivityRef;

public final class PlayToggleRunnable implements Runnable {
    public final int action;
    public final MediaNotificationService service;

    public PlayToggleRunnable(MediaNotificationService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        // Action 0 sets serviceBound to true; any other value sets it to false.
        switch (currentAction) {
            case 0: {
                com.google.android.material.button.e mPlayButton = this.service.playButton;
                if (mPlayButton != null) {
                    // The cast fails with ClassCastException if the referenced activity is not a
                    // TabsActivity.
                    TabsActivity mainActivity = (TabsActivity) ((ActivityRef) mPlayButton.c).activity;
                    mainActivity.serviceBound = true;
                    mainActivity.updateMediaSession();
                }
                return;
            }
            default: {
                com.google.android.material.button.e mPlayButton = this.service.playButton;
                if (mPlayButton != null) {
                    TabsActivity mainActivity = (TabsActivity) ((ActivityRef) mPlayButton.c).activity;
                    mainActivity.serviceBound = false;
                    mainActivity.updateMediaSession();
                }
                return;
            }
        }
    }
}
