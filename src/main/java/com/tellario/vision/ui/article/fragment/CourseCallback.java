/*
 * Serves the course fragment as one listener object for list item taps, permission results and
 * download outcomes. An item tap opens another screen with a map of ids built from the tapped item
 * and the fragment's current article. When every requested permission is granted, loading is shown
 * and the fragment's download starts. On download success the file is scanned into media, progress
 * is dismissed and an AppDownToFileDialog is shown. Failure and cancel both dismiss progress, and
 * failure also shows a toast with the message.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.AppDownToFileDialog;

import adapter.AdapterItemView;
import app.popup.PopupConfig;
import app.download.DownloadCallback;
import app.download.DownloadUtil;
import app.holder.TypedHolder;
import listener.InputCallback;
import app.navigation.ActivityNavigator;
import permission.AssessCallback;
import progress.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class CourseCallback implements AssessCallback, DownloadCallback, InputCallback {
    public final ArticleCourseFragment fragment;

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onItemClick(AdapterItemView view, View childView, int position) {
        // The item id is read before the article null check, so position must be a valid index
        // even when no article is loaded.
        int id = this.fragment.items.get(position).getId();
        if (this.fragment.article == null) {
            this.fragment.showToast(this.fragment.getString(R.string.tip));
            return;
        }
        // The map always carries tabId, chapterId, bookId, jumpType 1 and playStyle. For example,
        // playStyle 0 gives five entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tabId", Integer.valueOf(id));
        map.put("chapterId", Integer.valueOf(this.fragment.article.getId()));
        map.put("bookId", Integer.valueOf(this.fragment.article.getBook_id()));
        map.put("jumpType", 1);
        map.put("playStyle", Integer.valueOf(this.fragment.playStyle));
        // Only playStyle 1 adds collectAlbumId, giving six entries.
        if (this.fragment.playStyle == 1) {
            map.put("collectAlbumId", Integer.valueOf(this.fragment.collectAlbumId));
        }
        ActivityNavigator.open(this.fragment.context, map);
    }

    @Override
    public void onPermissionResult(ArrayList deniedList) {
        // c() is called on the permission dialog, if one exists, whatever the result.
        BasePopupView dialog = this.fragment.permissionDialog;
        if (dialog != null) {
            dialog.c();
        }
        // Any denied permission stops here with a toast, and no download starts.
        if (!deniedList.isEmpty()) {
            this.fragment.showToast(this.fragment.getString(R.string.permission_fail));
            return;
        }
        this.fragment.showLoading();
        this.fragment.startDownload();
    }

    @Override
    public void onFailure(String str, Exception exc) {
        ProgressHelper.dismiss();
        this.fragment.showToast("下载失败：" + str);
    }

    @Override
    public void onCancel() {
        ProgressHelper.dismiss();
    }

    @Override
    public void onSuccess(long j, String str) {
        // The saved file path is passed to the media scan before the dialog is built.
        DownloadUtil.scanMediaFile(this.fragment.context, str);
        ArticleCourseFragment articleCourseFragment = this.fragment;
        ProgressHelper.dismiss();
        // The dialog receives the long value reported with the success.
        AppDownToFileDialog dialog = new AppDownToFileDialog(articleCourseFragment.context, j);
        // The dialog's listener is a TypedHolder with code 28, the fragment and the saved path.
        dialog.setOnDownToFileListen(new TypedHolder(28, articleCourseFragment, str, false));
        PopupConfig config = new PopupConfig();
        Boolean bool = Boolean.TRUE;
        // The popup can be dismissed both by an outside touch and by the back button.
        config.dismissOnTouchOutside = bool;
        config.dismissOnBackPressed = bool;
        dialog.b = config;
        dialog.q();
    }

    public CourseCallback(ArticleCourseFragment fragment) {
        this.fragment = fragment;
    }
}
