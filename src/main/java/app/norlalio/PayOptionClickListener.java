/*
 * Handles clicks in the pay-order dialog by action code. Actions 0 and 1 pick payMode 1 or 2 and
 * swap the two check images, 2 submits the order, and any other code drops the dialog from
 * PayOrderManager.dialogs and dismisses it. Submitting shows a progress indicator. After that,
 * only the "shop" and "live" module types send a signed request; both are built the same way and
 * differ only in the service call and the PayOrderCallback kind. The callback later hides the
 * progress indicator and hands the result to the dialog.
 */
package app.norlalio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import api.facade.ApiFacade;
import api.ApiService;
import helper.Outlines;
import mapper.ResponseMapper;
import app.network.ApiClient;
import app.pay.PayOrderManager;
import progress.ProgressHelper;
import app.share2.Md5Util;
import toast.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.google.gson.JsonElement;
import com.tellario.vision.databean.PayBaseBean;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;

import java.util.HashMap;

public final class PayOptionClickListener implements View.OnClickListener {
    public final int action;
    public final AppPayOrderDialog dialog;

    public PayOptionClickListener(AppPayOrderDialog this$0, int action) {
        this.action = action;
        this.dialog = this$0;
    }

    @Override
    public void onClick(View v) {
        AppPayOrderDialog this$0 = this.dialog;
        switch (this.action) {
            case 0:
                // The chosen mode gets image 2131231208 and the other gets 2131231209; action 1
                // mirrors this.
                this$0.payMode = 1;
                ((AppCompatImageView) this$0.binding.wechatCheck).setImageResource(2131231208);
                ((AppCompatImageView) this$0.binding.alipayCheck).setImageResource(2131231209);
                return;
            case 1:
                this$0.payMode = 2;
                ((AppCompatImageView) this$0.binding.wechatCheck).setImageResource(2131231209);
                ((AppCompatImageView) this$0.binding.alipayCheck).setImageResource(2131231208);
                return;
            case 2:
                Context context = this$0.context;
                // Only payMode 1 requires the package com.tencent.mm; a null context counts as
                // missing and stops the submit before any progress is shown.
                if (this$0.payMode == 1) {
                    boolean hasWeChat = false;
                    if (context != null) {
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            hasWeChat = packageManager.getPackageInfo("com.tencent.mm", 0) != null;
                        } catch (PackageManager.NameNotFoundException ex) {
                            hasWeChat = false;
                        }
                    }
                    if (!hasWeChat) {
                        ToastUtils.show("请先安装微信客户端");
                        return;
                    }
                }
                // The context is cast to Activity, so the dialog must hold an Activity context
                // here.
                ProgressHelper.show((Activity) context);
                String orderId = this$0.orderNo;
                String payType = this$0.moduleType;
                // These five module types return right after the progress indicator appears,
                // without a request; any type other than these, "shop" and "live" also sends
                // nothing.
                if (TextUtils.equals("book", payType)
                        || TextUtils.equals("vip", payType)
                        || TextUtils.equals("book_vip", payType)
                        || TextUtils.equals("post_create", payType)
                        || TextUtils.equals("post_code", payType)) {
                    return;
                }
                if (TextUtils.equals("shop", payType)) {
                    // The sign is the MD5 of the salted MD5 with the order id appended; both
                    // request branches compute it identically.
                    String md5Key = Md5Util.md5(Md5Util.md5("YOUR_SIGN_SALT") + orderId);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", orderId);
                    // Only payMode 2 maps to "ali"; 1, or any other value, sends "wx".
                    String payTypeStr = this$0.payMode == 2 ? "ali" : "wx";
                    params.put("pay_type", payTypeStr);
                    params.put("sign", md5Key);
                    params.put("method", "app");
                    new ApiFacade();
                    W4.e<BaseResponse<PayBaseBean<JsonElement>>> observable = ((ApiService) ApiClient.getInstance().createService()).payGoods(params);
                    W4.h_2 ioScheduler = l5.g_2.b;
                    // The chain is built from the static values l5.g_2.b, X4.c_2.b and W4.c_2.b; a
                    // null second value or a non-positive third value throws before the request is
                    // subscribed.
                    g5.h_2 subscribed = Outlines.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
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
                    // Kind 1 is used for goods and the live branch passes 0; PayOrderCallback
                    // treats both kinds the same way.
                    new g5.h_2(observed, mapper, 0).b(new PayOrderCallback(this$0, 1));
                } else if (TextUtils.equals("live", payType)) {
                    String md5Key = Md5Util.md5(Md5Util.md5("YOUR_SIGN_SALT") + orderId);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", orderId);
                    String payTypeStr = this$0.payMode == 2 ? "ali" : "wx";
                    params.put("pay_type", payTypeStr);
                    params.put("sign", md5Key);
                    params.put("method", "app");
                    new ApiFacade();
                    W4.e<BaseResponse<PayBaseBean<JsonElement>>> observable = ((ApiService) ApiClient.getInstance().createService()).payLive(params);
                    W4.h_2 ioScheduler = l5.g_2.b;
                    g5.h_2 subscribed = Outlines.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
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
                    new g5.h_2(observed, mapper, 0).b(new PayOrderCallback(this$0, 0));
                }
                return;
            default:
                int flag = AppPayOrderDialog.DEFAULT_FLAG;
                PayOrderManager.getInstance();
                // The dialog is removed from the manager's static dialogs collection before
                // dismissing, so the collection holds no closed dialog.
                PayOrderManager.dialogs.remove(this$0);
                this$0.dismiss();
        }
    }
}
