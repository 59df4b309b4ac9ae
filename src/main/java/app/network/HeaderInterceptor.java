/*
 * Rewrites each outgoing request to carry a version header, a fixed Referer and, for a logged-in
 * user, the stored token, then passes the new request down the chain.
 */
package app.network;

import app.http.HttpResponse;
import app.http.InterceptorChain;
import app.http.RealChain;
import app.http.Request;
import app.http.RequestBuilder;
import app.http.RequestInterceptor;
import app.util.SettingsStore;
import app.util.StringUtil2;

import com.tencent.mmkv.MMKV;

import json.config.GsonProvider;

public class HeaderInterceptor implements RequestInterceptor {
   static {
      GsonProvider.getGson().newBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();
   }

   @Override
   public final HttpResponse intercept(InterceptorChain chain) {
      RealChain realChain = (RealChain)chain;
      Request request = realChain.request;
      RequestBuilder requestBuilder = request.builder();
      requestBuilder.method(request.method, request.body);
      // The version comes from the MMKV store with ID first, falling back to the literal default
      // when no appVersion entry exists.
      String version = MMKV.mmkvWithID("first").getString("appVersion", "1.3.2");
      requestBuilder.header("version", version);
      String referer = "https://www.app.example";
      requestBuilder.header("Referer", referer);
      boolean isLogin = SettingsStore.getBoolean("isLogin", false);
      String token = SettingsStore.getString("token", "");
      // The token header is added only when both checks pass, so a logged-in flag with a blank
      // token sends no token header.
      if (isLogin && !StringUtil2.isBlank(token)) {
         requestBuilder.header("token", token);
      }

      Request newRequest = requestBuilder.build();
      System.nanoTime();
      return realChain.proceed(newRequest);
   }
}
