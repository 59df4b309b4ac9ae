package app.article.dialog;

import mapper.ResponseMapper;

/**
 * Error mapper of a screen's request (mode 0 of the chain operators): with the screen as target
 * (kind 4) a failure hides its loading indicator and goes on as an error carrying the user-facing
 * message (see ResponseMapper).
 */
public class SubscribeAction extends ResponseMapper {
    public SubscribeAction(Object target, int kind) {
        super(target, kind);
    }
}
