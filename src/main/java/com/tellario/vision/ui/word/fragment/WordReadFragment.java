/*
 * Shows one word for reading practice. It takes the word from an activity-scoped view model keyed
 * by the "id" argument, fills in the word, its translation, British and American phonetics and a
 * syllable split list, and plays the chosen accent through a VOD player. Recording runs on a task
 * id: toggleRecording assigns a new id and starts the recorder, timer and animation, and
 * stopRecordingAndEvaluate stops the recorder and hands the result to an EvaluateCallback bound to
 * that id. stopTask and finishEvaluation clear the pending record and the recording and evaluating
 * flags. The pause and teardown hooks cancel playback, animations, the timer and the recorder.
 */
package com.tellario.vision.ui.word.fragment;

import app.ui.adapter.WordListAdapter;
import app.ui.binding.FragmentWordReadBinding;
import app.dispatch2.PendingRecord;
import app.feedback.FeedBackImageAdapter;
import app.word.adapter.LetterSplitAdapter;
import app.word.listener.EvaluateCallback;
import app.word.listener.ReadStatusTask;
import app.word.listener.ReadStopTask;
import app.word.listener.WordReadCallbacks;
import app.word.listener.WordReadClickListener;
import mvp.BasePresenter;
import app.share2.FocusAwareVodPlayer;
import app.share2.IdCounters;
import app.share2.LayoutPostHelper;
import app.share2.PcmMp3Recorder;
import app.share2.UserSession;
import app.share2.VodConfigFactory;
import app.util.CallbackCountDownTimer;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.core.base.BaseFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.EngineSetting;
import com.tencent.rtmp.TXVodPlayConfig;

import java.util.ArrayList;

public class WordReadFragment extends BaseFragment<BasePresenter, FragmentWordReadBinding> {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The status runnable that may be queued on mainHandler; stopTask and onBeforeDestroy remove
     * it from the handler and null it so it cannot fire after the task or the view is gone.
     */
    public volatile ReadStatusTask pendingRunnable;
    /**
     * The record stopTask acts on; stopTask does nothing unless handed this exact instance, so a
     * call carrying an older record is a no-op.
     */
    public volatile PendingRecord pendingRecord;
    public PermissionExplainDialog permissionExplainDialog;
    public LetterSplitAdapter letterSplitAdapter;
    /**
     * Backing list shared with letterSplitAdapter by reference; initView clears and refills it,
     * then notifies the adapter.
     */
    public final ArrayList<WordSplitBean> splitList = new ArrayList<>();
    //试听
    public FocusAwareVodPlayer mVodPlayer;
    public WordListAdapter relatedAdapter;
    public final ArrayList<WordBean> wordBeanList = new ArrayList<>();
    //动画
    public AnimationDrawable enAnimation, usAnimation, playAnimation, recordAnimation;
    //语音
    public PcmMp3Recorder speechEngine;
    public WordBean wordBean;
    public String voiceDir;
    public CallbackCountDownTimer countDownTimer;
    /**
     * Twenty seconds; initView triples this for entries containing a space, giving 60000 ms.
     */
    private static final long MIN_RECORDING_TIME_MS = 20 * 1000;
    public String recordPath;
    public FeedBackImageAdapter adapter;
    /**
     * Set by toggleRecording and cleared by stopTask, finishEvaluation and onPause; volatile so a
     * write on one thread is seen on others.
     */
    public volatile boolean isEnRecording = false;
    /**
     * Set on the first onResume and never reset here, so the word auto-plays only once per
     * fragment instance.
     */
    public boolean fragmentResuming = false;
    public int playIndex = 0;
    public int playType = 0;// 当前播放内容类型(0=英式音标,1=美式音标)

    /**
     * Set when the recorder is stopped for scoring; onPause uses it, together with isEnRecording,
     * to decide whether a task must be torn down.
     */
    public volatile boolean isEvaluating = false;
    public int wordId;
    /**
     * -1 means no live task; isCurrentTask never matches -1.
     */
    public volatile long currentTaskId = -1;
    public volatile boolean isEngineInit = false;
    public boolean isUiActive = false;
    /**
     * Only toggleRecording increments this, so task ids run 1, 2, 3 and never reuse -1.
     */
    public long taskIdCounter = 0;

