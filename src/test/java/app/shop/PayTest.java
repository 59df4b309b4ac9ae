/*
 * Pays orders that the Shop web page opens through its JavaScript bridges, using the pay dialog
 * and both channels. ShopTest.call plays the page, payDialog reads the one dialog from
 * PayOrderManager.dialogs, and orders counts what the app created on the test backend. The test
 * plays WeChat: installWeChat registers its package, the app's request is read off the next
 * started activity, and weChatAnswers sends a PayResp back through the SDK's message channel to
 * the app's entry activity. Toasts, the ShopEvent posts collected from EventBus, the backend's
 * order record and the screens a payment reloads or closes show each outcome.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.norlalio.NorlaLioManager;
import app.pay.PayOrderManager;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.databean.ShopEvent;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.mine.ShopActivity;
import com.tellario.vision.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Paying a mall order or a live course from the Shop page: the pay dialog, WeChat Pay and Alipay. */
public class PayTest extends AppTest {

    /**
     * JUnit makes one instance per test method, so the list starts empty each test and its indexes
     * follow that test's posts in order.
     */
    private final List<ShopEvent> shopEvents = new ArrayList<>();

    @Subscribe
    public void onShopEvent(ShopEvent event) {
        shopEvents.add(event);
    }

    @Before
    public void reset() {
        // The dialog list is static and outlives a test; clearing it lets payDialog's count of one
        // see only this test's dialog.
        PayOrderManager.dialogs.clear();
        hidePopups();
        // Registering delivers ShopEvent posts to onShopEvent; the After method unregisters so a
        // finished test's instance stops collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static AppPayOrderDialog payDialog() {
        // Fails unless exactly one dialog is open, so a second dialog from a repeated bridge call
        // would show up here.
        assertEquals(1, PayOrderManager.dialogs.size());
        return (AppPayOrderDialog) PayOrderManager.dialogs.get(0);
    }

    /** The phone has WeChat installed. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // where WeChat takes pay requests (its manifest tells the SDK)
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // With the package installed, the app's WeChat check passes, and the SDK reads the pay
        // entry class from this metaData.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * WeChat (not on this machine) answers the app's request as it does: its answer reaches the
     * app's entry activity through the SDK's message channel.
     */
    static Activity weChatAnswers(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response goes into the bundle in the SDK's own format, the form WeChat would send.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The answer is addressed to this app's package and the given entry activity.
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // WeChat took the request
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Under Robolectric, send only records the intent it starts; the test takes that intent
        // and starts the entry activity itself.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");   // WeChat's own mark
        return Screen.start(fromWeChat);
    }

