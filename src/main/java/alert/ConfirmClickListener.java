package alert;

import android.app.Activity;
import android.content.DialogInterface;
import app.dispatch2.TaskRunner;

/**
 * Button of the pay page's certificate warning.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final TaskRunner runner;

    public ConfirmClickListener(TaskRunner runner) {
        this.runner = runner;
    }

    /** Closes the warning and leaves the pay page it was shown over (the runner's activity). */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (runner.argument instanceof Activity) {
            Activity activity = (Activity) runner.argument;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
