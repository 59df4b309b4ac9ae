package app.wordstudy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import app.login.LoginSteps;
import app.share2.WeChatShareHelper;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.fragment.WordsModuleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The H5 words module (jobs 7-12): its sign-in token, VIP strip, and what the page asks of the app
 * (NativeBridge messages, file chooser, capture permissions) and the pause it gets on leaving.
 * The JVM has no System WebView: the shadows below stand in for its web-message support, so the
 * page's NativeBridge listener is registered as on a phone, and a test posts to it what the page posts.
 */
@Config(instrumentedPackages = "androidx.webkit",
        shadows = {WordsH5Test.SystemWebViewFeature.class, WordsH5Test.SystemWebViewMessages.class})
public class WordsH5Test extends AppTest {

    @Implements(WebViewFeature.class)
    public static class SystemWebViewFeature {
        @Implementation
        public static boolean isFeatureSupported(String feature) {
            return WebViewFeature.WEB_MESSAGE_LISTENER.equals(feature);
        }
    }

    @Implements(WebViewCompat.class)
    public static class SystemWebViewMessages {
        static WebViewCompat.WebMessageListener nativeBridge;

        @Implementation
        public static void addWebMessageListener(WebView view, String name, Set<String> origins, WebViewCompat.WebMessageListener listener) {
            if ("NativeBridge".equals(name) && origins.contains("https://words.app.example")) nativeBridge = listener;
        }

        @Implementation
        public static void removeWebMessageListener(WebView view, String name) {
            if ("NativeBridge".equals(name)) nativeBridge = null;
        }
    }

    @Before
    public void reset() {
        hidePopups();
        Backend.control("GET", "/_test/banner?kind=words&style=2&banner_image=");
        Backend.control("GET", "/_test/words?modules=2:1");
        SettingsStore.putValue("wordsToken", "");
        WeChatShareHelper.api = null;
        SystemWebViewMessages.nativeBridge = null;
    }

    private ArticleListActivity list;
    private WordsModuleFragment modules;

    /** Home → the level's article list → 单词 → the 背单词H5 module tab. */
    private WordsFragment h5Page() {
        LoginSteps.logIn("13800000002", "pass5678");
        list = WordsShellTest.levelWords();
        modules = WordsShellTest.modules(list);
        assertTrue(Screen.tap(list, "背单词H5"));
        WordsFragment h5 = (WordsFragment) modules.pagerAdapter.fragments.get(1);
        assertTrue(LoginSteps.waitFor(() -> h5.currentUrl != null));
        return h5;
    }

    /** What the page posts through its NativeBridge object: {"method":..,"params":{..}}. */
    private static void post(WordsFragment h5, String method, JSONObject params) throws Exception {
        String message = new JSONObject().put("method", method).put("params", params).toString();
        SystemWebViewMessages.nativeBridge.onPostMessage(h5.binding.webView, new WebMessageCompat(message),
                Uri.parse("https://words.app.example"), true, new JavaScriptReplyProxy() {
                    @Override
                    public void postMessage(String reply) {
                    }
                });
        Screen.idle(0);
    }

    private static WebChromeClient page(WordsFragment h5) {
        return shadowOf(h5.binding.webView).getWebChromeClient();
    }

