// Stand-in for Umeng's MobclickAgent (SDK not served): page and event analytics that record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** How pages are collected. */
    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        // nothing is collected
    }

    /** Flushes analytics before the process is killed: there is nothing to flush. */
    public static void onKillProcess(Context context) {
        // nothing is collected
    }
}
