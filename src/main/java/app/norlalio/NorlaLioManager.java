/*
 * Runs a single floating mini-player: one FocusAwareVodPlayer that outlives the per-activity
 * FloatWindow, which shows a rotating cover, play and pause icons and a circular progress view.
 * showWindow builds the window for an activity, reads its stored position and places it at the
 * left or right screen edge, at a fraction of the free height. bindArticle, loadArticle and the
 * resume, toggle and pause methods drive the player and keep the icons and cover rotation in step.
 * State is shared through public fields, which callback objects built with this manager and an
 * integer selector read and change. init must run before a player can exist, and initPlayer and
 * showWindow call it with an activity's application when it has not run yet.
 */
package app.norlalio;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import image.glide.Glide;
import image.glide.RequestBuilder;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.widget.CircleProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.facade.ApiFacade;
import api.facade.ArticleApi;
import app.cache.ClearCacheAction;
import app.dispatch.MultiModeHandler;
import app.helper.InlineHelpers;
import app.router.PageRouter;
import app.share2.FocusAwareVodPlayer;
import app.share2.UserSession;
import app.share2.VodConfigFactory;
import app.swipe.SwipeDismissTouchListener;
import app.task.ListenerTask;
import app.util.ActivityStack;
import app.util.CallbackCountDownTimer;
import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.window.FloatWindow;
import app.window.OrientationListener;
import app.window.PositionTask;
import app.window.WindowHandler;
import org.greenrobot.eventbus.EventBus;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import rx.core.Observable;
import rx.core.RxBuffers;
import rx.core.Scheduler;
import rx.operators.ObservableOperator;
import rx.operators.ObserveOnStage;
import rx.schedulers.SchedulerPool;

/**
 * Process-wide holder of the mini-player state; every field is public so that callback objects
 * created with `this` (VodPlayListener, PlaybackTask, PlayerRestartTask) can reach it.
 */
public class NorlaLioManager {
    /**
     * Created lazily by getInstance on first use.
     */
    public static NorlaLioManager instance;
    /**
     * Activity the window belongs to; showWindow sets it, and ensureWindow rebuilds the window
     * whenever window.activity differs from it.
     */
    public Activity activity;
    public FloatWindow window;
    public FocusAwareVodPlayer player;
    public ShapeableImageView coverView;
    public ImageView playIcon;
    public ImageView pauseIcon;
    public CircleProgressView progressView;

    public ApiFacade api;
    /**
     * Copied from the ArticleBean in bindArticle; a blank videoUrl makes onVisibilityChanged hide
     * the window and pause, and makes resumePlayback return early.
     */
    public String chapterName, videoUrl, coverUrl;
    public int chapterId, bookId;
    public int endChapterId;
    /**
     * Intended play state, kept even while the player is paused for a hidden window;
     * resumePlayback and onVisibilityChanged restore from it, and openPlayerPage falls back to it
     * when there is no player.
     */
    public boolean wasPlaying;
    /**
     * Start position handed to setStartTime and seek; the progress view receives it times 1000, so
     * 12.5 is shown as 12500.
     */
    public float playProgress;
    public float duration;
    /**
     * Reloaded from the "videoRate" setting by showWindow and resumePlayback, and applied with
     * setRate before each start or resume.
     */
    public float playRate = 1.0F;
    /**
     * Handed to the player page through LargeDataViewModel under "chapterList" plus the chapter
     * id, e.g. "chapterList42" for chapter 42.
     */
    public List chapterList = new ArrayList();
    public int pageIndex = 1;
    public ArticleBean article;

    public int playSource;
    /**
     * When 1, the album id is added to requests (album_id) and to the player page
     * (collectAlbumId).
     */
    public int playStyle;
    public int albumId;
    public String bookName;
    /**
     * Read once in init from the "videoOrderType" setting and sent as "type" when switching
     * chapters.
     */
    public int videoOrderType;
    public ObjectAnimator rotateAnimator;
    /**
     * Posted by startRotation on its own handler; release removes it from mainHandler.
     */
    public final PlaybackTask showTask = new PlaybackTask(this, 3);
    /**
     * Removed by startRotation from its handler, and by pausePlayback and release from
     * mainHandler.
     */
    public final PlaybackTask hideTask = new PlaybackTask(this, 0);
    public Application application;
    /**
     * -1 means no position yet; both are recomputed in pixels by placeWindow and positionWindow
     * from snapToRight and windowYRatio.
     */
    public int windowX = -1, windowY = -1;
    /**
     * true puts the window at the right edge (x = screen width minus view width), false at x = 0.
     */
    public boolean snapToRight = true;
    /**
     * Vertical place as a fraction of the free height, clamped to 0..1 when used; a negative value
     * means it has not been read yet.
     */
    public float windowYRatio = -1.0F;

