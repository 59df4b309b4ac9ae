/*
 * Keeps a ChipGroup's checkable group in step with the chips added to or removed from it. On add,
 * a chip gets an id if it has none, is stored in the group's b map under that id, is passed to b
 * if already checked, and gets the internal listener that ChipCheckedListener reads. On remove,
 * that listener is cleared and the chip's id is dropped from b and c. Any delegate listener is
 * called afterwards for every child, chip or not.
 */
package ui.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.m_2;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Optional listener called after this one's own handling; null means none.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        com.google.android.material.internal.b_2 checkableGroup;
        if (parent == this.chipGroup && (child instanceof Chip)) {
            // A chip with no id (-1) gets a generated one, because the group keys chips by id.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            checkableGroup = this.chipGroup.i;
            Chip chip = (Chip) child;
            checkableGroup.b.put(chip.getId(), chip);
            // A chip that arrives already checked is registered as checked at once, before its
            // listener is attached.
            if (chip.isChecked()) {
                checkableGroup.b(chip);
            }
            // The second argument 1 is passed as given; ChipCheckedListener reads the group back
            // from this object's c field.
            chip.setInternalOnCheckedChangeListener(
                    new com.google.android.material.button.e(checkableGroup, 1));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        com.google.android.material.internal.b_2 checkableGroup;
        if (parent == this.chipGroup && (child instanceof Chip)) {
            checkableGroup = this.chipGroup.i;
            m_2 checkable = (Chip) child;
            checkableGroup.getClass();
            // The listener is cleared before the chip leaves the maps, so later checked changes on
            // the detached chip no longer reach the group.
            checkable.setInternalOnCheckedChangeListener(null);
            checkableGroup.b.remove(Integer.valueOf(checkable.getId()));
            checkableGroup.c.remove(checkable.getId());
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
