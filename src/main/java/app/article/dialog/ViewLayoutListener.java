/*
 * Runs a one-time, layout-dependent adjustment after a view has been laid out, for one of many
 * screens chosen by type. Each branch first unregisters this listener from the view's tree
 * observer, then casts owner to the screen it serves. It then either calls that screen's own
 * resize method or sizes a view itself from its measured width. Width-based branches set height to
 * width times a ratio that differs between landscape and portrait, and they retry through the
 * owner when the width is still zero. Several branches also clear a flag on the owner before
 * working.
 */
package app.article.dialog;

import app.ui.adapter.LimitedTextAdapter;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.ui.article.ArticleSearchActivity;
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog;
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.article.fragment.ArticleListFragment;
import com.tellario.vision.ui.article.fragment.ArticleStatisticsFragment;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.dialog.ExchangeInputDialog;
import com.tellario.vision.ui.dialog.HomeBannerDialog;
import com.tellario.vision.ui.dialog.OpenOrExchangeVipDialog;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;

import app.ui.binding.ArticleListBinding2;
import app.ui.binding.NestedListBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.SearchActivityBinding;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Chooses the branch in onGlobalLayout, and with it the required types of owner and view; a
     * mismatched pair fails with ClassCastException at the cast.
     */
    public final int type;
    /**
     * Receives the result of the layout pass; each branch casts it to one specific dialog,
     * fragment, activity or popup.
     */
    public final LifecycleOwner owner;
    /**
     * The listener removes itself from this view's observer, so it must be the same view it was
     * registered on.
     */
    public final View view;

    public ViewLayoutListener(LifecycleOwner owner, View view, int i) {
        this.type = i;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Popup variant: the popup itself is stored as owner, and the configuration argument is not
     * kept.
     */
    public ViewLayoutListener(CenterPopupView popupView, View view, Configuration configuration, int i) {
        this.type = i;
        this.owner = popupView;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // textView and i are scratch values. i serves as the load-more visibility in branch 7 and
        // as the content-based minimum height in branch 11, and both uses start from 0.
        TextView textView = null;
        int i = 0;
        LifecycleOwner lifecycleOwner = this.owner;
        View view = this.view;
        // Every branch removes the listener before doing its work, so it fires at most once per
        // registration. The isAlive check is needed because removeOnGlobalLayoutListener throws
        // IllegalStateException on an observer that is no longer alive.
        switch (this.type) {
            case 0: {
                ShapeLinearLayout layout = (ShapeLinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Resizing is skipped when the dialog's binding is null. Branches 1, 2 and the
                // default apply the same guard before calling their screen's method.
                ArticleAnalysisNoteDialog dialog = (ArticleAnalysisNoteDialog)lifecycleOwner;
                if(dialog.binding != null) {
                    dialog.adjustContentHeight();
                }

                return;
            }
            case 1: {
                ShapeLinearLayout layout = (ShapeLinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ArticleNoteEditDialog dialog = (ArticleNoteEditDialog)lifecycleOwner;
                if(dialog.binding != null) {
                    dialog.updateDialogHeight();
                }

                return;
            }
            case 2: {
                ShapeLinearLayout layout = (ShapeLinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                CollectAlbumListDialog dialog = (CollectAlbumListDialog)lifecycleOwner;
                if(dialog.binding != null) {
                    dialog.adjustListHeight();
                }

                return;
            }
            case 3: {
                // Branches 3, 4, 5 and 12 call the owner's method without a binding check, so the
                // owner must still be usable when layout completes.
                if(view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ((ExchangeInputDialog)lifecycleOwner).updateImageSize();
                return;
            }
            case 4: {
                if(view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ((HomeBannerDialog)lifecycleOwner).updateBannerSize();
                return;
            }
            case 5: {
                if(view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ((OpenOrExchangeVipDialog)lifecycleOwner).adjustLayoutWidth();
                return;
            }
            case 6: {
                // Stores the laid-out height in the fragment's lastIndex field; nothing is resized
                // here.
                LinearLayout layout = (LinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ((ListenPracticeChapterFragment)lifecycleOwner).lastIndex = layout.getHeight();
                return;
            }
            case 7: {
                ArticleSearchActivity activity = (ArticleSearchActivity)lifecycleOwner;
                View recyclerView = (RecyclerView)view;
                if(recyclerView.getViewTreeObserver().isAlive()) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Cleared before the work, so the flag is false even when one of the early returns
                // below is taken.
                activity.listLayoutListenerAdded = false;
                if(activity.binding != null && activity.historyAdapter != null) {
                    // Count the visible children that share the first row's top
                    int colCount = 0;
                    // Integer.MIN_VALUE marks that no visible child has been seen yet; the first
                    // visible child's top then becomes the row top.
                    int firstTop = 0x80000000;
                    for(int childIndex = 0; childIndex < ((SearchActivityBinding)activity.binding).resultList.getChildCount(); ++childIndex) {
                        View child = ((SearchActivityBinding)activity.binding).resultList.getChildAt(childIndex);
                        // Visibility 0 is View.VISIBLE. Invisible or gone children are neither
                        // counted nor allowed to end the row.
                        if(child != null && child.getVisibility() == 0) {
                            if(firstTop == 0x80000000) {
                                firstTop = child.getTop();
                            }
                            else if(child.getTop() != firstTop) {
                                // The first visible child with a different top starts the second
                                // row, so counting stops. For example, tops 0, 0, 0, 48 give
                                // colCount 3.
                                break;
                            }

                            ++colCount;
                        }
                    }

                    LimitedTextAdapter adapter = activity.historyAdapter;
                    if(adapter == null) {
                        return;
                    }

                    // At least one item is allowed even when no child is visible; colCount 0 gives
                    // maxCount 1.
                    adapter.maxCount = Math.max(1, colCount);
                    adapter.notifyDataSetChanged();
                    ((SearchActivityBinding)activity.binding).resultList.setVisibility(0);
                    LimitedTextAdapter currentAdapter = activity.historyAdapter;
                    if(currentAdapter == null) {
                        return;
                    }

                    // The load-more view becomes INVISIBLE (4), keeping its space, when every item
                    // fits in one row, e.g. 3 items with maxCount 3. With 5 items it stays at 0,
                    // VISIBLE.
                    if(currentAdapter.items.size() <= currentAdapter.maxCount) {
                        i = 4;
                    }

                    ((SearchActivityBinding)activity.binding).loadMore.setVisibility(i);
                    return;
                }

                return;
            }
            case 8: {
                AppCompatImageView imageView = (AppCompatImageView)view;
                if(imageView.getViewTreeObserver().isAlive()) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ArticleSearchActivity activity = (ArticleSearchActivity)lifecycleOwner;
                // Cleared before any retry below, so the flag is false whenever waitForImageLayout
                // is reached.
                activity.imageListenerAdded = false;
                int bannerWidth = ((SearchActivityBinding)activity.binding).banner.getWidth();
                // A zero width means the banner is not measured yet, so another layout is awaited
                // instead of setting a zero height.
                if(bannerWidth <= 0) {
                    activity.waitForImageLayout();
                }
                else {
                    // Orientation 2 is landscape. A banner 1000 px wide gets height 283 in
                    // landscape and 548 in portrait, rounded to the nearest pixel.
                    int height = Math.round(((float)bannerWidth) * (activity.getResources().getConfiguration().orientation == 2 ? 0.283f : 0.548f));
                    ViewGroup.LayoutParams layoutParams = ((SearchActivityBinding)activity.binding).banner.getLayoutParams();
                    // Params are reassigned only on change, because setLayoutParams requests
                    // another layout pass.
                    if(layoutParams.height != height) {
                        layoutParams.height = height;
                        ((SearchActivityBinding)activity.binding).banner.setLayoutParams(layoutParams);
                    }
                }

                return;
            }
            case 9: {
                ShapeableImageView imageView = (ShapeableImageView)view;
                if(imageView.getViewTreeObserver().isAlive()) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ArticleCourseFragment fragment = (ArticleCourseFragment)lifecycleOwner;
                fragment.layoutListenerAdded = false;
                int avatarWidth = ((ProfileBinding)fragment.binding).avatar.getWidth();
                // Same sizing as the banner branch, applied to the avatar. A zero width retries
                // via addLayoutListener; otherwise a width of 1000 gives 362 in landscape or 510
                // in portrait.
                if(avatarWidth <= 0) {
                    fragment.addLayoutListener();
                }
                else {
                    int height = Math.round(((float)avatarWidth) * (fragment.getResources().getConfiguration().orientation == 2 ? 0.362f : 0.51f));
                    ViewGroup.LayoutParams layoutParams = ((ProfileBinding)fragment.binding).avatar.getLayoutParams();
                    if(layoutParams.height != height) {
                        layoutParams.height = height;
                        ((ProfileBinding)fragment.binding).avatar.setLayoutParams(layoutParams);
                    }
                }

                return;
            }
            case 10: {
                ArticleListFragment fragment = (ArticleListFragment)lifecycleOwner;
                ShapeableImageView imageView = (ShapeableImageView)view;
                ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
                if(viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }

                // Only the listener the fragment currently holds acts. A replaced, older listener
                // just unregisters itself and leaves the fragment's fields alone.
                if(fragment.layoutListener == this) {
                    fragment.layoutListener = null;
                    fragment.bannerImage = null;
                    fragment.layoutListenerAdded = false;
                    ArticleListBinding2 binding = (ArticleListBinding2)fragment.binding;
                    // The binding must still hold this very image view, so a view that has been
                    // swapped out is not resized.
                    if(binding != null && binding.bannerImage == imageView) {
                        int listBannerWidth = imageView.getWidth();
                        // A zero width re-registers through registerLayoutListener. Otherwise the
                        // ratios are 0.21 in landscape and 0.51 in portrait, so a width of 1000
                        // gives 210 or 510.
                        if(listBannerWidth <= 0) {
                            fragment.registerLayoutListener();
                        }
                        else {
                            int height = Math.round(((float)listBannerWidth) * (fragment.getResources().getConfiguration().orientation == 2 ? 0.21f : 0.51f));
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            if(layoutParams.height != height) {
                                layoutParams.height = height;
                                imageView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }

                return;
            }
            case 11: {
                LinearLayout layout = (LinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ArticleStatisticsFragment fragment = (ArticleStatisticsFragment)lifecycleOwner;
                // Cleared first, as in the other width-based branches, before any retry through
                // addLayoutListener.
                fragment.layoutListenerAdded = false;
                int nestedWidth = ((NestedListBinding)fragment.binding).container.getWidth();
                if(nestedWidth <= 0) {
                    fragment.addLayoutListener();
                }
                else {
                    // The ratio height is the base: a width of 1000 gives 278 in landscape or 507
                    // in portrait. The content-based minimum computed below can only raise it.
                    int height = Math.round(((float)nestedWidth) * (fragment.getResources().getConfiguration().orientation == 2 ? 0.278f : 0.507f));
                    ViewGroup container = ((NestedListBinding)fragment.binding).container;
                    if(container.getChildCount() != 0) {
                        View firstChild = container.getChildAt(0);
                        // Expected structure: the container's first child is a group whose first
                        // child is an inner group with at least two children, the first being a
                        // TextView. If any step is missing, i stays 0 and the ratio height is
                        // used.
                        ViewGroup innerGroup = firstChild instanceof ViewGroup && ((ViewGroup)firstChild).getChildCount() > 0 ? ((ViewGroup)((ViewGroup)firstChild).getChildAt(0)) : null;
                        if(innerGroup != null && innerGroup.getChildCount() >= 2) {
                            View firstInnerChild = innerGroup.getChildAt(0);
                            if(firstInnerChild instanceof TextView) {
                                textView = (TextView)innerGroup.getChildAt(0);
                            }

                            TextView subtitleView = ((NestedListBinding)fragment.binding).subtitle;
                            View secondInnerChild = innerGroup.getChildAt(1);
                            if(textView != null) {
                                boolean hasMarginParams = secondInnerChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams;
                                if(hasMarginParams) {
                                    // Minimum height: title, subtitle and submit button with their margins
                                    int titleHeight = ArticleStatisticsFragment.getTextLineHeight(textView) + ((ViewGroup.MarginLayoutParams)secondInnerChild.getLayoutParams()).topMargin;
                                    int subtitleHeight = ArticleStatisticsFragment.getTextLineHeight(subtitleView) + titleHeight;
                                    int tipTopMargin = firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams)firstChild.getLayoutParams()).topMargin : 0;
                                    // An unmeasured button reports 0, so its height is estimated
                                    // as top padding plus one text line plus bottom padding.
                                    int buttonHeight = ((NestedListBinding)fragment.binding).submitButton.getMeasuredHeight();
                                    if(buttonHeight <= 0) {
                                        int naturalButtonHeight = ((NestedListBinding)fragment.binding).submitButton.getPaddingTop() + ArticleStatisticsFragment.getTextLineHeight(((NestedListBinding)fragment.binding).submitButton);
                                        buttonHeight = ((NestedListBinding)fragment.binding).submitButton.getPaddingBottom() + naturalButtonHeight;
                                    }

                                    int buttonTopMargin = 0;
                                    int buttonBottomMargin = 0;
                                    // The button's margins count only when its params carry them;
                                    // otherwise they stay 0.
                                    if(((NestedListBinding)fragment.binding).submitButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                        buttonTopMargin = ((ViewGroup.MarginLayoutParams)((NestedListBinding)fragment.binding).submitButton.getLayoutParams()).topMargin;
                                        buttonBottomMargin = ((ViewGroup.MarginLayoutParams)((NestedListBinding)fragment.binding).submitButton.getLayoutParams()).bottomMargin;
                                    }

                                    i = tipTopMargin + subtitleHeight + buttonTopMargin + buttonHeight + buttonBottomMargin;
                                }
                            }
                        }
                    }

                    // For example, a ratio height of 507 with a content minimum of 560 sets 560,
                    // while a minimum of 400 keeps 507.
                    int targetHeight = Math.max(height, i);
                    ViewGroup.LayoutParams layoutParams = ((NestedListBinding)fragment.binding).container.getLayoutParams();
                    if(layoutParams.height != targetHeight) {
                        layoutParams.height = targetHeight;
                        ((NestedListBinding)fragment.binding).container.setLayoutParams(layoutParams);
                    }
                }

                return;
            }
            case 12: {
                if(view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ((ShareInvitePosterShareDialog)lifecycleOwner).refreshPoster();
                return;
            }
            // Any type not listed, including negatives and values above 12, lands here and expects
            // a WordStudyCaseAssessPopup owner with a ShapeLinearLayout view.
            default: {
                ShapeLinearLayout layout = (ShapeLinearLayout)view;
                if(layout.getViewTreeObserver().isAlive()) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                WordStudyCaseAssessPopup popup = (WordStudyCaseAssessPopup)lifecycleOwner;
                if(popup.binding != null) {
                    popup.adjustVideoHeight();
                }
            }
        }
    }
}
