/*
 * Callback that receives the position of an item chosen in a list.
 */
package app.word.adapter;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
