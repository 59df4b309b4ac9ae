/*
 * Runnable that reports an evaluation problem on a listen-practice chapter fragment, tied to the
 * timestamp captured when it was created. Kind 0 re-initialises the evaluation engine and then
 * stops with one error message, kind 1 only stops with a different message, and any other kind
 * does nothing. Both active branches check isCurrentTask first, so a task left over from an
 * earlier attempt has no effect.
 */
package app.dispatch2;

import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

public final class EvalTask implements Runnable {
    public final int kind;
    public final long timestamp;
    public final Object target;

    /**
     * For kinds 0 and 1, obj must be a ListenPracticeChapterFragment, because run casts it without
     * a check.
     */
    public EvalTask(Object obj, long time, int i) {
        this.kind = i;
        this.target = obj;
        this.timestamp = time;
    }

    @Override
    public final void run() {
        ListenPracticeChapterFragment listenPracticeChapterFragment;
        switch (this.kind) {
            case 0:
                listenPracticeChapterFragment = (ListenPracticeChapterFragment) target;
                if (listenPracticeChapterFragment.isCurrentTask(timestamp)) {
                    listenPracticeChapterFragment.initEvaluationEngine();
                    listenPracticeChapterFragment.stopWithError("\u8bc4\u6d4b\u5f15\u64ce\u521d\u59cb\u5316\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                return;
            case 1:
                listenPracticeChapterFragment = (ListenPracticeChapterFragment) target;
                if (listenPracticeChapterFragment.isCurrentTask(timestamp)) {
                    listenPracticeChapterFragment.stopWithError("\u5df2\u6709\u8bc4\u6d4b\u6b63\u5728\u8fdb\u884c\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                return;
            default:
                // material's internal listener (date field error): the served library runs its own copy; its private members can't be reached here.
                return;
        }
    }
}
