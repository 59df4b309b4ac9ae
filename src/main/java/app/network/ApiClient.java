/*
 * Holds the process-wide Retrofit client and builds a dynamic proxy for ApiService whose calls go
 * to a ServiceHandler wrapping that Retrofit.
 */
package app.network;

import api.facade.ApiService;
import retrofit2.Retrofit;
import app.retrofit.ServiceHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

public final class ApiClient {
   public static ApiClient instance;
   public Retrofit retrofit;

   /**
    * Throws instead of returning null when instance has not been assigned, so it must be set
    * before any request.
    */
   public static ApiClient getInstance() {
      ApiClient client = instance;
      if (client == null) {
         throw new RuntimeException("你还没有初始化 BaseRequest");
      } else {
         return client;
      }
   }

   /**
    * The Retrofit reference is read once and passed to the handler, so reassigning the field later
    * does not change an already-built proxy.
    */
   public final Object createService() {
      Retrofit retrofit = this.retrofit;
      if (!ApiService.class.isInterface()) {
         throw new IllegalArgumentException("API declarations must be interfaces.");
      }
      // Reject generic declarations on the service interface and its super-interfaces
      ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
      pending.add(ApiService.class);
      // Breadth-first walk over ApiService and every interface it extends, rejecting any that
      // declares type parameters.
      while (!pending.isEmpty()) {
         Class<?> candidate = pending.removeFirst();
         if (candidate.getTypeParameters().length != 0) {
            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
            builder.append(candidate.getName());
            if (candidate != ApiService.class) {
               builder.append(" which is an interface of ");
               builder.append(ApiService.class.getName());
            }
            throw new IllegalArgumentException(builder.toString());
         }
         Collections.addAll(pending, candidate.getInterfaces());
      }
      return Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, new ServiceHandler(retrofit));
   }
}
