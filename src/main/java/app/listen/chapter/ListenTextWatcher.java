/*
 * Serves as the text watcher for several screens, with type choosing the target class: 0 a
 * ListenTextChapterActivity, 2 an ArticleListenTextChapterActivity, 3 an
 * ArticleListenWordActivity, 4 an ArticleTakeNotesFragment, 5 a ShareInviteAddressDetailsActivity
 * and any other value a WordSpellFragment. On the listening screens, onTextChanged sees each edit
 * first and treats a trailing space as finishing a word. afterTextChanged then strips every
 * whitespace character from the field. Type 1 does nothing in either callback, and target must
 * match its type or the cast throws.
 */
package app.listen.chapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tellario.vision.databean.ListenTextInputWordBean;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.article.ArticleListenTextChapterActivity;
import com.tellario.vision.ui.article.ArticleListenWordActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.ArticleTakeNotesFragment;
import com.tellario.vision.ui.listen.ListenTextChapterActivity;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;

import java.util.ArrayList;

import app.ui.binding.PageItemBinding;
import app.ui.binding.PlayerPageBinding;
import app.ui.binding.ArticleTakeNotesBinding;
import app.ui.binding.SearchBinding;

public final class ListenTextWatcher implements TextWatcher {

    public final int type;
    public final Object target;

