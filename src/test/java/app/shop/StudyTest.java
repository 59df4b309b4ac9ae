/*
 * Checks the Study tab's web page and how its bridge messages turn into the chapter screen.
 * studyTab switches to the tab and returns its WebView, and ShopTest.call delivers a message as
 * page script would. chapter then takes the next started activity, insists it is
 * ArticleDetailsActivity and returns its intent so the extras can be checked. The tests cover
 * missing and non-JSON ids, which only raise a toast, the mapping from a message's type to the tab
 * extras, the camelCase and snake_case key spellings, and copying the link from the note share
 * dialog.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.AppTest;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.fragment.StudyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Study tab: the favourites / study page and where its bridge messages lead. */
public class StudyTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    /** The chapter screen a page message opened, started as the app starts it. */
    private static Intent chapter() {
        // Screen.next gives the next activity the app started, or null when none started, which
        // the refused-message checks rely on.
        Activity next = Screen.next();
        assertTrue(String.valueOf(next), next instanceof ArticleDetailsActivity);
        return next.getIntent();
    }

    private static WebView studyTab(TabsActivity tabs) {
        assertTrue(Screen.tap(tabs, "学习"));
        StudyFragment study = (StudyFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_study");
        // Same lookup as the Shop tab, but StudyFragment's binding exposes webView directly, with
        // no cast.
        return study.binding.webView;
    }

    @Test
    public void studyPageLoadsWithTokenAndItsMessagesOpenTheChapter() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = studyTab(tabs);
        // Tapping the Study label makes it index 1 on the tabs screen.
        assertEquals(1, tabs.currentTab);
        String url = shadowOf(web).getLastLoadedUrl();
        // The token sits after the hash marker rather than in the query, so the check uses
        // endsWith.
        assertTrue(url, url.startsWith("https://h5.example/collect_xu?_native_ts=") && url.endsWith("#/?token=" + UserSession.getToken()));

        // a message without a chapter id
        ShopTest.call(web, "NativeBridge", "open_lsrw_study", "{\"book_id\":301}");
        assertNull(Screen.next());
        assertEquals("文章信息加载中，请稍后再试", ShadowToast.getTextOfLatestToast());

        // For open_lsrw_study, type lecture gives tabId 3 with tabChildId 2, while type material
        // (in the other test) keeps tabId 3 with tabChildId 1.
        ShopTest.call(web, "AppBridge", "open_lsrw_study", "{\"book_id\":301,\"book_chapter_id\":5001,\"type\":\"lecture\"}");
        Intent chapter = chapter();
        assertEquals(301, chapter.getIntExtra("bookId", 0));
        assertEquals(5001, chapter.getIntExtra("chapterId", 0));
        assertEquals(3, chapter.getIntExtra("tabId", 0));
        assertEquals(2, chapter.getIntExtra("tabChildId", 0));
        assertEquals(1, chapter.getIntExtra("jumpType", 0));

        // A favourite material message uses camelCase bookId and chapterId, opens tab 1, passes
        // vtt_id, hands album_id on as collectAlbumId and sets playStyle 1.
        ShopTest.call(web, "AndroidInterface", "open_favorite_material_h5", "{\"bookId\":301,\"chapterId\":5001,\"vtt_id\":77,\"type\":\"chapter\",\"album_id\":5}");
        chapter = chapter();
        assertEquals(5001, chapter.getIntExtra("chapterId", 0));
        assertEquals(1, chapter.getIntExtra("tabId", 0));
        assertEquals(77, chapter.getIntExtra("vtt_id", 0));
        assertEquals(1, chapter.getIntExtra("playStyle", 0));
        assertEquals(5, chapter.getIntExtra("collectAlbumId", 0));

        ShopTest.call(web, "NativeBridge", "callAppMethod", "open_favorite_think_h5", "{\"book_id\":301,\"book_chapter_id\":5001,\"type\":\"think\"}");
        // Type think, sent here through callAppMethod, opens tab 6.
        assertEquals(6, chapter().getIntExtra("tabId", 0));
    }

    @Test
    public void noteShareOpensTheShareDialogWhoseLinkCanBeCopied() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = studyTab(tabs);
        // The stored inviteUrl must be non-empty for the dialog to open, and it is also the text
        // expected on the clipboard.
        String invite = SettingsStore.getString("inviteUrl", "");
        assertFalse(invite.isEmpty());

        ShopTest.call(web, "NativeBridge", "open_favorite_lecture_h5", "{\"entry\":\"favorite-detail-note-share\"}");
        // The on-screen texts go into the failure message, so a missing option shows what the
        // dialog held.
        assertTrue(Screen.texts(tabs).toString(), Screen.tap(tabs, "复制链接"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying closes the dialog, so its option is no longer on screen.
        assertFalse(Screen.texts(tabs).contains("复制链接"));

        // no invite link stored: nothing to share
        SettingsStore.putString("inviteUrl", "");
        ShopTest.call(web, "NativeBridge", "open_favorite_lecture_h5", "{\"entry\":\"favorite-detail-note-share\"}");
        assertEquals("无法分享，未获取到分享内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePagesOtherNamesOpenTheChapterAsTheirTwinsDo() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = studyTab(tabs);

        // The camelCase keys bookId and bookChapterId are accepted like their snake_case twins,
        // and type material gives tabChildId 1.
        ShopTest.call(web, "NativeBridge", "openLsrwStudyFromH5", "{\"bookId\":301,\"bookChapterId\":5002,\"type\":\"material\"}");
        Intent chapter = chapter();
        assertEquals(5002, chapter.getIntExtra("chapterId", 0));
        assertEquals(3, chapter.getIntExtra("tabId", 0));
        assertEquals(1, chapter.getIntExtra("tabChildId", 0));

        // a favourite needs only its chapter; a "follow" one opens the speak tab
        ShopTest.call(web, "AppBridge", "openFavoriteMaterialH5FromH5", "{\"chapter_id\":5002,\"type\":\"follow\"}");
        chapter = chapter();
        // The -1 default makes this check prove that bookId was put with value 0 when only
        // chapter_id was sent, rather than left out.
        assertEquals(0, chapter.getIntExtra("bookId", -1));
        assertEquals(2, chapter.getIntExtra("tabId", 0));

        // The camelCase vttId reaches the same vtt_id extra, and this lecture favourite opens tab
        // 1.
        ShopTest.call(web, "AndroidInterface", "openFavoriteLectureH5FromH5", "{\"book_chapter_id\":5001,\"vttId\":9}");
        chapter = chapter();
        assertEquals(9, chapter.getIntExtra("vtt_id", 0));
        assertEquals(1, chapter.getIntExtra("tabId", 0));

        ShopTest.call(web, "NativeBridge", "open_favorite_think_h5", "{\"book_id\":301,\"book_chapter_id\":5001,\"type\":\"think\"}");
        assertEquals(5001, chapter().getIntExtra("chapterId", 0));

        // the page sends a bare id, not JSON
        ShopTest.call(web, "AppBridge", "openFavoriteThinkH5FromH5", "5001");
        // A non-JSON argument is handled like a missing chapter: the same toast appears and no
        // screen starts.
        assertEquals("文章信息加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.next());
    }
}
