package app.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Follows whether a network is available; registered on {@link #connectivityManager} and
 * unregistered from it again when no longer needed.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;
    public volatile boolean connected;

    public NetworkStateCallback(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onAvailable(Network network) {
        connected = true;
    }

    @Override
    public void onLost(Network network) {
        connected = false;
    }
}
