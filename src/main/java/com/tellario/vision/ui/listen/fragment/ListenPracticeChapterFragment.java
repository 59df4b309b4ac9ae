/*
 * Fragment for practising one subtitle line of a chapter, in one of two modes chosen by
 * practiceType: typing each word of the line into input slots, or recording speech and showing
 * per-word scores. onLazyLoad reads the line from a ViewModel scoped to the activity. It splits
 * the text into typed words and scored words that back two Flexbox adapters. Click, player, timer,
 * collect-dialog and engine callbacks come back through ListenPracticeListener and
 * ListenPracticeClickListener objects built around this fragment. A recording run is identified by
 * an increasing id plus the currentTask reference, and stop paths pass through stopTask so a stale
 * run cannot reset a newer one.
 */
package com.tellario.vision.ui.listen.fragment;

import api.facade.ApiService;

import app.article.dialog.SubscribeAction;
import app.article.dialog.ViewLayoutListener;
import mvp.BasePresenter;
import app.dispatch2.CountdownStartTask;
import app.dispatch2.ListenPracticeClickListener;
import app.dispatch2.ListenPracticeListener;
import app.dispatch2.ListenResetTask;
import app.dispatch2.PendingRecord;
import app.norlalio.DispatchRunnable;
import app.listen.ListenPracticeState;
import app.listen.SubtitleCollectCallback;
import app.listen.adapter.ArticleSubtitlesWordAdapter;
import app.listen.adapter.InputWordAdapter;
import app.listen.view.ListenPracticeView;
import app.share2.FocusAwareVodPlayer;
import app.share2.IdCounters;
import app.share2.PcmMp3Recorder;
import app.share2.UserSession;
import app.share2.VodConfigFactory;
import app.ui.binding.PageItemBinding;
import app.util.CallbackCountDownTimer;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.ListenTextInputWordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ListenModelEvent;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.EngineSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ListenPracticeChapterFragment extends BaseFragment<ListenPracticeState, PageItemBinding> implements ListenPracticeView {

    /**
     * Read from the arguments in onAttach; the value 1 hides both the primary and secondary
     * buttons in initView.
     */
    public int jumpModel;
    public int index;
    public int position;
    public long bookId;
    public String chapterName;
    /**
     * Stays null until onLazyLoad finds the line, so updateLayoutVisibility and collectVtt check
     * it before use.
     */
    public ListenSubtitlesBean subtitlesBean;
    /**
     * One entry per token of the subtitle text, punctuation tokens included but flagged; it backs
     * inputAdapter, and currentIndex points into it.
     */
    public final ArrayList<ListenTextInputWordBean> inputWords = new ArrayList<>();
    /**
     * Backs wordAdapter: either the server's scored words, or one unscored entry per token when no
     * scores exist.
     */
    public final ArrayList<ArticleSubtitlesWordsBean> evaluatedWords = new ArrayList<>();
    public FlexboxLayoutManager textLayoutManager;
    public FlexboxLayoutManager wordLayoutManager;
    public InputWordAdapter inputAdapter;
    public ArticleSubtitlesWordAdapter wordAdapter;
    /**
     * Index of the selected typed word; onLazyLoad, moveToWord, playWordEvent and checkAllWords
     * set it.
     */
    public int currentIndex = 0;
    public int lastIndex;

    /**
     * Volatile because the countdown runs on its own thread from startEvaluation; every stop path
     * sets it back to false, together with playing.
     */
    public volatile boolean evaluating = false;
    public PcmMp3Recorder speechEvaluator;
    public AnimationDrawable manAnimation;
    public AnimationDrawable speakerAnimation;
    public FocusAwareVodPlayer vodPlayer;
    public GifDrawable gifDrawable;
    public PermissionExplainDialog permissionDialog;
    /**
     * Despite its name, it holds the storage path that initView also passes to the recorder.
     */
    public String voiceType = "";
    public int practiceType;
    public volatile boolean playing = false;
    public int showChineseMode;
    
    // 主线程 handler，用于投递和移除延迟任务
    public final Handler inputRecycler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no run is active; isCurrentTask compares callback ids against this value.
     */
    public volatile long evaluationId = -1L;
    /**
     * The delayed callback posted on inputRecycler; stopTask and onBeforeDestroy remove it from
     * the handler and clear this field.
     */
    public volatile DispatchRunnable pendingTimeoutTask;
    // 当前正在执行的评测任务
    public volatile PendingRecord currentTask;
    /**
     * Built in initView for 60 000 ms with 1 000 ms ticks, so a run gets at most 60 ticks.
     */
    public CallbackCountDownTimer countDownTimer;
    
    // 标记评测引擎是否已完成初始化
    public volatile boolean engineReady = false;
    // 生成唯一递增ID
    public long evaluateSequence;

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {
        //屏幕方向判断
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Same landscape rule as onConfigurationChanged: the header is hidden only in landscape.
        boolean isLand = ori == Configuration.ORIENTATION_LANDSCAPE;
        binding.layoutHeader.setVisibility(isLand ? View.GONE : View.VISIBLE);
        // Both settings default to 0, which gives the typing mode and shows the Chinese text
        // unless other values were saved.
        practiceType = SettingsStore.getInt("practiceType", 0);
        showChineseMode = SettingsStore.getInt("practiceShowChinese", 0);
        binding.secondaryButton.setVisibility(jumpModel == 1 ? View.GONE : View.VISIBLE);
        binding.primaryButton.setVisibility(jumpModel == 1 ? View.GONE : View.VISIBLE);
        // These casts require the layout's drawables to be a GifDrawable and two
        // AnimationDrawables; any other drawable type throws ClassCastException here.
        gifDrawable = (GifDrawable) binding.gifImage.getDrawable();
        binding.textPrice.setVisibility(showChineseMode == 1 ? View.GONE : View.VISIBLE);
        manAnimation = (AnimationDrawable) binding.imageBadge.getDrawable();
        speakerAnimation = (AnimationDrawable) binding.imageArrow.getDrawable();
        textLayoutManager = new FlexboxLayoutManager(context);
        // Flexbox constants: row direction, wrapping, and items centred on both axes, so tokens
        // flow like a line of text.
        textLayoutManager.setFlexDirection(0);
        textLayoutManager.setFlexWrap(1);
        textLayoutManager.setJustifyContent(2);
        textLayoutManager.setAlignItems(2);
        binding.listFourth.setLayoutManager(textLayoutManager);
        binding.listFourth.setItemAnimator(null);
        binding.listFourth.setNestedScrollingEnabled(false);
        inputAdapter = new InputWordAdapter(inputWords);
        binding.listFourth.setAdapter(inputAdapter);
        inputAdapter.listener = new ListenPracticeListener(this);
        wordLayoutManager = new FlexboxLayoutManager(context);
        wordLayoutManager.setFlexDirection(0);
        wordLayoutManager.setFlexWrap(1);
        wordLayoutManager.setJustifyContent(2);
        wordLayoutManager.setAlignItems(2);
        binding.listThird.setLayoutManager(wordLayoutManager);
        wordAdapter = new ArticleSubtitlesWordAdapter(evaluatedWords);
        wordAdapter.displayMode = 0;
        binding.listThird.setAdapter(wordAdapter);
        // subtitlesBean is not loaded yet, so in practiceType 1 shapeLayout starts INVISIBLE;
        // onLazyLoad does not call this method again.
        updateLayoutVisibility();
        // The second argument (0 to 5) tells the shared click listener which view was tapped:
        // secondary button, primary button, speaker arrow, collect icon, layoutRow or
        // layoutContent.
        binding.secondaryButton.setOnClickListener(new ListenPracticeClickListener(this,0));
        binding.primaryButton.setOnClickListener(new ListenPracticeClickListener(this,1));
        binding.imageArrow.setOnClickListener(new ListenPracticeClickListener(this,2));
        binding.imageIcon.setOnClickListener(new ListenPracticeClickListener(this,3));
        binding.layoutRow.setOnClickListener(new ListenPracticeClickListener(this,4));
        binding.layoutContent.setOnClickListener(new ListenPracticeClickListener(this,5));
        //评测准备
        String savePath = FileUtils.getStoragePath(context, "voice");
        this.voiceType = savePath;
        speechEvaluator = new PcmMp3Recorder(context, savePath);
        // Created after the recorder and given a callback before the engine starts, so the timer
        // is ready before any run can begin.
        countDownTimer = new CallbackCountDownTimer(60 * 1000, 1000);
        countDownTimer.callback = new ListenPracticeListener(this);
        // 初始化评测引擎
        initEvaluationEngine();
    }

    /**
     * 初始化评测引擎
     */
    public final void initEvaluationEngine() {
        // The listener is registered before any init call, so the engine's init result reaches
        // ListenPracticeListener.
        EngineSetting engineSetting = EngineSetting.getInstance(getContext());
        engineSetting.setOnInitEngineListener(new ListenPracticeListener(this));
        // 检查引擎是否已初始化
        engineReady = SkEgnManager.getInstance(getContext()).getCurrentEngineType() != null;
        // engineReady is true only if an engine type already exists; when the cloud engine is
        // started here, this method leaves it false.
        if (SkEgnManager.getInstance(getContext()).getCurrentEngineType() == null) {
            // 初始化在线引擎
            String appKey = "YOUR_APP_KEY";
            String secretKey = "YOUR_SECRET_KEY";
            // The login user id is turned into a string by concatenating it with "".
            SkEgnManager.getInstance(getContext()).initCloudEngine(appKey, secretKey, "" + UserSession.getLoginUserId(), engineSetting);
        }
    }
    /**
     * Matches only a real id: with evaluationId 3, ids 2 and -1 both give false, and -1 gives
     * false even when no run is active.
     */
    public final boolean isCurrentTask(long taskId) {
        return taskId != -1L && evaluationId == taskId;
    }
    /**
     * currentTask is read into a local once, so a concurrent clear cannot slip in between the null
     * check and the stopTask call.
     */
    public final void stopWithError(String msg) {
        final PendingRecord task = currentTask; // 关键：先抓快照，避免竞态

        if (task != null) {
            // 走统一收口
            stopTask(task, msg, true);
        } else {
            // 没有任务在跑，只做轻量 UI 恢复（不动引擎）
            evaluationId = -1L;
            // Without a task, only the flags are reset and the engine is left alone; the reset
            // runnable gets mode 1 here, while stopTask uses mode 0.
            evaluating = false;
            playing = false;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ListenResetTask(this, msg, 1));
            }
        }
    }
    public final void stopTask(final PendingRecord task, final String toastMsg, final boolean cancelEngine) {
        // A null task changes no state at all.
        if (task == null) return;

        // 只认当前任务，防止旧线程/旧回调清空新状态
        if (currentTask != task) return;

        // 移除该任务挂起的延迟回调
        if (task != null && task.callback != null) {
            // Only this task's own callback is removed from the main handler.
            inputRecycler.removeCallbacks( task.callback);
            // The shared field is cleared only if it still holds this task's callback, so a
            // timeout posted later for another task stays referenced.
            if (pendingTimeoutTask == task.callback) pendingTimeoutTask = null;
        }

        // 如需取消引擎：仅在任务标记 done 时调用引擎 cancel
        if (cancelEngine && task.done) {
            // The engine is cancelled only when the caller asks for it and the task is marked
            // done; any exception is swallowed so the rest of the cleanup still runs.
            try { SkEgnManager.getInstance(context).cancel(); } catch (Exception ignored) {}
        }

        // 清理当前任务引用（只有一个）
        currentTask = null;
        // Clearing the id makes isCurrentTask false for every late callback of this run.
        evaluationId = -1L;

        // 让旧任务的回调 stale
        IdCounters.lastId.compareAndSet(task.startTime, -1);
        // compareAndSet resets the shared id only if it still equals this task's startTime, so a
        // value written by a newer run is kept.
        evaluating = false;
        playing = false;
        if (countDownTimer != null) countDownTimer.cancel();

        // UI 统一回主线程
        if (getActivity() != null) {
            // toastMsg may be null, because resetPlayback and onBeforeDestroy pass none; the reset
            // runs on the UI thread only while an activity is attached.
            getActivity().runOnUiThread(new ListenResetTask(this, toastMsg, 0));
        }
    }

    /**
     * Delivered on the main thread; each setting is applied only when it differs, and binding is
     * checked because the event can arrive while there is no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ListenModelEvent(ListenModelEvent event){
        if(event != null){
            if(event.getType() != practiceType){
                practiceType = event.getType();
                if (binding != null) {
                    updateLayoutVisibility();
                }
            }
            if(event.getIsShowChinese() != showChineseMode){
                showChineseMode = event.getIsShowChinese();
                if (binding != null) {
                    binding.textPrice.setVisibility(showChineseMode == 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Missing keys read as 0 or null.
        if(getArguments() != null){
            jumpModel = getArguments().getInt("jumpModel");
            index = getArguments().getInt("index");
            bookId = getArguments().getInt("bookId");
            getArguments().getInt("itemId");
            chapterName = getArguments().getString("chapterName");
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PageItemBinding.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ListenPracticeState();
    }

    @Override
    public final void onLazyLoad() {
        // 从共享 ViewModel 获取字幕数据
        LargeDataViewModel dataViewModel = new ViewModelProvider(requireActivity()).get(LargeDataViewModel.class);
        // With index 3, the first lookup key is "subtitles3"; if that entry is missing or not a
        // ListenSubtitlesBean, position 3 of "listenSubtitlesList" is tried, with a bounds check.
        Object storedSubtitles = dataViewModel.getData("subtitles" + index);
        if (storedSubtitles instanceof ListenSubtitlesBean) {
            subtitlesBean = (ListenSubtitlesBean) storedSubtitles;
        } else {
            Object subtitlesList = dataViewModel.getData("listenSubtitlesList");
            if (subtitlesList instanceof List) {
                List<?> subList = (List<?>) subtitlesList;
                if (index >= 0 && index < subList.size() && subList.get(index) instanceof ListenSubtitlesBean) {
                    subtitlesBean = (ListenSubtitlesBean) subList.get(index);
                }
            }
        }
        
        // The player is built before the null return, so onPause and onBeforeDestroy can still
        // stop it when no line was found.
        vodPlayer = new FocusAwareVodPlayer(context, null);
        vodPlayer.setAutoPlay(false);
        vodPlayer.setConfig(VodConfigFactory.createVodConfig());
        vodPlayer.setVodListener(new ListenPracticeListener(this));
        // Without a line, both word lists stay empty and the views keep their layout defaults.
        if (subtitlesBean == null) return;
        boolean isCollected = subtitlesBean.getIs_collect() == 1;
        binding.imageIcon.setImageResource(isCollected ? R.drawable.ic_listen_collect_selected : R.drawable.ic_listen_collect_normal);
        w2.c_2 secondaryShape = binding.secondaryButton.getShapeDrawableBuilder();
        // is_master 0 gives the secondary button its own colours and 1 gives them to the primary
        // button; the other button, or both for any other value, uses the grey pair "#F3F3F3" and
        // "#ADAEB0".
        secondaryShape.f = subtitlesBean.getIs_master() == 0 ? Color.parseColor("#FFF4E5") : Color.parseColor("#F3F3F3");
        secondaryShape.p = null;
        secondaryShape.c();
        w2.d secondaryText = binding.secondaryButton.getTextColorBuilder();
        secondaryText.d = subtitlesBean.getIs_master() == 0 ? Color.parseColor("#FE9805") : Color.parseColor("#ADAEB0");
        secondaryText.c();
        w2.c_2 primaryShape = binding.primaryButton.getShapeDrawableBuilder();
        primaryShape.f = subtitlesBean.getIs_master() == 1 ? Color.parseColor("#EDF7ED") : Color.parseColor("#F3F3F3");
        primaryShape.p = null;
        primaryShape.c();
        w2.d primaryText = binding.primaryButton.getTextColorBuilder();
        primaryText.d = subtitlesBean.getIs_master() == 1 ? Color.parseColor("#34A853") : Color.parseColor("#ADAEB0");
        primaryText.c();

        // Tokens include punctuation, which is flagged so navigation and checking skip it.
        String[] words = StringUtil2.tokenize(subtitlesBean.getText());
        for (String word : words) {
            inputWords.add(new ListenTextInputWordBean(subtitlesBean.getId(), word, StringUtil2.isPunctuationOnly(word)));
        }
        // Selects the first real word: tokens [",", "Hello"] give currentIndex 1; if every token
        // is punctuation, currentIndex stays 0 and nothing is selected.
        if (!StringUtil2.isListEmpty(inputWords)) {
            for (int i = 0; i < inputWords.size(); i++) {
                if (!inputWords.get(i).isPunctuation()) {
                    currentIndex = i;
                    inputAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        binding.textHint.setText(subtitlesBean.getText());
        binding.textNote.setText(subtitlesBean.getZh_text());
        // Scored words come from the server's evaluateWord list rather than the tokens, so their
        // count can differ from inputWords.
        if (!StringUtil2.isListEmpty(subtitlesBean.getEvaluateWord())) {
            for (int i = 0; i < subtitlesBean.getEvaluateWord().size(); i++) {
                ArticleSubtitlesWordsBean data = new ArticleSubtitlesWordsBean(
                    subtitlesBean.getEvaluateWord().get(i).getWord(),
                    subtitlesBean.getEvaluateWord().get(i).getScores().getOverall()
                );
                evaluatedWords.add(data);
            }
        } else {
            for (String word : words) {
                // A score of -1 marks a token that has not been scored yet.
                ArticleSubtitlesWordsBean data = new ArticleSubtitlesWordsBean(word, -1, StringUtil2.isPunctuationOnly(word));
                evaluatedWords.add(data);
            }
        }
        wordAdapter.notifyDataSetChanged();
        inputAdapter.notifyDataSetChanged();
        // A blank Chinese text is shown as an empty string.
        binding.textPrice.setText(!StringUtil2.isBlank(subtitlesBean.getZh_text()) ? subtitlesBean.getZh_text() : "");
        binding.layoutBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, binding.layoutBottom, 6));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            Configuration mConfiguration = newConfig; //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            boolean isLand = ori == Configuration.ORIENTATION_LANDSCAPE;
            binding.layoutHeader.setVisibility(isLand ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
        if (vodPlayer != null && vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        // Does nothing unless a run is playing or evaluating.
        resetPlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-announces the selected word with code -100; this assumes currentIndex is still a
        // valid position, since only emptiness is checked.
        if(!StringUtil2.isListEmpty(inputWords)){
            v6.e.c().g(new ListenPlayEvent(-100,inputWords.get(currentIndex).getInputWord(),inputWords.get(currentIndex).isSubmit(),inputWords.get(currentIndex).isCorrect()));
        }
    }

    @Override
    public final void onBeforeDestroy() {
        // 0) 收口当前任务
        PendingRecord task = currentTask;
        if (task != null) {
            // 走统一收口：是否 cancel 引擎由 done 状态决定
            stopTask(task, null, true);
        } else {
            // 没有任务跑，只重置任务ID
            evaluationId = -1L;
        }

        // 1) 停 GIF
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }

        // 2) 清空 ImageView 持有的 Drawable
        if (gifDrawable != null) {
            gifDrawable.recycle();
            binding.gifImage.setImageDrawable(null);
            gifDrawable = null;
        }

        // 3) 取消录音
        if (speechEvaluator != null) speechEvaluator.cancel();

        // 4) 停计时器
        if (countDownTimer != null) countDownTimer.cancel();

        // 5) 取消延迟 runnable（兜底）
        if (pendingTimeoutTask != null) {
            inputRecycler.removeCallbacks(pendingTimeoutTask);
            pendingTimeoutTask = null;
        }

        // 6) 动画停
        if (manAnimation != null) {
            manAnimation.selectDrawable(0);
            manAnimation.stop();
        }

        // 7) 播放器停
        if (vodPlayer != null) vodPlayer.stopPlay(false);
    }

    /**
     * Rate 0 starts the GIF and picks good.mp3; any other rate stops it and picks wrong.mp3.
     */
    public final void playResultSound(int rate) {
        if(rate == 0){
            if (gifDrawable != null && !gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        } else {
            if (gifDrawable != null && gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
        }
        // The file is copied from the asset folder "man" into the cache, and a blank path skips
        // playback.
        String filePath = FileUtils.copyAssetToCache(context, "man", rate == 0 ? "good.mp3" : "wrong.mp3");
        if(!StringUtil2.isBlank(filePath)) {
            vodPlayer.startVodPlay(filePath);
            // resume follows start because the player was configured with autoplay off in
            // onLazyLoad.
            vodPlayer.resume();
        }
    }

    /**
     * Walks the words in order, marking each as submitted, and stops at the first wrong one, so
     * words after it keep their earlier flags. Punctuation always passes. Input is compared after
     * removing all whitespace and ignoring case: original "am" with input " A m" becomes "Am" and
     * passes, while a blank input fails; the failing word is selected before false is returned.
     */
    public final boolean checkAllWords() {
        for (int i = 0; i < inputWords.size(); i++) {
            inputWords.get(i).setSubmit(true);
            if(!inputWords.get(i).isPunctuation()&&(StringUtil2.isBlank(inputWords.get(i).getInputWord()) || !inputWords.get(i).getInputWord().replaceAll("\\s+","").equalsIgnoreCase(inputWords.get(i).getOriginalWord()))){
                inputWords.get(i).setCorrect(false);
                playWordEvent(i,1);
                return false;
            }
            inputWords.get(i).setCorrect(true);
        }
        return true;
    }

    /**
     * Code -500 is used for isTransparency 0 and -100 otherwise; every caller shown passes 1.
     */
    public final void playWordEvent(int index,int isTransparency) {
        currentIndex = index;
        v6.e.c().g(new ListenPlayEvent(isTransparency == 0 ? -500 : -100,inputWords.get(index).getInputWord(),inputWords.get(index).isSubmit(),inputWords.get(index).isCorrect()));
        //选中效果
        inputAdapter.setSelectedPosition(index);
    }

    /**
     * Mode 1 shows the scored words and footer, and shapeLayout only when the line has a radio
     * URL; INVISIBLE still keeps its space. Any other mode shows only the typing list.
     */
    public final void updateLayoutVisibility() {
        if (practiceType == 1) {
            // practiceType 为 1 时显示评测单词列表
            binding.listFourth.setVisibility(View.GONE);
            binding.listThird.setVisibility(View.VISIBLE);
            binding.layoutFooter.setVisibility(View.VISIBLE);
            binding.shapeLayout.setVisibility((subtitlesBean != null && !StringUtil2.isBlank(subtitlesBean.getRadioUrl())) ? View.VISIBLE : View.INVISIBLE);
        } else {
            // 其他情况显示填写单词列表
            binding.listFourth.setVisibility(View.VISIBLE);
            binding.listThird.setVisibility(View.GONE);
            binding.layoutFooter.setVisibility(View.GONE);
            binding.shapeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Direction 0 searches backwards and 1 forwards, skipping punctuation; other values, or no
     * real word in that direction, leave the selection unchanged. With words ["Hi", ",", "Tom"]
     * and currentIndex 0, direction 1 skips index 1 and selects 2.
     */
    public final void moveToWord(int direction) {
        if (direction == 0) {
            // 上一个单词
            if (currentIndex - 1 >= 0) {
                for (int i = currentIndex - 1; i >= 0; i--) {
                    if(!inputWords.get(i).isPunctuation()){
                        playWordEvent(i,1);
                        break;
                    }
                }
            }
        } else if (direction == 1) {
            // 下一个单词
            if (currentIndex + 1 < inputWords.size()) {
                for (int i = currentIndex + 1; i < inputWords.size(); i++) {
                    if(!inputWords.get(i).isPunctuation()){
                        playWordEvent(i,1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clearing the submitted flag shows the edited word as unchecked again; only the upper bound
     * of currentIndex is checked.
     */
    public final void fillCurrentWord(String word) {
        if (currentIndex < inputWords.size()) {
            inputWords.get(currentIndex).setSubmit(false);
            inputWords.get(currentIndex).setInputWord(word);
            inputAdapter.notifyItemChanged(currentIndex);
        }
    }

    public final void resetPlayback() {
        // Returns early when idle, so onPause does nothing to the timer, recorder or label unless
        // a run is active.
        if (!playing && !evaluating) {
            return;
        }
        // 使用 stopTask 收口，根据当前 done 状态决定是否 cancel 引擎
        PendingRecord task = currentTask;
        if (task != null) {
            stopTask(task, null, true);
        } else {
            // 没有任务，纯 UI 清理
            evaluationId = -1L;
            playing = false;
            evaluating = false;
        }
        // The timer and recorder are cancelled even when no task was found, because the flags
        // alone do not stop them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (speechEvaluator != null) {
            speechEvaluator.cancel();
        }
        if (manAnimation != null) {
            manAnimation.selectDrawable(0);
            manAnimation.stop();
        }
        // Puts the start label back and enables layoutRow again.
        binding.textLabel.setText(getString(R.string.listen_start_practice));
        binding.layoutRow.setEnabled(true);
    }

    /*收藏*/
    public final void collectVtt() {
        // Without a line, the toast reports failure. An uncollected line opens the album dialog
        // with type 8. A collected one sends cancelCollectVtt with the line id and chapter id.
        if(subtitlesBean == null){
            showToast(getString(R.string.listen_collect_failure));
            return;
        }
        if(subtitlesBean.getIs_collect() == 0){
            Bundle bundle = new Bundle();
            bundle.putInt("type",8);
            CollectAlbumListDialog dialog = new CollectAlbumListDialog();
            dialog.callback = new ListenPracticeListener(this);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "CollectChoiceVttDialog");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The request map carries the subtitle id as "vtt_id" and its chapter id as
            // "book_chapter_id".
            map.put("vtt_id", subtitlesBean.getId());
            map.put("book_chapter_id", subtitlesBean.getBook_chapter_id());
            ListenPracticeState state = presenter;
            W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(state.apiClient)).cancelCollectVtt(map);
            Object view = state.view;
            // 在 IO 线程请求，主线程回调
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribeOn = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            // A null main scheduler or a non-positive buffer size throws before any request is
            // subscribed.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observeOn = new g5.f(subscribeOn, mainScheduler, bufferSize);
            SubscribeAction subscribeAction = new SubscribeAction(view, 4);
            W4.e observable = new g5.h_2(observeOn, subscribeAction, 0);
            SubtitleCollectCallback onSuccess = new SubtitleCollectCallback(state, 0);
            SubtitleCollectCallback onError = new SubtitleCollectCallback(state, 1);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            // After subscribing, the observer is handed to the presenter's addDisposable.
            observable.b(observer);
            state.addDisposable(observer);
        }
    }

    /*播放音频*/
    public final void playSubtitle() {
        // While playing is true, a toast asks the user to wait and nothing is sent; otherwise the
        // speaker animation is reset to frame 0 before a play event with the line id is sent.
        if(playing){
            showToast(getString(R.string.listen_wait_enable_retry));
            return;
        }
        if(speakerAnimation != null){
            speakerAnimation.selectDrawable(0);
            speakerAnimation.stop();
        }
        v6.e.c().g(new ListenPlayEvent(subtitlesBean.getId()));
    }

    public final void startEvaluation() {
        // 生成唯一的任务ID
        final long taskId = ++evaluateSequence;
        evaluationId = taskId;
        evaluating = true;

        // 开始录音，失败则直接恢复UI状态
        if (!speechEvaluator.start2()) {
            // If the recorder fails to start, every flag, the timer, the animation and the label
            // are reset here, because stopTask needs a currentTask and none is set at this point.
            evaluationId = -1;
            evaluating = false;
            playing = false;
            if (countDownTimer != null) countDownTimer.cancel();
            if (manAnimation != null) {
                manAnimation.selectDrawable(0);
                manAnimation.stop();
            }
            if (binding != null) {
                binding.textLabel.setText(getString(R.string.listen_start_practice));
                binding.layoutRow.setEnabled(true);
            }
            // The recorder's own error text is preferred, and a default string is used when it is
            // blank.
            String msg = (speechEvaluator != null) ? speechEvaluator.errorMessage : null;
            if (StringUtil2.isBlank(msg)) msg = getString(R.string.listen_start_record_error);
            showToast(msg);
            return;
        }

        // The countdown runs on a new thread and carries this run's id; currentTask is not set in
        // this method.
        new Thread(new CountdownStartTask(this, taskId, 0)).start();
    }
    public final void finishEvaluation() {
        // 标记为已提交
        if (inputAdapter != null) {
            // Marks the adapter as submitted before checking; a full pass sends code -200, turns
            // on review mode, plays the success sound and shows the GIF, while a failure hides the
            // GIF by setting its alpha to 0.
            inputAdapter.submitted = true;
            // 检查所有词是否正确
            if (checkAllWords()) {
                // 全对
                v6.e.c().g(new ListenPlayEvent(-200));
                inputAdapter.reviewMode = true;
                playResultSound(0);
                binding.gifImage.setAlpha(1.0f);
            } else {
                // 有错误
                inputAdapter.reviewMode = false;
                playResultSound(1);
                binding.gifImage.setAlpha(0.0f);
            }
            // A full refresh is needed because checkAllWords can change the flags of many rows.
            inputAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rate 0 starts the speaker animation; any other rate rewinds it to frame 0 and stops it.
     */
    public final void toggleAnimation(int rate) {
        if(speakerAnimation != null){
            if(rate == 0){
                speakerAnimation.start();
            } else {
                speakerAnimation.selectDrawable(0);
                speakerAnimation.stop();
            }
        }
    }

}
