/*
 * One click listener shared by several screens, where kind picks both the type that target is cast
 * to and the reload it performs. Most kinds retry a page the same way: they check that the host
 * still has a binding, choose a URL, clear the host's error flag and load that URL again into its
 * WebView. Kinds 4 to 7 do nothing. Any kind not listed falls to the ArticleThinkFragment branch.
 * Each kind must be paired with the matching target type, or the cast throws ClassCastException.
 */
package app.webview;

// import tasks.ItemRefreshTask; (library internal, see kinds 4 and 7)

// import status.LoadState; (library internal, see kinds 4 and 7)

// import loadmore.LoadItem; (library internal, see kinds 4 and 7)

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

// import com.google.android.material.textfield.u_2; (library internal, see kinds 4 and 7)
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
                // Once the activity reports its page is not alive, a click is ignored. Otherwise
                // type 1 reloads url through loadHtmlContent and every other type reloads it
                // through loadUrlPage.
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
                ShopFragment shopFragment = (ShopFragment) this.target;
                // With a null binding there is no WebView to reach, so the click is dropped
                // instead of throwing.
                if (shopFragment.binding != null) {
                    // The current URL is preferred over the initial one. For example, an empty
                    // currentUrl with initialUrl set reloads initialUrl. When both are empty,
                    // nothing happens.
                    String shopUrl = !TextUtils.isEmpty(shopFragment.currentUrl) ? shopFragment.currentUrl : shopFragment.initialUrl;
                    if (!TextUtils.isEmpty(shopUrl)) {
                        // errorShown is cleared before loadUrl, so the new attempt starts with the
                        // error state reset.
                        shopFragment.errorShown = false;
                        ((WebViewBinding) shopFragment.binding).webView.loadUrl(shopUrl);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                StudyFragment studyFragment = (StudyFragment) this.target;
                if (studyFragment.binding != null) {
                    // Same pattern as kind 1: a non-empty cachedUrl is preferred over pageUrl.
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
                WordsFragment wordsFragment = (WordsFragment) this.target;
                if (wordsFragment.binding != null) {
                    // Here a non-empty pendingToken takes precedence over currentUrl and is passed
                    // to loadUrl as the address itself.
                    String wordsUrl = !TextUtils.isEmpty(wordsFragment.pendingToken) ? wordsFragment.pendingToken : wordsFragment.currentUrl;
                    if (!TextUtils.isEmpty(wordsUrl)) {
                        wordsFragment.errorShown = false;
                        ((ArcProgressBinding) wordsFragment.binding).webView.loadUrl(wordsUrl);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // BaseRecyclerViewAdapterHelper's internal listener (its load-more footer retry): the
                // served library runs its own copy; its module's members can't be reached here.
                return;
            case 5:
            case 6:
                // material's internal listeners (kinds 5 and 6, the text field's clear-text and
                // dropdown end icons): the served library runs its own copies; their private members
                // can't be reached here.
                return;
            case 7:
                // material's internal listener (kind 7, the password toggle end icon): the served
                // library runs its own copy; its private members can't be reached here.
                return;
            case 8:
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.target;
                // Kinds 8 to 10 and the default test the URL with StringUtil2.isBlank instead of
                // TextUtils.isEmpty, and skip the reload when it reports true.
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
                    // This fragment keeps its failure state in loadFail rather than errorShown,
                    // and it is reset the same way before authUrl is loaded again.
                    articleReadTextbookFragment.loadFail = false;
                    ((WebProgressBinding) articleReadTextbookFragment.binding).webView.loadUrl(articleReadTextbookFragment.authUrl);
                    return;
                }
                return;
            case 11:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.target;
                if (articleTextbookFragment.binding != null && !TextUtils.isEmpty(articleTextbookFragment.url)) {
                    // A local PDF is reloaded through loadPdf and does not go through the WebView.
                    // Otherwise showLoading2 runs before the page is fetched again. Unlike the
                    // other kinds, no error flag is cleared here.
                    if (articleTextbookFragment.isLocalPdf) {
                        articleTextbookFragment.loadPdf(articleTextbookFragment.url);
                        return;
                    }
                    articleTextbookFragment.showLoading2();
                    ((WebProgressBinding) articleTextbookFragment.binding).webView.loadUrl(articleTextbookFragment.url);
                    return;
                }
                return;
            // Any kind not listed above, such as 12, lands here and casts target to
            // ArticleThinkFragment.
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
