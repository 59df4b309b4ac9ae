/*
 * Shows a positioned popup with one message passed at construction. m() finds the single text
 * view, throws with its resource name if the layout lacks it, and sets the message.
 */
package com.tellario.vision.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionExplainDialog extends PositionPopupView {

    /**
     * Set only by the two-argument constructor. Otherwise it stays null, and setText then shows an
     * empty text.
     */
    public String message;

    public PermissionExplainDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionExplainDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493006;
    }

    @Override
    public final void m() {
        View rootView = getPopupImplView();
        ShapeTextView messageTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131297325);
        // Fails at once if the layout lacks the message view, so the text is never silently
        // dropped.
        if (messageTextView == null) {
            String resName = rootView.getResources().getResourceName(2131297325);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        RelativeLayout layout = (RelativeLayout) rootView;
        messageTextView.setText(message);
    }
}
