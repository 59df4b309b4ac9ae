/*
 * Callbacks the photo grid fires with the adapter position that was acted on.
 */
package app.image.grid;

public interface ImageActionListener {
    public void onEdit(int position);

    public void onSelect(int position);

    public void onDelete(int position);
}
