/*
 * Routes taps on the follow-read settings dialog's controls by index. An index chooses one of
 * these actions: a playback speed (0.5 to 1.75), a content display mode (0 to 3), a
 * follow-playback on/off value, a tab to select on the listener, or plain dismissal. Most actions
 * are reachable from two indices, so two views can share one behavior. Speed and content-mode
 * actions go through the dialog's static dispatch methods and do not dismiss here. The setting,
 * tab and close actions dismiss the dialog after acting.
 */
package app.article.dialog;

import app.util.SettingsStore;

import android.view.View;

import com.tellario.vision.ui.article.dialog.ArticleFollowReadSettingsDialog;
import com.tellario.vision.ui.article.fragment.ArticleSpeakTabSyncListener;

public final class FollowReadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each clickable view gets its own instance carrying the index of its
     * action.
     */
    public final int index;
    public final ArticleFollowReadSettingsDialog dialog;

    public FollowReadClickListener(ArticleFollowReadSettingsDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Speed table: 2 and 25 give 0.5, 3 and 26 give 0.75, 4 and 27 give 1.0, 5 and the default
        // give 1.25, 0 and 6 give 1.5, and 1 and 7 give 1.75.
        switch(this.index) {
            case 0: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.5f);
                return;
            }
            case 1: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.75f);
                return;
            }
            case 2: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 0.5f);
                return;
            }
            case 3: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 0.75f);
                return;
            }
            case 4: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.0f);
                return;
            }
            case 5: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.25f);
                return;
            }
            case 6: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.5f);
                return;
            }
            case 7: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.75f);
                return;
            }
            case 8: {
                // Content modes: 8 and 13 give 0, 9 and 14 give 1, 11 and 15 give 2, and 12 and 16
                // give 3.
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 0);
                return;
            }
            case 9: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 1);
                return;
            }
            case 10: {
                // Index 10 only closes the dialog and changes no setting.
                this.dialog.dismiss();
                return;
            }
            case 11: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 2);
                return;
            }
            case 12: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 3);
                return;
            }
            case 13: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 0);
                return;
            }
            case 14: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 1);
                return;
            }
            case 15: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 2);
                return;
            }
            case 16: {
                ArticleFollowReadSettingsDialog.dispatchContentShow(this.dialog, 3);
                return;
            }
            case 17: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                // The setting is written only while the dialog has a listener, but the dialog is
                // dismissed either way. Indices 17 and 19 store 1, and 18 and 20 store 0.
                if(settingsDialog.clickListener != null) {
                    SettingsStore.putValue("followPlayback", 1);
                }

                settingsDialog.dismiss();
                return;
            }
            case 18: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                if(settingsDialog.clickListener != null) {
                    SettingsStore.putValue("followPlayback", 0);
                }

                settingsDialog.dismiss();
                return;
            }
            case 19: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                if(settingsDialog.clickListener != null) {
                    SettingsStore.putValue("followPlayback", 1);
                }

                settingsDialog.dismiss();
                return;
            }
            case 20: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                if(settingsDialog.clickListener != null) {
                    SettingsStore.putValue("followPlayback", 0);
                }

                settingsDialog.dismiss();
                return;
            }
            case 21: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                // The listener must be an ArticleSpeakTabSyncListener or the cast fails. Indices
                // 21 and 22 select tab 0, and 23 and 24 select tab 1. A null listener just closes
                // the dialog.
                ArticleFollowSettingsListener listener = settingsDialog.clickListener;
                if(listener != null) {
                    ((ArticleSpeakTabSyncListener)listener).selectTab(0);
                }

                settingsDialog.dismiss();
                return;
            }
            case 22: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                ArticleFollowSettingsListener listener = settingsDialog.clickListener;
                if(listener != null) {
                    ((ArticleSpeakTabSyncListener)listener).selectTab(0);
                }

                settingsDialog.dismiss();
                return;
            }
            case 23: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                ArticleFollowSettingsListener listener = settingsDialog.clickListener;
                if(listener != null) {
                    ((ArticleSpeakTabSyncListener)listener).selectTab(1);
                }

                settingsDialog.dismiss();
                return;
            }
            case 24: {
                ArticleFollowReadSettingsDialog settingsDialog = this.dialog;
                ArticleFollowSettingsListener listener = settingsDialog.clickListener;
                if(listener != null) {
                    ((ArticleSpeakTabSyncListener)listener).selectTab(1);
                }

                settingsDialog.dismiss();
                return;
            }
            case 25: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 0.5f);
                return;
            }
            case 26: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 0.75f);
                return;
            }
            case 27: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.0f);
                return;
            }
            // Any index not listed, including negatives and values above 27, falls here and sets
            // speed 1.25.
            default: {
                ArticleFollowReadSettingsDialog.dispatchFollowPlaySpeed(this.dialog, 1.25f);
            }
        }
    }
}
