/*
 * Holds one ItemModel reference in a final field, set only by the constructor.
 */
package ui.recycler;

import ui.recycler.model.ItemModel;

public final class ModelWrapper {
    public final ItemModel model;

    public ModelWrapper(ItemModel itemModel) {
        this.model = itemModel;
    }
}
