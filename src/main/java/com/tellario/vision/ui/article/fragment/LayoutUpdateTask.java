/*
 * Runnable for the follow-read fragment with two modes. Mode 0 recomputes the subtitle list's
 * horizontal padding from the orientation and the side panel's visibility, and notifies the
 * adapter only when the padding changes. Any other mode sets the stored follow label back to the
 * click_record_follow text.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.tellario.vision.R;

import app.ui.binding.ArticleFollowReadFragmentBinding;
import app.ui.adapter.SubtitleAdapter;
import app.util.ScreenUtil;

public final class LayoutUpdateTask implements Runnable {
    public final int mode;
    public final ArticleFollowReadFragment fragment;

    public LayoutUpdateTask(ArticleFollowReadFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ArticleFollowReadFragment fragment = this.fragment;
                // The flag is cleared before the guard below, so it resets even when the rest of
                // the work is skipped.
                fragment.initialScrollDone = false;

                // Without an attached view, a binding and an adapter, there is nothing to measure
                // or notify.
                if (!fragment.viewReady || !fragment.isAdded() || fragment.binding == null || fragment.subtitleAdapter == null) {
                    return;
                }

                int orientation = fragment.getResources().getConfiguration().orientation;
                boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                boolean controlsVisible = ((ArticleFollowReadFragmentBinding) fragment.binding).sidePanel.getVisibility() == View.VISIBLE;
                // Wide side padding applies only in landscape with the side panel hidden;
                // otherwise the fixed side_slip_width dimension is used.
                boolean showSidePadding = isLandscape && !controlsVisible;

                SubtitleAdapter adapter = fragment.subtitleAdapter;

                int contentWidth = ((ArticleFollowReadFragmentBinding) fragment.binding).recyclerView.getWidth();
                int paddingHorizontal;
                Context context = adapter.context;
                if (!showSidePadding) {
                    paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.side_slip_width);
                } else {
                    // The list reports width 0 before layout, so the screen width is used instead;
                    // for example, 2400 px gives a padding of 600 px on each side.
                    if (contentWidth <= 0) {
                        contentWidth = ScreenUtil.getScreenWidth(context);
                    }
                    paddingHorizontal = contentWidth / 4;
                }

                // Notifying only on change, with the "payload_item_horizontal_padding" payload,
                // lets rows apply a partial update instead of a full rebind.
                if (adapter.horizontalPadding != paddingHorizontal) {
                    adapter.horizontalPadding = paddingHorizontal;
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payload_item_horizontal_padding");
                    }
                }
                break;
            }

            default: {
                ArticleFollowReadFragment fragment = this.fragment;
                // Relabels the follow text only while the fragment reports isReady.
                if (fragment.isReady()) {
                    fragment.followTextView.setText(fragment.getString(R.string.click_record_follow));
                }
                break;
            }
        }
    }
}
