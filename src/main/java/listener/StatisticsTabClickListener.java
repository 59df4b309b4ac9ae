package listener;

import android.view.View;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * A tap on one tab of a {@link SlidingTabLayoutViewPager2}.
 */
public final class StatisticsTabClickListener implements View.OnClickListener {
    public final SlidingTabLayoutViewPager2 layout;
    public final int position;
    /** 0: a tab with a subtitle, 1: a plain text tab; both are handled alike. */
    public final int kind;

    public StatisticsTabClickListener(SlidingTabLayoutViewPager2 layout, int position, int kind) {
        this.layout = layout;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SlidingTabLayoutViewPager2.onTabClick(layout, position);
    }
}
