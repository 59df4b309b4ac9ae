package app.player;

import android.os.Handler;
import android.os.Looper;

/** The handler of a player's playback thread, with the state DispatchTask types 8 and 9 read. */
public class PlayerHandler extends Handler {
    /** Told when a (re)prepare starts. */
    public interface Callback {
        void prepared();
    }

    public long lastPosition;
    public boolean isLoading;
    /** Whether the player is live and the handler belongs to its own playback thread. */
    public boolean isActive;
    public boolean isInternal;
    public Callback callback;

    public PlayerHandler(Looper looper) {
        super(looper);
    }
}
