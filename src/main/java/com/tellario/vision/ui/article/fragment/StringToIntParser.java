/*
 * Parses String values to int with Integer.parseInt; non-numeric text throws
 * NumberFormatException.
 */
package com.tellario.vision.ui.article.fragment;

import java.util.function.ToIntFunction;

public final class StringToIntParser implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
