/*
 * Holds the empty-state block, the list and the title bar as final fields that the protected
 * constructor sets once. The class is abstract and has no getRoot, so the subclass supplies the
 * root and passes these three views up.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import common.EmptyLayoutBinding;

/**
 * Names the address list page reads on RefreshListTitleBinding; RefreshListTitleBinding extends it.
 */
public abstract class AddressListPageBinding implements ViewBinding {
    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MyTitleView titleView;

    protected AddressListPageBinding(@NonNull EmptyLayoutBinding emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull MyTitleView titleView) {
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
