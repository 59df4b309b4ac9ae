package listener;

import android.view.View;

/**
 * Tap on the left (back) area of a title bar.
 */
public interface LeftViewListener {
    void performAction(View v);
}
