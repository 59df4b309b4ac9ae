/*
 * Drives a chapter listening practice screen. initView fills fields from intent extras and stored
 * settings, wires the views and then calls loadChapterData, which requests the chapter by itemId
 * through the presenter. A ViewPager2 that cannot be swiped shows practice pages indexed like
 * subtitles, and currentIndex is the shared cursor into both. ListenPlayEvent messages drive the
 * answer field, playback and auto-advance through delayed runnables posted on searchInput.
 * onBeforeDestroy removes those runnables and resets player and recorder state. Layout depends on
 * orientation and on whether the chapter uses the video style.
 */
package com.tellario.vision.ui.article;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import api.ArticleApi;
import app.listen.chapter.ListenTextWatcher;
import app.ui.binding.PlayerPageBinding;
import app.dispatch.KeyHandler;
import app.norlalio.NorlaLioManager;
import app.contract.BaseListenActivity;
import mvp.BasePresenter;
import app.article.reading.ArticleApiHolder;
import app.article.reading.ListenChapterConsumer;
import mapper.ResponseMapper;
import progress.ProgressHelper;
import app.share2.UserSession;
import app.share2.WeChatShareHelper;
import app.share2.WindowInsetsHelper;
import toast.ToastUtils;
import app.util.FileUtils;
import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StatusBarPadder;
import app.util.StringUtil2;
import app.util.TimeUtils;
import pl.droidsonroids.gif.GifDrawable;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.ListenChapterBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ListenModelEvent;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.listen.dialog.ListenTextSetDialog;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.stkouyu.SkEgnManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The static helpers below take the activity as an argument and work on its public fields. Most
 * instance methods dereference binding directly, so they need it to be set.
 */
