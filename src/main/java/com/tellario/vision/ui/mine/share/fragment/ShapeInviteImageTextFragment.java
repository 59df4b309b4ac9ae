/*
 * Shows one category of shareable image-and-text material as a list, and can pass a single image
 * with its caption to the chat app's timeline share screen. newInstance stores the category in the
 * arguments, onAttach copies it into shareType, and onLazyLoad sends it with page to the materials
 * endpoint. The request is subscribed on the io scheduler and observed on the main thread, then
 * mapped through the presenter's view. Consumers built on the presenter take the success and error
 * results, and the presenter's addDisposable tracks the subscription. shareActionToWeChatMoments
 * is static and uses the fragment only for its context, toasts and startActivity.
 */
package com.tellario.vision.ui.mine.share.fragment;

import reactive.Observable;
import reactive.Scheduler;
import reactive.Flowable;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.util.StringUtil2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.R;
import com.tellario.vision.databean.FriendsMaterialBean;

import app.share.ParamMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

import contract.InviteFragmentView;

import app.share.invite.InviteFragmentPresenter;

import schedulers.RxPlugins;

import app.ui.binding.RefreshListBinding;

import api.ApiService;

import mvp.BasePresenter;

import helpers.RxHelper;

import operators.MappedObservable;

import operators.ObserveOnObservable;

import observers.CallbackObserver;

import app.article.dialog.DelegatingCallback;

import app.share.invite.InviteFragmentListConsumer;

import adapters.ImageTextAdapter;

public class ShapeInviteImageTextFragment extends BaseFragment<InviteFragmentPresenter, RefreshListBinding> implements InviteFragmentView {

    /**
     * The same list instance is handed to the adapter in initView, so the adapter shows what this
     * list holds.
     */
    public final ArrayList<FriendsMaterialBean> items = new ArrayList<>();
    public ImageTextAdapter adapter;
    /**
     * Stays 0 until onAttach finds arguments; it is sent as the request's "type" parameter.
     */
    public int shareType;
    /**
     * Starts at 1 and is sent as the request's "page" parameter.
     */
    public int page = 1;

    /**
     * The platform recreates fragments through the no-argument constructor, so the type goes into
     * the arguments Bundle under "type"; onAttach reads it back under the same key.
     */
    public static ShapeInviteImageTextFragment newInstance(int type) {
        ShapeInviteImageTextFragment fragment = new ShapeInviteImageTextFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefreshListBinding.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new InviteFragmentPresenter();
    }

