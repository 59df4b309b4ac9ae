/*
 * Receives audio focus changes for AudioFocusController and mirrors them into its focusGranted
 * flag. Gain sets the flag and runs the controller's gainCallback. Permanent or transient loss
 * clears the flag and runs lossCallback. Any other change, such as a transient loss that allows
 * ducking, leaves the flag and both callbacks untouched.
 */
package app.util;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController audioFocusController;
    public final Runnable lossCallback;

    public AudioFocusListener(AudioFocusController audioFocusController, Runnable lossCallback) {
        this.audioFocusController = audioFocusController;
        this.lossCallback = lossCallback;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = this.audioFocusController;
        if (focusChange != android.media.AudioManager.AUDIOFOCUS_GAIN) {
            if (focusChange == android.media.AudioManager.AUDIOFOCUS_LOSS || focusChange == android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                controller.focusGranted = false;
                Runnable runnable = this.lossCallback;
                if (runnable != null) {
                    runnable.run();
                }
            }
            return;
        }

        controller.focusGranted = true;
        Runnable runnable2 = controller.gainCallback;
        if (runnable2 != null) {
            runnable2.run();
        }
    }
}
