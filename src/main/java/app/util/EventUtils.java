package app.util;

/**
 * 事件工具：封装事件投递。
 * 
 */
public class EventUtils {

    /**
     * 发送事件
     * @param event 要发送的事件对象
     */
    public static void postEvent(Object event) {
        // The event is passed on unchanged, with no null check here.
        v6.e.c().g(event);
    }

    /** Same as {@link #postEvent(Object)}. */
    public static void post(Object event) {
        postEvent(event);
    }
    
}
