/*
 * Shows a title and message in a positioned popup and posts dismissRunnable to run 3000 ms after
 * creation. Closing removes that pending runnable and then runs onDismissCallback if one is set,
 * while a configuration change closes the popup without running it.
 */
package com.tellario.vision.ui.word.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.PositionPopupView;
import com.tellario.vision.R;

import app.task.TaskRunnable;

import app.word.listener.WordSpellRunnable;

public class WordPromptPopupView extends PositionPopupView {
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable dismissRunnable = new TaskRunnable(this, 0);
    public String title;
    public String message;
    public WordSpellRunnable onDismissCallback;

    public WordPromptPopupView(@NonNull Context context) {
        super(context);
    }

    public WordPromptPopupView(FragmentActivity activity, String title, String message) {
        super(activity);
        this.title = title;
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_word_prompt;
    }

    @Override
    public final void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_word_prompt);
        tvTitle.setText(title);
        tvMessage.setText(message);
        // Runs dismissRunnable 3000 ms after the views are filled.
        handler.postDelayed(dismissRunnable, 3000);
    }

    @Override
    public final void onDismiss() {
        // Removes the pending runnable so it cannot run after the popup has closed.
        handler.removeCallbacks(dismissRunnable);
        WordSpellRunnable onDismissCallback = this.onDismissCallback;
        if (onDismissCallback!= null){
            onDismissCallback.run();
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cleared before dismiss so onDismiss skips the callback when a configuration change
        // closes the popup.
        onDismissCallback = null;
        dismiss();
    }
}
