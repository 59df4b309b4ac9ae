/*
 * Click handler for the open-or-exchange VIP dialog. Action 0 sends the typed code to
 * exchangeCode, and any other action leads to the shop URL from textBean. Both paths are guarded
 * by ClickThrottle.isTooSoon, and the code path first rejects blank input. The code path leaves
 * the dialog open and hands the response to ClearCacheAction(25); the shop path dismisses the
 * dialog.
 */
package app.norlalio;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import api.facade.ApiFacade;
import api.ApiService;
import app.cache.ClearCacheAction;
import helper.Outlines;
import app.intent.ActivityIntentLauncher;
import mapper.ResponseMapper;
import app.navigation.ActivityNavigator;
import app.network.ApiClient;
import app.tag.TaggedValue;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.util.EventUtils;
import app.util.StringUtil2;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.dialog.OpenOrExchangeVipDialog;
import com.tellario.vision.ui.mine.ShopActivity;

import java.util.HashMap;

public final class VipDialogClickListener implements View.OnClickListener {
    public final int action;
    public final OpenOrExchangeVipDialog dialog;

    public VipDialogClickListener(OpenOrExchangeVipDialog this$0, int kind) {
        this.action = kind;
        this.dialog = this$0;
    }

    @Override
    public final void onClick(View v) {
        int i2 = this.action;
        final OpenOrExchangeVipDialog this$1 = this.dialog;
        switch (i2) {
            case 0:
                // Blank input shows the field's own hint as the toast and sends nothing.
                if (StringUtil2.isBlankEditable(((AppCompatEditText) this$1.binding.codeInput).getText())) {
                    ToastUtils.show(((AppCompatEditText) this$1.binding.codeInput).getHint().toString());
                    return;
                } else if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(this$1.context.getString(2131886878));
                    return;
                } else if (this$1.inputCodeListener != null) {
                    String str = ((AppCompatEditText) this$1.binding.codeInput).getText().toString();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", str);
                    new ApiFacade();
                    // The body holds one entry, "code", mapped to the raw text of the input.
                    W4.e<BaseResponse<Void>> observable = ((ApiService) ApiClient.getInstance().createService()).exchangeCode(map);
                    W4.h_2 ioScheduler = l5.g_2.b;
                    g5.h_2 subscribed = Outlines.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
                    // A null X4.c_2.b or a non-positive W4.c_2.b throws here, before anything is
                    // subscribed.
                    X4.f mainScheduler = X4.c_2.b;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = W4.c_2.b;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(Outlines.appendInt(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
                    ResponseMapper mapper = new ResponseMapper(2);
                    new g5.h_2(observed, mapper, 0).b(new ClearCacheAction(25));
                    return;
                } else {
                    return;
                }
            default:
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(this$1.context.getString(2131886878));
                } else {
                    ShopHost host = this$1.inputCodeListener;
                    if (host != null) {
                        // With no textBean the URL is the empty string.
                        String str = this$1.textBean != null ? this$1.textBean.getJump_mall_url() : "";
                        // The host must be an ActivityIntentLauncher; any other ShopHost throws
                        // ClassCastException.
                        Activity activity2 = ((ActivityIntentLauncher) host).activity;
                        // Inside TabsActivity the URL goes out as TaggedValue(11, url) through
                        // EventUtils, instead of starting ShopActivity with a goodsUrl extra.
                        if ("TabsActivity".equals(activity2.getClass().getSimpleName())) {
                            EventUtils.postEvent(new TaggedValue(11, str));
                        } else {
                            HashMap map = new HashMap<>();
                            map.put("goodsUrl", str);
                            ActivityNavigator.start(activity2, map, ShopActivity.class);
                        }
                    }
                    // Dismisses whenever the throttle allows, even with no host.
                    this$1.dismiss();
                }
        }
    }
}
