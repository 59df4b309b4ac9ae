/*
 * Implements both floating-player listener interfaces for a given TabsActivity, which it keeps as
 * its only field.
 */
package com.tellario.vision.ui;

import listener.FloatPlayerListener;
import listener.FloatPlayerCallback;

public final class TabsCallback implements FloatPlayerListener, FloatPlayerCallback {
    public final TabsActivity activity;

    public TabsCallback(TabsActivity activity) {
        this.activity = activity;
    }
}
