/*
 * Wraps a Throwable as a serializable value object. Two wrappers are equal when they hold the same
 * instance or equal throwables, and two wrappers that both hold null also count as equal. toString
 * embeds the error's own text inside a fixed label.
 */
package app.reactive.notification;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {

    public ErrorNotification(Throwable e) {
        this.error = e;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ErrorNotification) {
            Throwable e2 = ((ErrorNotification)o).error;
            return error == e2 || (error != null && error.equals(e2));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + error + "]";
    }

    public final Throwable error;
    private static final long serialVersionUID = -8759979445933046293L;
}
