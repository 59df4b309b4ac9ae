/*
 * Carries a JSON string from the shop bridge and, when run, hands it to the shop fragment the
 * bridge holds at that moment. Kinds 0 and 1 pass the raw JSON to openShopOrder. Any other kind
 * parses the JSON and looks for a method name, first at the top level and then inside a data
 * object. It then calls handleBridgeAction with that method, or falls back to openShopOrder if no
 * method is found.
 */
package app.dispatch;

import com.tellario.vision.ui.fragment.ShopFragment;

import org.json.JSONObject;

import app.util.StringUtil2;

public final class ShopJsonRunnable implements Runnable {

    public final int kind;
    public final ShopJsBridge owner;
    public final String json;

    public ShopJsonRunnable(ShopJsBridge owner, String json, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.shopFragment.openShopOrder(json);
                break;
            case 1:
                owner.shopFragment.openShopOrder(json);
                break;
            default:
                ShopFragment shopFragment = owner.shopFragment;
                JSONObject root = ShopFragment.parseJson(json);
                String method = ShopFragment.optFirstString(root, "method");
                JSONObject data = root.optJSONObject("data");
                String payload = json;
                // The data object is consulted only when the top level gives a blank method, and
                // then the payload shrinks to the data object's own text. For example, for
                // {"data":{...}} the payload becomes just the {...} part, while a top-level method
                // keeps the whole JSON as payload.
                if (StringUtil2.isBlank(method) && data != null) {
                    method = ShopFragment.optFirstString(data, "method");
                    payload = data.toString();
                }
                if (!StringUtil2.isBlank(method)) {
                    shopFragment.handleBridgeAction(method, payload);
                } else {
                    shopFragment.openShopOrder(json);
                }
                break;
        }
    }
}
