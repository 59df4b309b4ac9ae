package app.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.ArticleLearningStatisticsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.ArticleSearchActivity;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The Home tab's jobs beyond the feed itself: the week strip, clock-in, search, statistics, invite, and its covers. */
public class HomeArticleTest extends AppTest {

    /** No update offer and no promo banner: the Home tab is what the user sees. */
    @Before
    public void reset() {
        hidePopups();
    }

    /** Job 21: the cover of "Robots at School" opens its overview: cover, title, source, words, module cards. */
    @Test
    public void coverOpensTheOverviewWithTheChapter() {
        LoginSteps.logIn("13800000003", "pass0000");
        ArticleCourseStatisticsActivity overview = HomeSteps.overview(HomeSteps.home(), "Robots at School");
        ArticleCourseFragment course = HomeSteps.course(overview);
        assertEquals(5005, course.bookChapterId);
        List<String> texts = Screen.texts(overview);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Robots at School", "Tellario", "260", "视频", "思考")));
        assertEquals(android.view.View.VISIBLE, course.binding.ivCover.getVisibility());   // the book's cover
        assertEquals(6, course.items.size());   // its video, handout, PDF and think page give all six module cards
    }

    /** Job 3: a day of the week strip brings that day of the feed to the top; its "更早" card opens the article list. */
    @Test
    public void weekStripDayScrollsTheFeedAndEarlierOpensTheList() {
        TabsActivity guest = HomeSteps.home();
        assertTrue(Screen.tap(guest, "更早"));                 // the strip's "更早" card asks a guest to log in
        assertEquals(LoginActivity.class, Screen.next().getClass());
        Screen.closeAll();

        LoginSteps.logIn("13800000003", "pass0000");
        TabsActivity tabs = HomeSteps.home();
        HomeFragment home = HomeSteps.fragment(tabs);
        home.listView.scrollToPosition(home.articleHomeAdapter.getItemCount() - 1);
        Screen.idle(100);
        LinearLayoutManager lm = (LinearLayoutManager) home.listView.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 1);
        assertTrue(Screen.tap(tabs, "今"));
        Screen.idle(100);
        assertEquals(1, lm.findFirstVisibleItemPosition());   // today's row, under the header
        assertTrue(Screen.tap(tabs, "更早"));
        assertEquals(ArticleListActivity.class, Screen.next().getClass());
    }

    /** Job 7: clock-in asks a non-VIP for VIP; a VIP clocks today in: counters and today's row change, the server keeps it. */
    @Test
    public void clockInNeedsVipThenRecordsToday() {
        LoginSteps.logIn("13800000002", "pass5678");
        TabsActivity tabs = HomeSteps.home();
        assertTrue(Screen.tap(tabs, "打卡"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("输入兑换码开通VIP")));
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000002").contains("\"clock_days\": []"));

        Screen.closeAll();
        Backend.control("POST", "/_test/vip?phone=13800000002&days=30");
        TabsActivity vip = HomeSteps.home();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(vip).contains("已打卡0天")));
        assertTrue(Screen.texts(vip).contains("今日未打卡"));
        assertTrue(Screen.tap(vip, "打卡"));   // shiwen/clock/addRecord{day: today}
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(vip).contains("已打卡1天")));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.texts(vip).contains("已打卡：1"));
        assertFalse(Screen.texts(vip).contains("今日未打卡"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000002").contains("\"clock_days\": [\"" + today + "\"]"));
    }

    /** Job 8: the search icon opens the article search. */
    @Test
    public void searchIconOpensArticleSearch() {
        TabsActivity tabs = HomeSteps.home();
        Screen.touch(HomeSteps.fragment(tabs).mBinding.iconLeft);
        assertEquals(ArticleSearchActivity.class, Screen.next().getClass());
    }

    /** Jobs 9, 17, 18: statistics from Home (log-in first): by day, week and month, a day picked, a history row, share. */
    @Test
    public void statisticsByDayWeekMonthWithDatePickerAndShare() {
        TabsActivity guest = HomeSteps.home();
        assertTrue(Screen.tap(guest, "学习统计"));
        assertEquals(LoginActivity.class, Screen.next().getClass());
        Screen.closeAll();

        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);   // consent given: WeChat's SDK is set up
        LoginSteps.logIn("13800000003", "pass0000");   // seeded study: 5 minutes today, 8 yesterday
        TabsActivity tabs = HomeSteps.home();
        assertTrue(Screen.tap(tabs, "学习统计"));
        ArticleLearningStatisticsActivity stats = (ArticleLearningStatisticsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> stats.lookHistoryList.size() == 3));   // shiwen/user/studyStat{type: day}
        assertEquals(7, stats.displayList.size());
        assertTrue(Screen.texts(stats).containsAll(Arrays.asList("总时长:13分钟", "5", "8", "Why Is the Sky Blue?", "Robots at School")));

        LocalDate today = LocalDate.now();
        int thisWeek = 5 + (today.getDayOfWeek() == DayOfWeek.MONDAY ? 0 : 8);
        assertTrue(Screen.tap(stats, "按周"));
        String monday = today.with(DayOfWeek.MONDAY).toString();
        assertTrue(LoginSteps.waitFor(() -> monday.equals(((ArticleLearningStatisticsBean) stats.displayList.get(0)).getDate())));
        assertEquals(7, stats.displayList.size());
        assertTrue(Screen.texts(stats).contains("总时长:" + thisWeek + "分钟"));
        assertTrue(Screen.tap(stats, "全部"));                 // the date picker: today picked
        assertTrue(Screen.tap(stats, "确定"));
        assertEquals(today.toString(), stats.weekDate);
        assertEquals(1, stats.displayList.size());
        assertTrue(Screen.texts(stats).contains(today.toString()));
        assertTrue(LoginSteps.waitFor(() -> stats.lookHistoryList.size() == 1));   // getLookLog{day}: viewed since that day
        assertTrue(Screen.tap(stats, today.toString()));
        assertTrue(Screen.tap(stats, "清除"));
        assertEquals(7, stats.displayList.size());
        assertEquals("", stats.weekDate);

        assertTrue(Screen.tap(stats, "按月"));
        assertTrue(LoginSteps.waitFor(() -> stats.displayList.size() == today.lengthOfMonth()));
        assertTrue(Screen.tap(stats, "Why Is the Sky Blue?"));
        ArticleCourseStatisticsActivity open = (ArticleCourseStatisticsActivity) Screen.next();
        assertEquals(5003, open.getIntent().getIntExtra("itemId", 0));

        assertTrue(Screen.tap(stats, "一起来学英语"));           // share: WeChat, which this device lacks
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11: invite friends from Home opens the share poster. */
    @Test
    public void inviteFriendsOpensTheSharePoster() {
        LoginSteps.logIn("13800000002", "pass5678");
        TabsActivity tabs = HomeSteps.home();
        assertTrue(Screen.tap(tabs, "邀请好友"));   // shiwen/admin_set/getSet first: the poster's text and image
        assertTrue(LoginSteps.waitFor(() -> poster(tabs) != null && poster(tabs).imageWidth > 0));   // its picture shows
        assertEquals(Backend.url() + "static/share.png", HomeSteps.fragment(tabs).inviteData.getShare_index_image());
    }

    private static ShareInvitePosterShareDialog poster(TabsActivity tabs) {
        android.view.ViewGroup decor = (android.view.ViewGroup) tabs.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShareInvitePosterShareDialog) return (ShareInvitePosterShareDialog) decor.getChildAt(i);
        }
        return null;
    }
    /** The promo banner closes with back, also once the tabs came back from the login screen; its close control reads "关闭". */
    @Test
    public void bannerAfterLoginClosesWithBackAndItsCloseControlHasAWord() {
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=/static/banner/summer.png");
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("不再提示")));
        android.view.View close = tabs.getWindow().getDecorView().findViewById(com.tellario.vision.R.id.second_image_view);
        assertEquals(tabs.getString(com.tellario.vision.R.string.banner_close), close.getContentDescription());

        LoginSteps.logIn("13800000002", "pass5678");   // the tabs stop behind the login screen and come back
        assertTrue(Screen.texts(tabs).contains("不再提示"));
        tabs.getOnBackPressedDispatcher().onBackPressed();
        Screen.idle(0);
        assertFalse(Screen.texts(tabs).contains("不再提示"));
        assertFalse(tabs.isFinishing());
    }

    /** The Words tab's banner closes with back too, also after another screen covered the tabs (here a new login). */
    @Test
    public void wordsBannerClosesWithBack() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = HomeSteps.home();
        assertTrue(Screen.tap(tabs, "单词"));
        assertTrue(LoginSteps.waitFor(() -> banners(tabs) == 1));
        LoginSteps.logIn("13800000001", "pass1234");   // the tabs stop behind the login screen and come back
        // The Words tab may show it again after the login (its answer comes in real time): back closes
        // each one shown, and never the screen beneath.
        assertTrue(LoginSteps.waitFor(() -> {
            if (banners(tabs) > 0) tabs.getOnBackPressedDispatcher().onBackPressed();
            return banners(tabs) == 0 && !tabs.isFinishing();
        }));
        assertFalse(tabs.isFinishing());
    }

    private static long banners(TabsActivity tabs) {
        return Screen.texts(tabs).stream().filter("不再提示"::equals).count();
    }
}
