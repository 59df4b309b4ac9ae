package app.context;

/** The context of a task that carries no data of its own (errors then go to the thread's handler). */
public final class EmptyTaskContext {
    public static final EmptyTaskContext INSTANCE = new EmptyTaskContext();

    private EmptyTaskContext() {
    }

    @Override
    public String toString() {
        return "EmptyTaskContext";
    }
}
