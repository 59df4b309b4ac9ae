package app.share2;

import android.content.Context;
import android.util.Log;

import app.norlalio.PlayerRestartTask;
import app.util.AudioFocusController;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXPlayerDrmBuilder;
import com.tencent.rtmp.TXVodPlayer;

/**
 * Wraps TXVodPlayer with audio-focus management:
 * <ul>
 *   <li>On {@link #resume()} / {@link #startVodPlay(String)}: request audio
 *       focus. Only if granted do we set {@link #resumeOnFocusGain} and
 *       call into the SDK.</li>
 *   <li>On {@link #pause()} / {@link #stopPlay(boolean)}: release audio
 *       focus and clear {@link #resumeOnFocusGain} so that a subsequent
 *       focus regain won't restart playback after the user paused.</li>
 *   <li>On focus regain: only resume when {@link #resumeOnFocusGain} is
 *       true and the player is not already playing.</li>
 *   <li>On focus loss: pause the player if {@link #resumeOnFocusGain} is
 *       true and fire {@link #onFocusLost}.</li>
 * </ul>
 */
public final class FocusAwareVodPlayer extends TXVodPlayer {

    private static final String LOG_TAG = "FocusAwareTXVodPlayer";

    public final AudioFocusController audioFocus;
    public final Runnable onFocusLost;

    // User-intent marker: true only while playback was requested through
    // this wrapper with audio focus granted.
    public boolean resumeOnFocusGain = false;

    public FocusAwareVodPlayer(Context appContext, PlayerRestartTask onFocusLost) {
        super(appContext);
        this.onFocusLost = onFocusLost;
        // The loss callback (kind 0) is passed before the regain callback (kind 1).
        this.audioFocus = new AudioFocusController(
                appContext,
                new FocusCallback(this, 0),
                new FocusCallback(this, 1));
        // Audio focus is handled by this wrapper, not by the SDK.
        super.setRequestAudioFocus(false);
    }

    @Override
    public void pause() {
        // Cleared before the SDK call, so a regain that arrives afterwards never restarts
        // playback.
        resumeOnFocusGain = false;
        super.pause();
        audioFocus.releaseFocus();
    }

    @Override
    public void resume() {
        // When focus is refused, resumeOnFocusGain keeps its previous value, unlike the start
        // methods, which clear it.
        boolean granted = audioFocus.requestFocus();
        Log.i(LOG_TAG, "resume: focusGranted=" + granted + ", isPlaying=" + isPlaying());
        if (!granted) return;
        resumeOnFocusGain = true;
        super.resume();
    }

    @Override
    public int startPlayDrm(TXPlayerDrmBuilder builder) {
        if (!audioFocus.requestFocus()) {
            resumeOnFocusGain = false;
            return -1;
        }
        // Set before the SDK call so a focus change during start is handled as playing. It is
        // reset if the SDK returns nonzero.
        resumeOnFocusGain = true;
        int result = super.startPlayDrm(builder);
        if (result != 0) resumeOnFocusGain = false;
        return result;
    }

    @Override
    public int startVodPlay(TXPlayerAuthBuilder builder) {
        if (!audioFocus.requestFocus()) {
            resumeOnFocusGain = false;
            return -1;
        }
        resumeOnFocusGain = true;
        int result = super.startVodPlay(builder);
        if (result != 0) resumeOnFocusGain = false;
        return result;
    }

    @Override
    public void startVodPlay(TXPlayInfoParams params) {
        if (!audioFocus.requestFocus()) {
            resumeOnFocusGain = false;
            return;
        }
        resumeOnFocusGain = true;
        super.startVodPlay(params);
    }

    @Override
    public int stopPlay(boolean clearFrame) {
        resumeOnFocusGain = false;
        // Playback stops before focus is released.
        int result = super.stopPlay(clearFrame);
        audioFocus.releaseFocus();
        return result;
    }

    @Override
    public int startVodPlay(String playUrl) {
        if (!audioFocus.requestFocus()) {
            Log.e(LOG_TAG, "startVodPlay blocked: audio focus unavailable, url=" + playUrl);
            resumeOnFocusGain = false;
            return -1;
        }
        resumeOnFocusGain = true;

        int result = super.startVodPlay(playUrl);
        Log.i(LOG_TAG, "startVodPlay result=" + result + ", url=" + playUrl);
        if (result != 0) {
            resumeOnFocusGain = false;
            String msg = "startVodPlay failed, result=" + result + ", url=" + playUrl;
            // Reported to the crash service as a non-fatal exception, including the URL.
            CrashReport.postCatchedException(new IllegalStateException(msg, null));
        }
        return result;
    }

    public static void onFocusRegained(FocusAwareVodPlayer player) {
        Log.i(LOG_TAG, "audio focus regained, resumeOnFocusGain="
                + player.resumeOnFocusGain + ", isPlaying=" + player.isPlaying());
        // The isPlaying check keeps an already playing player from being resumed twice.
        if (player.resumeOnFocusGain && !player.isPlaying()) {
            player.resumeDirectly();
        }
    }

    public static void onFocusLostPause(FocusAwareVodPlayer player) {
        Log.w(LOG_TAG, "pause because audio focus was lost, isPlaying=" + player.isPlaying());
        // pauseDirectly leaves resumeOnFocusGain true, so the next regain resumes playback.
        // onFocusLost runs even when the flag is false.
        if (player.resumeOnFocusGain) player.pauseDirectly();
        Runnable cb = player.onFocusLost;
        if (cb != null) cb.run();
    }

    // Calls the SDK directly, bypassing the focus handling of resume().
    private void resumeDirectly() {
        super.resume();
    }

    // Calls the SDK directly, bypassing the focus handling of pause().
    private void pauseDirectly() {
        super.pause();
    }
}
