/*
 * Adds a gap below each grid tile, equal to the grid view's image spacing.
 */
package app.image.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellario.vision.widget.imageGrid.NinePhotoChoiceView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final NinePhotoChoiceView choiceView;

    public SpacingItemDecoration(NinePhotoChoiceView ninePhotoChoiceView) {
        choiceView = ninePhotoChoiceView;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Read on every layout pass, so a spacing change applies at the next layout. Left, top and
        // right are not set here.
        rect.bottom = choiceView.imageSpaceSize;
    }
}
