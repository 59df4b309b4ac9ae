/*
 * Runs a sentence-by-sentence listening and dictation screen: a video player sits above a pager of
 * subtitle pages, with a text input below for the learner's answer. initView reads the book and
 * item ids, takes the chapter list handed over through LargeDataViewModel, sizes the player and
 * wires the click, key, text, page and inset listeners, most of them helper objects built with
 * this activity and an int selector. Play events arrive on the main thread through EventBus and,
 * depending on their id, mark the current subtitle correct, move focus, pause, restore a saved
 * answer or seek the player, all through the shared fields currentIndex, subtitles, practiceMode
 * and the input flags. onBeforeDestroy unregisters the page callback, releases the player and
 * recording engine and clears recorded files.
 */
package com.tellario.vision.ui.listen;

import app.dispatch.KeyHandler;

import app.listen.chapter.ListenBackPressedCallback;
import app.listen.chapter.ListenInputRunnable;
import app.listen.chapter.ListenPageChangeCallback;
import app.listen.chapter.ListenPlayerListener;
import app.listen.chapter.ListenTextChapterClickListener;
import app.listen.chapter.ListenTextWatcher;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.util.SettingsStore;
import app.util.ScreenUtil;
import app.util.StatusBarPadder;
import app.util.StringUtil2;
import app.util.TimeUtils;
import app.util.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.share2.WindowInsetsHelper;
import app.ui.binding.PlayerPageBinding;

import com.example.core.base.BaseActivity;
import com.tellario.vision.R;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ListenModelEvent;
import com.tellario.vision.event.ListenPlayEvent;
import com.stkouyu.SkEgnManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听书逐句听写页面。
 */
public class ListenTextChapterActivity extends BaseActivity<BasePresenter, PlayerPageBinding> {

    /**
     * Filled once in initView from the view model; the event handlers and navigation work on
     * subtitles, not on this list.
     */
    public final ArrayList<ListenSubtitlesBean> chapterItems = new ArrayList<>();

