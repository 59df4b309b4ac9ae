/*
 * Holds views of a popup layout that are already found and returns the root through getRoot. It
 * looks nothing up itself, so whoever builds it must pass every view in.
 */
package common;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The views of the subtitle sentence popup (listen, collect, analysis, copy, report).
 */
public final class PermissionRequest2 implements ViewBinding {
    public final ShapeLinearLayout rootView;
    public final TextView listenText;
    public final TextView collectText;
    public final TextView analysisText;
    public final TextView copyText;
    public final TextView reportText;
    /** The layout variant the views were found in. */
    public final int kind;

    /**
     * The views are stored exactly as passed, with no null checks, so the caller must first look
     * up every view in the same inflated layout.
     */
    public PermissionRequest2(ShapeLinearLayout rootView, TextView listenText, TextView collectText,
                              TextView analysisText, TextView copyText, TextView reportText, int kind) {
        this.rootView = rootView;
        this.listenText = listenText;
        this.collectText = collectText;
        this.analysisText = analysisText;
        this.copyText = copyText;
        this.reportText = reportText;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ShapeLinearLayout given to the constructor, the view that holds all
        // five text items.
        return rootView;
    }
}
