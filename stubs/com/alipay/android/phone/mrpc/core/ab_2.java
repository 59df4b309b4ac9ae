// Stand-in for Alipay mobile RPC's configuration class (named ab_2 in the app's files; SDK not
// served): the gateway URL that RPC proxies would call.
package com.alipay.android.phone.mrpc.core;

public class ab_2 {

    private String url;

    /** Sets the gateway URL. */
    public void a(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
