package app.player;

import android.os.Handler;

/** A view of a player; owner is the engine whose handler receives the playback messages. */
public class PlaybackHost {
    /** The engine side of the player. */
    public static class Engine {
        public Handler handler;
    }

    public final Engine owner;

    public PlaybackHost(Engine owner) {
        this.owner = owner;
    }
}
