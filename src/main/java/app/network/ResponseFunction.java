package app.network;

/**
 * Another name of the error-mapping function mapper.ResponseMapper (target, kind): the stream goes
 * on with an error carrying the user-facing message, and the target's loading indicator is hidden.
 */
public class ResponseFunction extends mapper.ResponseMapper {
    public ResponseFunction(Object target, int kind) {
        super(target, kind);
    }
}
