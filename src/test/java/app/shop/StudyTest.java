package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.StudyFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Study tab: the favourites / study page and where its bridge messages lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StudyTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        Screen.closeAll();
        Backend.control("GET", "/_test/reset");
        Backend.control("GET", "/_test/version?status=0");
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static WebView studyTab(TabsActivity tabs) {
        assertTrue(Screen.tap(tabs, "学习"));
        StudyFragment study = (StudyFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_study");
        return study.binding.webView;
    }

    @Test
    public void studyPageLoadsWithTokenAndItsMessagesOpenTheChapter() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = studyTab(tabs);
        assertEquals(1, tabs.currentTab);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example/collect_xu?_native_ts=") && url.endsWith("#/?token=" + UserSession.getToken()));
        nextIntent();

        // a message without a chapter id
        ShopTest.call(web, "NativeBridge", "open_lsrw_study", "{\"book_id\":301}");
        assertNull(nextIntent());
        assertEquals("文章信息加载中，请稍后再试", ShadowToast.getTextOfLatestToast());

        ShopTest.call(web, "AppBridge", "open_lsrw_study", "{\"book_id\":301,\"book_chapter_id\":3011,\"type\":\"lecture\"}");
        Intent chapter = nextIntent();
        assertEquals("com.tellario.vision.ui.article.ArticleDetailsActivity", chapter.getComponent().getClassName());
        assertEquals(301, chapter.getIntExtra("bookId", 0));
        assertEquals(3011, chapter.getIntExtra("chapterId", 0));
        assertEquals(3, chapter.getIntExtra("tabId", 0));
        assertEquals(2, chapter.getIntExtra("tabChildId", 0));
        assertEquals(1, chapter.getIntExtra("jumpType", 0));

        ShopTest.call(web, "AndroidInterface", "open_favorite_material_h5", "{\"bookId\":301,\"chapterId\":3011,\"vtt_id\":77,\"type\":\"chapter\",\"album_id\":5}");
        chapter = nextIntent();
        assertEquals(3011, chapter.getIntExtra("chapterId", 0));
        assertEquals(1, chapter.getIntExtra("tabId", 0));
        assertEquals(77, chapter.getIntExtra("vtt_id", 0));
        assertEquals(1, chapter.getIntExtra("playStyle", 0));
        assertEquals(5, chapter.getIntExtra("collectAlbumId", 0));

        ShopTest.call(web, "NativeBridge", "callAppMethod", "open_favorite_think_h5", "{\"book_id\":301,\"book_chapter_id\":3011,\"type\":\"think\"}");
        assertEquals(6, nextIntent().getIntExtra("tabId", 0));
    }

    @Test
    public void noteShareOpensTheShareDialogWhoseLinkCanBeCopied() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = studyTab(tabs);
        String invite = SettingsStore.getString("inviteUrl", "");
        assertFalse(invite.isEmpty());

        ShopTest.call(web, "NativeBridge", "open_favorite_lecture_h5", "{\"entry\":\"favorite-detail-note-share\"}");
        assertTrue(Screen.texts(tabs).toString(), Screen.tap(tabs, "复制链接"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(Screen.texts(tabs).contains("复制链接"));

        // no invite link stored: nothing to share
        SettingsStore.putString("inviteUrl", "");
        ShopTest.call(web, "NativeBridge", "open_favorite_lecture_h5", "{\"entry\":\"favorite-detail-note-share\"}");
        assertEquals("无法分享，未获取到分享内容", ShadowToast.getTextOfLatestToast());
    }
}
