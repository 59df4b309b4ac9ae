package base;

import mapper.ResponseMapper;

/**
 * The error-mapping function of a request chain under the name the play-history screen gives it
 * ({@code new ViewActionConsumer(presenterView, 4)}): the work is {@link ResponseMapper}'s (the
 * user-facing message, and the screen's loading indicator hidden).
 */
public class ViewActionConsumer extends ResponseMapper {
    public ViewActionConsumer(Object target, int kind) {
        super(target, kind);
    }
}
