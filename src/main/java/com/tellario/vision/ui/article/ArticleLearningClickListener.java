/*
 * Handles clicks on the learning statistics screen. Action 0 closes the screen; any other code
 * shares a mini-program card. The card's text and image are read from the settings store, falling
 * back to a default text and the default-logo string. A non-blank image source is shared as a
 * cloud URL. Otherwise the card uses the bundled share logo bitmap, and only after the link passes
 * canShareMiniProgram.
 */
package com.tellario.vision.ui.article;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.share2.WeChatShareHelper;
import toast.ToastUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import com.tellario.vision.R;

public final class ArticleLearningClickListener
        implements View.OnClickListener {

    public final ArticleLearningStatisticsActivity activity;
    public final int action;

    public ArticleLearningClickListener(ArticleLearningStatisticsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                int i = ArticleLearningStatisticsActivity.DEFAULT_TAB;
                ArticleLearningStatisticsActivity host = activity;
                String payload = SettingsStore.getString("APPShareHomeContent", "");
                String source = SettingsStore.getString("APPShareHomeImage", host.getString(R.string.share_default_logo));
                String target = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("pages/index/index?invite_code="));
                String meta = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://share.example/pc_page?invite_code="));
                // The stored image string goes through toCloudUrl before sharing, and the card
                // title is the same default-logo string used as the image fallback.
                if (!StringUtil2.isBlank(source)) {
                    WeChatShareHelper.shareMiniProgramWithThumbnail(
                            host.activity,
                            0,
                            payload,
                            host.getString(R.string.share_default_logo),
                            meta,
                            target,
                            StringUtil2.toCloudUrl(source)
                    );
                } else {
                    AppCompatActivity context = host.activity;
                    String title = host.getString(R.string.share_default_logo);
                    // When canShareMiniProgram rejects the link built above, nothing is shared and
                    // no message is shown.
                    if (WeChatShareHelper.canShareMiniProgram(meta)) {
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                context.getResources(), R.mipmap.ic_share_logo);
                        // decodeResource returns null when the drawable cannot be decoded. The
                        // share is then dropped with a toast instead of being sent without a
                        // thumbnail.
                        if (bitmap == null) {
                            ToastUtils.show("分享缩略图无效");
                        } else {
                            WeChatShareHelper.shareMiniProgram(
                                    0,
                                    payload,
                                    title,
                                    meta,
                                    target,
                                    bitmap
                            );
                        }
                    }
                }
                break;
        }
    }
}
