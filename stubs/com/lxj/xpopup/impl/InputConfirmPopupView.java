// Stand-in for XPopup's InputConfirmPopupView (library not served): a confirm popup with a text field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.h_2;

/**
 * Confirm popup with a text field (view named {@code et_input}); confirm hands the typed text to
 * the input listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {

    /** Text the field starts with. */
    public String inputContent;
    public OnInputConfirmListener inputConfirmListener;

    protected EditText inputView;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener inputConfirmListener,
            OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public EditText getEditText() {
        return inputView;
    }

    @Override
    protected void addInputView(LinearLayout card) {
        EditText input = new EditText(getContext());
        input.setTag("et_input");
        input.setSingleLine(true);
        input.setTextColor(Color.parseColor("#333333"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = h_2.e(getContext(), 12);
        card.addView(input, params);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        if (getPopupImplView() == null) {
            return;
        }
        inputView = find(getPopupImplView(), "et_input");
        if (inputView != null) {
            inputView.setHint(hint);
            inputView.setText(inputContent);
            if (inputContent != null) {
                inputView.setSelection(inputContent.length());
            }
        }
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(inputView != null ? inputView.getText().toString().trim() : "");
        }
        super.onConfirmClicked();
    }
}
