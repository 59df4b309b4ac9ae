/*
 * Routes clicks on the article details screen by the action code fixed at construction. Action 0
 * uploads progress for the host's current chapterId, action 1 opens the VIP dialog, and any other
 * code opens the login screen. Before the VIP and login paths, the listen fragment is paused if it
 * is playing, so audio does not keep running behind the new screen.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.share2.VipDialogManager;
import toast.ToastUtils;
import app.navigation.ActivityNavigator;
import app.util.ClickThrottle;

import com.tellario.vision.R;
import com.tellario.vision.ui.login.LoginActivity;

public final class ArticleDetailsClickListener
        implements View.OnClickListener {

    public final ArticleDetailsActivity activity;
    public final int action;

    public ArticleDetailsClickListener(ArticleDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        switch (action) {
            case 0: {
                ArticleDetailsActivity host = activity;
                // A click inside the throttle window only shows the repeat-click toast, and no
                // progress is uploaded.
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(host.getString(R.string.common_repeat_click));
                } else {
                    host.uploadProgress(host.chapterId);
                }
                break;
            }
            case 1: {
                // 升级VIP
                if (activity.listenFragment != null) activity.listenFragment.pauseIfPlaying();
                VipDialogManager.showVipDialog();
                break;
            }
            default: {
                // 登录
                ArticleDetailsActivity act = activity;
                if (act.listenFragment != null) act.listenFragment.pauseIfPlaying();
                ActivityNavigator.open(act.activity, LoginActivity.class);
                break;
            }
        }
    }
}
