// Stand-in for the Tencent SuperPlayer UI kit's FullScreenPlayer (kit not served): the controls
// shown over the whole screen; back or the full-screen button return to WINDOW mode.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public class FullScreenPlayer extends AbsPlayer {

    /** Told when a tap shows or hides the full-screen controls. */
    public interface OnViewShowOrHideListener {
        void onViewShowOrHide(boolean isShow);
    }

    private OnViewShowOrHideListener mViewShowOrHideListener;
    private boolean mLayoutFullBottomHide;

    public FullScreenPlayer(Context context) {
        super(context);
        mIvFullScreen.setOnClickListener(v -> backToWindow());
        mIvBack.setOnClickListener(v -> backToWindow());
    }

    public void setViewShowOrHideListener(OnViewShowOrHideListener listener) {
        mViewShowOrHideListener = listener;
    }

    /** Keeps the bottom bar hidden whatever taps do. */
    public void setLayoutFullBottomHide(boolean hide) {
        mLayoutFullBottomHide = hide;
        setShown(mLayoutBottom, !hide && mBarsShowing);
    }

    @Override
    protected void toggleBars() {
        super.toggleBars();
        if (mLayoutFullBottomHide) setShown(mLayoutBottom, false);
        if (mViewShowOrHideListener != null) mViewShowOrHideListener.onViewShowOrHide(mBarsShowing);
    }

    private void backToWindow() {
        if (mControllerCallback != null) {
            mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        }
    }
}
