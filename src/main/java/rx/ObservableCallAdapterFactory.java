/*
 * Lets Retrofit service methods return rx.Observable by reusing RxJava3CallAdapterFactory. get()
 * first filters the declared return type. It then asks rxFactory for an adapter for
 * io.reactivex.rxjava3.core.Observable of the same item type, built as a synthetic parameterized
 * type. The adapter it returns reports that inner adapter's response type and wraps each adapted
 * call with Observable.of.
 */
package rx;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.ObservableSource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Retrofit call adapter for service methods that return rx.Observable (or any of its alias
 * supertypes such as W4.e). The call runs through RxJava3CallAdapterFactory, so the Observable is
 * cold: each subscription sends the request, and errors arrive through onError.
 */
public final class ObservableCallAdapterFactory extends CallAdapter.Factory {
    private final CallAdapter.Factory rxFactory = RxJava3CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Passes only types that are W4.e subtypes and also supertypes of rx.Observable, meaning
        // rx.Observable itself or an alias between the two. Returning null tells Retrofit to try
        // its next factory.
        if (!W4.e.class.isAssignableFrom(raw) || !raw.isAssignableFrom(Observable.class)) {
            return null;
        }
        // A bare rx.Observable without a type argument fails here with "rx.Observable return type
        // must be parameterized as Observable<Foo>".
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(raw.getName() + " return type must be parameterized as "
                    + raw.getSimpleName() + "<Foo>");
        }
        // Turns a wildcard argument such as ? extends Foo into Foo.
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> rxAdapter = (CallAdapter<Object, Object>) rxFactory.get(
                new RxObservableType(item), annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return rxAdapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                return Observable.of((ObservableSource<Object>) rxAdapter.adapt(call));
            }
        };
    }

    /** The type io.reactivex.rxjava3.core.Observable&lt;item&gt;. */
    private static final class RxObservableType implements ParameterizedType {
        private final Type item;

        RxObservableType(Type item) {
            this.item = item;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {item};
        }

        @Override
        public Type getRawType() {
            return io.reactivex.rxjava3.core.Observable.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
