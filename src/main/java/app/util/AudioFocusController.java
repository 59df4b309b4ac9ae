/*
 * Requests and releases media audio focus through AudioManager, using a cached AudioFocusRequest
 * on API 26 and later and the listener-based call before that. focusGranted is shared with
 * AudioFocusListener, which flips it as focus changes arrive. requestFocus therefore returns early
 * while it is true, and releaseFocus does nothing while it is false. Failures are reported to
 * CrashReport rather than thrown, and callers learn the outcome of a request from the boolean.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;

import app.compat.AudioCompat;
import app.share2.FocusCallback;

public final class AudioFocusController {

    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;
    public AudioFocusRequest focusRequest;
    public boolean focusGranted;
    public final Runnable gainCallback;

    public AudioFocusController(Context context, Runnable lossCallback, FocusCallback audioFocusCallback) {
        // A null result here is tolerated: releaseFocus returns at once, and requestFocus reports
        // it and returns false.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        this.gainCallback = audioFocusCallback;
        // The listener gets a back-reference to this controller so that focus changes can update
        // focusGranted and reach gainCallback.
        this.focusListener = new AudioFocusListener(this, lossCallback);
    }

    public final void releaseFocus() {
        if (audioManager == null || !focusGranted) {
            return;
        }
        try {
            // On API 26+ the request built by requestFocus has to be the one abandoned; if none
            // was built, the listener-based abandon is used instead.
            if (Build.VERSION.SDK_INT >= 26 && focusRequest != null) {
                AudioCompat.abandonFocusRequest(audioManager, focusRequest);
                return;
            }
            audioManager.abandonAudioFocus(focusListener);
        } catch (RuntimeException e) {
            CrashReport.postCatchedException(new IllegalStateException("Abandon audio focus exception", e));
        } finally {
            // Runs after both abandon paths, including the early return, and after a caught
            // exception, so the flag is cleared even when abandoning fails.
            focusGranted = false;
        }
    }

    public final boolean requestFocus() {
        AudioManager audioManager = this.audioManager;
        if (audioManager == null) {
            CrashReport.postCatchedException(new IllegalStateException("AudioManager is null", null));
            return false;
        } else if (this.focusGranted) {
            return true;
        } else {
            try {
                int streamType;
                boolean granted = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    if (this.focusRequest == null) {
                        // Built once and reused. Usage 1 and content type 2 are the
                        // AudioAttributes media and music values. Keeping the same object lets
                        // releaseFocus abandon exactly this request.
                        AudioAttributes audioAttrs = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
                        AudioCompat.prepareFocusRequest();
                        this.focusRequest = AudioCompat.configureBuilder(AudioCompat.newFocusRequestBuilder().setAudioAttributes(audioAttrs).setOnAudioFocusChangeListener(this.focusListener)).build();
                    }
                    streamType = audioManager.requestAudioFocus(this.focusRequest);
                } else {
                    // Call for API levels below 26: stream 3 is STREAM_MUSIC and 1 asks for
                    // AUDIOFOCUS_GAIN.
                    streamType = audioManager.requestAudioFocus(this.focusListener, 3, 1);
                }
                if (streamType == android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    granted = true;
                }
                this.focusGranted = granted;
                if (this.focusGranted) {
                    return true;
                }
                // Delayed or failed results land here, for example result=0. They are reported to
                // CrashReport and leave focusGranted false.
                String error = "Audio focus request failed, result=" + streamType;
                CrashReport.postCatchedException(new IllegalStateException(error, null));
                return this.focusGranted;
            } catch (RuntimeException e) {
                this.focusGranted = false;

                String error = "Audio focus request exception";
                CrashReport.postCatchedException(new IllegalStateException(error, e));

                return false;
            }
        }
    }
}
