package lifecycle;

import mapper.ResponseMapper;

/**
 * The error-mapping function of the statistics screen's request chains
 * ({@code new LifecycleHook(view, 4)}): the work is {@link ResponseMapper}'s (the user-facing
 * message, and the screen's loading indicator hidden).
 */
public class LifecycleHook extends ResponseMapper {
    public LifecycleHook(Object target, int kind) {
        super(target, kind);
    }
}
