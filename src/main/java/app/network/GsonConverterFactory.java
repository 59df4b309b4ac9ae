/*
 * Supplies Retrofit response converters backed by one shared Gson instance.
 */
package app.network;

import app.holder.TypedHolder;
import app.retrofit.ConverterFactory;
import retrofit2.Retrofit;
import app.retrofit.ResponseConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends ConverterFactory {
   public final Gson gson;

   public GsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   @Override
   public final ResponseConverter createResponseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // The TypeAdapter for the requested type is looked up on each call and bundled with the Gson
      // into a TypedHolder that serves as the converter.
      TypeToken typeToken = TypeToken.get(type);
      Gson gson = this.gson;
      return new TypedHolder(19, gson, gson.getAdapter(typeToken));
   }
}
