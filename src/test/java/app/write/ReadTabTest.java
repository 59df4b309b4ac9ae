/*
 * Drives the study page's Read tab: each test logs in, opens the tab through readTab and takes its
 * pages from read.pagerAdapter by index, where index 0 is the textbook or, when the chapter has an
 * explanation video, the video, and index 1 is the lecture notes. Backend.control calls made
 * before login change the chapter's server data, so the tab is built from it. The JavaScript
 * bridges the pages call are fetched from the WebView shadow by their registered names and called
 * directly from the test. Collecting goes through the shared CollectChoiceReadDialog, and
 * downloads are checked in the app's Downloads/SNHQSY folder.
 */
package app.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;
import app.share2.UserSession;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticleIntensiveReadingFragment;
import com.tellario.vision.ui.article.fragment.ArticleLectureFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookJsBridge;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import webview.bridge.JsBridge;

/** The study page's Read tab: explanation video, textbook viewer, lecture notes, collecting, downloads. */
public class ReadTabTest extends AppTest {

    /** The Read tab of chapter 5001's study page, tapped from the Write tab the page opened on. */
    static ArticleReadFragment readTab(int chapterId) {
        // The predicate waits until the Read fragment has both its pager adapter and its article,
        // since the tests read both at once.
        return Study.tab(Study.open(chapterId, 4), "读", ArticleReadFragment.class, read -> read.pagerAdapter != null && read.article != null);
    }

    /** 54: the textbook PDF opens in the bundled viewer page, which tells the app when it showed a page or failed. */
    @Test
    public void textbookOpensInTheBundledViewerThatReportsBack() throws Exception {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5001);
        // Chapter 5001 has a PDF textbook and no video here, so index 0 is the textbook page.
        ArticleTextbookFragment textbook = (ArticleTextbookFragment) read.pagerAdapter.getFragment(0);
        String url = shadowOf(textbook.binding.webView).getLastLoadedUrl();
        String pdf = Backend.url() + "pdf/5001/textbook.pdf";
        // The PDF address is URL-encoded into the viewer's url parameter and followed by a dpr
        // parameter whose value is not checked.
        assertTrue(url, url.startsWith("file:///android_asset/pdfjs/viewer.html?url="
                + java.net.URLEncoder.encode(pdf, "UTF-8") + "&dpr="));
        // The bundled viewer page must mention onFirstPageRendered, the same name the bridge below
        // exposes, so page and app agree on the callback.
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("pdfjs/viewer.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("onFirstPageRendered"));
        }
        assertEquals(View.INVISIBLE, textbook.binding.webView.getVisibility());   // loading

        // The viewer's bridge is registered on the WebView under the name AndroidBridge.
        ArticleTextbookJsBridge bridge = (ArticleTextbookJsBridge) shadowOf(textbook.binding.webView).getJavascriptInterface("AndroidBridge");
        // After the first page is reported, the WebView turns VISIBLE and the loading bar GONE.
        bridge.onFirstPageRendered();
        Screen.idle(0);
        assertEquals(View.VISIBLE, textbook.binding.webView.getVisibility());
        assertEquals(View.GONE, textbook.binding.loadingBar.getVisibility());

