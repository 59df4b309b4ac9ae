/*
 * Robolectric tests drive the sentence menu on the study page. listenTab opens
 * ArticleDetailsActivity at tab 1 for a chapter of book 301 and waits for four English lines. menu
 * long-presses a line's last word chip, taps a menu entry and returns the dialog that opened. page
 * pulls one of that dialog's child pages by type, and pickAlbum completes the album dialog that a
 * note save opens. Each test logs in before opening the page, then checks both the screen and the
 * test backend's records through Backend.control.
 */
package app.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.R;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog;
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog;
import com.tellario.vision.ui.article.fragment.AnalysisClickListener;
import com.tellario.vision.ui.article.fragment.ArticleAnalysisFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import com.tellario.vision.ui.article.fragment.ArticleTakeNotesFragment;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sentence menu's pages (ArticleAnalysisNoteDialog): AI analysis of a sentence, take a note, my notes. */
public class SentenceMenuTest extends AppTest {

    /** 41: a prompt chip streams the AI's answer about the sentence (without the model and key it is refused); tap to copy it. */
    @Test
    public void aiAnalysisOfASentence() {
        // Grants this user 30 VIP days on the test backend before logging in.
        Backend.control("POST", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleListenFragment listen = listenTab(5001);
        ArticleAnalysisNoteDialog menu = menu(listen, 0, "解析");
        // Finds the analysis page among the menu's child fragments by type, as page() does; get()
        // throws if the menu holds none.
        ArticleAnalysisFragment analysis = (ArticleAnalysisFragment) menu.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleAnalysisFragment).findFirst().get();
        // Waits for the two prompt chips to load before one is clicked.
        assertTrue(LoginSteps.waitFor(() -> analysis.analysisItems.size() == 2));
        // the chips' rows (a tap on one reaches the adapter's row listener)
        AnalysisClickListener chip = (AnalysisClickListener) analysis.analysisAdapter.onItemClickListener;

        // Calls the adapter's row listener directly with position 1 and a null view, standing for
        // a tap on the second chip; the backend has no model or key settings yet, so a refusal
        // toast follows.
        chip.onItemClick(analysis.analysisAdapter, null, 1);   // no model / key handed out
        Screen.idle(0);
        assertEquals("未获取到解析API内容，请稍后重试", ShadowToast.getTextOfLatestToast());

        // Seeds the three backend settings that the analysis reads; only their presence matters to
        // the test.
        Backend.control("POST", "/_test/setting?key=doubao_model&value=doubao-test");
        Backend.control("POST", "/_test/setting?key=ali_k&value=sk-abcXY");
        Backend.control("POST", "/_test/setting?key=ali_m&value=ZZdef");
        // After seeding, this click refetches the settings and fills apiKey, and the waitFor below
        // checks that; the next click is the one whose streamed answer is then awaited.
        chip.onItemClick(analysis.analysisAdapter, null, 1);   // settings fetched again
        assertTrue(LoginSteps.waitFor(() -> analysis.apiKey != null && !analysis.apiKey.isEmpty()));
        chip.onItemClick(analysis.analysisAdapter, null, 1);
        // Waits for the chat session's finished flag before reading the answer text.
        assertTrue(LoginSteps.waitFor(() -> analysis.chatSession.finished));
        Screen.idle(0);
        // The answer is read from index 1 of titleItems; the assertion message prints it if a word
        // is missing.
        String answer = (String) analysis.titleItems.get(1);
        assertTrue(answer, answer.contains("重点词汇") && answer.contains("fox：n. 狐狸") && answer.contains("forest：n. 森林"));

        // tap the answer to copy it
        androidx.recyclerview.widget.RecyclerView rows = analysis.binding.titleRecycler;
        // Row 1 may not be laid out yet, and findViewHolderForLayoutPosition returns null until it
        // is.
        assertTrue(LoginSteps.waitFor(() -> rows.findViewHolderForLayoutPosition(1) != null));
        Screen.touch(rows.findViewHolderForLayoutPosition(1).itemView);
        Screen.idle(0);
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must contain part of the answer, so the copy took the answer
        // text.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("fox：n. 狐狸"));
    }

