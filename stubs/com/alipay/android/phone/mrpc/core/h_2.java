// Stand-in for Alipay mobile RPC's proxy factory (named h_2 in the app's files; SDK not served):
// there is no RPC gateway here, so every method of a made proxy throws, and callers take their
// failure path.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class h_2 {

    /** The context would carry the device identity to the gateway; none is used here. */
    public h_2(Context context) {
    }

    /** A proxy of the service interface whose calls fail: no RPC gateway is reachable. */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service, ab_2 config) {
        final String target = config != null ? config.getUrl() : null;
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return service.getName() + " RPC stand-in";
                        }
                    }
                    throw new IllegalStateException("RPC " + service.getSimpleName() + "." + method.getName()
                            + " unavailable: no gateway at " + target);
                });
    }
}
