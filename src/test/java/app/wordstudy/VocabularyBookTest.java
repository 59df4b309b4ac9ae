package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;
import com.tellario.vision.ui.word.WordCollectAlbumDetailsActivity;
import com.tellario.vision.ui.word.WordCollectListActivity;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The vocabulary book (单词收藏): collected words by category, removing them, word albums. */
public class VocabularyBookTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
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

        Screen.touch(book.binding.titleText);   // 编辑 (album rows read 编辑 too)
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
        Screen.touch(create.binding.submitButton);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        create.binding.nameEdit.setText("动物");
        create.binding.introEdit.setText("会动的词");
        Screen.touch(create.binding.submitButton);
        assertTrue(LoginSteps.waitFor(create::isFinishing));
        assertTrue(LoginSteps.waitFor(() -> shows(book, "动物")));

        // delete: nothing checked is refused, the default album can't be checked (by a tap or by
        // 全选), a confirm is asked
        Screen.touch(book.binding.titleText);   // 编辑 (album rows read 编辑 too)
        WordCollectAlbumFragment albums = (WordCollectAlbumFragment) book.pagerAdapter.getFragment(1);
        Screen.touch(albums.binding.cancelButton);   // 删除
        assertEquals("请先选择单词", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.tap(book, "默认专辑"));
        assertTrue(Screen.tap(book, "动物"));
        Screen.touch(albums.binding.backIcon);   // 全选: all are checked already, so none
        assertEquals("已选择0个", albums.binding.emptyText.getText().toString());
        Screen.touch(albums.binding.backIcon);
        assertEquals("已选择1个", albums.binding.emptyText.getText().toString());
        Screen.touch(albums.binding.cancelButton);
        assertTrue(Screen.tap(book, "确定"));
        assertTrue(LoginSteps.waitFor(() -> !shows(book, "动物")));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertFalse(user, user.contains("动物"));
        // delWordsAlbum{album_id} without the default album's id: it keeps its two words
        assertTrue(user, user.contains("\"name\": \"默认专辑\", \"cover_image\": \"\", \"words_num\": 2"));

        // one album's words: getAlbumWordsList{album_id, ...}
        Screen.touch(book.binding.titleText);   // 取消
        Screen.idle(100);   // the rows are laid out again
        assertTrue(Screen.tap(book, "默认专辑"));
        Activity album = Screen.next();
        assertTrue(String.valueOf(album) + book.editMode + Screen.texts(book), album instanceof WordCollectAlbumDetailsActivity);
        LoginSteps.waitFor(() -> shows(album, "fox") && shows(album, "forest"));
        assertTrue(Screen.texts(album).toString(), shows(album, "fox") && shows(album, "forest"));
    }

    /** 54 (edit): an album's 编辑 opens it filled in (name, default flag); a cover picked in the picker is uploaded, then the album is saved with it. */
    @Test
    public void editAnAlbumWithCoverIntroAndDefault() throws Exception {
        WordCollectListActivity book = book();
        Backend.control("GET", "/_test/words?phone=13800000001");
        assertTrue(Screen.tap(book, "收藏夹"));
        assertTrue(LoginSteps.waitFor(() -> shows(book, "默认专辑")));
        WordCollectAlbumFragment albums = (WordCollectAlbumFragment) book.pagerAdapter.getFragment(1);
        Screen.touch(albums.binding.recyclerList.getChildAt(0).findViewById(com.tellario.vision.R.id.main));   // the row's 编辑
        CollectCreateAlbumActivity edit = (CollectCreateAlbumActivity) Screen.next();
        assertEquals("默认专辑", edit.binding.nameEdit.getText().toString());
        assertTrue(edit.binding.defaultToggle.isSelected());

        // cover: photo access granted, the picker stand-in opens the system picker, a picture is picked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.PermissionNames.storagePermission());
        Screen.touch(edit.binding.coverCard);
        Activity picker = Screen.next();
        java.io.File png = new java.io.File(picker.getCacheDir(), "cover.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(139, 100, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(LoginSteps.waitFor(() -> edit.binding.coverImage.getVisibility() == android.view.View.VISIBLE));

        Screen.touch(edit.binding.submitButton);   // no intro yet
        assertEquals("请输入介绍", ShadowToast.getTextOfLatestToast());
        edit.binding.introEdit.setText("我常错的词");
        Screen.touch(edit.binding.submitButton);
        assertTrue(LoginSteps.waitFor(edit::isFinishing));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        // editWordsAlbum{album_id, name, cover_image (the upload's address), intro, is_default=1}
        assertTrue(user, user.matches("(?s).*\"is_default\": 1, \"name\": \"默认专辑\", \"cover_image\": \"/uploads/[^\"]+cover[^\"]*\", .*\"intro\": \"我常错的词\".*"));
    }
}
