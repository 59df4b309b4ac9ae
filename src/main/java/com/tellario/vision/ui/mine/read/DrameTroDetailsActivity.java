/*
 * Shows one follow-along item with a video player, playback buttons and download and share
 * actions. createBinding resolves every required view or throws. initView then reads the item ID
 * from the intent, sizes the player and the bottom buttons for the current orientation, and wires
 * clicks to listener objects that receive the activity. It ends by requesting the item from
 * ReadApi through a chain of wrapper stages whose success and error results go to two
 * ReadDetailsHandler instances. A download goes through downloadWithPermission, which either calls
 * downloadFile at once or after a permission request. Orientation changes rerun the sizing, while
 * onPause and onBeforeDestroy pause or stop the player.
 */
package com.tellario.vision.ui.mine.read;

import mvp.BasePresenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mine.ParamMap;
import app.download.DownloadUtil;
import app.norlalio.NorlaLioManager;
import app.drametro.ReadDetailsHandler;
import app.drametro.ReadDetailsState;
import app.drametro.listeners.DrameTroClickListener;
import app.drametro.listeners.DrameTroDetailsCallback;
import app.drametro.listeners.DrameTroPlayToggleListener;
import app.share.poster.PosterTask;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import contract.ReadDetailsView;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.databean.FollowReadSubtitlesBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.mmkv.MMKV;

import g3.k_2;

import permission.PermissionRequest2;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;

import api.ReadApi;

import permissiongroup.PermissionNames;

import w2.c_2;

import app.network.ResponseFunction;

import helper.CommonHelper;

import progress.ProgressHelper;

import binding.MineReadDetailsBinding;

/**
 * 阅读列表详情
 */
public class DrameTroDetailsActivity extends BaseActivity<ReadDetailsState, MineReadDetailsBinding> implements ReadDetailsView {
    public static final int NO_ITEM = 0;
    /**
     * Subtitle beans for the item; vttList below refers to this same list, so additions through
     * either name are seen by both.
     */
    public final ArrayList<FollowReadSubtitlesBean> items = new ArrayList<>();
    public int playPosition = -1;
    /**
     * Taken from the "itemId" intent extra, defaulting to 0, and sent as follow_along_id in the
     * details request.
     */
    public int itemId;
    /**
     * Built on the first permission request and reused afterwards.
     */
    public PermissionExplainDialog permissionDialog;
    /**
     * Read by adjustPlayerHeight; "4:3", "1:1", "3:4" and "9:16" have their own cases, and any
     * other value, including this default, uses a 9/16 height.
     */
    public String aspectRatio = "16:9";
    /**
     * downloadFile reads the file URL, style and chapter name from this bean, so it must be set
     * before a download starts.
     */
    public ReadFollowBean readFollowBean;
    /** The same follow-along, under the name the details handler writes (it sets both). */
    public ReadFollowBean followBean;
    /** The subtitle list the details handler fills; the same list as items. */
    public final ArrayList vttList = items;
    /**
     * Created by the first downloadFile call and reused for later downloads.
     */
    public DownloadUtil downloader;

