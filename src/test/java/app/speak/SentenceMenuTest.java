package app.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import app.login.LoginSteps;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog;
import com.tellario.vision.ui.article.fragment.AnalysisClickListener;
import com.tellario.vision.ui.article.fragment.ArticleAnalysisFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sentence menu's pages (ArticleAnalysisNoteDialog): AI analysis of a sentence. */
@RunWith(RobolectricTestRunner.class)
public class SentenceMenuTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        closeScreens();
        Backend.control("POST", "/_test/reset");
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** 41: a prompt chip streams the AI's answer about the sentence; without the model and key it is refused. */
    @Test
    public void aiAnalysisOfASentence() {
        Backend.control("POST", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        intent.putExtra("chapterId", 5001);
        intent.putExtra("bookId", 301);
        intent.putExtra("tabId", 1);
        ArticleDetailsActivity page = (ArticleDetailsActivity) Screen.start(intent);
        assertTrue(LoginSteps.waitFor(() -> page.listenFragment != null && page.listenFragment.enSubtitles.size() == 4));
        ArticleListenFragment listen = page.listenFragment;
        ArticleListenFragment.showNoteDialog(listen, listen.enSubtitles.get(0), 0);   // the menu's "解析"
        Screen.idle(500);
        ArticleAnalysisNoteDialog menu = (ArticleAnalysisNoteDialog) listen.getChildFragmentManager().findFragmentByTag("sentenceReadDialog");
        ArticleAnalysisFragment analysis = (ArticleAnalysisFragment) menu.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleAnalysisFragment).findFirst().get();
        assertTrue(LoginSteps.waitFor(() -> analysis.analysisItems.size() == 2));
        // the chips' rows (a tap on one reaches the adapter's row listener)
        AnalysisClickListener chip = (AnalysisClickListener) analysis.analysisAdapter.onItemClickListener;

        chip.onItemClick(analysis.analysisAdapter, null, 1);   // no model / key handed out
        Screen.idle(0);
        assertEquals("未获取到解析API内容，请稍后重试", ShadowToast.getTextOfLatestToast());

        Backend.control("POST", "/_test/setting?key=doubao_model&value=doubao-test");
        Backend.control("POST", "/_test/setting?key=ali_k&value=sk-abcXY");
        Backend.control("POST", "/_test/setting?key=ali_m&value=ZZdef");
        chip.onItemClick(analysis.analysisAdapter, null, 1);   // settings fetched again
        assertTrue(LoginSteps.waitFor(() -> analysis.apiKey != null && !analysis.apiKey.isEmpty()));
        chip.onItemClick(analysis.analysisAdapter, null, 1);
        assertTrue(LoginSteps.waitFor(() -> analysis.chatSession.finished));
        Screen.idle(0);
        String answer = (String) analysis.titleItems.get(1);
        assertTrue(answer, answer.contains("重点词汇") && answer.contains("fox：n. 狐狸") && answer.contains("forest：n. 森林"));
    }
}
