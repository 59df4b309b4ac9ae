/*
 * Opens a content URI as an input stream through the context's content resolver, and returns null
 * instead of throwing when opening fails.
 */
package app.context;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriStreams {


    public static InputStream openInputStream2(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
