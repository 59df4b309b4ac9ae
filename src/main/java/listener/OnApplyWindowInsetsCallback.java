package listener;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.article.dialog.DelegatingCallback;
import app.rx.ErrorMapper;

/**
 * A request error mapper (kind 4) or window-insets listener (kind 0) under this name: the same
 * callbacks as {@link DelegatingCallback} of that kind.
 */
public final class OnApplyWindowInsetsCallback implements ErrorMapper, OnApplyWindowInsetsListener {
    private final DelegatingCallback delegate;

    public OnApplyWindowInsetsCallback(Object target, int kind) {
        this.delegate = new DelegatingCallback(target, kind);
    }

    @Override
    public Object mapError(Throwable error) {
        return delegate.mapError(error);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return delegate.onApplyWindowInsets(v, insets);
    }
}
