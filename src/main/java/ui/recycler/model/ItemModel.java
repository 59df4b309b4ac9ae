package ui.recycler.model;

/**
 * The item a {@link ui.recycler.ModelWrapper} holds. Nothing in the app reads members of it, so it
 * declares none.
 */
public interface ItemModel {
}
