/*
 * Drives the study page's Exercise and Think tabs of chapter 5001 after a login. The Exercise
 * tab's fragment holds a pager whose four pages are quiz, workbook, word list and word test, in
 * that index order, and the tests reach each page through the adapter by index. Page loads are
 * checked by the URL each WebView's shadow last recorded, which must carry the token UserSession
 * holds after login. Failures are produced by calling the quiz page's WebViewClient callbacks
 * directly. Downloads are checked by the PDF files that appear in the app's Downloads/SNHQSY
 * folder, and collecting is checked through the album dialog and the fragment's collectState.
 */
package app.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.AppTest;
import app.start.Screen;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticlePracticeFragment;
import com.tellario.vision.ui.article.fragment.ArticleQuestionsFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pager.TabPagerAdapter;

/** The study page's Exercise and Think tabs. */
public class PracticeTabTest extends AppTest {

    /**
     * The predicate passed to Study.tab tests that the practice pager has an adapter, so callers
     * can cast getAdapter() to TabPagerAdapter without a null check.
     */
    static ArticlePracticeFragment exerciseTab(ArticleDetailsActivity study) {
        return Study.tab(study, "练", ArticlePracticeFragment.class, practice -> practice.binding.pager.getAdapter() != null);
    }

    /** 66, 68: the quiz page loads with the token; the workbook, word list and word test pages follow it. */
    @Test
    public void quizPageLoadsWithTheTokenBesideTheOtherPages() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticlePracticeFragment practice = exerciseTab(Study.open(5001, 3));
        TabPagerAdapter pages = (TabPagerAdapter) practice.binding.pager.getAdapter();
        // Exactly four pages; the index checks below (0 quiz, 1 workbook, 2 word list, 3 word
        // test) rely on this order.
        assertEquals(4, pages.fragments.size());
        ArticleQuestionsFragment quiz = (ArticleQuestionsFragment) pages.getFragment(0);
        // The quiz URL is set after the page builds, so the test polls for it; reading it at once
        // could give null, and startsWith would then throw.
        assertTrue(LoginSteps.waitFor(() -> shadowOf(quiz.binding.webView).getLastLoadedUrl() != null));
        String url = shadowOf(quiz.binding.webView).getLastLoadedUrl();
        // The token is read from UserSession after login, so the URL must be built from the
        // current session's token, not from a stored one.
        assertTrue(url, url.startsWith("https://h5.example/questions?book_chapter_id=5001") && url.contains("token=" + UserSession.getToken()));
        assertTrue(pages.getFragment(1) instanceof ArticleReadTextbookFragment);
        assertTrue(pages.getFragment(2) instanceof com.tellario.vision.ui.article.fragment.ArticleWordListFragment);
        assertTrue(pages.getFragment(3) instanceof com.tellario.vision.ui.article.fragment.ArticleWriteTestFragment);
    }

    /** 66: a quiz page that fails to load shows the failure in its place, once for that load. */
    @Test
    public void quizPageFailureIsShownOncePerLoad() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticlePracticeFragment practice = exerciseTab(Study.open(5001, 3));
        ArticleQuestionsFragment quiz = (ArticleQuestionsFragment) ((TabPagerAdapter) practice.binding.pager.getAdapter()).getFragment(0);
        assertTrue(LoginSteps.waitFor(() -> shadowOf(quiz.binding.webView).getLastLoadedUrl() != null));
        String url = shadowOf(quiz.binding.webView).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(quiz.binding.webView).getWebViewClient();
        // isForMainFrame returns true so the error counts as a failure of the page itself, not of
        // one of its resources.
        android.webkit.WebResourceRequest page = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // A 502 reply must hide the WebView as INVISIBLE and put the status after the toolbar
        // message, giving 答题页面请求失败：502.
        client.onReceivedHttpError(quiz.binding.webView, page, new android.webkit.WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", null, null));
        Screen.idle(0);
        assertEquals(android.view.View.INVISIBLE, quiz.binding.webView.getVisibility());
        assertEquals("答题页面请求失败：502", ((android.widget.TextView) quiz.binding.toolbar.text).getText().toString());
        // A second error during the same load, here a host lookup failure, must leave the first
        // message in place; the text still reads 502.
        client.onReceivedError(quiz.binding.webView, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        Screen.idle(0);
        assertEquals("答题页面请求失败：502", ((android.widget.TextView) quiz.binding.toolbar.text).getText().toString());
    }

    /** 67: the workbook page loads with the token and downloads its PDF with or without answers. */
    @Test
    public void workbookDownloadsWithAndWithoutAnswers() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        ArticlePracticeFragment practice = exerciseTab(study);
        // Tapping 课本练习 moves the pager to the workbook page, index 1.
        assertTrue(Screen.tap(study, "课本练习"));
        TabPagerAdapter pages = (TabPagerAdapter) practice.binding.pager.getAdapter();
        ArticleReadTextbookFragment workbook = (ArticleReadTextbookFragment) pages.getFragment(1);
        assertTrue(LoginSteps.waitFor(() -> shadowOf(workbook.binding.webView).getLastLoadedUrl() != null));
        assertTrue(shadowOf(workbook.binding.webView).getLastLoadedUrl().contains("token=" + UserSession.getToken()));
        assertTrue(Screen.tapIn(workbook.getView(), "下载(含答案)"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(study).contains("保存到本地")));
        // The app's own external Downloads directory plus the SNHQSY folder, where both workbook
        // PDFs must land.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "SNHQSY");
        // Exactly one match: a second copy of the with-answers file would fail the count.
        assertEquals(1, dir.list((d, n) -> n.startsWith("阅读教材(含答案)-The Clever Fox") && n.endsWith(".pdf")).length);
        // 取消 closes the save choice so the next tap reaches the workbook page's own button.
        assertTrue(Screen.tap(study, "取消"));
        assertTrue(Screen.tapIn(workbook.getView(), "下载(不含答案)"));
        // The filter 不含答案 matches only the second file, since the first file's name holds (含答案)
        // without 不.
        assertTrue(LoginSteps.waitFor(() -> dir.list((d, n) -> n.contains("不含答案")).length == 1));
    }

    /** 69: the Think page loads with the token and is collected into a think album, then un-collected. */
    @Test
    public void thinkPageLoadsAndIsCollected() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        // The Think tab counts as ready only once its binding exists, its WebView has loaded a URL
        // and its article is set.
        ArticleThinkFragment think = Study.tab(study, "思", ArticleThinkFragment.class,
                page -> page.binding != null && shadowOf(page.binding.webView).getLastLoadedUrl() != null && page.article != null);
        // Exact match: book_chapter_id and then token, with no other parameters.
        assertEquals("https://h5.example/think?book_chapter_id=5001&token=" + UserSession.getToken(),
                shadowOf(think.binding.webView).getLastLoadedUrl());
        // While not collected, touching closeIcon opens the album dialog in the fragment's child
        // fragment manager under the tag CollectChoiceThinkDialog.
        Screen.touch(think.binding.closeIcon);
        Screen.idle(0);
        CollectAlbumListDialog albums = (CollectAlbumListDialog) think.getChildFragmentManager().findFragmentByTag("CollectChoiceThinkDialog");
        assertEquals(6, albums.type);
        // Albums arrive from the server; the one expected is 默认专辑, tapped below.
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> think.collectState == 1));
        // Once collected, the same touch un-collects without a dialog, and collectState returns to
        // 0.
        Screen.touch(think.binding.closeIcon);
        assertTrue(LoginSteps.waitFor(() -> think.collectState == 0));
    }
}
