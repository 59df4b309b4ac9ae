/*
 * A bottom popup with one text option and two panels, each given a DownloadDialogClickListener
 * with index 0, 1 or 2. onCreate finds the three views and builds the binding, throwing if any is
 * missing. The listener set through setOnDownToFileListen is kept in downListener, and downloadId
 * comes from the second constructor.
 */
package com.tellario.vision.ui.dialog;

import app.share.poster.PosterTask;

import app.norlalio.DownloadDialogClickListener;
import app.norlalio.ShareTargetListener;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.R;

public class AppDownToFileDialog extends BottomPopupView {
    public final Context context;
    public ShareTargetListener downListener;
    public PosterTask binding;
    /**
     * Stays 0 when the popup is built with the context-only constructor.
     */
    public long downloadId;

    public AppDownToFileDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }
  public  AppDownToFileDialog(Context context, long downloadId) {
        super(context);
        this.context=context;
        this.downloadId=downloadId;
    }

    @Override
    public int getImplLayoutId() { return R.layout.dialog_game_down_tofile; }

    /**
     * The binding and click listeners are set only when all three views exist; otherwise onCreate
     * throws and binding stays null.
     */
    @Override
    public final void onCreate() {
        // 逐个查找必需的视图，缺失时报告其 ID
        View popupImplView = getPopupImplView();
        int missingId = 2131297508;
        View optionView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297508);
        if (optionView != null) {
            missingId = 2131297509;
            LinearLayout panelC = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131297509);
            if (panelC != null) {
                missingId = 2131297510;
                LinearLayout panelA = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131297510);
                if (panelA != null) {
                    binding=new PosterTask((ShapeLinearLayout) popupImplView, optionView, panelC, panelA, 19);
                    // The option and both panels share one listener class; the second argument
                    // tells the listener which view was tapped.
                    optionView.setOnClickListener(new DownloadDialogClickListener(this, 0));
                    ((LinearLayout) binding.extra).setOnClickListener(new DownloadDialogClickListener(this, 1));
                    ((LinearLayout) binding.holder).setOnClickListener(new DownloadDialogClickListener(this, 2));
                    return;
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Stores the listener without checking it; a null leaves downListener null.
     */
    public void setOnDownToFileListen(ShareTargetListener listener) {
        downListener =listener;
    }


}
