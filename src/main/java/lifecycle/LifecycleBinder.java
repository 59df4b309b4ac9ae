package lifecycle;

import mapper.ResponseMapper;

/**
 * Error mapper of the points screens' requests (mode 0 of the chain operators): with a screen as
 * target (kind 4) a failure hides its loading indicator and goes on as an error carrying the
 * user-facing message (see ResponseMapper).
 */
public class LifecycleBinder extends ResponseMapper {
    public LifecycleBinder(Object target, int kind) {
        super(target, kind);
    }
}
