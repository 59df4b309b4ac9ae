/*
 * Gives each thread its own lazily created instance, with the kind chosen at construction.
 */
package app.util.holder;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import app.security.SecureRandomFactory;
import app.time.GmtZone;

public final class ThreadLocalSupplier extends ThreadLocal {
    // Selects which per-thread value this instance creates
    public final int kind;

    public ThreadLocalSupplier(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new Random();
            case 1:
                // A strict US-locale GMT formatter; each thread gets its own because
                // SimpleDateFormat is not thread-safe, and non-lenient parsing rejects
                // out-of-range fields such as day 32.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(GmtZone.GMT);
                return simpleDateFormat;
            // Any kind other than 0 or 1 yields a SecureRandomFactory.
            default:
                return new SecureRandomFactory();
        }
    }
}
