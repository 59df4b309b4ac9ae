package listener;

import app.article.dialog.DelegatingCallback;
import app.listener.ItemSelectedListener;
import app.rx.ErrorMapper;

/**
 * The word screens' request error mapper (kind 4) and day-tab listener (kind 16) under this name:
 * the same callbacks as {@link DelegatingCallback} of that kind.
 */
public final class AnimationListenerImpl implements ErrorMapper, ItemSelectedListener {
    private final DelegatingCallback delegate;

    public AnimationListenerImpl(Object target, int kind) {
        this.delegate = new DelegatingCallback(target, kind);
    }

    @Override
    public Object mapError(Throwable error) {
        return delegate.mapError(error);
    }

    @Override
    public void onItemSelected(int position) {
        delegate.onItemSelected(position);
    }
}
