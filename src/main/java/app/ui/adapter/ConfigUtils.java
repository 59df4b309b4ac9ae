package app.ui.adapter;

/** Holds a start-up task; DispatchTask type 0 starts it on the thread it is posted to. */
public final class ConfigUtils {
    private final Runnable task;

    public ConfigUtils(Runnable task) {
        this.task = task;
    }

    public void startTaskInternal() {
        task.run();
    }
}
