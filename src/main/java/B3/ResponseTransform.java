package B3;

/**
 * Another name of the error-mapping function mapper.ResponseMapper (target, kind): the stream goes
 * on with an error carrying the user-facing message, and the target's loading indicator is hidden.
 */
public class ResponseTransform extends mapper.ResponseMapper {
    public ResponseTransform(Object target, int kind) {
        super(target, kind);
    }
}
