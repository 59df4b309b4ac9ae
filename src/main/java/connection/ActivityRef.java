package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.media.LocalBinder;

import com.tellario.vision.ui.TabsActivity;

/**
 * Binding of the main screen to the media notification service. Kind 1: the target is the
 * TabsActivity, which receives the service once bound and pushes the current playback state to
 * the notification.
 */
public final class ActivityRef implements ServiceConnection {

    /** The bound screen (for kind 1 the TabsActivity). */
    public final Object activity;
    public final int kind;

    public ActivityRef(Object target, int kind) {
        this.activity = target;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (kind != 1) {
            return;
        }
        TabsActivity tabs = (TabsActivity) this.activity;
        if (binder instanceof LocalBinder) {
            tabs.mediaService = ((LocalBinder) binder).service;
        }
        tabs.serviceBound = true;
        tabs.updateMediaSession();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (kind != 1) {
            return;
        }
        TabsActivity tabs = (TabsActivity) this.activity;
        tabs.serviceBound = false;
        tabs.mediaService = null;
    }
}