    /** The study page at its 听 tab, once the article's lines are shown. */
    static ArticleListenFragment listenTab(int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("bookId", 301);
        // tabId 1 opens the study page at its 听 tab.
        intent.putExtra("tabId", 1);
        ArticleDetailsActivity page = (ArticleDetailsActivity) Screen.start(intent);
        // Chapter 5001 has four English lines; waiting for all four makes sure the rows exist
        // before menu() reads them.
        assertTrue(LoginSteps.waitFor(() -> page.listenFragment != null && page.listenFragment.enSubtitles.size() == 4));
        return page.listenFragment;
    }

    /** Holds a line's 译文 chip (its last) to open the line's menu, and taps one of its entries; the menu's pages. */
    static ArticleAnalysisNoteDialog menu(ArticleListenFragment listen, int line, String entry) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) listen.binding.enSubtitleList;
        int row = line + (listen.enSubtitleAdapter.hasHeaderLayout() ? 1 : 0);
        // Scrolling first lets the holder lookup below find the row, since
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        list.scrollToPosition(row);
        Screen.idle(100);
        androidx.recyclerview.widget.RecyclerView words = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_words);
        // The last child of the line's word list is the 译文 chip that opens the menu.
        View chip = words.getChildAt(words.getChildCount() - 1);
        // The chip's centre, in the word list's own coordinates, which is where the touch events
        // are delivered.
        float x = chip.getLeft() + chip.getWidth() / 2f, y = chip.getTop() + chip.getHeight() / 2f;
        // Pushes the throttle's last tap far into the past so this tap is not dropped; half of
        // Long.MIN_VALUE, unlike MIN_VALUE itself, cannot overflow when subtracted from a current
        // time.
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        long down = android.os.SystemClock.uptimeMillis();
        // DOWN, 600 ms of idle time, then UP with the same down time and an event time 600 ms
        // later together form a long press.
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        Screen.idle(600);
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 600, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screen.idle(0);
        assertTrue(Screen.tap(listen.requireActivity(), entry));
        Screen.idle(500);
        // The menu is a child of the listen fragment under the tag "sentenceReadDialog"; the
        // result is null if no menu opened.
        return (ArticleAnalysisNoteDialog) listen.getChildFragmentManager().findFragmentByTag("sentenceReadDialog");
    }

    static <T extends Fragment> T page(ArticleAnalysisNoteDialog menu, Class<T> type) {
        // Returns the first of the menu's child fragments that is an instance of the given type;
        // findFirst().get() throws if there is none.
        return type.cast(menu.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Picks the default notes album in the album dialog a save opens, and confirms. */
    static void pickAlbum(Fragment notePage) {
        // The album dialog is a child of the page that saved, not of the menu, under the tag
        // "CollectNoteDialog".
        CollectAlbumListDialog albums = (CollectAlbumListDialog) notePage.getChildFragmentManager().findFragmentByTag("CollectNoteDialog");
        // The album rows must load before "默认专辑" can be tapped.
        assertTrue(LoginSteps.waitFor(() -> !albums.albums.isEmpty()));
        Screen.idle(100);
        // The dialog has its own window, so the search runs in that window's decor view.
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
    }

    /** 42: the menu's 记笔记 page: a blank note is refused; a note is saved into the notes album and listed. */
    @Test
    public void takeANoteOnASentence() {
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleListenFragment listen = listenTab(5001);
        ArticleAnalysisNoteDialog menu = menu(listen, 0, "记笔记");
        ArticleTakeNotesFragment note = page(menu, ArticleTakeNotesFragment.class);
        // 记笔记 opens the menu's pager at item 1.
        assertEquals(1, menu.binding.viewPager.getCurrentItem());
        assertEquals("A fox lived in the forest.", note.binding.subtitleText.getText().toString());

        assertTrue(Screen.tapIn(note.getView(), "保存"));
        assertEquals("请输入单词", ShadowToast.getTextOfLatestToast());   // nothing typed
        // A refused blank note never opens the album dialog.
        assertEquals(null, note.getChildFragmentManager().findFragmentByTag("CollectNoteDialog"));

        note.binding.noteEdit.setText("fox: a clever animal");
        assertTrue(Screen.tapIn(note.getView(), "保存"));
        pickAlbum(note);
        assertTrue(LoginSteps.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.contains("\"content\": \"fox: a clever animal\", \"book_id\": 301, \"book_chapter_id\": 5001, \"vtt_id\": 1, "
                + "\"vtt_body\": \"A fox lived in the forest.\""));
        // The 笔记 page in the same menu must pick up the new note without being reopened.
        ArticleNotesListFragment notes = page(menu, ArticleNotesListFragment.class);   // the 笔记 page reloads
        assertTrue(LoginSteps.waitFor(() -> notes.notes.size() == 1 && notes.notes.get(0).getContent().equals("fox: a clever animal")));
    }

    /** 43: the menu's 笔记 page: my notes, searched; one edited, one deleted after confirming. */
    @Test
    public void browseSearchEditAndDeleteMyNotes() {
        // Logs in as 13800000003, whose two notes the list is expected to show.
        LoginSteps.logIn("13800000003", "pass0000");   // Carol has two notes
        ArticleListenFragment listen = listenTab(5001);
        ArticleAnalysisNoteDialog menu = menu(listen, 0, "笔记");
        // 笔记 opens the menu's pager at item 2.
        assertEquals(2, menu.binding.viewPager.getCurrentItem());
        ArticleNotesListFragment notes = page(menu, ArticleNotesListFragment.class);
        assertTrue(LoginSteps.waitFor(() -> notes.notes.size() == 2));

        notes.binding.searchInput.setText("honey");
        // The search runs on the keyboard's search action, not on text change, so it is sent
        // explicitly.
        notes.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only note 8002 matches "honey".
        assertTrue(LoginSteps.waitFor(() -> notes.notes.size() == 1 && notes.notes.get(0).getId() == 8002));
        Screen.idle(100);
        View list = notes.getView();
        assertTrue(Screen.tapIn(list, "编辑"));
        ArticleNoteEditDialog edit = (ArticleNoteEditDialog) notes.getChildFragmentManager().findFragmentByTag("articleNoteEditDialog");
        Screen.idle(100);
        // The edit dialog reuses the take-notes page, prefilled with the note's text.
        ArticleTakeNotesFragment note = (ArticleTakeNotesFragment) edit.getChildFragmentManager().getFragments().get(0);
        assertEquals("honey = 蜂蜜", note.binding.noteEdit.getText().toString());
        note.binding.noteEdit.setText("honey: sweet food bees make");
        assertTrue(Screen.tapIn(note.getView(), "保存"));
        // Saving an edit goes through the same album dialog as a new note.
        pickAlbum(note);
        assertTrue(LoginSteps.waitFor(() -> "honey: sweet food bees make".equals(notes.notes.get(0).getContent())));
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000003").contains("\"content\": \"honey: sweet food bees make\""));

        Screen.idle(100);
        assertTrue(Screen.tapIn(list, "删除"));
        assertTrue(Screen.tap(listen.requireActivity(), "取消"));   // not yet
        // Cancelling the confirmation leaves the one listed note in place.
        assertEquals(1, notes.notes.size());
        assertTrue(Screen.tapIn(list, "删除"));
        assertTrue(Screen.tap(listen.requireActivity(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> notes.notes.isEmpty()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the backend no longer holds note 8002.
        assertFalse(Backend.control("GET", "/_test/user?phone=13800000003").contains("\"id\": 8002"));
    }
}
