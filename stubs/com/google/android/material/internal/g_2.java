// Stand-in for material's ContextUtils (named g_2 in the app's files; not in material 1.4.0 under
// this name).
package com.google.android.material.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class g_2 {

    private g_2() {
    }

    /** The activity a context belongs to, or null. */
    public static Activity b(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
