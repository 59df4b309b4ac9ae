package app.compat;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/** Audio-focus calls of API 26+ (AudioFocusRequest), kept apart from the callers' older paths. */
public final class AudioCompat {
    private AudioCompat() {
    }

    /** AudioFocusRequest exists from API 26 on: fails early on older systems. */
    public static void prepareFocusRequest() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("AudioFocusRequest needs API 26, this is " + Build.VERSION.SDK_INT);
        }
    }

    /** A request builder for a permanent gain (AUDIOFOCUS_GAIN). */
    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Ducking is left to the system: playback goes on at a lower volume, no pause. */
    public static AudioFocusRequest.Builder configureBuilder(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static int abandonFocusRequest(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
