/*
 * Keeps a reference to one ChipGroup and implements i_2 with no methods of its own.
 */
package ui.chip;

import com.google.android.material.chip.ChipGroup;

import ui.chip.i_2;

public final class ChipGroupHolder implements i_2 {
    public final ChipGroup group;

    public ChipGroupHolder(ChipGroup group) {
        this.group = group;
    }
}
