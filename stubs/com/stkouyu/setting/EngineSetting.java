// Stand-in for the SkEgn speech-evaluation SDK's EngineSetting (SDK not served): the per-app engine
// options, here only the initialisation listener.
package com.stkouyu.setting;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;

public class EngineSetting {

    private static EngineSetting instance;

    private OnInitEngineListener onInitEngineListener;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) instance = new EngineSetting();
        return instance;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        this.onInitEngineListener = listener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
