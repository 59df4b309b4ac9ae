package app.util;

/**
 * lastTime and intervalMs are static, so every caller shares one throttle window.
 */
public class ClickThrottle {
    public static long lastTime;
    public static long intervalMs = 500; // 默认 500ms

    /**
     * 判断是否在指定时间间隔内触发过
     *
     * @return true 表示在 interval 内已经触发过，应该拒绝此次操作；
     * false 表示可以触发，并更新上次时间。
     */
    public static boolean isTooSoon() {
        long now = System.currentTimeMillis();
        if (now - lastTime < intervalMs) {
            return true;
        }
        lastTime = now;
        return false;
    }

    /**
     * 判断是否在指定时间间隔内触发过
     *
     * @return true 表示在 interval 内已经触发过，应该拒绝此次操作；
     * false 表示可以触发，并更新上次时间。
     */
    public static boolean isTooSoonLong() {
        // This stores 1000 ms in the shared interval, so later isTooSoon calls also use 1000 ms.
        intervalMs = 1000;
        long now = System.currentTimeMillis();
        if (now - lastTime < intervalMs) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
