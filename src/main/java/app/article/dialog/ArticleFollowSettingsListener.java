package app.article.dialog;

/**
 * Listener of the follow-read settings dialog (ArticleFollowReadSettingsDialog.clickListener). The
 * speak screen's ArticleSpeakTabSyncListener is the one implementation; the dialog and its click
 * handlers cast to it to switch the speak tabs.
 */
public interface ArticleFollowSettingsListener {
}
