package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.login.LoginSteps;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;
import com.tellario.vision.ui.word.WordCollectAlbumDetailsActivity;
import com.tellario.vision.ui.word.WordCollectListActivity;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The vocabulary book (单词收藏): collected words by category, removing them, word albums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VocabularyBookTest {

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
        Backend.control("GET", "/_test/banner?kind=words&style=1&banner_image=");
    }

    static boolean shows(Activity activity, String text) {
        return Screen.texts(activity).contains(text);
    }

    /** Words tab → 单词收藏, with fox and forest collected. */
    static WordCollectListActivity book() {
        Backend.control("GET", "/_test/words?phone=13800000001&collect=9001,9002");
        TabsActivity tabs = WordDetailsTest.vipWordsTab();
        assertTrue(Screen.tap(tabs, "单词收藏"));
        WordCollectListActivity book = (WordCollectListActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(book, "forest")));
        return book;
    }

    @Test
    public void collectedWordsAndRemovingSeveral() {
        WordCollectListActivity book = book();
        // getOneCatList chips; getAlbumWordsList{album_id=0, wd_cat_one_id=0, page=1, sort=0, search=""}
        List<String> texts = Screen.texts(book);
        assertTrue(texts.toString(), texts.contains("fox") && texts.contains("全部") && texts.contains("小学"));

        book.binding.titleText.performClick();   // 编辑 (album rows read 编辑 too)
        assertTrue(Screen.tap(book, "删除"));
        assertEquals("请选择要操作的单词", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(book, "fox"));
        assertTrue(Screen.tap(book, "删除"));
        assertTrue(Screen.tap(book, "确定"));
        assertTrue(LoginSteps.waitFor(() -> !shows(book, "fox")));
        assertTrue(shows(book, "forest"));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.contains("\"words_num\": 1"));
    }
    @Test
    public void wordAlbumsCreateDeleteAndOpen() {
        WordCollectListActivity book = book();
        assertTrue(Screen.tap(book, "收藏夹"));
        // getWordsAlbumList{page}: the default album holding the two words
        assertTrue(LoginSteps.waitFor(() -> shows(book, "默认专辑")));

        // create: name and intro are required; then createWordsAlbum{name, cover_image, intro, is_default}
        assertTrue(Screen.tap(book, "新建专辑"));
        CollectCreateAlbumActivity create = (CollectCreateAlbumActivity) Screen.next();
        create.binding.submitButton.performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        create.binding.nameEdit.setText("动物");
        create.binding.introEdit.setText("会动的词");
        create.binding.submitButton.performClick();
        assertTrue(LoginSteps.waitFor(create::isFinishing));
        assertTrue(LoginSteps.waitFor(() -> shows(book, "动物")));

        // delete: nothing checked is refused, the default album can't be checked, a confirm is asked
        book.binding.titleText.performClick();   // 编辑 (album rows read 编辑 too)
        WordCollectAlbumFragment albums = (WordCollectAlbumFragment) book.pagerAdapter.getFragment(1);
        albums.binding.cancelButton.performClick();   // 删除
        assertEquals("请先选择单词", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(book, "默认专辑"));
        assertTrue(Screen.tap(book, "动物"));
        albums.binding.cancelButton.performClick();
        assertTrue(Screen.tap(book, "确定"));
        assertTrue(LoginSteps.waitFor(() -> !shows(book, "动物")));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertFalse(user, user.contains("动物"));
        assertTrue(user.contains("默认专辑"));

        // one album's words: getAlbumWordsList{album_id, ...}
        book.binding.titleText.performClick();   // 取消
        Screen.idle(100);   // the rows are laid out again
        assertTrue(Screen.tap(book, "默认专辑"));
        Activity album = Screen.next();
        assertTrue(String.valueOf(album) + book.editMode + Screen.texts(book), album instanceof WordCollectAlbumDetailsActivity);
        LoginSteps.waitFor(() -> shows(album, "fox") && shows(album, "forest"));
        assertTrue(Screen.texts(album).toString(), shows(album, "fox") && shows(album, "forest"));
    }
}
