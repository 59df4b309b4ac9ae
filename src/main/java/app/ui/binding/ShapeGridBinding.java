/*
 * One binding type serves two different layouts that both have a ShapeLinearLayout root, and it
 * can also act as a PayOrderBinding. Each constructor takes its layout's own widget classes and
 * widens them into the same View-typed panel fields. Each also sets variant and passes panelF and
 * panelE to the superclass. Callers therefore read variant before casting a panel back to a
 * concrete class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * ShapeLinearLayout根布局绑定，两种布局共用
 */
public final class ShapeGridBinding extends PayOrderBinding implements ViewBinding {


    // 0 或 1，表示由哪个构造方法创建
    public final int variant;

    /**
     * Named rootLayout rather than root. Both constructors fill it from a ShapeLinearLayout, which
     * is why getRoot needs no cast.
     */
    @NonNull
    public final ShapeLinearLayout rootLayout;
    /**
     * Declared as View because its class differs per layout: a TextView in variant 0 and a
     * ShapeLinearLayout in variant 1. The same holds for panelB through panelF.
     */
    @NonNull
    public final View panelA;
    @NonNull
    public final View panelB;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final View panelC;
    /**
     * An AppCompatImageView in variant 0 and a ShapeTextView in variant 1. panelF follows the same
     * pattern, and these two are the only panels the superclass receives.
     */
    @NonNull
    public final View panelE;
    @NonNull
    public final View panelD;
    @NonNull
    public final View panelF;
    @NonNull
    public final ShapeTextView titleText;
    /**
     * Declared as TextView so it can hold a plain TextView in variant 0 and a ShapeTextView in
     * variant 1.
     */
    @NonNull
    public final TextView subtitleText;

    public ShapeGridBinding(
            @NonNull ShapeLinearLayout root,
            @NonNull TextView panelA,
            @NonNull LinearLayout panelB,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout panelC,
            @NonNull AppCompatImageView panelE,
            @NonNull LinearLayout panelD,
            @NonNull AppCompatImageView panelF,
            @NonNull ShapeTextView titleText,
            @NonNull TextView subtitleText) {
        // The superclass gets panelF first and panelE second, the reverse of their field order. In
        // this layout both are AppCompatImageViews.
        super(panelF, panelE);
        variant = 0;
        rootLayout = root;
        this.panelA = panelA;
        this.panelB = panelB;
        this.iconView = iconView;
        this.panelC = panelC;
        this.panelE = panelE;
        this.panelD = panelD;
        this.panelF = panelF;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * In the second layout, panelA is a ShapeLinearLayout and the other seven view parameters
     * after iconView are all ShapeTextViews. Argument order alone therefore decides which field
     * each one lands in.
     */
    public ShapeGridBinding(
            @NonNull ShapeLinearLayout root,
            @NonNull ShapeLinearLayout panelA,
            @NonNull AppCompatImageView iconView,
            @NonNull ShapeTextView titleText,
            @NonNull ShapeTextView subtitleText,
            @NonNull ShapeTextView panelB,
            @NonNull ShapeTextView panelC,
            @NonNull ShapeTextView panelD,
            @NonNull ShapeTextView panelE,
            @NonNull ShapeTextView panelF) {
        // This is the same superclass call as in the first constructor, but here panelF and panelE
        // are ShapeTextViews.
        super(panelF, panelE);
        variant = 1;
        rootLayout = root;
        this.panelA = panelA;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.panelF = panelF;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return rootLayout, so the result is the same for either variant.
        switch (variant) {
            case 0: {
                return rootLayout;
            }
            default: {
                return rootLayout;
            }
        }
    }

}
