// Stand-in for androidx.fragment's FragmentStrictMode (added in fragment 1.4; this build uses 1.3.6):
// the policy type and the two penalty steps that the app's dispatcher runs (fragment 1.3.6 itself
// never reports violations).
package androidx.fragment.app.strictmode;

import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class FragmentStrictMode {

    private static final String TAG = "FragmentStrictMode";

    private FragmentStrictMode() {
    }

    /** What a policy does on a violation. */
    public enum Flag {
        PENALTY_LOG,
        PENALTY_DEATH
    }

    /** Hears every violation of a policy. */
    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    /** Which violations are reported, and how. */
    public static final class Policy {

        public static final Policy LAX = new Policy(EnumSet.noneOf(Flag.class), null);

        public final Set<Flag> flags;
        public final OnViolationListener listener;

        public Policy(Set<Flag> flags, OnViolationListener listener) {
            this.flags = Collections.unmodifiableSet(flags);
            this.listener = listener;
        }
    }

    /** The death penalty: logs the violation of the named fragment and throws it. */
    public static void b(String fragmentName, Violation violation) {
        Log.e(TAG, "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }

    /** Passes a violation to the policy's listener. */
    public static void c(Policy policy, Violation violation) {
        if (policy.listener != null) policy.listener.onViolation(violation);
    }
}
