package L0;

import com.bumptech.glide.util.Preconditions;

/** Glide's Preconditions under its renamed names. */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNull: the argument, or a NullPointerException with the message when it is null. */
    public static <T> T d(T argument, String message) {
        return Preconditions.checkNotNull(argument, message);
    }
}
