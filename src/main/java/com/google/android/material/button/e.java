package com.google.android.material.button;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.event.ClassmateEvent;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticleIntensiveReadingFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateUserListFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.dialog.AppDownToFileDialog;
import com.tellario.vision.ui.mine.setting.AlterPhoneActivity;
import com.tellario.vision.ui.mine.share.fragment.ShapeInviteImageTextFragment;
import com.tellario.vision.ui.mine.share.fragment.ShapeInvitePosterFragment;
import com.tellario.vision.ui.word.WordCollectListActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.AdapterItemView;
import adapter.OnItemClick;
import app.article.reading.ThinkRequester;
import app.dispatch.ShareTask;
import app.download.DownloadCallback;
import app.download.DownloadUtil;
import app.intent.ActivityIntentLauncher;
import app.intent.IntentUtils;
import app.norlalio.CollectAlbumSelectListener;
import app.norlalio.ShareTargetListener;
import app.popup.PopupConfig;
import app.popup.TextResultCallback;
import app.popup.TriggerAction;
import app.ui.listener.FriendsBeanItem;
import app.util.EventUtils;
import app.util.SettingsStore;
import listener.LeftViewListener;
import listener.LifecycleCallback;
import permission.PermissionChecker;
import progress.ProgressHelper;
import ui.mine.listener.MineSettingClickListener;

/**
 * Small callbacks of the app's screens that the files name com.google.android.material.button.e
 * (the machine renaming put them under this package). {@link #c} is the object a callback works
 * on and {@link #a} says which callback it is; one kind answers one listener type:
 * <ul>
 *   <li>4: holds an ArticleCourseStatisticsActivity for its statistics fragment (no callback).</li>
 *   <li>5: confirm leaving ArticleDetailsActivity from the note tab: progress is uploaded.</li>
 *   <li>6: speed chosen in ArticleIntensiveReadingFragment's rate list ("1.5x").</li>
 *   <li>7: textbook PDF download of ArticleReadTextbookFragment, and its "share / saved" dialog.</li>
 *   <li>8: row tap in ArticleSpeakClassmateUserListFragment: that work is shown.</li>
 *   <li>9: album chosen to collect ArticleThinkFragment's think page into.</li>
 *   <li>10: tab chosen in WordCollectListActivity.</li>
 *   <li>11: back in AlterPhoneActivity's title bar.</li>
 *   <li>12: gender chosen in the settings list popup (c is the MineSettingClickListener).</li>
 *   <li>22: row tap in ShapeInviteImageTextFragment: its images are saved and shared.</li>
 *   <li>23: "grant" in ShapeInvitePosterFragment's storage-permission popup: settings open.</li>
 * </ul>
 * The one-argument constructor is the popup builder form: {@link #c} is then a new PopupConfig.
 */
