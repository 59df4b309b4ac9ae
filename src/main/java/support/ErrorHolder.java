package support;

import java.io.IOException;

/** The first write error met by a writer, thrown again when its result is asked for. */
public final class ErrorHolder {
    public IOException error;
}
