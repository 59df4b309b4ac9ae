package androidx.constraintlayout.core.motion.key;

/** Another name of b_2.h: the backend service for a presenter's request holder. */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static Object create(Object owner) {
        return b_2.h(owner);
    }
}
