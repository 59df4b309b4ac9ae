/*
 * Applies the results of the mine screen's requests to MineFragment, with the branch fixed by
 * caseId. Success cases receive a BaseResponse. Case 0 applies config images and a follow-up
 * chosen by pageIndex, 2 clears the login, 5 fills the profile, 7 updates the VIP panel, 9 shows
 * the update button and 11 handles a successful exchange. Error cases receive a Throwable. Most of
 * them pass its message to onUserUpdated, while case 8 changes nothing. Case 11 calls back into
 * MinePresenter, so a config reload after an exchange ends in case 0 with pageIndex 3.
 */
package app.mine.presenter;

import app.util.FileUtils;
import app.util.ImageLoader;
import app.util.StringUtil2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.fragment.MineFragment;

import app.dispatch.ImageSizeCallback;
import app.dispatch.LayoutListener;
import org.greenrobot.eventbus.EventBus;
import app.share2.UserCacheHelper;
import app.mine.view.MineView;
import app.popup.PopupConfig;
import progress.ProgressHelper;
import app.rx.functions.ResponseConsumer;
import app.tag.TaggedValue;
import app.ui.binding.ConstraintContentBinding;

public final class MineCallback implements ResponseConsumer {
    /**
     * The branch taken in accept is chosen here. Cases 0, 2, 5, 7, 9 and 11 cast the argument to
     * BaseResponse; every other value casts it to Throwable.
     */
    public final int caseId;
    public final MinePresenter presenter;

    public MineCallback(MinePresenter minePresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = minePresenter;
    }

