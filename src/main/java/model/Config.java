/*
 * Holds one ClearCacheAction, built with argument 6 when the class loads.
 */
package model;

import app.cache.ClearCacheAction;

public abstract class Config {
    public static final ClearCacheAction sharedPool = new ClearCacheAction(6);
}
