package executor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The app's scheduled executors, kept so that a periodic clean-up (app.async.BackgroundTask type
 * 1) can drop the shut-down ones and purge cancelled tasks from the rest.
 */
public final class ExecutorRegistry {
    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();

    private ExecutorRegistry() {
    }
}
