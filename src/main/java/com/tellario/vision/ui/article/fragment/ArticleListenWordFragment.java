/*
 * Runs a single-word listening and dictation page. onAttach reads the practice settings and a data
 * key, initView builds four lists, a feedback player, a voice recorder and a 60-second timer, and
 * onLazyLoad takes the WordBean from a shared LargeDataViewModel to fill the phonetics, the
 * translations and one input slot per split token. Typed text goes through updateCurrentInput and
 * moveToWord, and submitAnswers checks the slots in order and plays a good or a wrong sound.
 * Follow-reading is tagged with a sequence number that startReading sets and the cancel paths
 * clear. Collect and study-status requests go through WordPresenter and come back through the
 * ListenWordView callbacks, which post WordEvent and ListenPlayEvent on EventBus.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.ListenTextInputWordBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ListenModelEvent;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.EngineSetting;

import mvp.BasePresenter;
import app.word.WordPresenter;
import app.ui.binding.PageItemBinding;
import app.listen.ListenWordView;
import app.dispatch.LayoutListener;
import app.dispatch2.CountdownStartTask;
import app.dispatch2.PendingRecord;
import app.norlalio.DispatchRunnable;
import app.listen.adapter.InputWordAdapter;
import app.listen.adapter.ArticleSubtitlesWordAdapter;
import app.ui.adapter.WordListAdapter;
import app.feedback.FeedBackImageAdapter;
import app.share2.FocusAwareVodPlayer;
import app.share2.PcmMp3Recorder;
import app.share2.VodConfigFactory;
import app.share2.UserSession;
import app.share2.IdCounters;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.CallbackCountDownTimer;
import app.util.StringUtil2;
import progress.ProgressHelper;
import mine.ParamMap;
import pl.droidsonroids.gif.GifDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ListenWordView so presenter results arrive in onStudyStatusChanged, onCollectToggled
 * and showError.
 */
public class ArticleListenWordFragment extends BaseFragment<WordPresenter, PageItemBinding> implements ListenWordView {
    
    /**
     * One entry per token from StringUtil2.splitWords, kept index-for-index with subtitleWords;
     * punctuation tokens stay in the list but are skipped when a slot is selected or checked.
     */
    public final ArrayList<ListenTextInputWordBean> inputWords = new ArrayList<>();
    /**
     * Index into inputWords of the selected slot; onLazyLoad moves it to the first non-punctuation
     * token.
     */
    public int currentIndex = 0;
    /**
     * Set by startReading before recording begins and cleared on failure or cancel; together with
     * isRecording it decides whether stopPlayback does anything.
     */
    public volatile boolean isPlaying = false;
    public InputWordAdapter inputAdapter;
    public FlexboxLayoutManager flexLayoutManager;
    public ArticleSubtitlesWordAdapter subtitleAdapter;
    public AnimationDrawable playingAnimation;
    public AnimationDrawable loadingAnimation;
    public WordListAdapter relatedWordAdapter;
    public FeedBackImageAdapter symbolAdapter;
    public FocusAwareVodPlayer vodPlayer;
    /**
     * 1 shows the subtitle list and footer, and any other value shows the input list; seeded from
     * SettingsStore in onAttach and changed by ListenModelEvent.
     */
    public int practiceType;
    /**
     * 1 hides the translation in textPrice; any other value shows it.
     */
    public int showChinese;
    public PermissionExplainDialog permissionDialog;
    public GifDrawable gifDrawable;
    public String voiceDirectory = "";
    public WordBean word;
    public String symbolText;
    /**
     * Key into LargeDataViewModel, read from the fragment arguments in onAttach.
     */
    public String wordDataKey;
    /**
     * Read only by updateViewMode; when blank in practice type 1, layoutList is INVISIBLE so it
     * still keeps its space.
     */
    public String hintText = "";
    public CallbackCountDownTimer timeoutTimer;
    public PcmMp3Recorder voicePlayer;
    public volatile boolean isRecording = false;  // 标记正在录音
    public int wrongCount;
    public int bottomLayoutHeight;
    
    public final ArrayList<WordBean> relatedWords = new ArrayList<>();
    public final ArrayList<ArticleSubtitlesWordsBean> subtitleWords = new ArrayList<>();

