package s0;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Makes the background thread that watches for collected resources (Glide's active resources). */
public final class b_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "glide-active-resources");
        thread.setDaemon(true);
        return thread;
    }
}
