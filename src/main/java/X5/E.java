package X5;

/**
 * OkHttp's Interceptor.Chain under its renamed name: the request being sent and the way on to the
 * next interceptor. The chain an F_2 receives is a d6.g_2.
 */
public interface E {
}
