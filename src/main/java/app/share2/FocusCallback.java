/*
 * Adapts the player's static focus handlers to Runnable for the audio-focus controller; kind 0
 * routes to the focus-loss pause, and any other value routes to the regain handler.
 */
package app.share2;

public final class FocusCallback implements Runnable {

    public final int kind;
    public final FocusAwareVodPlayer player;

    public FocusCallback(FocusAwareVodPlayer p, int kind) {
        this.kind = kind;
        this.player = p;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                FocusAwareVodPlayer.onFocusLostPause(player);
                break;
            default:
                FocusAwareVodPlayer.onFocusRegained(player);
                break;
        }
    }
}
