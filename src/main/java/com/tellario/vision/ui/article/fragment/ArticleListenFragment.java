/*
 * Drives an article listening page that plays a chapter's video or audio with synchronized English
 * and Chinese subtitle lists. initView restores playback settings, reads the article and chapter
 * list from an activity-scoped ViewModel, wires every control, and then calls loadArticle, which
 * fills the subtitle data and starts the player at a restored position. Player progress reaches
 * onPlayProgress, which implements per-sentence repeat. Clicks, EventBus key events and dialog
 * callbacks route into togglePlay, the seek helpers and loadChapterList. Progress and chapter
 * requests go through the presenter's request holder, and playback details are mirrored into the
 * NorlaLioManager singleton.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticlePlayBean;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.VideoAnimationBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.ArticleDataViewModel;
import com.tellario.vision.event.ArticleCollectEvent;
import com.tellario.vision.event.ArticleVideoEvent;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.event.VideoKeyEvent;
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog;
import com.tellario.vision.ui.article.dialog.ArticleChapterListDialog;
import com.tellario.vision.ui.article.dialog.ArticleResolveStatementDialog;
import com.tellario.vision.ui.dialog.AttachViewListDialog;
import com.tellario.vision.widget.LockingSuperPlayerView;
import com.tencent.liteav.demo.superplayer.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.facade.ArticleApi;
import app.article.contract.ArticleListenView;
import app.article.reading.ListenCallbackHandler;
import app.article.reading.ListenRequestHolder;
import app.article.reading.ListenResultHandler;
import mvp.BasePresenter;
import app.norlalio.NorlaLioManager;
import app.gesture.WordGestureListener;
import progress.ProgressHelper;
import app.share2.AdapterUpdates;
import app.share2.DragStateListener;
import app.share2.LinearCenterHelper;
import app.share2.ScrollIntentTouchListener;
import app.share2.UserSession;
import app.share2.ViewPagerTouchUtil;
import app.text.TextTapHandler;
import mapper.ResponseMapper;
import app.ui.adapter.CallbackRunnable;
import app.ui.adapter.ChapterNavAdapter;
import app.ui.adapter.LayoutChangeListener;
import app.ui.adapter.WordSubtitleAdapter;
import app.ui.binding.PlayerPageBinding2;
import app.util.ClickThrottle;
import app.util.EventUtils;
import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

/**
 * 文章听力播放器页面。
 *
 * 负责管理视频播放控制、字幕同步、章节列表、语言切换和播放速度设置等功能。
 * 支持全屏和横屏布局。
 */
public class ArticleListenFragment extends BaseFragment<ListenRequestHolder, PlayerPageBinding2> implements View.OnClickListener, ArticleListenView {

    // 播放控制相关字段
    public long playPosition;
    /**
     * End of the sentence being looped, in milliseconds from parseDurationMillis. In segment mode
     * onPlayProgress compares each reported position with it to decide when to replay or advance.
     */
    public long subtitleEndTime;
    // 循环播放次数
    public int repeatNum;
    /**
     * When true, single-sentence repeat moves on to the next sentence once the repeats run out.
     * When false, playback pauses at the end of the sentence.
     */
    public boolean repeatJump;
    /**
     * Number of replays already done for the current sentence. It is reset to zero whenever a new
     * sentence starts, a subtitle is clicked, or progress arrives outside segment mode.
     */
    public int repeatCount;
    /**
     * Set from article.getId() in loadArticle and sent as book_chapter_id in both the save and
     * chapter requests. A value of zero with sequential order makes handlePlaybackEnd show a toast
     * instead of loading.
     */
    public int chapterId; // 章节ID
    /**
     * Index 0, 1 or 2 into playModeNames, persisted under videoOrderType. Value 2 makes
     * handlePlaybackEnd rewind to zero instead of requesting another chapter, and onClick indexes
     * playModeNames with it directly.
     */
    public int orderType;
    /**
     * Read from videoTimeType. When it equals 7, the next chapter request becomes a one-time pause
     * and the value is reset to 0 both here and in settings.
     */
    public int timeType;
    /**
     * Taken from the pageIndex argument, defaulting to 1. It is passed to the chapter list dialog
     * and, for logged-in VIP users, to NorlaLioManager.
     */
    public int pageIndex;
    /**
     * When non-zero, loadArticle starts playback at the start time of the English subtitle with
     * this id instead of the saved progress.
     */
    public int subtitlesId;
    /**
     * Only assigned when loadArticle adds a cover header. updateCoverSize resizes it, and
     * onDestroyView clears it together with listCoverView.
     */
    public ShapeableImageView headerCoverView; // 英文字幕列表的封面视图
    public ShapeableImageView listCoverView; // 第二个字幕列表的封面视图
    /**
     * Mirrored into playerView.setNeedToPause. It is set by word lookup and by the auto-pause
     * decision in loadArticle, and cleared by explicit play actions.
     */
    public boolean needToPause; // 是否需要暂停
    /**
     * Start of the looped sentence, in the same unit as playProgress. The player seeks back to it
     * on each repeat, and togglePlay uses it to restart a finished segment.
     */
    public float seekStartTime;
    /**
     * End of the last clicked or studied subtitle in milliseconds. In segment mode togglePlay
     * compares playPosition against it to choose between restarting and resuming.
     */
    public long segmentEndTime;
    /**
     * Index that updateSegment actually used after clamping currentIndex to the list bounds.
     */
    public int currentSegmentIndex;
    public int albumId; // 专辑ID
    /**
     * Both adapters receive the same English and Chinese lists. Their displayMode comes from the
     * videoLanguage setting, and they are told apart only by their views and listener codes.
     */
    public WordSubtitleAdapter enSubtitleAdapter;
    public WordSubtitleAdapter zhSubtitleAdapter;
    public ChapterNavAdapter sentenceAdapter;
    public ChapterNavAdapter sentenceAdapter2;
    public ArticleBean article; // 当前播放的文章
    /**
     * Tracks whether the user is dragging a subtitle list, so scrollToSubtitle can skip
     * auto-scrolling it. releaseResources2 nulls it, and scrollToSubtitle recreates it on demand.
     */
    public DragStateListener enScrollTracker;
    public DragStateListener zhScrollTracker;
    /**
     * startPlayAt does nothing while this is still zero.
     */
    public float duration;
    /**
     * Playback position in seconds, as the ×1000 conversion to milliseconds in loadArticle shows.
     * It comes from arguments, from the article's saved progress, or from a key event, and it is
     * posted in every NotificationEvent.
     */
    public float playProgress;
    /**
     * Sent as study_progress. saveProgress also compares it with the article's stored value to
     * decide whether anything needs saving.
     */
    public int studyProgress;
    public TXVodPlayer vodPlayer; // 视频播放器实例
    /**
     * Index of the English subtitle treated as current. It is shared by clicks, study mode,
     * segment mode and seekToSubtitle.
     */
    public int currentIndex;
    /**
     * Last index scrolled to, used by scrollToSubtitle to skip repeated scrolls. loadArticle sets
     * it to -1, so the first scroll after a reload always runs.
     */
    public int lastIndex;
    // 播放模式名称
    public final String[] playModeNames = {"\u987a\u5e8f\u64ad\u653e", "\u968f\u673a\u64ad\u653e", "\u5355\u7bc7\u5faa\u73af"};
    /**
     * Filled lazily from the comma-separated videoLanguageType setting on the first language
     * click. Its order defines the cycle the language button walks through.
     */
    public final ArrayList<Integer> languageChoices = new ArrayList<>(); // 支持的语言列表
    /**
     * Parallel lists in which the same index holds the English and the Chinese text of one
     * sentence. findSubtitleIndex expects the English list ordered by start time.
     */
    public final ArrayList<ArticleSubtitlesBean> enSubtitles = new ArrayList<>();
    public final ArrayList<ArticleSubtitlesBean> zhSubtitles = new ArrayList<>();
    /**
     * Backing list shared by both horizontal sentence adapters, so one update through
     * AdapterUpdates serves both.
     */
    public final ArrayList vttSentences = new ArrayList<>();
    /**
     * Main-looper handler for progress polling and posted work. releaseResources2 sets it to null,
     * and initView recreates it for a new view.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by searchWord on every path that does not send a request, so a later tap can start a
     * new lookup.
     */
    public boolean loading = false; // 是否正在查词
    public boolean wordPopupShown; // 单词弹窗是否显示中
    public int unusedCounter = 0;
    /**
     * Study mode. While on, togglePlay replays the current subtitle from its start instead of
     * resuming.
     */
    public boolean subtitleMode = false;
    /**
     * Single-sentence repeat mode, handled by onPlayProgress using seekStartTime, subtitleEndTime
     * and repeatNum.
     */
    public boolean segmentMode = false;
    // 视频宽高比
    public String aspectRatio = "16:9";
    // 是否全屏
    public boolean fullScreen = false;
    /**
     * Persisted under videoRate. initView converts it to a menu index by its string form.
     */
    public float playRate = 1.0F;
    /**
     * Chapters shown in the chapter dialog. For logged-in VIP users the same list instance is also
     * handed to NorlaLioManager.
     */
    public final ArrayList chapterList = new ArrayList<>(); // 章节列表数据
    public long lastTimestamp = 0L;
    /**
     * From the vip argument. Only the value 1, together with a logged-in session, enables the
     * NorlaLioManager mirroring and the extra notification.
     */
    public int vipLevel = 0;
    public int coverHeight = 0; // 封面高度
    /**
     * From arguments. Value 1 makes every loadArticle start paused, and any non-zero value makes
     * the first load start paused.
     */
    public int jumpType = 0;
    /**
     * Cleared after the first loadArticle, so only the first load can auto-pause when jumpType is
     * not 1.
     */
    public boolean firstPlay = true; // 首次播放
    public boolean listVisible = false;
    /**
     * Set while a completion save is pending, so a second completion does not send another
     * request.
     */
    public boolean completionSaving = false;
    /**
     * Makes releaseResources2 run its teardown only once per view. initView resets it.
     */
    public boolean released = false;
    /**
     * Keeps applyOrientation from adding more than one layout change listener to the player
     * container.
     */
    public boolean layoutListenerAdded = false;
    /**
     * From arguments and sent as come_style. Value 1 also adds album_id to the chapter request.
     */
    public int playStyle = 0; // 播放样式
    /**
     * Progress polling task; removeProgressCallback cancels its pending runs on handler.
     */
    public final ArticleTickTask progressRunnable = new ArticleTickTask(this, 3);

    /**
     * 清理单词两端的标点后，通过接口查询单词详情。
     */
    public static void searchWord(ArticleListenFragment fragment, String word) {
        Pattern pattern = StringUtil2.WORD_PATTERN;
        // The first two replacements strip leading and trailing punctuation but keep apostrophes,
        // and the third then strips any leading punctuation, apostrophes included. For example
        // "'hello," becomes "'hello" and then "hello", while "don't." becomes "don't". A null or
        // empty word becomes "".
        String cleanWord = (!TextUtils.isEmpty(word)
                ? word.replaceAll("^[\\p{Punct}&&[^']]+", "").replaceAll("[\\p{Punct}&&[^']]+$", "") : "")
                .replaceAll("^[\\p{Punct}]+", "");
        // The cleaned word must contain at least one Unicode letter, so inputs such as "42" or
        // "--" end the lookup without a request.
        if (cleanWord == null || cleanWord.isEmpty() || !cleanWord.matches(".*\\p{L}.*")) {
            fragment.loading = false;
            return;
        }
        // A request is sent only with a presenter, a live binding and an attached fragment.
        // Otherwise loading is cleared at the end.
        if (fragment.presenter != null && fragment.binding != null && fragment.isAdded()) {
            // Playback is paused and flagged to stay paused on both the fragment and the player
            // view before the lookup starts.
            fragment.needToPause = true;
            fragment.binding.playerView.setNeedToPause(true);
            fragment.pauseAndSave();
            HashMap<String, Object> options = new HashMap<>();
            // The server receives the cleaned word under the en_words key.
            options.put("en_words", cleanWord);
            ListenRequestHolder requestHolder = fragment.presenter;
            W4.e<BaseResponse<WordBean>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(requestHolder.apiClient)).searchWords(options);
            Object view = requestHolder.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
            // Throws if the scheduler that delivers results on the main thread is missing, before
            // anything is subscribed.
            X4.f mainScheduler = X4.c_2.b;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            // The buffer size must be positive, and the exception message includes the rejected
            // value.
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            ResponseMapper mapper = new ResponseMapper(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            // Result and error handling run in ListenCallbackHandler instances on the request
            // holder, with codes 2 and 3 for word lookup.
            ListenCallbackHandler onResult = new ListenCallbackHandler(requestHolder, 2);
            ListenCallbackHandler onError = new ListenCallbackHandler(requestHolder, 3);
            e5.c_2 observer = new e5.c_2(onResult, onError);
            mapped.b(observer);
            // Registering the observer with the holder lets the holder dispose the request
            // together with its own subscriptions.
            requestHolder.addDisposable(observer);
            return;
        }
        fragment.loading = false;
    }

