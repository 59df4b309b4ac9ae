package app.minesub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.ui.binding.ConstraintContentBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine's sub-screens: settings and profile edits, the update's install, customer service, the
 * orientation switch, promo links; invite, points, the points mall, addresses and the material centre.
 */
public class MineSubTest extends AppTest {

    private static final String PHONE = "13800000001";

    static boolean shows(Activity a, String text) {
        return Screen.texts(a).contains(text);
    }

    /**
     * Taps 检查更新 until the update offer shows: a tap inside the check's submit throttle is dropped, and
     * "更新" would otherwise find 检查更新 itself.
     */
    public static void checkForUpdate(TabsActivity tabs) {
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "版本更新") || !Screen.tap(tabs, "检查更新")));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static MineFragment mine(TabsActivity tabs) {
        return (MineFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_mine");
    }

    /** Starts the app (on a device with an ANDROID_ID), logs in, closes what covers the tabs, opens Mine. */
    static TabsActivity mineTab() {
        return mineTab(PHONE, "pass1234");
    }

    static TabsActivity mineTab(String phone, String password) {
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Screen.launch();
        Screen.idle(2100);
        TabsActivity tabs = (TabsActivity) Screen.next();
        LoginSteps.logIn(phone, password);
        Screen.idle(0);
        LoginSteps.closePopups(tabs);
        assertTrue(Screen.tap(tabs, "我的"));
        assertTrue(LoginSteps.waitFor(() -> mine(tabs) != null && mine(tabs).isVisible() && mine(tabs).userBean != null
                && mine(tabs).exchangeBean != null));
        return tabs;
    }

    static ConstraintContentBinding mineViews(TabsActivity tabs) {
        return (ConstraintContentBinding) mine(tabs).binding;
    }

    /** Taps a legal page's row, shows the page that opens and returns the address it was given. */
    static String openPage(Activity settings, String title) {
        assertTrue(Screen.tap(settings, title));
        Activity page = Screen.next();
        assertTrue(shows(page, title));
        page.finish();
        return String.valueOf(page.getIntent().getExtras().get("h5Url"));
    }

    /** Taps a view (an icon with no text) as a user does, and follows the screen it opens. */
    static Activity open(View view) {
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2; // a user's taps are seconds apart
        Screen.touch(view);
        Screen.idle(0);
        return Screen.next();
    }

    /** Taps a text and follows the screen it opens, waiting for its first answer. */
    static Activity open(Activity from, String text) {
        assertTrue(text, Screen.tap(from, text));
        Activity next = Screen.next();
        assertNotNull(text, next);
        Screen.idle(200);
        return next;
    }

    static JsonObject serverUser() {
        return new Gson().fromJson(Backend.control("GET", "/_test/user?phone=" + PHONE), JsonObject.class).getAsJsonObject("data");
    }

    /** The first shown view of the given type in the window, popups included. */
    static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row reading {@code text} of the shown list (a list row answers its list, not a click). */
    static boolean tapRow(Activity activity, String text) {
        android.widget.ListView list = find(activity.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) row).getText())) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
                Screen.idle(0);
                return true;
            }
        }
        return false;
    }

    /** Width and height of a picture the backend stand-in keeps. */
    static int[] uploadedSize(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(Backend.url() + path.substring(1)).openStream()) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(in);
            return new int[]{image.getWidth(), image.getHeight()};
        }
    }

    /** Picks a picture in the system picker that the picker stand-in opened, as a user does. */
    static void pickPicture(Activity picker, int width, int height) throws Exception {
        java.io.File png = new java.io.File(picker.getCacheDir(), "photo_" + width + "x" + height + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void settingsShowAndEditTheProfile() throws Exception {
        TabsActivity tabs = mineTab();
        com.tellario.vision.ui.mine.setting.MineSettingActivity settings =
                (com.tellario.vision.ui.mine.setting.MineSettingActivity) open(mineViews(tabs).tagIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(settings, "Alice") && shows(settings, "Learning English every day")));

        // nickname: an empty one is not sent
        assertTrue(Screen.tap(settings, "昵称"));
        assertTrue(Screen.tap(settings, "确定"));
        assertEquals("Alice", serverUser().get("nickname").getAsString());
        assertTrue(Screen.tap(settings, "昵称"));
        LoginSteps.type(settings, "请输入昵称", "Alicia");
        assertTrue(Screen.tap(settings, "确定"));
        assertTrue(LoginSteps.waitFor(() -> "修改成功".equals(toast())));
        assertEquals("Alicia", serverUser().get("nickname").getAsString());

        // bio
        assertTrue(Screen.tap(settings, "个人简介"));
        LoginSteps.type(settings, "请输入个人简介", "I like stories");
        assertTrue(Screen.tap(settings, "确定"));
        assertTrue(LoginSteps.waitFor(() -> "I like stories".equals(serverUser().get("bio").getAsString())));

        // gender
        assertTrue(Screen.tap(settings, "性别"));
        assertTrue(tapRow(settings, "男"));
        assertTrue(LoginSteps.waitFor(() -> serverUser().get("gender").getAsInt() == 1));

        // avatar: picked (photo access granted earlier), cut square, uploaded, kept
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.PermissionNames.storagePermission());
        app.ui.binding.MineSettingBinding views = (app.ui.binding.MineSettingBinding) settings.binding;
        pickPicture(open(views.shapeableImage), 300, 200);
        assertTrue(LoginSteps.waitFor(() -> !serverUser().get("avatar").getAsString().equals("/uploads/avatar/alice.png")));
        assertEquals(200, uploadedSize(serverUser().get("avatar").getAsString())[1]);
        // background: cut to 1 : 0.68
        assertTrue(Screen.tap(settings, "更换"));
        pickPicture(Screen.next(), 300, 300);
        assertTrue(LoginSteps.waitFor(() -> serverUser().has("background_image")));
        assertEquals(204, uploadedSize(serverUser().get("background_image").getAsString())[1]);

        // shown again from shiwen/user/index when the page opens next
        settings.finish();
        Activity again = open(mineViews(tabs).tagIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(again, "Alicia") && shows(again, "I like stories") && shows(again, "男")));
    }

    /** Android's permission screen answers the last request; the answer comes back as the system delivers it. */
    static void answerPermission(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        Screen.idle(500);
    }

    @Test
    public void photoAccessIsExplainedAskedAndWhenRefusedSentToSettings() {
        TabsActivity tabs = mineTab();
        com.tellario.vision.ui.mine.setting.MineSettingActivity settings =
                (com.tellario.vision.ui.mine.setting.MineSettingActivity) open(mineViews(tabs).tagIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(settings, "Alice")));
        View avatar = ((app.ui.binding.MineSettingBinding) settings.binding).shapeableImage;
        // no photo access yet: why it is needed shows while Android asks
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(avatar);
        Screen.idle(0);
        assertTrue(shows(settings, "为了完成设置头像上传图片的功能，请授权打开储存空间权限"));
        assertEquals(permission.PermissionNames.storagePermission(), shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // refused: the explanation goes, and granting in the settings is offered
        answerPermission(settings, false);
        assertFalse(shows(settings, "为了完成设置头像上传图片的功能，请授权打开储存空间权限"));
        assertTrue(shows(settings, "为了完成上传图片的功能，请授权打开储存空间权限才可以正常使用"));
        assertTrue(Screen.tap(settings, "授予权限"));
        // (this device has no app details page: the settings' start page, as the code falls back)
        org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(settings).getNextStartedActivityForResult();
        while (page.intent.getComponent() == null && !android.provider.Settings.ACTION_SETTINGS.equals(page.intent.getAction())) {
            page = shadowOf(settings).getNextStartedActivityForResult();   // (Android's own permission screen)
        }
        assertEquals(android.provider.Settings.ACTION_SETTINGS, page.intent.getAction());
        assertEquals(1025, page.requestCode);
        // asked again and granted: the picker opens
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(avatar);
        Screen.idle(0);
        assertTrue(shows(settings, "为了完成设置头像上传图片的功能，请授权打开储存空间权限"));
        answerPermission(settings, true);
        assertFalse(shows(settings, "为了完成设置头像上传图片的功能，请授权打开储存空间权限"));
        Intent opened;
        while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && opened.getComponent() == null) {
            // (Android's own permission screens)
        }
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void settingsLegalPagesAndDeleteAccount() {
        TabsActivity tabs = mineTab();
        Activity settings = open(mineViews(tabs).tagIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(settings, "Alice")));
        // the texts are fetched first (admin_set/getText), then the page opens on its address
        assertEquals("https://app.example/index/index/disclaimer", openPage(settings, "免责声明"));
        assertEquals("https://app.example/index/index/privacy_policy", openPage(settings, "隐私政策"));
        // deleting the account is the logout call, after a confirm
        assertTrue(Screen.tap(settings, "注销账号"));
        assertTrue(shows(settings, "确定要注销此账号吗？"));
        assertTrue(Screen.tap(settings, "取消"));
        assertTrue(app.share2.UserSession.isLoggedIn());
        assertTrue(Screen.tap(settings, "注销账号"));
        assertTrue(Screen.tap(settings, "注销"));
        assertTrue(LoginSteps.waitFor(() -> !app.share2.UserSession.isLoggedIn() && settings.isFinishing()));
        assertEquals(0, serverUser().getAsJsonArray("tokens").size());
        assertEquals(0, serverUser().getAsJsonArray("devices").size());
    }

    @Test
    public void earnPointsBySigningIn() {
        TabsActivity tabs = mineTab();
        Activity tasks = open(tabs, "积分任务");
        assertTrue(LoginSteps.waitFor(() -> shows(tasks, "任务中心") && shows(tasks, "签到") && shows(tasks, "分享到朋友圈")));
        // today's cell in view (the week's row is wider than the screen)
        com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity points = (com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity) tasks;
        for (int i = 0; i < points.taskItems.size(); i++) {
            if (((com.tellario.vision.databean.SignPointsCalendarBean) points.taskItems.get(i)).getIs_today() == 1) {
                points.binding.taskRecyclerView.scrollToPosition(i);
            }
        }
        Screen.idle(100);
        // another day's cell is not signed
        assertTrue(Screen.tap(tasks, "待签"));
        assertEquals(0, serverUser().getAsJsonArray("sign_days").size());
        assertTrue(Screen.tap(tasks, "签到"));
        assertTrue(LoginSteps.waitFor(() -> serverUser().getAsJsonArray("sign_days").size() == 1));
        assertTrue(LoginSteps.waitFor(() -> shows(tasks, "已签")));
        assertTrue(shows(tasks, "121"));
        // a share task leads where it is done: a follow-along work to the works list
        assertTrue(open(tasks, "发布一个跟读作品") instanceof com.tellario.vision.ui.mine.read.DrameTroActivity);
    }

    /** A browser on the device, as phones have: web links resolve to it. */
    static void browserInstalled() {
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser", "com.android.browser.Browser");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        try {
            pm.addIntentFilterForActivity(browser, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a closed screen's result back to the screen that opened it for one. */
    static void returnResult(Activity opener, Activity closed) {
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        Screen.idle(0);
    }

    @Test
    public void pointsMallExchange() {
        Backend.control("POST", "/_test/address?phone=" + PHONE + "&name=Alice&mobile=13800000001&region="
                + java.net.URLEncoder.encode("上海市 上海市 徐汇区", java.nio.charset.StandardCharsets.UTF_8) + "&detail=1");
        TabsActivity tabs = mineTab();
        Activity mall = open(tabs, "积分商城");
        assertTrue(LoginSteps.waitFor(() -> shows(mall, "英语绘本一本") && shows(mall, "120")));
        Activity goods = open(mall, "英语绘本一本");
        assertTrue(LoginSteps.waitFor(() -> shows(goods, "0/2")));
        app.ui.binding.PointsGoodsBinding views = (app.ui.binding.PointsGoodsBinding) ((com.example.core.base.BaseActivity) goods).binding;
        // the saved address is taken
        assertTrue(LoginSteps.waitFor(() -> shows(goods, "Alice    1")));
        // two of them: up to the limit, then no further
        Screen.touch(views.pointsArea);
        assertTrue(shows(goods, "200"));
        Screen.touch(views.pointsArea);
        assertEquals("已到最大兑换数量", toast());
        // 200 points are more than Alice has: the backend refuses
        Screen.touch(views.exchangeArea);
        assertTrue(LoginSteps.waitFor(() -> "积分不足".equals(toast())));
        Screen.touch(views.addressArea);
        Screen.touch(views.exchangeArea);
        Activity records = Screen.next();
        assertTrue(records instanceof com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity);
        assertEquals(20, serverUser().get("points").getAsInt());
        assertTrue(LoginSteps.waitFor(() -> shows(records, "待发货")));
        // not shipped yet: nothing to confirm
        assertTrue(Screen.tap(records, "待发货"));
        assertEquals(0, serverUser().getAsJsonArray("goods_orders").get(0).getAsJsonObject().get("status").getAsInt());
        Backend.control("POST", "/_test/ship?phone=" + PHONE);
        records.finish();
        Activity again = open(mall, "兑换记录");
        assertTrue(LoginSteps.waitFor(() -> shows(again, "查看物流")));
        assertTrue(Screen.tap(again, "查看物流"));
        assertTrue(LoginSteps.waitFor(() -> serverUser().getAsJsonArray("goods_orders").get(0).getAsJsonObject().get("status").getAsInt() == 2));
        // the row is marked received, so it sends no second confirmation
        assertTrue(LoginSteps.waitFor(() -> ((com.tellario.vision.databean.PointsMallOrderBean)
                ((com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity) again).items.get(0)).getStatus() == 2));
        // the points history lists the exchange
        Activity history = open(mall, "积分明细");
        assertTrue(LoginSteps.waitFor(() -> shows(history, "兑换 英语绘本一本")));
    }

    @Test
    public void pointsHistorySignsGainsAndDeductions() {
        Backend.control("POST", "/_test/address?phone=" + PHONE + "&name=Alice&mobile=13800000001&region=1&detail=1");
        TabsActivity tabs = mineTab();
        Activity invite = open(mineViews(tabs).arrowIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(invite, "领取")));
        assertTrue(Screen.tap(invite, "领取"));
        assertTrue(LoginSteps.waitFor(() -> shows(invite, "已领取")));
        invite.finish();
        Activity mall = open(tabs, "积分商城");
        assertTrue(LoginSteps.waitFor(() -> shows(mall, "英语绘本一本")));
        Activity goods = open(mall, "英语绘本一本");
        assertTrue(LoginSteps.waitFor(() -> shows(goods, "Alice    1")));
        Screen.touch(((app.ui.binding.PointsGoodsBinding) ((com.example.core.base.BaseActivity) goods).binding).exchangeArea);
        Screen.next().finish();
        // the 20-point invite reward is a gain, the 100-point exchange a deduction
        Activity history = open(mall, "积分明细");
        assertTrue(LoginSteps.waitFor(() -> shows(history, "兑换 英语绘本一本")));
        assertTrue(shows(history, "+20") && shows(history, "-100"));
    }

    @Test
    public void addressesAddPickAndEdit() {
        TabsActivity tabs = mineTab();
        Activity mall = open(tabs, "积分商城");
        assertTrue(LoginSteps.waitFor(() -> shows(mall, "英语绘本一本")));
        Activity goods = open(mall, "英语绘本一本");
        assertTrue(LoginSteps.waitFor(() -> shows(goods, "0/2")));
        app.ui.binding.PointsGoodsBinding views = (app.ui.binding.PointsGoodsBinding) ((com.example.core.base.BaseActivity) goods).binding;
        // no address saved: none chosen
        Screen.touch(views.exchangeArea);
        assertEquals("请选择收货地址", toast());
        com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity list =
                (com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity) open(views.contactArea);
        assertTrue(LoginSteps.waitFor(() -> shows(list, "暂无数据")));
        Activity details = open(list.binding.titleView.rightTitleView);
        // nothing filled in: the region is asked for first
        assertTrue(Screen.tap(details, "保存"));
        assertEquals("请选择地区", toast());
        app.ui.binding.ActivityAddressDetailsBinding form = ((com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity) details).binding;
        Screen.touch(form.regionLayout);
        LoginSteps.waitFor(() -> false);
        // the region picker (its data from china_address.json): the first of each level, OK
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView ok = findText(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok));
        Screen.touch(ok);
        Screen.idle(0);
        assertTrue(shows(details, "北京市 北京市 东城区"));
        LoginSteps.type(details, "请输入收货人", "Alice");
        LoginSteps.type(details, "请输入手机号", "1380000");
        LoginSteps.type(details, "请输入详细地址", "长安街1号");
        assertTrue(Screen.tap(details, "保存"));
        assertEquals("请输入正确的手机号", toast());
        LoginSteps.type(details, "请输入手机号", "13800000001");
        assertTrue(Screen.tap(details, "保存"));
        assertTrue(LoginSteps.waitFor(details::isFinishing));
        assertEquals("添加成功", toast());
        returnResult(list, details);
        assertTrue(LoginSteps.waitFor(() -> shows(list, "长安街1号") && shows(list, "北京市 北京市 东城区")));
        // picked: the goods page gets it back
        assertTrue(Screen.tap(list, "长安街1号"));
        assertTrue(list.isFinishing());
        returnResult(goods, list);
        assertTrue(shows(goods, "Alice    长安街1号"));

        // edited from the mall's address list
        goods.finish();
        Activity mine = open(mall, "收货地址");
        assertTrue(LoginSteps.waitFor(() -> shows(mine, "长安街1号")));
        Activity edit = open(mine, "长安街1号");
        assertTrue(LoginSteps.waitFor(() -> shows(edit, "北京市 北京市 东城区")));
        LoginSteps.type(edit, "请输入详细地址", "长安街2号");
        assertTrue(Screen.tap(edit, "保存"));
        assertTrue(LoginSteps.waitFor(edit::isFinishing));
        assertEquals("长安街2号", serverUser().getAsJsonArray("addresses").get(0).getAsJsonObject().get("detail").getAsString());
        assertEquals(1, serverUser().getAsJsonArray("addresses").size());
    }

    static android.widget.TextView findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return (android.widget.TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void inviteFriendsClaimAndCopy() {
        TabsActivity tabs = mineTab();
        com.tellario.vision.ui.mine.share.ShareInviteFriendActivity invite =
                (com.tellario.vision.ui.mine.share.ShareInviteFriendActivity) open(mineViews(tabs).arrowIcon);
        assertTrue(LoginSteps.waitFor(() -> shows(invite, "领取") && shows(invite, "邀请好友一起学")));
        // a step not reached yet claims nothing
        assertTrue(Screen.tap(invite, "未达成"));
        assertEquals(0, serverUser().getAsJsonObject("claimed").size());
        assertTrue(Screen.tap(invite, "领取"));
        assertTrue(LoginSteps.waitFor(() -> serverUser().getAsJsonObject("claimed").size() == 1));
        assertTrue(LoginSteps.waitFor(() -> "领取成功".equals(toast())));
        assertTrue(LoginSteps.waitFor(() -> shows(invite, "已领取")));
        assertEquals(140, serverUser().get("points").getAsInt());
        // another invite text each time, then copied
        Screen.touch(invite.binding.infoText);
        String before = invite.binding.tvInviteText.getText().toString();
        Screen.touch(invite.binding.infoText);
        String after = invite.binding.tvInviteText.getText().toString();
        assertFalse(before.equals(after));
        Screen.touch(invite.binding.primaryButton);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) invite.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(after, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // share: WeChat is not on this device
        Screen.touch(invite.binding.secondaryButton);
        assertEquals("请先安装微信客户端", toast());
    }

    @Test
    public void commissionInviteesAndRatePage() {
        TabsActivity tabs = mineTab();
        com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity commission =
                (com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity) open(tabs, "我的佣金");
        assertTrue(LoginSteps.waitFor(() -> shows(commission, "Bob")));
        // the invite picture from the index data (a 60x80 PNG) replaces the default shape
        android.widget.ImageView invite = commission.binding.inviteImage;
        assertTrue(LoginSteps.waitFor(() -> invite.getDrawable() instanceof BitmapDrawable));
        // turned to landscape (no landscape picture is served: its default shows) and back, the activity handling the
        // change itself: the portrait picture, now in the picture cache, comes back and stays
        Configuration turned = new Configuration(commission.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        commission.onConfigurationChanged(turned);
        assertFalse(invite.getDrawable() instanceof BitmapDrawable);
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        commission.onConfigurationChanged(turned);
        assertTrue(LoginSteps.waitFor(() -> invite.getDrawable() instanceof BitmapDrawable));
        // the rate explanation page
        Activity rate = open(commission.binding.actionLayout);
        assertTrue(rate instanceof com.tellario.vision.ui.auxiliary.WebViewActivity);
        assertEquals("https://app.example/index/index/invite_rate", String.valueOf(rate.getIntent().getExtras().get("h5Url")));
    }

    @Test
    public void materialCentre() {
        TabsActivity tabs = mineTab();
        Activity centre = open(tabs, "素材中心");
        assertTrue(LoginSteps.waitFor(() -> shows(centre, "微信群素材，点击 分享给好友")));
        // the posters, from shiwen/friends_poster/index
        assertTrue(Screen.tap(centre, "朋友圈海报"));
        assertTrue(LoginSteps.waitFor(() -> shows(centre, "每天15分钟，英语悄悄进步") && shows(centre, "下载海报+复制文案")));
        // image-text material, from shiwen/material/index
        assertTrue(Screen.tap(centre, "图文素材"));
        String text = "今天学了一篇关于狐狸的小故事，推荐给大家！";
        assertTrue(LoginSteps.waitFor(() -> shows(centre, text)));
        // a row: its picture is downloaded (from the backend stand-in), saved to the gallery, then
        // posted with its text to Moments: WeChat is not on this device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(Screen.tap(centre, text));
        assertTrue(LoginSteps.waitFor(() -> ShadowToast.showedToast("图片保存成功！")));
        assertTrue(ShadowToast.showedToast("无法打开微信朋友圈，请确认已安装微信"));
        try (android.database.Cursor saved = centre.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Pictures/少年环球视野/", saved.getString(0));
        }
    }

    @Test
    public void materialCentreListsTheLearningRecords() {
        TabsActivity tabs = mineTab("13800000003", "pass0000");   // seeded history: 5003 today, 5001 and 5005 yesterday
        Activity centre = open(tabs, "素材中心");
        assertTrue(LoginSteps.waitFor(() -> shows(centre, "Why Is the Sky Blue?") && shows(centre, "The Clever Fox")
                && shows(centre, "Robots at School")));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Screen.texts(centre).stream().anyMatch(t -> t.startsWith(today + " ")));
    }

    /**
     * The device's gallery (MediaStore) for the poster save: it takes a picture under any image type
     * as a phone's media store does ("image/*" with a .jpg name; Robolectric's own refuses that type)
     * and keeps its bytes in the pictures folder named by the row's relative path.
     */
    public static class Gallery extends android.content.ContentProvider {
        static final java.util.List<java.io.File> pictures = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            pictures.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            assertTrue(values.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"));
            java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                    values.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH));
            pictures.add(new java.io.File(dir, values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)));
            return android.content.ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            java.io.File file = pictures.get((int) android.content.ContentUris.parseId(uri) - 1);
            file.getParentFile().mkdirs();
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 1;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    static com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog posterDialog(Activity activity) {
        return find(activity.getWindow().getDecorView(), com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog.class);
    }

    @Test
    public void posterShareDialogSavesSharesAndCloses() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
        TabsActivity tabs = mineTab();
        Activity centre = open(tabs, "素材中心");
        assertTrue(Screen.tap(centre, "朋友圈海报"));
        assertTrue(LoginSteps.waitFor(() -> shows(centre, "每天15分钟，英语悄悄进步")));
        // the poster, its picture from the backend stand-in, with the choices under it
        assertTrue(Screen.tap(centre, "下载海报+复制文案"));
        // (the size comes once the picture is in: the placeholder leaves it 0)
        assertTrue(LoginSteps.waitFor(() -> posterDialog(centre) != null && posterDialog(centre).imageWidth > 0));
        assertTrue(shows(centre, "分享到朋友圈") && shows(centre, "分享给微信好友") && shows(centre, "关闭"));
        // saved: the poster as shown goes into the pictures folder through the media store
        assertTrue(Screen.tap(centre, "保存图片"));
        assertTrue(LoginSteps.waitFor(() -> "图片保存成功！".equals(toast())));
        assertEquals(null, posterDialog(centre));
        assertEquals(1, Gallery.pictures.size());
        assertTrue(Gallery.pictures.get(0).getPath().contains("Pictures/少年环球视野/"));
        java.awt.image.BufferedImage saved = javax.imageio.ImageIO.read(Gallery.pictures.get(0));
        assertTrue(saved.getWidth() > 0 && saved.getHeight() > saved.getWidth());
        // shared to Moments: WeChat is not on this device; the text is copied for the post
        assertTrue(Screen.tap(centre, "下载海报+复制文案"));
        assertTrue(LoginSteps.waitFor(() -> posterDialog(centre) != null && posterDialog(centre).imageWidth > 0));
        assertTrue(Screen.tap(centre, "分享到朋友圈"));
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) centre.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("每天15分钟，英语悄悄进步", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // closed: nothing saved or shared
        assertTrue(Screen.tap(centre, "下载海报+复制文案"));
        assertTrue(LoginSteps.waitFor(() -> posterDialog(centre) != null));
        assertTrue(Screen.tap(centre, "关闭"));
        Screen.idle(500);
        assertEquals(null, posterDialog(centre));
        assertEquals(1, Gallery.pictures.size());
    }

    @Test
    public void customerServiceOrientationAndPromoLinks() {
        TabsActivity tabs = mineTab();
        browserInstalled();
        // customer service: the kefu picture, and the other picture opens the service page
        assertTrue(Screen.tap(tabs, "联系客服"));
        com.tellario.vision.ui.dialog.CustomerServiceDialog kefu =
                find(tabs.getWindow().getDecorView(), com.tellario.vision.ui.dialog.CustomerServiceDialog.class);
        assertNotNull(kefu);
        Screen.touch(((View) kefu.binding.holder));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.example/kefu", String.valueOf(service.getData()));
        Screen.touch(((View) kefu.binding.extra));
        Screen.idle(1000);
        assertEquals(null, find(tabs.getWindow().getDecorView(), com.tellario.vision.ui.dialog.CustomerServiceDialog.class));
        // the promo images open their links
        Screen.touch(mineViews(tabs).iconImage);
        Intent promo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.example/use1", String.valueOf(promo.getData()));
        // the orientation switch asks first
        Screen.touch(mineViews(tabs).badgeIcon);
        assertTrue(shows(tabs, "切换后页面将以横屏显示，确定切换吗？"));
        assertTrue(Screen.tap(tabs, "取消"));
        assertFalse(MMKV.mmkvWithID("first").decodeBool("app_landscape", false));
        Screen.touch(mineViews(tabs).badgeIcon);
        assertTrue(Screen.tap(tabs, "确认"));
        assertTrue(MMKV.mmkvWithID("first").decodeBool("app_landscape", false));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tabs.getRequestedOrientation());
    }

    @Test
    public void updateDownloadsAndInstalls() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        TabsActivity tabs = mineTab();
        checkForUpdate(tabs);
        assertTrue(Screen.tap(tabs, "更新"));
        java.io.File apk = new java.io.File(new java.io.File(tabs.getExternalFilesDir(null), "SNHQSY"), "V140.apk");
        // the package comes from the backend stand-in into the app's folder, then the installer is asked
        Intent[] install = new Intent[1];
        assertTrue(LoginSteps.waitFor(() -> install[0] != null || (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertTrue(apk.isFile() && apk.length() > 0);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(shows(tabs, "版本更新 等待安装"));
    }

    @Test
    public void learningDevicesUpdateInTheirStores() {
        String maker = android.os.Build.MANUFACTURER;
        try {
            TabsActivity tabs = mineTab();
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "iFlytek");
            checkForUpdate(tabs);
            assertTrue(Screen.tap(tabs, "更新"));
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.iflytek.appcenter", store.getPackage());
            assertEquals("market://details?id=com.tellario.vision", String.valueOf(store.getData()));
            // seewo devices install through a mini program: only a hint
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "Seewo");
            assertTrue(Screen.tap(tabs, "更新"));
            assertEquals("请在微信「希沃学习机」小程序中安装应用", toast());
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", maker);
        }
    }
}
