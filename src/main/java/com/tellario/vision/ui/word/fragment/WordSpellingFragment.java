/*
 * Runs a letter-tile spelling exercise for one word. loadLetters takes the word's phonics split
 * pieces, choosing the US list or the other list by the "wordPlayType" setting, and drops blank
 * and single-space pieces. It resets each kept piece's spelling fields and adds the same objects
 * to letters (word order, shown in resultList) and to shuffledLetters (random order, shown in
 * historyList). Item events from the shuffled list and player callbacks both go to
 * WordSpellingListener instances. playLetterSound and playResultSound record selectedIndex and
 * play asset mp3s. onResume posts resumeTask after 80 ms, onPause cancels it and stops audio, and
 * a WordPronunciationEvent rebuilds the letters.
 */
package com.tellario.vision.ui.word.fragment;

import app.ui.adapter.MixedItemAdapter;

import mvp.BasePresenter;

import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.WordPronunciationEvent;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;

import java.util.ArrayList;
import java.util.Collections;

import app.word.adapter.WordLetterAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.task.TaskRunnable;

import app.word.listener.WordSpellingListener;
import app.word.listener.WordSpellingClickListener;

import app.share2.VodConfigFactory;
import app.share2.FocusAwareVodPlayer;
import app.share2.VodPlayerListener;

import app.ui.binding.SearchBinding;

/**
 * 单词拼写 - 答题区域
 */
public class WordSpellingFragment extends BaseFragment<BasePresenter, SearchBinding> {
    /** 单词 id */    public int wordId;
    /** 单词数据 */   public WordBean wordBean;
    public VodPlayerListener clickListener;

    // 要选择的字母数据集合
    public final ArrayList<WordLetterSplitBean> letters = new ArrayList<>();
    // 打乱顺序后的字母集合
    public final ArrayList<WordLetterSplitBean> shuffledLetters = new ArrayList<>();

    // 已完成拼写列表
    public WordLetterAdapter wordAdapter;
    // 要选择的字母列表
    public MixedItemAdapter shuffledAdapter;
    // 已完成拼写列表的分隔器
    public DividerItemDecoration dividerDecoration;

    // 语音播放
    public FocusAwareVodPlayer audioPlayer;

    // 拼写是否完成
    public boolean spellingDone = false;
    // 字母选择到的位置
    public int cursor = 0;
    // 拼写结果状态（-1 无 / 0 答对 / 其他 答错）
    public int selectedIndex = -1;
    // 取词提示弹窗
    public WordPromptPopupView promptPopup;

    /**
     * Set to false by loadLetters and onPause.
     */
    public boolean isPlaying = false;

    /**
     * A Handler created without a Looper binds to the looper of the thread that constructs the
     * fragment; resumeTask is posted and removed through it.
     */
    public final Handler handler = new Handler();
    /**
     * One final instance, so onResume and onPause can cancel it by identity.
     */
    public final TaskRunnable resumeTask = new TaskRunnable(this, 6);

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override public final void onLazyLoad() { }
    @Override public final BasePresenter createPresenter() { return null; }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SearchBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        // Applies orientation-dependent paddings and margins before the lists are set up.
        adjustLayoutMargins(getResources().getConfiguration());

        FragmentActivity act = requireActivity();

        // 从 ViewModel 获取单词数据（ViewModel 作用域为 Activity，旋转后不会丢失）
        wordBean = (WordBean) new ViewModelProvider(act).get(LargeDataViewModel.class)
                .getData("wordDetails" + wordId);

        binding.resultList.setVisibility(View.VISIBLE);
        // With no item animator, notifyDataSetChanged refreshes show at once, without change
        // animations.
        binding.resultList.setItemAnimator(null);

        FlexboxLayoutManager flowLayout = new FlexboxLayoutManager(context);
        binding.resultList.setLayoutManager(flowLayout);
        // The adapter holds the letters list itself, so loadLetters edits that list in place and
        // then only notifies.
        wordAdapter = new WordLetterAdapter(R.layout.wordslist_letter_item, letters);
        wordAdapter.noPadding = false;
        wordAdapter.padding = context.getResources().getDimensionPixelSize(R.dimen.biz_sp_12get);
        binding.resultList.setAdapter(wordAdapter);

