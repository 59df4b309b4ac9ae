/*
 * Starts activities, with or without a result; request codes are annotated to lie between 1 and
 * 65535.
 */
package app.intent;

import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface IntentLauncher {
    void startActivity(@NonNull Intent intent);
    void startActivityForResult(@NonNull Intent intent, @IntRange(from = 0b1, to = 0xFFFF) int requestCode);
}
