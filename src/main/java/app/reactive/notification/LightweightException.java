/*
 * A Throwable that carries only a message; because no stack is captured, building one is cheap.
 */
package app.reactive.notification;

public final class LightweightException extends Throwable {

    public LightweightException(String message) {
        super(message);
    }

    /**
     * 不填充堆栈，直接返回自身
     */
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }

    private static final long serialVersionUID = -4649703670690200604L;


}
