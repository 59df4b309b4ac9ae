package app.text;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.SubtitlesWordsCallback;
import app.util.StringUtil2;

import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

/**
 * Word lookup by tapping a plain TextView (the listening page's current subtitle): the page sets
 * {@link #textView}, a {@link #gestureDetector} that reports taps back through {@link #onTap}, and
 * the {@link #onWordClickListener} that receives the tapped word. Touches reach the detector
 * through {@link #onTouch}.
 */
public final class TextTapHandler implements View.OnTouchListener {

    /** Tint of the tapped word when the text holds spans (light blue, as the subtitle lists use). */
    private static final int HIGHLIGHT = Color.parseColor("#33187AFE");

    /** The kind the page creates it with (18: the subtitle text). */
    public final int kind;
    public TextView textView;
    public GestureDetector gestureDetector;
    /** Told about the tapped word through onWordsReady (its name, score -1). */
    public SubtitlesWordsCallback onWordClickListener;

    public TextTapHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector only listens: returning false leaves the view's own handling in place.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Finds the word under the point (view coordinates) and reports it. A tap on a space,
     * punctuation or outside the text reports nothing.
     *
     * @return true when a word was reported
     */
    public boolean onTap(float x, float y) {
        TextView view = textView;
        if (view == null || view.getLayout() == null || onWordClickListener == null) {
            return false;
        }
        CharSequence text = view.getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        Layout layout = view.getLayout();
        int line = layout.getLineForVertical((int) y - view.getTotalPaddingTop() + view.getScrollY());
        float lineX = x - view.getTotalPaddingLeft() + view.getScrollX();
        if (lineX < layout.getLineLeft(line) || lineX > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, lineX);
        // The offset may sit just after the word's last letter.
        if (offset >= text.length() || !StringUtil2.isWordChar(text.charAt(offset))) {
            offset--;
        }
        if (offset < 0 || offset >= text.length() || !StringUtil2.isWordChar(text.charAt(offset))) {
            return false;
        }
        int start = offset;
        while (start > 0 && StringUtil2.isWordChar(text.charAt(start - 1))) {
            start--;
        }
        int end = offset + 1;
        while (end < text.length() && StringUtil2.isWordChar(text.charAt(end))) {
            end++;
        }
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            for (BackgroundColorSpan span : spannable.getSpans(0, text.length(), BackgroundColorSpan.class)) {
                spannable.removeSpan(span);
            }
            spannable.setSpan(new BackgroundColorSpan(HIGHLIGHT), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        onWordClickListener.onWordsReady(new ArticleSubtitlesWordsBean(text.subSequence(start, end).toString(), -1));
        return true;
    }
}
