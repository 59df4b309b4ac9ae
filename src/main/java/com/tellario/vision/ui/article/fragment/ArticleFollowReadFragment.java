package com.tellario.vision.ui.article.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticlePlayBean;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.room.AppDatabase;
import com.tellario.vision.databean.utils.ArticleDataViewModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;

import java.io.File;
import java.util.ArrayList;

import app.article.reading.FollowReadCallbackConsumer;
import app.article.reading.FollowReadPresenter;
import app.article.reading.FollowReadResultConsumer;
import app.dispatch2.ScoreRecorderListener;
import app.share2.UserSession;
import app.ui.adapter.SubtitleAdapter;
import app.ui.binding.ArticleFollowReadFragmentBinding;
import app.util.StringUtil2;
import app.util.TimeUtils;
import api.facade.ApiFacade;
import contract.FollowReadView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The follow-read page of the Speak tab (type 0 and type 1 are its two tabs): the article's video
 * on top and its English sentences below. The user plays a sentence, records it (up to the
 * sentence's length, at most 60 s), gets it scored by the evaluation engine, listens to the own
 * recording, and in type 1 the recording is uploaded and saved as a follow-read record. Scores are
 * kept per user in the local database (follow_read_rating_table).
 *
 * <p>The row clicks, player events and engine callbacks arrive through {@link FollowReadListener};
 * results come back through TaskDispatcher (scores) and the follow-read consumers (uploads).
 */
public class ArticleFollowReadFragment extends BaseFragment<FollowReadPresenter, ArticleFollowReadFragmentBinding>
        implements FollowReadView {

    /** Longest recording, in milliseconds. */
    private static final long MAX_RECORD_MS = 60_000L;

    /** 0 or 1: which of the two follow-read tabs this is; type 1 uploads and saves recordings. */
    public int type;
    /** 1 when the user may play the whole video (VIP or bought); 0 pauses it at the start. */
    public int buyStatus;
    public ArticleBean article;
    /** The chapter being read; the same article. */
    public ArticleBean chapter;

    /** The sentences, in order; each row of the list is one of them. */
    public ArrayList<ArticleSubtitlesBean> englishSubtitles = new ArrayList<>();
    /** The Chinese lines, aligned with englishSubtitles by index (may be shorter). */
    public ArrayList<ArticleSubtitlesBean> chineseSubtitles = new ArrayList<>();
    /** The sentences again, under the name the evaluation start reads. */
    public ArrayList<ArticleSubtitlesBean> subtitles = englishSubtitles;

    public SubtitleAdapter subtitleAdapter;
    /** The sentence list adapter again, under the name the evaluation start reads. */
    public SubtitleAdapter adapter;
    public LinearLayoutManager layoutManager;

    /** Row the user last acted on. */
    public int currentPosition;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The main-thread handler again, under the name the score listener posts to. */
    public final Handler mainHandler = handler;
    public CountDownTimer countDownTimer;
    /** Animation of the sentence play icon of the current row, when one is running. */
    public AnimationDrawable itemAnimation;
    /** Animation of the record icon of the current row, when one is running. */
    public AnimationDrawable voiceAnimation;
    /** Label of the record button of the row being recorded. */
    public TextView followTextView;
    public BasePopupView permissionDialog;
    public AppDatabase database;

    public boolean engineReady;
    public boolean evaluating;
    public boolean recording;
    /** The recording has ended and the engine is scoring it. */
    public boolean recognizing;
    /** The record progress bar of the current row is running. */
    public boolean recordingActive;
    /** Set while a word lookup or its dialog is open; sentence play is ignored meanwhile. */
    public boolean playbackBlocked;
    public boolean viewReady;
    public boolean layoutListenerAdded;
    public boolean initialScrollDone;

    /** The evaluation in progress, under the names its helpers compare against. */
    public EvalRequest evalRequest;
    public EvalRequest currentRequest;
    public EvalRequest playSession;
    public long pendingEvalId = -1L;
    private long evalSequence;
    public Runnable timeoutTask;

    /** Directory of the recordings. */
    public String recordPath;
    /** Directory of recordings re-timed to the sentence's playback speed. */
    public String recordingPath;
    public float playSpeed = 1.0f;
    public float videoDuration;
    /** Width / height of the video; 16:9 until the video reports its own. */
    public float aspectRatio = 16f / 9f;
    public int lastWidth;

    private FollowReadListener listener;
    private MediaRecorder mediaRecorder;
    /** Plays the user's own recordings. */
    public MediaPlayer radioPlayer;
    private String currentRecordFile;

    @Override
    public BasePresenter createPresenter() {
        return new FollowReadPresenter();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ArticleFollowReadFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            buyStatus = args.getInt("vip");
        }
        listener = new FollowReadListener(this);
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File records = new File(base, "follow_read");
        File adjusted = new File(records, "speed");
        adjusted.mkdirs();
        recordPath = records.getAbsolutePath();
        recordingPath = adjusted.getAbsolutePath();

        ArticleDataViewModel dataViewModel = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        ArticlePlayBean playBean = dataViewModel.getDataValue();
        if (playBean != null) {
            article = playBean.getArticleBean();
            chapter = article;
        }
        englishSubtitles.clear();
        chineseSubtitles.clear();
        if (article != null) {
            if (article.getEn_vtt_url_json() != null) {
                englishSubtitles.addAll(article.getEn_vtt_url_json());
            }
            if (article.getZh_vtt_url_json() != null) {
                chineseSubtitles.addAll(article.getZh_vtt_url_json());
            }
        }
        // The record progress of a row lasts as long as its sentence.
        for (ArticleSubtitlesBean sentence : englishSubtitles) {
            if (sentence.getProgressMax() <= 0) {
                long length = Math.round((TimeUtils.parseFloatDuration(sentence.getEnd_time()) - TimeUtils.parseFloatDuration(sentence.getStart_time())) * 1000f);
                sentence.setProgressMax((int) Math.max(1000L, Math.min(length, MAX_RECORD_MS)));
            }
            if (sentence.getSpeedNum() <= 0f) {
                sentence.setSpeedNum(1.0f);
            }
        }

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        subtitleAdapter = new SubtitleAdapter(context, englishSubtitles, chineseSubtitles, type);
        adapter = subtitleAdapter;
        subtitleAdapter.listener = listener;
        subtitleAdapter.addChildClickViewIds(R.id.iv_sentence_play, R.id.iv_sentence_follow_read, R.id.iv_jumpstome_time,
                R.id.iv_read_based_on_speed);
        subtitleAdapter.onItemChildClickListener = listener;
        subtitleAdapter.onItemClickListener = listener;
        binding.recyclerView.setAdapter(subtitleAdapter);
        binding.submitButton.setOnClickListener(new app.ui.adapter.ClickDispatcher(this, 20));
        // Only type 1 uploads its recordings and gets their follow ids, which the submit counts: type 0 offers none.
        binding.submitButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        binding.superPlayerView.setSuperPlayerListener(listener);
        if (article != null && !StringUtil2.isBlank(article.getM3u8_url())) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = StringUtil2.buildCloudUrl(article.getM3u8_url());
            model.title = article.getChapter_name() != null ? article.getChapter_name() : "";
            model.playAction = SuperPlayerModel.PLAY_ACTION_PRELOAD;
            binding.superPlayerView.playWithModelNeedLicence(model);
        }
        binding.videoContainer.setVisibility(article != null && article.getVideo_style() == 2 ? View.VISIBLE : View.GONE);
        updateLayoutForOrientation(getResources().getConfiguration().orientation);
        viewReady = true;

        initEngine();
        // Saved scores of this chapter come back from the database off the main thread.
        if (article != null) {
            database = AppDatabase.getInstance(context, UserSession.getLoginUserId());
            new Thread(new FollowReadRatingLoader(this, article.getId(), type)).start();
        }
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            updateLayoutForOrientation(newConfig.orientation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAllPlayback();
        if (evaluating) {
            stopRecording();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        stopRecording();
        releaseRadioPlayer();
        handler.removeCallbacksAndMessages(null);
        if (binding != null) {
            binding.superPlayerView.release();
        }
        super.onDestroyView();
    }

    // ---- state checks ----

    /** The page still has its view and activity, so UI work may run. */
    public boolean isReady() {
        return isAdded() && binding != null && getActivity() != null && viewReady;
    }

    /** Ready and showing. */
    public boolean isActive() {
        return isReady() && isResumed();
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < englishSubtitles.size();
    }

    public boolean isValidIndex(int index) {
        return isValidPosition(index);
    }

    /** Whether an evaluation task posted for the given session still belongs to the one running. */
    public boolean isCurrentSession(long sessionId) {
        EvalRequest request = evalRequest;
        return sessionId != -1L && request != null && request.id == sessionId;
    }

    // ---- layout ----

    /** Height of the video for the current width, keeping the video's aspect ratio. */
    public int computeVideoHeight() {
        int width = binding != null && binding.videoContainer.getWidth() > 0 ? binding.videoContainer.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        return Math.round(width / (aspectRatio > 0 ? aspectRatio : 16f / 9f));
    }

    /** Applies a new video aspect ratio to the video container in portrait. */
    public void applyAspectRatio(float ratio) {
        if (ratio > 0) {
            aspectRatio = ratio;
        }
        if (binding == null) {
            return;
        }
        ViewGroup.LayoutParams params = binding.videoContainer.getLayoutParams();
        int height = computeVideoHeight();
        if (params != null && params.height != height) {
            params.height = height;
            binding.videoContainer.setLayoutParams(params);
        }
    }

    /** Portrait: video above the sentences. Landscape: the side panel is shown and rows get wide padding. */
    public void updateLayoutForOrientation(int orientation) {
        if (binding == null) {
            return;
        }
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.sidePanel.setVisibility(landscape ? View.VISIBLE : View.GONE);
        if (!landscape) {
            ViewGroup.LayoutParams params = binding.videoContainer.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                params.height = computeVideoHeight();
                binding.videoContainer.setLayoutParams(params);
            }
        }
        handler.post(new LayoutUpdateTask(this, 0));
    }

    // ---- playback ----

    /** Plays the user's own recording of a sentence. */
    public void playRadio(int position) {
        if (!isReady() || !isValidPosition(position)) {
            return;
        }
        String url = englishSubtitles.get(position).getRadioUrl();
        if (StringUtil2.isBlank(url)) {
            showToast(getString(R.string.play_no_start));
            return;
        }
        pauseAllPlayback();
        currentPosition = position;
        releaseRadioPlayer();
        try {
            MediaPlayer player = new MediaPlayer();
            radioPlayer = player;
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stopItemAnimation());
            player.setOnErrorListener((mp, what, extra) -> {
                stopItemAnimation();
                showToast(getString(R.string.player_error) + what);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            releaseRadioPlayer();
            showToast(getString(R.string.player_error) + e.getMessage());
        }
    }

    /** Plays the original sentence from its start; the player pauses at its end time. */
    public static void resumePlaybackAt(ArticleFollowReadFragment fragment, int position) {
        if (!fragment.isReady() || !fragment.isValidPosition(position) || fragment.evaluating) {
            return;
        }
        fragment.releaseRadioPlayer();
        fragment.currentPosition = position;
        ArticleSubtitlesBean sentence = fragment.englishSubtitles.get(position);
        if (fragment.subtitleAdapter != null) {
            fragment.subtitleAdapter.setSelectedPosition(position);
        }
        float start = TimeUtils.parseFloatDuration(sentence.getStart_time());
        float speed = sentence.getSpeedNum() > 0 ? sentence.getSpeedNum() : fragment.playSpeed;
        if (fragment.binding.superPlayerView.mSuperPlayer != null) {
            fragment.binding.superPlayerView.mSuperPlayer.setRate(speed);
            fragment.binding.superPlayerView.seek(start);
            fragment.binding.superPlayerView.mSuperPlayer.resume();
        }
    }

    /** Pauses the video and the own-recording player and resets the row icons. */
    public void pauseAllPlayback() {
        if (binding != null && binding.superPlayerView.mSuperPlayer != null) {
            binding.superPlayerView.mSuperPlayer.pause();
        }
        if (radioPlayer != null && radioPlayer.isPlaying()) {
            radioPlayer.pause();
        }
        stopItemAnimation();
    }

    private void stopItemAnimation() {
        if (itemAnimation != null) {
            itemAnimation.selectDrawable(0);
            itemAnimation.stop();
        }
    }

    private void releaseRadioPlayer() {
        if (radioPlayer != null) {
            radioPlayer.release();
            radioPlayer = null;
        }
    }

    // ---- recording and evaluation ----

    /** Starts the scoring engine (its result reaches FollowReadListener). */
    public void initEngine() {
        EngineSetting engineSetting = EngineSetting.getInstance(context);
        engineSetting.setOnInitEngineListener(listener);
        engineReady = SkEgnManager.getInstance(context).getCurrentEngineType() != null;
        if (!engineReady) {
            SkEgnManager.getInstance(context).initCloudEngine("YOUR_APP_KEY", "YOUR_SECRET_KEY",
                    "" + UserSession.getLoginUserId(), engineSetting);
        }
    }

    /** Resets the record UI of the current row and shows a message, when the page is active. */
    public void reportError(String message) {
        handler.post(new app.ui.adapter.DispatchRunnable(12, message, this));
    }

    /**
     * Starts recording the current row, or, while recording, ends it so it gets scored. The mic
     * and storage permissions were checked by the caller.
     */
    public void toggleFollowRead() {
        if (!isReady() || !isValidPosition(currentPosition)) {
            return;
        }
        if (evaluating) {
            stopEvaluation();
            return;
        }
        if (!engineReady || SkEgnManager.getInstance(context).getCurrentEngineType() == null) {
            initEngine();
            reportError("评测引擎初始化中，请稍后重试");
            return;
        }
        final int position = currentPosition;
        ArticleSubtitlesBean sentence = englishSubtitles.get(position);
        String fileName = "follow_" + (article != null ? article.getId() : 0) + "_" + sentence.getId() + "_" + type + "_"
                + System.currentTimeMillis() + ".m4a";
        File file = new File(recordPath, fileName);
        EvalRequest request = new EvalRequest(++evalSequence, position, file.getAbsolutePath());
        if (!startRecorder(file)) {
            reportError(getString(R.string.record_error));
            return;
        }
        currentRecordFile = file.getAbsolutePath();
        evalRequest = request;
        currentRequest = request;
        playSession = request;
        pendingEvalId = -1L;
        evaluating = true;
        recording = true;
        recognizing = false;

        Runnable timeout = new app.norlalio.DispatchRunnable(14, this, request);
        timeoutTask = timeout;
        handler.postDelayed(timeout, MAX_RECORD_MS + 5_000L);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(MAX_RECORD_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (evaluating && recording) {
                    listener.onComplete();
                    stopEvaluation();
                }
            }
        }.start();
        handler.post(new FollowReadAnimationTask(this, position, 0));
        handler.post(new FollowReadAnimationTask(this, position, 1));
    }

    private boolean startRecorder(File file) {
        try {
            file.getParentFile().mkdirs();
            MediaRecorder recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
            return true;
        } catch (Exception e) {
            mediaRecorder = null;
            return false;
        }
    }

    /** Ends the recording without scoring it (the page is going away or was paused). */
    public void stopRecording() {
        boolean wasRecording = recording;
        releaseRecorder();
        if (wasRecording && evalRequest != null) {
            stopSession(evalRequest, null, true);
        }
    }

    private void releaseRecorder() {
        recording = false;
        recordingActive = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // Stopped before any audio arrived; the file is unusable and evaluation reports it.
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /** Ends the recording and hands the file to the engine for scoring. */
    public void stopEvaluation() {
        final EvalRequest request = evalRequest;
        if (request == null || !recording) {
            return;
        }
        releaseRecorder();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        recognizing = true;
        if (!isValidIndex(request.index)) {
            stopSession(request, null, true);
            return;
        }
        File file = new File(currentRecordFile != null ? currentRecordFile : request.text);
        RecordSetting setting = new RecordSetting();
        setting.setCoreType("sent.eval");
        setting.setRefText(englishSubtitles.get(request.index).getText());
        setting.setRecordFilePath(file.getParent());
        setting.setRecordName(file.getName());
        setting.setAudioType("m4a");
        try {
            SkEgnManager.getInstance(context).existsAudioTrans(setting, new ScoreRecorderListener(this, request, 1));
        } catch (Exception e) {
            stopSession(request, "评测启动失败：" + e.getMessage(), true);
        }
    }

    /**
     * Ends an evaluation session: timers and recorder stop and the session is cleared. With
     * resetUi, the row's record UI is reset and a non-blank message is shown.
     */
    public void stopSession(EvalRequest request, String message, boolean resetUi) {
        if (request == null || request != evalRequest) {
            return;
        }
        request.cancelled = true;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releaseRecorder();
        evaluating = false;
        recognizing = false;
        evalRequest = null;
        currentRequest = null;
        if (resetUi) {
            playSession = null;
            resetRecordUi(request.index, message);
        } else if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
            handler.post(new LayoutUpdateTask(this, 1));
        }
    }

    /** Puts the record button of a row back to its idle state and shows a non-blank message. */
    private void resetRecordUi(int index, String message) {
        if (!isReady()) {
            return;
        }
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
        if (followTextView != null) {
            followTextView.setText(getString(R.string.click_record_follow));
        }
        if (!StringUtil2.isBlank(message)) {
            showToast(message);
        }
        if (subtitleAdapter != null && isValidPosition(index)) {
            subtitleAdapter.notifyItemChanged(index);
        }
    }

    /** A sentence was scored (types other than 1): its score is kept in the local database. */
    public void onEvaluated(int index) {
        saveRating(index);
    }

    /** A sentence got its follow-read record id: the row is redrawn and the id is kept with its score. */
    public void refreshSubtitle(int index) {
        if (!isValidPosition(index)) {
            return;
        }
        if (subtitleAdapter != null) {
            subtitleAdapter.notifyItemChanged(index);
        }
        saveRating(index);
    }

    private void saveRating(int index) {
        if (article == null || !isValidPosition(index)) {
            return;
        }
        ArticleSubtitlesBean sentence = englishSubtitles.get(index);
        String words = sentence.getEvaluateWord() != null ? new Gson().toJson(sentence.getEvaluateWord()) : null;
        new Thread(new SaveRatingTask(this, article.getId(), type, sentence.getId(), sentence.getScore(), sentence.getFluency(),
                sentence.getAccuracy(), sentence.getCompletion(), sentence.getFollowId(), sentence.getRadioUrl(), words)).start();
    }

    /**
     * Uploads a scored recording (type 1); the upload result saves the follow-read record, whose id
     * becomes the row's follow id.
     */
    public void uploadRecording(int index, String path) {
        if (!isValidPosition(index) || StringUtil2.isBlank(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            showToast(getString(R.string.upload_fail));
            return;
        }
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file[]", file.getName(),
                RequestBody.create(file, MediaType.parse("multipart/form-data"))));
        showLoading();
        FollowReadPresenter followReadPresenter = presenter;
        FollowReadResultConsumer onSuccess = new FollowReadResultConsumer(followReadPresenter, index, 0);
        FollowReadCallbackConsumer onError = new FollowReadCallbackConsumer(followReadPresenter, 0);
        Disposable disposable = ApiFacade.uploadImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::accept, onError::accept);
        followReadPresenter.addDisposable(disposable);
    }
}
