/*
 * Empty interface; the VIP dialog's holder is cast to ActivityIntentLauncher to reach its
 * activity.
 */
package app.norlalio;

public interface ShopHost {
}
