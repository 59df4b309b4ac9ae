/*
 * Carries no state; SpannableRenderer's rendering constructor accepts one.
 */
package app.spannable;

public class TextConfig {
}
