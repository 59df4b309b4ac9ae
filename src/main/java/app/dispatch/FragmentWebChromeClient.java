/*
 * Routes WebView chrome callbacks to one of several owner screens, chosen by the integer kind
 * given at construction, with the untyped owner cast to the matching class inside each callback.
 * Each callback switches on kind, and any kind without its own case falls back to the
 * WebChromeClient default. For file choosing, the shop, study and words kinds store the WebView's
 * ValueCallback and a pending Intent on the owner fragment. They then either launch that Intent or
 * first request runtime permissions through PermissionRequest2 with a callback object. Shop and
 * words also narrow web media permission requests to camera and microphone, and shop hosts
 * fullscreen video in an overlay.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import permission.PermissionChecker;
import app.holder.TypedHolder;
import permission.PermissionNames;
import app.popup.PopupConfig;
import permission.PermissionRequest2;
import app.share.poster.PosterTask;
import app.ui.adapter.DispatchTask;
import app.ui.binding.WebProgressBinding;
import app.ui.binding.WebViewBinding;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class FragmentWebChromeClient extends android.webkit.WebChromeClient {
    // Selects which owner type this client serves: 0 shop, 1 study, 2 words, 3 payment page, 4 textbook article.
    public final int kind;
    /**
     * Held as Object and cast per callback, so it must be an instance of the class that kind
     * selects; a mismatch throws ClassCastException only when a callback with a case for that kind
     * first runs.
     */
    public final Object owner;

    /**
     * No validation happens here; an unknown kind simply makes every callback use the
     * WebChromeClient default behaviour.
     */
    public FragmentWebChromeClient(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onHideCustomView() {
        // Only the shop kind tears down its own fullscreen view; the other kinds never install one
        // through onShowCustomView, so the default is enough for them.
        switch (kind) {
            case 0:
                ShopFragment shop = (ShopFragment) owner;
                shop.hideCustomView();
                break;
            default:
                super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (kind) {
            case 3:
                // The fields h, b and k used below are read only by this payment kind.
                com.alipay.sdk.m.c0.e alipayView = (com.alipay.sdk.m.c0.e) owner;
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) alipayView.h;
                // Locking on the controller serialises this check with the title update in
                // onReceivedTitle, which takes the same lock.
                synchronized (controller) {
                    // Only a prompt whose text starts with "<head>" and contains
                    // "sdk_result_code:" triggers work: DispatchTask with code 11 is posted
                    // through controller.b.runOnUiThread, because WebChromeClient callbacks cannot
                    // be assumed to run where that task needs to run.
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        controller.b.runOnUiThread(new DispatchTask(controller, 11));
                    }
                    // Every prompt is cancelled, matching or not, and returning true tells WebView
                    // the prompt is handled, so no prompt dialog is ever shown for this kind.
                    result.cancel();
                }
                return true;
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        switch (kind) {
            case 0:
                ShopFragment shop = (ShopFragment) owner;
                // The two lists stay parallel: resources keeps the web resource names to grant,
                // and permissions keeps the Android permissions they need.
                ArrayList resources = new ArrayList();
                ArrayList permissions = new ArrayList();
                // Only video and audio capture are mapped. Any other resource is dropped, so a
                // request for video capture plus another resource grants at most video capture.
                for (String resource : request.getResources()) {
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        resources.add(resource);
                        permissions.add(PermissionNames.camera());
                    } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                        resources.add(resource);
                        permissions.add(PermissionNames.recordAudio());
                    }
                }
                // A request holding nothing supported is denied outright, because grant with an
                // empty array would not settle it.
                if (resources.isEmpty()) {
                    request.deny();
                } else if (PermissionChecker.isGranted(shop.requireContext(), permissions)) {
                    request.grant((String[]) resources.toArray(new String[0]));
                } else {
                    // This flag is set before a system permission prompt appears; the image
                    // chooser path below sets it too.
                    shop.suppressPauseScript = true;
                    PermissionRequest2 builder = new PermissionRequest2(shop);
                    builder.permissions(permissions);
                    // PosterTask receives the web request and the filtered resources so it can
                    // grant or deny once the user answers; the web request stays pending until
                    // then.
                    builder.request(new PosterTask(this, request, resources, 4, false));
                }
                break;
            case 2:
                Fragment words = (WordsFragment) owner;
                ArrayList wordsResources = new ArrayList();
                ArrayList wordsPermissions = new ArrayList();
                for (String resource : request.getResources()) {
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        wordsResources.add(resource);
                        wordsPermissions.add(PermissionNames.camera());
                    } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                        wordsResources.add(resource);
                        wordsPermissions.add(PermissionNames.recordAudio());
                        // Unlike the shop kind, audio capture here also needs write storage, so
                        // all three permissions must be held before a request with both video and
                        // audio is granted without asking.
                        wordsPermissions.add(PermissionNames.writeStorage());
                    }
                }
                if (wordsResources.isEmpty()) {
                    request.deny();
                    break;
                } else if (PermissionChecker.isGranted(words.requireContext(), wordsPermissions)) {
                    request.grant((String[]) wordsResources.toArray(new String[0]));
                    break;
                } else {
                    PermissionRequest2 builder = new PermissionRequest2(words);
                    builder.permissions(wordsPermissions);
                    builder.request(new TypedHolder(this, request, wordsResources));
                    break;
                }
            default:
                super.onPermissionRequest(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        switch (kind) {
            case 3:
                com.alipay.sdk.m.c0.e alipayView = (com.alipay.sdk.m.c0.e) owner;
                // When alipayView.g.c is false, e_3 is set to GONE (8) for the whole load.
                // Otherwise a value above 90 makes it INVISIBLE (4), and lower values make it
                // VISIBLE (0) again and set the progress. For example, 40 shows it at 40, and a
                // later 95 hides it while keeping its layout space.
                if (alipayView.g.c) {
                    if (newProgress > 90) {
                        alipayView.e_3.setVisibility(4);
                    } else {
                        if (alipayView.e_3.getVisibility() == 4) {
                            alipayView.e_3.setVisibility(0);
                        }
                        alipayView.e_3.setProgress(newProgress);
                    }
                } else {
                    alipayView.e_3.setVisibility(8);
                }
                break;
            case 4:
                // The textbook article reads binding as a WebProgressBinding, so its layout must
                // carry loadingBar; super is still called to keep default handling.
                WebProgressBinding progressBinding = (WebProgressBinding) ((ArticleTextbookFragment) owner).binding;
                progressBinding.loadingBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                break;
            default:
                super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (kind) {
            case 3:
                com.alipay.sdk.m.c0.e alipayView = (com.alipay.sdk.m.c0.e) owner;
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) alipayView.h;
                synchronized (controller) {
                    if (title.startsWith("http") || alipayView.getUrl().endsWith(title)) {
                        return;
                    }
                    // The update happens inside the same lock on the controller that onJsPrompt
                    // uses.
                    controller.k.getTitle().setText(title);
                    break;
                }
            default:
                super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Every shop path ends in break, so control never falls through to the default for kind 0.
        switch (kind) {
            case 0:
                ShopFragment shop = (ShopFragment) owner;
                // Only one fullscreen view is kept at a time: a second request is refused at once
                // by reporting it hidden, so WebView does not wait on it.
                if (shop.customView != null) {
                    callback.onCustomViewHidden();
                    break;
                } else {
                    FragmentActivity activity = shop.getActivity();
                    // Without an activity, a binding or the window content view there is nowhere
                    // to attach the overlay, so the request is refused the same way.
                    if (activity == null || shop.binding == null) {
                        callback.onCustomViewHidden();
                        break;
                    } else {
                        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                        if (viewGroup == null) {
                            callback.onCustomViewHidden();
                            break;
                        } else {
                            // A View can have only one parent, and addView would throw
                            // IllegalStateException if WebView's container still held it.
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            FrameLayout frameLayout = new FrameLayout(activity);
                            frameLayout.setBackgroundColor(-16777216);
                            frameLayout.setClickable(true);
                            frameLayout.setFocusable(true);
                            // The video fills the new overlay, centred, and the overlay is then
                            // added over the whole window content.
                            frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1, 17));
                            viewGroup.addView(frameLayout, new ViewGroup.LayoutParams(-1, -1));
                            shop.fullscreenContainer = frameLayout;
                            shop.customView = view;
                            shop.customViewCallback = callback;
                            // The web view visibility and the current system UI flags are recorded
                            // on the fragment before the flags are changed, so they hold the
                            // values from before fullscreen.
                            shop.savedWebViewVisibility = ((WebViewBinding) shop.binding).webView.getVisibility();
                            shop.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                            // Immersive full screen with hidden navigation and status bars.
                            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                            // Large screens (smallest width at least 600dp) on API 35 or later get
                            // unspecified orientation (-1); every other device is forced to sensor
                            // landscape (6). For example, a 411dp phone turns to landscape, while
                            // an 800dp tablet on API 35 keeps free rotation. Each call happens
                            // only when the requested value differs.
                            if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 && Build.VERSION.SDK_INT >= 35) {
                                if (activity.getRequestedOrientation() != -1) {
                                    activity.setRequestedOrientation(-1);
                                }
                            } else if (activity.getRequestedOrientation() != 6) {
                                activity.setRequestedOrientation(6);
                            }
                            shop.relayoutCustomView("onShowCustomView");
                            break;
                        }
                    }
                }
            default:
                super.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        switch (kind) {
            case 0:
                ShopFragment shop = (ShopFragment) owner;
                ValueCallback shopCallback = shop.filePathCallback;
                // WebView allows one pending chooser. A callback still waiting from an earlier
                // chooser gets null, meaning cancelled, before the new one is stored.
                if (shopCallback != null) {
                    shopCallback.onReceiveValue(null);
                }
                shop.filePathCallback = valueCallback;
                shop.suppressPauseScript = true;
                shop.cameraImageUri = null;
                boolean videoRequested = false;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                int length = acceptTypes != null ? acceptTypes.length : 0;
                String getContentAction = "android.intent.action.GET_CONTENT";
                for (int i = 0; i < length; i++) {
                    String acceptType = acceptTypes[i];
                    if (acceptType != null && acceptType.regionMatches(true, 0, "video/", 0, 6)) {
                        videoRequested = true;
                        break;
                    }
                }
                if (videoRequested) {
                    // With capture enabled the camera records video directly. Otherwise
                    // GET_CONTENT opens for any video type, and because the storage flag is false,
                    // launching needs no storage permission.
                    Intent videoIntent = new Intent(fileChooserParams.isCaptureEnabled() ? "android.media.action.VIDEO_CAPTURE" : getContentAction);
                    if (!fileChooserParams.isCaptureEnabled()) {
                        videoIntent.addCategory("android.intent.category.OPENABLE");
                        videoIntent.setType("video/*");
                    }
                    shop.requiresStoragePermission = false;
                    shop.fileChooserIntent = videoIntent;
                    ShopFragment.launchFileChooser(shop);
                    return true;
                }
                // The image path offers a gallery picker for any image, with the camera capture
                // intent added as an extra initial choice in the same chooser.
                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                pickIntent.setType("image/*");
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                shop.getClass();
                File shopFile = null;
                try {
                    // The photo goes into a new temp file in the app's external Pictures
                    // directory; the time in milliseconds keeps each prefix distinct.
                    shopFile = File.createTempFile("camera_" + System.currentTimeMillis(), ".jpg", shop.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (shopFile != null) {
                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider", or getUriForFile throws. Flags 3 grant the camera app read and
                    // write access to that URI. If the file could not be created, the capture
                    // intent has no output extra and cameraImageUri stays null.
                    shop.cameraImageUri = FileProvider.getUriForFile(shop.requireContext(), shop.requireContext().getPackageName() + ".provider", shopFile);
                    captureIntent.putExtra("output", shop.cameraImageUri);
                    captureIntent.addFlags(3);
                }
                // The chooser title is "选择图片" ("Select image"); unlike the video path, this one
                // marks storage permission as required before launch.
                Intent chooser = Intent.createChooser(pickIntent, "选择图片");
                chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{captureIntent});
                shop.requiresStoragePermission = true;
                shop.fileChooserIntent = chooser;
                ShopFragment.launchFileChooser(shop);
                return true;
            case 1:
                StudyFragment study = (StudyFragment) owner;
                ValueCallback studyCallback = study.filePathCallback;
                if (studyCallback != null) {
                    studyCallback.onReceiveValue(null);
                }
                study.filePathCallback = valueCallback;
                // 0: image or video, 2: any file, 3: audio
                int requestType = 0;
                Intent intent = null;
                // Only the first accept type decides, and it must match exactly. With no types it
                // is "", so ["image/png"] or [] both fall through to the any-file branch.
                String firstType = fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : "";
                // Image capture writes to a FileProvider URI the same way as the shop kind; if the
                // temp file fails, the capture intent launches without an output extra.
                if (firstType.equals("image/*") && fileChooserParams.isCaptureEnabled()) {
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File studyFile = null;
                    try {
                        studyFile = File.createTempFile("camera_" + System.currentTimeMillis(), ".jpg", study.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (studyFile != null) {
                        study.cameraUri = FileProvider.getUriForFile(study.requireContext(), study.requireContext().getPackageName() + ".provider", studyFile);
                        intent.putExtra("output", study.cameraUri);
                        intent.addFlags(3);
                    }
                } else if (firstType.equals("image/*")) {
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                } else if (firstType.equals("video/*") && fileChooserParams.isCaptureEnabled()) {
                    intent = new Intent("android.media.action.VIDEO_CAPTURE");
                } else if (firstType.equals("video/*")) {
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("video/*");
                } else if (firstType.equals("audio/*")) {
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("audio/*");
                    requestType = 3;
                } else {
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    requestType = 2;
                }
                // The pending intent is stored before any permission prompt, so the permission
                // callbacks can launch it later; 1001 is the request code used on every launch
                // path here.
                study.pendingIntent = intent;
                // Type 0 covers image and video, both captured and picked, and each of them checks
                // camera plus read-storage permission.
                if (requestType == 0) {
                    ArrayList permissions = new ArrayList();
                    permissions.add(PermissionNames.camera());
                    permissions.add(PermissionNames.readStorage());
                    if (!PermissionChecker.isGranted(study.context, permissions)) {
                        // The explain dialog is created once and reused on later choosers. It is
                        // shown with this popup configuration before the system permission
                        // request.
                        if (study.permissionDialog == null) {
                            study.permissionDialog = new PermissionExplainDialog(study.context, "为了完成上传图片的功能，请授权打开储存空间权限或相机拍照权限");
                        }
                        PopupConfig config = new PopupConfig();
                        config.dismissOnTouchOutside = Boolean.FALSE;
                        config.viewMode = true;
                        config.position = 1;
                        config.offset = 12;
                        config.animationDuration = 200;
                        BasePopupView dialog = study.permissionDialog;
                        dialog.b = config;
                        dialog.q();
                        ArrayList requested = new ArrayList();
                        requested.add(PermissionNames.camera());
                        requested.add(PermissionNames.readStorage());
                        PermissionRequest2 builder = new PermissionRequest2(study);
                        builder.permissions(requested);
                        // StudyDialogCallback receives mode 0 here and mode 5 for the any-file
                        // path, so the same class serves both permission results.
                        builder.request(new StudyDialogCallback(study, 0));
                    } else {
                        study.startActivityForResult(study.pendingIntent, 1001);
                    }
                } else {
                    // This block runs only for audio (type 3). It checks record-audio and the two
                    // media read permissions, but it asks for record-audio and write-storage.
                    if ((requestType == 1 || requestType == 3) && requestType == 3) {
                        ArrayList permissions = new ArrayList();
                        permissions.add(PermissionNames.recordAudio());
                        permissions.add(PermissionNames.readMediaImages());
                        permissions.add(PermissionNames.readMediaVideo());
                        if (!PermissionChecker.isGranted(study.context, permissions)) {
                            ArrayList requested = new ArrayList();
                            requested.add(PermissionNames.recordAudio());
                            requested.add(PermissionNames.writeStorage());
                            PermissionRequest2 builder = new PermissionRequest2(study);
                            builder.permissions(requested);
                            builder.request(new PermissionDialogCallback(study, requestType));
                        } else {
                            study.startActivityForResult(study.pendingIntent, 1001);
                        }
                    }
                    // The any-file type 2 checks read-storage and both media read permissions and
                    // asks for read and write storage; it shows no explain dialog first.
                    if (requestType == 2) {
                        ArrayList permissions = new ArrayList();
                        permissions.add(PermissionNames.readStorage());
                        permissions.add(PermissionNames.readMediaImages());
                        permissions.add(PermissionNames.readMediaVideo());
                        if (!PermissionChecker.isGranted(study.context, permissions)) {
                            ArrayList requested = new ArrayList();
                            requested.add(PermissionNames.readStorage());
                            requested.add(PermissionNames.writeStorage());
                            PermissionRequest2 builder = new PermissionRequest2(study);
                            builder.permissions(requested);
                            builder.request(new StudyDialogCallback(study, 5));
                        } else {
                            study.startActivityForResult(study.pendingIntent, 1001);
                        }
                    }
                }
                return true;
            case 2:
                WordsFragment words = (WordsFragment) owner;
                if (words.filePathCallback != null) {
                    words.filePathCallback.onReceiveValue(null);
                }
                words.filePathCallback = valueCallback;
                words.cameraUri = null;
                // Capture mode always means a photo here, whatever the accept types say.
                if (fileChooserParams.isCaptureEnabled()) {
                    Intent wordsCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File wordsFile = null;
                    try {
                        wordsFile = File.createTempFile("camera_" + System.currentTimeMillis(), ".jpg", words.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the temp file cannot be created, the chooser is resolved at once with
                    // null and cleared, and returning true stops WebView from showing its own
                    // chooser.
                    if (wordsFile == null) {
                        words.filePathCallback.onReceiveValue(null);
                        words.filePathCallback = null;
                        return true;
                    } else {
                        // The URI is kept on the fragment so the photo can be found after the
                        // camera returns; flags 3 grant the camera app read and write access.
                        words.cameraUri = FileProvider.getUriForFile(words.requireContext(), words.requireContext().getPackageName() + ".provider", wordsFile);
                        wordsCaptureIntent.putExtra("output", words.cameraUri);
                        wordsCaptureIntent.addFlags(3);
                        words.pendingIntent = wordsCaptureIntent;
                        words.pendingPermission = true;
                    }
                } else {
                    // API 33 and later use the system photo picker. Older releases use
                    // OPEN_DOCUMENT, which needs the OPENABLE category to return streamable files.
                    Intent wordsPickIntent = Build.VERSION.SDK_INT >= 33 ? new Intent("android.provider.action.PICK_IMAGES") : new Intent("android.intent.action.OPEN_DOCUMENT");
                    wordsPickIntent.setType("image/*");
                    if (Build.VERSION.SDK_INT < 33) {
                        wordsPickIntent.addCategory("android.intent.category.OPENABLE");
                    }
                    words.pendingIntent = wordsPickIntent;
                    words.pendingPermission = false;
                }
                // pendingPermission is true only on the capture path, so picking from the gallery
                // launches at once and only the camera needs a permission check.
                if (!words.pendingPermission) {
                    words.startActivityForResult(words.pendingIntent, 1001);
                } else {
                    ArrayList permissions = new ArrayList();
                    permissions.add(PermissionNames.camera());
                    // As in the study kind, the explain dialog is created once, cached on the
                    // fragment and shown before the camera permission request;
                    // WordsPermissionCallback then decides whether to launch pendingIntent.
                    if (!PermissionChecker.isGranted(words.context, permissions)) {
                        if (words.permissionDialog == null) {
                            words.permissionDialog = new PermissionExplainDialog(words.context, "为了完成拍照上传图片的功能，请授权打开相机权限");
                        }
                        PopupConfig config = new PopupConfig();
                        config.dismissOnTouchOutside = Boolean.FALSE;
                        config.viewMode = true;
                        config.position = 1;
                        config.offset = 12;
                        config.animationDuration = 200;
                        BasePopupView dialog = words.permissionDialog;
                        dialog.b = config;
                        dialog.q();
                        ArrayList requested = new ArrayList();
                        requested.add(PermissionNames.camera());
                        PermissionRequest2 builder = new PermissionRequest2(words);
                        builder.permissions(requested);
                        builder.request(new WordsPermissionCallback(words));
                    } else {
                        words.startActivityForResult(words.pendingIntent, 1001);
                    }
                }
                return true;
            default:
                // Returning the default result lets WebView treat kinds without a case as
                // unhandled choosers.
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }
}
