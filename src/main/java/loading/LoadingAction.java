package loading;

/**
 * Error mapper of the request chains (mode 0 of the operators): for a screen (kind 4) it hides
 * the screen's loading hint and passes on the error with its user-facing message; the work is
 * {@link mapper.ResponseMapper}'s.
 */
public class LoadingAction extends mapper.ResponseMapper {
    public LoadingAction(Object view, int kind) {
        super(view, kind);
    }
}
