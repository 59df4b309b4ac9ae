package app.spannable;

import android.text.SpannableStringBuilder;

/**
 * Spans of this text are copied in reverse order when appended to a {@link SpannedBuilder}.
 */
public final class SpannedText extends SpannableStringBuilder {
     /**
      * Only the type matters: copySpans checks for it to push spans from last to first.
      */
     public SpannedText(CharSequence seq) {
        super(seq);
    }
}
