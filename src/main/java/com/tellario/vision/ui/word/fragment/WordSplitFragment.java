/*
 * Shows one word split into its syllable or letter pieces in two lists: resultList in order and
 * historyList in random order, with the word's translation in emptyText. onAttach reads the word
 * id, initView fetches the WordBean from the activity's LargeDataViewModel and builds both lists,
 * and refreshSyllables fills them from the US or the EN split data, chosen by the "wordPlayType"
 * setting. onLazyLoad creates the player that playResultSound uses to play the good or wrong
 * sound. Each WordPronunciationEvent rebuilds the lists, onPause stops playback, and onDestroyView
 * releases the player and any prompt popup.
 */
package com.tellario.vision.ui.word.fragment;

import mvp.BasePresenter;

import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import app.ui.adapter.BindingItemAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.WordPronunciationEvent;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;

import app.ui.listener.ClickDispatcher;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import app.word.listener.WordSplitListener;

import app.share2.FocusAwareVodPlayer;
import player.PendingPlayer;
import app.share2.VodConfigFactory;

import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.SearchBinding;

/**
 * 单词拆分
 */
public class WordSplitFragment extends BaseFragment<BasePresenter, SearchBinding> {
    /**
     * Both adapters are created in initView, and refreshSyllables notifies them after it refills
     * their lists, so it must not run before initView.
     */
    public BindingItemAdapter syllableAdapter,letterAdapter;
    public WordBean wordBean;
    /**
     * Split items in their stored order, the list behind syllableAdapter; it is final, so
     * refreshSyllables clears and refills it instead of replacing it.
     */
    public final ArrayList syllableItems = new ArrayList<>();
    /**
     * The same item objects as syllableItems, shuffled, behind letterAdapter; a change to an
     * item's state is seen through both lists.
     */
    public final ArrayList shuffledItems = new ArrayList<>();
    public boolean isSplitMode = false;
    /**
     * Set from the "id" argument in onAttach and stays 0 when there is none; it forms the
     * view-model key "wordDetails" + wordId, such as "wordDetails42" for id 42.
     */
    public int wordId;
    public int selectedIndex = 0;
    public FocusAwareVodPlayer vodPlayer;
    public PendingPlayer pendingPlayer;
    public WordPromptPopupView promptPopup;
    public DividerItemDecoration itemDivider;
    public WordSplitFragment() {
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void onLazyLoad() {
        // The player exists only from the lazy load until onDestroyView, and playResultSound
        // relies on it in that span.
        vodPlayer = new FocusAwareVodPlayer(context, null);
        vodPlayer.setAutoPlay(false);
        vodPlayer.setConfig(VodConfigFactory.createVodConfig());
        vodPlayer.setVodListener(new WordSplitListener(this));
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        adjustLayoutForOrientation(getResources().getConfiguration());
        // The cast assumes the stored value is a WordBean; when nothing is stored under the key,
        // wordBean stays null and refreshSyllables leaves both lists empty.
        wordBean = (WordBean) new ViewModelProvider(requireActivity()).get(LargeDataViewModel.class).getData("wordDetails"+wordId);

        binding.resultList.setItemAnimator(null);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        binding.resultList.setLayoutManager(flexboxLayoutManager);
        // refreshSyllables refills this same syllableItems list and then notifies the adapter.
        syllableAdapter = new BindingItemAdapter(2131493237,syllableItems,
                12);
        SettingsStore.getBoolean("wordSplit", false);
        binding.resultList.setAdapter(syllableAdapter);

        itemDivider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        itemDivider.setDrawable(context.getDrawable(2131231218));
        binding.resultList.addItemDecoration(itemDivider);
        binding.resultList.setVisibility(View.VISIBLE);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // In the Flexbox library these values are FlexDirection.ROW (0), FlexWrap.WRAP (1),
        // JustifyContent.CENTER (2) and AlignItems.CENTER (2): the shuffled pieces flow in rows
        // that wrap and are centered.
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(2);
        layoutManager.setAlignItems(2);
        binding.historyList.setLayoutManager(layoutManager);

        letterAdapter = new BindingItemAdapter(2131493236, shuffledItems, 11);
        binding.historyList.setAdapter(letterAdapter);
        binding.historyList.setVisibility(View.VISIBLE);

        // 设置字母点击监听器
        letterAdapter.itemClickListener = new WordSplitListener(this);

        // 扫描按钮
        binding.scanIcon.setOnClickListener(new ClickDispatcher(this, 2));

        // Runs last, because it needs both adapters and wordBean to be set.
        refreshSyllables();
    }

    public final void dismissPrompt() {
        if (promptPopup != null && promptPopup.l())
            promptPopup.c();
        // The reference is dropped whether or not the popup was dismissed, so a second call does
        // nothing.
        promptPopup = null;
    }

    /**
     * 刷新音节显示
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshSyllables() {
        // Both lists are cleared before the null check, so a missing WordBean still leaves the
        // screen empty and not stale.
        syllableItems.clear();
        shuffledItems.clear();
        // A value of 1 selects the US split data; the default 0 and any other value select the EN
        // data.
        int type = SettingsStore.getInt("wordPlayType", 0);
        if (wordBean == null) {
            syllableAdapter.notifyDataSetChanged();
            letterAdapter.notifyDataSetChanged();
            return;
        }
        // Splits the translation at each "|" and its surrounding spaces, so "adj. big | n. size"
        // becomes "adj. big" and "n. size" on two lines.
        binding.emptyText.setText(wordBean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*","\n"));
        // 重置选择状态
        if (type==1) {
            // The phonetic is the word's US symbol followed by every item's letter symbol: for
            // base "X" and items "p" and "q", "Xpq" is passed to wrapWithSlashes.
            StringBuilder phonet = new StringBuilder(wordBean.getWordSymbolUs());
            if (!StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
                for (int i = 0; i < wordBean.getSyllable_letterSplitDataList().size(); i++) {
                    // Clears each item's selection so that a rebuild starts over after partial
                    // answers; this changes the shared WordBean itself, not a copy.
                    wordBean.getSyllable_letterSplitDataList().get(i).setSplitSelect(false);
                    wordBean.getSyllable_letterSplitDataList().get(i).setSplitSelectWord("");
                    phonet.append(wordBean.getSyllable_letterSplitDataList().get(i).getLetterSymbol());
                }
            }
            wordBean.setPhonetic(StringUtil2.wrapWithSlashes(phonet.toString()));
            if (!StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
                syllableItems.addAll(wordBean.getSyllable_letterSplitDataList());
                shuffledItems.addAll(wordBean.getSyllable_letterSplitDataList());
                // Only the second list is shuffled, so resultList keeps the stored order while
                // historyList shows the same pieces mixed.
                Collections.shuffle(shuffledItems);
            }
        } else {
            StringBuilder phonet = new StringBuilder(wordBean.getWordSymbolEn());
            if (!StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
                for (int i = 0; i < wordBean.getEn_syllable_letterSplitDataList().size(); i++) {
                    wordBean.getEn_syllable_letterSplitDataList().get(i).setSplitSelect(false);
                    wordBean.getEn_syllable_letterSplitDataList().get(i).setSplitSelectWord("");
                    phonet.append(wordBean.getEn_syllable_letterSplitDataList().get(i).getLetterSymbol());
                }
            }
            wordBean.setPhonetic(StringUtil2.wrapWithSlashes(phonet.toString()));
            if (!StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
                syllableItems.addAll(wordBean.getEn_syllable_letterSplitDataList());
                shuffledItems.addAll(wordBean.getEn_syllable_letterSplitDataList());
                Collections.shuffle(shuffledItems);
            }
        }

        // Runs even when the split list was empty, so the adapters drop any items left from a
        // previous word.
        syllableAdapter.notifyDataSetChanged();
        letterAdapter.notifyDataSetChanged();
    }


    /**
     * 播放结果音频
     */
    public final void playResultSound(int soundType) {
        // soundType 1 plays "good.mp3" and any other value plays "wrong.mp3", both from the "man"
        // asset folder after copying to the cache; a blank path skips playback.
        String videoPath = FileUtils.copyAssetToCache(context, "man", soundType == 1 ? "good.mp3" : "wrong.mp3");
        if (!StringUtil2.isBlank(videoPath)) {
            vodPlayer.startVodPlay(videoPath);
            vodPlayer.resume();
        }
    }

    /**
     * 【配置参数】根据屏幕方向动态调整 resultScroll、searchBar 和 hotBar 的布局参数
     */
    public final void adjustLayoutForOrientation(Configuration configuration) {
        // 确保 binding 不为空
        if (binding == null) {
            // Called from initView and onConfigurationChanged; before the view is inflated there
            // is nothing to adjust.
            return;
        }

        // Any orientation that is not landscape, including undefined, gets the portrait values.
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // --- 1. 调整 resultScroll 的 Padding ---
        int targetPadding = isLandscape
                ? getResources().getDimensionPixelSize(2131165446)
                : getResources().getDimensionPixelSize(2131165655);

        // 检查当前 Padding 是否需要更新，避免不必要的重新布局
        if (binding.resultScroll.getPaddingTop() != targetPadding) {
            binding.resultScroll.setPadding(
                    binding.resultScroll.getPaddingLeft(),
                    targetPadding,
                    binding.resultScroll.getPaddingRight(),
                    binding.resultScroll.getPaddingBottom()
            );
        }
        // --- 2. 调整 searchBar 的 Margins ---
        View targetView = binding.searchBar;
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // The margins change only when the parent gives MarginLayoutParams; otherwise searchBar is
        // left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // 确定目标 marginTop 和 marginBottom
            int marginTop = isLandscape ? 2131165558 : 2131165649;
            int marginBottom = isLandscape ? 2131165334 : 2131165534;

            int marginTopRes = getResources().getDimensionPixelSize(marginTop);
            int marginBottomRes = getResources().getDimensionPixelSize(marginBottom);

            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;

            // 检查是否需要更新，避免不必要的重新布局
            if (marginParams.topMargin != marginTopRes || marginParams.bottomMargin != marginBottomRes) {
                marginParams.topMargin = marginTopRes;
                marginParams.bottomMargin = marginBottomRes;
                // The fields are changed in place, and setLayoutParams is what makes the view lay
                // out again with them.
                targetView.setLayoutParams(marginParams);
            }
        }

        // --- 3. 调整 hotBar 的 TopMargin ---
        ViewGroup.LayoutParams paramsx = binding.hotBar.getLayoutParams();
        if (paramsx instanceof ViewGroup.MarginLayoutParams) {
            // 横屏与 searchBar 的 marginTop 相同
            int dimenId = isLandscape ? 2131165558 : 2131165335;

            int marginTopResx = getResources().getDimensionPixelSize(dimenId);

            ViewGroup.MarginLayoutParams marginParamsx = (ViewGroup.MarginLayoutParams) paramsx;

            // 仅在 topMargin 需要更新时才设置 Layout Params
            if (marginParamsx.topMargin != marginTopResx) {
                marginParamsx.topMargin = marginTopResx;
                // Bottom Margin 保持不变
                binding.hotBar.setLayoutParams(marginParamsx);
            }
        }
    }

