package app.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Put before rx.ObservableCallAdapterFactory on the Retrofit builder: for service methods that
 * return rx.Observable (or one of its alias supertypes) it takes the next adapter's Observable and
 * replaces a Retrofit HttpException by an HttpStatusException, which ErrorMessageMapper reads.
 */
public final class HttpStatusCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw == Object.class || !raw.isAssignableFrom(rx.Observable.class)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> next = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return next.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                io.reactivex.rxjava3.core.Observable<Object> source =
                        (io.reactivex.rxjava3.core.Observable<Object>) next.adapt(call);
                return rx.Observable.of(source.onErrorResumeNext(error -> io.reactivex.rxjava3.core.Observable.error(
                        error instanceof HttpException && !(error instanceof HttpStatusException)
                                ? new HttpStatusException((HttpException) error) : error)));
            }
        };
    }
}