    /**
     * 点击字幕后跳转到该字幕并继续播放。
     */
    public static void onSubtitleClick(ArticleListenFragment fragment, ArticleSubtitlesBean bean, int position) {
        // Nothing happens unless the player is ready, the bean is present, both adapters exist,
        // and the position is inside the English adapter's item count.
        if (fragment.isPlayerReady() && bean != null) {
            WordSubtitleAdapter adapter = fragment.enSubtitleAdapter;
            if (adapter != null && fragment.zhSubtitleAdapter != null && position >= 0 && position < adapter.getItemCount()) {
                // A click always plays, so any pending pause request is cleared on the fragment
                // and the view.
                fragment.needToPause = false;
                fragment.binding.playerView.setNeedToPause(false);
                fragment.currentIndex = position;
                String startTime = bean.getStart_time();
                String endTime = bean.getEnd_time();
                float start = TimeUtils.parseFloatDuration(startTime);
                // The end time is saved in segmentEndTime, which togglePlay later compares with
                // playPosition in segment mode.
                long end = fragment.segmentEndTime = TimeUtils.parseDurationMillis(endTime);
                // In segment mode the repeat counter restarts and the loop bounds move to this
                // sentence, so onPlayProgress loops it. Otherwise both lists are highlighted here
                // directly.
                if (fragment.segmentMode) {
                    fragment.repeatCount = 0;
                    fragment.seekStartTime = start;
                    fragment.subtitleEndTime = end;
                    fragment.binding.playerView.seek(start);
                } else {
                    fragment.enSubtitleAdapter.selectItem(fragment.currentIndex);
                    fragment.zhSubtitleAdapter.selectItem(fragment.currentIndex);
                    fragment.binding.playerView.seek(start);
                }
                // Listeners and buttons are then updated to playing, and both lists scroll, unless
                // lastIndex already equals this index.
                fragment.notifyPlayState(true);
                fragment.updatePlayButtons(true);
                fragment.scrollToSubtitle(fragment.currentIndex);
            }
        }
    }

    /**
     * Posts a CallbackRunnable with code 4 and the requested progress on the main handler, and
     * shows pause icons right away. It shows a toast when no article is loaded and returns
     * silently while duration is zero.
     */
    public static void startPlayAt(ArticleListenFragment fragment, int progress) {
        if (fragment.article == null) {
            fragment.showToast(fragment.getString(2131886124));
            return;
        }
        if (fragment.duration == 0.0F) {
            return;
        }
        fragment.binding.playerView.setNeedToPause(false);
        fragment.handler.post(new CallbackRunnable(progress, 4, fragment));
        EventBus.getDefault().post(new NotificationEvent(8, fragment.playProgress, true));
        fragment.binding.playButton.setImageResource(2131231398);
        fragment.binding.fullPlayButton.setImageResource(R.drawable.superplayer_ic_vod_pause_normal);
    }

    /** 一次进度回调处理单句循环与常规播放逻辑。 */
    public static void onPlayProgress(ArticleListenFragment fragment, long currentMillis) {
        ArrayList<ArticleSubtitlesBean> subtitles = fragment.enSubtitles;
        if (fragment.isViewReady() && fragment.article != null && !StringUtil2.isListEmpty(subtitles)) {
            // Stores the position in milliseconds, which togglePlay compares with segmentEndTime.
            fragment.playPosition = currentMillis;
            if (fragment.segmentMode) {
                // With repeatNum 3: at the first end repeatCount is 0 and 0+1<3 seeks back and
                // sets it to 1; at the second, 1+1<3 seeks back and sets it to 2; at the third,
                // 2+1<3 fails. The sentence therefore plays three times. A stored setting of 0
                // becomes 100000 in initView.
                if (currentMillis >= fragment.subtitleEndTime) {
                    int repeatNum = fragment.repeatNum;
                    if (repeatNum > 0 && fragment.repeatCount + 1 < repeatNum) {
                        fragment.binding.playerView.seek(fragment.seekStartTime);
                        fragment.repeatCount++;
                        return;
                    }
                    // Playback stops on the last sentence, or when repeatJump is off, and the
                    // counter and buttons are reset.
                    if (fragment.currentIndex + 1 >= subtitles.size() || !fragment.repeatJump) {
                        fragment.repeatCount = 0;
                        fragment.binding.playerView.mSuperPlayer.pause();
                        fragment.removeProgressCallback();
                        fragment.notifyPlayState(false);
                        fragment.updatePlayButtons(false);
                        return;
                    }
                    // Moves to the next sentence, reloads its bounds through updateSegment, seeks
                    // to its start and scrolls both lists to it.
                    if (fragment.currentIndex < subtitles.size()) {
                        fragment.repeatCount = 0;
                        fragment.currentIndex++;
                        fragment.updateSegment();
                        fragment.binding.playerView.seek(fragment.seekStartTime);
                        fragment.scrollToSubtitle(fragment.currentIndex);
                        return;
                    }
                    fragment.repeatCount = 0;
                    fragment.binding.playerView.mSuperPlayer.pause();
                    fragment.removeProgressCallback();
                    fragment.notifyPlayState(false);
                    fragment.updatePlayButtons(false);
                    return;
                }
            } else {
                // Outside segment mode the counter is kept at zero, so turning segment mode on
                // starts a fresh count.
                fragment.repeatCount = 0;
            }
        }
    }

    /**
     * Pauses playback, then opens the sentence dialog for the English subtitle. Its item callback
     * receives both the English and the Chinese subtitle through SubtitleMenuCallback.
     */
    public static void showResolveDialog(ArticleListenFragment fragment, ArticleSubtitlesBean subtitle, ArticleSubtitlesBean zhSubtitle) {
        fragment.pauseAndSave();
        ArticleResolveStatementDialog dialog = new ArticleResolveStatementDialog(fragment.context, 0);
        dialog.subtitles = subtitle;
        dialog.setOnItemClickListener(new SubtitleMenuCallback(fragment, subtitle, zhSubtitle));
        g3.k_2 popupInfo = new g3.k_2();
        popupInfo.d = Boolean.TRUE;
        popupInfo.h = Boolean.FALSE;
        popupInfo.p = true;
        dialog.b = popupInfo;
        dialog.q();
    }

