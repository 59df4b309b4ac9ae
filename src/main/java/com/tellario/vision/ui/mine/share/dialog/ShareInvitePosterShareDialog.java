/*
 * Shows a centered popup with a poster image loaded from a URL, optional invite text, and close,
 * share and save controls, and can render the poster area to a bitmap. m() looks up the views by
 * ID, builds the binding, applies orientation-specific spacing through applyOrientation, fills the
 * text, starts both image loads and attaches the click listeners. On a configuration change,
 * applyOrientation runs again and refreshPoster is scheduled; refreshPoster passes the stored
 * imageWidth and imageHeight to resizePoster, which sizes the poster container by the image's
 * aspect ratio and caps its height in landscape. The binding field is null until m() has run, and
 * refreshPoster and onConfigurationChanged return early while it is null.
 */
package com.tellario.vision.ui.mine.share.dialog;

import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.widget.StrokeTextView;

import share.PosterLoadCallback;
import share.ShareClickListener;
import share.ShareOperationListener;

import app.article.dialog.ViewLayoutListener;

import app.ui.binding.DialogShareInvitePosterBinding;

/**
 * Overrides CenterPopupView's size limits, layout ID and view setup; the public fields hold the
 * state that is read when the views are bound and when the poster is resized.
 */
public class ShareInvitePosterShareDialog extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept for the ScreenUtil size queries and the ImageLoader calls, which take a Context.
     */
    public final Context context;
    public DialogShareInvitePosterBinding binding;

    /**
     * Converted with StringUtil2.toCloudUrl in m() and loaded into both the background image and
     * the poster image.
     */
    public String imageUrl;
    /**
     * A blank value makes m() clear both invite text views and hide them.
     */
    public String text;

    public Bitmap posterBitmap;

    /**
     * Natural size of the poster image, read by refreshPoster. Both start at 0, and while either
     * is zero or negative refreshPoster does not resize anything.
     */
    public int imageWidth;
    public int imageHeight;

    public ShareOperationListener shareListener;

    public void setOnSentenceTextbookShareOperationListener(ShareOperationListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareInvitePosterShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Sets text to an empty string, so m() hides the invite text views for popups built this way.
     */
    public ShareInvitePosterShareDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.imageUrl = url;
        this.text = "";
    }

    /**
     * Gives the popup 95% of the screen height in landscape and the full height otherwise, so with
     * a 1080 px landscape height the cap is round(1026.0) = 1026 px.
     */
    @Override
    public int getMaxHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Math.round(ScreenUtil.getScreenHeight(context) * 0.95f);
        }
        return ScreenUtil.getScreenHeight(context);
    }

    /**
     * Gives the popup 90% of the screen width in landscape and the full width otherwise.
     * resizePoster also uses this value as its starting poster width, so changing the factor
     * changes the poster size.
     */
    @Override
    public int getMaxWidth() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Math.round(ScreenUtil.getScreenWidth(context) * 0.9f);
        }
        return ScreenUtil.getScreenWidth(context);
    }

    /**
     * Returns the layout resource ID of the popup content whose child views m() looks up.
     */
    @Override
    public int getImplLayoutId() {
        return 2131493166;
    }

    public final int getDimenPixelSize(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Sets sizes, margins and paddings of the bound views for the given orientation. It reads
     * binding without a null check, so it must run only after m() has created the binding. Many of
     * the views are reached by child index, so reordering the layout changes which views these
     * values reach.
     */
    public final void applyOrientation(int orientation) {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!landscape) {
            // In portrait, reset the popup content to full width and wrapped height
            // in case a size from landscape is still applied.
            View contentView = getPopupContentView();
            if (contentView != null) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentView.setLayoutParams(lp);
                }
            }
            ViewGroup.LayoutParams contentParams = binding.rootLayout.getLayoutParams();
            if (contentParams != null) {
                contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.rootLayout.setLayoutParams(contentParams);
            }
        }

        // Apply orientation-specific margins, paddings and sizes.
        int closeSize = getDimenPixelSize(landscape ? 2131165624 : 2131165649);
        ViewGroup.MarginLayoutParams closeLp = getMarginLayoutParams(binding.closeButton);
        if (closeLp != null) {
            closeLp.topMargin = getDimenPixelSize(landscape ? 2131165687 : 2131165633);
            // In landscape the close button gets no bottom margin; in portrait it gets one from a
            // dimension resource.
            closeLp.bottomMargin = landscape ? 0 : getDimenPixelSize(2131165647);
            closeLp.width = closeSize;
            closeLp.height = closeSize;
            binding.closeButton.setLayoutParams(closeLp);
        }

        // The poster image's parent is the container that resizePoster sizes. In landscape its
        // width and height are not touched here and keep whatever resizePoster last set.
        ViewGroup imageContainer = (ViewGroup) binding.posterImage.getParent();
        if (!landscape) {
            // Restore portrait sizing of the image and its container.
            ViewGroup.LayoutParams containerLp = imageContainer.getLayoutParams();
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageContainer.setLayoutParams(containerLp);

            ViewGroup.LayoutParams imageLp = binding.posterImage.getLayoutParams();
            imageLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.posterImage.setLayoutParams(imageLp);
        }
        ViewGroup.MarginLayoutParams containerLp = getMarginLayoutParams(imageContainer);
        if (containerLp != null) {
            containerLp.topMargin = getDimenPixelSize(landscape ? 2131165631 : 2131165411);
            containerLp.bottomMargin = getDimenPixelSize(landscape ? 2131165687 : 2131165512);
            imageContainer.setLayoutParams(containerLp);
        }

        // The view at index 1 of the poster container is the one treated as the title wrapper.
        // getChildAt returns null for an index out of range, and that case skips the whole block.
        View titleWrapper = imageContainer.getChildAt(1);
        if (titleWrapper != null) {
            ViewGroup.MarginLayoutParams wrapperLp2 = getMarginLayoutParams(titleWrapper);
            if (wrapperLp2 != null) {
                wrapperLp2.bottomMargin = getDimenPixelSize(landscape ? 2131165687 : 2131165446);
                titleWrapper.setLayoutParams(wrapperLp2);
            }

            if (titleWrapper instanceof ViewGroup) {
                // If the wrapper has no child at index 1, getMarginLayoutParams receives null and
                // returns null, so this margin is skipped.
                View bottomLayout = ((ViewGroup) titleWrapper).getChildAt(1);
                ViewGroup.MarginLayoutParams bottomLp = getMarginLayoutParams(bottomLayout);
                if (bottomLp != null) {
                    bottomLp.topMargin = getDimenPixelSize(landscape ? 2131165334 : 2131165545);
                    bottomLayout.setLayoutParams(bottomLp);
                }
            }
        }

        View actionBar = binding.actionBar;
        ViewGroup.MarginLayoutParams actionBarLp = getMarginLayoutParams(actionBar);
        if (actionBarLp != null) {
            actionBarLp.topMargin = getDimenPixelSize(landscape ? 2131165687 : 2131165558);
            actionBarLp.leftMargin = getDimenPixelSize(landscape ? 2131165490 : 2131165629);
            actionBarLp.rightMargin = getDimenPixelSize(landscape ? 2131165490 : 2131165629);
            actionBar.setLayoutParams(actionBarLp);
        }
        int actionBarPadding = getDimenPixelSize(landscape ? 2131165674 : 2131165378);
        // Keeps the existing left and right padding and sets equal top and bottom padding.
        actionBar.setPadding(actionBar.getPaddingLeft(), actionBarPadding, actionBar.getPaddingRight(), actionBarPadding);

        ViewGroup vpLineLayout = binding.bottomLayout;
        // The view at index 1 of the bottom layout is treated as the icon grid; with one child or
        // none, the grid spacing and icon sizing are skipped.
        if (vpLineLayout.getChildCount() > 1) {
            View gridLayout = vpLineLayout.getChildAt(1);
            ViewGroup.MarginLayoutParams gridLp = getMarginLayoutParams(gridLayout);
            if (gridLp != null) {
                int vertical = getDimenPixelSize(landscape ? 2131165687 : 2131165512);
                gridLp.topMargin = vertical;
                gridLp.bottomMargin = vertical;
                gridLayout.setLayoutParams(gridLp);
            }

            int iconSize = getDimenPixelSize(landscape ? 2131165602 : 2131165643);
            int iconTextMargin = getDimenPixelSize(landscape ? 2131165631 : 2131165389);

            if (gridLayout instanceof ViewGroup) {
                ViewGroup gridViewGroup = (ViewGroup) gridLayout;
                // For each row the first child is treated as the icon and the second as its label.
                // resolveRowLayout first unwraps a row that only wraps another layout.
                for (int i = 0; i < gridViewGroup.getChildCount(); i++) {
                    View rowChild = gridViewGroup.getChildAt(i);
                    if (rowChild instanceof ViewGroup) {
                        ViewGroup rowLayout = resolveRowLayout((ViewGroup) rowChild);
                        // Rows with fewer than two children, such as a row with only an icon, are
                        // left untouched.
                        if (rowLayout.getChildCount() < 2) {
                            continue;
                        }
                        View iconView = rowLayout.getChildAt(0);
                        ViewGroup.LayoutParams iconLp = iconView.getLayoutParams();
                        // The icon is made square at the orientation's icon size, so width and
                        // height always match.
                        iconLp.width = iconSize;
                        iconLp.height = iconSize;
                        iconView.setLayoutParams(iconLp);

                        View labelView = rowLayout.getChildAt(1);
                        ViewGroup.MarginLayoutParams labelLp = getMarginLayoutParams(labelView);
                        if (labelLp != null) {
                            labelLp.topMargin = iconTextMargin;
                            labelView.setLayoutParams(labelLp);
                        }
                    }
                }
            }
        }

        // Asks for a new layout pass so the changed layout params take effect.
        binding.rootLayout.requestLayout();
    }

    /**
     * Returns null for a null view or for layout params that carry no margins, so each caller can
     * skip its margin changes with one check.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    /**
     * Returns the single child when the row only wraps one layout, for example a frame holding a
     * LinearLayout with icon and label; a row with two direct children, or one non-group child, is
     * returned itself.
     */
    private static ViewGroup resolveRowLayout(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() == 1 && viewGroup.getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) viewGroup.getChildAt(0);
        }
        return viewGroup;
    }

    /**
     * Sizes the poster container and image from the image's aspect ratio and then sets the bottom
     * layout to the same width. Zero or negative image sizes return without changing anything.
     */
    public final void resizePoster(int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        ViewGroup imageContainer = (ViewGroup) binding.posterImage.getParent();
        ViewGroup.MarginLayoutParams containerLp = getMarginLayoutParams(imageContainer);
        int containerMargins = containerLp == null ? 0 : containerLp.leftMargin + containerLp.rightMargin;

        // The width falls back in order: the popup's max width minus the container's side margins,
        // then the container's current width, then the screen width minus the margins. If all
        // three are zero or negative, the method returns without resizing.
        int targetWidth = getMaxWidth() - containerMargins;
        if (targetWidth <= 0) {
            targetWidth = imageContainer.getWidth();
        }
        if (targetWidth <= 0) {
            targetWidth = ScreenUtil.getScreenWidth(context) - containerMargins;
        }
        if (targetWidth <= 0) {
            return;
        }

        // Height follows the aspect ratio: a 1000 x 1500 image with a target width of 1040 gives
        // 1500 / 1000 * 1040 = 1560 px.
        int targetHeight = (int) ((float) imageHeight / (float) imageWidth * (float) targetWidth);

        int availableImageHeight = 0;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only in landscape is the poster height capped, by the height left after subtracting
        // every other child of the root layout from the dialog height.
        if (landscape) {
            ViewGroup contentLayout = binding.rootLayout;
            if (contentLayout != null) {
                int fixedVertical = 0;
                int flexHeightSum = 0;
                boolean hasZeroHeight = false;

                // fixedVertical adds up the root padding and every child's margins, plus the
                // measured height of every child other than the poster container.
                fixedVertical += contentLayout.getPaddingTop() + contentLayout.getPaddingBottom();
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    View child = contentLayout.getChildAt(i);
                    int topMargin = 0;
                    int bottomMargin = 0;
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        topMargin = mlp.topMargin;
                        bottomMargin = mlp.bottomMargin;
                    }

                    // The poster container adds only its margins, since its height is the value
                    // being solved for.
                    if (child == imageContainer) {
                        fixedVertical += topMargin + bottomMargin;
                        continue;
                    }
                    // Measured heights come from the last measure pass and are 0 for a child not
                    // measured yet, which sets hasZeroHeight.
                    int flexHeight = child.getMeasuredHeight();
                    flexHeightSum += flexHeight;
                    if (flexHeight <= 0) {
                        hasZeroHeight = true;
                    }
                    fixedVertical += topMargin + flexHeight + bottomMargin;
                }

                // When some child was not measured, the total for the other children is raised to
                // at least the minimum dimension: a minimum of 300 with measured heights summing
                // to 100 adds 200 more; a sum already above 300 adds nothing.
                if (hasZeroHeight) {
                    int minHeight = getResources().getDimensionPixelSize(2131165423);
                    int extra = minHeight - flexHeightSum;
                    fixedVertical += Math.max(0, extra);
                }

                int screenHeightForContent = landscape ? Math.round(getScreenHeightForDialog() * 0.95f) : getScreenHeightForDialog();
                // Space reserved for the close button is subtracted along with the fixed parts.
                int reservedForCloseButton = getDimenPixelSize(landscape ? 2131165687 : 2131165400);

                // When the fixed parts use up the space, the poster keeps the minimum height
                // (2131165423, as above) instead of losing the cap, so it stays visible and
                // bounded and the bottom layout, which takes its width, stays usable.
                availableImageHeight = Math.max(getResources().getDimensionPixelSize(2131165423),
                        screenHeightForContent - fixedVertical - reservedForCloseButton);
            }
        }

        // availableImageHeight stays 0 in portrait, where no height cap applies and the aspect
        // height stands. In landscape it is at least the minimum poster height, so the cap
        // always applies.
        if (availableImageHeight > 0) {
            targetHeight = Math.min(targetHeight, availableImageHeight);
        }

        // Landscape uses one scale for both sides, so the aspect ratio is kept. For an 800 x 1200
        // image, a target width of 1500 and an available height of 600: the width scale is 1.875,
        // the height scale is 0.5, and the smaller, 0.5, gives a 400 x 600 container.
        if (landscape) {
            float scaleByWidth = (float) targetWidth / (float) imageWidth;
            float scaleByHeight = availableImageHeight > 0 ? (float) availableImageHeight / (float) imageHeight : Float.MAX_VALUE;
            float scale = Math.min(scaleByWidth, scaleByHeight);
            // Clamping to 1 means a landscape poster is never drawn larger than the image's own
            // size; a 200 x 300 image in ample space stays 200 x 300.
            if (scale > 1f) {
                scale = 1f;
            }

            // Math.max keeps both sides at least 1 px even when the scale rounds a side down to 0.
            targetWidth = Math.max(1, Math.round(imageWidth * scale));
            targetHeight = Math.max(1, Math.round(imageHeight * scale));

            ViewGroup.LayoutParams containerParams = imageContainer.getLayoutParams();
            containerParams.width = targetWidth;
            containerParams.height = targetHeight;
            imageContainer.setLayoutParams(containerParams);
        } else {
            // In portrait the container takes the full target width and the aspect height, with no
            // scale step and no upscaling limit.
            ViewGroup.LayoutParams containerParams = imageContainer.getLayoutParams();
            containerParams.width = targetWidth;
            containerParams.height = targetHeight;
            imageContainer.setLayoutParams(containerParams);
        }

        // The image fills the container's width and takes the computed height explicitly, so its
        // height matches the container's height.
        ViewGroup.LayoutParams lp = binding.posterImage.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = targetHeight;
        binding.posterImage.setLayoutParams(lp);

        // Match the bottom layout's width to the poster width.
        ViewGroup.LayoutParams bottomParams = binding.bottomLayout.getLayoutParams();
        bottomParams.width = targetWidth;
        binding.bottomLayout.setLayoutParams(bottomParams);
    }

    /**
     * Resizes the poster from the stored image size; returns early before m() has built the
     * binding or while the size is not known.
     */
    public final void refreshPoster() {
        if (binding == null) {
            return;
        }
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        resizePoster(imageWidth, imageHeight);
    }

    /**
     * Uses the activity content view's current height; when that view is missing or not laid out
     * (height 0), it falls back to the full screen height from ScreenUtil.
     */
    private int getScreenHeightForDialog() {
        View activityContentView = getActivityContentView();
        int h = activityContentView == null ? 0 : activityContentView.getHeight();
        if (h <= 0) {
            h = ScreenUtil.getScreenHeight(context);
        }
        return h;
    }

    /**
     * Builds the binding by looking up each required view by ID, and on success configures the
     * popup. If any lookup returns null, it throws a NullPointerException that names the missing
     * view.
     */
    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // missingId is updated before each lookup, so when a lookup returns null it holds that
        // view's ID for the exception message.
        int missingId = 2131296696;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131296696);
        if (bottomLayout != null) {
            missingId = 2131296697;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView, 2131296697);
            if (closeButton != null) {
                // The popup's implementation view itself is used as the root layout of the
                // binding.
                FrameLayout rootLayout = (FrameLayout) popupImplView;
                missingId = 2131296699;
                LinearLayout saveOptionLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131296699);
                if (saveOptionLayout != null) {
                    missingId = 2131296700;
                    FrameLayout posterLayout = (FrameLayout) ViewBindings.findChildViewById(popupImplView, 2131296700);
                    if (posterLayout != null) {
                        missingId = 2131296701;
                        LinearLayout shareOptionLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131296701);
                        if (shareOptionLayout != null) {
                            missingId = 2131296702;
                            ShapeLinearLayout actionBar = (ShapeLinearLayout) ViewBindings.findChildViewById(popupImplView,
                                    2131296702);
                            if (actionBar != null) {
                                missingId = 2131297486;
                                ShapeableImageView posterImage = (ShapeableImageView) ViewBindings.findChildViewById(popupImplView,
                                        2131297486);
                                if (posterImage != null) {
                                    missingId = 2131297487;
                                    ShapeableImageView backgroundImage = (ShapeableImageView) ViewBindings.findChildViewById(popupImplView,
                                            2131297487);
                                    if (backgroundImage != null) {
                                        missingId = 2131297488;
                                        StrokeTextView inviteSubText = (StrokeTextView) ViewBindings.findChildViewById(popupImplView,
                                                2131297488);
                                        if (inviteSubText != null) {
                                            missingId = 2131297489;
                                            StrokeTextView inviteText = (StrokeTextView) ViewBindings.findChildViewById(popupImplView,
                                                    2131297489);
                                            if (inviteText != null) {
                                                missingId = 2131297490;
                                                LinearLayout inviteTextLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView,
                                                        2131297490);
                                                if (inviteTextLayout != null) {
                                                    binding = new DialogShareInvitePosterBinding(rootLayout, bottomLayout, closeButton,
                                                            saveOptionLayout, posterLayout, shareOptionLayout, actionBar, posterImage,
                                                            backgroundImage, inviteSubText, inviteText, inviteTextLayout);
                                                    // Orientation spacing is applied as soon as the
                                                    // binding exists, before the text and images are
                                                    // filled in.
                                                    applyOrientation(getResources().getConfiguration().orientation);
                                                    String text = this.text;
                                                    // Non-blank text is shown in both text views and
                                                    // their container is made visible. Otherwise both
                                                    // are cleared and hidden with GONE, so they take no
                                                    // layout space.
                                                    if (!StringUtil2.isBlank(text)) {
                                                        binding.inviteText.setText(text);
                                                        binding.inviteSubText.setText(text);
                                                        binding.inviteTextLayout.setVisibility(View.VISIBLE);
                                                        binding.inviteSubText.setVisibility(View.VISIBLE);
                                                    } else {
                                                        binding.inviteText.setText("");
                                                        binding.inviteSubText.setText("");
                                                        binding.inviteTextLayout.setVisibility(View.GONE);
                                                        binding.inviteSubText.setVisibility(View.GONE);
                                                    }
                                                    // The same converted URL is loaded into both images;
                                                    // only the poster load is given a callback object.
                                                    ImageLoader.loadImage(context, StringUtil2.toCloudUrl(imageUrl), binding.backgroundImage);
                                                    ImageLoader.loadImageWithListener(context, StringUtil2.toCloudUrl(imageUrl), binding.posterImage, new PosterLoadCallback(this, 0));

                                                    // Each clickable area gets its own listener instance
                                                    // with a distinct code from 0 to 3, so the listener
                                                    // can tell the four controls apart.
                                                    binding.closeButton.setOnClickListener(new ShareClickListener(this, 0));
                                                    binding.actionBar.setOnClickListener(new ShareClickListener(this, 1));
                                                    binding.shareOptionLayout.setOnClickListener(new ShareClickListener(this, 2));
                                                    binding.saveOptionLayout.setOnClickListener(new ShareClickListener(this, 3));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the first required view that could not be found.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Re-applies orientation spacing and schedules a poster resize after the new layout. Nothing
     * happens before m() has built the binding.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null) {
            return;
        }
        applyOrientation(newConfig.orientation);

        // Layout work is scheduled on the root of the popup's view tree.
        View target = getPopupImplView().getRootView();
        if (target.getViewTreeObserver().isAlive()) {
            // A global layout listener is added, and refreshPoster is also posted with an 80 ms
            // delay so the resize can run after the new configuration's layout pass.
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, target, 12));
            target.postDelayed(this::refreshPoster, 80L);
        } else {
            // When the view tree observer is no longer alive, refreshPoster is posted once with no
            // delay and no listener is added.
            target.post(this::refreshPoster);
        }
    }

    /**
     * Draws the poster layout into a new ARGB_8888 bitmap of its current size. The layout must
     * already have a non-zero width and height, since Bitmap.createBitmap rejects zero dimensions.
     */
    private Bitmap getViewToBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(binding.posterLayout.getWidth(), binding.posterLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.posterLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Static accessor that returns the poster bitmap of the given dialog.
     */
    public static Bitmap getPosterBitmap(ShareInvitePosterShareDialog dialog) {
        return dialog.getViewToBitmap();
    }
}
