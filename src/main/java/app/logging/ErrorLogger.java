package app.logging;

import java.util.Locale;
import java.util.logging.Level;

import app.async.TaskQueue;

/** Fine-level log lines of TaskQueue tasks (start, finish, failure with the elapsed time). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(TaskQueue.Task task, String info, String message) {
        TaskQueue.logger.log(Level.FINE, String.format(Locale.US, "%s %-22s: %s", info, message, task));
    }

    /** Nanoseconds as a short text in s, ms or µs, e.g. " 12 ms". */
    public static String formatDuration(long nanos) {
        if (nanos <= -999_500_000L) {
            return (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            return (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            return (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            return (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            return (nanos + 500_000L) / 1_000_000L + " ms";
        }
        return (nanos + 500_000_000L) / 1_000_000_000L + " s ";
    }
}
