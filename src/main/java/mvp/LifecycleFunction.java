package mvp;

import app.article.dialog.DelegatingCallback;
import app.rx.ErrorMapper;

/**
 * Error step of a request chain bound to its screen: the screen's loading indicator is taken down
 * and the error is turned into one carrying the message to show. The work is done by
 * {@link DelegatingCallback}, the app's shared error mapper.
 */
public final class LifecycleFunction implements ErrorMapper {

    public final Object owner;
    public final int kind;

    public LifecycleFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object mapError(Throwable error) {
        return new DelegatingCallback(owner, kind).mapError(error);
    }
}
