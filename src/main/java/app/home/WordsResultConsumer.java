/*
 * Applies the results of the words screen's requests to WordsFragment, with one behaviour per
 * caseIndex. The success branches read the response's result and update the fragment: 0 stores the
 * words token and reloads, 1 shows the orientation banner images, 4 fills the word-book progress
 * ring, 6 saves the word-book id and fetches its details, 8 decides whether to show the home
 * banner dialog, and 10 applies VIP state to the title. Indices 2, 3, 5, 7 and 9 pass the error
 * message to onLoadError, and the default branch restores the title. Persisted values go to
 * SettingsStore.
 */
package app.home;

import app.contract.WordsView;

import app.dispatch.WordsImageListener;

import app.popup.PopupConfig;

import app.rx.functions.ResponseConsumer;

import app.ui.binding.ArcProgressBinding;

import app.util.ImageLoader;
import app.util.SettingsStore;
import app.util.StringUtil2;

import progress.ProgressHelper;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.WordBookDetailsBean;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.fragment.WordsFragment;

public final class WordsResultConsumer implements ResponseConsumer {
    /**
     * Selects the branch in accept; WordsLoader creates this consumer only with 10 and 11.
     */
    public final int caseIndex;
    public final WordsLoader owner;

    public WordsResultConsumer(WordsLoader owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (this.caseIndex) {
            case 0: {
                // Words token loaded: store it and load the page, or show the empty state
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                UserBean result = response != null ? (UserBean) response.getResult() : null;
                WordsFragment fragment = (WordsFragment) view;
                // A blank or missing token skips storage. If the binding exists, the empty text is
                // set, the content hidden (8 is GONE) and the empty layout shown (0 is VISIBLE).
                if (result != null && !StringUtil2.isBlank(result.getToken())) {
                    // The token is saved before any reload starts, and it is saved even when the
                    // fragment has no binding yet.
                    SettingsStore.putValue("wordsToken", result.getToken());
                    // Without a binding the fragment is not reloaded.
                    if (fragment.binding != null) {
                        if (fragment.reloadOnLogin) {
                            fragment.reloadData();
                        } else {
                            fragment.loadData();
                        }
                    }
                } else if (fragment.binding != null) {
                    ((TextView) ((ArcProgressBinding) fragment.binding).emptyState.emptyText).setText(fragment.getString(2131886124));
                    ((ArcProgressBinding) fragment.binding).contentLayout.setVisibility(8);
                    ((RelativeLayout) ((ArcProgressBinding) fragment.binding).emptyState.emptyLayout).setVisibility(0);
                }
                // Progress is dismissed whether or not the token was usable.
                ProgressHelper.dismiss();
                return;
            }
            case 1: {
                // Banner images for portrait and landscape
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                TextBean result = response != null ? (TextBean) response.getResult() : null;
                WordsFragment fragment = (WordsFragment) view;
                // Only the portrait image is checked for blank; the landscape image is loaded
                // whenever the portrait one is present.
                if (result != null && !StringUtil2.isBlank(result.getWords_show_image())) {
                    ((ArcProgressBinding) fragment.binding).bannerContainer.setVisibility(0);
                    // The orientation views are updated from the current configuration before
                    // either image loads.
                    fragment.updateOrientationViews(fragment.getResources().getConfiguration());
                    // toCloudUrl turns each stored path into the URL passed to the image loader.
                    ImageLoader.loadImageWithListener(fragment.context, StringUtil2.toCloudUrl(result.getWords_show_image()),
                            ((ArcProgressBinding) fragment.binding).startIcon, new WordsImageListener(fragment, 0));
                    ImageLoader.loadAppCompatImageWithListener(fragment.context, StringUtil2.toCloudUrl(result.getWords_show_image_heng()),
                            ((ArcProgressBinding) fragment.binding).endIcon, new WordsImageListener(fragment, 1));
                    // This return keeps the container visible; without it, the line below would
                    // hide the container again.
                    return;
                }
                ((ArcProgressBinding) fragment.binding).bannerContainer.setVisibility(8);
                return;
            }
            case 2: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                // Error branches 2, 3, 5, 7 and 9 all forward the message to onLoadError, or an
                // empty string when the throwable is null.
                String message = th != null ? th.getMessage() : "";
                ((WordsFragment) view).onLoadError(message);
                return;
            }
            case 3: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                String message = th != null ? th.getMessage() : "";
                ((WordsFragment) view).onLoadError(message);
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                WordBookDetailsBean result = response != null ? (WordBookDetailsBean) response.getResult() : null;
                // The ring's maximum is all_num, and the larger of the two counts goes on arc 1.
                // Example: all 100, study 30, not study 70 sets arc 1 to 70 in #FFD527 and arc 2
                // to 30 in #19CF8A. With 60 studied and 40 not, arc 1 gets 60 in #19CF8A. A tie
                // puts the not-studied count on arc 1, and #FFD527 marks the not-studied count in
                // every case.
                WordsFragment wordsFragment = (WordsFragment) view;
                // A null result hides the bottom layout, shows the price text, makes the overlay
                // INVISIBLE (4, so it still takes space) and ends the pull-to-refresh.
                if (result == null) {
                    ((ArcProgressBinding) wordsFragment.binding).bottomLayout.setVisibility(8);
                    ((ArcProgressBinding) wordsFragment.binding).priceText.setVisibility(0);
                    ((ArcProgressBinding) wordsFragment.binding).overlayLayout.setVisibility(4);
                    ((ArcProgressBinding) wordsFragment.binding).refreshLayout.finishRefresh();
                } else {
                    ((ArcProgressBinding) wordsFragment.binding).summaryText.setText(wordsFragment.getString(2131886755, Integer.valueOf(result.getAll_num())));
                    ((ArcProgressBinding) wordsFragment.binding).countText.setText(wordsFragment.getString(2131886754, Integer.valueOf(result.getStudy_num())));
                    ((ArcProgressBinding) wordsFragment.binding).scoreText.setText(wordsFragment.getString(2131886753, Integer.valueOf(result.getNot_study_num())));
                    ((ArcProgressBinding) wordsFragment.binding).progressRing.setMaxProgress(result.getAll_num());
                    // The larger count is drawn on the first arc
                    if (result.getNot_study_num() >= result.getStudy_num()) {
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setProgress1(result.getNot_study_num());
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setArcProgressColor1(Color.parseColor("#FFD527"));
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setProgress2(result.getStudy_num());
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setArcProgressColor2(Color.parseColor("#19CF8A"));
                    } else {
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setProgress2(result.getNot_study_num());
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setArcProgressColor2(Color.parseColor("#FFD527"));
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setProgress1(result.getStudy_num());
                        ((ArcProgressBinding) wordsFragment.binding).progressRing.setArcProgressColor1(Color.parseColor("#19CF8A"));
                    }
                    // Without book_res the name is hidden, and the cover falls back to the same
                    // drawable used as the load placeholder.
                    if (result.getBook_res() != null) {
                        ((ArcProgressBinding) wordsFragment.binding).nameText.setText(result.getBook_res().getCat_name());
                        ((ArcProgressBinding) wordsFragment.binding).nameText.setVisibility(0);
                        ImageLoader.loadImageWithPlaceholder(wordsFragment.context, StringUtil2.toCloudUrl(result.getBook_res().getImage()),
                                ((ArcProgressBinding) wordsFragment.binding).coverImage, 2131231430);
                    } else {
                        ((ArcProgressBinding) wordsFragment.binding).nameText.setVisibility(8);
                        ((ArcProgressBinding) wordsFragment.binding).coverImage.setImageResource(2131231430);
                    }
                    ((ArcProgressBinding) wordsFragment.binding).bottomLayout.setVisibility(0);
                    ((ArcProgressBinding) wordsFragment.binding).priceText.setVisibility(8);
                    ((ArcProgressBinding) wordsFragment.binding).overlayLayout.setVisibility(0);
                    ((ArcProgressBinding) wordsFragment.binding).refreshLayout.finishRefresh();
                    // Progress is dismissed only on this non-null path.
                    ProgressHelper.dismiss();
                }
                return;
            }
            case 5: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                String message = th != null ? th.getMessage() : "";
                ((WordsFragment) view).onLoadError(message);
                return;
            }
            case 6: {
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                // A null response yields an empty string here rather than null, so the blank check
                // below skips it.
                String result = response != null ? (String) response.getResult() : "";
                WordsFragment wordsFragment = (WordsFragment) view;
                if (!StringUtil2.isBlank(result)) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric id; the id is
                    // stored before loadWordBookDetails is called.
                    SettingsStore.putValue("wordBookId", Integer.valueOf(result));
                    wordsFragment.loadWordBookDetails();
                }
                return;
            }
            case 7: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                String message = th != null ? th.getMessage() : "";
                ((WordsFragment) view).onLoadError(message);
                return;
            }
            case 8: {
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                HomeBannerBean result = response != null ? (HomeBannerBean) response.getResult() : null;
                WordsFragment wordsFragment = (WordsFragment) view;
                // Nothing happens for a null result or a blank banner_image.
                if (result != null) {
                    String banner_image = result.getBanner_image();
                    String banner_image_url = result.getBanner_image_url();
                    int banner_image_url_style = result.getBanner_image_url_style();
                    if (!StringUtil2.isBlank(banner_image)) {
                        // Each key ends with showModel, so every mode keeps its own record; for
                        // example, showModel 1 uses WordsBannerShow1 and WordsBanner1.
                        String showKey = "WordsBannerShow" + wordsFragment.showModel;
                        String imageKey = "WordsBanner" + wordsFragment.showModel;
                        String urlKey = "WordsBannerUrl" + wordsFragment.showModel;
                        String styleKey = "WordsBannerStyle" + wordsFragment.showModel;
                        // The defaults of false and -1 make the first banner always count as new.
                        boolean shown = SettingsStore.getBoolean(showKey, false);
                        String savedImage = SettingsStore.getString(imageKey, "");
                        String savedUrl = SettingsStore.getString(urlKey, "");
                        // Because && binds tighter than ||, the URL is compared only when the
                        // style is not 1. Example: a banner already shown, with the same image and
                        // style 1 but a new URL, opens nothing; the same change with style 2 opens
                        // the dialog.
                        int savedStyle = SettingsStore.getInt(styleKey, -1);
                        // Show the dialog again only when the banner changed or was not shown yet
                        if (!shown || !banner_image.equals(savedImage) || savedStyle != banner_image_url_style
                                || banner_image_url_style != 1 && !banner_image_url.equals(savedUrl)) {
                            // The shown flag is reset and the new values saved before the dialog
                            // opens; the dialog receives the four keys, not the values.
                            SettingsStore.putValue(showKey, Boolean.FALSE);
                            SettingsStore.putValue(imageKey, banner_image);
                            SettingsStore.putValue(urlKey, banner_image_url);
                            SettingsStore.putValue(styleKey, banner_image_url_style);
                            BasePopupView homeBannerDialog = new HomeBannerDialog(wordsFragment.context, imageKey, urlKey, styleKey, showKey);
                            PopupConfig bannerDialogConfig = new PopupConfig();
                            bannerDialogConfig.autoDismiss = Boolean.TRUE;
                            bannerDialogConfig.hasBlurBg = Boolean.FALSE;
                            bannerDialogConfig.hasShadowBg = Boolean.TRUE;
                            bannerDialogConfig.hasStatusBar = Boolean.FALSE;
                            bannerDialogConfig.isLightStatusBar = true;
                            bannerDialogConfig.isRequestFocus = false;
                            homeBannerDialog.b = bannerDialogConfig;
                            homeBannerDialog.q();
                        }
                    }
                }
                return;
            }
            case 9: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                String message = th != null ? th.getMessage() : "";
                ((WordsFragment) view).onLoadError(message);
                return;
            }
            case 10: {
                BaseResponse response = (BaseResponse) o;
                WordsView view = (WordsView) this.owner.view;
                UserVipBean result = response != null ? (UserVipBean) response.getResult() : null;
                WordsFragment wordsFragment = (WordsFragment) view;
                View titleView = ((ArcProgressBinding) wordsFragment.binding).titleText;
                // The title is made visible first, and vipInfo is replaced even when the result is
                // null.
                titleView.setVisibility(0);
                wordsFragment.vipInfo = result;
                // VIP status hides the title only in showModel 1: is_vip 1 hides it (8), while any
                // other value or a null result keeps it visible (0).
                if (wordsFragment.showModel == 1) {
                    ((ArcProgressBinding) wordsFragment.binding).titleText.setVisibility(result != null && result.getIs_vip() == 1 ? 8 : 0);
                }
                return;
            }
            default: {
                Throwable th = (Throwable) o;
                WordsView view = (WordsView) this.owner.view;
                if (th != null) {
                    th.getMessage();
                }
                // This branch shows no message; in showModel 1, and only when a binding exists, it
                // makes the title visible again.
                WordsFragment wordsFragment = (WordsFragment) view;
                ViewBinding binding = wordsFragment.binding;
                if (binding != null && wordsFragment.showModel == 1) {
                    ((ArcProgressBinding) binding).titleText.setVisibility(0);
                }
                return;
            }
        }
    }
}
