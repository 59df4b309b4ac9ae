/*
 * A process-wide mutable slot for a TaggedDispatcher; it is null until some code assigns it.
 */
package app.crop;

import app.ui.adapter.TaggedDispatcher;

public final class LoaderHolder {
	
    public static TaggedDispatcher imageLoader;
}
