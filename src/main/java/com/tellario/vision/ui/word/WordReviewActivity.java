/*
 * Shows a reviewable list of words fetched for the current day value, with a study-status filter,
 * a sort choice and pronunciation playback. initView builds the list, wires the listeners and the
 * audio player, then asks for the day list; loadWordList sends day, studyLogStatus and sortIndex,
 * runs the request on the io scheduler and hands results to WordReviewConsumer objects built on
 * the view model, on the main thread. wordBeans backs the adapter and is read by collectWord,
 * playWord and onWordEvent, while voiceUrls and playPosition hold the current playback queue.
 * Collect changes go out as a WordEvent on EventDispatcher, and onWordEvent handles such events on
 * the main thread.
 */
package com.tellario.vision.ui.word;

import app.norlalio.NorlaLioManager;

import app.util.SettingsStore;
import app.util.StringUtil2;
import progress.ProgressHelper;
import toast.ToastUtils;

import contract.WordReviewView;
import viewmodel.WordReviewConsumer;
import app.word.WordReviewViewModel;
import app.word.adapter.WordSwipeAdapter;

import app.share2.FocusAwareVodPlayer;
import app.share2.VodConfigFactory;

import app.widget.SpaceItemDecoration;

import listener.AnimationListenerImpl;

import app.ui.binding.RefreshTabBinding;

import mvvm.BaseViewModel;

import api.ApiService;

import eventbus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import reactive.BufferDefaults;
import reactive.Stream;
import reactive.TaskScheduler;
import rx.android.scheduler.HandlerScheduler;
import mainthread.MainSchedulers;
import schedulers.SchedulerPool;
import operators.ObserveOnStream;
import operators.OperatorStream;
import observers.CallbackObserver;
import helpers.StreamHelper;

import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordsListBean;
import com.tellario.vision.event.WordEvent;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WordReviewView, and presenter and binding come from BaseActivity through
 * createPresenter and createBinding.
 */