        // 分隔器
        dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        // The drawable supplies the horizontal gap between tiles in the answer row.
        dividerDecoration.setDrawable(context.getDrawable(R.drawable.divider_space_20px));
        binding.resultList.addItemDecoration(dividerDecoration);


        FlexboxLayoutManager flowLayoutSet = new FlexboxLayoutManager(context);
        // Rows wrap and are centred both ways, so the shuffled tiles flow across as many centred
        // lines as they need.
        flowLayoutSet.setFlexDirection(FlexDirection.ROW);
        flowLayoutSet.setFlexWrap(FlexWrap.WRAP);
        flowLayoutSet.setJustifyContent(JustifyContent.CENTER);
        flowLayoutSet.setAlignItems(AlignItems.CENTER);
        binding.historyList.setLayoutManager(flowLayoutSet);

        // Backed by shuffledLetters in the same in-place way as wordAdapter is backed by letters.
        shuffledAdapter = new MixedItemAdapter(R.layout.wordslist_history_item, shuffledLetters, 5);
        shuffledAdapter.context = context;
        context.getResources().getDimensionPixelSize(R.dimen.biz_sp_12get);
        binding.historyList.setAdapter(shuffledAdapter);
        binding.historyList.setVisibility(View.VISIBLE);

        // Taps on shuffled tiles are handled by a WordSpellingListener bound to this fragment.
        shuffledAdapter.itemListener = new WordSpellingListener(this);
        binding.scanIcon.setOnClickListener(new WordSpellingClickListener(this, 0));
        binding.clearIcon.setOnClickListener(new WordSpellingClickListener(this, 1));

        audioPlayer = new FocusAwareVodPlayer(context, null);
        audioPlayer.setAutoPlay(false);
        audioPlayer.setConfig(VodConfigFactory.createVodConfig());
        // The player's callbacks go to a separate WordSpellingListener instance.
        audioPlayer.setVodListener(new WordSpellingListener(this));

