// Stand-in for androidx.fragment's strict-mode Violation (added in fragment 1.4; this build uses
// 1.3.6): a misuse of the fragment API that a strict-mode policy reports.
package androidx.fragment.app.strictmode;

import androidx.fragment.app.Fragment;

public abstract class Violation extends RuntimeException {

    private final Fragment fragment;

    protected Violation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