public final class e implements TriggerAction, TextResultCallback, DownloadCallback, ShareTargetListener,
        OnItemClick, CollectAlbumSelectListener, LifecycleCallback, LeftViewListener, OnSelectListener {

    public static final int KIND_STATISTICS_HOST = 4;
    public static final int KIND_LEAVE_DETAILS = 5;
    public static final int KIND_INTENSIVE_RATE = 6;
    public static final int KIND_TEXTBOOK_DOWNLOAD = 7;
    public static final int KIND_CLASSMATE_WORK_ROW = 8;
    public static final int KIND_THINK_ALBUM = 9;
    public static final int KIND_COLLECT_TAB = 10;
    public static final int KIND_ALTER_PHONE_BACK = 11;
    public static final int KIND_GENDER = 12;
    public static final int KIND_IMAGE_TEXT_ROW = 22;
    public static final int KIND_POSTER_PERMISSION = 23;

    /** Which callback this is. */
    public final int a;
    /** The object the callback works on. */
    public final Object c;
    /** Extra data of a kind (the downloaded file path for kind 7's dialog). */
    public final Object d;

    public e(Object target, int kind) {
        this(target, kind, null);
    }

    public e(Object target, int kind, Object data) {
        this.c = target;
        this.a = kind;
        this.d = data;
    }

    /** Popup builder form: the settings of a popup about to be shown from context. */
    public e(Context context) {
        this(new PopupConfig(), 0, context);
    }

    // ---------------------------------------------------------------- TriggerAction (5, 23)

    @Override
    public void onTrigger() {
        switch (a) {
            case KIND_LEAVE_DETAILS: {
                ArticleDetailsActivity activity = (ArticleDetailsActivity) c;
                activity.uploadProgress(activity.chapterId);
                return;
            }
            case KIND_POSTER_PERMISSION: {
                ShapeInvitePosterFragment fragment = (ShapeInvitePosterFragment) c;
                if (fragment.getActivity() == null) return;
                // The permission was refused: the app's permission settings are opened instead.
                List permissions = PermissionChecker.resolvePermissions(fragment.getActivity(), new ArrayList(0), true);
                IntentUtils.startFirstResolvable(fragment.getActivity(),
                        new ActivityIntentLauncher(fragment.getActivity()), permissions, 1025, null);
                return;
            }
            default:
                throw wrongKind("onTrigger");
        }
    }

    // ---------------------------------------------------------------- TextResultCallback (6)

    @Override
    public void onResult(int index, String text) {
        if (a != KIND_INTENSIVE_RATE) throw wrongKind("onResult");
        ArticleIntensiveReadingFragment fragment = (ArticleIntensiveReadingFragment) c;
        fragment.dialogShowing = false;
        fragment.attachDialog = null;
        if (text == null) return;
        float rate;
        try {
            rate = Float.parseFloat(text.replace("x", "").trim());
        } catch (NumberFormatException ex) {
            return;
        }
        fragment.playbackRate = rate;
        SettingsStore.putValue("incisivelyRate", rate);
        if (fragment.binding != null && fragment.binding.playerView.mSuperPlayer != null) {
            fragment.binding.playerView.mSuperPlayer.setRate(rate);
            fragment.binding.playerView.setRateData(rate + "x");
        }
    }

    // ---------------------------------------------------------------- DownloadCallback (7)

    @Override
    public void onSuccess(long fileSize, String path) {
        if (a != KIND_TEXTBOOK_DOWNLOAD) throw wrongKind("onSuccess");
        ArticleReadTextbookFragment fragment = (ArticleReadTextbookFragment) c;
        DownloadUtil.scanMediaFile(fragment.context, path);
        ProgressHelper.dismiss();
        AppDownToFileDialog dialog = new AppDownToFileDialog(fragment.context, fileSize);
        dialog.setOnDownToFileListen(new e(fragment, KIND_TEXTBOOK_DOWNLOAD, path));
        PopupConfig config = new PopupConfig();
        config.dismissOnTouchOutside = Boolean.TRUE;
        config.dismissOnBackPressed = Boolean.TRUE;
        dialog.b = config;
        dialog.q();
    }

    @Override
    public void onFailure(String message, Exception exception) {
        if (a != KIND_TEXTBOOK_DOWNLOAD) throw wrongKind("onFailure");
        ProgressHelper.dismiss();
        ((ArticleReadTextbookFragment) c).showToast("下载失败：" + message);
    }

    @Override
    public void onProgress(int progress) {
        // the progress display shows no percentage
    }

    @Override
    public void onCancel() {
        ProgressHelper.dismiss();
    }

    /** Kind 7's result dialog: 1 sends the PDF to WeChat, anything else only says where it is. */
    @Override
    public void onShareTargetSelected(int choice) {
        if (a != KIND_TEXTBOOK_DOWNLOAD) throw wrongKind("onShareTargetSelected");
        ArticleReadTextbookFragment fragment = (ArticleReadTextbookFragment) c;
        if (choice != 1) {
            fragment.showToast("文件已保存至设备Download/SNHQSY");
            return;
        }
        File file = new File((String) d);
        String uri = null;
        if (file.exists()) {
            Uri shared = FileProvider.getUriForFile(fragment.mContext, "com.tellario.vision.provider", file);
            fragment.mContext.grantUriPermission("com.tencent.mm", shared, 1);
            uri = shared.toString();
        }
        WXFileObject fileObject = new WXFileObject();
        fileObject.filePath = uri;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = fileObject;
        message.title = file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = message;
        fragment.wxApi.sendReq(req);
        ProgressHelper.dismiss();
    }

    // ---------------------------------------------------------------- OnItemClick (8, 22)

    @Override
    public void onItemClick(AdapterItemView adapter, View view, int position) {
        switch (a) {
            case KIND_CLASSMATE_WORK_ROW: {
                ArticleSpeakClassmateUserListFragment fragment = (ArticleSpeakClassmateUserListFragment) c;
                if (position < 0 || position >= fragment.worksList.size()) return;
                // The host page and this list both show the tapped work.
                EventUtils.postEvent(new ClassmateEvent(fragment.worksList.get(position).getId(), 2));
                return;
            }
            case KIND_IMAGE_TEXT_ROW: {
                ShapeInviteImageTextFragment fragment = (ShapeInviteImageTextFragment) c;
                if (position < 0 || position >= fragment.items.size() || fragment.context == null) return;
                FriendsMaterialBean bean = fragment.items.get(position);
                ArrayList<String> urls = new ArrayList<>();
                if (bean.getImages_url() != null) urls.addAll(bean.getImages_url());
                if (urls.isEmpty()) {
                    fragment.showToast("图片下载失败，请重试");
                    return;
                }
                ProgressDialog progress = new ProgressDialog(fragment.context);
                progress.setMessage("图片保存中…");
                progress.setCancelable(false);
                progress.show();
                new Thread(new ShareTask(1, fragment.context, urls, progress,
                        new FriendsBeanItem(this, bean, position)), "invite-image-save").start();
                return;
            }
            default:
                OnItemClick.super.onItemClick(adapter, view, position);
        }
    }

    // ---------------------------------------------------------------- CollectAlbumSelectListener (9)

    @Override
    public void onCreateAlbum() {
        // the album dialog creates the album itself; the think page has nothing to pause
    }

    @Override
    public void onAlbumSelected(int albumId) {
        if (a != KIND_THINK_ALBUM) throw wrongKind("onAlbumSelected");
        ArticleThinkFragment fragment = (ArticleThinkFragment) c;
        if (fragment.article == null) return;
        fragment.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_chapter_ids", fragment.article.getId());
        params.put("album_id", albumId);
        ((ThinkRequester) fragment.presenter).requestThink(params, 0);
    }

    // ---------------------------------------------------------------- LifecycleCallback (10)

    @Override
    public void onTabSelect(int position) {
        if (a != KIND_COLLECT_TAB) throw wrongKind("onTabSelect");
        ((WordCollectListActivity) c).currentTabIndex = position;
    }

    // ---------------------------------------------------------------- LeftViewListener (11)

    @Override
    public void performAction(View v) {
        if (a != KIND_ALTER_PHONE_BACK) throw wrongKind("performAction");
        ((AlterPhoneActivity) c).finish();
    }

    // ---------------------------------------------------------------- OnSelectListener (12)

    @Override
    public void onSelect(int position, String text) {
        if (a != KIND_GENDER) throw wrongKind("onSelect");
        if (text == null) return;
        ((MineSettingClickListener) c).activity.updateUserField(5, text);
    }

    private IllegalStateException wrongKind(String method) {
        return new IllegalStateException(method + " is not a callback of kind " + a);
    }
}
