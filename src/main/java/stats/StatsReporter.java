package stats;

import android.util.Log;

/** Reports an error of a background job, tagged with the job and the event it happened in. */
public final class StatsReporter {
    private StatsReporter() {
    }

    /** type is the report's category (e.g. "biz"), event names the step that failed. */
    public static void report(String tag, String type, String event, Throwable error) {
        Log.w("StatsReporter", "[" + type + "] " + tag + " " + event, error);
    }
}
