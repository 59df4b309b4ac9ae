package app.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * A queue of named tasks run one after another by a worker (DispatchTask type 13) on the
 * backend's executor. The worker takes tasks under the queue's lock and runs them outside it.
 */
public final class TaskQueue {
    public static final Logger logger = Logger.getLogger(TaskQueue.class.getName());

    /** One unit of work; info names it in the log. */
    public static final class Task {
        public final String info;
        public final Runnable body;

        public Task(String info, Runnable body) {
            this.info = info;
            this.body = body;
        }
    }

    /** Where the worker runs. */
    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }

    public final Backend backend;
    /** Waiting tasks, oldest first; guarded by this queue's lock. */
    public final ArrayDeque<Task> tasks = new ArrayDeque<>();

    public TaskQueue(Backend backend) {
        this.backend = backend;
    }

    /** The oldest waiting task, removed from the queue, or null when none is left. */
    public Task nextTask() {
        return tasks.poll();
    }

    public static void runTask(TaskQueue queue, Task task) {
        task.body.run();
    }
}
