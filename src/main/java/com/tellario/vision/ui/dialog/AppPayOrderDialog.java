/*
 * A bottom popup for paying an order. onCreate binds its views, creates and registers the WeChat
 * API object and adds the dialog to PayOrderManager.dialogs, and onDismiss removes it again. For
 * "shop" or "live" the subtitle reads "购买会员" and panelB is hidden; other module types show
 * priceText and panelB. Four views get PayOptionClickListener with indices 0 to 3.
 * handlePayResponse turns a server PayBaseBean into a payment: for WeChat it expects a JSON
 * object, maps it to WxPayBean and sends a PayReq; otherwise it expects order info as a JSON
 * string and runs an AlipayTask on a new thread.
 */
package com.tellario.vision.ui.dialog;

import toast.ToastUtils;

import progress.ProgressHelper;

import app.util.ScreenUtil;

import tasks.AlipayTask;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.PayBaseBean;
import com.tellario.vision.databean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.binding.ShapeGridBinding;

import app.norlalio.PayOptionClickListener;
import app.pay.PayOrderManager;
import pay.PayStateListener;
import app.pay.ActivityHolder;

public class AppPayOrderDialog extends BottomPopupView implements PayStateListener {
    public static final int DEFAULT_FLAG = 0;
    public String orderNo;
    /**
     * Starts at 1 and isn't changed inside this class.
     */
    public int payMode = 1;
    public final Context context;
    public String priceText;
    /**
     * The context-only constructor fixes it to "book", which takes the price-showing branch in
     * onCreate.
     */
    public final String moduleType;
    public IWXAPI api;
    public ShapeGridBinding binding;

    public AppPayOrderDialog(@NonNull Context context) {
        super(context);
        this.moduleType = "book";
        this.context = context;
    }

    public AppPayOrderDialog(Context context, String orderNo, String moduleType) {
        super(context);
        this.context = context;
        // Only this constructor sets priceText; with the other one it stays null when onCreate
        // shows it.
        priceText = "";
        this.orderNo = orderNo;
        this.moduleType = moduleType;
    }

    @Override
    public int getImplLayoutId() { return R.layout.dialog_pay_order; }