public class ArticleListenTextChapterActivity
        extends BaseActivity<ArticleApiHolder, PlayerPageBinding>
        implements BaseListenActivity {

    // ===== 静态常量 =====
    public static final int STYLE_TEXT;

    static {
        STYLE_TEXT = 0;
    }

    /** The style a chapter screen opens with when no other is given (the text style). */
    public static final int defaultArg = STYLE_TEXT;

    /** True while the answer-field watcher rewrites the field (its re-entry guard). */
    public boolean updating;

    // ===== Intent 参数 =====
    public int bookId;
    /**
     * Chapter id sent as book_chapter_id when loading and sharing. It is 0 when the extra is
     * missing, and then shareChapter refuses to share.
     */
    public int itemId;
    /**
     * Read from the intent with a default of 1 rather than 0.
     */
    public int page;                                             // 分页参数，第几页
    /**
     * Read from the listenModelStyle setting in initView. Only 0 lets focusInput run and shows
     * actionButton.
     */
    public int practiceStyle;                                    // 练习模式（0 / 1）
    public int playStyle;
    public int collectAlbumId;
    public String articleTitle;                                  // 文章标题
    public String articleImage;                                  // 文章封面
    // ===== 展示风格 =====
    public int videoShowMode;                                    // 视频展示设置，0 时按章节视频样式显示
    /**
     * An intent value of -1 (the default) falls back to the listenShowChinese setting. The result
     * is stored as practiceShowChinese and sent with each ListenModelEvent.
     */
    public int model;                                            // 中文显示设置
    /**
     * Filled once in initView from the LargeDataViewModel hand-over, if that list is non-empty.
     */
    public final ArrayList<ArticleBean> chapterItems = new ArrayList<>();// 章节数据
    /**
     * While this is null, isVideoStyle is false, so the layout stays in the text style.
     */
    public ListenChapterBean listenChapter;
    // ===== 播放状态（可变）=====
    public int currentIndex = 0;                               // 当前字幕索引
    public final ArrayList<ListenSubtitlesBean> subtitles = new ArrayList<>();        // 分段数据
    public int retryCount = 0;
    /** Seconds counted by the practice timer (ArticleListenTextRunnable action 0) while {@link #active} is set. */
    public int elapsedSeconds;
    // ===== UI 状态 =====
    public ListenTextWatcher inputWatcher;                       // 输入框监听器
    /**
     * onBeforeDestroy sets this to false, which ends the timer counting described above.
     */
    public boolean active = false;
    /**
     * Set from the event in the -100/-500 branch of ListenPlayEvent.
     */
    public boolean inputOver = false;                           // 输入是否完成
    /**
     * Also set in the -100/-500 branch; it defaults to true until an event says otherwise.
     */
    public boolean inputCorrect = true;                         // 输入是否正确
    public boolean initialized = false;
    public boolean autoPlay;
    /**
     * Guards add and remove so the same watcher is never added to searchInput twice.
     */
    public boolean watcherAttached = false;                        // 输入监听器是否添加

    // ===== Handler + Runnable =====
    public Handler handler;

    // ===== 适配器 =====
    public AnimationDrawable subtitleAnimation;              // 播放动画图标
    /**
     * Taken as child 0 of viewPager in initView and used to look up ViewHolders by adapter
     * position.
     */
    public RecyclerView recyclerView;                          // ViewPager2 内部 RecyclerView
    public ArticlePagerAdapter pagerAdapter;                   // 滑动适配器
    public LargeDataViewModel largeDataViewModel;              // 列表章节数据
    /**
     * Positions pinned by setHolderNotRecyclable. clearRecyclableHolders unpins them and empties
     * the set.
     */
    public final HashSet<Integer> notRecyclablePositions = new HashSet<>();// 被设为不可回收的 ViewHolder 位置

    /**
     * Registered in initView and unregistered in onBeforeDestroy.
     */
    public final ArticleListenTextPageListener pageChangeCallback = new ArticleListenTextPageListener(this);// 页面切换回调

    // ===== 异步任务 =====
    public ArticleListenTextRunnable activeRunnable;
    // 类型 1：延迟聚焦输入框
    public final ArticleListenTextRunnable focusInputRunnable = new ArticleListenTextRunnable(this, 1);
    // 类型 3：刷新输入框状态
    public final ArticleListenTextRunnable refreshInputRunnable = new ArticleListenTextRunnable(this, 3);
    // 类型 2：延迟切换下一个字幕
    public final ArticleListenTextRunnable nextSubtitleRunnable = new ArticleListenTextRunnable(this, 2);

    /**
     * 显示文本设置弹窗
     */
    public static void showTextSetDialog(ArticleListenTextChapterActivity activity) {
        // The dialog opens in mode 0 with a player listener bound to this activity as its click
        // callback. The config object is filled and assigned to the dialog before q() is called on
        // it.
        ListenTextSetDialog dialog = new ListenTextSetDialog(activity.activity, 0);
        dialog.setListenTextSetClickListener(new ArticleListenTextPlayerListener(activity));
        g3.k_2 popupConfig = new g3.k_2();
        popupConfig.d = Boolean.TRUE;
        popupConfig.h = Boolean.FALSE;
        popupConfig.q = true;
        popupConfig.b = Boolean.FALSE;
        popupConfig.p = false;
        dialog.b = popupConfig;
        dialog.q();
    }

    /**
     * 切换到上一个/下一个字幕
     *
     * @param direction 0 上一个，其它为下一个
     */
    public static void navigateSubtitle(ArticleListenTextChapterActivity activity, int direction) {
        // Before moving, the current page's gif is hidden and, if running, stopped, so its
        // animation does not carry over to the next page.
        ListenPracticeChapterFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            if (fragment.binding != null) fragment.binding.gifImage.setAlpha(0.0F);
            GifDrawable gifDrawable = fragment.gifDrawable;
            if (gifDrawable != null && gifDrawable.isRunning()) fragment.gifDrawable.stop();
        }

        // 取消延迟切换下一个字幕
        activity.binding.searchInput.removeCallbacks(activity.nextSubtitleRunnable);
        // Playback is paused even when the method then returns early on an empty list or at either
        // end.
        activity.binding.playerView.mSuperPlayer.pause();
        if (StringUtil2.isListEmpty(activity.subtitles)) return;

        // Example with 5 subtitles: at index 0, going back only re-clamps to 0; at index 2 it
        // shows page 1 without smooth scrolling. Apart from that clamp, this method never assigns
        // currentIndex; moving the pager is its only effect on position.
        if (direction == 0) { // 往上翻字幕
            if (activity.currentIndex <= 0) {
                activity.currentIndex = 0;
                return;
            }
            activity.binding.viewPager.setCurrentItem(activity.currentIndex - 1, false);
        } else { // 往下翻字幕
            // At index 4 of 5, 4 + 1 >= 5, so forward navigation stops at the last subtitle.
            if (activity.currentIndex + 1 >= activity.subtitles.size()) {
                return;
            }

            // The old is_study flag and id are read before the flag is set to 1, because the
            // unstudied check below needs the value from before marking.
            int is_study = activity.subtitles.get(activity.currentIndex).getIs_study();
            int vttId = activity.subtitles.get(activity.currentIndex).getId();
            activity.subtitles.get(activity.currentIndex).setIs_study(1);

            activity.binding.viewPager.setCurrentItem(activity.currentIndex + 1, false);

            if (is_study == 0) { // 学习记录（未学习）

                HashMap<String, Object> query = new HashMap<>();
                query.put("book_chapter_id", activity.itemId);
                query.put("vtt_id", vttId);
            }
        }
    }

    /**
     * 切换练习模式
     */
    public static void switchPracticeStyle(ArticleListenTextChapterActivity activity, int style) {
        // The chosen style is stored under practiceType, broadcast together with the current
        // model, and pushed straight into the current fragment.
        SettingsStore.putValue("practiceType", style);
        EventBus.getDefault().post(new ListenModelEvent(style, activity.model));
        // updateTabSelection and focusInput read the activity's practiceStyle field, which this
        // method does not change.
        activity.updateTabSelection();
        ListenPracticeChapterFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            fragment.practiceType = style;
            if (style == 1) {
                fragment.binding.gifImage.setAlpha(0.0F);
            }
            fragment.updateLayoutVisibility();
        }
        // Style 1 ends with the keyboard hidden. Any other style asks for the answer field to be
        // focused.
        if (style == 1) {
            activity.hideKeyboard2();
            return;
        }
        activity.focusInput();
    }

    /**
     * 分享当前章节
     */
    public static void shareChapter(ArticleListenTextChapterActivity activity) {
        // An itemId of 0 means there is no chapter to share, so a toast is shown and nothing is
        // sent.
        if (activity.itemId == 0) {
            ToastUtils.show("\u65e0\u6cd5\u5206\u4eab\uff0c\u672a\u83b7\u53d6\u5230\u5206\u4eab\u5185\u5bb9");
            return;
        }
        // A blank title is replaced by a string resource, and the same resource is also passed as
        // the share description below.
        if (StringUtil2.isBlank(activity.articleTitle)) {
            activity.articleTitle = activity.getString(2131886127);
        }
        // The mini-program path carries the chapter id and the user's invite code as query
        // parameters.
        String path = "subpkg-articles/learn/learn?module=\u542c&style=0&book_chapter_id=" + activity.itemId + "&invite_code="
                + UserSession.getInviteCode();
        String url = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://share.example/pc_xu?invite_code="));
        // Share type 1 is sent with the title, the description, the url, the path and the cover
        // image.
        WeChatShareHelper.shareMiniProgramWithThumbnail(activity.activity, 1, activity.articleTitle, activity.getString(2131886127), url, path, activity.articleImage);
    }

    // ============================================================
    // 生命周期
    // ============================================================

    @Override
    public final BasePresenter createPresenter() {
        // Supplies the presenter type whose apiClass, view and addDisposable are used by
        // loadChapterData.
        return new ArticleApiHolder();
    }

    /**
     * Runs on the main thread and dispatches on the event id. -100 and -500 load text into the
     * answer field, -300 focuses it, -400 stops playback and -600 updates the collect icon. -200
     * marks the current subtitle correct, and any other id replays the current subtitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ListenPlayEvent(ListenPlayEvent event) {

        if (event != null) {

            // The watcher is detached before setText so the programmatic text does not reach it;
            // watcherAttached is left false here.
            if (event.getId() == -100 || event.getId() == -500) { // 更新输入框内容

                if (isViewAlive() && watcherAttached) {
                    if (inputWatcher != null) {
                        binding.searchInput.removeTextChangedListener(inputWatcher);
                        watcherAttached = false;
                    }
                }

                binding.searchInput.setText(!StringUtil2.isBlank(event.getInputData()) ? event.getInputData() : ""); // 输入框内容
                // The cursor goes to the end of the new text. refreshInputRunnable is posted again
                // 50 ms later, with any earlier copy removed first, so only one refresh is
                // pending.
                binding.searchInput.setSelection(binding.searchInput.getText().length()); // 输入框定位到结尾
                inputOver = event.isInputOver();
                inputCorrect = event.isCorrect();
                focusInput();
                binding.searchInput.removeCallbacks(refreshInputRunnable);
                binding.searchInput.postDelayed(refreshInputRunnable, 50);

            } else if (event.getId() == -300) {

                focusInput();

            } else if (event.getId() == -400) {

                stopPlayback(); // 暂停播放

            } else if (event.getId() == -600) {

                updateCollectIcon(event.getIsCollect());// 更新收藏状态

            } else {

                // The remaining ids act on subtitles, so they are ignored when the list is empty
                // or currentIndex is past its end.
                if (!StringUtil2.isListEmpty(subtitles) && currentIndex < subtitles.size()) {

                    if (event.getId() == -200) { // 当前字幕输入正确

                        subtitles.get(currentIndex).setInputCorrect(true);

                        if (isViewAlive()) {
                            // With listenAutoNext at 0 (the default), the next subtitle is queued
                            // 500 ms later. Any other value stays on the page and only hides the
                            // keyboard.
                            if (SettingsStore.getInt("listenAutoNext", 0) == 0) {
                                binding.searchInput.postDelayed(nextSubtitleRunnable, 500);
                            } else {
                                hideKeyboard2();
                            }
                        }

                    } else {

                        seekToCurrentSubtitle(); // 播放当前字幕
                    }
                }
            }
        }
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
        ProgressHelper.show(this);
        // One share title, read from the APPShareTitle setting with a string resource as default,
        // fills three text views.
        String APPShareTitle = SettingsStore.getString("APPShareTitle", getString(2131886736));
        binding.tagText.setText(APPShareTitle);
        binding.nameText.setText(APPShareTitle);
        binding.countText.setText(APPShareTitle);

        StatusBarPadder.applyStatusBarPadding(this);

        // === 1. 初始化 Intent 参数 ===
        bookId = getIntent().getIntExtra("bookId", 0);
        // Missing extras default to 0, except page, which defaults to 1, and the two strings,
        // which stay null.
        itemId = getIntent().getIntExtra("itemId", 0);
        articleTitle = getIntent().getStringExtra("articleTitle");
        articleImage = getIntent().getStringExtra("articleImage");
        page = getIntent().getIntExtra("page", 1);
        playStyle = getIntent().getIntExtra("playStyle", 0);
        collectAlbumId = getIntent().getIntExtra("collectAlbumId", 0);

        // === 2. 初始化状态 ===
        videoShowMode = SettingsStore.getInt("listenShowVideo", 0);
        // -1 marks an absent model extra. For example, no extra and listenShowChinese = 1 give
        // model 1, while an extra of 0 wins over the setting.
        int modelValue = getIntent().getIntExtra("model", -1); // 未传入时读取本地设置
        model = (modelValue == -1) ? SettingsStore.getInt("listenShowChinese", 0) : modelValue;

        // practiceStyle comes only from settings. It is written back as practiceType along with
        // practiceShowChinese.
        practiceStyle = SettingsStore.getInt("listenModelStyle", 0);
        SettingsStore.putValue("practiceType", practiceStyle);
        SettingsStore.putValue("practiceShowChinese", model);

        // === 3. 初始化 ViewModel ===
        largeDataViewModel = new ViewModelProvider(this).get(LargeDataViewModel.class);
        // The chapter list handed over under the key bookListen + bookId (e.g. bookListen12 for
        // bookId 12) is read and the key cleared right after. Only a non-empty list is copied into
        // chapterItems.
        List<ArticleBean> values = (List<ArticleBean>) largeDataViewModel.getData("bookListen" + bookId);
        largeDataViewModel.clearData("bookListen" + bookId);
        if (!StringUtil2.isListEmpty(values)) {
            chapterItems.addAll(values); // 缓存章节数据
        }

        // === 4. 初始化 UI 控件 ===
        subtitleAnimation = (AnimationDrawable) binding.coverImage.getDrawable();
        binding.coverImage.setVisibility(View.VISIBLE);

        // playerView 初始化
        binding.playerView.showLayoutBottomView(false);
        binding.playerView.showLayoutTopView(false);
        binding.playerView.setIsClickListener(false);
        binding.playerView.showLayoutMiddleResumeView(false);

        // ViewPager + RecyclerView
        adjustLayoutForOrientation(getResources().getConfiguration());
        // Swiping is disabled, so pages change through setCurrentItem calls such as those in
        // navigateSubtitle.
        binding.viewPager.setUserInputEnabled(false); // 禁止用户手动滑动
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);// 禁用ViewPager2的过度滚动效果
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);// 保存RecyclerView实例

        // searchInput 输入框
        this.inputWatcher = new ListenTextWatcher(this, 2);
        // The watcherAttached check keeps the watcher from being added twice. ListenPlayEvent
        // removes the watcher and clears the flag.
        if (isViewAlive() && !watcherAttached) {
            if (inputWatcher != null) {
                binding.searchInput.addTextChangedListener(inputWatcher);
                watcherAttached = true;
            }
        }
        binding.searchInput.setOnKeyListener(new KeyHandler(this, 5));

        updateTabSelection();
        // IME changes are reported to a player listener bound to this activity.
        WindowInsetsHelper.attachImeListener(this, new ArticleListenTextPlayerListener(this));

        // === 5. 绑定点击事件 ===
        binding.headerLayout.setOnClickListener(new ArticleListenTextClickListener(this, 15));
        binding.toolbarLayout.setOnClickListener(new ArticleListenTextClickListener(this, 16));
        binding.collectButton.setOnClickListener(new ArticleListenTextClickListener(this, 17));
        binding.buyButton.setOnClickListener(new ArticleListenTextClickListener(this, 18));

        binding.downloadButton.setOnClickListener(new ArticleListenTextClickListener(this, 0));
        binding.playButton.setOnClickListener(new ArticleListenTextClickListener(this, 1));

        binding.shareImage.setOnClickListener(new ArticleListenTextClickListener(this, 2));
        binding.closeImage.setOnClickListener(new ArticleListenTextClickListener(this, 3));
        binding.searchIcon.setOnClickListener(new ArticleListenTextClickListener(this, 4));

        binding.toolLayout.setOnClickListener(new ArticleListenTextClickListener(this, 5));
        binding.infoLayout.setOnClickListener(new ArticleListenTextClickListener(this, 6));
        binding.priceLayout.setOnClickListener(new ArticleListenTextClickListener(this, 7));
        binding.actionButton.setOnClickListener(new ArticleListenTextClickListener(this, 8));

        binding.shareLayout.setOnClickListener(new ArticleListenTextClickListener(this, 9));
        binding.actionBarLayout.setOnClickListener(new ArticleListenTextClickListener(this, 10));

        binding.bannerLayout.setOnClickListener(new ArticleListenTextClickListener(this, 11));
        binding.menuLayout.setOnClickListener(new ArticleListenTextClickListener(this, 12));
        binding.coverImage.setOnClickListener(new ArticleListenTextClickListener(this, 13));
        binding.backImage.setOnClickListener(new ArticleListenTextClickListener(this, 14));

        // Player callbacks go to the same listener class that is used for the IME and the settings
        // dialog.
        binding.playerView.setSuperPlayerListener(new ArticleListenTextPlayerListener(this));

        // === 6. 加载章节数据 ===
        loadChapterData();
    }

    @Override
    public final void onBeforeDestroy() {

        // View-bound cleanup runs only while binding exists. The state resets below run either
        // way.
        if (binding != null) {
            // 解绑页面监听
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);

            // Pinned holders are released before the pager goes away.
            clearRecyclableHolders();

            // All three runnables were posted on searchInput, so they are removed from it;
            // otherwise they could still run after teardown.
            binding.searchInput.removeCallbacks(nextSubtitleRunnable);
            binding.searchInput.removeCallbacks(focusInputRunnable);
            binding.searchInput.removeCallbacks(refreshInputRunnable);

            binding.playerView.onPause();
            binding.playerView.resetPlayer();

        }
        active = false;
        // 清空 Handler 的消息和回调
        if (handler != null) {
            // Passing null removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activeRunnable = null;

        // 销毁录音缓存
        SkEgnManager.getInstance(activity).recycle();
        // The recorder is recycled first. If it still reports a last recording path, the whole
        // voice folder under the app's voice path is deleted quietly.
        if (!StringUtil2.isBlank(SkEgnManager.getInstance(activity).getLastRecordPath())) {
            FileUtils.deleteQuietly(FileUtils.getVoicePath(activity) + "voice/");
        }
    }

    /**
     * 判断页面是否仍可操作（binding 存在且 Activity 未结束）
     */
    public final boolean isViewAlive() {
        // All three must hold: binding is set, the activity is not finishing and it is not
        // destroyed. Callers use this to skip UI work during teardown.
        return binding != null && !isFinishing() && !isDestroyed();
    }

    /**
     * 恢复被设为不可回收的 ViewHolder
     */
    public final void clearRecyclableHolders() {
        // Positions whose holder is no longer attached are skipped. The set is emptied in every
        // case, even when recyclerView is null, so later pins start fresh.
        if (recyclerView != null && !notRecyclablePositions.isEmpty()) {
            for (Integer pos : notRecyclablePositions) {
                if (pos == null) continue;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder != null) {
                    holder.setIsRecyclable(true);
                }
            }
        }
        notRecyclablePositions.clear();
    }

    /**
     * 获取当前页面 Fragment
     *
     * @return Fragment 实例，可能为 null
     */
    public final ListenPracticeChapterFragment getCurrentFragment() {
        // The bound comes from pagerAdapter.itemCount, not from subtitles. A null adapter or an
        // out-of-range index gives null, so callers null-check the result.
        if (pagerAdapter != null && currentIndex >= 0 && currentIndex < pagerAdapter.itemCount) {
            return (ListenPracticeChapterFragment) pagerAdapter.fragments.get(currentIndex);
        }
        return null;
    }

    /**
     * 从服务器加载章节数据
     */
    public final void loadChapterData() {
        // The chapter is requested by itemId alone.
        HashMap<String, Object> query = new HashMap<>();
        query.put("book_chapter_id", itemId);
        ArticleApiHolder articlePresenter = presenter;
        // The api is obtained from the presenter's apiClass, and getListenChapter builds the
        // request.
        W4.e<BaseResponse<DataBean<ListenChapterBean>>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(articlePresenter.apiClass))
                .getListenChapter(query);
        Object view = articlePresenter.view;
        // 指定订阅和回调的线程
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // A null observe scheduler or a non-positive buffer size throws here, before any request
        // is subscribed.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        // The response passes through ResponseMapper, with the presenter's view and mode 4, before
        // it reaches the consumers.
        ResponseMapper mapper = new ResponseMapper(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        // Two ListenChapterConsumer instances on the presenter, modes 0 and 1, are handed to the
        // observer in that order. The observer is then registered with addDisposable.
        ListenChapterConsumer onSuccess = new ListenChapterConsumer(articlePresenter, 0);
        ListenChapterConsumer onError = new ListenChapterConsumer(articlePresenter, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        articlePresenter.addDisposable(observer);
    }

    /**
     * 是否为视频模式
     */
    public final boolean isVideoStyle() {
        // Only a loaded chapter with video_style 2 counts as video, and only while videoShowMode
        // is 0. For example, videoShowMode 1 keeps the text layout even for a video_style 2
        // chapter.
        if (videoShowMode == 0 && listenChapter != null) {
            return (listenChapter.getVideo_style() == 2);
        }
        return false;
    }

    /**
     * 隐藏输入法
     */
    public final void hideKeyboard2() {
        // The pending delayed focus is cancelled first; otherwise it could re-focus the field
        // after the keyboard is hidden.
        if (!isViewAlive()) return;
        binding.searchInput.removeCallbacks(focusInputRunnable);// 取消延迟聚焦
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    }

    /**
     * 判断视频是否处于横屏并排显示状态
     * 条件：isVideoStyle && orientation=HORIZONTAL && constraintContainer visible && 内容区位于其右侧
     */
    public final boolean isLandscapeVideo() {
        // Before the first layout pass, footerLayout's width is 0, so this returns false until the
        // views are measured.
        if (binding == null) return false;
        if (!isVideoStyle()) return false;
        if (binding.detailLayout.getOrientation() != LinearLayout.HORIZONTAL) return false;
        if (binding.constraintContainer.getVisibility() != View.VISIBLE) return false;
        return binding.footerLayout.getWidth() > 0
                && binding.footerLayout.getLeft() >= binding.constraintContainer.getRight();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // With the answer field focused, Enter is consumed on both down and up, so the field never
        // receives it. Only the down event calls finishEvaluation, so one press finishes once.
        // Enter pressed elsewhere goes to super.
        if (event.getKeyCode() == 66) { // 输入框聚焦时拦截回车键，交给当前练习页处理
            if (binding.searchInput.isFocused()) {
                ListenPracticeChapterFragment currentFragment = getCurrentFragment();
                if (currentFragment != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    currentFragment.finishEvaluation();
                }
                return true;
            }
        } else if (event.getKeyCode() == 61) {
            // Key code 61 is consumed in every case.
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Left and right act only on ACTION_DOWN, moving the current page's word cursor back
            // (0) or forward (1). Their up events fall through to super.
            ListenPracticeChapterFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.moveToWord(0);
            }
            return true;

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            ListenPracticeChapterFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.moveToWord(1);
            }
            return true;

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Up and down are consumed on both actions, so they never reach the default handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置指定位置的 ViewHolder 为不可回收
     */
    public final void setHolderNotRecyclable(int position) {
        // A position is recorded only if its holder is currently laid out. An offscreen position
        // is not stored and can be pinned on a later call, and duplicates are skipped.
        if (recyclerView != null && !notRecyclablePositions.contains(position)) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.setIsRecyclable(false);
                notRecyclablePositions.add(position);
            }
        }
    }

    /**
     * 更新收藏图标
     *
     * @param isCollect 1 为已收藏
     */
    public final void updateCollectIcon(int isCollect) {
        // 1 picks the collected image; any other value, including 0, picks the other one.
        binding.backImage.setImageResource(isCollect == 1 ? 2131231386 : 2131231385);
    }

    /**
     * 更新练习模式按钮的选中状态
     */
    public final void updateTabSelection() {
        // Style 0 selects collectButton and buyButton and shows actionButton. Style 1 selects
        // downloadButton and playButton and hides actionButton. Any other value selects none and
        // hides actionButton.
        binding.collectButton.setSelected(practiceStyle == 0);
        binding.downloadButton.setSelected(practiceStyle == 1);
        binding.buyButton.setSelected(practiceStyle == 0);
        binding.playButton.setSelected(practiceStyle == 1);

        binding.actionButton.setVisibility(practiceStyle != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 播放当前字幕
     */
    public final void seekToCurrentSubtitle() {
        // Example: a parsed start of 12.5 and end of 15.0 give a duration of 2.5, so the player
        // seeks to 12.5. An end that is not after the start gives dur <= 0, and nothing happens.
        if (!isViewAlive()) return;
        if (StringUtil2.isListEmpty(subtitles) || (currentIndex < 0 || currentIndex >= subtitles.size()))
            return;

        float start = TimeUtils.parseFloatDuration(subtitles.get(currentIndex).getStart_time());
        float dur = TimeUtils.parseFloatDuration(subtitles.get(currentIndex).getEnd_time()) - start;
        if (dur <= 0) return;

        // Only a seek is issued here. The cover animation and the page's toggleAnimation(0) mark
        // the segment as playing, matched by toggleAnimation(1) in stopPlayback.
        binding.playerView.seek(start);   // 跳到字幕起始位置
        if (subtitleAnimation != null) subtitleAnimation.start(); // 启动播放动画
        ListenPracticeChapterFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) currentFragment.toggleAnimation(0);
    }

    /**
     * 停止播放
     */
    public final void stopPlayback() {
        // Pausing is guarded against a missing binding or player, so this can run during teardown.
        if (binding != null && binding.playerView.mSuperPlayer != null) {
            binding.playerView.mSuperPlayer.pause();
        }
        if (subtitleAnimation != null) {
            // Frame 0 is selected before stopping, so the icon rests on its first frame.
            subtitleAnimation.selectDrawable(0);
            subtitleAnimation.stop();
        }
        ListenPracticeChapterFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.toggleAnimation(1);
        }
    }

    /**
     * 更新视频区域显示/隐藏
     */
    public final void updateVideoVisibility() {
        // The orientation layout is re-applied at the end because its container visibility and
        // paddings also depend on isVideoStyle.
        if (isVideoStyle()) {
            binding.playerView.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            applyTheme(1);
        } else {
            binding.playerView.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.GONE);
            applyTheme(0);
        }
        adjustLayoutForOrientation(getResources().getConfiguration());
    }

    /**
     * 应用文本/视频主题
     *
     * @param style 1 为视频主题，其它为文本主题
     */
    public final void applyTheme(int style) {
        // Style 1 switches to the video set of images and backgrounds with white rating text. Any
        // other value restores the text set with white backgrounds and dark text.
        if (style == 1) {
            binding.searchIcon.setImageResource(2131230957);
            binding.likeLayout.setBackgroundResource(2131231223);
            binding.ratingText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.titleText.setBackgroundResource(2131230881);
            binding.shareImage.setImageResource(2131231460);
            binding.commentLayout.setBackgroundResource(2131231224);
            return;
        }
        binding.searchIcon.setImageResource(2131230954);
        binding.likeLayout.setBackgroundColor(Color.WHITE);
        binding.ratingText.setTextColor(Color.parseColor("#333333"));
        binding.titleText.setBackgroundResource(2131230880);
        binding.shareImage.setImageResource(2131231459);
        binding.commentLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * 练习模式为 0 且当前字幕未答对时，延迟聚焦输入框
     */
    public final void focusInput() {
        // A subtitle already answered correctly is left alone. An out-of-range currentIndex skips
        // that check and still focuses.
        if (isViewAlive() && practiceStyle == 0) {
            if (currentIndex >= 0 && currentIndex < subtitles.size() && subtitles.get(currentIndex).isInputCorrect()) {
                return;
            }

            // Focus is requested now, and focusInputRunnable is posted 150 ms later. Removing it
            // first keeps a single pending copy.
            binding.searchInput.setFocusableInTouchMode(true);
            binding.searchInput.requestFocus();
            binding.searchInput.removeCallbacks(focusInputRunnable);
            binding.searchInput.postDelayed(focusInputRunnable, 150);
        }
    }

    /**
     * 根据屏幕方向调整布局：横屏时左右排列，竖屏时上下排列
     */
    public final void adjustLayoutForOrientation(Configuration configuration) {
        boolean orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // 布局方向：landscape 水平，portrait 垂直
        binding.detailLayout.setOrientation(!orientation ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) binding.detailLayout.getLayoutParams();
        rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayoutParams.height = orientation ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayoutParams.weight = orientation ? 1 : 0;
        binding.detailLayout.setLayoutParams(rootLayoutParams);

        // chapterLayout is shown only in landscape, while countView, commentLayout and likeLayout
        // are shown only in portrait.
        binding.chapterLayout.setVisibility(!orientation ? View.GONE : View.VISIBLE);
        binding.countView.setVisibility(!orientation ? View.VISIBLE : View.GONE);
        binding.commentLayout.setVisibility(!orientation ? View.VISIBLE : View.GONE);
        binding.likeLayout.setVisibility(!orientation ? View.VISIBLE : View.GONE);

        // In landscape, the container and footerLayout both get width 0 and weight 1, so they
        // split the width equally when both are visible. In portrait, the container wraps its
        // height and footerLayout takes the remaining height.
        LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) binding.constraintContainer.getLayoutParams();
        videoLayoutParams.width = !orientation ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        videoLayoutParams.height = !orientation ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        videoLayoutParams.weight = orientation ? 1 : 0;
        binding.constraintContainer.setLayoutParams(videoLayoutParams);

        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) binding.footerLayout.getLayoutParams();
        textLayoutParams.width = !orientation ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        textLayoutParams.height = !orientation ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        textLayoutParams.weight = 1;
        binding.footerLayout.setLayoutParams(textLayoutParams);

        // 竖屏始终显示，横屏仅视频模式显示
        if (!orientation) {
            // Portrait always shows the video container. Landscape shows it only in video style,
            // so otherwise footerLayout fills the row alone.
            binding.constraintContainer.setVisibility(View.VISIBLE);
        } else {
            binding.constraintContainer.setVisibility(isVideoStyle() ? View.VISIBLE : View.GONE);
        }

        // The paddings and margins below choose dimension resources by orientation and, in
        // landscape, also by video style. frameContainer gets no horizontal padding in portrait.
        int horizontalMargin = getResources().getDimensionPixelSize(!orientation ? 2131165446 : isVideoStyle() ? 2131165490 : 2131165637);

        binding.tagsLayout.setPadding(horizontalMargin, binding.tagsLayout.getPaddingTop(), horizontalMargin, binding.tagsLayout.getPaddingBottom());

        horizontalMargin = !orientation ? 0 : getResources().getDimensionPixelSize(isVideoStyle() ? 2131165631 : 2131165490);
        binding.frameContainer.setPadding(horizontalMargin, binding.frameContainer.getPaddingTop(), horizontalMargin, binding.frameContainer.getPaddingBottom());

        horizontalMargin = getResources().getDimensionPixelSize(!orientation ? 2131165389 : 2131165653);
        ViewGroup.MarginLayoutParams tagsMarginParams = (ViewGroup.MarginLayoutParams) binding.listFirst.getLayoutParams();
        tagsMarginParams.leftMargin = horizontalMargin;
        tagsMarginParams.rightMargin = horizontalMargin;
        binding.listFirst.setLayoutParams(tagsMarginParams);

        horizontalMargin = getResources().getDimensionPixelSize(!orientation ? 2131165389 : isVideoStyle() ? 2131165653 : 2131165394);
        ViewGroup.MarginLayoutParams listLayoutMarginParams = (ViewGroup.MarginLayoutParams) binding.layoutList.getLayoutParams();
        listLayoutMarginParams.leftMargin = horizontalMargin;
        listLayoutMarginParams.rightMargin = horizontalMargin;
        binding.layoutList.setLayoutParams(listLayoutMarginParams);

        // 横屏：播放器填充父布局；竖屏：按屏幕短边 16:9 计算高度
        if (orientation) {
            ViewGroup.LayoutParams playerViewLayoutParams = binding.playerView.getLayoutParams();
            playerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(playerViewLayoutParams);
        } else {
            // In portrait, the player height is 9/16 of the shorter screen side, truncated: a
            // shorter side of 1080 gives 607.
            int screen = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            ViewGroup.LayoutParams portraitPlayerParams = binding.playerView.getLayoutParams();
            portraitPlayerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            portraitPlayerParams.height = (int) (screen * (9.0 / 16));
            binding.playerView.setLayoutParams(portraitPlayerParams);

        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped while binding is not set, since adjustLayoutForOrientation dereferences it.
        if (binding != null) adjustLayoutForOrientation(newConfig);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Visibility 1 is reported on pause and 0 on resume. Hiding the keyboard here also cancels
        // any pending delayed focus.
        NorlaLioManager.getInstance().onVisibilityChanged(1);
        hideKeyboard2();
    }

    @Override
    public final void onResume() {
        super.onResume();
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }
}