public class WordReviewActivity extends BaseActivity<WordReviewViewModel, RefreshTabBinding> implements WordReviewView {
    public FocusAwareVodPlayer audioPlayer; // 单词读音播放器
    /**
     * Set to 0 in the static block, and used both as a zero padding and as the default value read
     * for the wordPlayType setting.
     */
    public static final int DEFAULT_VALUE;
    public LinearLayoutManager layoutManager; // 列表布局管理器
    public WordSwipeAdapter wordAdapter; // 单词列表
    public ObjectAnimator flashAnimator; // 动画对象
    /**
     * The index of the chosen entry, not its text, goes to the server as "sort" through sortIndex,
     * so 0, 1 and 2 follow this order.
     */
    public final String[] sortOptions = new String[]{"默认排序", "字母正序", "字母倒序"}; // 排序方式选项
    public int sortIndex = 0; // 当前排序方式索引
    public final String[] coverOptions = new String[]{"无遮盖", "遮盖单词", "遮盖翻译"}; // 遮盖选项
    public int coverIndex = 0; // 当前遮盖选项索引
    public final ArrayList wordList = new ArrayList<>();
    /**
     * The same list instance is handed to WordSwipeAdapter, so any change to it must be followed
     * by a notify call on wordAdapter.
     */
    public final ArrayList wordBeans = new ArrayList<>(); // 当前页面要显示的单词数据列表
    /**
     * Rebuilt by playWord for each word: the whole-word audio first, then one entry per syllable
     * when the word has more than one.
     */
    public final ArrayList voiceUrls = new ArrayList<>(); // 当前播放的音频列表
    /**
     * playWord sets this only after its bounds check, and before it checks that the word has any
     * audio.
     */
    public int playingIndex = -1; // 正在播放的单词数据列表下标 默认无效值
    /**
     * playWord resets this to 0 before starting the first URL of voiceUrls.
     */
    public int playPosition = 0; // 播放位置
    /**
     * Sent as "study_log_status"; refreshStudyLogStatus selects one of four buttons for the values
     * 0 to 3 and none for any other value.
     */
    public int studyLogStatus = 0; // 学习记录状态
    public boolean isPlayingVoice = false;
    public boolean isLoading = false;
    /**
     * Sent as "day" by loadWordList, and is null until something assigns it.
     */
    public String day;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final BaseViewModel createPresenter() {
        return new WordReviewViewModel();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        // Only pull-to-refresh is used; there is no paging on this screen.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.titleView.setRightBackGround(2131100757);
        binding.titleView.setRightTitle("管理");
        binding.titleView.setTitle("单元复习");
        binding.chatButton.setSelected(true);
        // The bottom padding set here survives later orientation changes, because
        // updatePaddingForOrientation keeps getPaddingBottom and only replaces the left and right
        // sides.
        int dimensionPixelSize = (int) this.activity.getResources().getDimension(2131165676);
        binding.list.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, dimensionPixelSize);
        updatePaddingForOrientation(getResources().getConfiguration());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With no item animator, notifyItemChanged after a collect change redraws the row in place
        // without a change animation.
        binding.list.setItemAnimator(null);
        binding.list.setLayoutManager(layoutManager);
        wordAdapter = new WordSwipeAdapter(this, wordBeans);
        // Must come before setAdapter, since RecyclerView.Adapter.setHasStableIds throws once the
        // adapter has registered observers.
        wordAdapter.setHasStableIds(true);
        binding.list.setAdapter(wordAdapter);
        binding.list.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(2131165699)));
        // Each listener below gets this activity plus an integer, and one listener class is reused
        // with different integers for different views.
        wordAdapter.itemClickListener = new WordReviewListener(this, 1);
        wordAdapter.addChildClickViewIds(R.id.image_edit);
        wordAdapter.swipeClickListener = new WordReviewListener(this, 5);
        wordAdapter.actionListener = new WordReviewListener(this, 6);
        binding.titleView.setLeftViewListener(new WordReviewListener(this, 7));
        binding.titleView.setRightViewListener(new WordReviewListener(this, 8));
        binding.tabLayout.setOnTabClickListener(new AnimationListenerImpl(this, 16));
        binding.countText.setOnClickListener(new WordReviewClickListener(this, 5));
        binding.headerLayout.setOnClickListener(new WordReviewClickListener(this, 6));
        binding.chatButton.setOnClickListener(new WordReviewClickListener(this, 7));
        binding.pageButton.setOnClickListener(new WordReviewClickListener(this, 8));
        binding.sendButton.setOnClickListener(new WordReviewClickListener(this, 0));
        binding.followButton.setOnClickListener(new WordReviewClickListener(this, 1));
        binding.actionButton.setOnClickListener(new WordReviewClickListener(this, 2));
        binding.refreshLayout.setOnRefreshListener(new WordReviewListener(this, 0));
        binding.footerLayout.setOnClickListener(new WordReviewClickListener(this, 3));
        binding.moreButton.setOnClickListener(new WordReviewClickListener(this, 4));


        // Separate from the player that NorlaLioManager holds, which playWord pauses before using
        // this one.
        audioPlayer = new FocusAwareVodPlayer(activity, null);
        // With autoplay off, startVodPlay alone does not start sound, which is why playWord calls
        // resume right after it.
        audioPlayer.setAutoPlay(false);
        audioPlayer.setConfig(VodConfigFactory.createVodConfig());
        // Detached again in onDestroy so no playback callback reaches a destroyed activity.
        audioPlayer.setVodListener(new WordReviewListener(this, 4));
        // Only the day list is requested at start; loadWordList runs later through
        // refreshRepeatTime, refreshStudyLogStatus or onWordEvent.
        loadDayList();



    }


    /**
     * 加载单词列表
     */
    public final void loadWordList() {
        // Builds the pipeline by hand: request on the io scheduler, observe on the main scheduler,
        // map through AnimationListenerImpl bound to the view model's owner, then subscribe a
        // CallbackObserver with consumers 4 for success and 5 for error.
        WordReviewViewModel viewModel = (WordReviewViewModel) presenter;
        ParamsMap dataMap = new ParamsMap();
        dataMap.put("day",day);
        dataMap.put("study_log_status",studyLogStatus);
        dataMap.put("sort",sortIndex);
        // All three values are read when the request is built, so fields changed afterwards take
        // effect only on the next call.
        Stream<BaseResponse<WordsListBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(viewModel.client)).getReviewWords(dataMap);
        Object owner = viewModel.owner;
        TaskScheduler ioScheduler = SchedulerPool.io;
        OperatorStream subscribed = StreamHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = MainSchedulers.main;
        // The same null and buffer-size checks that a standard observeOn performs, done here
        // before ObserveOnStream is built.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, mainScheduler, bufferSize);
        AnimationListenerImpl mapper = new AnimationListenerImpl(owner, 4);
        Stream mapped = new OperatorStream(observed, mapper, 0);
        WordReviewConsumer onNext = new WordReviewConsumer(viewModel, 4);
        WordReviewConsumer onError = new WordReviewConsumer(viewModel, 5);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        mapped.subscribe(observer);
        // The observer is handed to the view model through addDisposable along with its other
        // subscriptions.
        viewModel.addDisposable(observer);
    }

    /**
     * 加载单词历史练习列表
     */
    public final void loadDayList() {
        // Same pipeline as loadWordList with no parameters; here consumer 0 takes the result and
        // consumer 3 the error.
        WordReviewViewModel viewModel = (WordReviewViewModel) presenter;
        Stream<BaseResponse<List<String>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(viewModel.client)).getWordDayList();
        Object owner = viewModel.owner;
        TaskScheduler ioScheduler = SchedulerPool.io;
        OperatorStream subscribed = StreamHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = MainSchedulers.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, mainScheduler, bufferSize);
        AnimationListenerImpl mapper = new AnimationListenerImpl(owner, 4);
        Stream mapped = new OperatorStream(observed, mapper, 0);
        WordReviewConsumer onNext = new WordReviewConsumer(viewModel, 0);
        WordReviewConsumer onError = new WordReviewConsumer(viewModel, 3);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        mapped.subscribe(observer);
        viewModel.addDisposable(observer);
    }

    // 收藏成功
    public final void collectWord(String message, int status, int position) {
        // Loading and the toast are handled even when the position is out of range; only the list
        // update is skipped then.
        ProgressHelper.hideLoading();
        ToastUtils.showToast(message);
        if (position >= 0 && position < wordBeans.size()) {
            // The event code comes from the status before the change: a word that was collected
            // (1) posts 5, any other value posts 4.
            EventDispatcher.getDefault().post(new WordEvent(((WordBean) wordBeans.get(position)).getNew_words_id()
                    , ((WordBean) wordBeans.get(position)).getWords_collect_status() == 1 ? 5 : 4));

            ((WordBean) wordBeans.get(position)).setWords_collect_status(status == 4 ? 1 : 0);
            wordAdapter.notifyItemChanged(position);
        }
    }

    // 更新空视图显示状态
    public final void updateEmptyView() {
        // Both branches end the refresh, end load-more and hide the loading indicator, so the
        // spinner stops whether or not words came back.
        if (!StringUtil2.isListEmpty(wordBeans)) {
            binding.list.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.titleBar.rootLayout).setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.list.setVisibility(View.GONE);
            ((RelativeLayout) binding.titleBar.rootLayout).setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hideLoading();

    }


    // 根据屏幕方向更新内边距
    public final void updatePaddingForOrientation(Configuration configuration) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the name stays INVISIBLE and keeps its space, in portrait it is GONE and
        // frees it.
        binding.nameText.setVisibility(isLandscape ? View.INVISIBLE : View.GONE);
        // This one dimension sets the left padding of tabLayout and both sides of rowLayout; top,
        // right and bottom values are carried over unchanged.
        int i = isLandscape ? 2131165649 : 2131165378;
        int dimensionPixelSize = getResources().getDimensionPixelSize(i);
        ViewBinding tabsBinding = binding;
        ((RefreshTabBinding) binding).tabLayout.setPadding(dimensionPixelSize, ((RefreshTabBinding) tabsBinding).tabLayout.getPaddingTop(), ((RefreshTabBinding) binding).tabLayout.getPaddingRight(), ((RefreshTabBinding) binding).tabLayout.getPaddingBottom());
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(i);
        ViewBinding tabsBinding2 = binding;
        ((RefreshTabBinding) binding).rowLayout.setPadding(dimensionPixelSize2, ((RefreshTabBinding) tabsBinding2).rowLayout.getPaddingTop(), dimensionPixelSize2, ((RefreshTabBinding) binding).rowLayout.getPaddingBottom());
        // bottomBar gets its own landscape and portrait dimensions for both horizontal sides.
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(isLandscape ? 2131165654 : 2131165422);
        ViewBinding tabsBinding3 = binding;
        ((RefreshTabBinding) binding).bottomBar.setPadding(dimensionPixelSize3, ((RefreshTabBinding) tabsBinding3).bottomBar.getPaddingTop(), dimensionPixelSize3, ((RefreshTabBinding) binding).bottomBar.getPaddingBottom());
        // The list has no side padding in portrait; the bottom padding set in initView is kept in
        // both cases.
        int paddingHorizontal = isLandscape ? getResources().getDimensionPixelSize(2131165649) : DEFAULT_VALUE;
        ViewBinding tabsBinding4 = binding;
        ((RefreshTabBinding) binding).list.setPadding(paddingHorizontal, ((RefreshTabBinding) tabsBinding4).list.getPaddingTop(), paddingHorizontal, ((RefreshTabBinding) binding).list.getPaddingBottom());
    }

    // 播放单词
    public static void playWord(WordReviewActivity activity, int position) {
        // Static so the listener classes can call it with the activity; voiceUrls is cleared and
        // refilled here.
        ArrayList urls = activity.voiceUrls;
        ArrayList<WordBean> words = activity.wordBeans;
        NorlaLioManager norlaLioManager = NorlaLioManager.getInstance();
        TXVodPlayer player = norlaLioManager.player;
        // If NorlaLioManager has no player, its wasPlaying flag stands in for isPlaying; the pause
        // happens before the bounds check, so even an invalid position stops that playback.
        if (player != null ? player.isPlaying() : norlaLioManager.wasPlaying) {
            NorlaLioManager.getInstance().pausePlayback();
        }
        // -1 is the no-selection value; a position at or past the end of wordBeans also returns.
        if (position == -1 || position >= words.size()) {
            return;
        }
        activity.playingIndex = position;
        urls.clear();
        // wordPlayType 1 picks the US voice and syllable list; 0, the default, or any other value
        // picks the En ones.
        if (SettingsStore.getInt("wordPlayType", DEFAULT_VALUE) == 1) {
            if (StringUtil2.isBlank(words.get(position).getWordVoiceUs())) {
                return;
            }
            urls.add(StringUtil2.toCloudUrl(words.get(position).getWordVoiceUs()));
            // Syllable audio is queued only for more than one syllable: three syllables give four
            // URLs (word plus three), while one syllable gives just the word.
            if (words.get(position).getSyllable_letterSplitDataList() != null && words.get(position).getSyllable_letterSplitDataList().size() > 1) {
                for (int i = 0; i < words.get(position).getSyllable_letterSplitDataList().size(); i++) {
                    urls.add(StringUtil2.toCloudUrl(words.get(position).getSyllable_letterSplitDataList().get(i).getLetterVoice()));
                }
            }
        } else {
            if (StringUtil2.isBlank(words.get(position).getWordVoiceEn())) {
                return;
            }
            urls.add(StringUtil2.toCloudUrl(words.get(position).getWordVoiceEn()));
            if (words.get(position).getEn_syllable_letterSplitDataList() != null && words.get(position).getEn_syllable_letterSplitDataList().size() > 1) {
                for (int i = 0; i < words.get(position).getEn_syllable_letterSplitDataList().size(); i++) {
                    urls.add(StringUtil2.toCloudUrl(words.get(position).getEn_syllable_letterSplitDataList().get(i).getLetterVoice()));
                }
            }
        }
        // Stops any clip still playing before the new queue starts at index 0.
        if (activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.stopPlay(true);
        }
        activity.playPosition = 0;
        activity.audioPlayer.startVodPlay((String) urls.get(0));
        // Needed because autoplay is off; without resume the clip would load but stay silent.
        activity.audioPlayer.resume();
    }

    /** The status filter changed: the buttons follow it and the list reloads. */
    public static void updateFilterTabs(WordReviewActivity activity) {
        refreshStudyLogStatus(activity);
    }

    /** Plays the word at this position, then its syllables; see {@link #playWord}. */
    public static void playWordVoice(WordReviewActivity activity, int position) {
        playWord(activity, position);
    }

    /** Reloads the words of the chosen day (with the current filter and sort). */
    public final void refreshRepeatTime() {
        loadWordList();
    }

    /** Reloads the list of review days. */
    public final void refreshDayList() {
        loadDayList();
    }

    /**
     * 更新学习状态显示和重新加载列表
     *
     * @param activity 当前Activity实例
     */
    public static void refreshStudyLogStatus(WordReviewActivity activity) {
        // At most one of the four buttons ends up selected, matching studyLogStatus 0 to 3.
        activity.binding.chatButton.setSelected(activity.studyLogStatus == 0);
        activity.binding.pageButton.setSelected(activity.studyLogStatus == 1);
        activity.binding.sendButton.setSelected(activity.studyLogStatus == 2);
        activity.binding.followButton.setSelected(activity.studyLogStatus == 3);
        // The loading state is set before the reload that will replace the list.
        ProgressHelper.refreshState(activity);
        activity.loadWordList();
    }



    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePaddingForOrientation(newConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPause, which passes 1 to the same call.
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }

    @Override
    public final void onPause() {
        super.onPause();
        NorlaLioManager.getInstance().onVisibilityChanged(1);
    }

    @Override
    public void onDestroy() {
        // Stopping and detaching the listener before super keeps playback callbacks from arriving
        // after destruction.
        if (audioPlayer != null) {
            audioPlayer.stopPlay(true);
            audioPlayer.setVodListener(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordEvent(WordEvent event) {
        if (event == null) {
            return;
        }
        // With no words loaded there is no row to update or list to refresh, so the event is
        // dropped.
        if (StringUtil2.isListEmpty(wordBeans)) {
            return;
        }
        switch (event.getStatus()) {
            case 4://收藏
            case 5:
                // Searches wordBeans by id and stops at the first match, so only the first row
                // with that id is updated.
                for (int i = 0; i < wordBeans.size(); i++) {
                    //查找该id
                    if (event.getId() == ((WordBean) wordBeans.get(i)).getNew_words_id()) {
                        //然后更新状态
                        ((WordBean) wordBeans.get(i)).setWords_collect_status(event.getStatus() == 4 ? 1 : 0);
                        if (wordAdapter != null) {
                            wordAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
                break;
            // Statuses 0, 1 and 2 reload the whole list; any status not listed here is ignored.
            case 1:
            case 0:
            case 2:
                loadWordList();//重新刷新
                break;
        }
    }
}
