package app.dispatch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.common.ToastUtils;
import app.share2.PictureSaver;
import app.ui.binding.WebViewBinding;
import app.ui.listener.FriendsBeanItem;
import app.util.StringUtil2;

import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.mine.share.fragment.ShapeInviteImageTextFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Runnable whose mode decides how the four untyped fields are cast. Mode 0 continues a fullscreen
 * web view in ShopFragment. Modes 1 and 2 download and save a batch of image URLs. Any other mode
 * takes the result of a batch save, dismisses the progress dialog and shares the saved files. The
 * save path in mode 1 ends by calling PictureSaver.postBatchResult, which receives a message, a
 * dialog, an item and a list of paths.
 */
public final class ShareTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object view;
    public final Object extra;
    public final Object payload;

    public ShareTask(int mode, Object owner, Object view, Object extra, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ShopFragment shopFragment = (ShopFragment) owner;
                FrameLayout frameLayout = (FrameLayout) view;
                View view = (View) extra;
                String str = (String) payload;
                // The work only goes ahead while the fragment still holds the same container and
                // custom view captured when this task was created, so a task left over from an
                // earlier fullscreen session does nothing.
                if (shopFragment.fullscreenContainer == frameLayout && shopFragment.customView == view && shopFragment.binding != null) {
                    View webView = ((WebViewBinding) shopFragment.binding).webView;
                    webView.postDelayed(new TaskDispatcher(shopFragment, webView, 0, str), 120L);
                }
                return;
            }

            case 1: {
                ArrayList<String> urls = (ArrayList) view;
                ProgressDialog progressDialog = (ProgressDialog) extra;
                FriendsBeanItem beanItem = (FriendsBeanItem) payload;
                Context context = (Context) owner;
                // From Android Q (API 29) onward the whole batch goes to
                // PictureSaver.saveBitmapsBatch; older versions run the loop below on the calling
                // thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PictureSaver.saveBitmapsBatch(context, urls, progressDialog, beanItem);
                    return;
                }

                ArrayList<String> savedPaths = new ArrayList<>();
                File shareDir = new File(context.getFilesDir(), "wechat_share");
                // If the folder under the app's files directory can neither be found nor created,
                // no download is tried, and an empty path list is reported with an error message.
                if (shareDir.exists() || shareDir.mkdirs()) {
                    int fail = 0;
                    int success = 0;
                    for (int i = 0; i < urls.size(); i++) {
                        String url = urls.get(i);
                        Bitmap bitmap = null;
                        try {
                            if (TextUtils.isEmpty(url)) {
                                fail = fail + 1;
                            } else {
                                bitmap = PictureSaver.downloadBitmap(url);
                                if (bitmap == null) {
                                    fail = fail + 1;
                                } else {
                                    // The timestamp plus a 1-based index, for example
                                    // image_<millis>_3.jpg for the third URL, keeps names apart
                                    // within one run.
                                    String fileName = "image_" +
                                                  System.currentTimeMillis() +
                                                  "_" +
                                                  (i + 1) +
                                                  ".jpg";
                                    String savedPath = PictureSaver.saveToSharedDir(bitmap, shareDir, fileName);
                                    if (TextUtils.isEmpty(savedPath)) {
                                        fail = fail + 1;
                                    } else {
                                        success = success + 1;
                                        savedPaths.add(savedPath);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception while downloading or saving counts as one failure and
                            // the loop moves on to the next URL.
                            fail = fail + 1;
                            Log.e("PictureActivity", "保存微信分享图片失败: " + url, e);
                        } finally {
                            // The bitmap is recycled whether saving succeeded, returned an empty
                            // path or threw an exception, so each decoded image is freed before
                            // the next download.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }
                    // If nothing was saved, the failure message is chosen, and this includes an
                    // empty URL list. If nothing failed, the success message is chosen. Otherwise
                    // both counts are reported, for example 2 saved and 1 failed.
                    PictureSaver.postBatchResult(0 == success ? "图片保存失败！" : ((0 == fail) ? "图片保存成功！" : ("成功保存" + success + "张图片，" + fail + "张图片保存失败")), progressDialog, beanItem, savedPaths);
                } else {
                    PictureSaver.postBatchResult("创建图片分享目录失败", progressDialog, beanItem, savedPaths);
                }
                return;
            }

            case 2: {
                PictureSaver.saveBitmapsBatch((Context) owner, (ArrayList<String>) view, (ProgressDialog) extra, (FriendsBeanItem) payload);
                return;
            }

            default: {
                Dialog dialog = (ProgressDialog) owner;
                FriendsBeanItem item = (FriendsBeanItem) view;
                ArrayList<String> paths = (ArrayList) extra;
                String message = (String) payload;
                // The dialog may be null, and it is only dismissed while it is showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A copy of the path list is shared, so the caller's list is never passed on.
                ArrayList<String> pathsCopy = new ArrayList<>(paths);
                switch (item.position) {
                    case 0: {
                        FriendsMaterialBean bean = item.bean;
                        ShapeInviteImageTextFragment shareFragment = (ShapeInviteImageTextFragment) item.button.c;
                        // A fragment that is no longer added gets no share and no toast from this
                        // branch, but the message toast at the end is still shown.
                        if (!shareFragment.isAdded()) {
                            break;
                        }
                        if (StringUtil2.isListEmpty(pathsCopy)) {
                            shareFragment.showToast("图片下载失败，请重试");
                            break;
                        }
                        ShapeInviteImageTextFragment.shareActionToWeChatMoments(shareFragment, pathsCopy, bean.getContent());
                        break;
                    }

                    default: {
                        FriendsMaterialBean bean = item.bean;
                        ShapeInviteImageTextFragment shareFragment = (ShapeInviteImageTextFragment) item.button.c;
                        if (!shareFragment.isAdded()) {
                            break;
                        }
                        if (StringUtil2.isListEmpty(pathsCopy)) {
                            shareFragment.showToast("图片下载失败，请重试");
                            break;
                        }
                        // Only the first image is shared here
                        ArrayList<String> firstPath = new ArrayList<>();
                        firstPath.add(pathsCopy.get(0));
                        ShapeInviteImageTextFragment.shareActionToWeChatMoments(shareFragment, firstPath, bean.getContent());
                        break;
                    }
                }
                // This runs after every branch, including the early breaks, so the batch result
                // message is always shown.
                ToastUtils.show(message);
            }
        }
    }
}
