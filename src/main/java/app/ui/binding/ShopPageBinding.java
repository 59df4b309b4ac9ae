package app.ui.binding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Names the shop page and its web client read on WebViewBinding; WebViewBinding extends it.
 */
public abstract class ShopPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    protected ShopPageBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }
}
