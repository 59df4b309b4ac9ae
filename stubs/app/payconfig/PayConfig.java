// Stand-in for Alipay SDK's dynamic config (SDK not served): the one setting the app's files read.
package app.payconfig;

public final class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();

    /**
     * Whether a pay call whose activity never opened is answered with the default (cancelled)
     * result instead of being left waiting.
     */
    public volatile boolean fallbackEnabled = true;

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return INSTANCE;
    }
}
