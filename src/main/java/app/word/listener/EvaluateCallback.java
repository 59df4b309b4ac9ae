/*
 * Receives recording and evaluation callbacks for one WordReadFragment session, identified by the
 * token given at construction. onError and onStart act only while fragment.isCurrentTask accepts
 * that token, so a callback from an older session cannot reset or mark the current one. A success
 * hands its request id and audio path to a TaskRunner on a new thread. onComplete shows a toast
 * with the token and then calls stopRecordingAndEvaluate.
 */
package app.word.listener;

import com.tellario.vision.ui.word.fragment.WordReadFragment;

import app.dispatch2.TaskRunner;
import app.share2.CompletionListener;
import app.share2.RecordCallback;
import app.ui.adapter.DispatchRunnable;

public final class EvaluateCallback implements RecordCallback, CompletionListener {
    public final WordReadFragment fragment;
    public final long token;

    public EvaluateCallback(WordReadFragment fragment, long token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public final void onSuccess(String requestId, String audioPath) {
        new Thread(new TaskRunner(this, requestId, 10, audioPath)).start();
    }

    @Override
    public final void onComplete() {
        Object[] objArr = new Object[]{Long.valueOf(this.token)};
        WordReadFragment fragment = this.fragment;
        fragment.showToast(fragment.getString(2131886678, objArr));
        WordReadFragment.stopRecordingAndEvaluate(fragment);
    }

    @Override
    public final void onError(String errorMessage) {
        // ignore results of a session that is no longer current
        if (!fragment.isCurrentTask(this.token)) {
            return;
        }
        // The task id goes to -1 and both flags are cleared before the error is posted to a new
        // thread, leaving the fragment idle.
        fragment.currentTaskId = -1L;
        fragment.isEvaluating = false;
        fragment.isEnRecording = false;
        new Thread(new DispatchRunnable(28, this, errorMessage, false)).start();
    }

    @Override
    public final void onStart() {
        if (fragment.isCurrentTask(this.token)) {
            fragment.isEvaluating = true;
        }
    }
}
