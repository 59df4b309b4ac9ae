/*
 * Turns a tap on one option of the resolve-statement dialog into a numbered menu action. Each
 * button gets its own instance, and the index stored at construction picks which number is sent.
 * The dialog's callback field is read again on each click.
 */
package app.article.dialog;

import android.view.View;

import com.tellario.vision.ui.article.dialog.ArticleResolveStatementDialog;
import com.tellario.vision.ui.article.fragment.SubtitleMenuCallback;

public final class ResolveStatementClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built; indexes 0 to 3 have their own branches and every other
     * value goes to the default branch.
     */
    public final int action;
    public final ArticleResolveStatementDialog dialog;

    public ResolveStatementClickListener(ArticleResolveStatementDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Buttons 0-4 report options 1-5 to the listener, then close the dialog
        switch (action) {
            case 0:
                {
                    // The callback is read at click time, so one set after this listener was made
                    // is still used. It is cast to SubtitleMenuCallback, so any other type stored
                    // there throws ClassCastException.
                    Object listener = dialog.itemClickListener;
                    if (listener != null) {
                        ((SubtitleMenuCallback) listener).onMenuAction(1);
                    }
                    // Dismissal runs whether or not a callback is set, so the dialog closes on
                    // every tap.
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    Object listener = dialog.itemClickListener;
                    if (listener != null) {
                        ((SubtitleMenuCallback) listener).onMenuAction(2);
                    }
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    Object listener = dialog.itemClickListener;
                    if (listener != null) {
                        ((SubtitleMenuCallback) listener).onMenuAction(3);
                    }
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    Object listener = dialog.itemClickListener;
                    if (listener != null) {
                        ((SubtitleMenuCallback) listener).onMenuAction(4);
                    }
                    dialog.dismiss();
                    return;
                }
            // Catches index 4 and also any larger or negative index, all of which report option 5.
            default:
                {
                    Object listener = dialog.itemClickListener;
                    if (listener != null) {
                        ((SubtitleMenuCallback) listener).onMenuAction(5);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
