/*
 * Holds the search field, result list, tab strip and empty-state binding of the word-book search
 * page as public final fields; being abstract, it leaves getRoot from ViewBinding to its
 * subclasses.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import include.EmptyLayoutBinding;

/**
 * Binding type of the word-book search page under the name its listener uses; StandaloneTabBinding extends it.
 */
public abstract class ActivityWordBookSearchBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText searchEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SlidingTabLayoutStandalone tabLayout;

    @NonNull
    public final EmptyLayoutBinding emptyView;

    /**
     * Protected, so only subclasses build it; each argument is stored unchanged in the field of
     * the same name, with no null check at runtime.
     */
    protected ActivityWordBookSearchBinding(@NonNull AppCompatEditText searchEdit,
            @NonNull RecyclerView recyclerView,
            @NonNull SlidingTabLayoutStandalone tabLayout,
            @NonNull EmptyLayoutBinding emptyView) {
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.emptyView = emptyView;
    }
}
