package listener;

import android.view.View;

/**
 * Tap on the second right action of a title bar.
 */
public interface RightTwoViewListener {
    void performAction(View v);
}
