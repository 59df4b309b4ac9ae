/*
 * Groups the views of the article statistics page: three count texts, a result list, its
 * empty-state binding and two tab buttons. Being abstract, it leaves getRoot from ViewBinding to
 * its subclasses.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;
import widget.EmptyViewBinding;

/**
 * Binding type of the article statistics page under the name its result handler uses; NestedListBinding extends it.
 */
public abstract class ArticleStatisticsBinding implements ViewBinding {
    @NonNull
    public final TextView clockNum;

    @NonNull
    public final TextView nowTimes;

    @NonNull
    public final TextView allTimes;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final EmptyViewBinding emptyContainer;

    @NonNull
    public final ShapeTextView firstTab;

    @NonNull
    public final ShapeTextView secondTab;

    protected ArticleStatisticsBinding(@NonNull TextView clockNum,
            @NonNull TextView nowTimes,
            @NonNull TextView allTimes,
            @NonNull RecyclerView list,
            @NonNull EmptyViewBinding emptyContainer,
            @NonNull ShapeTextView firstTab,
            @NonNull ShapeTextView secondTab) {
        this.clockNum = clockNum;
        this.nowTimes = nowTimes;
        this.allTimes = allTimes;
        this.list = list;
        this.emptyContainer = emptyContainer;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }
}
