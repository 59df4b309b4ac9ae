/*
 * Handles key events for several screens through one View.OnKeyListener, with the int kind
 * choosing which class the stored LifecycleOwner is cast to and which rule runs. Kinds 0–2 and
 * 7–11 turn a Back key-down into one step back in WebView history, and kind 0 first closes a shown
 * custom view. Kinds 3, 5 and 6 govern the Delete key in a dictation input box. Kind 4 and any
 * value outside 0–11 pass the key to a picture fragment or a popup. Returning true consumes the
 * key, while false lets Android carry on as usual, such as leaving the screen on Back or erasing
 * one character on Delete.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.util.StringUtil2;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.ListenTextInputWordBean;
import com.tellario.vision.ui.article.ArticleListenTextChapterActivity;
import com.tellario.vision.ui.article.ArticleListenWordActivity;
import com.tellario.vision.ui.article.fragment.ArticleLectureFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.ArticleQuestionsFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.listen.ListenTextChapterActivity;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import java.util.ArrayList;

/**
 * Holds a strong reference to its owner and keeps no state beyond the two final fields set in the
 * constructor.
 */
public final class KeyHandler implements View.OnKeyListener {

    /**
     * Branch selector for onKey: 0 to 11 each have their own case, and any other value, negatives
     * included, is treated as a popup.
     */
    public final int kind;
    /**
     * Screen the branch reads and changes; its runtime class must be the one the kind's case casts
     * to, or the cast throws ClassCastException on the first key event.
     */
    public final LifecycleOwner owner;

    public KeyHandler(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Each case casts owner before it looks at the key, so a wrong owner type fails on any
        // key, not only on the keys the case acts on.
        switch (kind) {
            case 0:
                ShopFragment fragment = (ShopFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The custom view check comes first, so while that view is shown, Back only
                    // hides it and the WebView history is left as it is.
                    if (keyCode == KeyEvent.KEYCODE_BACK && fragment.customView != null) {
                        fragment.hideCustomView();
                        return true;
                    }
                    // exitFullscreen runs before every history step, not only when the custom view
                    // is closed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && fragment.binding.webView.canGoBack()) {
                        fragment.exitFullscreen();
                        fragment.binding.webView.goBack();
                        return true;
                    }
                }
                return false;
            case 1:
                StudyFragment studyFragment = (StudyFragment) owner;
                // Only a Back key-down with history is consumed; key-up events, other keys and
                // Back on the first page return false, so normal handling goes on.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && studyFragment.binding.webView.canGoBack()) {
                    studyFragment.binding.webView.goBack();
                    return true;
                }