    @Override
    public final BasePresenter createPresenter() {
        return new ReadDetailsState();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493060, null, false);
        // Same pattern as the other screens: missingId holds the ID of the lookup in progress, so
        // a null result reports that exact view.
        int missingId = 2131296814;
        LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296814);
        if (actionLayout != null) {
            missingId = 2131296815;
            ShapeTextView leftButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296815);
            if (leftButton != null) {
                missingId = 2131296816;
                ShapeTextView rightButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296816);
                if (rightButton != null) {
                    missingId = 2131296817;
                    AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296817);
                    if (nextButton != null) {
                        missingId = 2131296818;
                        LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296818);
                        if (controlLayout != null) {
                            missingId = 2131296819;
                            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296819);
                            if (playerContainer != null) {
                                missingId = 2131296820;
                                TextView descText = (TextView) ViewBindings.findChildViewById(view, 2131296820);
                                if (descText != null) {
                                    missingId = 2131296821;
                                    TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131296821);
                                    if (labelText != null) {
                                        missingId = 2131296822;
                                        AppCompatImageView prevButton = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                2131296822);
                                        if (prevButton != null) {
                                            missingId = 2131296823;
                                            TextView currentTimeText = (TextView) ViewBindings.findChildViewById(view, 2131296823);
                                            if (currentTimeText != null) {
                                                missingId = 2131296824;
                                                AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                        2131296824);
                                                if (playButton != null) {
                                                    missingId = 2131296825;
                                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view,
                                                            2131296825);
                                                    if (seekBar != null) {
                                                        missingId = 2131296826;
                                                        TextView totalTimeText = (TextView) ViewBindings.findChildViewById(view,
                                                                2131296826);
                                                        if (totalTimeText != null) {
                                                            missingId = 2131296827;
                                                            ShapeLinearLayout infoLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                    2131296827);
                                                            if (infoLayout != null) {
                                                                missingId = 2131296828;
                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(view,
                                                                        2131296828);
                                                                if (nameText != null) {
                                                                    missingId = 2131296940;
                                                                    ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                                            2131296940);
                                                                    if (coverImage != null) {
                                                                        missingId = 2131297716;
                                                                        SuperPlayerView superPlayerView = (SuperPlayerView) ViewBindings.findChildViewById(view,
                                                                                2131297716);
                                                                        if (superPlayerView != null) {
                                                                            missingId = 2131297850;
                                                                            MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view,
                                                                                    2131297850);
                                                                            if (titleView != null) {
                                                                                missingId = 2131298051;
                                                                                TextView headerText = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131298051);
                                                                                if (headerText != null) {
                                                                                    missingId = 2131298052;
                                                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131298052);
                                                                                    if (subtitleText != null) {
                                                                                        // This point is reached only if every lookup above
                                                                                        // returned a view; any null skips to the exception.
                                                                                        return new MineReadDetailsBinding((LinearLayout) view, actionLayout,
                                                                                                leftButton, rightButton, nextButton, controlLayout, playerContainer,
                                                                                                descText, labelText, prevButton, currentTimeText, playButton, seekBar,
                                                                                                totalTimeText, infoLayout, nameText, coverImage, superPlayerView,
                                                                                                titleView, headerText, subtitleText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The progress indicator is shown before the request is sent.
        ProgressHelper.show(this);
        Intent intent = getIntent();
        itemId = intent.getIntExtra("itemId", 0);

        // The player's own previous and next icons are hidden; this screen wires its own
        // prevButton and nextButton further down.
        binding.superPlayerView.mWindowPlayer.mIvPrev.setVisibility(View.GONE);
        binding.superPlayerView.mWindowPlayer.mIvNext.setVisibility(View.GONE);
        // Player height is set before the button margins, the same order onConfigurationChanged
        // uses.
        adjustPlayerHeight(getResources().getConfiguration());

        updateLayoutMargins(getResources().getConfiguration());

        // The MMKV store "first" supplies "is_hidden_push", defaulting to 1: a missing key or 1
        // hides the right button, and any other stored value, such as 0, shows it.
        boolean is_hidden_push = MMKV.mmkvWithID("first").getInt("is_hidden_push", 1) == 1;
        binding.rightButton.setVisibility(is_hidden_push ? View.GONE : View.VISIBLE);

        // DrameTroDetailsCallback instances also serve as the player listener below and as the
        // permission result handler in downloadWithPermission.
        binding.titleView.setLeftViewListener(new DrameTroDetailsCallback(this));
        binding.titleView.setRightViewListener(new DrameTroDetailsCallback(this));

        // One listener class handles four buttons, told apart by the code passed in: 0 left, 1
        // right, 2 previous, 3 next.
        binding.leftButton.setOnClickListener(new DrameTroClickListener(this, 0));
        binding.rightButton.setOnClickListener(new DrameTroClickListener(this, 1));
        binding.playButton.setOnClickListener(new DrameTroPlayToggleListener(this));
        binding.prevButton.setOnClickListener(new DrameTroClickListener(this, 2));
        binding.nextButton.setOnClickListener(new DrameTroClickListener(this, 3));
        binding.superPlayerView.setSuperPlayerListener(new DrameTroDetailsCallback(this));

        // 请求数据
        ReadDetailsState state = presenter;
        // The only request parameter is follow_along_id, the itemId read above.
        AbstractMap map = new ParamMap();
        map.put("follow_along_id", itemId);
        W4.e<BaseResponse<ReadFollowBean>> request = ((ReadApi) androidx.constraintlayout.core.motion.key.b_2.h(state.apiHolder)).getReadFollow(map);
        Object owner = state.view;
        // The request is wrapped with this first scheduler; the string passed is the message used
        // when it is null.
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = CommonHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Both checks run before anything is subscribed, so a null second scheduler or a buffer
        // size of 0 or less throws here and no request is sent.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        g5.f observedOn = new g5.f(subscribed, mainScheduler, bufferSize);
        // ResponseFunction is given the state's view and the value 4, and the next stage wraps the
        // observed request with it.
        ResponseFunction function = new ResponseFunction(owner, 4);
        W4.e mapped = new g5.h_2(observedOn, function, 0);
        // The same handler class is used for both outcomes: 0 for the success instance and 1 for
        // the error instance.
        ReadDetailsHandler onSuccess = new ReadDetailsHandler(state, 0);
        ReadDetailsHandler onError = new ReadDetailsHandler(state, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        // Subscribing starts the request. The observer is then registered with the state through
        // addDisposable, so the state keeps a reference to this subscription.
        mapped.b(observer);
        state.addDisposable(observer);
    }

    @Override
    public final void onBeforeDestroy() {
        // A null binding skips the whole player teardown. Otherwise the player is paused, the play
        // button gets the same image onPause sets, and playback is stopped and then reset, in that
        // order.
        if (binding != null) {
            binding.superPlayerView.onPause();
            binding.playButton.setImageResource(2131230963);
            binding.superPlayerView.stopPlay();
            binding.superPlayerView.resetPlayer();
        }
    }


    /**
     * From API 30 (R) the file goes to app-specific storage with no permission request. Below
     * that, a granted storage permission downloads at once. Otherwise the explanation dialog is
     * shown and the request result goes to DrameTroDetailsCallback.
     */
    public static void downloadWithPermission(DrameTroDetailsActivity activity) {
        // 11之后不需要申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.downloadFile();
        } else {
            // 检查权限
            if (PermissionNames.storage().isGranted(activity.activity)) {
                // 权限已经获得的情况下直接走下一步
                activity.downloadFile();
            } else {
                // The dialog is made once with its explanation text. Later calls reuse it, and
                // only the popup config below is replaced.
                if (activity.permissionDialog == null) {
                    activity.permissionDialog = new PermissionExplainDialog(activity.activity, activity.getString(2131886549));
                }

                // A new config object is filled and attached to the dialog on every call before
                // q() is invoked.
                k_2 popupConfig = new k_2();
                popupConfig.d = false;
                popupConfig.p = true;
                popupConfig.j = 1;
                popupConfig.s = 12;
                popupConfig.l = 200;
                activity.permissionDialog.b = popupConfig;
                activity.permissionDialog.q();

                // 申请权限
                PermissionRequest2 request = new PermissionRequest2(activity);
                // Only the storage permission group is requested; the outcome is passed to a new
                // DrameTroDetailsCallback.
                request.addPermissions(PermissionNames.storage());
                request.start(new DrameTroDetailsCallback(activity));
            }
        }
    }


    public final void downloadFile() {
        ProgressHelper.show(this);
        // The bean's file URL is turned into a full address by StringUtil2.buildCloudUrl before
        // any host override.
        String filePath = StringUtil2.buildCloudUrl(readFollowBean.getFile_url());
        // System property tellario.mediaUrl sends remote media to another host (a local stand-in, a test), as the
        // player's media goes there: it takes the place of the file address's scheme, host and port.
        String mediaUrl = System.getProperty("tellario.mediaUrl", "").replaceAll("/+$", "");
        // The path is cut at the first '/' after "://", so everything from the path onward is kept
        // and appended to the override. The override has already had its trailing slashes
        // stripped, so the joined address gets no double slash.
        if (!mediaUrl.isEmpty()) filePath = mediaUrl + filePath.substring(filePath.indexOf('/', filePath.indexOf("://") + 3));

        // Style 1 means an MP4 video; every other style value is saved as MP3 audio, with the
        // matching MIME type and suffix.
        String fileType = readFollowBean.getStyle() == 1 ? "video/mp4" : "audio/mpeg";
        String suffix = readFollowBean.getStyle() == 1 ? ".mp4" : ".mp3";

        String chapter = readFollowBean.getChapter_name();
        // 去掉章节名中的后缀
        if (!StringUtil2.isBlank(chapter)) {
            int dotIndex = chapter.lastIndexOf(".");
            // Requiring dotIndex > 0 keeps a name that only starts with a dot whole; for example,
            // "ch1.mp3" becomes "ch1", while ".ch1" stays ".ch1".
            if (dotIndex > 0) {
                chapter = chapter.substring(0, dotIndex);
            }
        }
        // The name is a fixed prefix, the trimmed chapter and the suffix, so chapter "ch1.mp3"
        // with style 1 is saved as the prefix plus "ch1.mp4".
        String fileName = "\u793a\u4f8b\u5e94\u7528_" + chapter + suffix;

        // 获取保存路径（应用专属外部存储）
        File baseDir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (baseDir == null) {
            baseDir = getFilesDir(); // 备用方案：内部存储
        }
        // Both storage choices use the same "EXAMPLEAPP" subfolder, which is created if absent.
        File saveDir = new File(baseDir, "EXAMPLEAPP");
        if (!saveDir.exists()) saveDir.mkdirs();

        if (downloader == null) {
            downloader = new DownloadUtil();
        }
        // The PosterTask gets the same file name and MIME type, together with the values 9 and
        // false, and is passed as the last argument of startDownload.
        downloader.startDownload(filePath, saveDir.getAbsolutePath(), fileName, true, new PosterTask(this, fileName, fileType, 9, false));
    }


    public final void updateLayoutMargins(Configuration configuration) {
        // 更新底部按钮的边距和圆角
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Each of the three sizes has one resource for landscape and one for portrait, chosen by
        // the same isLandscape flag.
        int defaultMargin = getResources().getDimensionPixelSize(isLandscape ? 2131165502 : 2131165356);
        int rightOrLeftMargin = getResources().getDimensionPixelSize(isLandscape ? 2131165446 : 2131165647);
        int radius = getResources().getDimensionPixelSize(isLandscape ? 2131165633 : 2131165660);

        MarginLayoutParams params = (MarginLayoutParams) binding.actionLayout.getLayoutParams();
        // 检查是否真的需要更新
        if (params.leftMargin != defaultMargin || params.rightMargin != defaultMargin) {
            params.leftMargin = defaultMargin;
            params.rightMargin = defaultMargin;
            binding.actionLayout.setLayoutParams(params);
        }

        // Both buttons receive the same orientation-dependent radius through their shape drawable
        // builders.
        c_2 builder = binding.leftButton.getShapeDrawableBuilder();
        builder.e(radius);
        builder.c();

        builder = binding.rightButton.getShapeDrawableBuilder();
        builder.e(radius);
        builder.c();

        MarginLayoutParams leftParams = (MarginLayoutParams) binding.leftButton.getLayoutParams();
        // The left button's right margin and the right button's left margin get the same value,
        // and each is reapplied only when it differs.
        if (leftParams.rightMargin != rightOrLeftMargin) {
            leftParams.rightMargin = rightOrLeftMargin;
            binding.leftButton.setLayoutParams(leftParams);
        }

        MarginLayoutParams rightParams = (MarginLayoutParams) binding.rightButton.getLayoutParams();
        if (rightParams.leftMargin != rightOrLeftMargin) {
            rightParams.leftMargin = rightOrLeftMargin;
            binding.rightButton.setLayoutParams(rightParams);
        }
    }

    public final void adjustPlayerHeight(Configuration configuration) {
        // The cast assumes the player sits in a FrameLayout parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.superPlayerView.getLayoutParams();
        int targetHeight;

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时高度铺满
            targetHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // 竖屏时按宽高比例计算高度
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            targetHeight = Math.min(screenWidth, screenHeight);

            switch (aspectRatio) {
                case "4:3":
                    targetHeight = (int) (targetHeight * 0.75); // 3/4
                    break;
                case "1:1":
                case "3:4":
                case "9:16":
                    break;
                default:
                    targetHeight = (int) (targetHeight * 0.5625); // 9/16
                    break;
            }
        }

        // Width is always set to MATCH_PARENT, and the params are reapplied only when the width or
        // height actually changes.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT || params.height != targetHeight) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = targetHeight;
            binding.superPlayerView.setLayoutParams(params);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 在配置变化时重新调整边距
        if (binding != null) {
            adjustPlayerHeight(newConfig);
            updateLayoutMargins(newConfig);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (binding != null) {
            // Pausing the player and setting the play button to the same image onBeforeDestroy
            // uses keep the icon in line with a stopped player after the screen leaves view.
            binding.superPlayerView.onPause();
            binding.playButton.setImageResource(2131230963);
        }
        // onPause passes 1 and onResume passes 0, so the manager is told about each time the
        // screen is hidden or shown.
        NorlaLioManager.getInstance().onVisibilityChanged(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }
}
