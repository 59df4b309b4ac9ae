package listener;

/**
 * A category chosen in a category list.
 */
public interface CategorySelectListener {
    void onCategorySelected(int position);
}
