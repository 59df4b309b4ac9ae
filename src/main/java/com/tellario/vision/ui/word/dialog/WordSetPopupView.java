/*
 * Lets the user set word splitting and word font size from a bottom popup, saving both in
 * SettingsStore under "wordSplit" and "wordFontSize". onCreate binds the views, reads the saved
 * values, resolves four font sizes to pixels, marks the current choices and gives each option its
 * own WordSetClickListener mode. updateSplitState and updateFontSizeState both save the current
 * field value and refresh the selected states, so a change to isWordSplit or fontSize is saved
 * only once one of them is called. Horizontal padding follows orientation, both at creation and on
 * each configuration change.
 */
package com.tellario.vision.ui.word.dialog;

import app.util.SettingsStore;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.R;

import app.task.WordSetClickListener;
import app.task.ClickListener;

import app.ui.binding.ShapeGridBinding;

public class WordSetPopupView extends BottomPopupView {
    public final Context context;
    /**
     * Pixel sizes resolved from dimensions in onCreate; fontSize is compared against them to find
     * the selected option.
     */
    public int fontSizeSmall, fontSizeMedium, fontSizeLarge, fontSizeXLarge;
    /**
     * Mirrors the saved "wordSplit" value, false when nothing is saved.
     */
    public boolean isWordSplit;
    /**
     * The saved font size in pixels, or 0, which is also what is read when nothing is saved.
     */
    public int fontSize;
    public ClickListener wordSetListener;

    /**
     * Null until onCreate succeeds; onConfigurationChanged checks it before using it.
     */
    public ShapeGridBinding binding;

    public WordSetPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_word_set;
    }

    @Override
    public final void onCreate() {
        View popupImplView = getPopupImplView();
        ShapeLinearLayout rootLayout = (ShapeLinearLayout) popupImplView;
        // Each lookup first stores its ID in missingId, so a missing view makes control fall
        // through to an exception that names it.
        int missingId = 2131298417;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView, 2131298417);
        if (iconView != null) {
            missingId = 2131298418;
            ShapeTextView firstTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131298418);
            if (firstTextView != null) {
                missingId = 2131298419;
                ShapeTextView secondTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131298419);
                if (secondTextView != null) {
                    missingId = 2131298420;
                    ShapeTextView thirdTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131298420);
                    if (thirdTextView != null) {
                        missingId = 2131298421;
                        ShapeTextView fourthTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131298421);
                        if (fourthTextView != null) {
                            missingId = 2131298422;
                            ShapeTextView fifthTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView,
                                    2131298422);
                            if (fifthTextView != null) {
                                missingId = 2131298423;
                                ShapeTextView sixthTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView,
                                        2131298423);
                                if (sixthTextView != null) {
                                    missingId = 2131298424;
                                    ShapeTextView seventhTextView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView,
                                            2131298424);
                                    if (seventhTextView != null) {
                                        // The root layout is passed twice, once as the root and
                                        // once as the padded panel.
                                        binding = new ShapeGridBinding(rootLayout, rootLayout, iconView, firstTextView,
                                                secondTextView, thirdTextView, fourthTextView, fifthTextView,
                                                sixthTextView, seventhTextView);
                                        // Applies the padding for the orientation at creation;
                                        // later changes go through onConfigurationChanged.
                                        applyOrientationPadding(getResources().getConfiguration());
                                        // Saved values are read before the pixel sizes are
                                        // resolved, and both before updateFontSizeState compares
                                        // them.
                                        fontSize = SettingsStore.getInt("wordFontSize", 0);
                                        isWordSplit = SettingsStore.getBoolean("wordSplit", false);
                                        Context context = this.context;
                                        fontSizeSmall = context.getResources().getDimensionPixelSize(R.dimen.font_size_small_14);
                                        fontSizeMedium = context.getResources().getDimensionPixelSize(R.dimen.font_size_medium_16);
                                        fontSizeLarge = context.getResources().getDimensionPixelSize(R.dimen.font_size_large_18);
                                        fontSizeXLarge = context.getResources().getDimensionPixelSize(R.dimen.font_size_xlarge_20);

                                        // Marks the current choices; these calls also write the
                                        // just-read values back to SettingsStore.
                                        updateSplitState();
                                        updateFontSizeState();
                                        // Each clickable view gets its own WordSetClickListener
                                        // mode, 0 for the icon and 1 to 7 for the option views.
                                        binding.iconView.setOnClickListener(new WordSetClickListener(this, 0));
                                        // 分拼
                                        ((ShapeTextView) binding.panelF).setOnClickListener(new WordSetClickListener(this, 1));
                                        ((ShapeTextView) binding.panelE).setOnClickListener(new WordSetClickListener(this, 2));
                                        // 字体大小
                                        ((ShapeTextView) binding.panelB).setOnClickListener(new WordSetClickListener(this, 3));
                                        ((ShapeTextView) binding.panelD).setOnClickListener(new WordSetClickListener(this, 4));
                                        ((ShapeTextView) binding.panelC).setOnClickListener(new WordSetClickListener(this, 5));
                                        // 大号字体
                                        ((ShapeTextView) binding.subtitleText).setOnClickListener(new WordSetClickListener(this, 6));
                                        binding.titleText.setOnClickListener(new WordSetClickListener(this, 7));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded ID into a readable
        // name.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setWordSetClickListener(ClickListener wordSetListener) {
        this.wordSetListener = wordSetListener;
    }

    /**
     * Saves the flag first, then selects exactly one of the two split options: true selects
     * panelF, false selects panelE.
     */
    public final void updateSplitState() {
        SettingsStore.putValue("wordSplit", isWordSplit);
        ((ShapeTextView) binding.panelF).setSelected(isWordSplit);
        ((ShapeTextView) binding.panelE).setSelected(!isWordSplit);
    }

    /**
     * Saves the size, then selects the option whose value matches: 0 selects panelB, and with
     * fontSizeMedium at 48 px a fontSize of 48 selects panelC; a value equal to none of 0 and the
     * four sizes leaves all five unselected.
     */
    public final void updateFontSizeState() {
        SettingsStore.putValue("wordFontSize", fontSize);
        ((ShapeTextView) binding.panelB).setSelected(fontSize == 0);
        ((ShapeTextView) binding.panelD).setSelected(fontSize == fontSizeSmall);
        ((ShapeTextView) binding.panelC).setSelected(fontSize == fontSizeMedium);
        ((ShapeTextView) binding.subtitleText).setSelected(fontSize == fontSizeLarge);
        binding.titleText.setSelected(fontSize == fontSizeXLarge);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration can change before onCreate has built the binding, which
        // applyOrientationPadding needs.
        if (binding != null) {
            applyOrientationPadding(newConfig);
        }
    }

    public final void applyOrientationPadding(Configuration newConfig) {
        // Landscape gets the layout_screen_padding_56 padding on the left and right, and any other
        // orientation gets 0; top and bottom padding are kept.
        int horizontalPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? context.getResources().getDimensionPixelSize(R.dimen.layout_screen_padding_56)
                : 0;

        ((ShapeLinearLayout) binding.panelA).setPadding(
                horizontalPadding,
                ((ShapeLinearLayout) binding.panelA).getPaddingTop(),
                horizontalPadding,
                ((ShapeLinearLayout) binding.panelA).getPaddingBottom()
        );
    }
}
