package com.tellario.vision.ui.article.fragment;

/**
 * Posted by the follow-read evaluation start when it cannot run. Mode 0: the scoring engine was
 * not ready, so it is initialised again and the user is asked to retry. Any other mode: another
 * evaluation is already running. A task of an evaluation session that is no longer current is
 * dropped.
 */
public final class FollowEvalStatusTask implements Runnable {
    public final int mode;
    public final ArticleFollowReadFragment fragment;
    public final long sessionId;

    public FollowEvalStatusTask(ArticleFollowReadFragment fragment, long sessionId, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        if (!fragment.isCurrentSession(sessionId)) {
            return;
        }
        if (mode == 0) {
            fragment.initEngine();
            fragment.reportError("评测引擎初始化中，请稍后重试");
        } else {
            fragment.reportError("已有评测正在进行，请稍后重试");
        }
    }
}