    public ListenTextWatcher(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Android calls onTextChanged before afterTextChanged, so the trailing space is still
        // present here even though afterTextChanged removes it right after.
        switch (type) {
            case 0: {
                ListenTextChapterActivity chapterActivity = (ListenTextChapterActivity) target;
                String inputText = text.toString();
                if (inputText != null && !inputText.isEmpty()) {
                    char lastChar = inputText.charAt(inputText.length() - 1);
                    // For type 0 a trailing space leaves inputOver unchanged; any other edit,
                    // including clearing the field, sets it to false.
                    if (lastChar == ' ' || lastChar == ' ') {
                        break;
                    }
                }
                chapterActivity.inputOver = false;
                break;
            }
            case 1:
                // material's internal listener (kind 1, SearchView clear button): the served library has no SearchView; its members can't be reached here.
                break;
            case 2: {
                ArticleListenTextChapterActivity chapterActivity = (ArticleListenTextChapterActivity) target;
                // The fragment is looked up once per call and may be null, in which case a
                // space-ended edit does nothing.
                ListenPracticeChapterFragment currentFragment = chapterActivity.getCurrentFragment();
                String inputText = text.toString();
                if (inputText != null && !inputText.isEmpty()) {
                    char lastChar = inputText.charAt(inputText.length() - 1);
                    // A trailing space finishes the current word
                    if (lastChar == ' ' || lastChar == ' ') {
                        if (currentFragment != null) {
                            // allSize leaves out a final punctuation entry. For example, five
                            // entries ending in a punctuation mark give allSize 4, so finishing
                            // the word at currentIndex 3 submits the whole answer.
                            ArrayList<ListenTextInputWordBean> inputWords = currentFragment.inputWords;
                            boolean lastIsPunctuation = !inputWords.isEmpty() && inputWords.get(inputWords.size() - 1).isPunctuation();
                            int allSize = lastIsPunctuation ? inputWords.size() - 1 : inputWords.size();
                            if (currentFragment.currentIndex + 1 == allSize) {
                                currentFragment.inputAdapter.submitted = true;
                                // After submission, the result of checkAllWords picks the outcome.
                                // A correct answer raises a ListenPlayEvent with -200, sets
                                // reviewMode, plays sound 0 and makes the gif opaque. A wrong
                                // answer clears reviewMode, plays sound 1 and sets the gif's alpha
                                // to 0. notifyDataSetChanged then rebinds every item with the new
                                // flags.
                                boolean allCorrect = currentFragment.checkAllWords();
                                if (allCorrect) {
                                    v6.e.c().g(new ListenPlayEvent(-200));
                                    currentFragment.inputAdapter.reviewMode = true;
                                    currentFragment.playResultSound(0);
                                    ((PageItemBinding) currentFragment.binding).gifImage.setAlpha(1f);
                                } else {
                                    currentFragment.inputAdapter.reviewMode = false;
                                    currentFragment.playResultSound(1);
                                    ((PageItemBinding) currentFragment.binding).gifImage.setAlpha(0f);
                                }
                                currentFragment.inputAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Otherwise the next entry after currentIndex that is not punctuation
                            // is chosen. For example, entries [a, b, ",", d] with currentIndex 1
                            // skip index 2 and call playWordEvent(3, 1). If no such entry exists,
                            // nothing happens.
                            if (currentFragment.currentIndex + 1 < inputWords.size()) {
                                for (int index = currentFragment.currentIndex + 1; index < inputWords.size(); index++) {
                                    if (!inputWords.get(index).isPunctuation()) {
                                        currentFragment.playWordEvent(index, 1);
                                        return;
                                    }
                                }
                            }
                        }
                        // Every space-ended edit returns here without resetting inputOver or
                        // passing text to fillCurrentWord.
                        return;
                    }
                }
                chapterActivity.inputOver = false;
                if (currentFragment != null) {
                    // Any other edit hands the whole field text to the current fragment as the
                    // current word's input.
                    currentFragment.fillCurrentWord(text.toString());
                }
                break;
            }
            case 3: {
                // Type 3 mirrors type 2 for the word screen, using checkAnswers, playFeedback and
                // selectWord and clearing pendingFlag2 instead of inputOver. getFragment is called
                // again for each use rather than kept in a local.
                ArticleListenWordActivity wordActivity = (ArticleListenWordActivity) target;
                String inputText = text.toString();
                if (inputText != null && !inputText.isEmpty()) {
                    char lastChar = inputText.charAt(inputText.length() - 1);
                    // A trailing space finishes the current word
                    if (lastChar == ' ' || lastChar == ' ') {
                        if (wordActivity.getFragment(wordActivity.currentIndex) != null) {
                            ArticleListenWordFragment currentFragment = wordActivity.getFragment(wordActivity.currentIndex);
                            ArrayList<ListenTextInputWordBean> inputWords = currentFragment.inputWords;
                            boolean lastIsPunctuation = !inputWords.isEmpty() && inputWords.get(inputWords.size() - 1).isPunctuation();
                            int indexSize = lastIsPunctuation ? inputWords.size() - 1 : inputWords.size();
                            if (currentFragment.currentIndex + 1 == indexSize) {
                                currentFragment.inputAdapter.submitted = true;
                                boolean allCorrect = currentFragment.checkAnswers();
                                if (allCorrect) {
                                    v6.e.c().g(new ListenPlayEvent(-200));
                                    currentFragment.inputAdapter.reviewMode = true;
                                    currentFragment.playFeedback(0);
                                    ((PageItemBinding) currentFragment.binding).gifImage.setAlpha(1f);
                                } else {
                                    currentFragment.inputAdapter.reviewMode = false;
                                    currentFragment.playFeedback(1);
                                    ((PageItemBinding) currentFragment.binding).gifImage.setAlpha(0f);
                                }
                                currentFragment.inputAdapter.notifyDataSetChanged();
                                return;
                            } else if (currentFragment.currentIndex + 1 < inputWords.size()) {
                                for(int index = currentFragment.currentIndex + 1; index < inputWords.size(); index++) {
                                    if (!inputWords.get(index).isPunctuation()) {
                                        currentFragment.selectWord(index, 1);
                                        return;
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
                wordActivity.pendingFlag2 = false;
                if (wordActivity.getFragment(wordActivity.currentIndex) != null) {
                    wordActivity.getFragment(wordActivity.currentIndex).updateCurrentInput(text.toString());
                }
                break;
            }
            case 4: {
                ArticleTakeNotesFragment notesFragment = (ArticleTakeNotesFragment) target;
                ((ArticleTakeNotesBinding) notesFragment.binding).wordCountText.setText(notesFragment.getString(2131886275, text.length()));
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        switch (type) {
            case 0: {
                ListenTextChapterActivity chapterActivity = (ListenTextChapterActivity) target;
                // textPlayback guards against re-entry: if this watcher is attached to
                // searchInput, the setText below calls it again, and the set flag makes the nested
                // afterTextChanged skip.
                if (!chapterActivity.textPlayback) {
                    chapterActivity.textPlayback = true;
                    // \\s+ removes every whitespace run, so "my cat " becomes "mycat". The field
                    // is rewritten and the cursor moved to the end only when this changed
                    // something, which leaves an edit without whitespace untouched.
                    String cleaned = editable.toString().replaceAll("\\s+", "");
                    if (!TextUtils.equals(editable.toString(), cleaned)) {
                        ((PlayerPageBinding) chapterActivity.binding).searchInput.setText(cleaned);
                        ((PlayerPageBinding) chapterActivity.binding).searchInput.setSelection(cleaned.length());
                    }
                    chapterActivity.textPlayback = false;
                    break;
                }
                break;
            }
            case 1:
                break;
            case 2: {
                ArticleListenTextChapterActivity chapterActivity = (ArticleListenTextChapterActivity) target;
                if (!chapterActivity.updating) {
                    chapterActivity.updating = true;
                    String cleaned = editable.toString().replaceAll("\\s+", "");
                    if (!TextUtils.equals(editable.toString(), cleaned)) {
                        ((PlayerPageBinding) chapterActivity.binding).searchInput.setText(cleaned);
                        ((PlayerPageBinding) chapterActivity.binding).searchInput.setSelection(cleaned.length());
                        // The current fragment is refilled with the stripped text only when
                        // whitespace was actually removed, and only if a fragment is present.
                        ListenPracticeChapterFragment fragment = chapterActivity.getCurrentFragment();
                        if (fragment != null) {
                            fragment.fillCurrentWord(cleaned);
                        }
                    }
                    chapterActivity.updating = false;
                    break;
                }
                break;
            }
            case 3: {
                ArticleListenWordActivity wordActivity = (ArticleListenWordActivity) target;
                // pendingFlag plays the same re-entry guard role for type 3, and
                // updateCurrentInput receives the stripped text only when something was removed.
                if (!wordActivity.pendingFlag) {
                    wordActivity.pendingFlag = true;
                    String cleaned = editable.toString().replaceAll("\\s+", "");
                    if (!TextUtils.equals(editable.toString(), cleaned)) {
                        ((PlayerPageBinding) wordActivity.binding).searchInput.setText(cleaned);
                        ((PlayerPageBinding) wordActivity.binding).searchInput.setSelection(cleaned.length());
                        if (wordActivity.getFragment(wordActivity.currentIndex) != null) {
                            wordActivity.getFragment(wordActivity.currentIndex).updateCurrentInput(cleaned);
                        }
                    }
                    wordActivity.pendingFlag = false;
                }
                break;
            }
            case 4:
                break;
            case 5:
                // Type 5 recomputes the submit state after every edit.
                ShareInviteAddressDetailsActivity.updateSubmitState((ShareInviteAddressDetailsActivity) target);
                break;
            default:
                ((SearchBinding) ((WordSpellFragment) target).binding).backIcon.setAlpha(0f);
                break;
        }
    }
}
