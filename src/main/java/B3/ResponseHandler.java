package B3;

/**
 * Another name of the error-mapping function mapper.ResponseMapper (target, kind): the stream goes
 * on with an error carrying the user-facing message, and the target's loading indicator is hidden.
 */
public class ResponseHandler extends mapper.ResponseMapper {
    public ResponseHandler(Object target, int kind) {
        super(target, kind);
    }
}
