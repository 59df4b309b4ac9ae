// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayerView (kit not served): a black video area
// (nothing is decoded), a subtitle line and the window / full-screen control layers, driven by the
// stand-in player; it passes the player's events to the listener and callback the app registers.
package com.tencent.liteav.demo.superplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.liteav.demo.superplayer.model.SuperPlayerImpl;
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.Player;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends RelativeLayout {

    /** Mode changes and playback milestones, for the screen that hosts the view. */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onError(int errCode);

        void onPlayStop();

        void onPlayEnd();

        void onShowCacheListClick();
    }

    /** Click on the rate text of the control bar. */
    public interface OnRateClickListener {
        void onClick(View view);
    }

    public SuperPlayer mSuperPlayer;
    public WindowPlayer mWindowPlayer;
    public FullScreenPlayer mFullScreenPlayer;
    public TextView mSubtitleView;
    public View mVideoView;
    public Player.Callback mControllerCallback;

    private ISuperPlayerListener mSuperPlayerListener;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private OnRateClickListener mOnRateClickListener;
    private SuperPlayerModel mCurrentModel;
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private boolean mNeedToPause;
    private float mStartTime;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new View(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSubtitleView = new TextView(context);
        mSubtitleView.setTextColor(Color.WHITE);
        mSubtitleView.setGravity(Gravity.CENTER);
        mSubtitleView.setVisibility(GONE);
        LayoutParams subLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subLp.addRule(ALIGN_PARENT_BOTTOM);
        subLp.bottomMargin = dp(48);
        addView(mSubtitleView, subLp);

        mWindowPlayer = new WindowPlayer(context);
        mFullScreenPlayer = new FullScreenPlayer(context);
        mControllerCallback = new ControllerCallback();
        mWindowPlayer.setCallback(mControllerCallback);
        mFullScreenPlayer.setCallback(mControllerCallback);
        mWindowPlayer.mTvRate.setOnClickListener(v -> {
            if (mOnRateClickListener != null) mOnRateClickListener.onClick(v);
        });
        mFullScreenPlayer.mTvRate.setOnClickListener(v -> {
            if (mOnRateClickListener != null) mOnRateClickListener.onClick(v);
        });
        addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSuperPlayer = new SuperPlayerImpl(context, new PlayerObserver());
    }

    /** Plays a model. Licence checks belong to the real SDK; here it simply plays. */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        if (model == null) return;
        mCurrentModel = model;
        mWindowPlayer.updateTitle(model.title);
        mFullScreenPlayer.updateTitle(model.title);
        mSuperPlayer.setStartTime(mStartTime);
        mStartTime = 0f;
        mSuperPlayer.setAutoPlay(!mNeedToPause);
        mSuperPlayer.play(model);
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        mSuperPlayerListener = listener;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setOnRateClickListener(OnRateClickListener listener) {
        mOnRateClickListener = listener;
    }

    /** When true, the next model is loaded paused instead of playing at once. */
    public void setNeedToPause(boolean needToPause) {
        mNeedToPause = needToPause;
    }

    /** Position in seconds where the next model starts. */
    public void setStartTime(float startTime) {
        mStartTime = startTime;
    }

    /** Whether a tap on the video toggles the control bars. */
    public void setIsClickListener(boolean isClickListener) {
        mWindowPlayer.setBarsToggle(isClickListener);
        mFullScreenPlayer.setBarsToggle(isClickListener);
    }

    public void seek(float position) {
        mSuperPlayer.seek(position);
    }

    /** Pauses playback (also what a host calls when it goes to the background). */
    public void onPause() {
        mSuperPlayer.pause();
    }

    /** Resumes playback. */
    public void onResume() {
        mSuperPlayer.resume();
    }

    public void stopPlay() {
        mSuperPlayer.stop();
        if (mPlayerViewCallback != null) mPlayerViewCallback.onPlayStop();
    }

    /** Stops and forgets the current model; the view can play another one afterwards. */
    public void resetPlayer() {
        mSuperPlayer.reset();
        mCurrentModel = null;
        mWindowPlayer.updateVideoProgress(0f, 0f);
        mFullScreenPlayer.updateVideoProgress(0f, 0f);
    }

    public void release() {
        mSuperPlayer.destroy();
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mSuperPlayer.getPlayerState();
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mSuperPlayer.getPlayerMode();
    }

    public void showRateView(boolean show) {
        mWindowPlayer.mTvRate.setVisibility(show ? VISIBLE : GONE);
        mFullScreenPlayer.mTvRate.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRateData(String rateText) {
        mWindowPlayer.mTvRate.setText(rateText);
        mFullScreenPlayer.mTvRate.setText(rateText);
    }

    public void showFullScreenView(boolean show) {
        mWindowPlayer.mIvFullScreen.setVisibility(show ? VISIBLE : GONE);
    }

    public void showOrHideBackBtn(boolean show) {
        mWindowPlayer.mIvBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void showLayoutMiddleResumeView(boolean show) {
        mWindowPlayer.mIvResume.setVisibility(show ? VISIBLE : GONE);
    }

    public void showLayoutBottomView(boolean show) {
        mWindowPlayer.mLayoutBottom.setVisibility(show ? VISIBLE : GONE);
    }

    public void showLayoutTopView(boolean show) {
        mWindowPlayer.mLayoutTop.setVisibility(show ? VISIBLE : GONE);
    }

    /** Bottom margin of the window control bar, in pixels. */
    public void setLayoutBottomMargins(int bottomMargin) {
        setBottomMargin(mWindowPlayer.mLayoutBottom, bottomMargin);
    }

    /** Bottom margin of the full-screen control bar, in pixels. */
    public void setScreenLayoutBottomMargins(int bottomMargin) {
        setBottomMargin(mFullScreenPlayer.mLayoutBottom, bottomMargin);
    }

    private static void setBottomMargin(View bar, int bottomMargin) {
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).bottomMargin = bottomMargin;
            bar.setLayoutParams(lp);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Switches between the window and full-screen layers, as the kit does, turning the screen. */
    private void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode == SuperPlayerDef.PlayerMode.FLOAT || mode == mSuperPlayer.getPlayerMode()) {
            return;
        }
        Activity activity = findActivity();
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mLayoutParamWindowMode = getLayoutParams();
            removeView(mWindowPlayer);
            if (mFullScreenPlayer.getParent() == null) {
                addView(mFullScreenPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(lp);
            }
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mSuperPlayer.switchPlayMode(mode);
            if (mPlayerViewCallback != null) mPlayerViewCallback.onStartFullScreenPlay();
        } else {
            removeView(mFullScreenPlayer);
            if (mWindowPlayer.getParent() == null) {
                addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (mLayoutParamWindowMode != null) setLayoutParams(mLayoutParamWindowMode);
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperPlayer.switchPlayMode(mode);
            if (mPlayerViewCallback != null) mPlayerViewCallback.onStopFullScreenPlay();
        }
    }

    private final class ControllerCallback implements Player.Callback {
        @Override
        public void onSwitchPlayMode(SuperPlayerDef.PlayerMode playMode) {
            switchPlayMode(playMode);
        }

        @Override
        public void onBackPressed(SuperPlayerDef.PlayerMode playMode) {
            if (playMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            } else if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickSmallReturnBtn();
            }
        }

        @Override
        public void onPause() {
            mSuperPlayer.pause();
        }

        @Override
        public void onResume() {
            if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.END && mCurrentModel != null) {
                mSuperPlayer.play(mCurrentModel);
            } else {
                mSuperPlayer.resume();
            }
        }

        @Override
        public void onSeekTo(int position) {
            mSuperPlayer.seek(position);
        }
    }

    private final class PlayerObserver implements SuperPlayerImpl.Observer {
        @Override
        public void onStateChanged(SuperPlayerDef.PlayerState state) {
            mWindowPlayer.updatePlayState(state);
            mFullScreenPlayer.updatePlayState(state);
            if (state == SuperPlayerDef.PlayerState.PLAYING && mPlayerViewCallback != null) {
                mPlayerViewCallback.onPlaying();
            }
        }

        @Override
        public void onProgress(float position, float duration) {
            mWindowPlayer.updateVideoProgress(position, duration);
            mFullScreenPlayer.updateVideoProgress(position, duration);
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_END && mPlayerViewCallback != null) {
                mPlayerViewCallback.onPlayEnd();
            }
            if (mSuperPlayerListener != null) mSuperPlayerListener.onVodPlayEvent(player, event, param);
        }

        @Override
        public void onError(int code, String message) {
            if (mPlayerViewCallback != null) mPlayerViewCallback.onError(code);
        }
    }
}
