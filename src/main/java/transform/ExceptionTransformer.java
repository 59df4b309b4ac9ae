package transform;

import mapper.ResponseMapper;

/**
 * The error-mapping function of the request chains under the name some word screens give it
 * ({@code new ExceptionTransformer(owner, 4)}): the work is {@link ResponseMapper}'s (maps the
 * error to its user-facing message and hides the owner's loading indicator).
 */
public class ExceptionTransformer extends ResponseMapper {
    public ExceptionTransformer(Object target, int kind) {
        super(target, kind);
    }
}
