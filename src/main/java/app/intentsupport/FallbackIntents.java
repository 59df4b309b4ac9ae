package app.intentsupport;

import android.content.Intent;
import android.provider.Settings;

/** The intent tried when no permission settings page resolves: the system settings. */
public final class FallbackIntents {

    private FallbackIntents() {
    }

    public static Intent create() {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
