/*
 * Holds two static singletons that are created once when the class loads: the shared serialization
 * proxy and a RandomProvider chosen by the SDK version.
 */
package app.util.holder;

import app.util.random.DefaultRandomSource;
import app.config.AppConfig;
import app.build.BuildInfo;

public abstract class RandomSource {
    public static final EmptyHolderProxy proxy;
    public static final RandomProvider provider;

    static {
        Integer num;
        proxy = new EmptyHolderProxy();
        AppConfig.INSTANCE.getClass();
        // Below SDK 34 the fallback provider is used; otherwise the default one
        if (BuildInfo.sdkVersion == null || ((num = BuildInfo.sdkVersion) != null && num.intValue() >= 34)) {
            provider = new DefaultRandomSource();
        } else {
            provider = new DatePickedListener();
        }
    }
}