    /**
     * Opens the note dialog with the page, book, item and subtitle details in its arguments, under
     * the child fragment manager and the tag sentenceReadDialog. Without an article it only shows
     * a toast.
     */
    public static void showNoteDialog(ArticleListenFragment fragment, ArticleSubtitlesBean bean, int page) {
        if (fragment.article == null) {
            fragment.showToast(fragment.getString(2131886124));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("bookId", fragment.article.getBook_id());
        bundle.putInt("itemId", fragment.article.getId());
        bundle.putInt("subtitlesId", bean.getId());
        bundle.putString("subtitlesText", bean.getText());
        bundle.putString("subtitlesNote", bean.getRadioUrl());
        ArticleAnalysisNoteDialog dialog = new ArticleAnalysisNoteDialog();
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), "sentenceReadDialog");
    }

    /**
     * Nothing is loaded lazily here. All setup runs in initView.
     */
    @Override
    public final void onLazyLoad() {
    }

    /**
     * The returned holder becomes the presenter, and every request in this fragment is built from
     * its api client and view.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new ListenRequestHolder();
    }

    @Override
    public final void initView() {
        // Reset so that a view recreated after releaseResources2 can be torn down again.
        released = false;
        // releaseResources2 sets handler to null, so a new view needs a new main-looper handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        listVisible = false;
        binding.appTitleView.setText(SettingsStore.getString("APPShareTitle", getString(2131886736)));
        // Orientation is applied before the subtitle adapters are created. updateCoverSize
        // tolerates the cover views still being null.
        applyOrientation(getResources().getConfiguration());
        // 播放参数
        playRate = SettingsStore.getFloat("videoRate", 1.0F);
        timeType = SettingsStore.getInt("videoTimeType", 0);
        orderType = SettingsStore.getInt("videoOrderType", 0);
        // A stored 0 means no limit and is turned into 100000. Any value above 1000 is later shown
        // with a fixed label instead of a number.
        repeatNum = SettingsStore.getInt("videoRepeatNum", 0) == 0 ? 100000 : SettingsStore.getInt("videoRepeatNum", 0);
        repeatJump = SettingsStore.getBoolean("videoRepeatType", false);
        // 章节列表
        FragmentActivity requireActivity = requireActivity();
        // The ViewModel is scoped to the activity, so the article and chapter list are provided by
        // whoever filled it for this activity.
        ArticleDataViewModel orderViewModel = new ViewModelProvider(requireActivity).get(ArticleDataViewModel.class);
        ArticlePlayBean dataValue = orderViewModel.getDataValue();
        if (dataValue != null) {
            article = orderViewModel.getDataValue().getArticleBean();
            // The chapter list is replaced only when the ViewModel supplies a non-empty list, so
            // an empty list leaves the existing entries.
            if (!StringUtil2.isListEmpty(orderViewModel.getDataValue().getArticleBeanList())) {
                chapterList.clear();
                chapterList.addAll(orderViewModel.getDataValue().getArticleBeanList());
            }
        }

        // The notice stays visible until isVideoNoticeShow is set.
        binding.noticeLayout.setVisibility(SettingsStore.getBoolean("isVideoNoticeShow", false) ? View.GONE : View.VISIBLE);
        binding.playerView.mFullScreenPlayer.setLayoutFullBottomHide(true);
        binding.playerView.mWindowPlayer.mIvDlna.setImageResource(2131231391);
        binding.playerView.mFullScreenPlayer.mIvDlna.setVisibility(View.GONE);
        binding.playerView.mWindowPlayer.mIvDlna.setVisibility(View.GONE);

        // RecyclerView 配置
        binding.enSubtitleList.setSaveEnabled(false);
        binding.enSubtitleList.setSaveFromParentEnabled(false);
        binding.zhSubtitleList.setSaveEnabled(false);
        binding.zhSubtitleList.setSaveFromParentEnabled(false);
        binding.sentenceList.setSaveEnabled(false);
        binding.sentenceList.setSaveFromParentEnabled(false);
        binding.secondSentenceList.setSaveEnabled(false);
        binding.secondSentenceList.setSaveFromParentEnabled(false);

        // 第一个字幕列表
        binding.enSubtitleList.setLayoutManager(new LinearLayoutManager(context));
        // Item animation is off, so selection changes redraw at once without animating.
        binding.enSubtitleList.setItemAnimator(null);
        enSubtitleAdapter = new WordSubtitleAdapter(context, enSubtitles, zhSubtitles);
        binding.enSubtitleList.setAdapter(enSubtitleAdapter);
        Set pagers = ViewPagerTouchUtil.pagersWithLockedInput;
        ScrollIntentTouchListener enTouchListener = new ScrollIntentTouchListener();
        // -1 makes the listener read the scaled touch slop on its first touch.
        enTouchListener.touchSlop = -1;
        binding.enSubtitleList.setOnTouchListener(enTouchListener);
        // The drag tracker lets scrollToSubtitle skip this list while the user scrolls it by hand.
        enScrollTracker = new DragStateListener(binding.enSubtitleList);
        binding.enSubtitleList.addOnScrollListener(enScrollTracker);
        // Each ArticleListenListener carries a code identifying its source: 0 and 7 for the
        // English list, 8 and 9 for the Chinese list, and 10 and 11 for the sentence lists.
        enSubtitleAdapter.onSubtitleClickListener = new ArticleListenListener(this, 0);
        enSubtitleAdapter.listener = new ArticleListenListener(this, 7);
        // 第二个字幕列表
        binding.zhSubtitleList.setLayoutManager(new LinearLayoutManager(context));
        binding.zhSubtitleList.setItemAnimator(null);
        zhSubtitleAdapter = new WordSubtitleAdapter(context, enSubtitles, zhSubtitles);
        binding.zhSubtitleList.setAdapter(zhSubtitleAdapter);
        ScrollIntentTouchListener zhTouchListener = new ScrollIntentTouchListener();
        zhTouchListener.touchSlop = -1;
        binding.zhSubtitleList.setOnTouchListener(zhTouchListener);
        zhScrollTracker = new DragStateListener(binding.zhSubtitleList);
        binding.zhSubtitleList.addOnScrollListener(zhScrollTracker);
        zhSubtitleAdapter.onSubtitleClickListener = new ArticleListenListener(this, 8);
        zhSubtitleAdapter.listener = new ArticleListenListener(this, 9);
        // 横向句子列表
        binding.sentenceList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        sentenceAdapter = new ChapterNavAdapter(vttSentences, 1);
        binding.sentenceList.setAdapter(sentenceAdapter);
        sentenceAdapter.onItemClickListener = new ArticleListenListener(this, 10);
        binding.secondSentenceList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        sentenceAdapter2 = new ChapterNavAdapter(vttSentences, 1);
        binding.secondSentenceList.setAdapter(sentenceAdapter2);
        sentenceAdapter2.onItemClickListener = new ArticleListenListener(this, 11);

        // Logged-in VIP users get a NotificationEvent with code 1 when the view is set up.
        if (UserSession.isLoggedIn() && vipLevel == 1) {
            EventBus.getDefault().post(new NotificationEvent(1));
        }

        // 点击事件
        binding.menuButton.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.optionIcon.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.fullBackButton.setOnClickListener(this);
        binding.fullShowPanelButton.setOnClickListener(this);
        binding.fullExitButton.setOnClickListener(this);
        binding.fullChapterButton.setOnClickListener(this);
        binding.fullPrevButton.setOnClickListener(this);
        binding.fullPlayButton.setOnClickListener(this);
        binding.fullNextButton.setOnClickListener(this);
        binding.fullSpeedButton.setOnClickListener(this);
        binding.fullOrderButton.setOnClickListener(this);
        binding.fullStudyModeButton.setOnClickListener(this);
        binding.fullSegmentButton.setOnClickListener(this);
        binding.fullLanguageButton.setOnClickListener(this);
        binding.fullRepeatButton.setOnClickListener(this);
        binding.coverLayout.setOnClickListener(this);
        binding.collectButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.speedButton.setOnClickListener(this);
        binding.orderButton.setOnClickListener(this);
        binding.studyModeButton.setOnClickListener(this);
        binding.segmentButton.setOnClickListener(this);
        binding.languageButton.setOnClickListener(this);
        binding.sideSpeedButton.setOnClickListener(this);
        binding.sideOrderButton.setOnClickListener(this);
        binding.sideStudyModeButton.setOnClickListener(this);
        binding.sideSegmentButton.setOnClickListener(this);
        binding.sideLanguageButton.setOnClickListener(this);
        binding.chapterListButton.setOnClickListener(this);
        binding.subtitleToggleButton.setOnClickListener(this);
        binding.optionText.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.prevButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        // 字幕文本点击查词
        TextView enSubtitleText = binding.enSubtitleText;
        // Taps on the single-line English subtitle go through a GestureDetector to TextTapHandler.
        // The tapped word reaches the listener with code 12.
        TextTapHandler tapHandler = new TextTapHandler(18);
        tapHandler.textView = enSubtitleText;
        Context textContext = enSubtitleText.getContext();
        WordGestureListener gestureListener = new WordGestureListener(tapHandler, 4);
        tapHandler.gestureDetector = new GestureDetector(textContext, gestureListener);
        enSubtitleText.setClickable(true);
        enSubtitleText.setOnTouchListener(tapHandler);
        CharSequence text = enSubtitleText.getText();
        // Background highlight spans left in the text are removed, so no earlier word highlight is
        // shown.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            BackgroundColorSpan[] spans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
            for (BackgroundColorSpan span : spans) {
                spannable.removeSpan(span);
            }
        }
        tapHandler.onWordClickListener = new ArticleListenListener(this, 12);

        // 视频播放
        binding.playerView.mWindowPlayer.mIvDlna.setOnClickListener(new ListenClickListener2(this, 3));
        binding.playerView.mWindowPlayer.mIvPrev.setOnClickListener(new ListenClickListener2(this, 0));
        binding.playerView.mWindowPlayer.mIvNext.setOnClickListener(new ListenClickListener2(this, 1));
        // Both seek bars use ArticleSeekBarListener, with code 0 for the main bar and 1 for the
        // second bar.
        binding.seekBar.setOnSeekBarChangeListener(new ArticleSeekBarListener(this, 0));
        binding.secondSeekBar.setOnSeekBarChangeListener(new ArticleSeekBarListener(this, 1));
        binding.playerView.setPlayerViewCallback(new ArticlePlayerCallback(this));
        binding.playerView.mFullScreenPlayer.setViewShowOrHideListener(new ArticleFullScreenListener(this));
        binding.noticeCloseButton.setOnClickListener(new ListenClickListener2(this, 2));

        // 播放状态
        binding.playerView.setSuperPlayerListener(new ArticleListenListener(this, 1));

        // setOrderType draws the order buttons and writes the value back to settings and, for VIP
        // users, to NorlaLioManager.
        setOrderType(orderType);
        if (repeatNum > 1000) {
            binding.repeatText.setText("\u65e0\u9650");
            binding.fullRepeatText.setText("\u65e0\u9650");
        } else {
            // The label shows the repeat count, a separator, and one of two markers chosen by
            // repeatJump.
            binding.repeatText.setText(repeatNum + "\n\u2014\u2014\n" + (repeatJump ? "\u8df3" : "\u505c"));
            binding.fullRepeatText.setText(repeatNum + "\n\u2014\u2014\n" + (repeatJump ? "\u8df3" : "\u505c"));
        }
        // loadArticle runs before the speed switch, so the player already has its model when
        // setSpeedIcon applies the saved rate.
        loadArticle();
        // 设置速度图标
        switch (String.valueOf(playRate)) {
            case "2.0":
                setSpeedIcon(0);
                break;
            case "1.5":
                setSpeedIcon(1);
                break;
            case "1.25":
                setSpeedIcon(2);
                break;
            case "0.9":
                setSpeedIcon(4);
                break;
            case "0.8":
                setSpeedIcon(5);
                break;
            case "0.75":
                setSpeedIcon(6);
                break;
            case "0.5":
                setSpeedIcon(7);
                break;
            case "0.3":
                setSpeedIcon(8);
                break;
            default:
                setSpeedIcon(3);
                break;
        }
        // Applies the saved subtitle language to both adapters and to the language buttons.
        updateLanguageButtons();
        // The field assignment shares the chapterList instance with NorlaLioManager, so later
        // changes to the list are seen there.
        if (UserSession.isLoggedIn() && vipLevel == 1) {
            NorlaLioManager manager = NorlaLioManager.getInstance();
            int index = pageIndex;
            manager.chapterList = chapterList;
            // The page index is copied by value, unlike the shared list.
            manager.pageIndex = index;
        }
    }

    /**
     * 释放播放器并通知暂停。
     */
    @Override
    public final void onBeforeDestroy() {
        // Teardown runs first, then the paused state is posted with the last progress.
        // releaseResources2 makes the later onDestroyView call a no-op.
        releaseResources2();
        EventBus.getDefault().post(new NotificationEvent(8, playProgress, false));
    }

    /** 根据菜单索引应用播放速度，不更新图标视图。 */
    public final void setSpeedByIndex(int speedIndex) {
        // Index order matches the speed menu: 0 is 2.0x, down to 8, which is 0.3x. Each call
        // persists the rate through setSpeed, and out-of-range indexes are ignored.
        switch (speedIndex) {
            case 0:
                setSpeed(2.0F);
                return;
            case 1:
                setSpeed(1.5F);
                return;
            case 2:
                setSpeed(1.25F);
                return;
            case 3:
                setSpeed(1.0F);
                return;
            case 4:
                setSpeed(0.9F);
                return;
            case 5:
                setSpeed(0.8F);
                return;
            case 6:
                setSpeed(0.75F);
                return;
            case 7:
                setSpeed(0.5F);
                return;
            case 8:
                setSpeed(0.3F);
                return;
            default:
                return;
        }
    }

    /** 检查 binding 是否可安全使用（已填充且附加到 Fragment）。 */
    public final boolean isViewReady() {
        // A binding alone is not enough, because it can outlive the fragment's attachment.
        return binding != null && isAdded();
    }

    /** 检查播放器组件是否可安全使用。 */
    public final boolean isPlayerReady() {
        // Every direct use of mSuperPlayer is guarded by this check or by a state check.
        return isViewReady() && binding.playerView != null && binding.playerView.mSuperPlayer != null;
    }

    /**
     * 查找包含时间戳的字幕索引。
     * 如果没有精确匹配，则返回最接近的字幕。
     */
    public final int findSubtitleIndex(long currentMillis) {
        // Binary search by start time over the English list, which must be sorted. It returns the
        // subtitle containing the time, or else the one just before a gap, or else the one whose
        // start is closest. An empty list gives -1.
        ArrayList<ArticleSubtitlesBean> subtitles = enSubtitles;
        if (subtitles.size() == 0) {
            return -1;
        }
        int lastPosition = subtitles.size() - 1;
        int left = 0;
        int right = lastPosition;
        int bestIndex = 0;
        int fallbackIndex = -1;
        long bestDiff = Long.MAX_VALUE;
        while (left <= right) {
            // Computing the midpoint this way keeps left plus right from overflowing.
            int mid = (right - left) / 2 + left;
            long subStart = TimeUtils.parseDurationMillis(subtitles.get(mid).getStart_time());
            long subEnd = TimeUtils.parseDurationMillis(subtitles.get(mid).getEnd_time());
            long distance = Math.abs(subStart - currentMillis);
            // The closest start seen is tracked in case the time falls outside every interval.
            if (distance < bestDiff) {
                bestIndex = mid;
                bestDiff = distance;
            }
            // The range is half-open, so a time equal to one subtitle's end belongs to the next
            // subtitle.
            if (currentMillis >= subStart && currentMillis < subEnd) {
                return mid;
            }
            if (currentMillis < subStart) {
                right = mid - 1;
                continue;
            }
            left = mid + 1;
            // fallbackIndex keeps the last subtitle that starts before the time.
            fallbackIndex = mid;
        }
        // Example with intervals 0–2000, 2000–5000 and 6000–8000 at 5500: the search ends with
        // fallbackIndex 1, and 5500 is before 6000, so index 1 is returned for the gap. At 50 with
        // a first start of 100, fallbackIndex stays -1 and the closest start, index 0, wins.
        if (fallbackIndex >= 0 && fallbackIndex < lastPosition
                && currentMillis < TimeUtils.parseDurationMillis(subtitles.get(fallbackIndex + 1).getStart_time())) {
            return fallbackIndex;
        }
        return bestIndex;
    }

    /** 通知 UI 和悬浮播放器最新的播放状态。 */
    public final void notifyPlayState(boolean playing) {
        // Every state change is posted on EventBus, and only logged-in VIP users also update
        // NorlaLioManager.
        EventBus.getDefault().post(new NotificationEvent(8, playProgress, playing));
        if (UserSession.isLoggedIn() && vipLevel == 1) {
            NorlaLioManager.getInstance().setPlaying(playing);
        }
    }

    /**
     * 停止播放并释放资源。
     */
    public final void releaseResources2() {
        // Both onBeforeDestroy and onDestroyView call this, so the flag limits the work to one
        // run.
        if (released) {
            return;
        }
        released = true;
        // Adapter callbacks are dropped so late list events do not call back into a released
        // fragment.
        if (enSubtitleAdapter != null) {
            enSubtitleAdapter.listener = null;
        }
        if (zhSubtitleAdapter != null) {
            zhSubtitleAdapter.listener = null;
        }
        // Pending progress polls and all other posted work are removed before the handler is
        // dropped.
        if (handler != null) {
            removeProgressCallback();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The player is detached from its listeners first, then paused, reset and released, so
        // callbacks do not arrive during teardown.
        if (binding != null) {
            binding.playerView.setSuperPlayerListener(null);
            FullScreenPlayer fullScreenPlayer = binding.playerView.mFullScreenPlayer;
            if (fullScreenPlayer != null) {
                fullScreenPlayer.setViewShowOrHideListener(null);
            }
            binding.playerView.onPause();
            binding.playerView.resetPlayer();
            binding.playerView.release();
            vodPlayer = null;
        }
        // Velocity trackers are recycled and the flags cleared. scrollToSubtitle creates fresh
        // trackers if it runs again.
        if (enScrollTracker != null) {
            VelocityTracker velocityTracker = enScrollTracker.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                enScrollTracker.velocityTracker = null;
            }
            enScrollTracker.touchDown = false;
            enScrollTracker.dragging = false;
            enScrollTracker = null;
        }
        if (zhScrollTracker != null) {
            VelocityTracker velocityTracker = zhScrollTracker.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                zhScrollTracker.velocityTracker = null;
            }
            zhScrollTracker.touchDown = false;
            zhScrollTracker.dragging = false;
            zhScrollTracker = null;
        }
    }

    /**
     * 保存播放进度。
     */
    public final void saveProgress(float progress, boolean completed) {
        // A second completion while one is pending only dismisses the progress indicator.
        if (completed) {
            if (completionSaving) {
                ProgressHelper.dismiss();
                return;
            }
            completionSaving = true;
        }
        // A request is sent only when playProgress or studyProgress differs from the article's
        // stored values. The field playProgress is compared, while the progress argument is what
        // gets sent.
        if (article != null && (playProgress != article.getPlayer_progress() || studyProgress != article.getStudy_progress())) {
            if (presenter != null && article != null && isAdded()) {
                HashMap<String, Object> options = new HashMap<>();
                options.put("book_id", article.getBook_id());
                options.put("book_chapter_id", chapterId);
                // The same progress value is sent both as player_progress and as studytime.
                options.put("player_progress", progress);
                options.put("study_progress", studyProgress);
                options.put("studytime", progress);
                ListenRequestHolder requestHolder = presenter;
                W4.e<BaseResponse<Void>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(requestHolder.apiClient)).savePlayerProgress(options);
                Object view = requestHolder.view;
                W4.h_2 ioScheduler = l5.g_2.b;
                g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
                X4.f mainScheduler = X4.c_2.b;
                if (mainScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                int bufferSize = W4.c_2.b;
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
                }
                g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
                ResponseMapper mapper = new ResponseMapper(view, 4);
                W4.e mapped = new g5.h_2(observed, mapper, 0);
                // The completed flag is passed to both result handlers, with codes 0 and 1, so the
                // response path knows whether playback ended.
                ListenResultHandler onResult = new ListenResultHandler(requestHolder, completed, 0);
                ListenResultHandler onError = new ListenResultHandler(requestHolder, completed, 1);
                e5.c_2 observer = new e5.c_2(onResult, onError);
                mapped.b(observer);
                requestHolder.addDisposable(observer);
                return;
            }
            // When no request can be sent, the completion guard is released so a later completion
            // can try again.
            if (completed) {
                completionSaving = false;
            }
            ProgressHelper.dismiss();
            return;
        }
        // Nothing changed, so a completion goes straight to handlePlaybackEnd without a request.
        // Example: stored player_progress 12.5 with playProgress 12.5 and the same studyProgress.
        if (completed) {
            handlePlaybackEnd();
        }
        ProgressHelper.dismiss();
    }

    /**
     * 加载文章内容并初始化播放器。
     */
    public final void loadArticle() {
        // The subtitle hint uses this value unless isVideoSubtitleShow hides it.
        int subtitleHintVisibility = View.VISIBLE;
        // Reset here and recomputed by updateCoverSize only when a cover header is added.
        coverHeight = 0;
        if (article != null && binding != null && isAdded()) {
            if (binding != null) {
                // Any running fling is stopped before the backing lists are cleared.
                binding.enSubtitleList.stopScroll();
                binding.zhSubtitleList.stopScroll();
            }
            // Lists are only modified while neither RecyclerView is computing a layout. Otherwise
            // an ArticleTickTask with code 0 is posted to the English list instead.
            if (binding == null || !binding.enSubtitleList.isComputingLayout() && !binding.zhSubtitleList.isComputingLayout()) {
                enSubtitles.clear();
                zhSubtitles.clear();
                vttSentences.clear();
                sentenceAdapter.notifyDataSetChanged();
                sentenceAdapter2.notifyDataSetChanged();
                // lastIndex -1 makes the next scrollToSubtitle run even for index 0.
                lastIndex = -1;
                currentIndex = 0;
                if (enSubtitleAdapter != null) {
                    enSubtitleAdapter.selectedPosition = Math.max(0, 0);
                    enSubtitleAdapter.refreshAll();
                }
                if (zhSubtitleAdapter != null) {
                    zhSubtitleAdapter.selectedPosition = Math.max(0, 0);
                    zhSubtitleAdapter.refreshAll();
                }
                binding.seekBar.setProgress(0);
                // Chapters without animation entries get one synthesized entry from the chapter
                // name and m3u8 URL, marked with is_not_vtt 1, so that list is never empty
                // afterward.
                boolean noAnimation = StringUtil2.isListEmpty(article.getBook_chapter_animation());
                boolean autoPause = true;
                if (noAnimation) {
                    ArrayList<VideoAnimationBean> list = new ArrayList<>();
                    VideoAnimationBean videoAnimationBean = new VideoAnimationBean();
                    videoAnimationBean.setIs_not_vtt(1);
                    videoAnimationBean.setName(article.getChapter_name());
                    videoAnimationBean.setM3u8_url(article.getM3u8_url());
                    list.add(videoAnimationBean);
                    article.setBook_chapter_animation(list);
                }

                binding.collectButton.setImageResource(article.getIs_collect() == 1 ? 2131231386 : 2131231385);
                binding.fullChapterNameView.setText(!StringUtil2.isBlank(article.getChapter_name()) ? article.getChapter_name() : "");
                binding.chapterNameView.setText(!StringUtil2.isBlank(article.getChapter_name()) ? article.getChapter_name() : "");
                binding.chapterListButton.setText(!StringUtil2.isBlank(article.getChapter_name()) ? article.getChapter_name() : "");
                chapterId = article.getId(); // 保存章节ID

                // A subtitle jump scans the English list for the matching id. When no id matches,
                // playback starts at 0.
                if (subtitlesId != 0) {
                    float start = 0.0F;
                    if (!StringUtil2.isListEmpty(article.getEn_vtt_url_json())) {
                        for (int j = 0, m = article.getEn_vtt_url_json().size(); j < m; j++) {
                            if (subtitlesId == article.getEn_vtt_url_json().get(j).getId()) {
                                start = TimeUtils.parseFloatDuration(article.getEn_vtt_url_json().get(j).getStart_time());
                                break;
                            }
                        }
                    }
                    playProgress = start;
                } else {
                    // A positive progress already in memory, such as one from arguments, wins over
                    // the article's saved progress.
                    playProgress = playProgress > 0.0F ? playProgress : article.getPlayer_progress();
                }

                // 重置播放模式
                subtitleMode = false;
                segmentMode = false;

                binding.studyModeText.setSelected(false);
                binding.studyModeIcon.setImageResource(subtitleMode ? 2131231400 : 2131231399);
                binding.fullStudyModeButton.setImageResource(!subtitleMode ? 2131231384 : 2131231400);
                binding.segmentText.setSelected(false);
                binding.segmentIcon.setImageResource(segmentMode ? 2131231418 : 2131231417);
                binding.fullSegmentIcon.setImageResource(!segmentMode ? 2131231416 : 2131231418);

                // A blank media URL shows a toast and a zero time text, but loading still
                // continues.
                if (StringUtil2.isBlank(article.getM3u8_url())) {
                    showToast(getString(2131886885));
                    binding.timeText.setText("00:00/00:00");
                }

                // Both sentence adapters are refreshed from the article's vtt_arr, which fills the
                // shared vttSentences list.
                AdapterUpdates.updateItems(sentenceAdapter2, vttSentences, article.getVtt_arr(), 1);
                AdapterUpdates.updateItems(sentenceAdapter, vttSentences, article.getVtt_arr(), 1);
                binding.sentenceList.setVisibility(!StringUtil2.isListEmpty(vttSentences) ? View.VISIBLE : View.GONE);
                binding.secondSentenceList.setVisibility(!StringUtil2.isListEmpty(vttSentences) ? View.VISIBLE : View.GONE);

                // Subtitles are shown only when both the English and the Chinese lists are
                // present. Otherwise the lists stay empty after the earlier clear, and a toast is
                // shown.
                if (!StringUtil2.isListEmpty(article.getEn_vtt_url_json()) && !StringUtil2.isListEmpty(article.getZh_vtt_url_json())) {
                    List<ArticleSubtitlesBean> enList = article.getEn_vtt_url_json();
                    List<ArticleSubtitlesBean> zhList = article.getZh_vtt_url_json();
                    enSubtitles.clear();
                    zhSubtitles.clear();
                    if (!StringUtil2.isListEmpty(enList)) {
                        enSubtitles.addAll(enList);
                    }
                    if (!StringUtil2.isListEmpty(zhList)) {
                        zhSubtitles.addAll(zhList);
                    }
                    if (enSubtitleAdapter != null) {
                        enSubtitleAdapter.selectedPosition = Math.max(0, 0);
                        enSubtitleAdapter.refreshAll();
                    }
                    if (zhSubtitleAdapter != null) {
                        zhSubtitleAdapter.selectedPosition = Math.max(0, 0);
                        zhSubtitleAdapter.refreshAll();
                    }
                    if (binding != null) {
                        // ArticleTickTask runs with codes 1 and 2 after the refreshed lists are
                        // laid out.
                        binding.enSubtitleList.post(new ArticleTickTask(this, 1));
                        binding.zhSubtitleList.post(new ArticleTickTask(this, 2));
                    }
                } else {
                    showToast(getString(2131886884));
                }

                // 根据设置决定是否显示视频
                boolean isHideVideo = SettingsStore.getBoolean("hiddenVideo", false);
                // Video is shown only for video_style 2 and only when the hiddenVideo setting is
                // off. Every other case uses the subtitle lists with a cover header.
                boolean showVideo = article.getVideo_style() == 2 && !isHideVideo;
                // 不显示视频时，在字幕列表顶部加入封面
                if (!showVideo && !StringUtil2.isBlank(article.getCover_banner()) && !enSubtitleAdapter.hasHeaderLayout() && !zhSubtitleAdapter.hasHeaderLayout()) {
                    updateCoverSize(getResources().getConfiguration());
                    // The header is inflated against its list without being attached, so it gets
                    // layout params for that parent.
                    View header = LayoutInflater.from(context).inflate(2131492945, binding.enSubtitleList, false);
                    resizeCover(headerCoverView = header.findViewById(2131296471));
                    ImageLoader.loadImage(context, StringUtil2.toCloudUrl(article.getCover_banner()), headerCoverView);
                    enSubtitleAdapter.addHeaderView(header);

                    View listHeader = LayoutInflater.from(context).inflate(2131492945, binding.zhSubtitleList, false);
                    resizeCover(listCoverView = listHeader.findViewById(2131296471));
                    ImageLoader.loadImage(context, StringUtil2.toCloudUrl(article.getCover_banner()), listCoverView);
                    zhSubtitleAdapter.addHeaderView(listHeader);
                }

                // 恢复播放进度
                if (playProgress > 0.0F) {
                    int index = findSubtitleIndex((long) (playProgress * 1000.0F));
                    int oldIndex = enSubtitleAdapter.selectedPosition;
                    if (index >= 0) {
                        binding.enSubtitleText.setText(!StringUtil2.isListEmpty(enSubtitles) && index < enSubtitles.size() ? enSubtitles.get(index).getText() : "");
                        binding.zhSubtitleText.setText(!StringUtil2.isListEmpty(zhSubtitles) && index < zhSubtitles.size() ? zhSubtitles.get(index).getText() : "");
                        // After the reset above lastIndex is -1, so this branch scrolls even when
                        // the index is 0.
                        if (oldIndex != index || lastIndex != index) {
                            scrollToSubtitle(index);
                        }
                        currentIndex = index;
                    }
                }

                // 保存播放信息（供悬浮播放器使用）
                String m3u8Url = article.getM3u8_url();
                // The manager always receives the chapter details and is marked paused, then it
                // updates its notification and saves the play info. Unlike the other mirroring
                // calls, this does not depend on VIP status.
                NorlaLioManager manager = NorlaLioManager.getInstance();
                int bookId = article.getBook_id();
                int id = article.getId();
                String chapterName = article.getChapter_name();
                String coverBanner = article.getCover_banner();
                String bookName = article.getBook_name();
                float playerProgress = article.getPlayer_progress();
                manager.article = new ArticleBean(id, bookId, chapterName, m3u8Url, bookName, coverBanner, playerProgress);
                manager.bookId = bookId;
                manager.chapterId = id;
                manager.videoUrl = m3u8Url;
                manager.chapterName = chapterName;
                manager.coverUrl = coverBanner;
                manager.bookName = bookName;
                manager.playProgress = playerProgress;
                manager.playStyle = playStyle;
                manager.albumId = albumId;
                manager.paused = true;
                manager.updateNotification();
                manager.savePlayInfo();

                SuperPlayerModel model = new SuperPlayerModel();
                model.title = !StringUtil2.isBlank(article.getChapter_name()) ? article.getChapter_name() : "";
                model.appId = 0; // 占位：填入云点播应用 ID
                model.url = StringUtil2.buildCloudUrl(m3u8Url);
                // With arguments and jumpType 0, onAttach sets firstPlay to false, so the first
                // load autoplays. jumpType 1 always starts paused, and jumpType 2 pauses only the
                // first load.
                if (!firstPlay && jumpType != 1) {
                    autoPause = false;
                }
                needToPause = autoPause;
                firstPlay = false;
                // playAction is 2 when starting paused and 0 otherwise.
                model.playAction = autoPause ? 2 : 0;
                // The start time and the pause flag are set before the model is played, so
                // playback begins at the restored position.
                binding.playerView.setStartTime(playProgress);
                binding.playerView.setNeedToPause(needToPause);
                binding.playerView.playWithModelNeedLicence(model);
                binding.playerView.mWindowPlayer.toggleCoverView(false);
                if (showVideo) {
                    binding.playerView.setVisibility(View.VISIBLE);
                    binding.playerContainer.setVisibility(View.VISIBLE);
                    binding.coverLayout.setVisibility(View.GONE);
                    // The full-screen switch is posted, so it runs after the player view has been
                    // laid out.
                    if (fullScreen && binding != null) {
                        binding.playerView.post(new FullScreenSwitchTask(this));
                    }
                } else {
                    binding.playerView.setVisibility(View.GONE);
                    binding.playerContainer.setVisibility(View.GONE);
                    binding.coverLayout.setVisibility(View.GONE);
                    // Without video there is nothing to show full screen, so the controller goes
                    // back to window mode and the full-screen layout is undone.
                    if (fullScreen) {
                        LockingSuperPlayerView playerView = binding.playerView;
                        if (playerView.mControllerCallback != null) {
                            playerView.removeView(playerView.mFullScreenPlayer);
                            binding.playerView.mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                        }
                        setFullScreen(false);
                    }
                }

                // Orientation is applied again because the landscape subtitle padding depends on
                // whether the player container is visible.
                applyOrientation(getResources().getConfiguration());
                binding.subtitleHintView.setVisibility(SettingsStore.getBoolean("isVideoSubtitleShow", false) ? View.GONE : subtitleHintVisibility);
                return;
            }
            if (binding != null) {
                binding.enSubtitleList.post(new ArticleTickTask(this, 0));
                return;
            }
        } else {
            showToast(getString(2131886124));
            if (binding != null) {
                binding.timeText.setText("00:00/00:00");
            }
        }
    }

    /**
     * 调整封面大小。
     */
    public final void resizeCover(ShapeableImageView coverView) {
        // A null view is ignored. When the view has no layout params, full-width FrameLayout
        // params with coverHeight are created.
        if (coverView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = coverView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
        } else {
            lp.height = coverHeight;
        }
        coverView.setLayoutParams(lp);
    }

    /**
     * 设置全屏模式。
     */
    public final void setFullScreen(boolean isFullScreen) {
        // The aspect ratio is applied again for the new mode, and the bottom margin is set to half
        // the navigation bar height.
        fullScreen = isFullScreen;
        applyAspectRatio(aspectRatio);
        int navigationBarHeight = ScreenUtil.getNavigationBarHeight(requireActivity());
        binding.playerView.setScreenLayoutBottomMargins(navigationBarHeight / 2);
        // Full screen hides the list, the bottom controls and the header, and shows the button
        // that reopens the full control panel.
        binding.listLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        binding.bottomControlLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        binding.headerLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        binding.fullShowPanelButton.setVisibility(!isFullScreen ? View.GONE : View.VISIBLE);
        // Posts ArticleVideoEvent 2 on entering full screen and 3 on leaving it.
        ArticleVideoEvent event = new ArticleVideoEvent(!isFullScreen ? 3 : 2);
        EventBus.getDefault().post(event);
    }

    /**
     * 处理播放完成时的章节行为。
     */
    public final void handlePlaybackEnd() {
        // Order 2 restarts the same article from zero.
        int order = orderType;
        if (order == 2) {
            binding.playerView.mSuperPlayer.seek(0);
            return;
        }
        // Sequential order with no chapter id shows a toast instead of requesting the next
        // chapter.
        if (order == 0 && chapterId == 0) {
            showToast(getString(2131886881));
            return;
        }
        // Sort 3 marks the end of playback: loadChapterList skips the save and requests direction
        // 2.
        loadChapterList(3);
    }

    /** 根据速度菜单索引切换速度并更新按钮图标。 */
    public final void setSpeedIcon(int speedIndex) {
        // The rate is applied even without a view, and only the icon updates need the binding.
        if (!isViewReady()) {
            setSpeedByIndex(speedIndex);
            return;
        }
        setSpeedByIndex(speedIndex);
        // Any speed other than 1.0x is highlighted in the accent color.
        binding.speedText.setTextColor(speedIndex != 3 ? Color.parseColor("#187AFE") : Color.parseColor("#000000"));
        binding.sideSpeedText.setTextColor(speedIndex != 3 ? Color.parseColor("#187AFE") : Color.parseColor("#000000"));
        switch (speedIndex) {
            case 0: // 2.0x
                binding.fullSpeedButton.setImageResource(2131230900);
                binding.speedIcon.setImageResource(2131230900);
                binding.sideSpeedIcon.setImageResource(2131230900);
                return;
            case 1: // 1.5x
                binding.fullSpeedButton.setImageResource(2131230897);
                binding.speedIcon.setImageResource(2131230897);
                binding.sideSpeedIcon.setImageResource(2131230897);
                return;
            case 2: // 1.25x
                binding.fullSpeedButton.setImageResource(2131230895);
                binding.speedIcon.setImageResource(2131230895);
                binding.sideSpeedIcon.setImageResource(2131230895);
                return;
            case 3: // 1.0x
                // At 1.0x the full-screen button uses a different drawable from the small speed
                // icons.
                binding.fullSpeedButton.setImageResource(2131231420);
                binding.speedIcon.setImageResource(2131230893);
                binding.sideSpeedIcon.setImageResource(2131230893);
                return;
            case 4: // 0.9x
                binding.fullSpeedButton.setImageResource(2131230892);
                binding.speedIcon.setImageResource(2131230892);
                binding.sideSpeedIcon.setImageResource(2131230892);
                return;
            case 5: // 0.8x
                binding.fullSpeedButton.setImageResource(2131230890);
                binding.speedIcon.setImageResource(2131230890);
                binding.sideSpeedIcon.setImageResource(2131230890);
                return;
            case 6: // 0.75x
                binding.fullSpeedButton.setImageResource(2131230888);
                binding.speedIcon.setImageResource(2131230888);
                binding.sideSpeedIcon.setImageResource(2131230888);
                return;
            case 7: // 0.5x
                binding.fullSpeedButton.setImageResource(2131230886);
                binding.speedIcon.setImageResource(2131230886);
                binding.sideSpeedIcon.setImageResource(2131230886);
                return;
            case 8: // 0.3x
                binding.fullSpeedButton.setImageResource(2131230884);
                binding.speedIcon.setImageResource(2131230884);
                binding.sideSpeedIcon.setImageResource(2131230884);
                return;
            default:
                return;
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // Required views are looked up one by one. missingId always holds the id being checked, so
        // the failure message names the first missing resource.
        View view = inflater.inflate(2131492947, group, false);
        int missingId;
        bind:
        {
            missingId = 2131296476;
            LinearLayout layout = ViewBindings.findChildViewById(view, 2131296476);
            if (layout == null) break bind;
            missingId = 2131296477;
            ShapeLinearLayout layout1 = ViewBindings.findChildViewById(view, 2131296477);
            if (layout1 == null) break bind;
            missingId = 2131296478;
            AppCompatTextView view1 = ViewBindings.findChildViewById(view, 2131296478);
            if (view1 == null) break bind;
            missingId = 2131297715;
            // Some views are checked for presence only and are not passed to the binding.
            if (ViewBindings.<FrameLayout>findChildViewById(view, 2131297715) == null) break bind;
            missingId = 2131297716;
            LockingSuperPlayerView view2 = ViewBindings.findChildViewById(view, 2131297716);
            if (view2 == null) break bind;
            missingId = 2131297871;
            FrameLayout layout2 = ViewBindings.findChildViewById(view, 2131297871);
            if (layout2 == null) break bind;
            missingId = 2131297998;
            LinearLayout layout3 = ViewBindings.findChildViewById(view, 2131297998);
            if (layout3 == null) break bind;
            missingId = 2131297999;
            if (ViewBindings.<LinearLayout>findChildViewById(view, 2131297999) == null) break bind;
            missingId = 2131298000;
            LinearLayout layout4 = ViewBindings.findChildViewById(view, 2131298000);
            if (layout4 == null) break bind;
            missingId = 2131298001;
            AppCompatImageView view3 = ViewBindings.findChildViewById(view, 2131298001);
            if (view3 == null) break bind;
            missingId = 2131298002;
            LinearLayout layout5 = ViewBindings.findChildViewById(view, 2131298002);
            if (layout5 == null) break bind;
            missingId = 2131298003;
            AppCompatImageView view4 = ViewBindings.findChildViewById(view, 2131298003);
            if (view4 == null) break bind;
            missingId = 2131298004;
            ShapeTextView view5 = ViewBindings.findChildViewById(view, 2131298004);
            if (view5 == null) break bind;
            missingId = 2131298005;
            ShapeTextView view6 = ViewBindings.findChildViewById(view, 2131298005);
            if (view6 == null) break bind;
            missingId = 2131298006;
            LinearLayout layout6 = ViewBindings.findChildViewById(view, 2131298006);
            if (layout6 == null) break bind;
            missingId = 2131298007;
            if (ViewBindings.<LinearLayout>findChildViewById(view, 2131298007) == null) break bind;
            missingId = 2131298008;
            LinearLayout layout7 = ViewBindings.findChildViewById(view, 2131298008);
            if (layout7 == null) break bind;
            missingId = 2131298009;
            AppCompatImageView view7 = ViewBindings.findChildViewById(view, 2131298009);
            if (view7 == null) break bind;
            missingId = 2131298010;
            LinearLayout layout8 = ViewBindings.findChildViewById(view, 2131298010);
            if (layout8 == null) break bind;
            missingId = 2131298011;
            AppCompatImageView view8 = ViewBindings.findChildViewById(view, 2131298011);
            if (view8 == null) break bind;
            missingId = 2131298012;
            ShapeTextView view9 = ViewBindings.findChildViewById(view, 2131298012);
            if (view9 == null) break bind;
            missingId = 2131298013;
            ShapeTextView view10 = ViewBindings.findChildViewById(view, 2131298013);
            if (view10 == null) break bind;
            missingId = 2131298014;
            ShapeTextView view11 = ViewBindings.findChildViewById(view, 2131298014);
            if (view11 == null) break bind;
            missingId = 2131298015;
            LinearLayout layout9 = ViewBindings.findChildViewById(view, 2131298015);
            if (layout9 == null) break bind;
            missingId = 2131298016;
            TextView view12 = ViewBindings.findChildViewById(view, 2131298016);
            if (view12 == null) break bind;
            missingId = 2131298017;
            TextView view13 = ViewBindings.findChildViewById(view, 2131298017);
            if (view13 == null) break bind;
            missingId = 2131298018;
            LinearLayout layout10 = ViewBindings.findChildViewById(view, 2131298018);
            if (layout10 == null) break bind;
            missingId = 2131298019;
            AppCompatImageView view14 = ViewBindings.findChildViewById(view, 2131298019);
            if (view14 == null) break bind;
            missingId = 2131298020;
            ShapeTextView view15 = ViewBindings.findChildViewById(view, 2131298020);
            if (view15 == null) break bind;
            missingId = 2131298021;
            ShapeTextView view16 = ViewBindings.findChildViewById(view, 2131298021);
            if (view16 == null) break bind;
            missingId = 2131298022;
            AppCompatImageView view17 = ViewBindings.findChildViewById(view, 2131298022);
            if (view17 == null) break bind;
            missingId = 2131298023;
            ShapeTextView view18 = ViewBindings.findChildViewById(view, 2131298023);
            if (view18 == null) break bind;
            missingId = 2131298024;
            ShapeTextView view19 = ViewBindings.findChildViewById(view, 2131298024);
            if (view19 == null) break bind;
            missingId = 2131298025;
            if (ViewBindings.<LinearLayout>findChildViewById(view, 2131298025) == null) break bind;
            missingId = 2131298026;
            AppCompatImageView view20 = ViewBindings.findChildViewById(view, 2131298026);
            if (view20 == null) break bind;
            missingId = 2131298027;
            LinearLayout layout11 = ViewBindings.findChildViewById(view, 2131298027);
            if (layout11 == null) break bind;
            missingId = 2131298028;
            AppCompatImageView view21 = ViewBindings.findChildViewById(view, 2131298028);
            if (view21 == null) break bind;
            missingId = 2131298029;
            AppCompatImageView view22 = ViewBindings.findChildViewById(view, 2131298029);
            if (view22 == null) break bind;
            missingId = 2131298030;
            TextView view23 = ViewBindings.findChildViewById(view, 2131298030);
            if (view23 == null) break bind;
            missingId = 2131298031;
            RelativeLayout layout12 = ViewBindings.findChildViewById(view, 2131298031);
            if (layout12 == null) break bind;
            missingId = 2131298032;
            AppCompatImageView view24 = ViewBindings.findChildViewById(view, 2131298032);
            if (view24 == null) break bind;
            missingId = 2131298033;
            AppCompatImageView view25 = ViewBindings.findChildViewById(view, 2131298033);
            if (view25 == null) break bind;
            missingId = 2131298034;
            AppCompatImageView view26 = ViewBindings.findChildViewById(view, 2131298034);
            if (view26 == null) break bind;
            missingId = 2131298035;
            TextView view27 = ViewBindings.findChildViewById(view, 2131298035);
            if (view27 == null) break bind;
            missingId = 2131298036;
            RecyclerView view28 = ViewBindings.findChildViewById(view, 2131298036);
            if (view28 == null) break bind;
            missingId = 2131298037;
            AppCompatImageView view29 = ViewBindings.findChildViewById(view, 2131298037);
            if (view29 == null) break bind;
            missingId = 2131298038;
            FrameLayout layout13 = ViewBindings.findChildViewById(view, 2131298038);
            if (layout13 == null) break bind;
            missingId = 2131298039;
            AppCompatImageView view30 = ViewBindings.findChildViewById(view, 2131298039);
            if (view30 == null) break bind;
            missingId = 2131298040;
            TextView view31 = ViewBindings.findChildViewById(view, 2131298040);
            if (view31 == null) break bind;
            missingId = 2131298041;
            RecyclerView view32 = ViewBindings.findChildViewById(view, 2131298041);
            if (view32 == null) break bind;
            missingId = 2131298042;
            SeekBar bar = ViewBindings.findChildViewById(view, 2131298042);
            if (bar == null) break bind;
            missingId = 2131298043;
            AppCompatImageView view33 = ViewBindings.findChildViewById(view, 2131298043);
            if (view33 == null) break bind;
            missingId = 2131298044;
            AppCompatImageView view34 = ViewBindings.findChildViewById(view, 2131298044);
            if (view34 == null) break bind;
            missingId = 2131298045;
            AppCompatImageView view35 = ViewBindings.findChildViewById(view, 2131298045);
            if (view35 == null) break bind;
            missingId = 2131298046;
            AppCompatImageView view36 = ViewBindings.findChildViewById(view, 2131298046);
            if (view36 == null) break bind;
            missingId = 2131298047;
            LinearLayout layout14 = ViewBindings.findChildViewById(view, 2131298047);
            if (layout14 == null) break bind;
            missingId = 2131298048;
            TextView view37 = ViewBindings.findChildViewById(view, 2131298048);
            if (view37 == null) break bind;
            missingId = 2131298049;
            AppCompatImageView view38 = ViewBindings.findChildViewById(view, 2131298049);
            if (view38 == null) break bind;
            missingId = 2131298050;
            AppCompatImageView view39 = ViewBindings.findChildViewById(view, 2131298050);
            if (view39 == null) break bind;
            missingId = 2131298051;
            TextView view40 = ViewBindings.findChildViewById(view, 2131298051);
            if (view40 == null) break bind;
            missingId = 2131298052;
            TextView view41 = ViewBindings.findChildViewById(view, 2131298052);
            if (view41 == null) break bind;
            missingId = 2131298054;
            FrameLayout layout15 = ViewBindings.findChildViewById(view, 2131298054);
            if (layout15 == null) break bind;
            missingId = 2131298055;
            AppCompatImageView view42 = ViewBindings.findChildViewById(view, 2131298055);
            if (view42 == null) break bind;
            missingId = 2131298057;
            LinearLayout layout16 = ViewBindings.findChildViewById(view, 2131298057);
            if (layout16 == null) break bind;
            missingId = 2131298058;
            AppCompatImageView view43 = ViewBindings.findChildViewById(view, 2131298058);
            if (view43 == null) break bind;
            // The inflated root itself is the binding's root LinearLayout.
            LinearLayout layout17 = (LinearLayout) view;
            missingId = 2131298065;
            RecyclerView view44 = ViewBindings.findChildViewById(view, 2131298065);
            if (view44 == null) break bind;
            missingId = 2131298066;
            LinearLayout layout18 = ViewBindings.findChildViewById(view, 2131298066);
            if (layout18 == null) break bind;
            missingId = 2131298067;
            AppCompatImageView view45 = ViewBindings.findChildViewById(view, 2131298067);
            if (view45 == null) break bind;
            missingId = 2131298068;
            LinearLayout layout19 = ViewBindings.findChildViewById(view, 2131298068);
            if (layout19 == null) break bind;
            missingId = 2131298069;
            AppCompatImageView view46 = ViewBindings.findChildViewById(view, 2131298069);
            if (view46 == null) break bind;
            missingId = 2131298070;
            ShapeTextView view47 = ViewBindings.findChildViewById(view, 2131298070);
            if (view47 == null) break bind;
            missingId = 2131298071;
            if (ViewBindings.<TextView>findChildViewById(view, 2131298071) == null) break bind;
            missingId = 2131298072;
            TextView view48 = ViewBindings.findChildViewById(view, 2131298072);
            if (view48 == null) break bind;
            missingId = 2131298073;
            ShapeTextView view49 = ViewBindings.findChildViewById(view, 2131298073);
            if (view49 == null) break bind;
            missingId = 2131298074;
            RecyclerView view50 = ViewBindings.findChildViewById(view, 2131298074);
            if (view50 == null) break bind;
            missingId = 2131298075;
            SeekBar bar1 = ViewBindings.findChildViewById(view, 2131298075);
            if (bar1 == null) break bind;
            missingId = 2131298076;
            AppCompatImageView view51 = ViewBindings.findChildViewById(view, 2131298076);
            if (view51 == null) break bind;
            missingId = 2131298078;
            LinearLayout layout20 = ViewBindings.findChildViewById(view, 2131298078);
            if (layout20 == null) break bind;
            missingId = 2131298079;
            AppCompatImageView view52 = ViewBindings.findChildViewById(view, 2131298079);
            if (view52 == null) break bind;
            missingId = 2131298080;
            LinearLayout layout21 = ViewBindings.findChildViewById(view, 2131298080);
            if (layout21 == null) break bind;
            missingId = 2131298081;
            AppCompatImageView view53 = ViewBindings.findChildViewById(view, 2131298081);
            if (view53 == null) break bind;
            missingId = 2131298082;
            ShapeTextView view54 = ViewBindings.findChildViewById(view, 2131298082);
            if (view54 == null) break bind;
            missingId = 2131298083;
            ShapeTextView view55 = ViewBindings.findChildViewById(view, 2131298083);
            if (view55 == null) break bind;
            missingId = 2131298084;
            LinearLayout layout22 = ViewBindings.findChildViewById(view, 2131298084);
            if (layout22 == null) break bind;
            missingId = 2131298085;
            AppCompatImageView view56 = ViewBindings.findChildViewById(view, 2131298085);
            if (view56 == null) break bind;
            missingId = 2131298086;
            LinearLayout layout23 = ViewBindings.findChildViewById(view, 2131298086);
            if (layout23 == null) break bind;
            missingId = 2131298087;
            AppCompatImageView view57 = ViewBindings.findChildViewById(view, 2131298087);
            if (view57 == null) break bind;
            missingId = 2131298088;
            ShapeTextView view58 = ViewBindings.findChildViewById(view, 2131298088);
            if (view58 == null) break bind;
            missingId = 2131298089;
            ShapeTextView view59 = ViewBindings.findChildViewById(view, 2131298089);
            if (view59 == null) break bind;
            missingId = 2131298092;
            LinearLayout layout24 = ViewBindings.findChildViewById(view, 2131298092);
            if (layout24 == null) break bind;
            missingId = 2131298093;
            LinearLayout layout25 = ViewBindings.findChildViewById(view, 2131298093);
            if (layout25 == null) break bind;
            missingId = 2131298094;
            LinearLayout layout26 = ViewBindings.findChildViewById(view, 2131298094);
            if (layout26 == null) break bind;
            missingId = 2131298095;
            TextView view60 = ViewBindings.findChildViewById(view, 2131298095);
            if (view60 == null) break bind;
            missingId = 2131298106;
            FrameLayout layout27 = ViewBindings.findChildViewById(view, 2131298106);
            if (layout27 == null) break bind;
            // The argument order must match the PlayerPageBinding2 constructor exactly, because
            // many arguments share a type.
            return new PlayerPageBinding2(layout17, layout, layout1,
                    view1, view2, layout2, layout3, layout4,
                    view3, layout5, view4, view5, view6,
                    layout6, layout7, view7, layout8, view8,
                    view9, view10, view11, layout9, view12,
                    view13, layout10, view14, view15,
                    view16, view17, view18, view19, view20,
                    layout11, view21, view22, view23,
                    layout12, view24, view25, view26,
                    view27, view28, view29, layout13,
                    view30, view31, view32, bar, view33,
                    view34, view35, view36, layout14,
                    view37, view38, view39, view40, view41,
                    layout15, view42, layout16, view43,
                    view44, layout18, view45, layout19,
                    view46, view47, view48, view49, view50,
                    bar1, view51, layout20, view52,
                    layout21, view53, view54, view55,
                    layout22, view56, layout23, view57,
                    view58, view59, layout24, layout25,
                    layout26, view60, layout27);
        }
        // The id is turned into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** 将两个字幕列表滚动到指定字幕并高亮。 */
    public final void scrollToSubtitle(int index) {
        // Negative indexes and repeats of the last index are ignored, so a progress tick inside
        // the same sentence causes no scroll.
        if (lastIndex != index && index >= 0) {
            lastIndex = index;
            // The trackers are recreated here because releaseResources2 nulls them.
            if (enScrollTracker == null) {
                enScrollTracker = new DragStateListener(binding.enSubtitleList);
                binding.enSubtitleList.addOnScrollListener(enScrollTracker);
            }
            if (zhScrollTracker == null) {
                zhScrollTracker = new DragStateListener(binding.zhSubtitleList);
                binding.zhSubtitleList.addOnScrollListener(zhScrollTracker);
            }
            // 用户拖动列表时不自动滚动
            if (!enScrollTracker.dragging) {
                // An offset of 1 is passed when a cover header is present, so the header is
                // accounted for in the adapter positions.
                LinearCenterHelper.scrollToCenter(binding.enSubtitleList, index, enSubtitleAdapter.hasHeaderLayout() ? 1 : 0);
                enSubtitleAdapter.selectItem(index);
            }
            if (!zhScrollTracker.dragging) {
                LinearCenterHelper.scrollToCenter(binding.zhSubtitleList, index, zhSubtitleAdapter.hasHeaderLayout() ? 1 : 0);
                zhSubtitleAdapter.selectItem(index);
            }
        }
    }

    /**
     * 根据保存的字幕语言刷新字幕列表和语言按钮。
     */
    public final void updateLanguageButtons() {
        // The language index also controls what both adapters display. Values 0 to 3 select the
        // icons and labels, and any other value leaves the buttons unchanged.
        int visible = View.VISIBLE;
        int currentLanguage = SettingsStore.getInt("videoLanguage", 0);
        enSubtitleAdapter.displayMode = currentLanguage;
        enSubtitleAdapter.refreshAll();
        zhSubtitleAdapter.displayMode = currentLanguage;
        zhSubtitleAdapter.refreshAll();
        switch (currentLanguage) {
            case 0:
                binding.languageIcon.setImageResource(2131231378);
                binding.languageText.setText(getString(2131886137));
                binding.fullLanguageButton.setImageResource(2131231378);
                binding.sideLanguageIcon.setImageResource(2131231378);
                binding.sideLanguageText.setText(getString(2131886137));
                binding.enSubtitleText.setVisibility(View.VISIBLE);
                binding.zhSubtitleText.setVisibility(View.VISIBLE);
                binding.subtitleHintView.setVisibility(SettingsStore.getBoolean("isVideoSubtitleShow", false) ? View.GONE : visible);
                return;
            case 1:
                binding.languageIcon.setImageResource(2131231382);
                binding.languageText.setText(getString(2131886140));
                binding.fullLanguageButton.setImageResource(2131231382);
                binding.sideLanguageIcon.setImageResource(2131231382);
                binding.sideLanguageText.setText(getString(2131886140));
                binding.enSubtitleText.setVisibility(View.VISIBLE);
                binding.zhSubtitleText.setVisibility(View.GONE);
                binding.subtitleHintView.setVisibility(SettingsStore.getBoolean("isVideoSubtitleShow", false) ? View.GONE : visible);
                return;
            case 2:
                binding.languageIcon.setImageResource(2131231381);
                binding.languageText.setText(getString(2131886138));
                binding.fullLanguageButton.setImageResource(2131231381);
                binding.sideLanguageIcon.setImageResource(2131231381);
                binding.sideLanguageText.setText(getString(2131886138));
                binding.enSubtitleText.setVisibility(View.GONE);
                binding.zhSubtitleText.setVisibility(View.VISIBLE);
                binding.subtitleHintView.setVisibility(SettingsStore.getBoolean("isVideoSubtitleShow", false) ? View.GONE : visible);
                return;
            case 3:
                binding.languageIcon.setImageResource(2131231378);
                binding.languageText.setText(getString(2131886139));
                binding.fullLanguageButton.setImageResource(2131231378);
                binding.sideLanguageIcon.setImageResource(2131231378);
                binding.sideLanguageText.setText(getString(2131886139));
                binding.enSubtitleText.setVisibility(View.GONE);
                binding.zhSubtitleText.setVisibility(View.GONE);
                // Mode 3 hides both single-line subtitles, so the hint is hidden regardless of the
                // setting.
                binding.subtitleHintView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /** 正在播放时暂停并同步状态。 */
    public final void pauseIfPlaying() {
        // Acts only while the player reports PLAYING, so calling it while paused changes nothing.
        if (binding != null && binding.playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            binding.playerView.onPause();
            removeProgressCallback();
            EventBus.getDefault().post(new NotificationEvent(8, playProgress, false));
            if (UserSession.isLoggedIn() && vipLevel == 1) {
                NorlaLioManager.getInstance().setPlaying(false);
            }
            binding.playButton.setImageResource(2131231408);
            binding.fullPlayButton.setImageResource(R.drawable.superplayer_ic_vod_play_normal);
        }
    }

    /** 跳转到指定字幕的开始位置。 */
    public final void seekToSubtitle(int index) {
        // Out-of-range indexes are ignored. The list scrolls only when the index changes, and the
        // end time goes to subtitleEndTime, not segmentEndTime.
        if (article != null) {
            ArrayList<ArticleSubtitlesBean> subtitles = enSubtitles;
            if (!StringUtil2.isListEmpty(subtitles) && index >= 0 && index < subtitles.size()) {
                if (isPlayerReady()) {
                    binding.playerView.setNeedToPause(false);
                }
                if (currentIndex != index) {
                    scrollToSubtitle(index);
                }
                currentIndex = index;
                String startTime = subtitles.get(index).getStart_time();
                String endTime = subtitles.get(index).getEnd_time();
                float start = TimeUtils.parseFloatDuration(startTime);
                subtitleEndTime = TimeUtils.parseDurationMillis(endTime);
                if (isPlayerReady()) {
                    binding.playerView.mSuperPlayer.seek(start);
                }
            }
        }
    }

    /** 暂停播放器并同步停止状态。 */
    public final void pauseAndSave() {
        // The paused state is announced first, so listeners update even when the player is not
        // ready. Progress polling stops before the player pauses.
        notifyPlayState(false);
        if (!isPlayerReady()) {
            updatePlayButtons(false);
            return;
        }
        removeProgressCallback();
        binding.playerView.mSuperPlayer.pause();
        updatePlayButtons(false);
    }

    /**
     * 切换播放与暂停。
     */
    public final void togglePlay() {
        // When the player is not usable, only the buttons are set to paused.
        if (!isPlayerReady()) {
            updatePlayButtons(false);
            return;
        }
        if (binding.playerView.mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            pauseAndSave();
            return;
        }
        needToPause = false;
        binding.playerView.setNeedToPause(false);
        // Study mode restarts the current subtitle from its start instead of resuming.
        if (subtitleMode) {
            seekToSubtitle(currentIndex);
        } else if (segmentMode) {
            // A finished segment restarts from seekStartTime. The int cast drops fractions, so
            // 12.7 seeks to 12, and a segment starting at 0 resumes instead of restarting.
            if (seekStartTime > 0.0F && playPosition >= segmentEndTime) {
                binding.playerView.mSuperPlayer.seek((int) seekStartTime);
            } else {
                binding.playerView.mSuperPlayer.resume();
            }
        } else {
            binding.playerView.mSuperPlayer.resume();
        }
        notifyPlayState(true);
        updatePlayButtons(true);
    }

    /**
     * 记录当前字幕的起止时间，供单句循环使用。
     */
    public final void updateSegment() {
        // currentIndex is clamped to the last subtitle: with five subtitles and currentIndex 7,
        // index 4 is used.
        if (article != null) {
            ArrayList<ArticleSubtitlesBean> subtitles = enSubtitles;
            if (!StringUtil2.isListEmpty(subtitles)) {
                int index;
                if (currentIndex < subtitles.size()) {
                    index = currentIndex;
                } else {
                    index = subtitles.size() - 1;
                }
                currentSegmentIndex = index;
                seekStartTime = TimeUtils.parseFloatDuration(subtitles.get(index).getStart_time());
                subtitleEndTime = TimeUtils.parseDurationMillis(subtitles.get(currentSegmentIndex).getEnd_time());
            }
        }
    }

    /**
     * 保存并应用播放速度。
     */
    public final void setSpeed(Float rate) {
        // The rate is saved even when the player is not ready, and applied to the player only when
        // it is.
        playRate = rate;
        SettingsStore.putValue("videoRate", rate);
        if (isPlayerReady()) {
            binding.playerView.mSuperPlayer.setRate(rate);
        }
    }

    /**
     * 将宽高比应用到当前设备方向。
     */
    public final void applyAspectRatio(String ratio) {
        // A blank ratio is stored as 19:6, while the switch below uses the ratio argument. An
        // empty string falls to the default branch.
        if (isAdded()) {
            aspectRatio = StringUtil2.isBlank(ratio) ? "19:6" : ratio;
            int currentOrientation = requireActivity().getResources().getConfiguration().orientation;
            // In landscape the player fills its container's height, whatever the ratio.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.playerView.getLayoutParams();
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                binding.playerView.setLayoutParams(params);
                return;
            }
            // Portrait full screen keeps its current params. A container width of zero means it is
            // not laid out yet, so the screen width is used.
            if (!fullScreen) {
                int containerWidth = binding.playerContainer.getWidth();
                if (containerWidth <= 0) {
                    containerWidth = ScreenUtil.getScreenWidth(requireContext());
                }
                int maxHeight = ScreenUtil.getScreenHeight(requireContext());
                FrameLayout.LayoutParams params;
                switch (ratio) {
                    case "1:1":
                    case "3:4":
                    case "9:16":
                        // Square and portrait ratios use a height equal to the width, halved when
                        // that reaches the screen height.
                        params = new FrameLayout.LayoutParams(-1, containerWidth >= maxHeight ? containerWidth / 2 : containerWidth);
                        break;
                    case "4:3": {
                        // For a 1080 px width, 4:3 gives 810 px and the default 16:9 gives 607 px,
                        // from 607.5 truncated.
                        int height = (int) (containerWidth * 0.75);
                        params = new FrameLayout.LayoutParams(-1, height >= maxHeight ? height / 2 : height);
                        break;
                    }
                    default: {
                        int height = (int) (containerWidth * 0.5625);
                        params = new FrameLayout.LayoutParams(-1, height >= maxHeight ? height / 2 : height);
                        break;
                    }
                }
                binding.playerView.setLayoutParams(params);
            }
        }
    }

    /** 更新播放次序相关 UI 和持久化状态。 */
    public final void setOrderType(int orderType) {
        // Orders 1 and 2 mark the labels as selected, and order 0 clears them and uses its own
        // full-screen icon. Other values are still persisted but leave the UI untouched.
        if (orderType != 0) {
            if (orderType != 1) {
                if (orderType == 2) {
                    binding.orderText.setText(getString(2131886574));
                    binding.orderIcon.setImageResource(2131231406);
                    binding.orderText.setSelected(true);
                    binding.fullOrderButton.setImageResource(2131231406);
                    binding.sideOrderText.setText(getString(2131886574));
                    binding.sideOrderIcon.setImageResource(2131231406);
                    binding.sideOrderText.setSelected(true);
                }
            } else {
                binding.orderText.setText(getString(2131886575));
                binding.orderIcon.setImageResource(2131231405);
                binding.orderText.setSelected(true);
                binding.fullOrderButton.setImageResource(2131231405);
                binding.sideOrderText.setText(getString(2131886575));
                binding.sideOrderIcon.setImageResource(2131231405);
                binding.sideOrderText.setSelected(true);
            }
        } else {
            binding.orderText.setText(getString(2131886570));
            binding.orderIcon.setImageResource(2131231403);
            binding.orderText.setSelected(false);
            binding.fullOrderButton.setImageResource(2131231404);
            binding.sideOrderText.setText(getString(2131886570));
            binding.sideOrderIcon.setImageResource(2131231403);
            binding.sideOrderText.setSelected(false);
        }
        SettingsStore.putValue("videoOrderType", orderType);
        this.orderType = orderType;
        if (UserSession.isLoggedIn() && vipLevel == 1) {
            NorlaLioManager.getInstance().videoOrderType = orderType;
        }
    }

    /** 移除待处理的进度轮询任务。 */
    public final void removeProgressCallback() {
        // Does nothing once releaseResources2 has nulled the handler.
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /** 按方向加载上一篇或下一篇。 */
    public final void loadChapterList(int sort) {
        // Sort 1 is previous and 2 is next, and both save progress first. Sort 3 comes from
        // handlePlaybackEnd, skips the save and is sent as 2.
        if (sort != 3) {
            saveProgress(playProgress, false);
        }
        if (sort == 3) {
            sort = 2;
        }
        // A timeType of 7 turns this chapter change into a pause, and resets the value in memory
        // and in settings so it happens only once.
        if (timeType == 7) {
            pauseAndSave();
            timeType = 0;
            SettingsStore.putValue("videoTimeType", 0);
            return;
        }
        HashMap<String, Object> options = new HashMap<>();
        options.put("type", orderType);
        options.put("book_chapter_id", chapterId);
        options.put("sort", sort);
        options.put("come_style", playStyle);
        // Album playback, playStyle 1, also sends album_id so the server can pick the neighbor
        // within the album.
        if (playStyle == 1) {
            options.put("album_id", albumId);
        }
        ListenRequestHolder requestHolder = presenter;
        W4.e<BaseResponse<ArticleBean>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(requestHolder.apiClient)).getArticleChapterList(options);
        Object view = requestHolder.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        // The chapter response is handled by ListenCallbackHandler codes 0 and 1 on the holder.
        ListenCallbackHandler onResult = new ListenCallbackHandler(requestHolder, 0);
        ListenCallbackHandler onError = new ListenCallbackHandler(requestHolder, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        requestHolder.addDisposable(observer);
    }

    /**
     * 更新封面尺寸。
     */
    public final void updateCoverSize(Configuration newConfig) {
        if (context == null) {
            return;
        }
        // Landscape uses 28.1% of the longer screen side and portrait uses 56% of the shorter
        // side, after subtracting a dimension resource in pixels. Example: width 1080 with 32 px
        // padding gives (1080−32)×0.56 = 586.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        float widthPercent = isLandscape ? 0.281F : 0.56F;
        float padding = getResources().getDimension(isLandscape ? 2131165705 : 2131165558);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        coverHeight = (int) (((isLandscape ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight)) - padding) * widthPercent);
        resizeCover(headerCoverView);
        resizeCover(listCoverView);
    }

    /** 根据当前设备方向更新布局。 */
    public final void applyOrientation(Configuration newConfig) {
        // Landscape puts the player and the lists side by side with equal weight. Portrait stacks
        // them, with the player wrapping its content and the lists taking the rest.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.contentLayout.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) binding.playerContainer.getLayoutParams();
        leftParams.width = landscape ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
        leftParams.height = landscape ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        leftParams.weight = landscape ? 1.0F : 0.0F;
        binding.playerContainer.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) binding.listLayout.getLayoutParams();
        rightParams.width = landscape ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
        rightParams.height = landscape ? LinearLayout.LayoutParams.MATCH_PARENT : 0;
        rightParams.weight = 1.0F;
        binding.listLayout.setLayoutParams(rightParams);
        // The subtitle panel and its toggle show only in portrait, and the side control buttons
        // only in landscape.
        binding.subtitlePanel.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.subtitleToggleButton.setVisibility(landscape ? View.GONE : View.VISIBLE);
        int sideVisibility = landscape ? View.VISIBLE : View.GONE;
        binding.sideSpeedButton.setVisibility(sideVisibility);
        binding.sideOrderButton.setVisibility(sideVisibility);
        binding.sideStudyModeButton.setVisibility(sideVisibility);
        binding.sideSegmentLayout.setVisibility(sideVisibility);
        binding.sideLanguageButton.setVisibility(sideVisibility);

        // 横向内边距
        int horizontalPadding = landscape ? getResources().getDimensionPixelSize(2131165558) : 0;
        binding.controlLayout.setPadding(horizontalPadding, binding.controlLayout.getPaddingTop(), horizontalPadding, binding.controlLayout.getPaddingBottom());
        // 字幕列表内边距
        int subtitlePadding = 0;
        if (landscape) {
            // The landscape list padding depends on whether the player container is visible, which
            // is why loadArticle calls this again after changing it.
            subtitlePadding = getResources().getDimensionPixelSize(binding.playerContainer.getVisibility() == View.VISIBLE ? 2131165378 : 2131165580);
        }
        binding.enSubtitleList.setPadding(subtitlePadding, binding.enSubtitleList.getPaddingTop(), subtitlePadding, binding.enSubtitleList.getPaddingBottom());
        // 进度条边距
        int seekBarMargin = getResources().getDimensionPixelSize(landscape ? 2131165649 : 2131165334);
        ViewGroup.MarginLayoutParams seekBarParams = (ViewGroup.MarginLayoutParams) binding.seekBar.getLayoutParams();
        seekBarParams.leftMargin = seekBarMargin;
        seekBarParams.rightMargin = seekBarMargin;
        binding.seekBar.setLayoutParams(seekBarParams);
        int bottomPadding = getResources().getDimensionPixelSize(landscape ? 2131165658 : 2131165422);
        binding.bottomLayout.setPadding(bottomPadding, binding.bottomLayout.getPaddingTop(), bottomPadding, binding.bottomLayout.getPaddingBottom());
        // Shown in portrait beside the previous button; landscape removes it from the layout.
        binding.nextButton.setVisibility(!landscape ? View.VISIBLE : View.GONE);
        // 为不同设备方向调整封面尺寸
        updateCoverSize(newConfig);
        // Landscape sizes the player through applyAspectRatio and skips the portrait check below.
        if (landscape) {
            applyAspectRatio(aspectRatio);
            return;
        }
        // A player still sized MATCH_PARENT from landscape gets a single layout change listener,
        // with code 5, on its container.
        if (binding.playerView.getLayoutParams().height == LinearLayout.LayoutParams.MATCH_PARENT && !layoutListenerAdded) {
            layoutListenerAdded = true;
            binding.playerContainer.addOnLayoutChangeListener(new LayoutChangeListener(this, 5));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Arguments are read on attach so they are set before initView and loadArticle run.
            playProgress = getArguments().getFloat("playProgress", 0.0F);
            pageIndex = getArguments().getInt("pageIndex", 1);
            vipLevel = getArguments().getInt("vip");
            subtitlesId = getArguments().getInt("subtitlesId", 0);
            jumpType = getArguments().getInt("jumpType", 0);
            playStyle = getArguments().getInt("playStyle", 0);
            albumId = getArguments().getInt("albumId", 0);
            // Any non-zero jumpType keeps firstPlay true, so the first load starts paused.
            firstPlay = jumpType != 0;
            fullScreen = getArguments().getBoolean("isFull", false);
        }
    }

    @Override
    public final void onClick(View v) {
        // Every click needs a loaded article. Without one only a toast is shown.
        if (article == null) {
            showToast(getString(2131886124));
            return;
        }
        int viewId = v.getId();
        // These ids are consumed here without any action.
        if (viewId == 2131298019 || viewId == 2131298022 || viewId == 2131298023) {
            return;
        }
        if (viewId == 2131298024) {
            if (article == null) {
                showToast(context.getString(2131886124));
            }
            return;
        }
        if (viewId == 2131298020 || viewId == 2131298021) {
            return;
        }
        // These two branches swap the full-screen control panel with the button that reopens it.
        if (viewId == 2131298093) {
            binding.fullControlPanel.setVisibility(View.VISIBLE);
            binding.fullShowPanelButton.setVisibility(View.GONE);
            return;
        }
        if (viewId == 2131298046) {
            binding.fullControlPanel.setVisibility(View.GONE);
            binding.fullShowPanelButton.setVisibility(View.VISIBLE);
            return;
        }
        if (viewId == 2131298043 || viewId == 2131298076) {
            return;
        }
        if (viewId == 2131298032 || viewId == 2131298026) {
            // 上一篇
            if (ClickThrottle.isTooSoon()) {
                showToast(getString(2131886878));
                return;
            }
            loadChapterList(1);
        } else if (viewId == 2131298034 || viewId == 2131298058) {
            togglePlay();
        } else if (viewId == 2131298033 || viewId == 2131298055) {
            // 下一篇
            if (ClickThrottle.isTooSoon()) {
                showToast(getString(2131886878));
                return;
            }
            loadChapterList(2);
        } else if (viewId == 2131298045 || viewId == 2131298084 || viewId == 2131298086) {
            // 播放速度
            Context speedContext = context;
            // The option order matches setSpeedByIndex. The current label is built from the float,
            // so 1.0F gives "1.0x" and 1.25F gives "1.25x", both of which match an option.
            String[] speedOptions = {"2.0x", "1.5x", "1.25x", "1.0x", "0.9x", "0.8x", "0.75x", "0.5x", "0.3x"};
            String currentSpeed = playRate + "x";
            AttachViewListDialog speedDialog = new AttachViewListDialog(speedContext, speedOptions, currentSpeed);
            speedDialog.selectionListener = new ArticleListenListener(this, 2);
            g3.k_2 popupInfo = new g3.k_2();
            popupInfo.q = true;
            popupInfo.i = Boolean.FALSE;
            popupInfo.r = Boolean.TRUE;
            popupInfo.d = Boolean.FALSE;
            popupInfo.f = v;
            speedDialog.b = popupInfo;
            speedDialog.q();
        } else if (viewId == 2131298044 || viewId == 2131298078 || viewId == 2131298080) {
            // 设置播放模式
            String[] actions = playModeNames;
            // orderType indexes the names directly, so it must stay between 0 and 2.
            String selected = actions[orderType];
            AttachViewListDialog orderDialog = new AttachViewListDialog(context, actions, selected);
            orderDialog.selectionListener = new ArticleListenListener(this, 4);
            g3.k_2 popupInfo = new g3.k_2();
            popupInfo.i = Boolean.FALSE;
            popupInfo.r = Boolean.TRUE;
            popupInfo.d = Boolean.FALSE;
            popupInfo.f = v;
            orderDialog.b = popupInfo;
            orderDialog.q();
        } else if (viewId == 2131298029 || viewId == 2131298008 || viewId == 2131298010) {
            // 精学
            if (article != null && !StringUtil2.isListEmpty(enSubtitles) && currentIndex < enSubtitles.size()) {
                segmentMode = false;
                segmentEndTime = TimeUtils.parseDurationMillis(enSubtitles.get(currentIndex).getEnd_time());
                subtitleMode = !subtitleMode;
                binding.studyModeText.setSelected(subtitleMode);
                binding.studyModeIcon.setImageResource(subtitleMode ? 2131231400 : 2131231399);
                binding.fullStudyModeButton.setImageResource(subtitleMode ? 2131231400 : 2131231384);
                binding.sideStudyModeText.setSelected(subtitleMode);
                binding.sideStudyModeIcon.setImageResource(subtitleMode ? 2131231400 : 2131231399);
                binding.segmentText.setSelected(false);
                binding.segmentIcon.setImageResource(2131231417);
                binding.fullSegmentIcon.setImageResource(2131231416);
                binding.sideSegmentText.setSelected(false);
                binding.sideSegmentIcon.setImageResource(2131231417);
            }
        } else if (viewId == 2131298038 || viewId == 2131298066 || viewId == 2131298068) {
            // 单句循环
            subtitleMode = false;
            binding.studyModeIcon.setImageResource(2131231399);
            binding.studyModeText.setSelected(false);
            binding.fullStudyModeButton.setImageResource(2131231384);
            binding.sideStudyModeIcon.setImageResource(2131231399);
            binding.sideStudyModeText.setSelected(false);
            segmentMode = !segmentMode;
            binding.segmentText.setSelected(segmentMode);
            binding.segmentIcon.setImageResource(segmentMode ? 2131231418 : 2131231417);
            binding.fullSegmentIcon.setImageResource(segmentMode ? 2131231418 : 2131231416);
            binding.sideSegmentText.setSelected(segmentMode);
            binding.sideSegmentIcon.setImageResource(segmentMode ? 2131231418 : 2131231417);
            updateSegment();
        } else if (viewId == 2131298028 || viewId == 2131298000 || viewId == 2131298002) {
            // 切换字幕语言
            if (StringUtil2.isListEmpty(languageChoices)) {
                languageChoices.clear();
                String savedLanguages = SettingsStore.getString("videoLanguageType", "");
                if (StringUtil2.isBlank(savedLanguages)) {
                    savedLanguages = "0,1,2,3";
                    SettingsStore.putValue("videoLanguageType", "0,1,2,3");
                }
                int[] languageIds = Arrays.stream(savedLanguages.split(",")).mapToInt(new StringToIntParser()).toArray();
                if (languageIds != null) {
                    for (int languageId : languageIds) {
                        languageChoices.add(languageId);
                    }
                }
            }
            int currentLanguage = SettingsStore.getInt("videoLanguage", 0);
            // With a single choice, or a saved language not in the list, the first choice is
            // selected.
            if (languageChoices.size() == 1 || !languageChoices.contains(currentLanguage)) {
                SettingsStore.putValue("videoLanguage", languageChoices.get(0));
                updateLanguageButtons();
                return;
            }
            // Moves to the next choice and wraps around: with [0,1,2,3] and current 3 the next is
            // 0, and with [0,2] and current 2 the next is 0.
            for (int i = 0; i < languageChoices.size(); i++) {
                if (currentLanguage == languageChoices.get(i)) {
                    if (i + 1 < languageChoices.size()) {
                        SettingsStore.putValue("videoLanguage", languageChoices.get(i + 1));
                    } else {
                        SettingsStore.putValue("videoLanguage", languageChoices.get(0));
                    }
                    updateLanguageButtons();
                    return;
                }
            }
        } else if (viewId == 2131298037) {
            // 恢复窗口播放
            LockingSuperPlayerView playerView = binding.playerView;
            if (playerView.mControllerCallback != null) {
                playerView.removeView(playerView.mFullScreenPlayer);
                binding.playerView.mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
            setFullScreen(false);
        } else if (viewId == 2131298049) {
            // 收藏
            if (article.getIs_collect() == 1) {
                EventUtils.postEvent(new ArticleVideoEvent(article.getId(), 6));
                return;
            }
            EventUtils.postEvent(new ArticleVideoEvent(article.getId(), 5));
        } else if (viewId == 2131296477) {
            EventUtils.postEvent(new ArticleVideoEvent(1, 4));
        } else if (viewId == 2131298050) {
            // 切换字幕面板显示
            binding.subtitlePanel.setVisibility(binding.subtitlePanel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        } else if (viewId == 2131298017) {
            if (article == null) {
                showToast(getString(2131886124));
                return;
            }
            // The dialog receives the shared chapterList, page index, play style and album id, and
            // reports clicks through listener code 3.
            ArticleChapterListDialog popupChapterListView = new ArticleChapterListDialog(this.context, article.getId(), article.getBook_name(), article.getBook_id(), chapterList, pageIndex, playStyle, albumId);
            popupChapterListView.setOnListDialogClickListener(new ArticleListenListener(this, 3));
            g3.k_2 popupInfo = new g3.k_2();
            popupInfo.d = Boolean.TRUE;
            popupInfo.h = Boolean.FALSE;
            popupInfo.q = true;
            popupInfo.p = true;
            popupInfo.m = false;
            popupChapterListView.b = popupInfo;
            popupChapterListView.q();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Without a binding there is no layout to adjust.
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            // 方向变化时重新应用布局调整
            applyOrientation(newConfig);
        }
    }

    @Override
    public final void onDestroyView() {
        // The player is released before the cover references are cleared and the view is
        // destroyed. The released flag makes a repeated call harmless.
        releaseResources2();
        headerCoverView = null;
        listCoverView = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCollectEvent(ArticleCollectEvent event) {
        // Only collection events for object type 1 with this article's id are handled. Event type
        // 0 means collected: is_collect becomes 1 and the collected icon is shown.
        if (event != null && article != null && isViewReady() && event.getId() == article.getId()) {
            if (event.getObjectType() == 1) {
                article.setIs_collect(event.getType() != 0 ? 0 : 1);
                binding.collectButton.setImageResource(event.getType() == 0 ? 2131231386 : 2131231385);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoKeyEvent(VideoKeyEvent event) {
        // Key types: 0 toggles play, 1 and 2 load the previous or next chapter, 5 clears timeType
        // and pauses, and 7 seeks to the event's progress. Other types are ignored.
        if (event != null) {
            int type = event.getType();
            if (type == 0) {
                togglePlay();
                return;
            }
            if (type == 1) {
                loadChapterList(1);
                return;
            }
            if (type == 2) {
                loadChapterList(2);
                return;
            }
            if (type == 5) {
                timeType = 0;
                pauseAndSave();
                return;
            }
            if (type == 7) {
                // The new position is stored in playProgress even without a binding, so a later
                // save or load uses it.
                float progress = playProgress = event.getProgress();
                if (binding != null) {
                    binding.playerView.seek(progress);
                }
            }
        }
    }

    /** 刷新播放/暂停按钮图标。 */
    public final void updatePlayButtons(boolean playing) {
        // Does nothing once the fragment is detached or its binding is gone.
        if (!isViewReady()) {
            return;
        }
        binding.playButton.setImageResource(playing ? 2131231398 : 2131231408);
        binding.fullPlayButton.setImageResource(playing ? R.drawable.superplayer_ic_vod_pause_normal
                : R.drawable.superplayer_ic_vod_play_normal);
    }
}
