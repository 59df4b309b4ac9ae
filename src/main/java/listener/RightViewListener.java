package listener;

import android.view.View;

/**
 * Tap on the right action of a title bar.
 */
public interface RightViewListener {
    void performAction(View v);
}
