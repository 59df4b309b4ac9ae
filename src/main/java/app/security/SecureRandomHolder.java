package app.security;

import java.security.SecureRandom;

/**
 * The app's shared source of cryptographically strong random bytes (SecureRandom is thread-safe,
 * so one instance serves every caller).
 */
public final class SecureRandomHolder {
    private static volatile SecureRandom instance;

    private SecureRandomHolder() {
    }

    /** The shared SecureRandom, created on first use. */
    public static SecureRandom get() {
        SecureRandom random = instance;
        if (random == null) {
            synchronized (SecureRandomHolder.class) {
                random = instance;
                if (random == null) {
                    random = new SecureRandom();
                    instance = random;
                }
            }
        }
        return random;
    }
}
