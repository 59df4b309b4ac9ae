package mapper;

import app.article.dialog.DelegatingCallback;
import app.network.ErrorMessageMapper;
import app.rx.ErrorMapper;

/**
 * Error-mapping function given to the operators in mode 0 (onErrorResumeNext): the stream goes on
 * with an error whose message is the user-facing text of ErrorMessageMapper. With a target (kind
 * 4, a screen) the work is DelegatingCallback's, which also hides the screen's loading indicator;
 * without one (kind 2) only the message is mapped.
 */
public class ResponseMapper implements ErrorMapper {
    public final Object target;
    public final int kind;

    public ResponseMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ResponseMapper(int kind) {
        this(null, kind);
    }

    @Override
    public Object mapError(Throwable error) {
        if (target != null) {
            return new DelegatingCallback(target, kind).mapError(error);
        }
        String[] message = new String[1];
        ErrorMessageMapper.mapError(error, text -> message[0] = text);
        return io.reactivex.rxjava3.core.Observable.error(
                new RuntimeException(message[0] == null ? "未知错误" : message[0]));
    }
}
