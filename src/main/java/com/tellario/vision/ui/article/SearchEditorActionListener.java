/*
 * Maps the keyboard's action key to the search or submit step of five different screens, using a
 * type code and an untyped target. The target must be an instance of the class that matches the
 * type, or the cast fails. Returning true consumes the key; false lets the default handling run.
 */
package com.tellario.vision.ui.article;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import com.tellario.vision.ui.word.WordBookSearchActivity;
import com.tellario.vision.ui.word.WordSearchActivity;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int type;
    public final Object target;

    @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)  {
        // 0 is article search, 1 is the notes list, 2 is word-book search, 3 is word search, and
        // any other value is spelling check.
        switch (type) {
            case 0:
                // Action id 3 is IME_ACTION_SEARCH, the search key.
                if (actionId == 3) {
                    ArticleSearchActivity activity = (ArticleSearchActivity) target;
                    ArticleSearchActivity.search(activity);
                    return true;
                }
                return false;
            case 1:
                ArticleNotesListFragment fragment = (ArticleNotesListFragment) target;
                // The notes list also accepts action id 6 (IME_ACTION_DONE), and it reloads from
                // page 1 with a loading indicator.
                if (actionId == 3 || actionId == 6) {
                    fragment.showLoading();
                    fragment.page = 1;
                    fragment.loadNotes();
                    return true;
                }
                return false;
            case 2:
                if (actionId == 3) {
                    WordBookSearchActivity activity = (WordBookSearchActivity) target;
                    WordBookSearchActivity.search(activity);
                    return true;
                }
                return false;
            case 3:
                if (actionId == 3) {
                    WordSearchActivity activity = (WordSearchActivity) target;
                    WordSearchActivity.search(activity);
                    return true;
                }
                return false;
            default:
                // The spelling check answers only the Done key, id 6.
                if (actionId == 6) {
                    WordSpellFragment spellFragment = (WordSpellFragment) target;
                    WordSpellFragment.checkAnswer(spellFragment);
                    return true;
                }
                return false;
        }
    }

    public SearchEditorActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
