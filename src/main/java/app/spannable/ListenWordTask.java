package app.spannable;

/**
 * A span waiting in SpannedBuilder's stack: the span object, its range in the text and its
 * Spanned flags (33 = SPAN_EXCLUSIVE_EXCLUSIVE).
 */
public final class ListenWordTask {
    public final Object span;
    public final int start;
    public final int end;
    public final int flags;

    public ListenWordTask(Object span, int start, int end, int flags) {
        this.span = span;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
