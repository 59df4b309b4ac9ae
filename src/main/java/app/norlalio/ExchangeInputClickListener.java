/*
 * Handles an exchange-input dialog's buttons: mode 0 calls c, and any other value validates the
 * text and submits it.
 */
package app.norlalio;

import android.view.View;

import com.hjq.shape.view.ShapeEditText;
import com.tellario.vision.ui.dialog.ExchangeInputDialog;

import toast.ToastUtils;

import app.util.StringUtil2;

public final class ExchangeInputClickListener implements View.OnClickListener {
    public final int mode;
    public final ExchangeInputDialog dialog;

    public ExchangeInputClickListener(ExchangeInputDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
		case 0: {
	        dialog.c();
	        break;
		}
		default: {
			ExchangeInputDialog inputDialog = (ExchangeInputDialog) dialog;
			// Blank text shows the field's hint as a toast instead, so the hint must be non-null.
			// Otherwise the text goes to inputCodeListener if it is set; c is not called on either
			// path.
			if (StringUtil2.isBlankEditable(((ShapeEditText) inputDialog.binding.inputEdit).getText())) {
				ToastUtils.show(((ShapeEditText) inputDialog.binding.inputEdit).getHint().toString());
			} else if (inputDialog.inputCodeListener != null) {
	            inputDialog.inputCodeListener.onSubmit(((ShapeEditText) inputDialog.binding.inputEdit).getText().toString());
	        }
			break;
		}
		}
    }
}
