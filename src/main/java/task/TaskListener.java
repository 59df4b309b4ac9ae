package task;

import app.task.ClickListener;

/**
 * Listener of the word-set popup; see {@link ClickListener}.
 */
public interface TaskListener extends ClickListener {
}
