/*
 * Interceptor that gets an M_2 from the chain's f.b(), passes it the Referer and User-Agent pairs
 * through d, and proceeds via the chain's c with its c() result.
 */
package app.imageloading;

import X5.E;
import X5.F_2;
import X5.M_2;
import X5.U_2;

import com.tencent.mmkv.MMKV;

import d6.g_2;

public final class HeaderInterceptor implements F_2 {
    
    public HeaderInterceptor() {
         referer = MMKV.mmkvWithID("first").getString("appReferer", "https://service.example");
         userAgent = MMKV.mmkvWithID("first").getString("appUserAgent", "SampleAppHttp");
    }

    
    public final String referer;
    
    
    public final String userAgent;
    
    
    @Override
    public final U_2 intercept(E chain) {
        // Referer and the base agent are fixed at construction, but the version is read on each
        // call; with the stored defaults the agent reads SampleAppHttp/1.0.
        final String ua = userAgent + "/" + MMKV.mmkvWithID("first")
                .getString("appVersion", "1.0");

        
        final g_2 realChain =
                (g_2) chain;

        final M_2 requestBuilder = realChain.f.b();
        requestBuilder.d("Referer", referer);
        requestBuilder.d("User-Agent", ua);
        return realChain.c(requestBuilder.c());
    }
}
