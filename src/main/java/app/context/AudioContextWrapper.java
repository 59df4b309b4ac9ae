/*
 * Wraps a Context so that requests for the audio service are answered by the application context,
 * while every other service lookup goes to the wrapped base context.
 */
package app.context;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context装饰器
 * 音频服务从Application Context获取
 */
public final class AudioContextWrapper extends ContextWrapper {

    public AudioContextWrapper(Context base) {
        super(base);
    }

    @Override
    public final Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