    /**
     * currentIndex is the position in subtitles that every handler reads; practiceMode 0 is the
     * only mode in which focusInput proceeds and the action button shows.
     */
    public int bookId, itemId, practiceMode = 0, currentIndex = 0;
    public final ArrayList<ListenSubtitlesBean> subtitles = new ArrayList<>();
    /**
     * textWatcherAdded keeps answerTextWatcher from being attached twice and records whether it
     * must be removed; inputDisabled makes focusInput return early.
     */
    public boolean inputOver = false, inputCorrect = true, textPlayback = false, inputDisabled = false, textWatcherAdded = false;
    public int showVideo = 0;//是否显示视频
    /**
     * Used both as the default for missing intent extras and as the flags argument to
     * hideSoftInputFromWindow.
     */
    public static final int DEFAULT_VALUE = 0;
    public LargeDataViewModel dataViewModel;
    public ListenTextWatcher answerTextWatcher;
    public RecyclerView pagerRecyclerView;
    /**
     * Adapter positions whose view holders are switched back to recyclable in onBeforeDestroy.
     */
    public final HashSet<Integer> recyclablePositions = new HashSet<>();
    public final ListenPageChangeCallback pageChangeCallback = new ListenPageChangeCallback(this);
    /**
     * A single kept instance so removeCallbacks in navigateSubtitle and onBeforeDestroy can cancel
     * a pending post; a fresh instance per post could not be removed.
     */
    public final ListenInputRunnable delayedNextRunnable = new ListenInputRunnable(this, 1);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ListenPlayEvent(ListenPlayEvent e) {
        if (e == null) {
            return;
        }
        switch (e.getId()) {
            case -200:
                // Marks the current subtitle as answered correctly; with listenAutoNext at its
                // default 0 the delayed runnable runs after 500 ms, any other value only hides the
                // keyboard.
                subtitles.get(currentIndex).setInputCorrect(true);
                if (SettingsStore.getInt("listenAutoNext", 0) == 0) {
                    binding.searchInput.postDelayed(delayedNextRunnable, 500);
                } else {
                    hideKeyboard4();
                }
                break;
            case -300:
                focusInput();
                break;
            case -400:
                if (binding != null && binding.playerView.mSuperPlayer != null) {
                    binding.playerView.mSuperPlayer.pause();
                }
                break;
            case -100:
            case -500:
                // The watcher is detached first so the programmatic setText below does not reach
                // answerTextWatcher as if the user had typed.
                if (textWatcherAdded && answerTextWatcher != null) {
                    binding.searchInput.removeTextChangedListener(answerTextWatcher);
                    textWatcherAdded = false;
                }
                // A blank saved answer becomes an empty field; the cursor is then put at the end,
                // so "abc" leaves the selection at 3.
                binding.searchInput.setText(!StringUtil2.isBlank(e.getInputData()) ? e.getInputData() : "");
                binding.searchInput.setSelection(binding.searchInput.getText().length());
                inputOver = e.isInputOver();
                inputCorrect = e.isCorrect();
                focusInput();
                binding.searchInput.postDelayed(new ListenInputRunnable(this, 2), 50);
                break;
            default:
                // Any other id seeks to the current subtitle, but only while currentIndex is
                // inside the list.
                if (!StringUtil2.isListEmpty(subtitles) && currentIndex < subtitles.size()) {
                    seekToSubtitle();
                }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        return PlayerPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        // 显示加载对话框
        ProgressHelper.showLoading(this);
        
        StatusBarPadder.applyStatusBarPadding(this);
        getOnBackPressedDispatcher().addCallback(this, new ListenBackPressedCallback(this, 0));
        Intent intent = getIntent();
        bookId = intent.getIntExtra("bookId", DEFAULT_VALUE);
        itemId = intent.getIntExtra("itemId", DEFAULT_VALUE);
        intent.getIntExtra("model", 1);
        intent.getIntExtra("page", 1);
        showVideo = SettingsStore.getInt("listenShowVideo", 0);
        // The practice mode from settings is written back as practiceType so both keys start out
        // equal.
        practiceMode = SettingsStore.getInt("listenModelStyle", 0);
        SettingsStore.putValue("practiceType", practiceMode);
        dataViewModel = new ViewModelProvider(this).get(LargeDataViewModel.class);
        // The key is built from the book id, e.g. bookId 12 gives "bookListen12"; it is cleared
        // right after reading, so the list is taken once, and a null or empty result leaves
        // chapterItems empty.
        List<ListenSubtitlesBean> data = (List<ListenSubtitlesBean>) dataViewModel.getData("bookListen" + bookId);
        dataViewModel.clearData("bookListen" + bookId);
        if (!StringUtil2.isListEmpty(data)) {
            chapterItems.addAll(data);
        }
        binding.playerView.showLayoutBottomView(false);
        binding.playerView.setIsClickListener(false);
        binding.playerView.showLayoutMiddleResumeView(false);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        // The player height uses the shorter screen side, so portrait and landscape give the same
        // size.
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }
        // Height is 9/16 of that side, e.g. 1080 px gives 607.5, truncated to 607.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.5625));
        binding.playerView.setLayoutParams(layoutParams);
        // Swiping is off, so pages move through setCurrentItem calls such as those in
        // navigateSubtitle.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // 注册页面切换回调
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // The pager's first child, kept so onBeforeDestroy can reach its view holders by adapter
        // position.
        pagerRecyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
        answerTextWatcher = new ListenTextWatcher(this, 0);
        if (!textWatcherAdded) {
            binding.searchInput.addTextChangedListener(answerTextWatcher);
            textWatcherAdded = true;
        }
        binding.searchInput.setOnKeyListener(new KeyHandler(this, 3));
        // Brings the tab selection, background and action button in line with the practiceMode
        // just loaded.
        updateModeTabs();
        // One ListenPlayerListener instance serves the inset listener, a separate one is set on
        // the player at the end of this method.
        WindowInsetsHelper.attachImeListener(this, new ListenPlayerListener(this));
        binding.headerLayout.setOnClickListener(new ListenTextChapterClickListener(this, 5));
        binding.collectButton.setOnClickListener(new ListenTextChapterClickListener(this, 6));
        binding.downloadButton.setOnClickListener(new ListenTextChapterClickListener(this, 7));
        binding.shareImage.setOnClickListener(new ListenTextChapterClickListener(this, 8));
        binding.searchIcon.setOnClickListener(new ListenTextChapterClickListener(this, 9));
        binding.toolLayout.setOnClickListener(new ListenTextChapterClickListener(this, 10));
        // Every clickable view gets its own ListenTextChapterClickListener with a distinct int, 0
        // through 10.
        binding.actionButton.setOnClickListener(new ListenTextChapterClickListener(this, 0));
        binding.shareLayout.setOnClickListener(new ListenTextChapterClickListener(this, 1));
        binding.actionBarLayout.setOnClickListener(new ListenTextChapterClickListener(this, 2));
        binding.bannerLayout.setOnClickListener(new ListenTextChapterClickListener(this, 3));
        binding.menuLayout.setOnClickListener(new ListenTextChapterClickListener(this, 4));
        binding.playerView.setSuperPlayerListener(new ListenPlayerListener(this));
    }

