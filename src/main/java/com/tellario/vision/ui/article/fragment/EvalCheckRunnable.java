/*
 * Acts for the listen-word fragment only while the given request sequence is still active. Mode 0
 * starts the evaluation engine, then cancels the current attempt with an "engine initializing, try
 * again" message. Any other mode cancels with an "evaluation already running" message.
 */
package com.tellario.vision.ui.article.fragment;

public final class EvalCheckRunnable implements Runnable {
    public final int mode;
    public final ArticleListenWordFragment fragment;
    /**
     * A runnable whose requestId is no longer active does nothing.
     */
    public final long requestId;

    public EvalCheckRunnable(ArticleListenWordFragment fragment, long requestId, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                long sequence = this.requestId;
                ArticleListenWordFragment fragment = this.fragment;
                if (fragment.isActiveSequence(sequence)) {
                    // initEngine runs before the cancel, so the engine is already starting when
                    // the user is told to retry.
                    fragment.initEngine();
                    fragment.cancelWithMessage("评测引擎初始化中，请稍后重试");
                    return;
                }
                return;
            default:
                long sequence2 = this.requestId;
                ArticleListenWordFragment fragment2 = this.fragment;
                if (fragment2.isActiveSequence(sequence2)) {
                    fragment2.cancelWithMessage("已有评测正在进行，请稍后重试");
                    return;
                }
                return;
        }
    }
}
