package listener;

import adapter.OnItemClick;

/**
 * A category chosen in a category list. A list's long press reports {@link #onCategoryChosen}:
 * that is this choice under its other name.
 */
public interface CategorySelectListener extends OnItemClick {
    void onCategorySelected(int position);

    @Override
    default void onCategoryChosen(int position) {
        onCategorySelected(position);
    }
}
