package app.retrofit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * Invocation handler of the service proxies made by ApiClient.createService(). Each call goes to
 * the Retrofit-created service of the interface that declares the method (made once per
 * interface), so the method's own annotations and generic return type decide the request and
 * the response type. Methods of Object are answered by the handler itself.
 */
public final class ServiceHandler implements InvocationHandler {
    public final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public ServiceHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ServiceProxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        if (retrofit == null) {
            throw new IllegalStateException("ApiClient.retrofit is not set, so no request can be made");
        }
        Object service = services.computeIfAbsent(method.getDeclaringClass(), retrofit::create);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
