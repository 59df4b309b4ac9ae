/*
 * Runnable that acts on WordReadFragment only while its pendingRecord is still the same session
 * object, compared by identity. Kind 0 updates the status text if the fragment is also ready. Any
 * other kind stops that session through stopTask with a timeout message and true.
 */
package app.word.listener;

import com.tellario.vision.ui.word.fragment.WordReadFragment;

import app.dispatch2.PendingRecord;
import app.ui.binding.FragmentWordReadBinding;

public final class ReadStatusTask implements Runnable {
    public final int kind;
    public final WordReadFragment fragment;
    public final PendingRecord session;

    public ReadStatusTask(WordReadFragment fragment, PendingRecord session, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final void run() {
        WordReadFragment fragment;
        PendingRecord session;
        switch (this.kind) {
            case 0:
                fragment = this.fragment;
                session = this.session;
                if (fragment.pendingRecord == session && fragment.isReady()) {
                    ((FragmentWordReadBinding) fragment.binding).statusText.setText(fragment.getString(2131886186));
                }
                break;
            default:
                fragment = this.fragment;
                session = this.session;
                // There is no isReady check here; a replaced or cleared pendingRecord turns the
                // timeout into a no-op.
                if (fragment.pendingRecord == session) {
                    fragment.stopTask(session, "评测超时，请重新跟读", true);
                }
                break;
        }
    }
}
