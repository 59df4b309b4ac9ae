package evaluation;

/**
 * One speech-evaluation run: its id (from the shared id sequence, so a late engine answer can be
 * matched to the run that asked), the item being read (a subtitle, word or sentence) and the tag
 * naming the record. {@code timeoutTask} is the 60 s timeout armed for the run; {@code started}
 * is set once the engine call was made; {@code cancelled} once the run was given up.
 */
public final class EvalSession {
    public final long id;
    public final Object item;
    public final String tag;
    public Runnable timeoutTask;
    public volatile boolean started;
    public volatile boolean cancelled;

    public EvalSession(long id, Object item, String tag) {
        this.id = id;
        this.item = item;
        this.tag = tag;
    }
}
