/*
 * A no-op item-click hook: calling onItemClick here does nothing unless a subclass overrides it.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseItemClickListener {
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
    }
}
