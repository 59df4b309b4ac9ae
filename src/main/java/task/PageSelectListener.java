package task;

import app.task.WordCloseListener;

/**
 * A page chosen by position; also the listener of the full-screen word popup.
 */
public interface PageSelectListener extends WordCloseListener {
    void onPageSelected(int position);
}
