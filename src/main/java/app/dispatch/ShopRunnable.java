package app.dispatch;

import com.tellario.vision.ui.fragment.ShopFragment;

/**
 * Kinds 0 and 1 both open the composition app's store page. Kind 2 and every other value open login.
 */
public final class ShopRunnable implements Runnable {

    public final int kind;
    public final ShopFragment fragment;

    public ShopRunnable(ShopFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.downloadCompositionApp();
                break;
            case 1:
                fragment.downloadCompositionApp();
                break;
            case 2:
                fragment.openLogin();
                break;
            default:
                fragment.openLogin();
                break;
        }
    }
}
