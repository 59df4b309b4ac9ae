// A posted action that ShareInviteGetPointsActivity names com.tencent.liteav.demo.superplayer.model
// .PostedAction (the machine renaming put the app's own runnable under the player kit's package).
package com.tencent.liteav.demo.superplayer.model;

import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;

import app.ui.binding.InviteGetPointsBinding;

public final class PostedAction implements Runnable {

    /**
     * After an orientation layout pass: size the mall items of a ShareInviteGetPointsActivity to
     * the width its list now has.
     */
    public static final int KIND_MALL_RESIZE = 3;

    private final Object target;
    private final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != KIND_MALL_RESIZE) throw new IllegalStateException("unknown action kind " + kind);
        ShareInviteGetPointsActivity activity = (ShareInviteGetPointsActivity) target;
        if (activity.binding == null || activity.mallAdapter == null) return;
        RecyclerView list = ((InviteGetPointsBinding) activity.binding).mallRecyclerView;
        if (list.getVisibility() == View.GONE) return;
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        int available = Math.max(1, list.getWidth() - list.getPaddingLeft() - list.getPaddingRight());
        activity.mallAdapter.resize(available, landscape);
    }
}
