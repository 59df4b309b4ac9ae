package app.refresh2;

import android.content.Context;

import app.refresh.c_2;

public interface RefreshFooterFactory {

    /**
     * Returns a footer of type c_2 built for the given context.
     */
    c_2 createFooter(Context context);

}
