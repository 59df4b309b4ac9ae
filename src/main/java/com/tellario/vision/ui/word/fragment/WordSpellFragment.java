/*
 * Runs a word-dictation answer screen: the word's translation is shown, the user types the word,
 * and checkAnswer compares the trimmed input with the word while ignoring case. A correct answer
 * plays a sound and makes the result icon fully opaque; a wrong one plays a sound, recolours the
 * cursor and divider, and shakes them. The word comes from an Activity-scoped LargeDataViewModel
 * under "wordDetails" + wordId, and wordId is read from the arguments in onAttach before initView
 * runs. onPause, onConfigurationChanged and onBeforeDestroy each call resetState, clear
 * isAnswerChecked and close the prompt popup. The audio player is built in initView and released
 * in onBeforeDestroy.
 */
package com.tellario.vision.ui.word.fragment;

import app.listen.chapter.ListenTextWatcher;

import mvp.BasePresenter;

import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.ui.article.SearchEditorActionListener;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;
import com.tellario.vision.ui.word.WordDetailsCallback;

import app.share2.CursorTinter;
import app.share2.FocusAwareVodPlayer;
import app.share2.VodConfigFactory;
import app.share2.WindowInsetsHelper;

import app.task.DelegatingListener;

import app.word.listener.WordSpellAnimationListener;
import app.word.listener.WordSpellClickListener;
import app.word.listener.WordSpellRunnable;

import app.ui.binding.SearchBinding;

/**
 * 单词听写 - 答题区域
 */

public class WordSpellFragment extends BaseFragment<BasePresenter, SearchBinding> {
    /** 单词 id */   public int wordId;
    /** 单词数据 */  public WordBean wordBean;
    public WordDetailsCallback spellHelper;

    /** 抖动动画 */  public Animation shakeAnimation;

    /**
     * Kept as one final instance so resetState can cancel it. removeCallbacks matches by identity,
     * so a fresh instance would not remove a pending post of this one.
     */
    public final WordSpellRunnable showKeyboardTask = new WordSpellRunnable(this, 2);
    /**
     * Like showKeyboardTask, but it is posted on and removed from searchInput rather than the root
     * view.
     */
    public final WordSpellRunnable autoCheckTask = new WordSpellRunnable(this, 3);

    /**
     * resetState returns both start coordinates to 0.
     */
    public int touchStartX;
    public int touchStartY;

    // 触摸坐标
    public int lastTouchX = Integer.MIN_VALUE;
    /**
     * resetState restores Integer.MIN_VALUE to both last coordinates, unlike the start fields,
     * which go back to 0.
     */
    public int lastTouchY = Integer.MIN_VALUE;

    /**
     * Cleared to false by onPause, onConfigurationChanged and onBeforeDestroy.
     */
    public boolean isAnswerChecked;

    // 听写结果状态（0 答对 / 1 答错）
    public int resultState = 1;

    // 语音播放
    public FocusAwareVodPlayer audioPlayer;

    // 取词提示弹窗
    public WordPromptPopupView promptPopup;

    /** 弹出键盘并把光标移到输入内容末尾 */
    public static void showKeyboard(WordSpellFragment fragment) {
        // getActivity is null once the fragment is detached, and binding is null once the view is
        // gone; either case makes this a no-op.
        if (fragment.getActivity() != null && fragment.binding != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The input must be focusable in touch mode before requestFocus, otherwise the
                // focus request can be refused while the device is in touch mode.
                fragment.binding.searchInput.setFocusableInTouchMode(true);
                fragment.binding.searchInput.requestFocus();
                imm.showSoftInput(fragment.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                AppCompatEditText input = fragment.binding.searchInput;
                // Puts the caret at the end of the typed text, e.g. "apple" gives 5. Blank text,
                // including all-space text such as "   ", gives 0.
                input.setSelection(!StringUtil2.isBlank(input.getText().toString())
                        ? fragment.binding.searchInput.getText().toString().length() : 0);
            }
        }
    }