    /* 停止录音并开始评测当前任务 */
    public static void stopRecordingAndEvaluate(WordReadFragment fragment) {
        if (fragment.isReady()) {
            // Captures the id before stopping so the EvaluateCallback is tied to the task that was
            // recording; if currentTaskId is -1 nothing happens.
            long taskId = fragment.currentTaskId;
            if (fragment.isCurrentTask(taskId)) {
                // The record button is disabled before the recorder stops, so no new task can
                // start while the result is pending.
                fragment.binding.recordText.setText(fragment.getString(R.string.countdown_preparing));
                fragment.binding.recordLayout.setEnabled(false);
                fragment.isEvaluating = true;
                fragment.speechEngine.stop(new EvaluateCallback(fragment, taskId));
            }
        }
    }

    @Override
    public final void initView() {
        isUiActive = true;
        adjustMarginsBasedOnScreenOrientationAndOrientation(getResources().getConfiguration());
        adjustIndicatorVisibilityForListBasedOnScreenOrientation(getResources().getConfiguration());
        // The key is "wordDetails" plus wordId, so id 42 looks up "wordDetails42". wordId comes
        // from onAttach, and a missing entry leaves wordBean null.
        wordBean = (WordBean) new ViewModelProvider(requireActivity()).get(LargeDataViewModel.class).getData("wordDetails" + wordId);

        voiceDir = FileUtils.getStoragePath(context, "voice");
        speechEngine = new PcmMp3Recorder(context, voiceDir);
        long MAX_RECORDING_TIME;
        // A space marks a multi-word entry: "ice cream" gets 60000 ms, while "apple" keeps 20000
        // ms; the timer ticks every 1000 ms.
        if (wordBean != null && wordBean.getWords().contains(" ")) {
            MAX_RECORDING_TIME = MIN_RECORDING_TIME_MS * 3;
        } else {
            MAX_RECORDING_TIME = MIN_RECORDING_TIME_MS;
        }
        countDownTimer = new CallbackCountDownTimer(MAX_RECORDING_TIME, 1000);
        // The same EvaluateCallback class that handles scoring also serves as the timer's
        // callback, built here with the maximum duration instead of a task id.
        EvaluateCallback evaluateCallback = new EvaluateCallback(this, MAX_RECORDING_TIME);
        countDownTimer.callback = evaluateCallback;

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        binding.letterSplitList.setLayoutManager(flexboxLayoutManager);
        letterSplitAdapter = new LetterSplitAdapter(context, splitList);
        binding.letterSplitList.setAdapter(letterSplitAdapter);
        binding.feedbackList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The feedback strip starts with five empty slots.
        adapter = new FeedBackImageAdapter(new String[5]);
        binding.feedbackList.setAdapter(adapter);
        //相关单词
        binding.relatedWordList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        relatedAdapter = new WordListAdapter(2, context, wordBeanList);
        binding.relatedWordList.setAdapter(relatedAdapter);

        // These casts need the layout's icons to hold AnimationDrawable instances; any other
        // drawable throws ClassCastException here.
        enAnimation = (AnimationDrawable) binding.enVoiceIcon.getDrawable();
        usAnimation = (AnimationDrawable) binding.usVoiceIcon.getDrawable();
        playAnimation = (AnimationDrawable) binding.playbackIcon.getDrawable();
        recordAnimation = (AnimationDrawable) binding.recordIcon.getDrawable();
        // Engine setup comes before the player is built; its readiness is tracked in isEngineInit.
        initSpeechEngine();

        mVodPlayer = new FocusAwareVodPlayer(context, null);
        // Autoplay is off, so playWordSequence must call resume after startVodPlay.
        mVodPlayer.setAutoPlay(false);
        TXVodPlayConfig mPlayConfig = VodConfigFactory.createVodConfig();
        mVodPlayer.setConfig(mPlayConfig);
        mVodPlayer.setVodListener(new WordReadCallbacks(this));
        // Each clickable area gets its own index in one shared listener class: 0 and 1 for the two
        // accents, 2 for playback, 3 for record, 4 for translate.
        binding.enSymbolLayout.setOnClickListener(new WordReadClickListener(this, 0));
        binding.usSymbolLayout.setOnClickListener(new WordReadClickListener(this, 1));
        binding.playbackLayout.setOnClickListener(new WordReadClickListener(this, 2));
        binding.recordLayout.setOnClickListener(new WordReadClickListener(this, 3));
        binding.translateLayout.setOnClickListener(new WordReadClickListener(this, 4));

        splitList.clear();
        // The saved accent (0 British, 1 American) decides which syllable list fills splitList;
        // any other value leaves it empty, and the plain word text is shown.
        int playTypePre = SettingsStore.getInt("wordPlayType", 0);
        if (wordBean != null) {

            //单词
            binding.wordText.setText(wordBean.getWords());
            //单词汉语解释
            binding.translateText.setText(wordBean.getAll_wordBookTranslate().contains("|") ? wordBean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n") : wordBean.getAll_wordBookTranslate());
            //处理英式
            if (!StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
                //按音节拆分单词列表
                if (playTypePre == 0) {
                    // The British syllable list is always used to build the phonetic line, even
                    // when the American accent is selected.
                    splitList.addAll(wordBean.getEn_syllable_letterSplitDataList());
                }
                // The phonetic is the letter symbols of each syllable joined in order, then
                // wrapped in slashes.
                StringBuilder phonetic = new StringBuilder();
                for (int i = 0; i < wordBean.getEn_syllable_letterSplitDataList().size(); i++) {
                    phonetic.append(wordBean.getEn_syllable_letterSplitDataList().get(i).getLetterSymbol());
                }
                //单词英式音标
                binding.enSymbolText.setText(StringUtil2.wrapWithSlashes(phonetic.toString()));
                binding.enSymbolLayout.setVisibility(View.VISIBLE);
            } else {
                //单词英式音标
                binding.enSymbolText.setText(StringUtil2.wrapWithSlashes(wordBean.getWordSymbolEn()));
                // Without split data, the stored British symbol is used and its row is hidden when
                // that symbol is blank.
                binding.enSymbolLayout.setVisibility(StringUtil2.isBlank(wordBean.getWordSymbolEn()) ? View.GONE : View.VISIBLE);
            }
            //处理美式
            if (!StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
                if (playTypePre == 1) {
                    // Mirrors the British branch: this list feeds splitList only when the saved
                    // accent is 1.
                    splitList.addAll(wordBean.getSyllable_letterSplitDataList());
                }
                StringBuilder phoneticUs = new StringBuilder();
                for (int i = 0; i < wordBean.getSyllable_letterSplitDataList().size(); i++) {
                    phoneticUs.append(wordBean.getSyllable_letterSplitDataList().get(i).getLetterSymbol());
                }
                //单词美式音标
                binding.usSymbolText.setText(StringUtil2.wrapWithSlashes(phoneticUs.toString()));
                binding.usSymbolLayout.setVisibility(View.VISIBLE);
            } else {
                //单词美式音标
                binding.usSymbolText.setText(StringUtil2.wrapWithSlashes(wordBean.getWordSymbolUs()));
                // The American row is likewise hidden when there is no split list and the stored
                // symbol is blank.
                binding.usSymbolLayout.setVisibility(StringUtil2.isBlank(wordBean.getWordSymbolUs()) ? View.GONE : View.VISIBLE);
            }

            // 通知列表更新
            letterSplitAdapter.notifyDataSetChanged();
            relatedAdapter.notifyDataSetChanged();

            // The syllable chips replace the plain word only when the chosen accent had split
            // data.
            if (!StringUtil2.isListEmpty(splitList)) {
                binding.letterSplitList.setVisibility(View.VISIBLE);
                binding.wordText.setVisibility(View.GONE);
            } else {
                binding.letterSplitList.setVisibility(View.GONE);
                binding.wordText.setVisibility(View.VISIBLE);
            }
        } else {
            // 通知列表更新
            letterSplitAdapter.notifyDataSetChanged();
            return;
        }

        // Runs a visibility check on the British row after layout, reporting to WordReadCallbacks.
        LayoutPostHelper.postVisibilityCheck(
                binding.enSymbolLayout, new WordReadCallbacks(this));
    }

    /* 初始化语音识别引擎 */
    public final void initSpeechEngine() {
        EngineSetting es = EngineSetting.getInstance(getContext());
        // The listener is set before any init call so the engine's init result reaches
        // WordReadCallbacks.
        es.setOnInitEngineListener(new WordReadCallbacks(this));
        // True when an engine type already exists; otherwise a cloud engine is started for the
        // logged-in user id, passed as a string.
        isEngineInit = SkEgnManager.getInstance(getContext()).getCurrentEngineType() != null;
        if (SkEgnManager.getInstance(getContext()).getCurrentEngineType() == null) {
            SkEgnManager.getInstance(getContext()).initCloudEngine("YOUR_APP_ID", "YOUR_SECRET_KEY", String.valueOf(UserSession.getLoginUserId()), es);
        }
    }

    // 播放单词发音
    public final void playWordSequence() {
        // Nothing plays without word data.
        if (wordBean == null) return;
        playIndex = 0;

        // playType 1 selects and animates the American row and stops the British animation; any
        // other value does the reverse.
        if (playType == 1) {
            binding.enSymbolLayout.setSelected(false);
            binding.usSymbolLayout.setSelected(true);
            if (null != enAnimation && enAnimation.isRunning()) {
                enAnimation.stop();
            }
            if (null != usAnimation) {
                usAnimation.start();
            }

        } else {
            binding.enSymbolLayout.setSelected(true);
            binding.usSymbolLayout.setSelected(false);
            if (null != usAnimation && usAnimation.isRunning()) {
                usAnimation.stop();
            }
            if (null != enAnimation) {
                enAnimation.start();
            }

        }
        // 启动单词动画
        if (null != playAnimation) {
            playAnimation.start();
        }
        // The same accent choice picks the audio URL, converted by toCloudUrl.
        if (playType == 1) {
            mVodPlayer.startVodPlay(StringUtil2.toCloudUrl(wordBean.getWordVoiceUs()));
        } else {
            mVodPlayer.startVodPlay(StringUtil2.toCloudUrl(wordBean.getWordVoiceEn()));
        }
        // Needed because autoplay was turned off in initView.
        mVodPlayer.resume();
    }


    // 根据屏幕方向调整上边距
    public final void adjustMarginsBasedOnScreenOrientationAndOrientation(Configuration newConfig) {
        // Landscape uses the same dimension for both layouts; portrait uses separate ones.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        int horizontalId = isLandscape ? R.dimen.message_detail_marginTop_end32 : R.dimen.word_detail_text_desc;
        setMargin(binding.wordInfoLayout, horizontalId);


        int verticalId;
        if (isLandscape) {
            verticalId = R.dimen.message_detail_marginTop_end32;
        } else {
            verticalId = R.dimen.word_detail_voice_top_dis;
        }
        setMargin(binding.voiceLayout, verticalId);
    }

    //设置上边距
    private void setMargin(View view, int verticalId) {
        // Views whose params carry no margins are left untouched.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int verticalMargin = getResources().getDimensionPixelSize(verticalId);
            // The params are reapplied only when the margin actually changes, since
            // setLayoutParams requests a new layout.
            if (((ViewGroup.MarginLayoutParams) params).topMargin != verticalMargin) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = verticalMargin;
                view.setLayoutParams(params);
            }
        }
    }

    // 调整指示布局的显示
    public final void adjustIndicatorVisibilityForListBasedOnScreenOrientation(Configuration newConfig) {
        // Can be called from onConfigurationChanged after the view is gone.
        if (binding == null) return;
        // A non-empty related list always shows the indicator, whatever the orientation.
        if (!StringUtil2.isListEmpty(wordBeanList)) {
            binding.relatedIndicatorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With an empty list, portrait uses INVISIBLE and keeps the indicator's space, while
        // landscape uses GONE and removes it.
        binding.relatedIndicatorLayout.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.INVISIBLE);
    }

    @Override
    public final void onLazyLoad() {
        // 不需要首次加载
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Missing "id" leaves wordId at 0, since Bundle.getInt defaults to 0.
            wordId = getArguments().getInt("id");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustMarginsBasedOnScreenOrientationAndOrientation(newConfig);
        adjustIndicatorVisibilityForListBasedOnScreenOrientation(newConfig);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }


    @Override
    public final FragmentWordReadBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWordReadBinding.inflate(inflater, container, false);
    }

    @Override
    public final void onDestroyView() {
        isUiActive = false;
        // Drops a pending task, or just clears the id when none exists, before the binding goes
        // away.
        if (pendingRecord != null) {
            stopTask(pendingRecord, null, true);
        } else {
            currentTaskId = -1;
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != mVodPlayer) {
            // Pausing always stops audio and every animation, whether or not a recording is live.
            mVodPlayer.stopPlay(false);
        }
        if (null != enAnimation) {
            enAnimation.stop();
        }
        if (null != usAnimation) {
            usAnimation.stop();
        }
        if (null != playAnimation) {
            playAnimation.stop();
        }
        if (null != recordAnimation) {
            recordAnimation.stop();
        }

        // A live recording or evaluation is abandoned on pause: state is cleared, the timer and
        // recorder are cancelled, and the button is reset for a fresh attempt.
        if (isEvaluating || isEnRecording) {
            if (pendingRecord != null) {
                stopTask(pendingRecord, null, true);
            } else {
                currentTaskId = -1;
                isEvaluating = false;
                isEnRecording = false;
            }
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            if (null != speechEngine) {
                speechEngine.cancel();
            }
            if (binding != null) {
                binding.recordText.setText(getString(R.string.click_to_record));
                binding.recordLayout.setEnabled(true);
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The accent is reread on every resume so a setting changed elsewhere takes effect.
        playType = SettingsStore.getInt("wordPlayType", 0);
        // Only the first resume auto-plays; later resumes just refresh playType.
        if (fragmentResuming) {
            return;
        }
        fragmentResuming = true;
        playWordSequence();
    }

    @Override
    public final void onBeforeDestroy() {
        // 移除所有可能延迟执行的任务
        isUiActive = false;
        // Same task cleanup as onDestroyView, followed by full teardown of animations, timer,
        // recorder, queued runnable and player.
        if (pendingRecord != null) {
            stopTask(pendingRecord, null, true);
        } else {
            currentTaskId = -1;
        }
        //停止动画
        if (enAnimation != null) {
            enAnimation.stop();
        }
        if (usAnimation != null) {
            usAnimation.stop();
        }
        if (playAnimation != null) {
            playAnimation.stop();
        }
        if (recordAnimation != null) {
            recordAnimation.stop();
        }
        //停止录音
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (speechEngine != null) {
            speechEngine.cancel();
        }
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (mVodPlayer != null) {
            // The listener is detached before stopping, so stop events do not reach a fragment
            // being destroyed.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(false);
        }
    }

    public final boolean isReady() {
        // Ready means initView has run and the teardown hooks have not yet cleared isUiActive, the
        // binding exists, and the fragment is attached.
        return isUiActive && binding != null && isAdded();
    }

    public final void stopTask(@Nullable PendingRecord record,
                               @Nullable String toastMsg,
                               boolean stopEngine) {
        // The identity check makes repeated or stale stops harmless.
        if (record == null || pendingRecord != record) return;
        if (record != null) {
            ReadStatusTask cb = (ReadStatusTask) record.callback;
            if (cb != null) {
                // Removes the queued status runnable and clears pendingRunnable if it pointed at
                // the same object.
                mainHandler.removeCallbacks(cb);
                if (pendingRunnable == record.callback) pendingRunnable = null;
            }
        }
        // The engine is cancelled only when asked and only when the record is marked done; any
        // exception from cancel is swallowed.
        if (stopEngine && record.done) {
            try {
                SkEgnManager.getInstance(context).cancel();
            } catch (Exception ignored) {
            }
        }
        pendingRecord = null;
        // Clears the shared last id only if it still equals this record's start time, so a newer
        // task's value is kept.
        IdCounters.lastId.compareAndSet(record.startTime, -1L);
        isEnRecording = false;
        isEvaluating = false;
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (getActivity() != null)
            getActivity().runOnUiThread(new ReadStopTask(WordReadFragment.this, toastMsg, 0));
    }

    public final boolean isCurrentTask(long id) {
        return id != -1 && currentTaskId == id;
    }

    /**
     * With a pending record, cleanup goes through stopTask, carrying the message; otherwise state
     * is reset here and mode 1 is posted, only while the view is ready.
     */
    public final void finishEvaluation(String message) {
        if (pendingRecord != null) {
            stopTask(pendingRecord, message, true);
            return;
        }

        currentTaskId = -1;
        isEnRecording = false;
        isEvaluating = false;
        if (isReady() && getActivity() != null) {
            getActivity().runOnUiThread(new ReadStopTask(WordReadFragment.this, message, 1));
        }
    }

    public final void toggleRecording() {
        if (!isReady()) return;

        // Each attempt gets a fresh id, so results from an earlier attempt no longer match
        // currentTaskId.
        taskIdCounter += 1;
        currentTaskId = taskIdCounter;
        isEnRecording = true;

        // If the recorder fails to start, every change above is rolled back, the button is
        // re-enabled, and the recorder's own error message is shown, or a generic one when it is
        // blank.
        boolean started = speechEngine.start2();
        if (!started) {
            currentTaskId = -1;
            isEnRecording = false;
            isEvaluating = false;
            if (countDownTimer != null) countDownTimer.cancel();
            if (recordAnimation != null) {
                recordAnimation.selectDrawable(0);
                recordAnimation.stop();
            }
            if (binding != null) {
                binding.recordText.setText(getString(R.string.click_to_record));
                binding.recordLayout.setEnabled(true);
            }
            String errorMessage = speechEngine == null ? null : speechEngine.errorMessage;
            showToast(StringUtil2.isBlank(errorMessage) ? getString(R.string.countdown_prepare_exception_msg) : errorMessage);
            return;
        }
        // The timer and animation start only after the recorder has started.
        if (countDownTimer != null) countDownTimer.start();
        if (recordAnimation != null) recordAnimation.start();
        binding.recordText.setText(getString(R.string.countdown_have_seconds));
    }

}