    /**
     * Three-second timer built in init, with VodPlayListener selector 2 as its callback;
     * updateIcons starts it.
     */
    public CallbackCountDownTimer progressTimer;
    /**
     * Sent as study_progress by uploadStudyProgress.
     */
    public float studyProgress;

    /**
     * Returns the one shared manager, creating it on the first call.
     */
    public static NorlaLioManager getInstance() {
        if (instance == null) instance = new NorlaLioManager();
        return instance;
    }

    /**
     * Creates the player at most once, and only after init has set the application. Autoplay
     * starts off here; startVod switches it on. The player survives window rebuilds, so a new
     * window reuses the running stream.
     */
    public final void initPlayer() {
        if (application == null && activity != null) init(activity.getApplication());
        if (player == null && application != null) {
            if (player != null) player.stopPlay(false);
            else player = new FocusAwareVodPlayer(application, new PlayerRestartTask(this, 0));
            player.setAutoPlay(false);
            player.setConfig(VodConfigFactory.createVodConfig());
            player.setVodListener(new VodPlayListener(this, 0));
        }
    }

    /**
     * Rebuilds the window only when it is missing, bound to another activity, or has an empty
     * container. It does nothing with no activity, with a finishing or destroyed one, or inside
     * ArticleDetailsActivity, where the window must not appear.
     */
    public final void ensureWindow() {
        if (activity == null) return;
        String activityName = activity.getClass().getSimpleName();
        if ("ArticleDetailsActivity".equals(activityName)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // Check if the window needs to be (re)created
        boolean needsCreate = (window == null || window.activity != activity || (window.container == null || window.container.getChildCount() == 0));

        // showWindow repeats this check itself, but the settings migration there runs before that
        // check.
        if (needsCreate) showWindow(activity);
    }

    
    /**
     * Created lazily on the main looper by startRotation; stopRotation clears its posts and sets
     * it back to null, so the next startRotation makes a fresh one.
     */
    public Handler handler;

    /**
     * Set when onVisibilityChanged gets 0 (the ActivityStack top, or activity when there is none);
     * null otherwise and after resumePlayback.
     */
    public Activity topActivity;
    
    /**
     * Runs only once: later calls return at once because application is already set, so the api,
     * order type and timer are built one time.
     */
    public final void init(final Application context) {
        if (application != null) return;
        application = context;
        api = new ApiFacade();
        videoOrderType = SettingsStore.getInt("videoOrderType", 0);
        progressTimer = new CallbackCountDownTimer(3000L);
        progressTimer.callback = new VodPlayListener(this, 2);
    }

    /**
     * Builds a fresh FloatWindow for the activity, unless the current one already belongs to it
     * and has content.
     */
    public final void showWindow(Activity activity) {
        if (application == null) init(activity.getApplication());
        this.activity = activity;
        initPlayer();
        int version = SettingsStore.getInt("windowLocationVersion", 0);
        // Layout version below 2 wipes the stored position back to defaults and writes version 2,
        // so this reset happens once per install.
        if (version < 2) {
            windowX = -1; windowY = -1; snapToRight = true; windowYRatio = -1.0F;
            SettingsStore.putValue("windowLocationX", -1);
            SettingsStore.putValue("windowLocationY", -1);
            SettingsStore.putValue("windowLocationRight", true);
            SettingsStore.putValue("windowLocationYRatio", -1.0F);
            SettingsStore.putValue("windowLocationVersion", 2);
        }
        // A populated window for this activity is kept; everything below rebuilds it.
        if (window != null && window.activity == activity && window.container != null && window.container.getChildCount() > 0) return;
        int windowWidth = ScreenUtil.getScreenWidth(this.activity);
        int windowHeight = ScreenUtil.getScreenHeight(this.activity);
        playRate = SettingsStore.getFloat("videoRate", 1.0F);
        // A position already in memory wins over the stored one.
        if (windowX == -1 || windowY == -1) {
            windowX = SettingsStore.getInt("windowLocationX", -1);
            windowY = SettingsStore.getInt("windowLocationY", -1);
        }
        if (windowYRatio < 0.0F) windowYRatio = SettingsStore.getFloat("windowLocationYRatio", -1.0F);
        // An out-of-range ratio is derived from windowY. For example, windowY 1200 on a 2400-pixel
        // screen gives 0.5; with no windowY the window goes two-thirds down (0.6666667).
        // Math.max(height, 1) avoids dividing by zero.
        if (windowYRatio < 0.0F || windowYRatio > 1.0F) {
            windowYRatio = windowY < 0 ? 0.6666667F : Math.max(0.0F, Math.min(1.0F, windowY / (float) Math.max(windowHeight, 1)));
        }
        // With no stored side, the default is right unless windowX is 0 or below -1.
        snapToRight = SettingsStore.getBoolean("windowLocationRight", windowX == -1 || windowX > 0);
        // The old window is recycled before the new one is made, so only one is ever attached.
        if (window != null) { window.recycle(); window = null; }
        Activity windowActivity = this.activity;
        SwipeDismissTouchListener listener = new SwipeDismissTouchListener();
        listener.activity = windowActivity;
        // Swipe handling starts disabled; its release and move callbacks are VodPlayListener
        // selectors 3 and 4.
        listener.enabled = false;
        listener.releaseCallback = new VodPlayListener(this, 3);
        listener.moveCallback = new VodPlayListener(this, 4);
        FloatWindow newWindow = new FloatWindow(this.activity);
        Activity targetActivity = newWindow.activity;
        WindowManager.LayoutParams baseParams = newWindow.params;
        if (targetActivity != null && newWindow.container != null) {
            View contentView = LayoutInflater.from(targetActivity).inflate(R.layout.window_float_cloudplayer, newWindow.container, false);
            ViewGroup parent = newWindow.container;
            if (parent != null) {
                // Clears anything already in the container so the inflated layout is its only
                // child; placeWindow measures child 0.
                if (parent.getChildCount() > 0) newWindow.container.removeAllViews();
                newWindow.container.addView(contentView);
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                // Zero margins so the window size equals the layout size.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginParams.topMargin = 0;
                    marginParams.bottomMargin = 0;
                    marginParams.leftMargin = 0;
                    marginParams.rightMargin = 0;
                }
                // Without window gravity, the layout's own gravity is used (-1 is the platform's
                // unspecified gravity); if that is also unset, the window is centred.
                if (baseParams.gravity == Gravity.NO_GRAVITY) {
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        int gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
                        if (gravity != -1) baseParams.gravity = gravity;
                    } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                        int gravity = ((LinearLayout.LayoutParams) layoutParams).gravity;
                        if (gravity != -1) baseParams.gravity = gravity;
                    }
                    if (baseParams.gravity == Gravity.NO_GRAVITY) baseParams.gravity = Gravity.CENTER;
                }
                if (layoutParams != null) {
                    // -2 is WRAP_CONTENT. When the window wraps, it takes the layout's size;
                    // otherwise the layout is forced to the window's fixed size.
                    if (baseParams.width == -2 && baseParams.height == -2) {
                        baseParams.width = layoutParams.width; baseParams.height = layoutParams.height;
                    } else {
                        layoutParams.width = baseParams.width; layoutParams.height = baseParams.height;
                    }
                }
                newWindow.update();
            }
        }
        newWindow.touchListener = listener;
        // Clears FLAG_NOT_TOUCHABLE (16) so the window receives touches, then
        // FLAG_LAYOUT_NO_LIMITS (512) so it is kept within the screen; each change is pushed with
        // update.
        baseParams.flags = baseParams.flags & ~16;
        newWindow.update();
        baseParams.flags = baseParams.flags & ~512;
        newWindow.update();
        // The touch listener is wired to the container only when the window actually attached.
        if (newWindow.attached) {
            newWindow.refresh();
            listener.window = newWindow;
            listener.rootView = newWindow.container;
            if (listener.rootView != null) {
                listener.rootView.setOnTouchListener(listener);
                listener.rootView.post(new ListenerTask(listener, 4));
            }
        }
        Resources resources = newWindow.activity != null ? newWindow.activity.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        // Registers an orientation listener on the application context, holding only a weak
        // reference to the window so it does not keep the window alive.
        if (configuration != null) {
            if (newWindow.orientationListener == null) {
                OrientationListener created = new OrientationListener();
                created.orientation = configuration.orientation;
                newWindow.orientationListener = created;
            }
            OrientationListener orientationListener = newWindow.orientationListener;
            Context windowContext = newWindow.activity;
            if (windowContext != null) {
                Context applicationContext = windowContext.getApplicationContext();
                if (applicationContext != null) applicationContext.registerComponentCallbacks(orientationListener);
                orientationListener.windowRef = new WeakReference<>(newWindow);
            }
        }
        // The window must be stored before placeWindow, which reads this field.
        window = newWindow;
        placeWindow(windowWidth, windowHeight);
        // Click handling is VodPlayListener selectors 5 to 8, for the two play icons, close, and
        // the whole container.
        window.bindClick(R.id.ivPlaycloudControlPlay, new VodPlayListener(this, 5));
        window.bindClick(R.id.ivPlaycloudControlPlay2, new VodPlayListener(this, 6));
        window.bindClick(R.id.ivPlaycloudControlClose, new VodPlayListener(this, 7));
        window.bindClick(R.id.floatContainer, new VodPlayListener(this, 8));
        playIcon = window.container == null ? null : window.container.findViewById(R.id.ivPlaycloudControlPlay);
        coverView = window.container == null ? null : window.container.findViewById(R.id.cvPlaycloudPic);
        progressView = window.container == null ? null : window.container.findViewById(R.id.progressView);
        pauseIcon = window.container == null ? null : window.container.findViewById(R.id.ivPlaycloudControlPlay2);
        // A cover URL already known from an earlier chapter is shown at once in the new cover
        // view.
        loadCover();
        if (coverView != null) {
            // A 2-second linear 0 to 360 degree spin repeating forever (-1); a new animator is
            // made for each window, and pausedPlayTime carries the angle across.
            rotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0, 360);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(-1);
        }
    }

    /**
     * Loads the cover through Glide with the application context; it does nothing without a cover
     * view or with a blank URL.
     */
    public final void loadCover() {
        if (coverView != null && !StringUtil2.isBlank(coverUrl)) {
            ((RequestBuilder) Glide.with(application).load(StringUtil2.toCloudUrl(coverUrl)).e()).into(coverView);
        }
    }

    /**
     * Saves the animator's play time before cancelling so startRotation can resume at the same
     * angle. It then drops every post on handler, showTask included, and discards the handler.
     */
    public final void stopRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            pausedPlayTime = rotateAnimator.getCurrentPlayTime();
            rotateAnimator.cancel();
        }
        if (handler != null) { handler.removeCallbacksAndMessages(null); handler = null; }
    }

    /**
     * Places an attached window at the chosen edge using its laid-out size. If the screen or view
     * size is still 0, it reposts itself 100 ms later with the window token, but only while
     * attemptsLeft is below 5.
     */
    public final void positionWindow(FloatWindow floatWindow, int attemptsLeft) {
        if (activity == null) return;
        if (!floatWindow.attached) return;
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        int viewWidth = floatWindow.container == null ? 0 : floatWindow.container.getWidth();
        int viewHeight = floatWindow.container == null ? 0 : floatWindow.container.getHeight();
        if (screenWidth <= 0 || screenHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            if (attemptsLeft < 5) {
                ActionRunnable retry = new ActionRunnable(this, floatWindow, attemptsLeft, 0);
                WindowHandler.handler.postAtTime(retry, floatWindow.token, SystemClock.uptimeMillis() + 100L);
            }
            return;
        }
        int maxRightX = Math.max(screenWidth - viewWidth, 0);
        int maxBottomY = Math.max(screenHeight - viewHeight, 0);
        // Same maths as placeWindow. For example, a 1080x2400 screen with a 200x200 view and ratio
        // 0.6666667 gives x 880 (right edge) and y round(2200 × 0.6666667) = 1467.
        windowX = snapToRight ? maxRightX : 0;
        windowY = Math.round(Math.max(0.0F, Math.min(1.0F, windowYRatio)) * maxBottomY);
        int targetX = windowX;
        int targetY = windowY;
        // 51 is Gravity.TOP | Gravity.LEFT, so x and y are offsets from the top-left corner.
        floatWindow.params.gravity = 51;
        floatWindow.params.x = targetX;
        floatWindow.params.y = targetY;
        floatWindow.update();
        PositionTask positionTask = new PositionTask(floatWindow, 2);
        WindowHandler.handler.postAtTime(positionTask, floatWindow.token, SystemClock.uptimeMillis());
    }

    /**
     * Starts the spin and jumps it to the saved play time, then makes sure showTask runs instead
     * of a pending hideTask.
     */
    public final void startRotation() {
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
            rotateAnimator.setCurrentPlayTime(pausedPlayTime);
        }
        if (handler != null) handler.removeCallbacks(hideTask);
        else handler = new Handler(Looper.getMainLooper());
        handler.post(showTask);
    }

    /**
     * Takes over a chapter's fields and, with a player, starts its stream at the saved progress. A
     * null bean is stored as null while the previous fields stay. A blank stream URL pauses
     * instead.
     */
    public final void bindArticle(ArticleBean articleBean) {
        this.article = articleBean;
        if (this.article == null) return;
        endChapterId = this.article.getEnd_chapter_id();
        chapterId = this.article.getId();
        videoUrl = this.article.getM3u8_url();
        chapterName = this.article.getChapter_name();
        playProgress = this.article.getPlayer_progress();
        coverUrl = this.article.getCover_banner();
        bookId = this.article.getBook_id();
        bookName = this.article.getBook_name();
        loadCover();
        if (player != null) {
            player.setRate(playRate);
            player.setStartTime(this.article.getPlayer_progress());
            if (!StringUtil2.isBlank(this.article.getM3u8_url())) {
                player.startVodPlay(StringUtil2.buildCloudUrl(this.article.getM3u8_url()));
                player.resume();
                startRotation();
            } else pausePlayback();
        }
    }

    /**
     * Measures the inflated layout, capped at the screen size, and places the window like
     * positionWindow. If the screen size is not known yet, PlayerRestartTask selector 1 is posted
     * on the view.
     */
    public final void placeWindow(int screenWidth, int screenHeight) {
        View view = window.container == null || window.container.getChildCount() == 0 ? null : window.container.getChildAt(0);
        if (view == null) return;
        if (screenWidth <= 0 || screenHeight <= 0) { view.post(new PlayerRestartTask(this, 1)); return; }
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int maxX = Math.max(screenWidth - view.getMeasuredWidth(), 0);
        int maxY = Math.max(screenHeight - view.getMeasuredHeight(), 0);
        windowX = snapToRight ? maxX : 0;
        windowY = Math.round(Math.max(0.0F, Math.min(1.0F, windowYRatio)) * maxY);
        FloatWindow fw = window;
        int x = windowX;
        fw.params.gravity = 51;
        fw.params.x = x;
        fw.params.y = windowY;
        fw.update();
        PositionTask task = new PositionTask(fw, 2);
        WindowHandler.handler.postAtTime(task, fw.token, SystemClock.uptimeMillis());
    }

    /**
     * Passes the chapter list through the shared ViewModel, since it is too large for the route
     * parameters. jumpType is 1 when nothing is playing and 0 while playing.
     */
    public final void openPlayerPage() {
        new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(LargeDataViewModel.class).setData("chapterList" + chapterId, chapterList);
        Map<String,Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("bookId", bookId);
        params.put("playProgress", playProgress);
        params.put("pageIndex", pageIndex);
        boolean isPlaying = player != null ? player.isPlaying() : wasPlaying;
        params.put("jumpType", !isPlaying ? 1 : 0);
        params.put("playStyle", playStyle);
        if (playStyle == 1) params.put("collectAlbumId", albumId);
        PageRouter.openPlayer(activity, params);
    }

    /**
     * The value is truncated to int, so 12.9 shows as 12.
     */
    public final void setProgress(float progress) {
        if (progressView != null) progressView.setProgress((int) progress);
    }

    /**
     * The argument goes out as player_progress, while playProgress goes out as studytime. The
     * request is subscribed on the background scheduler and observed on the main one, and
     * ClearCacheAction(1) receives the result.
     */
    public final void uploadStudyProgress(float progress) {
        Map<String,Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("book_chapter_id", chapterId);
        params.put("player_progress", progress);
        params.put("study_progress", studyProgress);
        params.put("studytime", playProgress);
        Observable<BaseResponse<Void>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(api)).saveStudyProgressLog(params);
        // subscribe on a background scheduler, observe on the main thread
        Scheduler background = SchedulerPool.background;
        ObservableOperator subscribed = InlineHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
        HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
        // These checks throw before anything is subscribed, so a missing main scheduler or a bad
        // buffer size means no request is sent.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxBuffers.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(InlineHelpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStage observed = new ObserveOnStage(subscribed, mainScheduler, bufferSize);
        MultiModeHandler modeHandler = new MultiModeHandler(2);
        new ObservableOperator(observed, modeHandler, 0).subscribe(new ClearCacheAction(1));
    }

    /**
     * Always resets the UI and notifies with event 8. The player is paused, and progress uploaded
     * for a logged-in user, only when it is actually playing, so a second call uploads nothing.
     */
    public final void pausePlayback() {
        mainHandler.removeCallbacks(hideTask);
        EventBus.getDefault().post(new NotificationEvent(8, playProgress, false));
        wasPlaying = false;
        setPlayIcon(false);
        stopRotation();
        if (player != null && player.isPlaying()) {
            player.pause();
            if (UserSession.isLoggedIn()) uploadStudyProgress(playProgress);
        }
    }

    /**
     * Asks the server for a neighbouring chapter: offset is sent as "sort" next to the current
     * chapter id. VodPlayListener selector 1 handles the reply on the main thread.
     */
    public final void loadArticle(int offset) {
        Map<String,Object> params = new HashMap<>();
        params.put("sort", offset);
        params.put("type", videoOrderType);
        params.put("book_chapter_id", chapterId);
        params.put("come_style", playStyle);
        if (playStyle == 1) params.put("album_id", albumId);
        Observable<BaseResponse<ArticleBean>> request = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(api)).switchChapterDetail(params);
        // subscribe on a background scheduler, observe on the main thread
        Scheduler background = SchedulerPool.background;
        ObservableOperator subscribed = InlineHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
        HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxBuffers.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(InlineHelpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStage observed = new ObserveOnStage(subscribed, mainScheduler, bufferSize);
        MultiModeHandler modeHandler = new MultiModeHandler(2);
        new ObservableOperator(observed, modeHandler, 0).subscribe(new VodPlayListener(this, 1));
    }

    /** Same as setPlayWhenReady: the play state shown by the floating window. */
    public final void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    /** End (ms) of the listened segment; ListenCallbackHandler resets it to 0 for VIP users. */
    public long segmentEndTime;
    public boolean mediaServiceBound;

    /**
     * Records the wanted state even with no window, but changes icons and rotation only while the
     * window is attached; the player itself is not touched.
     */
    public final void setPlayWhenReady(boolean isReady) {
        wasPlaying = isReady;
        if (window != null && window.attached) {
            if (isReady) updatePlayState(true);
            else { setPlayIcon(false); stopRotation(); }
        }
    }

    /**
     * Main-looper handler on which pausePlayback and release remove showTask and hideTask.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Animator time saved by stopRotation and restored by startRotation.
     */
    public long pausedPlayTime = 0L;

    public boolean paused = false;

    /**
     * Pauses a playing player. Otherwise it marks playback wanted and either starts the stream
     * anew (needsStart) or reapplies the rate, seeks to playProgress and resumes.
     */
    public final void togglePlayback() {
        if (player == null) return;
        if (player.isPlaying()) { pausePlayback(); return; }
        if (!player.isPlaying() && player != null && !player.isPlaying()) {
            wasPlaying = true;
            if (needsStart) startVod();
            else { player.setRate(playRate); player.seek(playProgress); player.resume(); }
            updatePlayState(true);
        }
    }

    /**
     * 0 remembers the top activity, pauses and stops the spin while keeping the window hidden. 1
     * rebuilds the window if needed, shows it and restores the earlier play state. With no stream,
     * or inside ArticleDetailsActivity, the window is only hidden and the player paused.
     */
    public final void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            this.topActivity = topActivity == null ? activity : topActivity;
        } else {
            topActivity = null;
        }
        String currentActivity = activity != null ? activity.getClass().getSimpleName() : "";
        if (StringUtil2.isBlank(videoUrl) || "ArticleDetailsActivity".equals(currentActivity)) {
            if (window != null) window.hide();
            if (player != null) player.pause();
            return;
        }
        // ensureWindow runs before show so a window lost with a previous activity is rebuilt
        // first.
        if (visibility == 1) { ensureWindow(); }
        if (window != null) { if (visibility == 1) window.show(); else window.hide(); }
        if (visibility == 0) {
            // The pause is recorded in wasPlaying, so a later show with 1 does not resume on its
            // own.
            wasPlaying = false;
            if (player != null) player.pause();
            setPlayIcon(false);
            stopAnimation();
        } else updatePlayState(wasPlaying);
    }

    /**
     * true until startVodPlay returns 0; savePlayInfo sets it again, so the next play after a
     * hand-over opens the new stream.
     */
    public boolean needsStart = true;

    /**
     * A chapter was just handed over (ArticleListenFragment): shows its cover in the window and
     * posts its title, cover and position to the media notification (NotificationEvent 6).
     */
    public final void updateNotification() {
        loadCover();
        boolean playing = player != null && player.isPlaying();
        // duration is truncated to whole units, e.g. 125.8 becomes 125.
        EventBus.getDefault().post(new NotificationEvent(6, chapterName, coverUrl, playProgress, (int) duration, playing, bookName));
    }

    /** The handed-over chapter replaces the stream the player had: the next play starts it afresh (startVod). */
    public final void savePlayInfo() {
        needsStart = true;
    }

    /**
     * Brings the window back after a hand-over. Playback continues only if wasPlaying: it starts a
     * new stream when needsStart, or seeks to playProgress and posts PlaybackTask selector 2 after
     * 200 ms.
     */
    public final void resumePlayback() {
        playRate = SettingsStore.getFloat("videoRate", 1.0F);
        // The first hand-over makes the player (otherwise only a shown window would).
        initPlayer();
        if (StringUtil2.isBlank(videoUrl) || player == null) return;
        topActivity = null;
        // Stores "isShow" as true.
        SettingsStore.putValue("isShow", true);
        loadCover(); stopAnimation(); ensureWindow();
        if (window != null) window.show();
        if (wasPlaying) {
            setPlayIcon(true);
            if (player != null) {
                if (needsStart) { startVod(); updatePlayState(true); }
                else { player.setRate(playRate); player.seek(playProgress); (new Handler()).postDelayed(new PlaybackTask(this, 2), 200L); }
            }
        } else {
            setPlayIcon(false);
            // A paused resume still shows the saved position on the progress view.
            if (player != null) { player.pause(); setProgress(playProgress * 1000.0F); }
        }
    }

    /**
     * Restarts the player on videoUrl from playProgress with autoplay on. needsStart is cleared
     * only when startVodPlay returns 0, so a failed start is retried on the next play.
     */
    public final void startVod() {
        if (player != null && !StringUtil2.isBlank(videoUrl)) {
            player.stopPlay(false);
            player.setStartTime(playProgress);
            player.setAutoPlay(true);
            if (player.startVodPlay(StringUtil2.buildCloudUrl(videoUrl)) == 0) needsStart = false;
        }
    }

    /** Stops the cover rotation and drops the pending show/hide posts (before the window is hidden on exit). */
    public final void release() {
        stopAnimation();
        mainHandler.removeCallbacks(showTask);
        mainHandler.removeCallbacks(hideTask);
        // stopAnimation reaches stopRotation only when both the animator and the cover exist, so
        // handler posts are cleared here as well.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs both the animator and the cover view; otherwise rotation state and the handler are
     * left as they are.
     */
    public final void stopAnimation() { if (rotateAnimator != null && coverView != null) { stopRotation(); coverView.clearAnimation(); } }
    /**
     * false only swaps the icon; stopping the spin is left to the caller (stopRotation or
     * stopAnimation).
     */
    public final void updatePlayState(boolean isPlaying) { setPlayIcon(isPlaying); if (isPlaying) startRotation(); }
    public final void setPlayIcon(boolean playing) { if (playIcon == null) return; playIcon.setImageResource(playing ? R.mipmap.yuling_bt_bf_open : R.mipmap.yuling_bt_bf_close); }

    /**
     * 0 shows both icons and anything else hides them. The progress timer starts only when showing
     * and both icons and the timer exist.
     */
    public static void updateIcons(NorlaLioManager self, int visibility) {
        if (self.playIcon != null) self.playIcon.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        if (self.pauseIcon != null) self.pauseIcon.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        if (visibility == 0 && self.playIcon != null && self.pauseIcon != null && self.progressTimer != null) {
            self.progressTimer.start();
        }
    }

}
