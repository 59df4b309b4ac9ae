// Stand-in for AndroidPicker's LinkageWheelLayout (library not served): three linked NumberPicker
// wheels filled from a LinkageProvider, with a loading indicator shown until the data is set.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.Collections;
import java.util.List;

public class LinkageWheelLayout extends FrameLayout {
    /** Loading indicator, shown while the data is being loaded. */
    public final ProgressBar i;
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private LinkageProvider provider;
    private Object defaultFirst;
    private Object defaultSecond;
    private Object defaultThird;

    public LinkageWheelLayout(Context context) {
        super(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        third = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{first, second, third}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        i = new ProgressBar(context);
        addView(i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        first.setOnValueChangedListener((p, oldVal, newVal) -> fillSecond(0));
        second.setOnValueChangedListener((p, oldVal, newVal) -> fillThird(0));
    }

    /** The items to select once data is set (matched by equality or by their text). */
    public void setDefaultValue(Object firstValue, Object secondValue, Object thirdValue) {
        defaultFirst = firstValue;
        defaultSecond = secondValue;
        defaultThird = thirdValue;
        if (provider != null) {
            setData(provider);
        }
    }

    /** Fills the wheels from the provider, selecting the default values where present. */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        fill(first, provider.provideFirstData(), indexOf(provider.provideFirstData(), defaultFirst));
        fillSecond(-1);
    }

    public Object getFirstSelected() {
        return selected(first, provider != null ? provider.provideFirstData() : null);
    }

    public Object getSecondSelected() {
        return selected(second, provider != null ? provider.linkageSecondData(first.getValue()) : null);
    }

    public Object getThirdSelected() {
        return selected(third, provider != null ? provider.linkageThirdData(first.getValue(), second.getValue()) : null);
    }

    /** index -1 = the default value's position. */
    private void fillSecond(int index) {
        List<?> items = provider.linkageSecondData(first.getValue());
        fill(second, items, index >= 0 ? index : indexOf(items, defaultSecond));
        fillThird(index >= 0 ? 0 : -1);
    }

    private void fillThird(int index) {
        List<?> items = provider.linkageThirdData(first.getValue(), second.getValue());
        fill(third, items, index >= 0 ? index : indexOf(items, defaultThird));
    }

    private static void fill(NumberPicker picker, List<?> items, int index) {
        if (items == null) {
            items = Collections.emptyList();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            // An empty level hides its wheel here. In the library, whether the first and third
            // wheels are shown is decided by the provider's firstLevelVisible() and
            // thirdLevelVisible().
            picker.setVisibility(View.INVISIBLE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = String.valueOf(items.get(k));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    /**
     * The default item is found here by equals() or by matching toString() text, and no match
     * falls back to index 0. The library asks the provider instead, through findFirstIndex,
     * findSecondIndex and findThirdIndex.
     */
    private static int indexOf(List<?> items, Object value) {
        if (items == null || value == null) {
            return 0;
        }
        for (int k = 0; k < items.size(); k++) {
            Object item = items.get(k);
            if (value.equals(item) || value.toString().equals(String.valueOf(item))) {
                return k;
            }
        }
        return 0;
    }

    private static Object selected(NumberPicker picker, List<?> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(Math.min(picker.getValue(), items.size() - 1));
    }
}
