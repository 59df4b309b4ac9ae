/*
 * Adapts RxJava's onSubscribe to onEvent: each Disposable is passed through HashableItem.wrap
 * before the implementer sees it.
 */
package app.observer;

import app.subscription.HashableItem;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** RxJava's Observer with onSubscribe named onEvent(HashableItem). */
public interface FlowSubscriber extends Observer<Object> {

    void onEvent(HashableItem disposable);

    @Override
    default void onSubscribe(Disposable d) {
        onEvent(HashableItem.wrap(d));
    }
}
