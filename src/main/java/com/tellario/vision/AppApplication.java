package com.tellario.vision;

import android.app.Application;
import android.content.Context;

import app.article.dialog.DelegatingCallback;
import app.dispatch.MultiModeHandler;
import app.network.ApiClient;
import app.network.RetrofitFactory;
import app.share2.ActivityTracker;
import app.ui2.TxLiveNetworkTimeListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.TXLiveBase;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;



/**
 * The app's Application: the one-time setup every screen relies on. At start it opens the
 * key-value store, builds the backend client, installs the RxJava error handler and the default
 * pull-to-refresh header and footer. The third-party SDKs are set up later by SdkInitTask, once
 * the user has agreed to the privacy terms ({@link #initialized} then turns true).
 */
public class AppApplication extends Application {

    /** System property that points the backend client elsewhere (a local backend, a test). */
    public static final String BASE_URL_PROPERTY = "tellario.baseUrl";

    /** The app's own backend host, used when the property is not set. */
    public static final String DEFAULT_BASE_URL = "https://app.example/";

    public static AppApplication instance;

    /** True once SdkInitTask has set up the consent-gated SDKs. */
    public boolean initialized;

    static {
        installRefreshDefaults();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        initApiClient();
        // Errors no subscriber could take (for example after disposal) are logged instead of
        // crashing the app.
        RxJavaPlugins.setErrorHandler(new DelegatingCallback(this, 0));
        // The floating player follows the screen in front.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** The backend base URL: the system property when set, else the app's own host. */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** Builds {@link ApiClient#instance} for {@link #baseUrl()}. */
    public static void initApiClient() {
        RetrofitFactory.install(baseUrl());
    }

    /**
     * Sets up the Tencent player SDK: it keeps its clock in step with the network time, asking
     * again whenever an update fails.
     */
    public final void initTencentLive() {
        TXLiveBase.setListener(new TxLiveNetworkTimeListener());
        TXLiveBase.updateNetworkTime();
    }

    /**
     * Every SmartRefreshLayout gets the app's Material header, ball-pulse footer and settings.
     */
    private static void installRefreshDefaults() {
        MultiModeHandler header = new MultiModeHandler(23);
        MultiModeHandler footer = new MultiModeHandler(24);
        MultiModeHandler settings = new MultiModeHandler(25);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (Context context, RefreshLayout layout) -> header.createHeader(context, (SmartRefreshLayout) layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (Context context, RefreshLayout layout) -> (RefreshFooter) footer.createFooter(context));
        SmartRefreshLayout.setDefaultRefreshInitializer(
                (Context context, RefreshLayout layout) -> settings.configure((SmartRefreshLayout) layout));
    }
}