    /** 检查答案：答错播放提示音、标红并抖动，答对播放提示音 */
    public static void checkAnswer(WordSpellFragment fragment) {
        // Needs an attached fragment, because fragment.context and the colour lookups below depend
        // on it.
        if (!fragment.isAdded()) return;
        if (fragment.binding == null || fragment.wordBean == null) return;
        // Trim plus equalsIgnoreCase means " Apple " matches "apple". If getWords returns null,
        // equalsIgnoreCase returns false, so the answer counts as wrong.
        if (!fragment.binding.searchInput.getText().toString().trim()
                .equalsIgnoreCase(fragment.wordBean.getWords())) {
            // Code 1 stores resultState = 1 before the wrong-answer sound is looked up.
            fragment.playResultSound(1);
            // The cursor and the divider get the same colour resource, so both show the error
            // state together.
            CursorTinter.tintCursor(fragment.binding.searchInput, ContextCompat.getColor(fragment.context, 2131099774));
            fragment.binding.divider.setBackgroundColor(ContextCompat.getColor(fragment.context, 2131099774));
            // shakeAnimation and its listener were set up in initView; both views share one
            // Animation instance.
            fragment.binding.divider.startAnimation(fragment.shakeAnimation);
            fragment.binding.searchInput.startAnimation(fragment.shakeAnimation);
            return;
        }
        // Only the match path reaches here; code 0 records a correct result.
        fragment.playResultSound(0);
        fragment.binding.resultIcon.setAlpha(1.0F);
    }

    @Override public final void onLazyLoad() { }
    /**
     * Returns no presenter; nothing in this class uses one.
     */
    @Override public final BasePresenter createPresenter() { return null; }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SearchBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        // Applies the orientation-dependent top padding once the binding exists;
        // onConfigurationChanged repeats this for later rotations.
        adjustTopPadding(getResources().getConfiguration());

        // 从 ViewModel 获取单词数据（ViewModel 作用域为 Activity，旋转后不会丢失）
        wordBean = (WordBean) new ViewModelProvider(requireActivity()).get(LargeDataViewModel.class)
                .getData("wordDetails" + wordId);

