package app.spannable;

/**
 * Base type of a configured markdown renderer (MarkdownConfig is the one implementation: its
 * SpannableRenderer, plugins and span factories).
 */
public abstract class StatisticsTabClickListener {
}
