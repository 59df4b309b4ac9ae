package app.webview;

import tasks.ItemRefreshTask;

import status.LoadState;

import loadmore.LoadItem;

import adapter.AdapterItemView;

import app.ui.binding.ArcProgressBinding;
import app.ui.binding.WebProgressBinding;
import app.ui.binding.WebViewBinding;

import app.util.StringUtil2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.u_2;
import com.tellario.vision.ui.article.fragment.ArticleLectureFragment;
import com.tellario.vision.ui.article.fragment.ArticleQuestionsFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.WordDetailsCallback;

/**
 * Shared click listener. kind picks the branch, and target must have the type that branch casts
 * to, or the click throws ClassCastException. Any kind outside 0-11 treats target as
 * ArticleThinkFragment.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int i = WebViewActivity.DEFAULT_FLAG;
                // Reloads only while the page is alive. Type 1 reloads url as HTML content; any
                // other type loads it as a page.
                if (webViewActivity.isPageAlive()) {
                    if (webViewActivity.type == 1) {
                        webViewActivity.loadHtmlContent(webViewActivity.url);
                        return;
                    } else {
                        webViewActivity.loadUrlPage(webViewActivity.url);
                        return;
                    }
                }
                return;
            case 1:
                // Shop retry: a non-empty fallbackUrl wins over url. Nothing happens before the
                // binding exists or when both are empty.
                ShopFragment shopFragment = (ShopFragment) this.target;
                if (shopFragment.binding != null) {
                    String shopUrl = !TextUtils.isEmpty(shopFragment.currentUrl) ? shopFragment.currentUrl : shopFragment.initialUrl;
                    if (!TextUtils.isEmpty(shopUrl)) {
                        shopFragment.errorShown = false;
                        ((WebViewBinding) shopFragment.binding).webView.loadUrl(shopUrl);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Study retry: a non-empty cachedUrl wins over pageUrl. errorShown is cleared
                // before the load starts.
                StudyFragment studyFragment = (StudyFragment) this.target;
                if (studyFragment.binding != null) {
                    String studyUrl = !TextUtils.isEmpty(studyFragment.cachedUrl) ? studyFragment.cachedUrl : studyFragment.pageUrl;
                    if (!TextUtils.isEmpty(studyUrl)) {
                        studyFragment.errorShown = false;
                        ((WebViewBinding) studyFragment.binding).webView.loadUrl(studyUrl);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Words retry: a non-empty pendingToken wins over currentUrl. This screen's
                // binding is ArcProgressBinding rather than WebViewBinding.
                WordsFragment wordsFragment = (WordsFragment) this.target;
                if (wordsFragment.binding != null) {
                    String wordsUrl = !TextUtils.isEmpty(wordsFragment.pendingToken) ? wordsFragment.pendingToken : wordsFragment.currentUrl;
                    if (!TextUtils.isEmpty(wordsUrl)) {
                        wordsFragment.errorShown = false;
                        ((ArcProgressBinding) wordsFragment.binding).webView.loadUrl(wordsUrl);
                        return;
                    }
                    return;
                }
                return;
            // Load-more footer click. Only the Fail and Complete states act; a click in Loading or
            // any other state is ignored.
            case 4:
                LoadItem loadItem = (LoadItem) this.target;
                LoadState loadState = loadItem.state;
                AdapterItemView adapterItemView = loadItem.adapterView;
                if (loadState == LoadState.Fail) {
                    LoadState retryState = LoadState.Loading;
                    if (loadState != retryState) {
                        // State becomes Loading before notifyItemChanged so the rebound item shows
                        // loading. It also makes repeat clicks no-ops until the state changes
                        // again.
                        loadItem.state = retryState;
                        adapterItemView.notifyItemChanged(loadItem.position());
                        loadItem.state = retryState;
                        View failRoot = adapterItemView.rootView;
                        // With a root view, an ItemRefreshTask is posted to run later on its
                        // queue. Only without one is the next page requested directly here.
                        if (failRoot != null) {
                            failRoot.post(new ItemRefreshTask(loadItem, 10));
                            return;
                        }
                        WordDetailsCallback failCallback = loadItem.callback;
                        if (failCallback != null) {
                            WordDetailsActivity failActivity = failCallback.activity;
                            // page is incremented before loading so the loaders read the next page
                            // number. jumpType 1 loads album words and 2 loads chapter words. Any
                            // other value loads nothing, yet page has still advanced.
                            failActivity.page++;
                            int failJumpType = failActivity.jumpType;
                            if (failJumpType == 1) {
                                failActivity.loadAlbumWords();
                                return;
                            } else if (failJumpType == 2) {
                                failActivity.loadChapterWords();
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else if (loadState == LoadState.Complete) {
                    // Complete takes exactly the same retry path as Fail.
                    LoadState nextState = LoadState.Loading;
                    if (loadState != nextState) {
                        loadItem.state = nextState;
                        adapterItemView.notifyItemChanged(loadItem.position());
                        loadItem.state = nextState;
                        View completeRoot = adapterItemView.rootView;
                        if (completeRoot != null) {
                            completeRoot.post(new ItemRefreshTask(loadItem, 10));
                            return;
                        }
                        WordDetailsCallback completeCallback = loadItem.callback;
                        if (completeCallback != null) {
                            WordDetailsActivity completeActivity = completeCallback.activity;
                            completeActivity.page++;
                            int completeJumpType = completeActivity.jumpType;
                            if (completeJumpType == 1) {
                                completeActivity.loadAlbumWords();
                                return;
                            } else if (completeJumpType == 2) {
                                completeActivity.loadChapterWords();
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 5:
                // Empties the EditText j, then calls r(). Without an EditText the click does
                // nothing.
                com.google.android.material.textfield.d clearDelegate = (com.google.android.material.textfield.d) this.target;
                EditText editText = clearDelegate.j;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.r();
                    return;
                }
                return;
            case 6:
                ((com.google.android.material.textfield.j_2) this.target).v();
                return;
            case 7:
                // Toggles masking on g: masked text becomes plain, anything else becomes masked.
                // The selection end is read before switching and restored afterwards. A negative
                // value, meaning no selection, is not restored.
                u_2 passwordToggle = (u_2) this.target;
                TextView textView = passwordToggle.g;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordToggle.g;
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.g.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.g.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.g.setSelection(selectionEnd);
                    }
                    passwordToggle.r();
                    return;
                }
                return;
            case 8:
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.target;
                // Article screens reload only when the binding exists and the URL is not blank.
                // errorShown is cleared first.
                if (articleLectureFragment.binding != null && !StringUtil2.isBlank(articleLectureFragment.url)) {
                    articleLectureFragment.errorShown = false;
                    ((WebProgressBinding) articleLectureFragment.binding).webView.loadUrl(articleLectureFragment.url);
                    return;
                }
                return;
            case 9:
                ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.target;
                if (articleQuestionsFragment.binding != null && !StringUtil2.isBlank(articleQuestionsFragment.loadedUrl)) {
                    articleQuestionsFragment.errorShown = false;
                    ((WebProgressBinding) articleQuestionsFragment.binding).webView.loadUrl(articleQuestionsFragment.loadedUrl);
                    return;
                }
                return;
            case 10:
                ArticleReadTextbookFragment articleReadTextbookFragment = (ArticleReadTextbookFragment) this.target;
                if (articleReadTextbookFragment.binding != null && !StringUtil2.isBlank(articleReadTextbookFragment.authUrl)) {
                    articleReadTextbookFragment.loadFail = false;
                    ((WebProgressBinding) articleReadTextbookFragment.binding).webView.loadUrl(articleReadTextbookFragment.authUrl);
                    return;
                }
                return;
            case 11:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.target;
                if (articleTextbookFragment.binding != null && !TextUtils.isEmpty(articleTextbookFragment.url)) {
                    // Local PDFs go to loadPdf instead of the web view. Otherwise the loading
                    // indicator is shown before loadUrl.
                    if (articleTextbookFragment.isLocalPdf) {
                        articleTextbookFragment.loadPdf(articleTextbookFragment.url);
                        return;
                    }
                    articleTextbookFragment.showLoading2();
                    ((WebProgressBinding) articleTextbookFragment.binding).webView.loadUrl(articleTextbookFragment.url);
                    return;
                }
                return;
            default:
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.target;
                if (articleThinkFragment.binding != null && !StringUtil2.isBlank(articleThinkFragment.url)) {
                    articleThinkFragment.errorShown = false;
                    ((WebProgressBinding) articleThinkFragment.binding).webView.loadUrl(articleThinkFragment.url);
                    return;
                }
                return;
        }
    }
}
