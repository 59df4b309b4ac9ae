/*
 * Builds text in a plain StringBuilder and records spans as ListenWordTask entries (span, start,
 * end, flags) on a stack instead of attaching them. Appending a Spanned copies its spans shifted
 * by the current length, and applySpan records new spans over an existing range. subSequence turns
 * the recorded spans that overlap a range into a SpannableStringBuilder clipped to that range,
 * applying them oldest first in recording order.
 */
package app.spannable;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SpannedBuilder  implements Appendable, CharSequence {

    /**
     * The newest entry sits at the head, and positions are offsets into text.
     */
    public final ArrayDeque spanStack ;

    public final StringBuilder text ;



    public SpannedBuilder() {

        StringBuilder stringBuilder =  new StringBuilder((CharSequence) "");

        ArrayDeque arrayDeque = new ArrayDeque(8);

        this.text = stringBuilder;

        this.spanStack = arrayDeque;

        copySpans(0, "");

    }

    /**
     * A null span is ignored, and an array is flattened element by element, recursively. A
     * renderer may therefore return one span, several or none; each recorded span covers start to
     * end with flags 33.
     */
    public static void applySpan(SpannedBuilder builder, Object o, int start, int end) {
        if (o == null) {
            return;
        }

        if (o.getClass().isArray()) {

            for (Object span : (Object[]) o) {
                applySpan(builder, span, start, end);
            }
        } else {

            builder.spanStack.push(new ListenWordTask(o, start, end, 33));
        }

    }

    @Override
    public final char charAt(int n) {

        return text.charAt(n);
    }

    @Override
    public final int length() {

        CharSequence sb = this.text;
        return sb.length();
    }

    @NonNull
    @Override
    public final CharSequence subSequence(int start, int end) {

        StringBuilder sb = this.text;

        int length = sb.length();

        List items ;

        // An empty or out-of-range request collects no spans and defers to
        // StringBuilder.subSequence, which returns empty text when start equals end and throws for
        // bad bounds.
        if(end > start && start >= 0 && end <= length) {

            // The whole text takes every recorded span. Copying the deque lists them newest first,
            // so the list is reversed to restore recording order.
            if (start == 0 && length == end) {

                ArrayList all = new ArrayList(this.spanStack);
                Collections.reverse(all);
                items = Collections.unmodifiableList(all);
            } else {

                ArrayList matching = new ArrayList(0);

                Iterator stackIterator = this.spanStack.descendingIterator();

                while (stackIterator.hasNext()) {

                    ListenWordTask span = (ListenWordTask) stackIterator.next();

                    int spanStart = span.start;
                    // A span is kept if it starts inside the range, ends inside it, or covers it.
                    // For range 2..5, spans 0..3 and 0..10 are kept, while 0..2 and 5..8 are
                    // dropped.
                    if (spanStart < start || spanStart >= end) {

                        int spanEnd = span.end;
                        if ((spanEnd > end || spanEnd <= start) && (spanStart >= start || spanEnd <= end)) {
                            continue;
                        }
                    }
                    matching.add(span);
                }

                items = Collections.unmodifiableList(matching);
            }
        } else {

            items = Collections.EMPTY_LIST;
        }

        // Without spans the result is a plain CharSequence, not a Spanned.
        if (items.isEmpty()) {

            return (CharSequence)sb.subSequence(start, end);
        } else {

            SpannableStringBuilder spanned = new SpannableStringBuilder(sb.subSequence(start, end));

            int spannedLength = spanned.length();
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                ListenWordTask spanMark = (ListenWordTask)iterator.next();

                // Positions are shifted into the substring and clipped to its bounds, so for range
                // 2..5 a span 0..10 becomes 0..3.
                int spanStart = Math.max(0, spanMark.start - start);
                int spanEnd = Math.min(spannedLength, spanMark.end - start);

                spanned.setSpan( spanMark.span, spanStart, spanEnd, spanMark.flags);
            }

            return (CharSequence)spanned;
        }
    }

    @NonNull
    @Override
    public String toString() {

        return text.toString();
    }

    public final void appendChar(char ch) {

        text.append(ch);
    }

    public final void copySpans(int offset, CharSequence text) {

        if (text instanceof Spanned) {

            Spanned spanned = (Spanned)text;

            // Spans of a SpannedText are pushed from the last one getSpans returns to the first;
            // all others are pushed first to last.
            boolean reverse  = spanned instanceof SpannedText;

            int length = spanned.length();

            int spanCount;
            Object[] spans = spanned.getSpans(0, length, Object.class);

            if (spans != null) {

                spanCount = ((Object[])spans).length;

            } else {

                spanCount = 0;
            }

            if (spanCount > 0) {

                ArrayDeque targetStack = this.spanStack;
                if (reverse) {
                    for(int i = spanCount - 1; i >= 0; --i) {

                        Object sp = spans[i];
                        // Positions move by offset, the length of the text before the appended
                        // part.
                        int start = spanned.getSpanStart(sp) + offset;
                        int end = spanned.getSpanEnd(sp) + offset;
                        int flags = spanned.getSpanFlags(sp);
                        targetStack.push(new ListenWordTask(sp, start, end, flags));

                    }
                } else {
                    for(int i = 0; i < spanCount; ++i) {

                        Object sp = spans[i];
                        int start = offset + spanned.getSpanStart(sp);
                        int end = offset + spanned.getSpanEnd(sp);
                        int flags = spanned.getSpanFlags(sp);
                        targetStack.push(new ListenWordTask(sp, start, end, flags));

                    }

                }

            }
        }
    }

    @NonNull
    @Override
    public final Appendable append(@Nullable CharSequence csq, int start, int end) {

        // A null csq appends the four characters "null", as Appendable requires. Only spans inside
        // the start..end slice are copied, measured from the slice.
        CharSequence charSequence  = (csq == null ? "null" : csq).subSequence(start, end);
        StringBuilder sb  = this.text;

        int length = sb.length();

        // Spans are copied before the characters are added, so offset is the old length. Swapping
        // the two steps would shift every span by the appended length.
        copySpans(length, charSequence);

        sb.append(charSequence);

        return (Appendable)this;
    }

    @NonNull
    @Override
    public final Appendable append(@Nullable CharSequence csq) {

        StringBuilder sb  = this.text;

        int start = sb.length();

        // A null csq is not Spanned, so no spans are copied, and StringBuilder appends "null".
        copySpans(start, csq);

        sb.append(csq);

        return (Appendable)this;
    }

    @NonNull
    @Override
    public final Appendable append(char c) {

        StringBuilder sb  = this.text;

        // Adds the character without touching the recorded spans.
        sb.append(c);

        return this;
    }
}