    /**
     * 【生命周期】当 Fragment 关联到 Activity 时，获取传入的参数。
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Without arguments, or without an "id" key, wordId keeps 0, because Bundle.getInt returns
        // 0 for a missing key.
        if (getArguments() != null) {
            Bundle args = getArguments();
            wordId = args.getInt("id");

        }
    }

    /**
     * 【生命周期】Fragment 绑定方法
     *
     * @return SearchBinding
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return SearchBinding.inflate(inflater, parent);
    }

    /**
     * 销毁视图前停止播放
     */
    @Override
    public void onDestroyView() {
        pendingPlayer = null;
        if (vodPlayer != null) {
            // The listener is detached before stopping, so the player no longer holds this
            // fragment while its view is destroyed.
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
            vodPlayer = null;
        }
        // A popup still showing would outlive the view it was opened over, so it is dismissed
        // before super tears the view down.
        dismissPrompt();
        super.onDestroyView();
    }

    /**
     * 屏幕旋转时重新布局
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup is dismissed before the margins and padding change for the new orientation.
        dismissPrompt();
        adjustLayoutForOrientation(newConfig);
    }

    /**
     * 暂停时停止播放
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vodPlayer != null) {
            // The player is only stopped here, not released, so it can play again on return;
            // onDestroyView releases it.
            vodPlayer.stopPlay(false);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordPronunciationEvent(WordPronunciationEvent event){
        // The event can arrive before initView has built the adapters or when no WordBean was
        // found, and refreshSyllables would then notify null adapters.
        if(wordBean!=null&& syllableAdapter!=null&& letterAdapter!=null) {
            refreshSyllables();
        }
    }
}
