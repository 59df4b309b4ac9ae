// Stand-in for XPopup's ConfirmPopupView (library not served): a centred title, text and cancel/confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.util.h_2;

import app.popup.TriggerAction;

/**
 * Confirm popup. Its layout (the one given to the constructor) holds views named as in XPopup:
 * {@code tv_title}, {@code tv_content}, {@code tv_cancel} and {@code tv_confirm}; without a layout
 * the popup builds the same views itself. The cancel button tells the cancel listener and
 * dismisses; the confirm button tells the confirm listener and dismisses unless the settings turn
 * auto-dismiss off. The app's files set the texts and listeners under two sets of names: the
 * one-letter fields and the named ones; a named field that is set wins.
 */
public class ConfirmPopupView extends CenterPopupView {

    /** Layout of the content; 0 for the built-in one. */
    public int bindLayoutId;
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    /** Cancel button text. */
    public CharSequence A;
    public CharSequence cancelText;
    /** Confirm button text. */
    public CharSequence B;
    public CharSequence confirmText;
    /** Told when cancel is pressed. */
    public OnCancelListener w;
    public OnCancelListener cancelListener;
    /** Told when confirm is pressed. */
    public TriggerAction x;
    public TriggerAction confirmListener;
    /** Hides the cancel button. */
    public boolean isHideCancel;

    protected TextView titleView;
    protected TextView contentView;
    protected TextView cancelView;
    protected TextView confirmView;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    /** Sets the title, the text and the hint (an input popup's empty-field text). */
    public ConfirmPopupView t(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    /** Same as {@link #t(CharSequence, CharSequence, CharSequence)}. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        return t(title, content, hint);
    }

    public ConfirmPopupView setListener(TriggerAction confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = h_2.e(context, 20);
        card.setPadding(pad, pad, pad, h_2.e(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(h_2.e(context, 12));
        card.setBackground(background);

        TextView titleText = text(context, 18, Color.parseColor("#333333"));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTag("tv_title");
        card.addView(titleText, matchWidth());

        TextView contentText = text(context, 15, Color.parseColor("#666666"));
        contentText.setTag("tv_content");
        LinearLayout.LayoutParams contentParams = matchWidth();
        contentParams.topMargin = h_2.e(context, 12);
        card.addView(contentText, contentParams);

        addInputView(card);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        LinearLayout.LayoutParams buttonsParams = matchWidth();
        buttonsParams.topMargin = h_2.e(context, 12);
        card.addView(buttons, buttonsParams);
        TextView cancel = button(context, "取消", Color.parseColor("#666666"));
        cancel.setTag("tv_cancel");
        buttons.addView(cancel);
        TextView confirm = button(context, "确定", Color.parseColor("#187AFE"));
        confirm.setTag("tv_confirm");
        buttons.addView(confirm);
        return card;
    }

    /** Adds an input field to the built-in layout; a plain confirm popup has none. */
    protected void addInputView(LinearLayout card) {
    }

    /** Binds the texts and buttons each time the popup shows. */
    @Override
    protected void beforeShow() {
        View root = getPopupImplView();
        if (root == null) {
            return;
        }
        titleView = find(root, "tv_title");
        contentView = find(root, "tv_content");
        cancelView = find(root, "tv_cancel");
        confirmView = find(root, "tv_confirm");
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        CharSequence cancelLabel = cancelText != null ? cancelText : A;
        if (cancelView != null) {
            if (!TextUtils.isEmpty(cancelLabel)) {
                cancelView.setText(cancelLabel);
            }
            cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(v -> onCancelClicked());
        }
        CharSequence confirmLabel = confirmText != null ? confirmText : B;
        if (confirmView != null) {
            if (!TextUtils.isEmpty(confirmLabel)) {
                confirmView.setText(confirmLabel);
            }
            confirmView.setOnClickListener(v -> onConfirmClicked());
        }
    }

    protected void onCancelClicked() {
        OnCancelListener listener = cancelListener != null ? cancelListener : w;
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    protected void onConfirmClicked() {
        TriggerAction listener = confirmListener != null ? confirmListener : x;
        if (listener != null) {
            listener.onTrigger();
        }
        if (getActiveConfig() == null || getActiveConfig().autoDismisses()) {
            dismiss();
        }
    }

    /** The view with the given XPopup id name: a resource id of the app, or a tag in the built-in layout. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            view = root.findViewWithTag(name);
        }
        return (T) view;
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private static TextView button(Context context, String label, int color) {
        TextView view = text(context, 16, color);
        view.setText(label);
        int pad = h_2.e(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