    @Override
    public final void accept(Object obj) {
        String codeOverBanner;
        String codeOverBannerUrl;
        MinePresenter minePresenter = this.presenter;
        switch (this.caseId) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                MineView mineView = (MineView) minePresenter.view;
                TextBean textBean = baseResponse != null ? (TextBean) baseResponse.getResult() : null;
                MineFragment mineFragment = (MineFragment) mineView;
                // The result is stored first because every flag and dialog below rereads
                // exchangeBean. A null response stores null, which makes all four image flags
                // false.
                mineFragment.exchangeBean = textBean;
                // The first portrait image is shown only when use_image_android is non-blank. The
                // landscape flag on the next line works the same way with the "_heng" field.
                mineFragment.portraitFirstVisible = (textBean == null || StringUtil2.isBlank(textBean.getUse_image_android())) ? false : true;
                TextBean landscapeBean = mineFragment.exchangeBean;
                mineFragment.landscapeFirstVisible = (landscapeBean == null || StringUtil2.isBlank(landscapeBean.getUse_image_android_heng())) ? false : true;
                if (mineFragment.portraitFirstVisible) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    TextBean imageBean = mineFragment.exchangeBean;
                    // The ImageSizeCallback index ties each load to its view: 2 for iconImage
                    // here, 3 for bannerImage, 0 for avatarImage and 1 for coverImage.
                    imageLoader.loadAppCompatImageWithListener(context, StringUtil2.toCloudUrl(imageBean != null ? imageBean.getUse_image_android() : ""), ((ConstraintContentBinding) mineFragment.binding).iconImage, new ImageSizeCallback(mineFragment, 2));
                }
                if (mineFragment.landscapeFirstVisible) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    TextBean imageBean = mineFragment.exchangeBean;
                    imageLoader.loadAppCompatImageWithListener(context, StringUtil2.toCloudUrl(imageBean != null ? imageBean.getUse_image_android_heng() : ""), ((ConstraintContentBinding) mineFragment.binding).bannerImage, new ImageSizeCallback(mineFragment, 3));
                }
                // updateLogoLayout runs once after the first pair of flags is set and again below
                // after the second pair, each time with the current configuration.
                mineFragment.updateLogoLayout(mineFragment.getResources().getConfiguration());
                TextBean secondPortraitBean = mineFragment.exchangeBean;
                // The second pair of flags follows the same rule, using use_image2 and
                // use_image2_heng.
                mineFragment.portraitSecondVisible = (secondPortraitBean == null || StringUtil2.isBlank(secondPortraitBean.getUse_image2())) ? false : true;
                TextBean secondLandscapeBean = mineFragment.exchangeBean;
                mineFragment.landscapeSecondVisible = (secondLandscapeBean == null || StringUtil2.isBlank(secondLandscapeBean.getUse_image2_heng())) ? false : true;
                if (mineFragment.portraitSecondVisible) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    TextBean imageBean = mineFragment.exchangeBean;
                    imageLoader.loadAppCompatImageWithListener(context, StringUtil2.toCloudUrl(imageBean != null ? imageBean.getUse_image2() : ""), ((ConstraintContentBinding) mineFragment.binding).avatarImage, new ImageSizeCallback(mineFragment, 0));
                }
                if (mineFragment.landscapeSecondVisible) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    TextBean imageBean = mineFragment.exchangeBean;
                    imageLoader.loadAppCompatImageWithListener(context, StringUtil2.toCloudUrl(imageBean != null ? imageBean.getUse_image2_heng() : ""), ((ConstraintContentBinding) mineFragment.binding).coverImage, new ImageSizeCallback(mineFragment, 1));
                }
                mineFragment.updateLogoLayout(mineFragment.getResources().getConfiguration());
                // pageIndex picks the follow-up. 1 opens the exchange dialog, 2 the
                // customer-service dialog and 3 the banner popup; any other value only updates the
                // images. Of these, only branch 3 dismisses the progress.
                int pageIndex = mineFragment.pageIndex;
                if (pageIndex == 1) {
                    mineFragment.showExchangeDialog();
                    return;
                }
                if (pageIndex == 2) {
                    TextBean kefuBean = mineFragment.exchangeBean;
                    String kefuImage = kefuBean != null ? kefuBean.getKefu_image() : "";
                    TextBean serverBean = mineFragment.exchangeBean;
                    // Missing bean fields fall back to empty strings, so the dialog never receives
                    // null from a null bean.
                    mineFragment.showCustomerServiceDialog(kefuImage, serverBean != null ? serverBean.getServer_url() : "");
                    return;
                }
                if (pageIndex == 3) {
                    ProgressHelper.dismiss();
                    TextBean bannerBean = mineFragment.exchangeBean;
                    if (bannerBean != null) {
                        codeOverBanner = bannerBean.getCode_over_banner();
                    } else {
                        codeOverBanner = "";
                    }
                    TextBean bannerUrlBean = mineFragment.exchangeBean;
                    if (bannerUrlBean != null) {
                        codeOverBannerUrl = bannerUrlBean.getCode_over_banner_url();
                    } else {
                        codeOverBannerUrl = "";
                    }
                    TextBean bannerTypeBean = mineFragment.exchangeBean;
                    // The banner link type defaults to 0 when there is no config bean.
                    int code_over_banner_url_type = bannerTypeBean != null ? bannerTypeBean.getCode_over_banner_url_type() : 0;
                    // No popup is built when the banner image is blank. The URL and type may still
                    // be empty when it is shown.
                    if (!StringUtil2.isBlank(codeOverBanner)) {
                        BasePopupView bannerDialog = new HomeBannerDialog(mineFragment.context, codeOverBanner, codeOverBannerUrl, code_over_banner_url_type);
                        PopupConfig popupConfig = new PopupConfig();
                        // This is a chained assignment: back press dismisses the popup and a touch
                        // outside does not. The same Boolean values then turn the shadow
                        // background on and the blur background off.
                        Boolean enabled = popupConfig.dismissOnBackPressed = Boolean.TRUE;
                        Boolean disabled = popupConfig.dismissOnTouchOutside = Boolean.FALSE;
                        popupConfig.hasShadowBg = enabled;
                        popupConfig.hasBlurBg = disabled;
                        popupConfig.destroyOnDismiss = true;
                        popupConfig.lightStatusBar = false;
                        bannerDialog.b = popupConfig;
                        bannerDialog.q();
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                // A failed request passes its message to onUserUpdated, or an empty string for a
                // null throwable. Cases 1, 3, 4, 6, 10 and default all behave this way.
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
            case 2: {
                BaseResponse baseResponse = (BaseResponse) obj;
                ((MineFragment) ((MineView) minePresenter.view)).getClass();
                // The response body is not read. The progress is dismissed, the cached login is
                // cleared, and NotificationEvent(7) then TaggedValue(2) are posted on the default
                // EventBus.
                ProgressHelper.dismiss();
                new UserCacheHelper();
                UserCacheHelper.clearLoginCache();
                EventBus.getDefault().post(new NotificationEvent(7));
                EventBus.getDefault().post(new TaggedValue(2));
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
            case 5: {
                BaseResponse baseResponse = (BaseResponse) obj;
                MineView mineView = (MineView) minePresenter.view;
                UserBean userBean = baseResponse != null ? (UserBean) baseResponse.getResult() : null;
                MineFragment mineFragment = (MineFragment) mineView;
                // The field is overwritten even with null, so later reads of userBean see no user
                // after an empty response.
                mineFragment.userBean = userBean;
                // A null user ends here, with the progress dismissed and a string-resource toast.
                // Nothing is cached or rendered.
                if (userBean == null) {
                    ProgressHelper.dismiss();
                    mineFragment.showToast(mineFragment.getString(2131886124));
                    return;
                }
                new UserCacheHelper();
                // Only a non-null user reaches the cache. The avatar and texts below all read from
                // the stored field.
                UserCacheHelper.saveUserInfo(mineFragment.userBean);
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Context context = mineFragment.context;
                String cloudUrl = StringUtil2.toCloudUrl(mineFragment.userBean.getAvatar());
                ShapeableImageView shapeableImageView = ((ConstraintContentBinding) mineFragment.binding).photoImage;
                imageLoader.getClass();
                ImageLoader.loadImageDontAnimate(context, cloudUrl, shapeableImageView);
                ((ConstraintContentBinding) mineFragment.binding).detailText.setText(!StringUtil2.isBlank(mineFragment.userBean.getNickname()) ? mineFragment.userBean.getNickname() : "");
                ((ConstraintContentBinding) mineFragment.binding).noteText.setText((StringUtil2.isBlank(mineFragment.userBean.getMobile()) || mineFragment.userBean.getMobile().contains("@")) ? "" : mineFragment.getString(2131886362, mineFragment.userBean.getMobile_text()));
                ((ConstraintContentBinding) mineFragment.binding).nameText.setText(mineFragment.getString(2131886360, !StringUtil2.isBlank(mineFragment.userBean.getShow_user_id()) ? mineFragment.userBean.getShow_user_id() : mineFragment.userBean.getId() + ""));
                ((ConstraintContentBinding) mineFragment.binding).valueText.setText(!StringUtil2.isBlank(mineFragment.userBean.getLikes()) ? mineFragment.userBean.getLikes() : "0");
                ((ConstraintContentBinding) mineFragment.binding).countText.setText(!StringUtil2.isBlank(mineFragment.userBean.getFollowers()) ? mineFragment.userBean.getFollowers() : "0");
                ((ConstraintContentBinding) mineFragment.binding).subtitleText.setText(!StringUtil2.isBlank(mineFragment.userBean.getFans()) ? mineFragment.userBean.getFans() : "0");
                // The progress closes only after the avatar load has started and the texts are
                // set. Blank counts show "0". The phone note stays empty when the mobile is blank
                // or contains "@", so "a@b" shows nothing. The name text uses show_user_id, or the
                // numeric id as a string when that is blank.
                ProgressHelper.dismiss();
                return;
            }
            case 6: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
            case 7: {
                BaseResponse baseResponse = (BaseResponse) obj;
                MineView mineView = (MineView) minePresenter.view;
                UserVipBean userVipBean = baseResponse != null ? (UserVipBean) baseResponse.getResult() : null;
                MineFragment mineFragment = (MineFragment) mineView;
                // This is stored even when null, so the fragment always holds the latest VIP
                // result.
                mineFragment.userVipBean = userVipBean;
                // Without VIP data, bottomPanel is GONE (8) and actionButton and overlayContainer
                // are VISIBLE (0). This matches the non-VIP layout set further down.
                if (userVipBean == null) {
                    ((ConstraintContentBinding) mineFragment.binding).bottomPanel.setVisibility(8);
                    ((ConstraintContentBinding) mineFragment.binding).actionButton.setVisibility(0);
                    ((ConstraintContentBinding) mineFragment.binding).overlayContainer.setVisibility(0);
                    mineFragment.updateBottomViews(mineFragment.getResources().getConfiguration());
                    return;
                }
                // the cached keys are the image URLs without query and fragment
                String portraitUrl = StringUtil2.toCloudUrl(userVipBean.getVip_expire_image());
                String portraitKey = portraitUrl;
                if (!TextUtils.isEmpty(portraitUrl)) {
                    // For example, "img/a.png?t=1#top" gives the key "img/a.png". An empty URL is
                    // not parsed and stays as its own key.
                    portraitKey = Uri.parse(portraitUrl).buildUpon().clearQuery().fragment(null).build().toString();
                }
                String landscapeUrl = StringUtil2.toCloudUrl(mineFragment.userVipBean.getVip_expire_image_heng());
                String landscapeKey = landscapeUrl;
                if (!TextUtils.isEmpty(landscapeUrl)) {
                    landscapeKey = Uri.parse(landscapeUrl).buildUpon().clearQuery().fragment(null).build().toString();
                }
                // An image reloads only when its stripped key differs from the one held on the
                // fragment. A URL whose only change is "?t=2" instead of "?t=1" does not reload,
                // yet the full URL with its query is what gets loaded.
                if (!TextUtils.equals(mineFragment.cachedTitle, portraitKey)) {
                    mineFragment.cachedTitle = portraitKey;
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    AppCompatImageView appCompatImageView = ((ConstraintContentBinding) mineFragment.binding).starIcon;
                    imageLoader.getClass();
                    // Index 4 marks the starIcon load; the heartIcon load below uses 5.
                    ImageLoader.loadImageWithListener(context, portraitUrl, appCompatImageView, new ImageSizeCallback(mineFragment, 4));
                }
                if (!TextUtils.equals(mineFragment.cachedContent, landscapeKey)) {
                    mineFragment.cachedContent = landscapeKey;
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = mineFragment.context;
                    AppCompatImageView appCompatImageView = ((ConstraintContentBinding) mineFragment.binding).heartIcon;
                    imageLoader.getClass();
                    ImageLoader.loadImageWithListener(context, landscapeUrl, appCompatImageView, new ImageSizeCallback(mineFragment, 5));
                }
                ((ConstraintContentBinding) mineFragment.binding).hintText.setText(mineFragment.getString(2131886877, mineFragment.userVipBean.getExpires_time_text()));
                ((ConstraintContentBinding) mineFragment.binding).bottomPanel.setVisibility(mineFragment.userVipBean.getIs_vip() == 1 ? 0 : 8);
                ((ConstraintContentBinding) mineFragment.binding).actionButton.setVisibility(mineFragment.userVipBean.getIs_vip() == 1 ? 8 : 0);
                ((ConstraintContentBinding) mineFragment.binding).overlayContainer.setVisibility(0);
                // The expiry text is filled in. bottomPanel is shown only when is_vip is 1, and
                // actionButton only otherwise, so is_vip 0 gives panel GONE and button VISIBLE.
                // updateBottomViews then runs with these visibilities.
                mineFragment.updateBottomViews(mineFragment.getResources().getConfiguration());
                return;
            }
            case 8: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                // A failed VIP load changes no view. The message is read but not used.
                if (throwable != null) {
                    throwable.getMessage();
                }
                mineView.getClass();
                return;
            }
            case 9: {
                BaseResponse baseResponse = (BaseResponse) obj;
                MineView mineView = (MineView) minePresenter.view;
                VersionBean versionBean = baseResponse != null ? (VersionBean) baseResponse.getResult() : null;
                MineFragment mineFragment = (MineFragment) mineView;
                // The version result is stored before the checks. A null result hides
                // secondaryButton.
                mineFragment.versionBean = versionBean;
                if (versionBean == null) {
                    ((ConstraintContentBinding) mineFragment.binding).secondaryButton.setVisibility(8);
                    return;
                } else {
                    // The button appears only when compareVersions returns exactly -1 for the
                    // installed version against newversion and status is 1. A global layout
                    // listener is then added to it. Any other result leaves its visibility
                    // unchanged.
                    if (StringUtil2.compareVersions(FileUtils.getAppVersion(mineFragment.context), versionBean.getNewversion()) == -1 && versionBean.getStatus() == 1) {
                        ((ConstraintContentBinding) mineFragment.binding).secondaryButton.setVisibility(0);
                        ((ConstraintContentBinding) mineFragment.binding).secondaryButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(mineFragment, 0));
                        return;
                    }
                    return;
                }
            }
            case 10: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
            case 11: {
                BaseResponse baseResponse = (BaseResponse) obj;
                MineView mineView = (MineView) minePresenter.view;
                // A null response gives an empty toast message.
                String msg = baseResponse != null ? baseResponse.getMsg() : "";
                MineFragment mineFragment = (MineFragment) mineView;
                mineFragment.getClass();
                // TaggedValue(12) is posted and the VIP info is reloaded. c is called on any
                // existing exchange dialog, and then the field is cleared.
                EventBus.getDefault().post(new TaggedValue(12));
                ((MinePresenter) mineFragment.presenter).loadVipInfo();
                BasePopupView exchangeDialog = mineFragment.exchangeDialog;
                if (exchangeDialog != null) {
                    exchangeDialog.c();
                }
                mineFragment.exchangeDialog = null;
                mineFragment.showToast(msg);
                mineFragment.showLoading();
                // pageIndex must be 3 before loadConfig runs, because its success path in case 0
                // reads it. That path shows the banner popup and dismisses the loading indicator
                // started just above.
                mineFragment.pageIndex = 3;
                ((MinePresenter) mineFragment.presenter).loadConfig();
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                MineView mineView = (MineView) minePresenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((MineFragment) mineView).onUserUpdated(message);
                return;
            }
        }
    }
}