        bridge.onPdfLoadErrorWithCode(404, "HTTP 404 at " + pdf);   // the page's fetch failed: shown without the address
        Screen.idle(0);
        assertTrue(textbook.loadFailed);
        String shown = ((android.widget.TextView) textbook.binding.toolbar.messageView).getText().toString();
        assertTrue(shown, shown.contains("(404)") && shown.contains("HTTP 404") && !shown.contains("127.0.0.1"));
    }

    /** 54: a textbook given only as an H5 page loads that page with the login token. */
    @Test
    public void textbookH5PageLoadsWithTheToken() {
        // An empty pdf_url with a pdf_h5_url set makes index 0 load the H5 page, with ?token=
        // appended as its only query.
        Backend.control("POST", "/_test/chapter?id=5005&pdf_url=&pdf_h5_url=https://h5.example/textbook/5005");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5005);
        ArticleTextbookFragment textbook = (ArticleTextbookFragment) read.pagerAdapter.getFragment(0);
        assertEquals("https://h5.example/textbook/5005?token=" + UserSession.getToken(),
                shadowOf(textbook.binding.webView).getLastLoadedUrl());
    }

    /** 55: the lecture notes page loads with the token; its audio bar reports dragging through the bridge. */
    @Test
    public void lectureNotesLoadAndTheirAudioBarLocksSwiping() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5001);
        assertTrue(Screen.tap(read.requireActivity(), "讲义"));
        ArticleLectureFragment lecture = (ArticleLectureFragment) read.pagerAdapter.getFragment(1);
        assertTrue(LoginSteps.waitFor(() -> shadowOf(lecture.binding.webView).getLastLoadedUrl() != null));
        assertEquals("https://h5.example/materials?book_chapter_id=5001&token=" + UserSession.getToken(),
                shadowOf(lecture.binding.webView).getLastLoadedUrl());
        // The lecture page's bridge is a JsBridge registered under NativeBridge, with two entry
        // points exercised below.
        JsBridge bridge = (JsBridge) shadowOf(lecture.binding.webView).getJavascriptInterface("NativeBridge");
        // isDragging true through reportAudioScrubStateFromH5 must set the audio controller's
        // scrubbing flag.
        bridge.reportAudioScrubStateFromH5("{\"controlKey\":\"audio-progress\",\"isOnAudioScrubber\":false,\"isDragging\":true}");
        Screen.idle(0);
        assertTrue(lecture.audioController.scrubbing);
        // The same report through callAppMethod carries no isDragging field, and scrubbing must
        // end up false, so a missing field reads as not dragging.
        bridge.callAppMethod("report_audio_scrub_state", "{\"method\":\"report_audio_scrub_state\",\"isOnAudioScrubber\":false}");
        Screen.idle(0);
        assertFalse(lecture.audioController.scrubbing);
    }

    /** 53: the recorded explanation video plays paused at the stored speed; a new speed is kept. */
    @Test
    public void explanationVideoPlaysAtTheChosenSpeed() {
        // Setting video_out_url turns index 0 into the explanation video; removing incisivelyRate
        // starts the test with no stored speed.
        Backend.control("POST", "/_test/chapter?id=5001&video_out_url=/video/5001/explain.mp4");
        SettingsStore.removeValue("incisivelyRate");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5001);
        assertTrue(Screen.texts(read.requireActivity()).contains("录播互动视频课"));
        ArticleIntensiveReadingFragment video = (ArticleIntensiveReadingFragment) read.pagerAdapter.getFragment(0);
        // The model is set asynchronously; the player is cast to SuperPlayerImpl to read the model
        // and its URL.
        assertTrue(LoginSteps.waitFor(() -> ((com.tencent.liteav.demo.superplayer.model.SuperPlayerImpl) video.binding.playerView.mSuperPlayer).getModel() != null));
        assertEquals("/video/5001/explain.mp4", ((com.tencent.liteav.demo.superplayer.model.SuperPlayerImpl) video.binding.playerView.mSuperPlayer).getModel().url);
        // Touching the rate label opens the speed choices; the idle gives them time to appear
        // before 2.0x is tapped.
        Screen.touch(video.binding.playerView.mWindowPlayer.mTvRate);
        Screen.idle(300);
        assertTrue(Screen.tap(read.requireActivity(), "2.0x"));
        // Choosing 2.0x must update the stored incisivelyRate, the fragment's playbackRate and the
        // label alike.
        assertEquals(2.0f, SettingsStore.getFloat("incisivelyRate", 0), 0.001);
        assertEquals(2.0f, video.playbackRate, 0.001);
        assertEquals("2.0x", video.binding.playerView.mWindowPlayer.mTvRate.getText().toString());
    }

    /** 56: the textbook is collected into an album and un-collected; the lecture the same, in its own albums. */
    @Test
    public void textbookAndLectureAreCollectedAndUncollected() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5001);
        Screen.touch(read.binding.icon);
        Screen.idle(0);
        // Textbook and lecture share this dialog tag; only its type differs, 9 here and 5 for the
        // lecture below.
        CollectAlbumListDialog albums = (CollectAlbumListDialog) read.getChildFragmentManager().findFragmentByTag("CollectChoiceReadDialog");
        assertNotNull(albums);
        assertEquals(9, albums.type);
        Screen.idle(200);
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> read.article.getIs_collect_textbook() == 1));
        // The regex reads the user record: (?s) lets .* cross newlines, and [^\]]* keeps the match
        // inside the first entry of the textbook array, which must hold words_num 1.
        assertTrue(Backend.control("POST", "/_test/user?phone=13800000002").matches("(?s).*\"textbook\": \\[\\{[^\\]]*\"words_num\": 1.*"));
        Screen.touch(read.binding.icon);   // collected: un-collects at once
        assertTrue(LoginSteps.waitFor(() -> read.article.getIs_collect_textbook() == 0));

        // On the 讲义 page the same icon collects the lecture notes instead of the textbook.
        assertTrue(Screen.tap(read.requireActivity(), "讲义"));
        Screen.touch(read.binding.icon);
        Screen.idle(0);
        CollectAlbumListDialog lectureAlbums = (CollectAlbumListDialog) read.getChildFragmentManager().findFragmentByTag("CollectChoiceReadDialog");
        assertEquals(5, lectureAlbums.type);
        assertTrue(LoginSteps.waitFor(() -> lectureAlbums.albums.size() == 1));
        assertTrue(Screen.tapIn(lectureAlbums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(lectureAlbums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> read.article.getIs_collect_materials() == 1));
        // The textbook flag stays 0, so collecting the lecture does not touch it.
        assertEquals(0, read.article.getIs_collect_textbook());
    }

    /** 57: the textbook and the handout download from the reader into Downloads, as PDFs. */
    @Test
    public void textbookAndHandoutDownloadFromTheReader() throws Exception {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleReadFragment read = readTab(5001);
        ArticleTextbookFragment textbook = (ArticleTextbookFragment) read.pagerAdapter.getFragment(0);
        assertTrue(Screen.tapIn(textbook.getView(), "下载教材"));
        // The latest toast is the failure message, showing why the save choice never appeared.
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> Screen.texts(read.requireActivity()).contains("保存到本地")));
        assertTrue(Screen.tap(read.requireActivity(), "保存到本地"));
        // Choosing 保存到本地 confirms the save location in a toast.
        assertEquals("文件已保存至设备Download/SNHQSY", ShadowToast.getTextOfLatestToast());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "SNHQSY");
        File[] books = dir.listFiles((d, n) -> n.startsWith("教材-The Clever Fox") && n.endsWith(".pdf"));
        assertEquals(1, books.length);
        // ISO_8859_1 maps each byte to one char, so the file's first bytes can be compared with
        // the %PDF- header.
        assertTrue(new String(Files.readAllBytes(books[0].toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));

        assertTrue(Screen.tap(read.requireActivity(), "讲义"));   // the handout: its address is asked for first
        ArticleLectureFragment lecture = (ArticleLectureFragment) read.pagerAdapter.getFragment(1);
        assertTrue(Screen.tapIn(lecture.getView(), "下载讲义"));
        // The handout download waits for read.materials, the address fetched first, as well as for
        // the save choice.
        assertTrue(LoginSteps.waitFor(() -> read.materials != null && Screen.texts(read.requireActivity()).contains("保存到本地")));
        assertTrue(dir.listFiles((d, n) -> n.startsWith("讲义-The Clever Fox")).length == 1);
    }
}