    /**
     * Main-looper handler; cancelTask and onBeforeDestroy remove whatever is still posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no follow-reading is current; otherwise it holds the sequenceCounter value given by
     * the latest startReading.
     */
    public volatile long activeSequence = -1;
    /**
     * The follow-reading record in flight; cancelTask acts only when handed this exact instance.
     */
    public volatile PendingRecord currentTask;
    /**
     * Incremented on each startReading and never reset here, so the first call yields 1 and later
     * calls never reuse a number.
     */
    public long sequenceCounter;
    /**
     * Runnable posted to mainHandler; cleared when it is the callback of a cancelled task.
     */
    public volatile DispatchRunnable pendingTask;
    /**
     * True when SkEgnManager already reported an engine type at initEngine time.
     */
    public volatile boolean engineInitialized = false;

    @Override
    public final BasePresenter createPresenter() {
        return new WordPresenter();
    }
    
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PageItemBinding.inflate(inflater, container);
    }
    
    
    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }
    
    @Override
    public final void initView() {
        // Header hidden in landscape; onConfigurationChanged applies the same rule on rotation.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.layoutHeader.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

        // Success animation, started by playFeedback(0) and stopped on a wrong answer, pause or
        // teardown.
        gifDrawable = (GifDrawable) binding.gifImage.getDrawable();

        binding.textPrice.setVisibility(showChinese == 1 ? View.GONE : View.VISIBLE);
        binding.primaryButton.setVisibility(View.VISIBLE);
        binding.secondaryButton.setVisibility(View.VISIBLE);

        loadingAnimation = (AnimationDrawable) binding.imageBadge.getDrawable();
        playingAnimation = (AnimationDrawable) binding.imageArrow.getDrawable();
        
        // Flexbox values: direction 0 is row, wrap 1 is wrap, and justify 2 and align 2 are both
        // center, so the slots flow like centred text lines.
        flexLayoutManager = new FlexboxLayoutManager(requireContext());
        flexLayoutManager.setFlexDirection(0);
        flexLayoutManager.setFlexWrap(1);
        flexLayoutManager.setJustifyContent(2);
        flexLayoutManager.setAlignItems(2);
        
        binding.listFourth.setLayoutManager(flexLayoutManager);
        // Lets the edit fields inside the slots take focus while the RecyclerView itself stays
        // unfocusable.
        binding.listFourth.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        binding.listFourth.setFocusable(false);
        binding.listFourth.setFocusableInTouchMode(false);
        // With no item animator, the notifyItemChanged on each edit redraws the slot without a
        // change animation.
        binding.listFourth.setItemAnimator(null);
        binding.listFourth.setNestedScrollingEnabled(false);
        
        requireContext();
        inputAdapter = new InputWordAdapter(inputWords);
        binding.listFourth.setAdapter(inputAdapter);
        // Slot edits go to ListenEngineCallback, the same callback class also handed to the
        // player, the timer, the engine listener and the collect dialog.
        inputAdapter.onEditListener = new ListenEngineCallback(this);
        
        FlexboxLayoutManager flexWrapLayoutManager = new FlexboxLayoutManager(requireContext());
        flexWrapLayoutManager.setFlexDirection(0);
        flexWrapLayoutManager.setFlexWrap(1);
        flexWrapLayoutManager.setJustifyContent(2);
        flexWrapLayoutManager.setAlignItems(2);
        
        binding.listThird.setLayoutManager(flexWrapLayoutManager);
        requireContext();
        subtitleAdapter = new ArticleSubtitlesWordAdapter(subtitleWords);
        subtitleAdapter.displayMode = 0;
        binding.listThird.setAdapter(subtitleAdapter);

        binding.listSecond.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        requireContext();
        // Symbol adapter starts on a fixed array of five null entries.
        symbolAdapter = new FeedBackImageAdapter(new String[5]);
        binding.listSecond.setAdapter(symbolAdapter);

        binding.listFirst.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        relatedWordAdapter = new WordListAdapter(2, requireContext(), relatedWords);
        binding.listFirst.setAdapter(relatedWordAdapter);

        // Needs the bound lists above and practiceType from onAttach, so it must run after the
        // adapters are set.
        updateViewMode();
        
        // The int passed to ListenClickListener tells the six clickable views apart.
        binding.secondaryButton.setOnClickListener(new ListenClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new ListenClickListener(this, 1));
        binding.imageArrow.setOnClickListener(new ListenClickListener(this, 2));
        binding.imageIcon.setOnClickListener(new ListenClickListener(this, 3));
        binding.layoutRow.setOnClickListener(new ListenClickListener(this, 4));
        binding.layoutContent.setOnClickListener(new ListenClickListener(this, 5));
        // Player for the good/wrong feedback sounds; auto-play is off, so playFeedback calls
        // resume itself.
        vodPlayer = new FocusAwareVodPlayer(context, null);
        vodPlayer.setAutoPlay(false);
        vodPlayer.setConfig(VodConfigFactory.createVodConfig());
        vodPlayer.setVodListener(new ListenEngineCallback(this));
        voiceDirectory = FileUtils.getStoragePath(context, "voice");
        voicePlayer = new PcmMp3Recorder(context, voiceDirectory);
        // 60000 ms in total with a 1000 ms tick, so at most 60 ticks before the callback's finish.
        timeoutTimer = new CallbackCountDownTimer(60000, 1000);
        timeoutTimer.callback = new ListenEngineCallback(this);

        // Runs last so the engine listener is set once every view and helper above exists.
        initEngine();
    }

    @Override
    public final void onBeforeDestroy() {
        
        // Cancels an active record first, so the engine and timer stop before the views and
        // players are released.
        PendingRecord task = currentTask;
        if (task != null) {
            cancelTask(task, null, true);
        } else {
            activeSequence = -1;
        }

        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
        
        if (pendingTask != null) {
            mainHandler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        
        // Recycling frees the GIF's native buffers; the image is cleared right after so the view
        // never draws a recycled drawable.
        if (gifDrawable != null) {
            gifDrawable.recycle();
            binding.gifImage.setImageDrawable(null);
            gifDrawable = null;
        }
        
        if (voicePlayer != null) {
            voicePlayer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (loadingAnimation != null) {
            // Resetting to frame 0 before stopping leaves the idle picture showing rather than a
            // mid-animation frame.
            loadingAnimation.selectDrawable(0);
            loadingAnimation.stop();
        }
        
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
        }
    }
    
    @Override
    public final void onLazyLoad() {
        // requireActivity below would throw when the fragment is detached.
        if (!isAdded()) {
            return;
        }

        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        LargeDataViewModel largeDataViewModel = viewModelProvider.get(LargeDataViewModel.class);
        // If the stored object is not a WordBean, word keeps its earlier value; the lists are
        // still cleared, and nothing is filled when word is null.
        Object dataObject = largeDataViewModel.getData(wordDataKey);
        if (dataObject instanceof WordBean) {
            word = (WordBean) dataObject;
            word.getId();
        }

        subtitleWords.clear();
        inputWords.clear();

        if (word != null) {
            // wordPlayType 1 takes the US phonetic, and any other value takes the EN one.
            int wordPlayType = SettingsStore.getInt("wordPlayType", 0);

            binding.imageIcon.setImageResource(word.getWords_collect_status() == 1 ?
                    R.drawable.ic_collect_active : R.drawable.ic_collect);

            updateStudyStatus();

            binding.textDescription.setText(word.getWords());

            StringBuilder phoneticBuilder = new StringBuilder();

            if (wordPlayType != 1) {
                // Fallback when the whole-word symbol is blank: the letterSymbol of each syllable
                // split is joined in order, e.g. splits "ap" and "pl" give "apl".
                if (!StringUtil2.isBlank(word.getWordSymbolEn())) {
                    phoneticBuilder.append(word.getWordSymbolEn());
                } else if (!StringUtil2.isListEmpty(word.getEn_syllable_letterSplitDataList())) {
                    for (int i = 0; i < word.getEn_syllable_letterSplitDataList().size(); i++) {
                        phoneticBuilder.append(word.getEn_syllable_letterSplitDataList().get(i).getLetterSymbol());
                    }
                }
            } else {
                if (!StringUtil2.isBlank(word.getWordSymbolUs())) {
                    phoneticBuilder.append(word.getWordSymbolUs());
                } else if (!StringUtil2.isListEmpty(word.getSyllable_letterSplitDataList())) {
                    for (int i = 0; i < word.getSyllable_letterSplitDataList().size(); i++) {
                        phoneticBuilder.append(word.getSyllable_letterSplitDataList().get(i).getLetterSymbol());
                    }
                }
            }

            symbolText = phoneticBuilder.toString();
            symbolText = StringUtil2.wrapWithSlashes(symbolText);

            // Each token becomes both an input slot and a subtitle entry with index -1, and both
            // carry the same punctuation flag.
            List<String> splitWordList = java.util.Arrays.asList(StringUtil2.splitWords(word.getWords()));
            for (String wordStr : splitWordList) {
                inputWords.add(new ListenTextInputWordBean(
                        word.getId(),
                        wordStr,
                        StringUtil2.isPunctuationOnly(wordStr)
                ));
                subtitleWords.add(new ArticleSubtitlesWordsBean(
                        wordStr,
                        -1,
                        StringUtil2.isPunctuationOnly(wordStr)
                ));
            }

            // Selects the first real word; if every token is punctuation, currentIndex keeps its
            // previous value.
            if (!StringUtil2.isListEmpty(inputWords)) {
                for (int i = 0; i < inputWords.size(); i++) {
                    if (!inputWords.get(i).isPunctuation()) {
                        currentIndex = i;
                        inputAdapter.setSelectedPosition(currentIndex);
                        break;
                    }
                }
            }

            binding.textHint.setText(word.getWords());
            binding.textExtra.setText(symbolText);
            // textExtra is hidden when the wrapped phonetic string is blank.
            binding.textExtra.setVisibility(StringUtil2.isBlank(symbolText) ? View.GONE : View.VISIBLE);

            // Meanings split by '|' and any spaces around it go one per line, e.g. "n. cat | v.
            // scan" becomes "n. cat" and "v. scan" on two lines.
            binding.textNote.setText(
                    word.getAll_wordBookTranslate().contains("|")
                    ? word.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n")
                    : word.getAll_wordBookTranslate()
            );

            subtitleAdapter.notifyDataSetChanged();
            inputAdapter.notifyDataSetChanged();

            binding.textPrice.setText(
                    word.getAll_wordBookTranslate().contains("|")
                    ? word.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n")
                    : word.getAll_wordBookTranslate()
            );

            // LayoutListener mode 3 runs once layoutBottom is laid out; a new listener is added on
            // every load.
            binding.layoutBottom.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutListener(this, 3));
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ListenModelEvent(ListenModelEvent listenModelEvent) {
        if (listenModelEvent != null) {
            if (listenModelEvent.getType() != practiceType) {
                practiceType = listenModelEvent.getType();
                if (binding != null) {
                    updateViewMode();
                }
            }
            if (listenModelEvent.getIsShowChinese() != showChinese) {
                showChinese = listenModelEvent.getIsShowChinese();
                if (binding != null) {
                    binding.textPrice.setVisibility(showChinese == 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * Registers ListenEngineCallback for init results, records whether an engine type already
     * exists, and starts the cloud engine, tagged with the logged-in user id as a string, only
     * when none does.
     */
    public final void initEngine() {
        // 在系统设置(EngineSetting)中添加引擎初始化监听回调
        EngineSetting engineSetting = EngineSetting.getInstance(getContext());
        engineSetting.setOnInitEngineListener(new ListenEngineCallback(this));

        if (SkEgnManager.getInstance(getContext()).getCurrentEngineType() != null) {
            engineInitialized = true;
        } else {
            engineInitialized = false;
        }

        // 引擎尚未初始化时初始化云引擎
        if (SkEgnManager.getInstance(getContext()).getCurrentEngineType() == null) {
            SkEgnManager.getInstance(getContext()).initCloudEngine("YOUR_APP_KEY",
                    "YOUR_SECRET_KEY",
                    "" + UserSession.getLoginUserId(),
                    engineSetting);
        }
    }

    // 判断给定序号是否为当前有效的跟读序号
    public final boolean isActiveSequence(long sequence) {
        // -1 never matches, so no callback counts as current once activeSequence has been reset.
        return sequence != -1 && activeSequence == sequence;
    }

    /**
     * Source 0 posts code -500 and any other source -100; the event carries the slot's typed text
     * and its submit and correct flags, and index must be in range.
     */
    public final void selectWord(int index, int source) {
        currentIndex = index;
        EventBus.getDefault().post(new ListenPlayEvent(
                source == 0 ? -500 : -100,
                inputWords.get(index).getInputWord(),
                inputWords.get(index).isSubmit(),
                inputWords.get(index).isCorrect()
        ));
        inputAdapter.setSelectedPosition(index);
    }
    
    public final void updateCurrentInput(String input) {
        // Guarded for an empty list; typing clears the submit flag so a re-edited slot stops
        // showing its old result.
        if (currentIndex < inputWords.size()) {
            inputWords.get(currentIndex).setSubmit(false);
            inputWords.get(currentIndex).setInputWord(input);
            inputAdapter.notifyItemChanged(currentIndex);
        }
        
    }
    
    /**
     * Direction 1 steps forward and 0 steps back, skipping punctuation; at either end nothing
     * changes. With tokens "I", ",", "go" and currentIndex 0, forward skips the comma and selects
     * index 2.
     */
    public final void moveToWord(int direction) {
        if (direction == 1) {
            if (currentIndex + 1 < inputWords.size()) {
                for (int i = currentIndex + 1; i < inputWords.size(); i++) {
                    if (!inputWords.get(i).isPunctuation()) {
                        selectWord(i, 1);
                        break;
                    }
                }
            }
        } else if (direction == 0) {
            if (currentIndex - 1 >= 0) {
                for (int i = currentIndex - 1; i >= 0; i--) {
                    if (!inputWords.get(i).isPunctuation()) {
                        selectWord(i, 1);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Walks the slots in order, marking each submitted and correct, and stops at the first wrong
     * one, which is marked wrong and selected; slots after it keep their old flags. Input has all
     * whitespace removed and is compared case-insensitively, so "Ap ple" matches "apple", and
     * punctuation slots always pass.
     */
    public final boolean checkAnswers() {
        for (int i = 0; i < inputWords.size(); i++) {
            inputWords.get(i).setSubmit(true);
            inputWords.get(i).setCorrect(true);
            if (!inputWords.get(i).isPunctuation() && (
                    StringUtil2.isBlank(inputWords.get(i).getInputWord()) || !inputWords.get(i).getInputWord().replaceAll("\\s+", "")
                    .equalsIgnoreCase(inputWords.get(i).getOriginalWord()))) {
                inputWords.get(i).setCorrect(false);
                selectWord(i, 1);
                return false;
            }
        }
        
        return true;
    }
    
    public final void submitAnswers() {
        if (inputAdapter != null) {
            
            // Set before checking so the adapter draws results even when the check fails.
            inputAdapter.submitted = true;
            
            boolean isAllCorrect = checkAnswers();
            if (isAllCorrect) {
                // -200 is posted only when every slot is correct, and reviewMode follows the same
                // result.
                EventBus.getDefault().post(new ListenPlayEvent(-200));
                inputAdapter.reviewMode = true;
                playFeedback(0);
                // The success GIF is shown only on a full pass and made fully transparent
                // otherwise.
                binding.gifImage.setAlpha(1.0f);
            } else {
                inputAdapter.reviewMode = false;
                playFeedback(1);
                binding.gifImage.setAlpha(0.0f);
            }

            inputAdapter.notifyDataSetChanged();
            
        }
    }

    /**
     * Status 0 plays the success sound and starts the GIF; any other value plays the wrong sound
     * and stops it. A blank path from copyAssetToCache skips playback.
     */
    public final void playFeedback(int status) {
        if (status == 0) {
            if (gifDrawable != null && !gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        } else {
            if (gifDrawable != null && gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
        }

        String soundFile = (status == 0) ? "good.mp3" : "wrong.mp3";
        String audioPath = FileUtils.copyAssetToCache(requireContext(), "man", soundFile);
        if (!StringUtil2.isBlank(audioPath)) {
            vodPlayer.startVodPlay(audioPath);
            vodPlayer.resume();
        }
    }

    public final void startReading() {
        // The sequence is bumped and made active before the recorder starts, so the worker below
        // and later callbacks can compare against it.
        sequenceCounter++;
        long currentSequence = sequenceCounter;

        activeSequence = currentSequence;
        isPlaying = true;

        boolean started = voicePlayer.start2();

        // On failure every flag, the timer, the loading animation and the button go back to idle,
        // and the toast shows the recorder's errorMessage or the record_error string when that is
        // blank.
        if (!started) {
            activeSequence = -1;
            isPlaying = false;
            isRecording = false;
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (loadingAnimation != null) {
                loadingAnimation.selectDrawable(0);
                loadingAnimation.stop();
            }
            if (binding != null) {
                binding.textLabel.setText(getString(R.string.text_click_to_follow));
                binding.layoutRow.setEnabled(true);
            }
            
            String errorMessage = voicePlayer == null ? null : voicePlayer.errorMessage;
            if (StringUtil2.isBlank(errorMessage)) {
                errorMessage = getString(R.string.record_error);
            }
            showToast(errorMessage);
            return;
        }

        // Runs CountdownStartTask off the main thread with this attempt's sequence number and mode
        // 1.
        new Thread(new CountdownStartTask(this, currentSequence, 1)).start();
    }

    public final void stopPlayback() {
        // Does nothing unless reading or recording is marked active; with a current task,
        // cancelTask resets the flags and timer, otherwise they are reset here.
        if (isRecording || isPlaying) {
            PendingRecord task = currentTask;
            if (task != null) {
                cancelTask(task, null, true);
            } else {
                activeSequence = -1;
                isRecording = false;
                isPlaying = false;
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (voicePlayer != null) {
                voicePlayer.cancel();
            }
            if (loadingAnimation != null) {
                loadingAnimation.selectDrawable(0);
                loadingAnimation.stop();
            }
            binding.textLabel.setText("点击跟读");
            binding.layoutRow.setEnabled(true);
        }
    }
    
    public final void updateViewMode() {
        // Type 1 shows the subtitle words and footer, and every other type shows the input slots.
        if (practiceType == 1) {
            binding.listFourth.setVisibility(View.GONE);
            binding.listThird.setVisibility(View.VISIBLE);
            binding.layoutFooter.setVisibility(View.VISIBLE);
            binding.layoutList.setVisibility(StringUtil2.isBlank(hintText) ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.listFourth.setVisibility(View.VISIBLE);
            binding.listThird.setVisibility(View.GONE);
            binding.layoutFooter.setVisibility(View.GONE);
            binding.layoutList.setVisibility(View.GONE);
        }
    }
    
    public final void updateStudyStatus() {
        // Status 0 highlights the secondary button and 1 the primary; any other value highlights
        // neither, and word must be non-null.
        binding.secondaryButton.setSelected(word.getWords_study_log_status() == 0);
        binding.primaryButton.setSelected(word.getWords_study_log_status() == 1);
    }

    public final void collectWord() {
        if (word == null) {
            showToast(getString(R.string.empty_data));
            return;
        }
        // Status 0 opens the album picker (type 1) whose choice goes to ListenEngineCallback;
        // otherwise the word id is sent to loadWords behind a loading indicator.
        if (word.getWords_collect_status() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            CollectAlbumListDialog collectAlbumListDialog = new CollectAlbumListDialog();
            collectAlbumListDialog.listener = new ListenEngineCallback(this);
            collectAlbumListDialog.setArguments(bundle);
            collectAlbumListDialog.show(getChildFragmentManager(), "CollectChoiceWordDialog");
        } else {
            showLoading();
            ParamMap map = new ParamMap();
            map.put("new_words_ids", word.getId());
            presenter.loadWords(map);
        }
    }

    public final void setStudyStatus(int status) {
        if (word == null) {
            showToast(getString(R.string.empty_data));
            return;
        }
        // No request is sent when the word already has the requested status; three_cat_id is
        // always sent as 0.
        if (word.getWords_study_log_status() != status) {
            showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("new_words_id", word.getId());
            map.put("status", status);
            map.put("three_cat_id", 0);
            presenter.loadPage(map, status);
        }
    }

    public final void cancelWithMessage(String message) {
        // With a current task it defers to cancelTask; otherwise it resets the flags and posts
        // ArticleListenWordRunnable mode 1 with the message to the UI thread.
        PendingRecord task = currentTask;
        if (task != null) {
            cancelTask(task, message, true);
        } else {
            activeSequence = -1;
            isPlaying = false;
            isRecording = false;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ArticleListenWordRunnable(this, message, 1));
            }
        }
    }

    public final void cancelTask(PendingRecord task, String message, boolean cancelCallback) {
        // A task that is no longer current is ignored, so a late cancel from an earlier attempt
        // cannot clear a newer one.
        if (task == null || currentTask != task) {
            return;
        }
        if (task != null) {
            Runnable postTask = task.callback;
            if (postTask != null) {
                mainHandler.removeCallbacks(postTask);
                // pendingTask is cleared only when it is this task's callback, so an unrelated
                // posted task survives.
                if (pendingTask == task.callback) {
                    pendingTask = null;
                }
            }
        }
        // The engine is cancelled only when asked and the task is done; any exception from that
        // call is swallowed so the cleanup below still runs.
        if (cancelCallback && task.done) {
            try {
                SkEgnManager.getInstance(context).cancel();
            } catch (Exception e) {
            }
        }
        currentTask = null;
        // Resets IdCounters.lastId to -1 only if it still holds this task's startTime, so a newer
        // id is not overwritten.
        IdCounters.lastId.compareAndSet(task.startTime, -1L);
        isPlaying = false;
        isRecording = false;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (getActivity() != null) {
            // UI reset runs through ArticleListenWordRunnable mode 0 on the main thread with the
            // optional message.
            getActivity().runOnUiThread(new ArticleListenWordRunnable(this, message, 0));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Settings and the data key are read only when arguments exist; otherwise wordDataKey
        // stays null.
        if (getArguments() != null) {
            getArguments().getInt("wordId", 0);
            showChinese = SettingsStore.getInt("practiceShowChinese", 0);
            wordDataKey = getArguments().getString("wordDataKey", "");
            practiceType = SettingsStore.getInt("practiceType", 0);
        }
    }
    
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        if (binding != null) {
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            binding.layoutHeader.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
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
        stopPlayback();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        List<ListenTextInputWordBean> tempList = inputWords;
        // Re-posts the current slot's state with code -100 so listeners resync after the page
        // returns.
        if (!StringUtil2.isListEmpty(tempList)) {
            EventBus.getDefault().post(new ListenPlayEvent(
                    -100,
                    tempList.get(currentIndex).getInputWord(),
                    tempList.get(currentIndex).isSubmit(),
                    tempList.get(currentIndex).isCorrect()));
        }
        
    }

    @Override
    public final void onStudyStatusChanged(int action) {
        // Dismisses the progress dialog, then broadcasts the new status as a WordEvent and as a
        // -700 play event before refreshing the buttons.
        ProgressHelper.dismiss();
        if (word != null) {
            EventBus.getDefault().post(new WordEvent(word.getId(), action));
            word.setWords_study_log_status(action);
            EventBus.getDefault().post(new ListenPlayEvent(-700, action));
            updateStudyStatus();
        }
    }

    @Override
    public final void onCollectToggled() {
        ProgressHelper.dismiss();
        if (word != null) {
            // The WordEvent is sent before the flip: 5 when the word was collected and 4 when it
            // was not; the -600 event then carries the new state.
            EventBus.getDefault().post(new WordEvent(word.getId(),
                    word.getWords_collect_status() == 1 ? 5 : 4));
            word.setWords_collect_status(word.getWords_collect_status() == 1 ? 0 : 1);
            EventBus.getDefault().post(new ListenPlayEvent(-600, word.getWords_collect_status()));
            binding.imageIcon.setImageResource(word.getWords_collect_status() == 1 ? R.drawable.ic_collect_active : R.drawable.ic_collect);
        }
    }

    @Override
    public final void showError(String message) {
        // Dismisses the progress dialog and shows the presenter's message as a toast.
        ProgressHelper.dismiss();
        showToast(message);
    }

}