    /** 7, 8: the page is signed in with the words token; the strip offers VIP to a non-VIP user. */
    @Test
    public void signsInWithTheWordsTokenAndOffersVip() {
        WordsFragment h5 = h5Page();
        String token = SettingsStore.getString("wordsToken", "");
        assertTrue(token, token.startsWith("words-"));
        Uri page = Uri.parse(h5.binding.webView.getUrl());
        assertEquals("words.app.example", page.getHost());
        assertTrue(page.getFragment(), page.getFragment().contains("h5=words") && page.getFragment().contains("token=" + token));
        assertTrue(LoginSteps.waitFor(() -> h5.vipInfo != null));
        assertTrue(h5.binding.titleText.isShown());
        Screen.touch(h5.binding.titleText);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(list).contains("输入兑换码开通VIP")));
    }

    /** 9: the page's share_pdf_to_wechat: only a chat share of an http(s) link is taken; WeChat must be there. */
    @Test
    public void pdfShareGoesToWeChatOnly() throws Exception {
        WordsFragment h5 = h5Page();
        assertNotNull(SystemWebViewMessages.nativeBridge);
        JSONObject share = new JSONObject().put("requestId", "r1").put("scene", "WXSceneSession").put("shareType", "text")
                .put("url", Backend.url() + "pdf/words.pdf");
        ShadowToast.reset();
        post(h5, "share_pdf_to_wechat", new JSONObject(share.toString()).put("url", "ftp://files.example/words.pdf"));
        post(h5, "share_pdf_to_wechat", new JSONObject(share.toString()).put("scene", "WXSceneTimeline"));
        assertEquals(0, ShadowToast.shownToastCount());   // refused without a word
        post(h5, "share_pdf_to_wechat", share);
        assertEquals("微信未初始化，请复制链接分享", ShadowToast.getTextOfLatestToast());
        // the WeChat API as the app's start makes it; this phone has no WeChat
        WeChatShareHelper.api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(list, "YOUR_WECHAT_APP_ID", true);
        post(h5, "share_pdf_to_wechat", new JSONObject(share.toString()).put("requestId", "r2"));
        assertEquals("未安装微信，请复制链接分享", ShadowToast.getTextOfLatestToast());
        assertNull(h5.shareId);
    }

    /** 10: the page's file input: a picked image goes back to it; a second chooser answers the first with nothing. */
    @Test
    public void fileChooserAnswersThePage() {
        WordsFragment h5 = h5Page();
        List<Object> answers = new ArrayList<>();
        ShadowActivity screen = shadowOf(list);
        // take a photo: the camera permission is explained and asked for
        page(h5).onShowFileChooser(h5.binding.webView, value -> answers.add(value), chooser(true));
        Screen.idle(0);
        assertTrue(Screen.texts(list).toString(), Screen.texts(list).contains("为了完成拍照上传图片的功能，请授权打开相机权限"));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, screen.getLastRequestedPermission().requestedPermissions);
        // pick from the gallery instead
        page(h5).onShowFileChooser(h5.binding.webView, value -> answers.add(value), chooser(false));
        Screen.idle(0);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals("android.provider.action.PICK_IMAGES", picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri photo = Uri.parse("content://media/picker/0/photo/7");
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Screen.idle(0);
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{photo}, (Uri[]) answers.get(1));
    }

    /** 11: the page asks for the microphone or camera: granted with the permissions, denied otherwise. */
    @Test
    public void captureRequestsOfThePage() {
        WordsFragment h5 = h5Page();
        Page mic = new Page(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        Page midi = new Page(PermissionRequest.RESOURCE_MIDI_SYSEX);
        Page camera = new Page(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        page(h5).onPermissionRequest(midi);
        assertEquals("denied", midi.answer);
        // the camera: Android asks; the user refuses
        page(h5).onPermissionRequest(camera);
        Screen.idle(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        Screen.idle(0);
        assertEquals("denied", camera.answer);
        // the microphone, once recording and storage are allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(h5).onPermissionRequest(mic);
        assertEquals("granted " + PermissionRequest.RESOURCE_AUDIO_CAPTURE, mic.answer);
    }

    /** 12: leaving the H5 module asks the page to pause its audio; the page's answer settles it. */
    @Test
    public void leavingPausesThePageAudio() throws Exception {
        WordsFragment h5 = h5Page();
        ViewPager2 pager = modules.binding.viewPager;
        // dragging the page's audio slider keeps the module pager from swiping
        post(h5, "report_audio_scrub_state", new JSONObject().put("route", "/pages/index/index").put("visible", true).put("isDragging", true));
        assertFalse(pager.isUserInputEnabled());
        post(h5, "report_audio_scrub_state", new JSONObject().put("route", "/pages/index/index").put("visible", true).put("isDragging", false));
        assertTrue(pager.isUserInputEnabled());

        pager.setCurrentItem(0);   // swiped back to the native words module
        Screen.idle(0);
        String script = shadowOf(h5.binding.webView).getLastEvaluatedJavascript();
        assertTrue(String.valueOf(script), script != null && script.contains("onH5AudioPlayerStateChange"));
        String requestId = h5.mediaBridge.pendingRequestId;
        assertTrue(script.contains(requestId));
        // a stale answer changes nothing; the page's "handled" ends the request
        post(h5, "report_h5_media_pause_result", new JSONObject().put("requestId", "android-old").put("status", "handled")
                .put("failed", 0).put("pendingFrames", 0).put("paused", true));
        assertEquals(requestId, h5.mediaBridge.pendingRequestId);
        post(h5, "report_h5_media_pause_result", new JSONObject().put("requestId", requestId).put("status", "handled")
                .put("failed", 0).put("pendingFrames", 0).put("paused", true));
        assertNull(h5.mediaBridge.pendingRequestId);
    }

    private static WebChromeClient.FileChooserParams chooser(boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return capture;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /** A capture request of the page, as the WebView hands it over. */
    private static final class Page extends PermissionRequest {
        private final String resource;
        String answer;

        Page(String resource) {
            this.resource = resource;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse("https://words.app.example");
        }

        @Override
        public String[] getResources() {
            return new String[]{resource};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted " + String.join(",", resources);
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }
}
