// Stand-in for XPopup's LoadingPopupView (library not served): a dark box with a spinner and an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.h_2;
import com.lxj.xpopup.widget.LoadingView;

/** Loading popup: a spinner with the title below it when there is one. */
public class LoadingPopupView extends CenterPopupView {

    /** Layout of the content; 0 for the built-in one. */
    public int bindLayoutId;
    public CharSequence title;
    /** True once the popup has been set up; later changes of the title are not animated. */
    public boolean z;
    public int animationDuration = 300;
    /** Progress bar (hidden in the spinner style), spinner and title views. */
    public View w;
    public View x;
    public View y;

    public LoadingPopupView(Context context) {
        this(context, 0);
    }

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        bind();
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = h_2.e(context, 20);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CF000000"));
        background.setCornerRadius(h_2.e(context, 10));
        box.setBackground(background);
        ProgressBar progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        box.addView(progress);
        LoadingView spinner = new LoadingView(context);
        int size = h_2.e(context, 36);
        box.addView(spinner, new LinearLayout.LayoutParams(size, size));
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(0, h_2.e(context, 12), 0, 0);
        box.addView(titleView);
        w = progress;
        x = spinner;
        y = titleView;
        return box;
    }

    @Override
    protected void beforeShow() {
        bind();
        z = true;
    }

    private void bind() {
        h_2.n(w, false);
        h_2.n(x, true);
        if (y instanceof TextView) {
            ((TextView) y).setText(title);
        }
        h_2.n(y, !TextUtils.isEmpty(title));
    }
}
