/*
 * Checks two screens on their own: the download dialog's rule for sending a file to WeChat, and
 * WebViewActivity's two page types. downloaded builds a dialog on ShopTest's tabs screen for a
 * file size in bytes and records each choice its listener reports in the caller's list. page
 * starts the web screen from the same three extras each time. The tests tap by label and read the
 * toasts, the recorded choices and the web view's shadow.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import app.popup.PopupConfig;
import app.start.AppTest;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.dialog.AppDownToFileDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules of the download dialog and the two forms of the web page screen. */
public class DialogsTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    /**
     * Every choice the dialog reports is appended to chosen in order, so a test that reuses the
     * list clears it first.
     */
    private static AppDownToFileDialog downloaded(long size, List<Integer> chosen) {
        AppDownToFileDialog dialog = new AppDownToFileDialog(ShopTest.tabs(), size);
        dialog.setOnDownToFileListen(chosen::add);
        dialog.b = new PopupConfig();
        dialog.q();
        Screen.idle(0);
        return dialog;
    }

    @Test
    public void weChatTakesFilesUnderTenMegabytesOnly() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package under WeChat's name is installed, as on a phone that has WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        List<Integer> chosen = new ArrayList<>();

        // Exactly 10 × 1024 × 1024 = 10,485,760 bytes is already too big: the send tap only toasts
        // and records nothing, so the limit excludes its own value.
        AppDownToFileDialog big = downloaded(10L * 1024 * 1024, chosen);
        TabsActivity tabs = (TabsActivity) big.getContext();
        assertTrue(Screen.tap(tabs, "发送给微信好友"));
        assertEquals("文件过大，请选择本地保存", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
        assertTrue(Screen.tap(tabs, "保存到本地"));
        // Saving locally is reported as choice 0.
        assertEquals(List.of(0), chosen);

        chosen.clear();
        // One byte less, 10,485,759, is accepted and reported as choice 1.
        AppDownToFileDialog small = downloaded(10L * 1024 * 1024 - 1, chosen);
        assertTrue(Screen.tap((TabsActivity) small.getContext(), "发送给微信好友"));
        assertEquals(List.of(1), chosen);
    }

    private static WebViewActivity page(int type, String h5Url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("titleName", "说明").putExtra("h5Url", h5Url).putExtra("type", type);
        return (WebViewActivity) Screen.start(intent);
    }

    @Test
    public void webPageShowsAnAddressOrAnHtmlBody() {
        // Type 2 loads h5Url as an address and adds the android JavaScript interface; the chrome
        // client's progress callback drives the bar.
        WebViewActivity url = page(2, "https://app.example/index/index/privacy_policy");
        assertEquals("https://app.example/index/index/privacy_policy", shadowOf(url.binding.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(url.binding.webView).getJavascriptInterface("android"));
        assertTrue(Screen.texts(url).contains("说明"));
        // the page's load progress shows in the bar, for an address and for a body
        shadowOf(url.binding.webView).getWebChromeClient().onProgressChanged(url.binding.webView, 60);
        assertEquals(60, url.binding.progressBar.getProgress());

        // Type 1 treats h5Url as markup, wraps it in a body and loads it as data, with no android
        // interface.
        WebViewActivity html = page(1, "<p>邀请规则</p>");
        String data = shadowOf(html.binding.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(data, data.contains("<body><p>邀请规则</p></body>"));
        assertNull(shadowOf(html.binding.webView).getJavascriptInterface("android"));
        shadowOf(html.binding.webView).getWebChromeClient().onProgressChanged(html.binding.webView, 40);
        assertEquals(40, html.binding.progressBar.getProgress());

        // an address that is missing
        WebViewActivity blank = page(2, "");
        // An empty address hides the web view and shows a message instead of loading.
        assertEquals(View.INVISIBLE, blank.binding.webView.getVisibility());
        assertTrue(Screen.texts(blank).contains("地址异常，无法加载"));
    }
}