    /**
     * A pay response carrying only the error code, delivered to WXPayEntryActivity.
     */
    private static Activity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return weChatAnswers(WXPayEntryActivity.class, resp);
    }

    /** The pay orders the app's requests have made on the backend. */
    private static int orders() {
        // Counts the order_sn keys in the raw answer: splitting on the key gives one piece more
        // than it occurs, so three pieces mean two orders.
        return Backend.control("GET", "/_test/orders?phone=13800000001").split("\"order_sn\"").length - 1;
    }

    /** Whether the app has handed WeChat a request (WeChat would open). */
    private static boolean weChatAsked() {
        // peek leaves the intent queued, so the test can still take it with
        // getNextStartedActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void liveCourseWithAlipayStaysUnpaid() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = ShopTest.web(ShopTest.shopTab(tabs));
        ShopTest.call(web, "AndroidInterface", "open_shop_order", "{\"order_id\":\"LC-7\",\"type\":\"live_course\"}");
        AppPayOrderDialog dialog = payDialog();
        // A live_course type from the page opens the dialog with module type live.
        assertEquals("live", dialog.moduleType);
        List<String> texts = Screen.texts(tabs);
        assertTrue(texts.toString(), texts.contains("购买会员") && texts.contains("微信支付") && texts.contains("支付宝支付"));

        // WeChat Pay is chosen first, and this phone has no WeChat
        assertTrue(Screen.tap(tabs, "立即支付"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        assertTrue(Screen.tap(tabs, "支付宝支付"));
        assertTrue(Screen.tap(tabs, "立即支付"));
        // The Alipay attempt ends unfinished, and the backend keeps the order as live, paid by ali
        // and unpaid.
        assertTrue(LoginSteps.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        String orders = Backend.control("GET", "/_test/orders?phone=13800000001");
        assertTrue(orders, orders.contains("\"order_id\": \"LC-7\"") && orders.contains("\"kind\": \"live\"")
                && orders.contains("\"pay_type\": \"ali\"") && orders.contains("\"paid\": false"));
        // The dialog stays open after an unfinished Alipay payment, whereas a WeChat cancel below
        // leaves the dialog list empty.
        assertTrue(dialog.isShow());
    }

    @Test
    public void weChatPayCancelledFailedAndATestsOwnSuccess() throws Exception {
        installWeChat();
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        WebView web = ShopTest.web(ShopTest.shopTab(tabs));

        // The three bridges each take the order id in their own shape; NativeBridge nests it under
        // params.
        ShopTest.call(web, "NativeBridge", "open_shop_order", "{\"params\":{\"orderId\":\"SO-1\"}}");
        assertEquals("shop", payDialog().moduleType);
        assertTrue(Screen.tap(tabs, "立即支付"));
        // the app hands WeChat the pay request as the backend's goods/pay answer gives it
        assertTrue(LoginSteps.waitFor(() -> orders() == 1 && weChatAsked()));
        // Taking the intent consumes it, so the next weChatAsked sees only the next request.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(toWeChat.getExtras());
        JSONObject answer = new JSONObject(Backend.control("GET", "/_test/orders?phone=13800000001"))
                .getJSONArray("data").getJSONObject(0).getJSONObject("response");
        // Each field WeChat receives must equal the backend's stored goods/pay response; only the
        // package value is fixed by the app.
        assertEquals(answer.getString("appid"), req.appId);
        assertEquals(answer.getString("partnerid"), req.partnerId);
        assertEquals(answer.getString("prepayid"), req.prepayId);
        assertEquals(answer.getString("noncestr"), req.nonceStr);
        assertEquals(answer.getString("timestamp"), req.timeStamp);
        assertEquals(answer.getString("sign"), req.sign);
        assertEquals("Sign=WXPay", req.packageValue);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // A cancel closes the dialog, leaving the list empty for the next order.
        assertTrue(PayOrderManager.dialogs.isEmpty());

        // AppBridge takes the bare order id as its argument.
        ShopTest.call(web, "AppBridge", "openShopOrderFromH5", "SO-2");
        assertTrue(Screen.tap(tabs, "立即支付"));
        assertTrue(LoginSteps.waitFor(() -> orders() == 2 && weChatAsked()));
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // There are two posts so far, one per answer; the failure's post has status 1 and its
        // order id.
        assertEquals(2, shopEvents.size());
        assertEquals(1, shopEvents.get(1).getStatus());
        assertEquals("SO-2", shopEvents.get(1).getOrderId());
        String orders = Backend.control("GET", "/_test/orders?phone=13800000001");
        assertTrue(orders, orders.contains("SO-1") && orders.contains("SO-2") && !orders.contains("\"paid\": true"));

        // only a test's own answer pays: the VIP state is reloaded
        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");
        // postMessage carries the method name and the order id inside a data object.
        ShopTest.call(web, "AndroidInterface", "postMessage", "{\"data\":{\"method\":\"open_shop_order\",\"order_id\":\"SO-3\"}}");
        assertTrue(Screen.tap(tabs, "立即支付"));
        assertTrue(LoginSteps.waitFor(() -> orders() == 3 && weChatAsked()));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success posts status 0, and playSource reaching 1 in NorlaLioManager marks the VIP
        // reload.
        assertEquals(0, shopEvents.get(2).getStatus());
        assertTrue(LoginSteps.waitFor(() -> NorlaLioManager.getInstance().playSource == 1));
    }

    /** VIP paid from a lesson's VIP bar: the lesson behind reloads, its VIP bar gone and its lines shown. */
    @Test
    public void vipPaidFromALessonReloadsTheLessonBehind() throws Exception {
        installWeChat();
        LoginSteps.logIn("13800000001", "pass1234");
        // The lesson stays underneath while the shop screen is opened from its VIP bar.
        Activity lesson = VipTest.lessonFromStudyTab();
        ShopActivity shopScreen = VipTest.shopFromVipBar(lesson);
        WebView web = ShopTest.web((ShopFragment) shopScreen.getSupportFragmentManager().getFragments().get(0));
        ShopTest.call(web, "AndroidInterface", "open_shop_order", "{\"order_id\":\"VIP-9\",\"type\":\"vip\"}");
        assertTrue(Screen.tap(shopScreen, "立即支付"));
        assertTrue(LoginSteps.waitFor(() -> orders() == 1 && weChatAsked()));
        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");   // the test's own success
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // bottom_divider is the lesson's VIP bar; once paid it goes, and a line of the lesson's
        // text appears.
        View vipBar = lesson.findViewById(com.tellario.vision.R.id.bottom_divider);
        assertTrue(LoginSteps.waitFor(() -> vipBar.getVisibility() == View.GONE));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(lesson).contains("He was very clever.")));
    }

    @Test
    public void shopScreenFromMineLoadsTheMallAndClosesOncePaid() throws Exception {
        installWeChat();
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        assertTrue(Screen.tap(tabs, "我的"));
        // The Mine tab's 开通会员 entry appears once the profile is in.
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("开通会员")));
        assertTrue(Screen.tap(tabs, "开通会员"));
        Activity next = Screen.next();
        assertTrue(String.valueOf(next), next instanceof ShopActivity);
        ShopActivity shopScreen = (ShopActivity) next;
        assertTrue(Screen.texts(shopScreen).contains("会员中心"));
        ShopFragment shop = (ShopFragment) shopScreen.getSupportFragmentManager().getFragments().get(0);
        WebView web = ShopTest.web(shop);
        String url = shadowOf(web).getLastLoadedUrl();
        // The mall loads an address stamped with _native_ts and carrying the user's phone.
        assertTrue(url, url.startsWith("https://mall.example/live_mall?_native_ts=") && url.contains("mobile=13800000001"));

        ShopTest.call(web, "AndroidInterface", "open_shop_order", "{\"order_id\":\"VIP-9\",\"type\":\"vip\"}");
        assertTrue(Screen.tap(shopScreen, "立即支付"));
        assertTrue(LoginSteps.waitFor(() -> orders() == 1 && weChatAsked()));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A success finishes the shop screen.
        assertTrue(shopScreen.isFinishing());
    }
}
