/*
 * Carries a key and a value from the shop bridge and, when run, passes them to handleBridgeAction
 * on the bridge's shop fragment, which is read at run time rather than at construction. Both
 * switch branches make the same call, so kind does not change the outcome.
 */
package app.dispatch;

public final class ShopNotifyRunnable implements Runnable {

    public final int kind;
    public final ShopJsBridge owner;
    public final String key;
    public final String value;

    public ShopNotifyRunnable(ShopJsBridge owner, String key, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.shopFragment.handleBridgeAction(key, value);
                break;
            default:
                owner.shopFragment.handleBridgeAction(key, value);
                break;
        }
    }
}
