package app.transform;

import mapper.ResponseMapper;

/**
 * The error mapper of a screen's request under this name: see {@link ResponseMapper}
 * (kind 4 with a screen as target).
 */
public class ResponseTransformer extends ResponseMapper {
    public ResponseTransformer(Object target, int kind) {
        super(target, kind);
    }
}
