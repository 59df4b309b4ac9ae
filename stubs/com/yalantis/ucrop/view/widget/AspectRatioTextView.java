// Stand-in for uCrop's AspectRatioTextView (library not served): a label for one aspect ratio that
// can flip it.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.Locale;

public class AspectRatioTextView extends AppCompatTextView {

    private float aspectRatioX = 1f;
    private float aspectRatioY = 1f;
    private String title;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(AspectRatio ratio) {
        title = ratio.getAspectRatioTitle();
        aspectRatioX = ratio.getAspectRatioX();
        aspectRatioY = ratio.getAspectRatioY();
        updateText();
    }

    /** Same as {@link #getAspectRatio(boolean)}. */
    public float c(boolean toggle) {
        return getAspectRatio(toggle);
    }

    /** The ratio x / y; when toggle is set (and the ratio is not 1:1) it is flipped first. */
    public float getAspectRatio(boolean toggle) {
        if (toggle && aspectRatioX != 0 && aspectRatioY != 0 && aspectRatioX != aspectRatioY) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            updateText();
        }
        return aspectRatioY == 0 ? 0f : aspectRatioX / aspectRatioY;
    }

    private void updateText() {
        if (title != null && !title.isEmpty()) {
            setText(title);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
        }
    }
}