    @Override
    public final void initView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));
        ImageTextAdapter imageTextAdapter = new ImageTextAdapter(R.layout.item_rec_image_text, items, 1);
        imageTextAdapter.context = context;
        // The orientation is read once, when the view is built.
        imageTextAdapter.landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        adapter = imageTextAdapter;
        binding.recyclerList.setAdapter(imageTextAdapter);
        adapter.itemClickListener = new com.google.android.material.button.e(this, 22);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If the fragment was created without arguments, shareType keeps its default of 0.
        if (getArguments() != null) {
            this.shareType = getArguments().getInt("type");
        }
    }

    @Override
    public final void onLazyLoad() {
        showLoading();
        InviteFragmentPresenter requester = presenter;
        ParamMap params = new ParamMap();
        params.put("page", page);
        params.put("type", shareType);
        // 请求朋友圈素材列表，结果交给 presenter 分发
        Observable<BaseResponse<ListPageDataBean<FriendsMaterialBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(requester.apiClass)).getFriendsMaterials(params);
        Object view = requester.view;
        // A null Observable from the service fails here with NullPointerException, before any
        // scheduler is attached.
        Objects.requireNonNull(request);
        Scheduler ioScheduler = RxPlugins.io;
        // Subscribing on the io scheduler keeps the network call off the main thread.
        MappedObservable subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        // observeOn needs a positive queue size; a value of 0 or less throws
        // IllegalArgumentException with the value appended to the message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendInt(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are delivered on the main thread so the consumers can update views.
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        Observable mapped = new MappedObservable(observed, mapper, 0);
        // Both consumers wrap the same presenter and differ only by the tag: 0 is passed as the
        // success callback and 1 as the error callback.
        InviteFragmentListConsumer onSuccess = new InviteFragmentListConsumer(requester, 0);
        InviteFragmentListConsumer onError = new InviteFragmentListConsumer(requester, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        // Subscribing starts the request, and the observer is then registered with the presenter's
        // addDisposable.
        mapped.subscribe(observer);
        requester.addDisposable(observer);
    }

    //分享单张图片到微信朋友圈
    public static void shareActionToWeChatMoments(ShapeInviteImageTextFragment fragment, final ArrayList<String> images, final String imageText) {
        // An empty list, more than one image (for example two paths) or a null context ends the
        // call silently, with no toast.
        final Context activity = fragment.context;
        // 1. 基础校验：空值、非单张、上下文为空
        if (StringUtil2.isListEmpty(images) || images.size() > 1 || activity == null) {
            return;
        }
        // This single entry may be a content URI, a file URI or a plain file path.
        String sourceStr = images.get(0);

        // finalUri stays null unless one branch below yields a readable, non-empty source; a null
        // value at the end leads to the toast and return.
        Uri finalUri = null;

        // 空路径不解析，直接按不可用处理
        if (!StringUtil2.isBlank(sourceStr)) {
            // ======================== 第一步：解析原始URI ========================
            Uri originalUri = Uri.parse(sourceStr);
            // A plain path such as /sdcard/a.jpg has a null scheme and falls through to the else
            // branch; equalsIgnoreCase on a literal accepts null.
            String sourceScheme = originalUri.getScheme();

            // ---------------- 处理Content URI ----------------
            if ("content".equalsIgnoreCase(sourceScheme)) {
                // 优先方案：直接校验并使用原始URI
                try (InputStream inputStream = activity.getContentResolver().openInputStream(originalUri)) {
                    // Reading one byte proves the stream opens and holds data; an empty stream
                    // (read returns -1) leaves finalUri null, so the copy fallback runs.
                    if (inputStream != null && inputStream.read() != -1) {
                        finalUri = originalUri;
                    }
                } catch (IOException | SecurityException e) {
                    // Only IOException and SecurityException are caught, and they are only logged,
                    // so the copy below is tried next.
                    Log.w("ShapeInviteImageText", "无法直接读取图片 URI，尝试复制到分享目录: " + originalUri, e);
                }
                // The fallback opens the same URI again; if that also fails, finalUri stays null
                // and the toast path follows.
                if (finalUri == null) {
                    // 兜底方案：复制到缓存目录，重新生成FileProvider URI
                    File shareDir = new File(activity.getCacheDir(), "wechat_share");
                    // If the directory neither exists nor can be created, the copy is skipped and
                    // finalUri stays null.
                    if (shareDir.exists() || shareDir.mkdirs()) {
                        // The millisecond timestamp gives each attempt its own file name, in the
                        // form image_<millis>_0.jpg.
                        File tempFile = new File(shareDir, "image_" + System.currentTimeMillis() + "_0.jpg");
                        try (InputStream is = activity.getContentResolver().openInputStream(originalUri);
                             OutputStream os = new FileOutputStream(tempFile)) {
                            // openInputStream can return null; throwing IOException here routes
                            // that case to the catch, which deletes the empty temp file.
                            if (is == null) {
                                throw new IOException("无法读取本地图片");
                            }
                            // The image is copied in 8 KB chunks; a 20000-byte image takes reads
                            // of 8192, 8192 and 3616 bytes.
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                            }
                            os.flush();
                            // Only a non-empty copy is exposed; a zero-length file is deleted
                            // instead.
                            if (tempFile.isFile() && tempFile.length() > 0) {
                                // The authority packageName + ".provider" must match a
                                // FileProvider declared in the manifest, and the file must lie
                                // under its configured paths; otherwise getUriForFile throws
                                // IllegalArgumentException, which the catch below handles.
                                finalUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", tempFile);
                            } else {
                                tempFile.delete();
                            }
                        } catch (IOException | IllegalArgumentException | SecurityException e) {
                            // A partially written file is removed, so failed attempts do not leave
                            // files in the share directory.
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            Log.e("ShapeInviteImageText", "复制图片到微信分享目录失败: " + originalUri, e);
                        }
                    }
                }
            } else {
                // ---------------- 处理String URI（file://、普通文件路径） ----------------
                String filePath = sourceStr;
                // 转换file URI为文件路径
                if ("file".equalsIgnoreCase(sourceScheme)) {
                    filePath = originalUri.getPath();
                }
                // A file URI with no path gives a blank value, so no URI is produced.
                if (!StringUtil2.isBlank(filePath)) {
                    File file = new File(filePath);
                    // The path must be a readable regular file with at least one byte.
                    if (file.isFile() && file.canRead() && file.length() != 0L) {
                        try {
                            // Unlike the content branch, there is no copy fallback here: a file
                            // outside the provider's paths leaves finalUri null.
                            finalUri = FileProvider.getUriForFile(
                                    activity,
                                    activity.getPackageName() + ".provider",
                                    file
                            );
                        } catch (IllegalArgumentException e) {
                            Log.e("ShapeInviteImageText", "本地图片不在FileProvider授权目录内: " + filePath, e);
                        }
                    } else {
                        Log.e("ShapeInviteImageText", "微信分享图片不存在或不可读: " + filePath);
                    }
                }
            }
        }

        // 最终图片URI不可用，提示并返回
        if (finalUri == null) {
            // Every failure to resolve the image ends here with the same toast.
            fragment.showToast("图片资源不可用，请重新下载");
            return;
        }

        // ======================== 微信授权 ========================
        try {
            // The read grant goes directly to the target package; a failure is only logged,
            // because the intent flag and ClipData below also carry the grant.
            activity.grantUriPermission("com.tencent.mm", finalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e("ShapeInviteImageText", "授权微信读取图片失败: " + finalUri, e);
        }

        // ======================== 拉起原生微信朋友圈 ========================
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component skips the chooser; if that app or activity is missing,
        // startActivity throws ActivityNotFoundException, which the catch below handles.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, finalUri);

        if (!StringUtil2.isBlank(imageText)) {
            // The caption is added under the "Kdescription" extra only when it is not blank.
            intent.putExtra("Kdescription", imageText);
        }

        // 授予读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Putting the URI in ClipData lets FLAG_GRANT_READ_URI_PERMISSION apply to it, since that
        // flag covers an intent's data and ClipData but not its extras.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), "微信朋友圈图片", finalUri));

        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("ShapeInviteImageText", "打开微信朋友圈失败", e);
            fragment.showToast("无法打开微信朋友圈，请确认已安装微信");
        }
    }

}
