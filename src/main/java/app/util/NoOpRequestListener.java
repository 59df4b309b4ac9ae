/*
 * Implements H0.g_2 with two callbacks that both return false and keep no state, so instances are
 * interchangeable.
 */
package app.util;

// 图片请求监听：不拦截任何回调
public final class NoOpRequestListener implements H0.g_2 {
    @Override
    public final boolean b(Object resource, Object model, I0.i_2 target, int dataSource) {
        return false; // 返回false，不拦截
    }

    @Override
    public final boolean c(s0.ac_2 e, Object model, I0.i_2 target) {
        return false; // 返回false，表示不拦截异常处理
    }
}
