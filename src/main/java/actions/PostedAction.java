package actions;

import android.content.res.Configuration;
import com.tellario.vision.ui.dialog.ExchangeInputDialog;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.dialog.OpenOrExchangeVipDialog;

/**
 * Layout work a dialog posts after a configuration change.
 */
public final class PostedAction implements Runnable {
    public final Object dialog;
    public final Configuration configuration;
    /** 1: exchange-code dialog, 2: home banner dialog, 3: VIP dialog. */
    public final int kind;

    public PostedAction(Object dialog, Configuration configuration, int kind) {
        this.dialog = dialog;
        this.configuration = configuration;
        this.kind = kind;
    }

    public PostedAction(Object dialog, int kind) {
        this(dialog, null, kind);
    }

    /** Fits the dialog's content to its new size after a rotation. */
    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ExchangeInputDialog) dialog).updateImageSize();
                return;
            case 2:
                ((HomeBannerDialog) dialog).updateBannerSize();
                return;
            default:
                ((OpenOrExchangeVipDialog) dialog).adjustLayoutWidth();
        }
    }
}
