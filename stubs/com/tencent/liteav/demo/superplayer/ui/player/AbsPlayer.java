// Stand-in for the Tencent SuperPlayer UI kit's AbsPlayer (kit not served): a control layer drawn
// over the (empty) video area: back, title, play/pause, previous/next, cast, progress bar, times,
// rate and full-screen buttons, and a cover. Tapping the layer shows or hides its bars.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

import java.util.Locale;

public abstract class AbsPlayer extends RelativeLayout implements Player {

    public Callback mControllerCallback;

    public final LinearLayout mLayoutTop;
    public final LinearLayout mLayoutBottom;
    public final ImageView mIvBack;
    public final TextView mTvTitle;
    public final ImageView mIvPause;
    public final ImageView mIvPrev;
    public final ImageView mIvNext;
    public final ImageView mIvDlna;
    public final ImageView mIvFullScreen;
    public final ImageView mIvResume;
    public final ImageView mImageCover;
    public final TextView mTvCurrent;
    public final TextView mTvDuration;
    public final TextView mTvRate;
    public final SeekBar mSeekBarProgress;

    protected SuperPlayerDef.PlayerState mCurrentPlayState = SuperPlayerDef.PlayerState.INIT;
    protected boolean mBarsShowing = true;
    private boolean mUserSeeking;
    private float mDuration;

    protected AbsPlayer(Context context) {
        super(context);
        mImageCover = new ImageView(context);
        mImageCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageCover.setVisibility(GONE);
        addView(mImageCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLayoutTop = new LinearLayout(context);
        mLayoutTop.setGravity(Gravity.CENTER_VERTICAL);
        mIvBack = icon(context, android.R.drawable.ic_menu_revert);
        mTvTitle = text(context);
        mLayoutTop.addView(mIvBack);
        mLayoutTop.addView(mTvTitle);
        LayoutParams topLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topLp.addRule(ALIGN_PARENT_TOP);
        addView(mLayoutTop, topLp);

        mIvResume = icon(context, R.drawable.superplayer_ic_vod_play_normal);
        mIvResume.setVisibility(GONE);
        LayoutParams midLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        midLp.addRule(CENTER_IN_PARENT);
        addView(mIvResume, midLp);

        mLayoutBottom = new LinearLayout(context);
        mLayoutBottom.setGravity(Gravity.CENTER_VERTICAL);
        mIvPrev = icon(context, android.R.drawable.ic_media_previous);
        mIvPause = icon(context, R.drawable.superplayer_ic_vod_play_normal);
        mIvNext = icon(context, android.R.drawable.ic_media_next);
        mTvCurrent = text(context);
        mSeekBarProgress = new SeekBar(context);
        mTvDuration = text(context);
        mTvRate = text(context);
        mTvRate.setVisibility(GONE);
        mIvDlna = icon(context, android.R.drawable.ic_menu_share);
        mIvFullScreen = icon(context, android.R.drawable.ic_menu_crop);
        mLayoutBottom.addView(mIvPrev);
        mLayoutBottom.addView(mIvPause);
        mLayoutBottom.addView(mIvNext);
        mLayoutBottom.addView(mTvCurrent);
        mLayoutBottom.addView(mSeekBarProgress, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mLayoutBottom.addView(mTvDuration);
        mLayoutBottom.addView(mTvRate);
        mLayoutBottom.addView(mIvDlna);
        mLayoutBottom.addView(mIvFullScreen);
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLayoutBottom, bottomLp);

        mIvPause.setOnClickListener(v -> togglePlayState());
        mIvResume.setOnClickListener(v -> togglePlayState());
        setOnClickListener(v -> toggleBars());
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) mTvCurrent.setText(formatTime(progress / 1000f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserSeeking = false;
                if (mControllerCallback != null) mControllerCallback.onSeekTo(seekBar.getProgress() / 1000);
            }
        });
        updateVideoProgress(0f, 0f);
    }

    @Override
    public void setCallback(Callback callback) {
        mControllerCallback = callback;
    }

    @Override
    public void updatePlayState(SuperPlayerDef.PlayerState playState) {
        mCurrentPlayState = playState;
        boolean playing = playState == SuperPlayerDef.PlayerState.PLAYING
                || playState == SuperPlayerDef.PlayerState.LOADING;
        mIvPause.setImageResource(playing ? R.drawable.superplayer_ic_vod_pause_normal
                : R.drawable.superplayer_ic_vod_play_normal);
    }

    @Override
    public void updateVideoProgress(float current, float duration) {
        mDuration = duration;
        mTvCurrent.setText(formatTime(current));
        mTvDuration.setText(formatTime(duration));
        if (!mUserSeeking) {
            mSeekBarProgress.setMax(Math.max(0, (int) (duration * 1000f)));
            mSeekBarProgress.setProgress(Math.max(0, (int) (current * 1000f)));
        }
    }

    @Override
    public void updateTitle(String title) {
        mTvTitle.setText(title);
    }

    /** Shows ({@code true}) or hides the cover over the video area. */
    public void toggleCoverView(boolean show) {
        mImageCover.setVisibility(show ? VISIBLE : GONE);
    }

    /** Whether a tap on the layer toggles its bars: off, the layer takes no taps at all. */
    public void setBarsToggle(boolean enabled) {
        setOnClickListener(enabled ? v -> toggleBars() : null);
        setClickable(enabled);
    }

    /** Shows or hides the top and bottom bars; the full-screen layer also tells its listener. */
    protected void toggleBars() {
        mBarsShowing = !mBarsShowing;
        mLayoutTop.setVisibility(mBarsShowing ? VISIBLE : GONE);
        mLayoutBottom.setVisibility(mBarsShowing ? VISIBLE : GONE);
    }

    protected void togglePlayState() {
        if (mControllerCallback == null) return;
        if (mCurrentPlayState == SuperPlayerDef.PlayerState.PLAYING
                || mCurrentPlayState == SuperPlayerDef.PlayerState.LOADING) {
            mControllerCallback.onPause();
        } else {
            mControllerCallback.onResume();
        }
    }

    public float getDuration() {
        return mDuration;
    }

    protected static String formatTime(float seconds) {
        int s = Math.max(0, (int) seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static ImageView icon(Context context, int res) {
        ImageView v = new ImageView(context);
        v.setImageResource(res);
        int pad = dp(context, 8);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = dp(context, 4);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    protected static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Used by subclasses that hide a button for good. */
    protected static void setShown(View v, boolean shown) {
        v.setVisibility(shown ? VISIBLE : GONE);
    }
}
