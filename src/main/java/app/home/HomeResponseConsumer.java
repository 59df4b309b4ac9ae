/*
 * Handles the value delivered for one home-screen request, choosing the branch by the code given
 * to the constructor and acting on the TabsActivity that the owning UserDataLoader holds as its
 * view. Branches that read a BaseResponse unwrap its result and update the activity, the user
 * cache or the shared NorlaLioManager. Most branches that read a Throwable only dismiss the
 * progress indicator, while code 5 clears the VIP data and code 11 still posts the share-invite
 * event. Codes 0 and 5 both end in loadWatchHistory, and code 12 reads the vipBean they store.
 */
package app.home;

import app.norlalio.NorlaLioManager;

import app.util.EventUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import app.share2.FocusAwareVodPlayer;
import app.share2.UserCacheHelper;
import progress.ProgressHelper;
import app.popup.PopupConfig;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.event.ShareInviteTaskEvent;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.TabsCallback;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.fragment.HomeFragment;

import java.util.List;

public final class HomeResponseConsumer implements a5.b_2 {
    /**
     * Supplies the view; every branch except code 6 casts it to TabsActivity, so another view type
     * fails with ClassCastException.
     */
    public final UserDataLoader owner;
    /**
     * Selects the branch in accept: codes 0 to 12 each have their own branch, and any other value
     * falls to the default, which treats obj as a Throwable.
     */
    public final int type;