    @Override
    public final void onBeforeDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Holders at stored positions are made recyclable again; a position whose holder is no
        // longer attached returns null and is skipped.
        if (pagerRecyclerView != null && !recyclablePositions.isEmpty()) {   //恢复被禁止回收的 ViewHolder
            for (Integer pos : recyclablePositions) {
                if (pos == null) continue;
                RecyclerView.ViewHolder vh = pagerRecyclerView.findViewHolderForAdapterPosition(pos);
                if (vh != null) vh.setIsRecyclable(true);
            }
        }
        recyclablePositions.clear();
        // Cancels any pending auto-advance so it cannot fire against a torn-down screen.
        binding.searchInput.removeCallbacks(delayedNextRunnable);
        binding.playerView.onPause();
        binding.playerView.resetPlayer();
        SkEgnManager.getInstance(activity).recycle();//销毁录音引擎
        // The voice/ folder under the voice path is deleted only when the engine reports a
        // non-blank last recording path.
        if (!StringUtil2.isBlank(SkEgnManager.getInstance(activity).getLastRecordPath())) {
            // 清理录音文件目录
            String voicePath = FileUtils.getVoicePath(activity);
            FileUtils.deleteQuietly(voicePath + "voice/");
        }
    }

    public final void hideKeyboard4() {
        // Skipped once the binding is gone or the activity is finishing or destroyed; the window
        // token comes from the answer input.
        if (binding != null && !isFinishing() && !isDestroyed()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), DEFAULT_VALUE);
            }
        }
    }

    public final void updateModeTabs() {
        // Mode 0 selects collectButton, uses a white pager and shows actionButton; mode 1 selects
        // downloadButton with the tinted background; any other value selects neither button, uses
        // the tinted background and hides actionButton.
        binding.collectButton.setSelected(practiceMode == 0);
        binding.downloadButton.setSelected(practiceMode == 1);
        binding.viewPager.setBackgroundColor(Color.parseColor(practiceMode == 0 ? "#FFFFFF" : "#0F65C08D"));
        binding.actionButton.setVisibility(practiceMode == 0 ? View.VISIBLE : View.GONE);
    }

    public final void seekToSubtitle() {
        if (binding == null || isFinishing() || isDestroyed()) return;
        if (StringUtil2.isListEmpty(subtitles) || currentIndex < 0 || currentIndex >= subtitles.size()) return;
        // Start and end come from the subtitle's time strings; a zero or negative span, e.g. start
        // 3.5 and end 3.5, leaves the player untouched.
        float startTime = TimeUtils.parseFloatDuration(subtitles.get(currentIndex).getStart_time());
        float duration = TimeUtils.parseFloatDuration(subtitles.get(currentIndex).getEnd_time()) - startTime;
        if (duration <= 0) {
            return;
        }
        binding.playerView.seek(startTime);
        // Playback is resumed after the seek so the subtitle plays from its start.
        if (binding.playerView.mSuperPlayer != null)
            binding.playerView.mSuperPlayer.resume();
    }

    public final void updateTabStyle(int mode) {
        // Mode 1 switches to the music icon with the tab background and white text; every other
        // value restores the default icon, white background and dark text.
        if (mode == 1) {
            binding.searchIcon.setImageResource(R.mipmap.listen_music);
            binding.likeLayout.setBackgroundResource(R.drawable.player_page_tab_background);
            binding.ratingText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            binding.searchIcon.setImageResource(R.mipmap.listen_icon);
            binding.likeLayout.setBackgroundColor(Color.WHITE);
            binding.ratingText.setTextColor(Color.parseColor("#333333"));
        }
    }

    public final void focusInput() {
        // Focus is refused outside mode 0, while input is disabled, or when the current subtitle
        // is already correct; if currentIndex is past the list end the correctness check is
        // skipped and focus proceeds.
        if (practiceMode != 0 || inputDisabled || (currentIndex < subtitles.size() && subtitles.get(currentIndex).isInputCorrect())) {
            return;
        }
        binding.searchInput.requestFocus();
        // The runnable with selector 0 runs 100 ms after the focus request.
        binding.searchInput.postDelayed(new ListenInputRunnable(this, 0), 100);
    }

    public static void navigateSubtitle(ListenTextChapterActivity activity, int type) {
        // Any pending auto-advance is cancelled and playback paused before moving.
        activity.binding.searchInput.removeCallbacks(activity.delayedNextRunnable);
        activity.binding.playerView.mSuperPlayer.pause();
        ArrayList<ListenSubtitlesBean> subtitles = activity.subtitles;
        if (StringUtil2.isListEmpty(subtitles)) {
            return;
        }
        // Type 0 goes back one page; at index 0 it only resets currentIndex to 0. currentIndex
        // itself is not assigned here when a page change is requested.
        if (type == 0) {
            if (activity.currentIndex > 0) {
                int currentIndex = activity.currentIndex - 1;
                activity.binding.viewPager.setCurrentItem(currentIndex, false);
                return;
            } else {
                activity.currentIndex = 0;
                return;
            }
        }
        // Any other type moves forward, marking the current subtitle studied first; on the last
        // subtitle nothing happens, e.g. size 5 and index 4 fails 5 < 5.
        if ((activity.currentIndex + 1) < subtitles.size()) {
            subtitles.get(activity.currentIndex).getIs_study();
            subtitles.get(activity.currentIndex).getId();
            subtitles.get(activity.currentIndex).setIs_study(1);
            activity.binding.viewPager.setCurrentItem(activity.currentIndex + 1, false);
        } else {
            return;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed only while the answer input has focus; Tab and up/down are always
        // consumed; left/right only on ACTION_DOWN, so their ACTION_UP still reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (binding.searchInput.isFocused()) {
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static void switchPracticeType(ListenTextChapterActivity activity, int type) {
        SettingsStore.putValue("practiceType", type);
        // The event carries the new type and the current listenShowChinese setting.
        EventBus.getDefault().post(new ListenModelEvent(type, SettingsStore.getInt("listenShowChinese", 0)));
        activity.updateModeTabs();
        // Type 1 hides the keyboard, every other type asks focusInput, which applies its own mode
        // checks.
        if (type == 1) {
            activity.hideKeyboard4();
        } else {
            activity.focusInput();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        hideKeyboard4();
    }

}
