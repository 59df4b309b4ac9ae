/*
 * Holds the learning statistics page's views as final fields that the constructor sets once. They
 * include the history and statistics lists, the date picker, the day, week and month tabs and the
 * total duration, most of them in pairs where the Alt member is the second copy. A caller must
 * write to both members of a pair for the two copies to match. Both empty-state blocks are held as
 * EmptyLayoutBinding objects, and two aliases name the date texts. getRoot returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import include.EmptyLayoutBinding;

/**
 * Binding of the learning statistics page; the *Alt views are the landscape copies.
 */
public final class ArticleLearningStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView historyButton;

    @NonNull
    public final TextView historyButtonAlt;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final LinearLayout landscapeLayout;

    @NonNull
    public final AppCompatTextView shareTitleText;

    @NonNull
    public final ShapeFrameLayout portraitLayout;

    /**
     * An included layout's own binding rather than a view, so its views are reached through this
     * object; there is one such block per list, by name.
     */
    @NonNull
    public final EmptyLayoutBinding historyEmptyLayout;

    @NonNull
    public final EmptyLayoutBinding statisticsEmptyLayout;

    @NonNull
    public final RecyclerView historyListAlt;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView statisticsListAlt;

    @NonNull
    public final RecyclerView statisticsList;

    @NonNull
    public final ShapeLinearLayout datePickerLayout;

    @NonNull
    public final ShapeLinearLayout datePickerLayoutAlt;

    @NonNull
    public final AppCompatTextView dateTextAlt;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * The three period tabs are separate views with nothing grouping them here, so marking one of
     * day, week or month as chosen is up to the caller.
     */
    @NonNull
    public final ShapeTextView dayTab;

    @NonNull
    public final ShapeTextView dayTabAlt;

    @NonNull
    public final ShapeTextView monthTab;

    @NonNull
    public final ShapeTextView monthTabAlt;

    @NonNull
    public final ShapeTextView weekTab;

    @NonNull
    public final ShapeTextView weekTabAlt;

    @NonNull
    public final TextView totalDurationText;

    @NonNull
    public final TextView totalDurationTextAlt;

    @NonNull
    public final ShapeLinearLayout actionLayout;

    @NonNull
    public final View placeholderView;

    /** The same view as dateText, under the name some callers use. */
    @NonNull
    public final AppCompatTextView dateLabel;

    /** The same view as dateTextAlt, under the name some callers use. */
    @NonNull
    public final AppCompatTextView dateValue;

    /**
     * The parameter order does not follow one pattern across the pairs. historyListAlt comes
     * before historyList, statisticsListAlt before statisticsList and dateTextAlt before dateText.
     * The button, date picker, tab and duration pairs take the plain member first. A caller
     * building this by hand must follow the parameters.
     */
    public ArticleLearningStatisticsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView historyButton,
            @NonNull TextView historyButtonAlt,
            @NonNull RelativeLayout backLayout,
            @NonNull LinearLayout landscapeLayout,
            @NonNull AppCompatTextView shareTitleText,
            @NonNull ShapeFrameLayout portraitLayout,
            @NonNull EmptyLayoutBinding historyEmptyLayout,
            @NonNull EmptyLayoutBinding statisticsEmptyLayout,
            @NonNull RecyclerView historyListAlt,
            @NonNull RecyclerView historyList,
            @NonNull RecyclerView statisticsListAlt,
            @NonNull RecyclerView statisticsList,
            @NonNull ShapeLinearLayout datePickerLayout,
            @NonNull ShapeLinearLayout datePickerLayoutAlt,
            @NonNull AppCompatTextView dateTextAlt,
            @NonNull AppCompatTextView dateText,
            @NonNull ShapeTextView dayTab,
            @NonNull ShapeTextView dayTabAlt,
            @NonNull ShapeTextView monthTab,
            @NonNull ShapeTextView monthTabAlt,
            @NonNull ShapeTextView weekTab,
            @NonNull ShapeTextView weekTabAlt,
            @NonNull TextView totalDurationText,
            @NonNull TextView totalDurationTextAlt,
            @NonNull ShapeLinearLayout actionLayout,
            @NonNull View placeholderView) {
        this.rootView = rootView;
        this.historyButton = historyButton;
        this.historyButtonAlt = historyButtonAlt;
        this.backLayout = backLayout;
        this.landscapeLayout = landscapeLayout;
        this.shareTitleText = shareTitleText;
        this.portraitLayout = portraitLayout;
        this.historyEmptyLayout = historyEmptyLayout;
        this.statisticsEmptyLayout = statisticsEmptyLayout;
        this.historyListAlt = historyListAlt;
        this.historyList = historyList;
        this.statisticsListAlt = statisticsListAlt;
        this.statisticsList = statisticsList;
        this.datePickerLayout = datePickerLayout;
        this.datePickerLayoutAlt = datePickerLayoutAlt;
        this.dateTextAlt = dateTextAlt;
        this.dateText = dateText;
        this.dayTab = dayTab;
        this.dayTabAlt = dayTabAlt;
        this.monthTab = monthTab;
        this.monthTabAlt = monthTabAlt;
        this.weekTab = weekTab;
        this.weekTabAlt = weekTabAlt;
        this.totalDurationText = totalDurationText;
        this.totalDurationTextAlt = totalDurationTextAlt;
        this.actionLayout = actionLayout;
        this.placeholderView = placeholderView;
        // dateLabel aliases dateText and dateValue aliases dateTextAlt, so writing through either
        // name changes that same view. The two aliases do not form a label and value pair within
        // one copy: they sit in different copies.
        this.dateLabel = dateText;
        this.dateValue = dateTextAlt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