    public HomeResponseConsumer(UserDataLoader loader, int i) {
        this.type = i;
        this.owner = loader;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse<UserVipBean> resp = (BaseResponse<UserVipBean>) obj;
                TabsActivity context = (TabsActivity) this.owner.view;
                // A null response or null result leaves vip at 0, so playSource is reset rather
                // than keeping a value from an earlier call.
                UserVipBean vipInfo = (resp != null) ? (UserVipBean) resp.getResult() : null;
                context.getClass();
                int vip = 0;
                if (vipInfo != null) {
                    vip = vipInfo.getIs_vip();
                }
                // playSource on the singleton manager holds the is_vip value; code 12 writes the
                // same field again from the vipBean stored on the next line.
                NorlaLioManager.getInstance().playSource = vip;
                context.vipBean = vipInfo;
                // Watch history is requested only after vipBean is set, so a history result
                // handled by code 12 copies this VIP flag.
                context.loadWatchHistory();
                return;
            case 1:
                BaseResponse<VersionBean> resp2 = (BaseResponse<VersionBean>) obj;
                TabsActivity context2 = (TabsActivity) this.owner.view;
                VersionBean version = (resp2 != null) ? (VersionBean) resp2.getResult() : null;
                // A null response or result passes null on to checkVersion.
                context2.checkVersion(version);
                return;
            case 2:
                Throwable err = (Throwable) obj;
                TabsActivity context3 = (TabsActivity) this.owner.view;
                if (err != null) {
                    err.getMessage();
                }
                context3.getClass();
                // Error codes 2, 4, 7, 9 and the default branch have the same visible effect: they
                // dismiss the progress indicator.
                ProgressHelper.dismiss();
                return;
            case 3:
                BaseResponse<HomeBannerBean> resp3 = (BaseResponse<HomeBannerBean>) obj;
                TabsActivity context4 = (TabsActivity) this.owner.view;
                HomeBannerBean bannerData = (resp3 != null) ? (HomeBannerBean) resp3.getResult() : null;
                context4.getClass();
                // A null banner result does nothing at all: no setting is read or written and no
                // fragment is touched.
                if (bannerData != null) {
                    String imageUrl = bannerData.getBanner_image();
                    String link = bannerData.getBanner_image_url();
                    int style = bannerData.getBanner_image_url_style();
                    boolean hasImage;
                    if (StringUtil2.isBlank(imageUrl)) {
                        hasImage = false;
                    } else {
                        hasImage = true;
                    }
                    // A blank image URL means there is no banner: the home tab, when present, is
                    // told the banner is hidden, and the stored banner settings are left as they
                    // were.
                    if (!hasImage) {
                        List list = context4.fragments;
                        boolean hasHomeFrag;
                        if (!StringUtil2.isListEmpty(list)) {
                            // Entry 0 counts as the home tab only when the list is non-empty and
                            // that entry is a non-null HomeFragment; the same check is repeated
                            // before each setBannerShown call.
                            if (context4.fragments.get(0) != null && (context4.fragments.get(0) instanceof HomeFragment)) {
                                hasHomeFrag = true;
                            } else {
                                hasHomeFrag = false;
                            }
                        } else {
                            hasHomeFrag = false;
                        }
                        if (hasHomeFrag) {
                            HomeFragment hf = (HomeFragment) context4.fragments.get(0);
                            hf.setBannerShown(false);
                            return;
                        }
                        return;
                    }
                    // With nothing stored, saved defaults to false, so the repeat check fails and
                    // the dialog is shown.
                    boolean saved = SettingsStore.getBoolean("HomeBannerShow", false);
                    String savedImg = SettingsStore.getString("HomeBanner", "");
                    String savedLink = SettingsStore.getString("HomeBannerUrl", "");
                    int savedStyle = SettingsStore.getInt("HomeBannerStyle", -1);
                    // the same banner was already stored, so no dialog is shown again
                    boolean noDialog = false;
                    // All of flag, image and style must match, and style 1 skips the link
                    // comparison: stored image A, style 1, link X against a new A, style 1, link Y
                    // skips the dialog, while style 2 with those links shows it. In this class the
                    // flag is only ever written false.
                    if (saved &&
                        imageUrl.equals(savedImg) &&
                        savedStyle == style &&
                        ((style == 1) || link.equals(savedLink))) {
                        noDialog = true;
                    }
                    if (noDialog) {
                        List list2 = context4.fragments;
                        boolean hasHome2;
                        if (!StringUtil2.isListEmpty(list2)) {
                            if (context4.fragments.get(0) != null && (context4.fragments.get(0) instanceof HomeFragment)) {
                                hasHome2 = true;
                            } else {
                                hasHome2 = false;
                            }
                        } else {
                            hasHome2 = false;
                        }
                        if (hasHome2) {
                            HomeFragment hf2 = (HomeFragment) context4.fragments.get(0);
                            hf2.setBannerShown(false);
                            return;
                        }
                        return;
                    }
                    // save settings
                    SettingsStore.putValue("HomeBannerShow", false);
                    SettingsStore.putValue("HomeBanner", imageUrl);
                    SettingsStore.putValue("HomeBannerUrl", link);
                    SettingsStore.putValue("HomeBannerStyle", style);
                    // build dialog
                    HomeBannerDialog dlg = new HomeBannerDialog(
                        context4,
                        "HomeBanner",
                        "HomeBannerUrl",
                        "HomeBannerStyle",
                        "HomeBannerShow"
                    );
                    // The dialog is given the names of the four setting keys, not their values,
                    // and its close listener is a TabsCallback bound to the activity.
                    TabsCallback click = new TabsCallback(context4);
                    dlg.setHomeBannerCloseClickListener(click);
                    // show banner fragment
                    List list3 = context4.fragments;
                    boolean hasHome3;
                    if (!StringUtil2.isListEmpty(list3)) {
                        if (context4.fragments.get(0) != null && (context4.fragments.get(0) instanceof HomeFragment)) {
                            hasHome3 = true;
                        } else {
                            hasHome3 = false;
                        }
                    } else {
                        hasHome3 = false;
                    }
                    // Without a home tab the dialog is still shown; only the setBannerShown call
                    // is skipped.
                    if (hasHome3) {
                        HomeFragment hf3 = (HomeFragment) context4.fragments.get(0);
                        hf3.setBannerShown(true);
                    }
                    // update dialog presentation
                    context4.pendingDialogs += 1;
                    context4.refreshPlayerState();
                    // Back press and an outside tap close it; it cannot be cancelled otherwise.
                    PopupConfig cfg = new PopupConfig();
                    cfg.enabled = true;
                    cfg.cancelable = false;
                    cfg.outsideCancelable = true;
                    cfg.dismissOnBack = true;
                    cfg.fullScreen = true;
                    cfg.animated = false;
                    dlg.popupConfig = cfg;
                    dlg.show();
                }
                return;
            case 4:
                Throwable err2 = (Throwable) obj;
                TabsActivity context6 = (TabsActivity) this.owner.view;
                context6.getClass();
                ProgressHelper.dismiss();
                return;
            case 5:
                Throwable err3 = (Throwable) obj;
                TabsActivity context7 = (TabsActivity) this.owner.view;
                if (err3 != null) {
                    err3.getMessage();
                }
                // On failure the VIP data is cleared, but watch history still loads, so code 12
                // then finds a null vipBean and sets playSource to 0.
                context7.vipBean = null;
                context7.loadWatchHistory();
                return;
            case 6:
                BaseResponse<?> resp6 = (BaseResponse<?>) obj;
                // The response is not read; only the view is touched.
                this.owner.view.getClass();
                return;
            case 7:
                Throwable err4 = (Throwable) obj;
                TabsActivity context9 = (TabsActivity) this.owner.view;
                if (err4 != null) {
                    err4.getMessage();
                }
                context9.getClass();
                ProgressHelper.dismiss();
                return;
            case 8:
                BaseResponse<UserBean> resp8 = (BaseResponse<UserBean>) obj;
                TabsActivity context10 = (TabsActivity) this.owner.view;
                UserBean userBean = (resp8 != null) ? (UserBean) resp8.getResult() : null;
                context10.getClass();
                // A null response or result leaves the cached user unchanged.
                if (userBean != null) {
                    UserCacheHelper helper = new UserCacheHelper();
                    UserCacheHelper.saveUserInfo(userBean);
                }
                return;
            case 9:
                Throwable err5 = (Throwable) obj;
                TabsActivity context11 = (TabsActivity) this.owner.view;
                if (err5 != null) {
                    err5.getMessage();
                }
                context11.getClass();
                ProgressHelper.dismiss();
                return;
            case 10:
                BaseResponse<?> resp10 = (BaseResponse<?>) obj;
                TabsActivity context12 = (TabsActivity) this.owner.view;
                context12.getClass();
                ShareInviteTaskEvent ev1 = new ShareInviteTaskEvent();
                // Codes 10 and 11 post the same ShareInviteTaskEvent, so listeners are notified
                // whether the request succeeded or failed.
                EventUtils.postEvent(ev1);
                return;
            case 11:
                Throwable err6 = (Throwable) obj;
                TabsActivity context13 = (TabsActivity) this.owner.view;
                context13.getClass();
                ShareInviteTaskEvent ev2 = new ShareInviteTaskEvent();
                EventUtils.postEvent(ev2);
                return;
            case 12:
                BaseResponse<DataBean<UserLookHistoryBean>> resp12 = (BaseResponse<DataBean<UserLookHistoryBean>>) obj;
                TabsActivity context14 = (TabsActivity) this.owner.view;
                UserLookHistoryBean history = null;
                // history stays null when the response, its result or the inner data is null.
                if (resp12 != null) {
                    DataBean<UserLookHistoryBean> data = (DataBean<UserLookHistoryBean>) resp12.getResult();
                    if (data != null) {
                        history = data.getData();
                    }
                }
                boolean hasHistory;
                if (history == null) {
                    hasHistory = false;
                } else {
                    context14.getClass();
                    String url = history.getM3u8_url();
                    // keepPlaying is true only for a record with a non-blank m3u8 URL, but a
                    // record with a blank URL still fills the activity fields and the manager
                    // below.
                    if (!StringUtil2.isBlank(url)) {
                        hasHistory = true;
                    } else {
                        hasHistory = false;
                    }
                }
                context14.keepPlaying = hasHistory;
                if (history != null) {
                    context14.title = history.getChapter_name();
                    context14.bookTitle = history.getBook_name();
                    context14.imageUrl = history.getBanner_image();
                    context14.progress = history.getPlayer_progress();
                    NorlaLioManager manager = NorlaLioManager.getInstance();
                    UserVipBean vip2 = context14.vipBean;
                    // vipFlag is 0 when vipBean is null, for example after code 5 has cleared it.
                    int vipFlag = 0;
                    if (vip2 != null) {
                        vipFlag = vip2.getIs_vip();
                    }
                    manager.playSource = vipFlag;
                    NorlaLioManager manager2 = NorlaLioManager.getInstance();
                    int bookId = history.getBook_id();
                    int chapterId = history.getBook_chapter_id();
                    String playUrl = history.getM3u8_url();
                    String chapterName = history.getChapter_name();
                    String banner = history.getBanner_image();
                    String bName = history.getBook_name();
                    float progress = history.getPlayer_progress();
                    manager2.getClass();
                    // The article and the separate manager fields are filled from the same values;
                    // note that the ArticleBean takes the chapter id before the book id.
                    manager2.article = new ArticleBean(chapterId, bookId, chapterName, playUrl, bName, banner, progress);
                    manager2.bookId = bookId;
                    manager2.chapterId = chapterId;
                    manager2.videoUrl = playUrl;
                    manager2.chapterName = chapterName;
                    manager2.coverUrl = banner;
                    manager2.bookName = bName;
                    manager2.playProgress = progress;
                    manager2.playStyle = 2;
                    // needsStart stays true unless a player exists and startVodPlay returns 0.
                    manager2.needsStart = true;
                    manager2.loadCover();
                    FocusAwareVodPlayer player = manager2.player;
                    if (player != null) {
                        // The current playback is stopped and autoplay is turned off before the
                        // new source starts at the stored progress.
                        player.stopPlay(false);
                        manager2.player.setAutoPlay(false);
                        FocusAwareVodPlayer p2 = manager2.player;
                        float resume = manager2.playProgress;
                        p2.setStartTime(resume);
                        FocusAwareVodPlayer p3 = manager2.player;
                        // The stored URL is passed through buildCloudUrl, and that result, not the
                        // raw m3u8 URL, is what starts playing.
                        String cloud = StringUtil2.buildCloudUrl(manager2.videoUrl);
                        int rc = p3.startVodPlay(cloud);
                        if (rc == 0) {
                            manager2.needsStart = false;
                        }
                    }
                    // This runs whether or not playback started, or even when no player exists.
                    context14.refreshPlayerState();
                } else {
                    // With no record the manager gets onVisibilityChanged(0) instead, and
                    // keepPlaying has already been set to false.
                    NorlaLioManager.getInstance().onVisibilityChanged(0);
                }
                return;
            default:
                // Any code not listed above lands here and must be given a Throwable or null.
                Throwable err8 = (Throwable) obj;
                TabsActivity context15 = (TabsActivity) this.owner.view;
                if (err8 != null) {
                    err8.getMessage();
                }
                context15.getClass();
                ProgressHelper.dismiss();
                return;
        }
    }
}
