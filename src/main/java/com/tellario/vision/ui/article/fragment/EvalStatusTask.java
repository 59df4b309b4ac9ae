/*
 * Runnable that reports an evaluation problem to the follow-read fragment, but only while the
 * timestamp it was built with is still accepted by isCurrentSession.
 */
package com.tellario.vision.ui.article.fragment;

public final class EvalStatusTask implements Runnable {
    public final int mode;
    public final ArticleFollowReadFragment fragment;
    public final long timestamp;

    public EvalStatusTask(ArticleFollowReadFragment fragment, long timestamp, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Mode 0 restarts engine setup and asks the user to retry; any other mode says an
        // evaluation is already running.
        switch (mode) {
            case 0: {
                long session = this.timestamp;
                ArticleFollowReadFragment fragment = this.fragment;
                // If isCurrentSession rejects the captured timestamp, the task does nothing.
                if (fragment.isCurrentSession(session)) {
                    fragment.initEngine();
                    fragment.reportError("评测引擎初始化中，请稍后重试");
                }
                break;
            }
            default: {
                long session = this.timestamp;
                ArticleFollowReadFragment fragment = this.fragment;
                if (fragment.isCurrentSession(session)) {
                    fragment.reportError("已有评测正在进行，请稍后重试");
                    break;
                }
                break;
            }
        }
    }
}
