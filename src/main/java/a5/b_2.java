package a5;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's Consumer (one value or one error) under its compiled name; root of the app's consumer
 * aliases (the ResponseConsumer interfaces). accept throws no checked exception.
 */
public interface b_2<T> extends Consumer<T> {

    @Override
    void accept(T value);
}
