/*
 * Wraps the grid view so click and drag code can reach its current item listener.
 */
package app.image.grid;

import com.tellario.vision.widget.imageGrid.NinePhotoChoiceView;

public final class PhotoChoiceHolder {
    public final NinePhotoChoiceView choiceView;

    public PhotoChoiceHolder(NinePhotoChoiceView ninePhotoChoiceView) {
        choiceView = ninePhotoChoiceView;
    }
}
