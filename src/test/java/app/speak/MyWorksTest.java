package app.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;
import com.tellario.vision.ui.mine.read.fragment.DrameTroTypeFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My follow-read works (Mine -> 我的作品): browse, delete, play, publish, download, share. */
public class MyWorksTest extends AppTest {

    /** Starts the app, logs in (user 13800000002, who has a published audio work) and opens 我的作品 from Mine. */
    static Activity myWorks() {
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Screen.launch();
        Screen.idle(2100);
        TabsActivity tabs = (TabsActivity) Screen.next();
        LoginSteps.logIn("13800000002", "pass5678");
        Screen.idle(0);
        LoginSteps.closePopups(tabs);
        assertTrue(Screen.tap(tabs, "我的"));
        Screen.idle(500);
        assertTrue(Screen.tap(tabs, "我的作品"));
        Activity works = Screen.next();
        Screen.idle(500);
        return works;
    }

    /** Browse my works by status (已完成 shows the published ones) and style: 跟读 the audio work (style 0), 配音 the video one (style 1). */
    @Test
    public void browseMyWorksByStatusAndStyle() {
        Activity works = myWorks();
        assertEquals(DrameTroActivity.class, works.getClass());
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(works).stream().filter("Animal Friends"::equals).count() == 2));   // 已完成 (published), 全部 styles
        DrameTroTypeFragment done = (DrameTroTypeFragment) ((DrameTroActivity) works).pagerAdapter.getFragment(0);
        assertTrue(Screen.tapIn(done.getView(), "跟读"));
        View follow = done.tabAdapter.getFragment(2).getView();
        assertTrue(LoginSteps.waitFor(() -> Screen.find(follow, "The Clever Fox") != null));   // the audio work, with its chapter
        assertEquals(1, ((DrameTroListFragment) done.tabAdapter.getFragment(2)).binding.recyclerList.getChildCount());
        assertTrue(Screen.tapIn(done.getView(), "配音"));
        View dub = done.tabAdapter.getFragment(1).getView();
        assertTrue(LoginSteps.waitFor(() -> Screen.find(dub, "Animal Friends") != null));   // the video work (The Busy Bee)
        assertNull(Screen.find(dub, "The Clever Fox"));
        assertEquals(1, ((DrameTroListFragment) done.tabAdapter.getFragment(1)).binding.recyclerList.getChildCount());
    }

    /** Play one of my works: its details load and the player is handed the work. */
    @Test
    public void playMyWork() {
        Activity works = myWorks();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(works).contains("Animal Friends")));
        assertTrue(Screen.tap(works, "Animal Friends"));
        DrameTroDetailsActivity details = (DrameTroDetailsActivity) Screen.next();
        Screen.idle(500);
        assertTrue(LoginSteps.waitFor(() -> details.readFollowBean != null));
        assertTrue(Screen.texts(details).contains(details.readFollowBean.getChapter_name()));
        assertNotEquals(SuperPlayerDef.PlayerState.INIT, details.binding.superPlayerView.mSuperPlayer.getPlayerState());
    }

    /** Delete several of my works: with none checked it is refused; all checked, confirmed, both go. */
    @Test
    public void deleteSeveralOfMyWorks() {
        Activity works = myWorks();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(works).stream().filter("Animal Friends"::equals).count() == 2));   // both works of book 301
        assertTrue(Screen.tap(works, "编辑"));
        assertTrue(Screen.tap(works, "删除"));
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(works, "全选"));
        assertTrue(Screen.tap(works, "删除"));
        assertTrue(Screen.tap(works, "确定"));
        assertTrue(LoginSteps.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Backend.control("GET", "/_test/works?phone=13800000002").replaceAll("\\s", "").contains("\"data\":[]"));
    }

    /** Publish my unpublished work from its page; download its file; share it (to WeChat). */
    @Test
    public void publishDownloadAndShareMyWork() throws Exception {
        MMKV.mmkvWithID("first").encode("is_hidden_push", 0);   // as the splash sets it: publishing offered
        // the work is not yet published: it waits under 未完成
        Backend.control("POST", "/_test/work?id=7004&status=0");
        Activity works = myWorks();
        assertTrue(Screen.tap(works, "未完成"));
        Screen.idle(500);
        android.view.View unfinished = ((DrameTroActivity) works).pagerAdapter.getFragment(1).getView();   // the page shown
        assertTrue(LoginSteps.waitFor(() -> Screen.find(unfinished, "Animal Friends") != null));
        assertTrue(Screen.tapIn(unfinished, "Animal Friends"));
        DrameTroDetailsActivity details = (DrameTroDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> details.readFollowBean != null));
        assertEquals(7004, details.readFollowBean.getId());
        MMKV.mmkvWithID("first").removeValueForKey("is_hidden_push");

        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(Screen.tap(details, "分享"));   // an unpublished work is not shared
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(details, "发布"));
        assertTrue(LoginSteps.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Backend.control("GET", "/_test/works?phone=13800000002").contains("\"id\": 7004, \"user_id\": 1002, \"book_chapter_id\": 5002, \"style\": 1, \"status\": 1"));
        assertFalse(Screen.texts(details).contains("发布"));

        // the video work's file, fetched from where the player's media comes from, is saved into the device's videos (MediaStore)
        org.robolectric.shadows.ShadowContentResolver media = shadowOf(details.getContentResolver());
        assertTrue(Screen.tap(details, "下载"));
        assertTrue(LoginSteps.waitFor(() -> "已保存到本地相册".equals(ShadowToast.getTextOfLatestToast())));
        android.content.ContentValues saved = media.getInsertStatements().get(0).getContentValues();
        assertEquals(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media.getInsertStatements().get(0).getUri());
        assertTrue(saved.getAsString("_display_name").endsWith("_The Busy Bee.mp4"));
        assertEquals("video/mp4", saved.getAsString("mime_type"));

        assertTrue(Screen.tap(details, "分享"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());   // the share goes to WeChat, which this device lacks
    }
}
