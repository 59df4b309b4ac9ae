/*
 * Delivers each response of the home screen's requests to the HomeFragment held as the loader's
 * view. The type fixed at construction chooses one branch. Success branches (0, 1, 3, 6, 10, 12,
 * 14 and 16) cast the value to BaseResponse and fill the fragment's lists, adapters, stored
 * settings and banner views. The others cast it to Throwable and report it through onLoadError.
 * Every branch accepts a null value. Branches share fragment state: type 1 writes pendingAction
 * and type 10 branches on it, and type 16 replaces bookHome, which HomeClockInConsumer later
 * increments.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ArticleHomeAdapter;
import app.ui.binding.HomeBinding;
import app.dispatch.HomeImageLoadListener;
import app.dispatch.HomeRefreshTask;
import app.dispatch.HomeRunnable;
import events.EventCenter;
import app.popup.PopupConfig;
import progress.ProgressHelper;
import reactivefunc.ResponseConsumer;
import app.share2.AdapterUpdates;
import app.tag.TaggedValue;
import app.util.ImageLoader;
import app.util.SettingsStore;
import app.util.StringUtil2;

public final class HomeFragmentConsumer implements ResponseConsumer {
    /**
     * Every branch casts the loader's view to HomeFragment, so it must be one when results arrive.
     */
    public final HomeTaskLoader presenter;
    /**
     * Selects one branch of accept. Any value outside 0 to 16 is handled as an error.
     */
    public final int type;

    public HomeFragmentConsumer(HomeTaskLoader homeTaskLoader, int i) {
        this.type = i;
        this.presenter = homeTaskLoader;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                List arrayList;
                BaseResponse baseResponse = (BaseResponse) obj;
                HomeFragment homeFragment = (HomeFragment) this.presenter.view;
                if (baseResponse != null) {
                    arrayList = (List) baseResponse.getResult();
                } else {
                    arrayList = null;
                }
                ArrayList arrayList2 = homeFragment.clockInDays;
                ArrayList arrayList3 = new ArrayList<>();
                // The placeholder day with id -1 goes ahead of the returned days only when some
                // came back. An empty or null result therefore hands updateItems an empty list.
                if (!StringUtil2.isListEmpty(arrayList)) {
                    arrayList3.add(new DayClockInBean(-1, "更早"));
                    arrayList3.addAll(arrayList);
                }
                // clockInDays is passed as the adapter's current list along with the new one, and
                // the scan below reads clockInDays after this call.
                AdapterUpdates.updateItems(homeFragment.clockInAdapter, arrayList2, arrayList3, 1);
                // Reset before the scan so that todayIndex stays -1 when no entry is marked as
                // today.
                homeFragment.todayIndex = -1;
                if (!StringUtil2.isListEmpty(arrayList2)) {
                    int size = arrayList2.size();
                    int i = 0;
                    while (i < size) {
                        // The first entry marked as today wins: its date and index are stored, and
                        // updateToday is called once.
                        if (((DayClockInBean) arrayList2.get(i)).isToday()) {
                            homeFragment.todayDate = ((DayClockInBean) arrayList2.get(i)).getDate();
                            homeFragment.todayIndex = i;
                            homeFragment.updateToday();
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // The refresh task is posted to the day strip only when the fragment reports its
                // content ready, so it runs after the work already queued for that view.
                if (homeFragment.isContentReady()) {
                    ((HomeBinding) homeFragment.binding).clockInList.post(new HomeRefreshTask(homeFragment, 0));
                    return;
                }
                return;
            case 1:
                String str;
                // The response message becomes the toast, or an empty string when the response is
                // null.
                BaseResponse baseResponse2 = (BaseResponse) obj;
                HomeFragment homeFragment2 = (HomeFragment) this.presenter.view;
                if (baseResponse2 != null) {
                    str = baseResponse2.getMsg();
                } else {
                    str = "";
                }
                homeFragment2.getClass();
                EventCenter.getDefault().post(new TaggedValue(12));
                BasePopupView basePopupView = homeFragment2.popupView;
                // Any open popup is dismissed and its reference cleared, so later checks of
                // popupView find none.
                if (basePopupView != null) {
                    basePopupView.dismiss();
                }
                homeFragment2.popupView = null;
                homeFragment2.showToast(str);
                // pendingAction 2 is set before the share-invite load starts. Whenever the
                // banner-text branch (type 10) next runs, it takes its code-over dialog path.
                homeFragment2.pendingAction = 2;
                ((HomeTaskLoader) homeFragment2.presenter).loadShareInviteTask();
                return;
            case 2:
                String str4;
                Throwable th = (Throwable) obj;
                HomeFragment homeFragment3 = (HomeFragment) this.presenter.view;
                // Error branches 2, 5, 7, 8, 9, 11, 13, 15 and the default share this shape: a
                // null Throwable becomes an empty message.
                if (th != null) {
                    str4 = th.getMessage();
                } else {
                    str4 = "";
                }
                homeFragment3.onLoadError(str4);
                return;
            // Level list: it is cleared, then rebuilt with an entry of id 0 always first and any
            // returned levels after it. The picker list therefore holds at least one entry.
            case 3:
                BaseResponse baseResponse3 = (BaseResponse) obj;
                HomeFragment homeFragment4 = (HomeFragment) this.presenter.view;
                List<ArticleLevelBean> arrayList4 = baseResponse3 != null ? (List) baseResponse3.getResult() : null;
                ArrayList<ArticleLevelBean> arrayList5 = homeFragment4.levels;
                arrayList5.clear();
                arrayList5.add(new ArticleLevelBean(0, "全部级别", ""));
                if (!StringUtil2.isListEmpty(arrayList4)) {
                    arrayList5.addAll(arrayList4);
                }
                homeFragment4.updateLevelPicker();
                return;
            case 4:
                // Type 4 reports an error with an empty message, whatever the Throwable holds.
                Throwable th2 = (Throwable) obj;
                ((HomeFragment) this.presenter.view).onLoadError("");
                return;
            case 5:
                String str3;
                Throwable th3 = (Throwable) obj;
                HomeFragment homeFragment5 = (HomeFragment) this.presenter.view;
                if (th3 != null) {
                    str3 = th3.getMessage();
                } else {
                    str3 = "";
                }
                homeFragment5.onLoadError(str3);
                return;
            case 6:
                BaseResponse baseResponse4 = (BaseResponse) obj;
                return;
            case 7:
                String str6;
                Throwable th4 = (Throwable) obj;
                HomeFragment homeFragment7 = (HomeFragment) this.presenter.view;
                if (th4 != null) {
                    str6 = th4.getMessage();
                } else {
                    str6 = "";
                }
                homeFragment7.onLoadError(str6);
                return;
            case 8:
                String str5;
                Throwable th5 = (Throwable) obj;
                HomeFragment homeFragment8 = (HomeFragment) this.presenter.view;
                if (th5 != null) {
                    str5 = th5.getMessage();
                } else {
                    str5 = "";
                }
                homeFragment8.onLoadError(str5);
                return;
            case 9:
                String str7;
                Throwable th6 = (Throwable) obj;
                HomeFragment homeFragment9 = (HomeFragment) this.presenter.view;
                if (th6 != null) {
                    str7 = th6.getMessage();
                } else {
                    str7 = "";
                }
                homeFragment9.onLoadError(str7);
                return;
            case 10:
                TextBean textBean;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                HomeFragment homeFragment10 = (HomeFragment) this.presenter.view;
                if (baseResponse5 != null) {
                    textBean = (TextBean) baseResponse5.getResult();
                } else {
                    textBean = null;
                }
                // bannerText is replaced even when the result is null.
                homeFragment10.bannerText = textBean;
                if (textBean != null) {
                    // Without a result, the video explanation title falls back to a fixed default,
                    // and the other four settings fall back to empty strings.
                    str = textBean.getJingjiangke_title();
                } else {
                    str = "录播互动视频课";
                }
                // The settings are written before the adapter reads APPShareTitle below, so the
                // adapter picks up the value just stored.
                SettingsStore.putValue("VideoExplanationTitle", str);
                SettingsStore.putValue("VideoExplanationSuperscriptTitle", textBean != null ? textBean.getJiaobiao_title() : "");
                SettingsStore.putValue("APPShareHomeImage", textBean != null ? textBean.getShare_index_image() : "");
                SettingsStore.putValue("APPShareHomeContent", textBean != null ? textBean.getShare_index_text() : "");
                SettingsStore.putValue("APPShareTitle", textBean != null ? textBean.getShare_index_title() : "");
                ArticleHomeAdapter articleHomeAdapter = homeFragment10.articleAdapter;
                if (articleHomeAdapter != null) {
                    String string;
                    // The adapter's fallback share title comes from a string resource when it has
                    // a context, otherwise from a literal. It serves only as the default passed to
                    // getString for APPShareTitle.
                    if (articleHomeAdapter.context != null) {
                        string = articleHomeAdapter.context.getString(R.string.app_review_share_grade);
                    } else {
                        string = "分享到班级";
                    }
                    articleHomeAdapter.appShareTitle = SettingsStore.getString("APPShareTitle", string);
                }
                String str2;
                if (textBean != null) {
                    str2 = textBean.getShiwen_index_banner_url();
                } else {
                    str2 = "";
                }
                // bannerUrl is set before the branch below and is empty when there is no result.
                homeFragment10.bannerUrl = str2;
                // pendingAction picks how the banner is shown. 1 refreshes it, 2 shows the
                // code-over dialog, 3 shows the secondary banner, and any other value loads the
                // default banner images. The value is read here but not changed.
                int i2 = homeFragment10.pendingAction;
                if (i2 == 1) {
                    homeFragment10.refreshBanner();
                    return;
                } else if (i2 == 2) {
                    String codeOverBanner;
                    if (textBean != null) {
                        codeOverBanner = textBean.getCode_over_banner();
                    } else {
                        codeOverBanner = "";
                    }
                    String str8;
                    if (textBean != null) {
                        str8 = textBean.getCode_over_banner_url();
                    } else {
                        str8 = "";
                    }
                    int i3 = 0;
                    if (textBean != null) {
                        i3 = textBean.getCode_over_banner_url_type();
                    }
                    // The dialog appears only when the code-over banner text is not blank. Without
                    // a result, its link defaults to empty and its link type to 0.
                    if (!StringUtil2.isBlank(codeOverBanner)) {
                        BasePopupView basePopupView2 = new HomeBannerDialog(homeFragment10.context, codeOverBanner, str8, i3);
                        // The popup is set to close on back and by itself, but not on an outside
                        // touch. It has no shaded background, is destroyed when dismissed and is
                        // not moved up for the keyboard.
                        PopupConfig popupConfig = new PopupConfig();
                        Boolean bool = Boolean.TRUE;
                        popupConfig.dismissOnBack = bool;
                        Boolean bool2 = Boolean.FALSE;
                        popupConfig.dismissOnOutsideTouch = bool2;
                        popupConfig.autoDismiss = bool;
                        popupConfig.shadowBackground = bool2;
                        popupConfig.destroyOnDismiss = true;
                        popupConfig.moveUpToKeyboard = false;
                        basePopupView2.popupInfo = popupConfig;
                        basePopupView2.show();
                        return;
                    }
                    return;
                } else if (i2 == 3) {
                    homeFragment10.showSecondaryBanner();
                    return;
                } else {
                    homeFragment10.showDefaultBanner();
                    // Each of the two banner images loads from its cloud URL when one is present,
                    // using the same drawable as placeholder and error image. A blank or missing
                    // URL sets the default background instead, with the flag true for the wide
                    // image. Both images then get a black background, whichever path was taken.
                    if (textBean != null && !StringUtil2.isBlank(textBean.getShiwen_index_banner())) {
                        String cloudUrl = StringUtil2.toCloudUrl(textBean.getShiwen_index_banner());
                        AppCompatImageView appCompatImageView = ((HomeBinding) homeFragment10.binding).bannerImage;
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        Context context = homeFragment10.context;
                        HomeImageLoadListener homeImageLoadListener = new HomeImageLoadListener(homeFragment10, appCompatImageView, false);
                        imageLoader.getClass();
                        ImageLoader.loadImageWithSize(context, cloudUrl, appCompatImageView, R.drawable.icon_bg_home_banner, R.drawable.icon_bg_home_banner, homeImageLoadListener);
                    } else {
                        homeFragment10.setDefaultBackground(((HomeBinding) homeFragment10.binding).bannerImage, false);
                    }
                    if (textBean != null && !StringUtil2.isBlank(textBean.getShiwen_index_banner_heng())) {
                        String cloudUrl2 = StringUtil2.toCloudUrl(textBean.getShiwen_index_banner_heng());
                        AppCompatImageView appCompatImageView2 = ((HomeBinding) homeFragment10.binding).wideBannerImage;
                        ImageLoader imageLoader2 = ImageLoader.INSTANCE;
                        Context context2 = homeFragment10.context;
                        HomeImageLoadListener homeImageLoadListener2 = new HomeImageLoadListener(homeFragment10, appCompatImageView2, true);
                        imageLoader2.getClass();
                        ImageLoader.loadImageWithSize(context2, cloudUrl2, appCompatImageView2, R.drawable.icon_bg_home_banner_hold, R.drawable.icon_bg_home_banner_hold, homeImageLoadListener2);
                    } else {
                        homeFragment10.setDefaultBackground(((HomeBinding) homeFragment10.binding).wideBannerImage, true);
                    }
                    ((HomeBinding) homeFragment10.binding).bannerImage.setBackgroundColor(Color.parseColor("#000000"));
                    ((HomeBinding) homeFragment10.binding).wideBannerImage.setBackgroundColor(Color.parseColor("#000000"));
                    return;
                }
            case 11:
                String str9;
                Throwable th7 = (Throwable) obj;
                HomeFragment homeFragment11 = (HomeFragment) this.presenter.view;
                if (th7 != null) {
                    str9 = th7.getMessage();
                } else {
                    str9 = "";
                }
                homeFragment11.onLoadError(str9);
                return;
            case 12:
                List arrayList6;
                BaseResponse baseResponse8 = (BaseResponse) obj;
                DataBean dataBean = baseResponse8 != null ? (DataBean) baseResponse8.getResult() : null;
                HomeFragment homeFragment12 = (HomeFragment) this.presenter.view;
                if (dataBean != null) {
                    arrayList6 = (List) dataBean.getData();
                } else {
                    arrayList6 = null;
                }
                homeFragment12.getClass();
                // The placeholder article with id -1 is appended to the end of the returned list
                // itself, and only when that list is non-empty. In the day strip the placeholder
                // leads instead.
                if (!StringUtil2.isListEmpty(arrayList6)) {
                    arrayList6.add(new ArticleHomeBean(-1, "更早"));
                }
                ArticleHomeAdapter articleHomeAdapter2 = homeFragment12.articleAdapter;
                ArrayList arrayList7 = homeFragment12.articles;
                // A null data list is passed straight to updateItems. Both refresh and load-more
                // are then finished, so the layout ends whichever gesture started this load.
                AdapterUpdates.updateItems(articleHomeAdapter2, arrayList7, arrayList6, 1);
                ((HomeBinding) homeFragment12.binding).articleList.post(new HomeRunnable(homeFragment12, 1));
                ((HomeBinding) homeFragment12.binding).refreshLayout.finishRefresh();
                ((HomeBinding) homeFragment12.binding).refreshLayout.finishLoadMore();
                ProgressHelper.hideLoading();
                return;
            case 13:
                String str10;
                Throwable th8 = (Throwable) obj;
                HomeFragment homeFragment13 = (HomeFragment) this.presenter.view;
                if (th8 != null) {
                    str10 = th8.getMessage();
                } else {
                    str10 = "";
                }
                homeFragment13.onLoadError(str10);
                return;
            case 14:
                BaseResponse baseResponse6 = (BaseResponse) obj;
                HomeFragment homeFragment14 = (HomeFragment) this.presenter.view;
                List arrayList8 = baseResponse6 != null ? (List) baseResponse6.getResult() : null;
                // The level container is hidden with INVISIBLE, which keeps its layout space,
                // until a level with id 601 is found.
                homeFragment14.levelContainer.setVisibility(View.INVISIBLE);
                if (!StringUtil2.isListEmpty(arrayList8)) {
                    int size2 = arrayList8.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        // Only the first match sets the label text and shows the container. With
                        // no match, or an empty or null list, the container stays hidden.
                        if (((ArticleLevelBean) arrayList8.get(i4)).getId() == 601) {
                            homeFragment14.levelText.setText(((ArticleLevelBean) arrayList8.get(i4)).getVideo_cat_name());
                            homeFragment14.levelContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 15:
                String str11;
                Throwable th9 = (Throwable) obj;
                HomeFragment homeFragment15 = (HomeFragment) this.presenter.view;
                if (th9 != null) {
                    str11 = th9.getMessage();
                } else {
                    str11 = "";
                }
                homeFragment15.onLoadError(str11);
                return;
            case 16:
                BookHomeBean bookHomeBean = null;
                BaseResponse baseResponse7 = (BaseResponse) obj;
                HomeFragment homeFragment16 = (HomeFragment) this.presenter.view;
                if (baseResponse7 != null) {
                    bookHomeBean = (BookHomeBean) baseResponse7.getResult();
                }
                // The book list is replaced even for a null response, which passes null as the new
                // items.
                AdapterUpdates.updateItems(homeFragment16.bookAdapter, homeFragment16.bookItems, bookHomeBean != null ? bookHomeBean.getBook_list() : null, 1);
                // Both day counters are reset to 0 first, so a null result leaves them at 0. A
                // non-null result replaces bookHome and rebuilds the header from it.
                homeFragment16.clockDaysText.setText(homeFragment16.context.getString(R.string.clock_day, 0));
                homeFragment16.bookDaysText.setText(homeFragment16.context.getString(R.string.book_day, 0));
                if (bookHomeBean != null) {
                    homeFragment16.bookHome = bookHomeBean;
                    homeFragment16.updateBookView();
                    return;
                }
                return;
            // Reached by any type outside 0 to 16.
            default:
                String str12;
                Throwable th10 = (Throwable) obj;
                HomeFragment homeFragment17 = (HomeFragment) this.presenter.view;
                if (th10 != null) {
                    str12 = th10.getMessage();
                } else {
                    str12 = "";
                }
                homeFragment17.onLoadError(str12);
                return;
        }
    }
}
