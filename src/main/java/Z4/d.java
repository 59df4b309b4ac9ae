package Z4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RxJava's CompositeException: several errors at once, such as an error and the exception its
 * onError consumer threw while handling it. b holds them in order.
 */
public class d extends RuntimeException {
    public final List<Throwable> b;

    public d(Throwable... errors) {
        super(errors.length + " exceptions occurred. ");
        List<Throwable> list = new ArrayList<>();
        for (Throwable error : errors) {
            list.add(error != null ? error : new NullPointerException("Throwable was null!"));
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("errors is empty");
        }
        this.b = Collections.unmodifiableList(list);
        initCause(list.get(0));
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder(super.getMessage());
        for (Throwable error : b) {
            builder.append("\n  ").append(error);
        }
        return builder.toString();
    }
}
