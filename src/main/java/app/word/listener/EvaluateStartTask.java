/*
 * Runnable that ends a pending WordReadFragment evaluation with a retry message, but only while
 * the token still matches the fragment's current task. Kind 0 first calls initSpeechEngine and
 * reports that the engine is still starting. Any other kind reports that another evaluation is
 * already running.
 */
package app.word.listener;

import com.tellario.vision.ui.word.fragment.WordReadFragment;

public final class EvaluateStartTask implements Runnable {
    public final int kind;
    public final WordReadFragment fragment;
    public final long token;

    public EvaluateStartTask(WordReadFragment fragment, long token, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public final void run() {
        WordReadFragment fragment;
        long token;
        switch (this.kind) {
            case 0:
                token = this.token;
                fragment = this.fragment;
                // A stale token makes the run a no-op, so a delayed post cannot end a newer
                // evaluation.
                if (fragment.isCurrentTask(token)) {
                    fragment.initSpeechEngine();
                    fragment.finishEvaluation("评测引擎初始化中，请稍后重试");
                }
                break;
            default:
                token = this.token;
                fragment = this.fragment;
                if (fragment.isCurrentTask(token)) {
                    fragment.finishEvaluation("已有评测正在进行，请稍后重试");
                }
                break;
        }
    }
}
