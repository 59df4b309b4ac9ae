/*
 * Receives WeChat payment results: each instance creates its own API handle, forwards the launch
 * intent and any later one to it, and onResp maps the result code to one PayOrderManager call
 * before finishing.
 */
package com.tellario.vision.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayOrderManager;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化微信支付回调处理器
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                PayOrderManager.getInstance().cancelPayOrders();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                // 支付失败
                PayOrderManager.getInstance().failPayOrders();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 支付成功
                PayOrderManager.getInstance().succeedPayOrders();
                break;
            // Codes other than these three change no order state; the activity still closes.
            default:
                // 其他错误码不处理
        }
        finish();
    }

}
