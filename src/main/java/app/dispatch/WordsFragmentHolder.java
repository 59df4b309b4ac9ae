/*
 * Holds one WordsFragment reference in a single final field and does nothing else.
 */
package app.dispatch;

import com.tellario.vision.ui.fragment.WordsFragment;

public final class WordsFragmentHolder {
    public final WordsFragment fragment;

    public WordsFragmentHolder(WordsFragment fragment) {
        this.fragment = fragment;
    }
}
