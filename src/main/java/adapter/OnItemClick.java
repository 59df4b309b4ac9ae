package adapter;

import android.view.View;

import N0.e;
import holder.AdapterHolder;

/**
 * The row callbacks of an {@link AdapterItemView}: a tap on a row ({@link #onItemClick}), a tap on
 * a registered child view of a row ({@link #onItemChildClick(AdapterItemView, View, int)}) and a
 * long press ({@link #onItemLongClick}). The listener interfaces of the screens extend this one
 * and name their callback differently ({@code onChildClick}, {@code onEditAlbum}, {@code k}, ...);
 * each entry point hands the event on to those named callbacks, so a listener only overrides the
 * one it has. All methods do nothing unless overridden.
 */
public interface OnItemClick {

    /** A row was tapped. Unless overridden, hands the tap to the named row callbacks. */
    default void onItemClick(AdapterItemView adapter, View view, int position) {
        onClick(adapter, view, position);
        onStyleSelected(adapter, view, position);
        onShareItemClick(adapter, view, position);
        k(adapter instanceof e ? (e) adapter : null, view, position);
        onItemChildClick(adapter, view, position);
    }

    /** A child view of a row was tapped. Unless overridden, hands it to the named child callbacks. */
    default void onItemChildClick(AdapterItemView adapter, View view, int position) {
        onItemChildClick((AdapterHolder) adapter, view, position);
        onItemChildClick(position, view);
        onChildClick(position, view);
        onEditAlbum(position, view);
        onDeleteItem(position, view);
        onItemCheckToggle(position, view);
        onHomeButtonClick(position, view);
    }

    /** A row was long-pressed; true when handled. Unless overridden, reports {@link #onCategoryChosen}. */
    default boolean onItemLongClick(AdapterItemView adapter, View view, int position) {
        onCategoryChosen(position);
        return true;
    }

    // Row taps under their other names.
    default void onClick(AdapterItemView adapter, View view, int position) {
    }

    default void onStyleSelected(AdapterItemView adapter, View view, int position) {
    }

    default void onShareItemClick(AdapterItemView adapter, View view, int position) {
    }

    default void k(e adapter, View view, int position) {
    }

    // Child view taps under their other names.
    default void onItemChildClick(AdapterHolder adapter, View view, int position) {
    }

    default void onItemChildClick(int position, View view) {
    }

    default void onChildClick(int position, View view) {
    }

    default void onEditAlbum(int position, View view) {
    }

    default void onDeleteItem(int position, View view) {
    }

    default void onItemCheckToggle(int position, View view) {
    }

    default void onHomeButtonClick(int position, View view) {
    }

    // Long press under its other name.
    default void onCategoryChosen(int position) {
    }
}
