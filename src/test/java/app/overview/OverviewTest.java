package app.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.article.fragment.ArticleStatisticsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An article's overview as the Home tab opens it: the handout and textbook downloads, share, the clock-in statistics. */
public class OverviewTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    /** Logged in as Carol (no level: every article), Home's cover of "Robots at School" opens its overview. */
    private static ArticleCourseStatisticsActivity overview() {
        com.tencent.mmkv.MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);   // consent given: WeChat's SDK is set up
        LoginSteps.logIn("13800000003", "pass0000");
        return HomeSteps.overview(HomeSteps.home(), "Robots at School");
    }

    /** Jobs 22, 23: the textbook asks a non-VIP for VIP; for a VIP the handout and the textbook download, then offer keep or send. */
    @Test
    public void handoutAndTextbookDownloadForVipAndOfferKeepOrSend() {
        ArticleCourseStatisticsActivity overview = overview();
        assertTrue(Screen.tap(overview, "教材"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(overview).contains("输入兑换码开通VIP")));
        assertNull(HomeSteps.course(overview).downloader);

        Backend.control("POST", "/_test/vip?phone=13800000003&days=30");
        Screen.closeAll();
        ArticleCourseStatisticsActivity vip = overview();
        ArticleCourseFragment course = HomeSteps.course(vip);
        assertTrue(Screen.tap(vip, "讲义"));   // shiwen/book_chapter/getMaterials, then the PDF it names
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(vip).contains("保存到本地")));
        assertTrue(course.materials.getPdf().endsWith("/pdf/5005/handout.pdf"));
        File handout = saved("讲义-Robots at School");
        assertTrue(read(handout).startsWith("%PDF") && read(handout).contains("Robots at School - handout.pdf"));
        assertTrue(Screen.tap(vip, "保存到本地"));
        assertEquals("文件已保存至设备Download/SNHQSY", ShadowToast.getTextOfLatestToast());
        assertFalse(Screen.texts(vip).contains("保存到本地"));

        assertTrue(Screen.tap(vip, "教材"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(vip).contains("发送给微信好友")));
        assertTrue(read(saved("教材-Robots at School")).contains("Robots at School - textbook.pdf"));
        assertTrue(Screen.tap(vip, "发送给微信好友"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The downloaded copy in the app's Download/SNHQSY folder whose name starts so (a time follows it). */
    private static File saved(String prefix) {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "SNHQSY");
        File[] found = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".pdf"));
        assertTrue(prefix, found != null && found.length == 1);
        return found[0];
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Job 24: sharing the article goes to WeChat, which this device lacks. */
    @Test
    public void shareAsksForWeChat() {
        ArticleCourseStatisticsActivity overview = overview();
        assertTrue(Screen.tap(overview, "一起来学英语"));   // the share bar, titled by the settings' share_index_title
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Job 25: the 统计 tab: this week's clock-in calendar, then all time (this month's calendar); 去学习 goes back. */
    @Test
    public void statisticsTabShowsThisWeekThenAllTime() {
        ArticleCourseStatisticsActivity overview = overview();
        assertTrue(Screen.tap(overview, "统计"));
        ArticleStatisticsFragment stats = (ArticleStatisticsFragment) overview.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleStatisticsFragment).findFirst().get();
        assertTrue(LoginSteps.waitFor(() -> stats.items.size() == 7));   // shiwen/clock/statistics{style 0}
        // Carol's seeded study: 5 minutes today and 8 yesterday, no clock-in
        assertEquals("0", stats.binding.clockNum.getText().toString());
        assertEquals("13", stats.binding.allTimes.getText().toString());
        assertTrue(stats.binding.firstTab.isSelected());

        assertTrue(Screen.tap(overview, "累计"));
        int days = java.time.LocalDate.now().lengthOfMonth();
        assertTrue(LoginSteps.waitFor(() -> stats.items.size() == days));
        assertEquals("13", stats.binding.nowTimes.getText().toString());
        assertTrue(stats.binding.secondTab.isSelected() && !stats.binding.firstTab.isSelected());

        assertTrue(Screen.tap(overview, "去学习"));
        Screen.idle(500);
        assertEquals(0, overview.binding.viewPager.getCurrentItem());
    }
}
