/*
 * Shows a positioned popup with a primary text, a secondary text and an optional tip. Its width
 * limit is the screen width minus a content padding, optionally lowered by setMaxContentWidth. m()
 * looks up the three text views, fills them, caps their width and posts a DispatchTask three
 * seconds later; n() forwards to the close listener when one is set.
 */
package com.tellario.vision.ui.listen.dialog;

import app.ui.adapter.DispatchTask;

import listener.ArticleEventListener;

import app.spannable.SpannableRenderer;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.core.PositionPopupView;
import com.tellario.vision.R;

public class ListenTextAnswerDialog extends PositionPopupView {

    public String primaryText, secondaryText, tipText;
    public SpannableRenderer binding;
    public ArticleEventListener closeListener;
    public final Context context;
    /**
     * 0 or less means no extra cap beyond the screen-based width.
     */
    public int maxContentWidth;

    public ListenTextAnswerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ListenTextAnswerDialog(Context context, String primaryText, String secondaryText, String tipText) {
        super(context);
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tipText = tipText;
    }

    public void setListenTextAnswerCloseListener(ArticleEventListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 设置对话框内容区域的最大宽度（像素）。传入 0 表示恢复默认规则。
     */
    public void setMaxContentWidth(int maxWidthPx) {
        this.maxContentWidth = maxWidthPx;
    }

    @Override
    public int getMaxWidth() {
        // 默认：屏宽减去内容边距
        int screenWidth = (int) (ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.xpopup_content_horizontal_padding));
        if (maxContentWidth > 0) {
            // A positive cap can only lower the limit: 800 gives 800, 1200 still gives 1048.
            return Math.min(maxContentWidth, screenWidth);
        }
        return screenWidth;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.listen_text_answer_dialog;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // Tracks the first view id not found so the exception below can name it.
        int missingId = 2131298232;
        TextView secondaryView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131298232);
        if (secondaryView != null) {
            missingId = 2131298233;
            TextView tipView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131298233);
            if (tipView != null) {
                missingId = 2131298234;
                TextView primaryView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131298234);
                if (primaryView != null) {
                    // In this renderer holder carries primaryText, store secondaryText and state
                    // tipText, as the casts below use them.
                    binding = new SpannableRenderer(9, (LinearLayout) popupImplView, secondaryView, tipView, primaryView);

                    // 设置主文本左右内边距
                    int paddingPx = (int) context.getResources().getDimension(R.dimen.xpopup_content_padding);
                    ((TextView) binding.holder).setPadding(paddingPx, 0, paddingPx, 0);

                    ((TextView) binding.state).setVisibility(!StringUtil2.isBlank(tipText) ? View.VISIBLE : View.GONE);
                    ((TextView) binding.state).setText(StringUtil2.wrapWithSlashes(tipText));
                    ((TextView) binding.store).setVisibility(View.VISIBLE);
                    ((TextView) binding.holder).setText(primaryText);
                    ((TextView) binding.store).setText(secondaryText);
                    // Root padding is taken off the limit, e.g. 1048 minus 24 and 24 gives 1000;
                    // Math.max keeps the width at least 1 when padding exceeds it.
                    int contentMaxWidth = Math.max(1, getMaxWidth() - ((LinearLayout) binding.root).getPaddingLeft() - ((LinearLayout) binding.root).getPaddingRight());
                    ((TextView) binding.holder).setMaxWidth(contentMaxWidth);
                    ((TextView) binding.store).setMaxWidth(contentMaxWidth);
                    // The task with selector 4 runs 3000 ms after the content is shown.
                    new Handler().postDelayed(new DispatchTask(this, 4), 3000);
                    return;
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name of that id goes into
        // the message.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void n() {
        // Nothing happens when no close listener was set.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

}
