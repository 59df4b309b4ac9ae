package com.google.android.material.datepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * View binding of WordFullScreensPopup's layout (the files name it
 * com.google.android.material.datepicker.d): the phonetic-symbol row, its two symbols, the two
 * icons (play, collect) and the two texts (translation, word).
 */
public final class d implements ViewBinding {

    /** Root. */
    public final ShapeLinearLayout b;
    /** Row holding both phonetic symbols. */
    public final View c;
    /** British phonetic symbol. */
    public final View d_3;
    /** American phonetic symbol. */
    public final View e;
    /** First icon (play). */
    public final View f;
    /** Second icon (collect). */
    public final View g;
    /** Translation text. */
    public final View h;
    /** The word. */
    public final View i;

    public d(ShapeLinearLayout root, View symbolLayout, View firstSymbol, View secondSymbol,
             View firstIcon, View secondIcon, View firstText, View secondText) {
        this.b = root;
        this.c = symbolLayout;
        this.d_3 = firstSymbol;
        this.e = secondSymbol;
        this.f = firstIcon;
        this.g = secondIcon;
        this.h = firstText;
        this.i = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return b;
    }
}
