package app.tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.dispatcher.TaskDispatcher;
import app.ui.adapter.DispatchRunnable;

/**
 * Runs tasks on another dispatcher with at most {@code parallelism} of them at once. Each running
 * worker (a DispatchRunnable of type 6) takes tasks from this queue until it is empty.
 */
public class LimitedTaskQueue extends TaskDispatcher {
    /** The dispatcher whose threads run the workers. */
    public final TaskDispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private int runningWorkers;

    public LimitedTaskQueue(TaskDispatcher dispatcher, int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    /** Queues the task; starts a worker on the underlying dispatcher while fewer than the limit run. */
    @Override
    public void dispatch(Object context, Runnable task) {
        queue.add(task);
        synchronized (lock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
        }
        Runnable first = nextTask();
        if (first == null) {
            return;
        }
        dispatcher.dispatch(this, new DispatchRunnable(6, first, this));
    }

    /**
     * The next queued task for a running worker, or null when the queue is empty; a null also ends
     * that worker (it no longer counts against the limit).
     */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (lock) {
                runningWorkers--;
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers++;
            }
        }
    }
}
