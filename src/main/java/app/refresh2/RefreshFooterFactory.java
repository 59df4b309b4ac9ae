package app.refresh2;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface RefreshFooterFactory {

    /**
     * Returns a footer built for the given context.
     */
    RefreshFooter createFooter(Context context);

}
