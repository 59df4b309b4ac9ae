/*
 * Receives speech-recorder events for five screens chosen by kind: 0
 * ListenPracticeChapterFragment, 1 ArticleFollowReadFragment, 2 ArticleListenWordFragment, 3
 * WordStudyCaseAssessPopup, and any other value WordReadFragment. Only onScore and
 * onStartRecordFail act; every other callback returns without effect for all kinds. Kind 1 needs
 * an EvalRequest as request and the other kinds a PendingRecord, otherwise the casts throw.
 */
package app.dispatch2;

import app.dispatch.TaskDispatcher;

import androidx.fragment.app.Fragment;

import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.EvalRequest;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.stkouyu.listener.OnRecorderListener;

public final class ScoreRecorderListener extends OnRecorderListener {
    /**
     * Must match both the fragment's runtime type and the request type expected by that kind.
     */
    public final int kind;

    public final Fragment fragment;

    public final Object request;

    public ScoreRecorderListener(Fragment fragment, Object request, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.request = request;
    }

    private void onAudioFinished() {
    }

    private void onAudioReady() {
    }

    private void onDurationUpdate(long millis, double value) {
    }

    private void onEvaluateEnd() {
    }

    private void onEvaluateStart() {
    }

    private void onLevelUpdate(long millis, double value) {
    }

    private void onNetworkError() {
    }

    private void onOffsetUpdate(long millis, double value) {
    }

    private void onPhonemeScored(int current, int total) {
    }

    private void onPlaybackPause() {
    }

    private void onPlaybackStart() {
    }

    private void onPlaybackStop() {
    }

    private void onProgressUpdate(int current, int total) {
    }

    private void onRateUpdate(long millis, double value) {
    }

    private void onRecordPause() {
    }

    private void onRecordResume() {
    }

    private void onRecordStart() {
    }

    private void onRecordStop() {
    }

    private void onSentenceMatched(int current, int total) {
    }

    private void onSilence() {
    }

    private void onSpeechDetected() {
    }

    private void onSpeechEnd() {
    }

    private void onTimeUpdate(long millis, double value) {
    }

    private void onVolumeChanged(int current, int total) {
    }

    private void onWordMatched(int current, int total) {
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onPause() {
        // Every kind ignores pause events.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onRecordEnd() {
        // Every kind ignores the end of recording.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onRecording(int current, int total) {
        // Recording progress is ignored for all kinds.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onScore(String result) {
        // The result is not handled inside the callback: it is wrapped in a TaskDispatcher with a
        // code per screen and posted to that screen's view or handler queue together with this
        // listener and the request.
        switch (this.kind) {
            case 0:
                ((ListenPracticeChapterFragment) this.fragment).inputRecycler.post(new TaskDispatcher(3, result, this, (PendingRecord) this.request));
                return;
            case 1:
                ((ArticleFollowReadFragment) this.fragment).mainHandler.post(new TaskDispatcher(8, result, this, (EvalRequest) this.request));
                return;
            case 2:
                ((ArticleListenWordFragment) this.fragment).mainHandler.post(new TaskDispatcher(10, result, this, (PendingRecord) this.request));
                return;
            case 3:
                ((WordStudyCaseAssessPopup) this.fragment).mainHandler.post(new TaskDispatcher(14, result, this, (PendingRecord) this.request));
                return;
            default:
                ((WordReadFragment) this.fragment).mainHandler.post(new TaskDispatcher(16, result, this, (PendingRecord) this.request));
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onStart() {
        // Start events are ignored for all kinds.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onStartRecordFail(String message) {
        // A failed recording start hands the request to each screen's own teardown method with a
        // fixed prefix followed by the recorder's message.
        switch (this.kind) {
            case 0:
                ((ListenPracticeChapterFragment) this.fragment).stopTask((PendingRecord) this.request, "评测录音失败：" + message, false);
                return;
            case 1:
                ((ArticleFollowReadFragment) this.fragment).stopSession((EvalRequest) this.request, "评测录音失败：" + message, false);
                return;
            case 2:
                ((ArticleListenWordFragment) this.fragment).cancelTask((PendingRecord) this.request, "评测录音失败：" + message, false);
                return;
            case 3:
                ((WordStudyCaseAssessPopup) this.fragment).releaseAssessTask((PendingRecord) this.request, "评测录音失败：" + message, false);
                return;
            default:
                ((WordReadFragment) this.fragment).stopTask((PendingRecord) this.request, "评测录音失败：" + message, false);
                return;
        }
    }

    @Override // com.stkouyu.listener.OnRecorderListener
    public void onTick(long millis, double value) {
        // Ticks are ignored for all kinds.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