                return false;
            case 2:
                WordsFragment wordsFragment = (WordsFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && wordsFragment.binding.webView.canGoBack()) {
                    wordsFragment.binding.webView.goBack();
                    return true;
                }
                return false;
            case 3:
                ListenTextChapterActivity activity = (ListenTextChapterActivity) owner;
                // Only the Delete key-down is examined; its key-up and every other key fall
                // through to false.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int currentFragment = ListenTextChapterActivity.DEFAULT_VALUE;
                    String s = activity.binding.searchInput.getText().toString();
                    // After a finished, wrong answer, one Delete clears the whole box rather than
                    // one character; the cursor then sits at position 0, the length of the
                    // now-empty text.
                    if (activity.inputOver && !activity.inputCorrect) {
                        activity.binding.searchInput.setText("");
                        activity.binding.searchInput.setSelection(activity.binding.searchInput.getText().length());
                        return true;
                    }
                    // only an empty input consumes the delete key
                    if (!StringUtil2.isBlank(s)) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 4:
                PictureCommonFragment pictureCommonFragment = (PictureCommonFragment) owner;
                // Unlike the other branches this one acts on key-up, so a Back press calls P()
                // once, on release, and the key-down passes through unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    pictureCommonFragment.P();
                    return true;
                }
                return false;
            //文章听写
            case 5:
                ArticleListenTextChapterActivity listenTextChapterActivity = (ArticleListenTextChapterActivity) owner;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int defaultValue = ArticleListenTextChapterActivity.STYLE_TEXT;
                    String s = listenTextChapterActivity.binding.searchInput.getText().toString();
                    if (listenTextChapterActivity.inputOver && !listenTextChapterActivity.inputCorrect) {
                        listenTextChapterActivity.binding.searchInput.setText("");
                        listenTextChapterActivity.binding.searchInput.setSelection(listenTextChapterActivity.binding.searchInput.getText().length());
                        return true;
                    }
                    // A non-blank box lets the EditText erase a character as usual; everything
                    // below runs only on Delete in an empty box and steps back toward an earlier
                    // word.
                    if (!StringUtil2.isBlank(s)) {
                        return false;
                    }

                    ListenPracticeChapterFragment fragment1 = listenTextChapterActivity.getCurrentFragment();
                    // With no current fragment there is nothing to step back to, yet the key is
                    // still consumed, so the empty box sees no Delete.
                    if (fragment1 == null) {
                        return true;
                    }
                    ArrayList<ListenTextInputWordBean> textInputWordBeans = fragment1.inputWords;

                    // Index 0 has no earlier word, and an index at or past the list size would
                    // make get throw; both cases only consume the key.
                    if (fragment1.currentIndex <= 0 || fragment1.currentIndex >= textInputWordBeans.size()) {
                        return true;
                    }
                    ListenTextInputWordBean listenTextInputWordBean = textInputWordBeans.get(fragment1.currentIndex);
                    // If the current word already holds typed text, Delete does not move back.
                    if (!StringUtil2.isBlank(listenTextInputWordBean.getInputWord())) {
                        return true;
                    }
                    // Walks backward from the entry before currentIndex, skipping punctuation, and
                    // replays the first real word with playWordEvent(i, 1). Example: currentIndex
                    // 3, with entry 2 punctuation and entry 1 a word, picks entry 1. If all
                    // earlier entries are punctuation, nothing is replayed, but the key is still
                    // consumed.
                    for (int i = fragment1.currentIndex - 1; i >= 0; i--) {
                        ListenTextInputWordBean inputWordBean = textInputWordBeans.get(i);
                        if (!inputWordBean.isPunctuation()) {
                            fragment1.playWordEvent(i, 1);
                            break;
                        }
                    }
                    return true;
                }
                return false;
            case 6:
                // Same Delete rules as kind 5, with two differences: the fragment is found by the
                // activity's own currentIndex, and the earlier word is chosen with selectWord
                // instead of being replayed.
                ArticleListenWordActivity wordActivity = (ArticleListenWordActivity) owner;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int defaultValue = ArticleListenWordActivity.DEFAULT_STYLE;
                    String s = wordActivity.binding.searchInput.getText().toString();
                    //听写结束且不对
                    if (wordActivity.inputOver && !wordActivity.correct) {
                        wordActivity.binding.searchInput.setText("");
                        wordActivity.binding.searchInput.setSelection(wordActivity.binding.searchInput.getText().length());
                        return true;
                    }
                    if (!StringUtil2.isBlank(s)) {
                        return false;
                    }
                    ArticleListenWordFragment fragment1 = wordActivity.getFragment(wordActivity.currentIndex);

                    if (fragment1 == null) {
                        return true;
                    }
                    ArrayList<ListenTextInputWordBean> textInputWordBeans = fragment1.inputWords;
                    // The fragment's currentIndex, not the activity's, picks the word here, with
                    // the same bounds as kind 5.
                    if (fragment1.currentIndex <= 0 || fragment1.currentIndex >= textInputWordBeans.size()) {
                        return true;
                    }
                    ListenTextInputWordBean listenTextInputWordBean = textInputWordBeans.get(fragment1.currentIndex);
                    if (!StringUtil2.isBlank(listenTextInputWordBean.getInputWord())) {
                        return true;
                    }
                    for (int i = fragment1.currentIndex - 1; i >= 0; i--) {
                        ListenTextInputWordBean inputWordBean = textInputWordBeans.get(i);
                        if (!inputWordBean.isPunctuation()) {
                            fragment1.selectWord(i, 1);
                            break;
                        }
                    }
                    return true;
                }
                return false;
            case 7:
                // Kinds 7 to 11 repeat the kind 1 rule for the article screens, each on its own
                // fragment's WebView.
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && articleLectureFragment.binding.webView.canGoBack()) {
                    articleLectureFragment.binding.webView.goBack();
                    return true;
                }
                return false;
            case 8:
                ArticleQuestionsFragment fragment2 = (ArticleQuestionsFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment2.binding.webView.canGoBack()) {
                    fragment2.binding.webView.goBack();
                    return true;
                }
                return false;
            case 9:
                ArticleReadTextbookFragment fragment3 = (ArticleReadTextbookFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment3.binding.webView.canGoBack()) {
                    fragment3.binding.webView.goBack();
                    return true;
                }
                return false;
            case 10:
                ArticleTextbookFragment fragment4 = (ArticleTextbookFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment4.binding.webView.canGoBack()) {
                    fragment4.binding.webView.goBack();
                    return true;
                }
                return false;
            case 11:
                ArticleThinkFragment fragment5 = (ArticleThinkFragment) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment5.binding.webView.canGoBack()) {
                    fragment5.binding.webView.goBack();
                    return true;
                }
                return false;
            default:
                // Any kind outside 0–11 casts owner to BasePopupView and returns whatever its p
                // method returns for this key and event.
                BasePopupView view1 = (BasePopupView) owner;
                return view1.p(keyCode, event);
        }
    }
}
