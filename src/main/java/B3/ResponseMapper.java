package B3;

/**
 * Another name of the error-mapping function mapper.ResponseMapper (target, kind): the stream goes
 * on with an error carrying the user-facing message, and the target's loading indicator is hidden.
 */
public class ResponseMapper extends mapper.ResponseMapper {
    public ResponseMapper(Object target, int kind) {
        super(target, kind);
    }
}
