/*
 * Checks the day review of studied words for a VIP user. It seeds two study records, opens 复习 from
 * the Words tab, and checks the day's words and the tab counts. Manage mode is then exercised: tab
 * taps are refused, an empty delete is refused, one row is checked and deleted after a confirm,
 * and the backend's user record is read back. Finally, leaving manage mode and tapping 开始学习 opens
 * word details on the word that is left.
 */
package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.R;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.WordReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Unit review (单元复习): the words studied on a day, marking them, deleting study records, studying them. */
public class UnitReviewTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
        Backend.control("GET", "/_test/banner?kind=words&style=1&banner_image=");
    }

    @Test
    public void reviewTheDayDeleteRecordsAndStudy() {
        // Seeds study records for 9001 (status 2) and 9002 (status 0). The later checks show that
        // 9002 is forest and 9001 is fox.
        Backend.control("GET", "/_test/words?phone=13800000001&study=9001:2,9002:0");
        TabsActivity tabs = WordDetailsTest.vipWordsTab();
        assertTrue(Screen.tap(tabs, "复习"));
        WordReviewActivity review = (WordReviewActivity) Screen.next();
        // getDayList -> day tabs; getReviewWordsList{day, study_log_status, sort} -> the day's words
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(review).contains("n. 森林")));
        List<String> texts = Screen.texts(review);
        // Both words count under 全部, but only one counts under 生词.
        assertTrue(texts.toString(), texts.contains("fox") && texts.contains("全部 2") && texts.contains("生词 1"));

        // manage mode: other actions are blocked, nothing selected is refused, a confirm is asked
        assertTrue(Screen.tap(review, "管理"));
        assertTrue(Screen.tap(review, "全部 2"));
        // In manage mode a tab tap only raises this toast and does not switch the list.
        assertEquals("请先退出管理！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(review, "删除"));
        assertEquals("请先选择要删除的内容", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = review.wordAdapter.getRecyclerView();
        // The list is sorted A-Z, so row 0 is forest; its image_edit view checks the row for
        // deletion.
        Screen.touch(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_edit));   // forest (A-Z: forest, fox)
        assertTrue(Screen.tap(review, "删除"));
        assertTrue(Screen.tap(review, "确定"));
        // delWordsStudyLog{ids}
        assertTrue(LoginSteps.waitFor(() -> !Screen.texts(review).contains("n. 森林")));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        // Deleting forest removes its "9002" study record, while fox's "9001" record stays.
        assertFalse(user, user.contains("\"9002\": {"));
        assertTrue(user, user.contains("\"9001\": {"));

        // study them one by one
        assertTrue(Screen.tap(review, "退出管理"));
        assertTrue(Screen.tap(review, "开始学习"));
        Activity details = Screen.next();
        assertTrue(details instanceof WordDetailsActivity);
        assertTrue(LoginSteps.waitFor(() -> ((WordDetailsActivity) details).wordBean != null));
        // Only fox is left after the deletion, so study starts on it.
        assertEquals("fox", ((WordDetailsActivity) details).wordBean.getWords());
    }
}