        // 抖动动画
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake);

        // 初始化语音播放器
        if (audioPlayer != null) {
            // If initView runs again on the same instance, the old player is detached and stopped
            // first, so its callbacks cannot reach the new state.
            audioPlayer.setVodListener(null);
            audioPlayer.stopPlay(false);
        }
        audioPlayer = new FocusAwareVodPlayer(context, null);
        // Autoplay is off, so sound starts only through the startVodPlay and resume pair in
        // playResultSound.
        audioPlayer.setAutoPlay(false);
        audioPlayer.setConfig(VodConfigFactory.createVodConfig());
        audioPlayer.setVodListener(new DelegatingListener(this, 1));

        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.micIcon.setVisibility(View.VISIBLE);
        binding.searchButton.setVisibility(View.VISIBLE);
        binding.hotBar.setVisibility(View.GONE);

        // Typing is observed through a ListenTextWatcher bound to this fragment.
        binding.searchInput.addTextChangedListener(new ListenTextWatcher(this, 6));

        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
        binding.searchButton.setOnClickListener(new WordSpellClickListener(this, 0));
        shakeAnimation.setAnimationListener(new WordSpellAnimationListener(this));
        binding.scanIcon.setOnClickListener(new WordSpellClickListener(this, 1));
        binding.micIcon.setOnClickListener(new WordSpellClickListener(this, 2));

        // All listeners are already attached. Without word data, the translation and phonetic are
        // simply left unset, and checkAnswer also returns early.
        if (wordBean == null) return;

        // With setting value 1 the phonetic is built from the syllable split list; any other
        // value, including the default 0, uses the en_syllable list.
        int type = SettingsStore.getInt("wordPlayType", 0);
        // Entries split by "|" become one per line, and the whitespace around each bar is removed,
        // e.g. "run | 跑" becomes "run\n跑".
        binding.emptyText.setText(wordBean.getAll_wordBookTranslate().contains("|") ? wordBean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n") :
                wordBean.getAll_wordBookTranslate());
        // Joins each split piece's letterSymbol in list order. An empty list leaves the builder
        // empty, and the result is still wrapped and stored as the phonetic.
        StringBuilder letterBuilder = new StringBuilder();
        if (type == 1) {
            if (!StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
                for (int i = 0; i < wordBean.getSyllable_letterSplitDataList().size(); i++) {
                    letterBuilder.append(wordBean.getSyllable_letterSplitDataList().get(i).getLetterSymbol());
                }
            }
        } else if (!StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
            for (int i = 0; i < wordBean.getEn_syllable_letterSplitDataList().size(); i++) {
                letterBuilder.append(wordBean.getEn_syllable_letterSplitDataList().get(i).getLetterSymbol());
            }
        }
        // 音标
        wordBean.setPhonetic(StringUtil2.wrapWithSlashes(letterBuilder.toString()));
    }

    public final void adjustTopPadding(Configuration newConfig) {
        if (binding == null) return;
        int isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        // Landscape picks biz_sp_16get and portrait picks biz_ui_margin.
        int top = getResources().getDimensionPixelSize(isLandscape != 0 ? R.dimen.biz_sp_16get : R.dimen.biz_ui_margin);
        // Skips setPadding when the value already matches, which avoids a needless layout pass.
        if (binding.resultScroll.getPaddingTop() == top) return;
        // Only the top padding changes; left, right and bottom keep their current values.
        binding.resultScroll.setPadding(binding.resultScroll.getPaddingLeft(), top,
                binding.resultScroll.getPaddingRight(), binding.resultScroll.getPaddingBottom());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) return;
        // getInt returns 0 when "id" is absent, which gives the ViewModel key "wordDetails0".
        wordId = getArguments().getInt("id");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation cancels queued tasks and touch data and closes the prompt before re-padding
        // for the new orientation.
        resetState();
        isAnswerChecked = false;
        dismissPrompt();
        adjustTopPadding(newConfig);
    }

    @Override
    public final void onBeforeDestroy() {
        resetState();
        isAnswerChecked = false;
        dismissPrompt();

        // After this the field is null, so playResultSound's null check skips playback for any
        // late call.
        if (audioPlayer == null) return;
        audioPlayer.setVodListener(null);
        audioPlayer.stopPlay(false);
        audioPlayer = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any running shake so its listener does not fire on a destroyed fragment.
        if (shakeAnimation != null) shakeAnimation.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resetState();
        isAnswerChecked = false;
        dismissPrompt();

        // resetState and dismissPrompt have already run; the view-only cleanup below needs the
        // binding.
        if (binding == null) return;

        // 清除动画
        binding.searchInput.clearAnimation();
        binding.divider.clearAnimation();
        // Hides the soft keyboard when the screen is left.
        hideKeyboard();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding == null) return;
        // A new WordSpellRunnable(this, 0) is posted on each resume. resetState does not remove
        // it, because it only cancels the two field instances.
        binding.searchInput.post(new WordSpellRunnable(this, 0));
    }

    /**
     * 重置状态（onPause / onConfigurationChanged / 销毁前调用）
     */
    public final void resetState() {
        if (binding != null) {
            // Each task is removed from the same view it is posted on: showKeyboardTask from the
            // root, autoCheckTask from searchInput.
            binding.root.removeCallbacks(showKeyboardTask);
            binding.searchInput.removeCallbacks(autoCheckTask);
        }
        touchStartX = 0;
        touchStartY = 0;
        lastTouchX = lastTouchY = Integer.MIN_VALUE;
    }

    /** 关闭单词提示弹窗 */
    public final void dismissPrompt() {
        // Dismisses only a popup that is showing, but always drops the reference, so a second call
        // does nothing.
        if (promptPopup != null && promptPopup.isShow()) {
            promptPopup.dismiss();
        }
        promptPopup = null;
    }

    /** 关闭键盘 */
    public final void hideKeyboard() {
        if (getActivity() == null || binding == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input's window token identifies which window's soft keyboard to hide.
        if (imm != null) imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    }

    /** 键盘是否可见 */
    public final boolean isKeyboardVisible() {
        if (getActivity() == null || binding == null) return false;

        // First asks for the IME insets; any positive height means the keyboard is up.
        if (WindowInsetsHelper.getImeInsets(requireActivity().getWindow().getDecorView()).height > 0) return true;

        // Fallback: compares the decor view height with the bottom of the visible frame. For
        // example, 2000 - 1200 = 800, and if that exceeds the biz_size_22h size, the keyboard
        // counts as visible.
        Rect r = new Rect();
        View decorView = binding.root.getRootView();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = decorView.getHeight();
        int rBottom = r.bottom;
        return screenHeight - rBottom > getResources().getDimensionPixelSize(R.dimen.biz_size_22h);
    }

    /**
     * 播放听写结果语音
     * @param result 0 答对 / 1 答错
     */
    public final void playResultSound(int result) {
        // Stored before the asset lookup, so the result is recorded even when no sound file is
        // found.
        resultState = result;

        // Both sounds come from the "man" asset folder; a blank path from the copy means nothing
        // plays.
        String audioPath = FileUtils.copyAssetToCache(context, "man",
                result == 0 ? "good.mp3" : "wrong.mp3");
        if (StringUtil2.isBlank(audioPath)) return;
        if (audioPlayer != null) {
            // startVodPlay loads the file, and resume is needed because autoplay is off.
            audioPlayer.startVodPlay(audioPath);
            audioPlayer.resume();
        }
    }
}
