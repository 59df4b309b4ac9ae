// Stand-in for the SkEgn speech-evaluation SDK's OnRecorderListener (SDK not served): recording and
// evaluation callbacks, all optional.
package com.stkouyu.listener;

public abstract class OnRecorderListener {

    public void onStart() {
    }

    public void onTick(long millis, double volume) {
    }

    public void onRecording(int vadStatus, int soundIntensity) {
    }

    public void onPause() {
    }

    public void onRecordEnd() {
    }

    /** The evaluation result as the SDK's JSON: a "result" object, or "errId" and "error". */
    public void onScore(String result) {
    }

    public void onStartRecordFail(String message) {
    }
}