    @Override
    public final void onCreate() {
        // 逐个查找必需的视图，缺失时报告其 ID
        View popupImplView = getPopupImplView();
        // missingId always holds the id being looked up, so the exception below names the first
        // view not found.
        int missingId = 2131297312;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297312);
        if (textView1 != null) {
            missingId = 2131297313;
            // This view and the ShapeLinearLayout checked last are required to exist but aren't
            // kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(popupImplView, 2131297313) != null) {
                missingId = 2131297314;
                LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131297314);
                if (layout1 != null) {
                    missingId = 2131297315;
                    AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                            2131297315);
                    if (imageView1 != null) {
                        missingId = 2131297316;
                        LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131297316);
                        if (layout2 != null) {
                            missingId = 2131297317;
                            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                                    2131297317);
                            if (imageView2 != null) {
                                missingId = 2131297318;
                                LinearLayout layout3 = (LinearLayout) ViewBindings.findChildViewById(popupImplView,
                                        2131297318);
                                if (layout3 != null) {
                                    missingId = 2131297319;
                                    AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                                            2131297319);
                                    if (imageView3 != null) {
                                        missingId = 2131297320;
                                        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView,
                                                2131297320);
                                        if (shapeTextView != null) {
                                            missingId = 2131297321;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(popupImplView,
                                                    2131297321);
                                            if (textView2 != null) {
                                                missingId = 2131297322;
                                                if ((ShapeLinearLayout) ViewBindings.findChildViewById(popupImplView,
                                                        2131297322) != null) {
                                                    binding = new ShapeGridBinding((ShapeLinearLayout) popupImplView, textView1,
                                                            layout1, imageView1, layout2, imageView2, layout3, imageView3,
                                                            shapeTextView, textView2);
                                                    // The same app id is used to create the API object
                                                    // and to register it; handlePayResponse sends
                                                    // through this instance.
                                                    api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                                    PayOrderManager.getInstance();
                                                    // Adds the dialog only when it isn't already listed,
                                                    // so running onCreate again adds no duplicate;
                                                    // onDismiss removes it.
                                                    PayOrderManager.dialogs.addIfAbsent(this);
                                                    // Only "shop" and "live" hide panelB; any other
                                                    // value, including "book", shows it with priceText.
                                                    if (TextUtils.equals("shop", moduleType) || TextUtils.equals("live", moduleType)) {
                                                        binding.subtitleText.setText("购买会员");
                                                        ((LinearLayout) binding.panelB).setVisibility(View.GONE);
                                                    } else {
                                                        ((TextView) binding.panelA).setText(priceText);
                                                        ((LinearLayout) binding.panelB).setVisibility(View.VISIBLE);
                                                    }
                                                    ((LinearLayout) binding.panelD).setOnClickListener(new PayOptionClickListener(this, 0));
                                                    ((LinearLayout) binding.panelC).setOnClickListener(new PayOptionClickListener(this, 1));
                                                    binding.titleText.setOnClickListener(new PayOptionClickListener(this, 2));
                                                    binding.iconView.setOnClickListener(new PayOptionClickListener(this, 3));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getMaxHeight() { return (int) (ScreenUtil.getScreenHeight(context) * 0.65); }

    @Override
    public final void onDismiss() {
        // Pairs with the add in onCreate, so a dismissed dialog leaves the shared list.
        PayOrderManager.getInstance();
        PayOrderManager.dialogs.remove(this);
    }

    /**
     * The dialog is passed as a parameter named context; its api and context fields are read from
     * it.
     */
    public static void handlePayResponse(AppPayOrderDialog context, PayBaseBean result, boolean wxPay) {
        Context ctx = context.context;
        // The progress indicator is dismissed first, so it closes on every outcome, including a
        // null result.
        ProgressHelper.dismiss();
        if (result == null) {
            ToastUtils.show("未获取到支付信息，请重试");
            return;
        }
        // getResponse must return a JsonElement here, or this cast throws ClassCastException.
        JsonElement data = (JsonElement) result.getResponse();
        if (wxPay) {
            // WeChat needs a JSON object; null or any other JSON shape only shows a toast.
            if (data == null || !data.isJsonObject()) {
                ToastUtils.show("微信支付参数异常，请重试");
                return;
            }
            // Gson fills WxPayBean from the object's fields; missing fields stay at their
            // defaults.
            WxPayBean wxPayInfo = new Gson().fromJson(data, WxPayBean.class);
            if (ActivityHolder.instance == null) {
                ActivityHolder.instance = new ActivityHolder();
            }
            // The dialog's context must be an Activity, or this cast throws.
            ActivityHolder.topActivity = (Activity) ctx;
            IWXAPI api = context.api;
            PayReq req = new PayReq();
            req.appId = wxPayInfo.getAppid();
            req.partnerId = wxPayInfo.getPartnerid();
            req.prepayId = wxPayInfo.getPrepayid();
            // The package value is fixed to "Sign=WXPay", the value the WeChat SDK expects for app
            // payments.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxPayInfo.getNoncestr();
            // The timestamp becomes a string by concatenation; 12345 gives "12345".
            req.timeStamp = "" + wxPayInfo.getTimestamp();
            req.sign = wxPayInfo.getSign();
            req.checkArgs();
            api.sendReq(req);
        } else {
            // Alipay needs a JSON primitive, whose string form is the order info; an object, array
            // or null shows a toast.
            if (data == null || !data.isJsonPrimitive()) {
                ToastUtils.show("支付宝支付参数异常，请重试");
                return;
            }
            String orderInfo = data.getAsString();
            // An empty order string is rejected with the same toast as a wrong type.
            if (TextUtils.isEmpty(orderInfo)) {
                ToastUtils.show("支付宝支付参数异常，请重试");
                return;
            }
            if (ActivityHolder.instance == null) {
                ActivityHolder.instance = new ActivityHolder();
            }
            ActivityHolder.topActivity = (Activity) ctx;
            // The task runs on a new thread, so the payment call stays off the thread that handles
            // the response.
            AlipayTask task = new AlipayTask(orderInfo, orderInfo, 3);
            new Thread(task).start();
        }
    }
}