        // Must run after both adapters exist, because loadLetters notifies them.
        loadLetters();
    }

    public final void loadLetters() {
        // Clearing both lists and resetting cursor and isPlaying makes each reload start a fresh
        // attempt.
        letters.clear();
        shuffledLetters.clear();
        cursor = 0;
        isPlaying = false;

        int type = SettingsStore.getInt("wordPlayType", 0);
        // With no word data both lists stay empty, and the notifications clear any tiles already
        // shown.
        if (wordBean == null) {
            wordAdapter.notifyDataSetChanged();
            shuffledAdapter.notifyDataSetChanged();
            return;
        }

        // Splits "|"-separated translations onto separate lines, e.g. "run | 跑" becomes "run\n跑".
        binding.emptyText.setText(wordBean.getAll_wordBookTranslate().contains("|") ? wordBean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n") :
                wordBean.getAll_wordBookTranslate());
        StringBuilder letterBuilder = new StringBuilder();

        // Value 1 uses the syllable list for the phonetic and the US phonics pieces for the tiles;
        // any other value uses the en_syllable and phonics lists.
        if (type == 1) {
            if (!StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
                for (int i = 0; i < wordBean.getSyllable_letterSplitDataList().size(); i++) {
                    letterBuilder.append(wordBean.getSyllable_letterSplitDataList().get(i).getLetterSymbol());
                }

                // 音标
                String phonetic = StringUtil2.wrapWithSlashes(letterBuilder.toString());
                // The phonetic is set only when the syllable list has entries; otherwise the
                // earlier value is kept.
                wordBean.setPhonetic(phonetic);
            }

            if (wordBean != null && !StringUtil2.isListEmpty(wordBean.getUs_phonics_letterSplitDataList())) {
                // 过滤掉空字符
                for (int i = 0; i < wordBean.getUs_phonics_letterSplitDataList().size(); i++) {
                    // Pieces whose wordsLetter is blank or a single space are skipped. For
                    // example, pieces "c", " ", "a", "t" give the tiles c, a, t.
                    if (!StringUtil2.isBlank(wordBean.getUs_phonics_letterSplitDataList().get(i).getWordsLetter())
                            && !String.valueOf(' ').equals(wordBean.getUs_phonics_letterSplitDataList().get(i).getWordsLetter())) {
                        // Clears the piece's selection state: not selected, number -1, empty
                        // chosen text and a new empty index list, so an earlier attempt leaves
                        // nothing behind.
                        wordBean.getUs_phonics_letterSplitDataList().get(i).setSpellingSelect(false);
                        wordBean.getUs_phonics_letterSplitDataList().get(i).setSpellingNum(-1);
                        wordBean.getUs_phonics_letterSplitDataList().get(i).setSpellingSelectWord("");
                        wordBean.getUs_phonics_letterSplitDataList().get(i).setSpellingLetterIndex(new ArrayList<>());
                        // The same object goes into both lists, so a state change on a piece shows
                        // in both adapters. Only shuffledLetters is shuffled after the loop.
                        letters.add(wordBean.getUs_phonics_letterSplitDataList().get(i));
                        shuffledLetters.add(wordBean.getUs_phonics_letterSplitDataList().get(i));
                    }
                }

                // 打乱顺序
                Collections.shuffle(shuffledLetters);
            }

        } else {
            if (!StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
                for (int i = 0; i < wordBean.getEn_syllable_letterSplitDataList().size(); i++) {
                    letterBuilder.append(wordBean.getEn_syllable_letterSplitDataList().get(i).getLetterSymbol());
                }

                // 音标
                String phonetic = StringUtil2.wrapWithSlashes(letterBuilder.toString());
                wordBean.setPhonetic(phonetic);
            }

            // Same filtering, reset and shuffle as the US branch, applied to the phonics list.
            if (wordBean != null && !StringUtil2.isListEmpty(wordBean.getPhonics_letterSplitDataList())) {
                // 过滤掉空字符
                for (int i = 0; i < wordBean.getPhonics_letterSplitDataList().size(); i++) {
                    if (!StringUtil2.isBlank(wordBean.getPhonics_letterSplitDataList().get(i).getWordsLetter())
                            && !String.valueOf(' ').equals(wordBean.getPhonics_letterSplitDataList().get(i).getWordsLetter())) {
                        wordBean.getPhonics_letterSplitDataList().get(i).setSpellingSelect(false);
                        wordBean.getPhonics_letterSplitDataList().get(i).setSpellingNum(-1);
                        wordBean.getPhonics_letterSplitDataList().get(i).setSpellingSelectWord("");
                        wordBean.getPhonics_letterSplitDataList().get(i).setSpellingLetterIndex(new ArrayList<>());
                        letters.add(wordBean.getPhonics_letterSplitDataList().get(i));
                        shuffledLetters.add(wordBean.getPhonics_letterSplitDataList().get(i));
                    }
                }

                // 打乱顺序
                Collections.shuffle(shuffledLetters);
            }
        }

        // Both lists were changed in place, so both adapters are refreshed.
        wordAdapter.notifyDataSetChanged();
        shuffledAdapter.notifyDataSetChanged();
    }

    /**
     * 播放字母音效
     */
    public final void playLetterSound(int pos) {
        // An empty letters list plays nothing; otherwise pos must be a valid index into letters.
        if (StringUtil2.isListEmpty(letters)) return;
        // A value of -1 marks that no result is pending while a letter sound plays.
        selectedIndex = -1;
        // Setting value 1 selects the "woman" folder; anything else selects "man".
        String audioSubFoler = SettingsStore.getInt("wordPlayType", 0) == 1 ? "woman" : "man";
        // The file name is the piece's letterSymbolFile plus ".mp3", copied from assets into the
        // cache.
        String audioPath = FileUtils.copyAssetToCache(context, audioSubFoler, letters.get(pos).getLetterSymbolFile() + ".mp3");
        if (StringUtil2.isBlank(audioPath)) return;
        audioPlayer.startVodPlay(audioPath);
        audioPlayer.resume();
    }

    /**
     * 播放拼写结果语音
     *
     * @param index 0 答对，其他答错
     */
    public final void playResultSound(int index) {
        // The index is recorded before the lookup, so the result holds even when no sound is
        // found.
        this.selectedIndex = index;

        // Result sounds always use the "man" folder, whatever the play type.
        String audioPath = FileUtils.copyAssetToCache(context, "man",
                index == 0 ? "good.mp3" : "wrong.mp3");
        if (StringUtil2.isBlank(audioPath)) return;
        audioPlayer.startVodPlay(audioPath);
        audioPlayer.resume();
    }

    public final void adjustLayoutMargins(Configuration newConfig) {
        if (binding == null) return;
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // resultScroll 顶部内边距
        int scrollTop = getResources().getDimensionPixelSize(
                landscape ? R.dimen.bz_main_max_width : R.dimen.biz_ui_margin);
        // Each of the three adjustments below is skipped when the value already matches, which
        // avoids extra layout passes.
        if (binding.resultScroll.getPaddingTop() != scrollTop) {
            binding.resultScroll.setPadding(binding.resultScroll.getPaddingLeft(), scrollTop,
                    binding.resultScroll.getPaddingRight(), binding.resultScroll.getPaddingBottom());
        }

        // hotBar 顶边距
        int barMargin = getResources().getDimensionPixelSize(landscape ? R.dimen.biz_sp_16get : R.dimen.biz_size_22h);
        View hotBar = binding.hotBar;
        ViewGroup.LayoutParams barParams = hotBar.getLayoutParams();
        // Margins can be changed only when the parent gives MarginLayoutParams; otherwise the hot
        // bar is left as it is.
        if (barParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) barParams;
            if (margins.topMargin != barMargin) {
                margins.topMargin = barMargin;
                hotBar.setLayoutParams(margins);
            }
        }

        // searchBar 上下边距
        int topMargin = getResources().getDimensionPixelSize(landscape ? R.dimen.bz_main_max_width : R.dimen.biz_main_max_width);
        int bottomMargin = getResources().getDimensionPixelSize(landscape ? R.dimen.biz_size_17w : R.dimen.biz_size_24w);
        View searchBar = binding.searchBar;
        ViewGroup.LayoutParams params = searchBar.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            // The search bar is the last adjustment, so returning early when both margins match
            // skips only this block.
            if (marginParams.topMargin == topMargin && marginParams.bottomMargin == bottomMargin) return;
            else {
                marginParams.topMargin = topMargin;
                marginParams.bottomMargin = bottomMargin;
                searchBar.setLayoutParams(marginParams);
            }
        }
    }

    /** 关闭单词提示弹窗 */
    private void dismissPrompt() {
        // Dismisses only a popup that is showing, but always drops the reference.
        if (promptPopup != null && promptPopup.isShow()) {
            promptPopup.dismiss();
        }
        promptPopup = null;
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
        // A rotation keeps the letters and spelling progress; it only closes the prompt and fixes
        // the margins.
        dismissPrompt();

        // 重新调整边距，使UI在横竖屏切换时布局合理
        adjustLayoutMargins(newConfig);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels a resumeTask that has not yet run, stops audio and clears isPlaying.
        handler.removeCallbacks(resumeTask);
        if (audioPlayer != null) audioPlayer.stopPlay(false);
        isPlaying = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing before posting means repeated resumes leave at most one resumeTask pending, due
        // 80 ms later.
        handler.removeCallbacks(resumeTask);
        handler.postDelayed(resumeTask, 80L);
    }

    /**
     * Delivered on the main thread, so loadLetters can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordPronunciationEvent(WordPronunciationEvent event) {
        // Skipped until initView has loaded the word and built both adapters; a reload reshuffles
        // the tiles and resets cursor to 0.
        if (wordBean == null || wordAdapter == null || shuffledAdapter == null) return;
        // 刷新字母数据
        loadLetters();
    }
}
