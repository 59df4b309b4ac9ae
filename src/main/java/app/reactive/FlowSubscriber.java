package app.reactive;

import app.reactive.disposables.HashableItem;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** RxJava's Observer whose onSubscribe takes the app's HashableItem disposable. */
public interface FlowSubscriber extends Observer<Object> {

    void onSubscribe(HashableItem disposable);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(HashableItem.wrap(d));
    }
}
