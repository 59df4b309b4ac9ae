/*
 * Handles a chip's checked change in two stages: it first updates the checkable group the chip
 * belongs to, then forwards the event to the chip's own listener in f. The group is reached
 * through the internal listener g, which ChipGroupHierarchyListener installs when the chip is
 * added to a ChipGroup.
 */
package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.l_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip chip = this.chip;
        l_2 internalListener = chip.g;
        if (internalListener != null) {
            // This cast holds only when the internal listener is the button.e that
            // ChipGroupHierarchyListener sets; a chip outside a group has a null g and skips this
            // block.
            com.google.android.material.internal.b_2 checkableGroup = (com.google.android.material.internal.b_2) ((com.google.android.material.button.e) internalListener).c;
            // A check goes to b, an uncheck to f with the group's own f field; either returns
            // whether the group's state changed.
            boolean changed = isChecked
                    ? checkableGroup.b(chip)
                    : checkableGroup.f(chip, checkableGroup.f);
            // e runs only after a real change, so repeated events with no effect do nothing
            // further.
            if (changed) {
                checkableGroup.e();
            }
        }
        // The user's listener runs after the group is updated, so it sees the group's new state.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.f;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
