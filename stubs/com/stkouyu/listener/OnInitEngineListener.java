// Stand-in for the SkEgn speech-evaluation SDK's OnInitEngineListener (SDK not served).
package com.stkouyu.listener;

/** Hears how an engine initialisation went. */
public interface OnInitEngineListener {

    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String message);
}
