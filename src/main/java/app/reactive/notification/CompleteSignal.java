/*
 * Single-value enum used as a completion marker with a fixed printed label.
 */
package app.reactive.notification;

public enum CompleteSignal {
    COMPLETE;

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }

}
