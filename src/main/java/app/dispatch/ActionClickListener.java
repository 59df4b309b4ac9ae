/*
 * Maps a click to an action code fixed at construction, so one listener class can serve several
 * buttons. Codes 3 to 6 each post an ArticleVideoEvent through EventUtils; the four events share
 * the second argument 4 and differ only in the first. Codes 0 and 2, and any code outside 0 to 6,
 * return without doing anything.
 */
package app.dispatch;

import android.view.View;

import app.util.EventUtils;

import com.tellario.vision.event.ArticleVideoEvent;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    private final void onPrimaryAction(View view) {
    }

    private final void onSecondaryAction(View view) {
    }

    private final void onTertiaryAction(View view) {
    }

    private final void onQuaternaryAction(View view) {
    }

    @Override
    public final void onClick(View view) {
        // The switch reads the final field, so a listener's behaviour never changes after it is
        // attached; for example, code 4 posts ArticleVideoEvent(3, 4) on every click.
        switch (action) {
            case 0:
                return;
            case 1: {
                HashMap hashMap = new HashMap();
                hashMap.put("page", 3);
                return;
            }

            case 2:
                return;
            case 3: {
                EventUtils.postEvent(new ArticleVideoEvent(5, 4));
                return;
            }
            case 4: {
                EventUtils.postEvent(new ArticleVideoEvent(3, 4));
                return;
            }
            case 5: {
                EventUtils.postEvent(new ArticleVideoEvent(2, 4));
                return;
            }
            case 6: {
                EventUtils.postEvent(new ArticleVideoEvent(6, 4));
                return;
            }
            default:
                return;
        }
    }
}
