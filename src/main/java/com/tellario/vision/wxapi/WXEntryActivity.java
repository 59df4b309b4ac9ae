/*
 * Receives WeChat share results: WeChat starts this activity, which sets up the shared API handle
 * on WeChatShareHelper and passes each incoming intent to it so that onResp gets the outcome.
 * onResp consumes the pending callback and statistics fields stored on WeChatShareHelper, updates
 * the WordsFragment, posts events and closes the activity.
 */
package com.tellario.vision.wxapi;

import app.holder.TypedHolder;

import app.util.EventUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellario.vision.event.ShareStatisticsEvent;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share2.WeChatShareHelper;
import app.tag.TaggedValue;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is stored statically on WeChatShareHelper, replacing any earlier one, so
        // other code reads this same instance.
        WeChatShareHelper.api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        WeChatShareHelper.api.registerApp("YOUR_WECHAT_APP_ID");
        WeChatShareHelper.api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent when the activity is reused.
        setIntent(intent);
        WeChatShareHelper.api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        int result = resp.errCode;
        // The callback is taken and cleared first so it serves at most one response.
        TypedHolder shareCallback = WeChatShareHelper.shareCallback;
        WeChatShareHelper.shareCallback = null;

        if (result == BaseResp.ErrCode.ERR_OK) {
            // A scene of -1 skips the statistics event.
            if (WeChatShareHelper.scene != -1) {
                EventUtils.postEvent(new ShareStatisticsEvent(WeChatShareHelper.scene, WeChatShareHelper.title));
            }
            if (shareCallback != null) {
                // first must be the String key of the pending share and second the WordsFragment;
                // any other types throw ClassCastException.
                WordsFragment fragment = (WordsFragment) shareCallback.second;
                fragment.clearSharePending((String) shareCallback.first);
            }
        } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // 用户取消分享
            if (shareCallback != null) {
                WordsFragment fragment = (WordsFragment) shareCallback.second;
                fragment.clearSharePending((String) shareCallback.first);
            }
        } else {
            // 分享失败
            if (shareCallback != null) {
                WordsFragment fragment = (WordsFragment) shareCallback.second;
                fragment.clearSharePending((String) shareCallback.first);
                fragment.showToast("分享失败：" + result);
            }
        }
        // Posted for every result code, just before the activity closes.
        EventUtils.postEvent(new TaggedValue(13));
        finish();
    }
}
